package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.fragment_a_my_view. Instances come
 * only from inflate or bind, so no field is ever null.
 */
public final class FragmentAMyViewBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView clFw0;

    @NonNull
    public final TextView clFw1;

    @NonNull
    public final TextView clFw2;

    @NonNull
    public final LinearLayout clFw3;

    @NonNull
    public final TextView clFw4;

    @NonNull
    public final TextView clKf;

    @NonNull
    public final LinearLayout clQbCon;

    @NonNull
    public final TextView fun4;

    @NonNull
    public final ImageView fun9;

    @NonNull
    public final TextView funLt;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final ImageView ivG2222;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final TextView textViewAnnouncement;

    @NonNull
    public final TextView tvLsGd;

    @NonNull
    public final TextView tvTqBtn;

    @NonNull
    public final TextView tvTxzl;

    @NonNull
    public final ImageView userIcon;

    @NonNull
    public final TextView userId;

    @NonNull
    public final TextView userJfNum;

    @NonNull
    public final TextView userLevel;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userPuid;

    @NonNull
    public final TextView userVip;

    @NonNull
    public final TextView xjText;

    private FragmentAMyViewBinding(@NonNull ScrollView rootView, @NonNull TextView clFw0,
            @NonNull TextView clFw1, @NonNull TextView clFw2, @NonNull LinearLayout clFw3,
            @NonNull TextView clFw4, @NonNull TextView clKf, @NonNull LinearLayout clQbCon,
            @NonNull TextView fun4, @NonNull ImageView fun9, @NonNull TextView funLt,
            @NonNull RecyclerView historyList, @NonNull ImageView ivG2222,
            @NonNull LinearLayout ll1, @NonNull TextView textViewAnnouncement,
            @NonNull TextView tvLsGd, @NonNull TextView tvTqBtn, @NonNull TextView tvTxzl,
            @NonNull ImageView userIcon, @NonNull TextView userId, @NonNull TextView userJfNum,
            @NonNull TextView userLevel, @NonNull TextView userName, @NonNull TextView userPuid,
            @NonNull TextView userVip, @NonNull TextView xjText) {
        this.rootView = rootView;
        this.clFw0 = clFw0;
        this.clFw1 = clFw1;
        this.clFw2 = clFw2;
        this.clFw3 = clFw3;
        this.clFw4 = clFw4;
        this.clKf = clKf;
        this.clQbCon = clQbCon;
        this.fun4 = fun4;
        this.fun9 = fun9;
        this.funLt = funLt;
        this.historyList = historyList;
        this.ivG2222 = ivG2222;
        this.ll1 = ll1;
        this.textViewAnnouncement = textViewAnnouncement;
        this.tvLsGd = tvLsGd;
        this.tvTqBtn = tvTqBtn;
        this.tvTxzl = tvTxzl;
        this.userIcon = userIcon;
        this.userId = userId;
        this.userJfNum = userJfNum;
        this.userLevel = userLevel;
        this.userName = userName;
        this.userPuid = userPuid;
        this.userVip = userVip;
        this.xjText = xjText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAMyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAMyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_a_my_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAMyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_fw_0;
            TextView clFw0 = ViewBindings.findChildViewById(rootView, id);
            if (clFw0 == null) {
                break missingId;
            }

            id = R.id.cl_fw_1;
            TextView clFw1 = ViewBindings.findChildViewById(rootView, id);
            if (clFw1 == null) {
                break missingId;
            }

            id = R.id.cl_fw_2;
            TextView clFw2 = ViewBindings.findChildViewById(rootView, id);
            if (clFw2 == null) {
                break missingId;
            }

            id = R.id.cl_fw_3;
            LinearLayout clFw3 = ViewBindings.findChildViewById(rootView, id);
            if (clFw3 == null) {
                break missingId;
            }

            id = R.id.cl_fw_4;
            TextView clFw4 = ViewBindings.findChildViewById(rootView, id);
            if (clFw4 == null) {
                break missingId;
            }

            id = R.id.cl_kf;
            TextView clKf = ViewBindings.findChildViewById(rootView, id);
            if (clKf == null) {
                break missingId;
            }

            id = R.id.cl_qb_con;
            LinearLayout clQbCon = ViewBindings.findChildViewById(rootView, id);
            if (clQbCon == null) {
                break missingId;
            }

            id = R.id.fun4;
            TextView fun4 = ViewBindings.findChildViewById(rootView, id);
            if (fun4 == null) {
                break missingId;
            }

            id = R.id.fun9;
            ImageView fun9 = ViewBindings.findChildViewById(rootView, id);
            if (fun9 == null) {
                break missingId;
            }

            id = R.id.fun_lt;
            TextView funLt = ViewBindings.findChildViewById(rootView, id);
            if (funLt == null) {
                break missingId;
            }

            id = R.id.history_list;
            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.iv_g2222;
            ImageView ivG2222 = ViewBindings.findChildViewById(rootView, id);
            if (ivG2222 == null) {
                break missingId;
            }

            id = R.id.ll_1;
            LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.textViewAnnouncement;
            TextView textViewAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (textViewAnnouncement == null) {
                break missingId;
            }

            id = R.id.tv_ls_gd;
            TextView tvLsGd = ViewBindings.findChildViewById(rootView, id);
            if (tvLsGd == null) {
                break missingId;
            }

            id = R.id.tv_tq_btn;
            TextView tvTqBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvTqBtn == null) {
                break missingId;
            }

            id = R.id.tv_txzl;
            TextView tvTxzl = ViewBindings.findChildViewById(rootView, id);
            if (tvTxzl == null) {
                break missingId;
            }

            id = R.id.user_icon;
            ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_id;
            TextView userId = ViewBindings.findChildViewById(rootView, id);
            if (userId == null) {
                break missingId;
            }

            id = R.id.user_jf_num;
            TextView userJfNum = ViewBindings.findChildViewById(rootView, id);
            if (userJfNum == null) {
                break missingId;
            }

            id = R.id.user_level;
            TextView userLevel = ViewBindings.findChildViewById(rootView, id);
            if (userLevel == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_puid;
            TextView userPuid = ViewBindings.findChildViewById(rootView, id);
            if (userPuid == null) {
                break missingId;
            }

            id = R.id.user_vip;
            TextView userVip = ViewBindings.findChildViewById(rootView, id);
            if (userVip == null) {
                break missingId;
            }

            id = R.id.xj_text;
            TextView xjText = ViewBindings.findChildViewById(rootView, id);
            if (xjText == null) {
                break missingId;
            }

            return new FragmentAMyViewBinding((ScrollView) rootView, clFw0, clFw1, clFw2, clFw3,
                    clFw4, clKf, clQbCon, fun4, fun9, funLt, historyList, ivG2222, ll1,
                    textViewAnnouncement, tvLsGd, tvTqBtn, tvTxzl, userIcon, userId, userJfNum,
                    userLevel, userName, userPuid, userVip, xjText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
