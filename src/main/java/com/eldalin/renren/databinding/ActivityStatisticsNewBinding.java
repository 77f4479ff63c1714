package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.activity_statistics_new. Instances
 * come only from inflate or bind, so no field is ever null.
 */
public final class ActivityStatisticsNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout clH4;

    @NonNull
    public final TextView h22;

    @NonNull
    public final TextView h23;

    @NonNull
    public final TextView h31;

    @NonNull
    public final ImageView h311;

    @NonNull
    public final ImageView h312;

    @NonNull
    public final ImageView h313;

    @NonNull
    public final TextView h32;

    @NonNull
    public final TextView h321;

    @NonNull
    public final TextView h322;

    @NonNull
    public final TextView h323;

    @NonNull
    public final TextView h51;

    @NonNull
    public final TextView h52;

    @NonNull
    public final TextView h53;

    @NonNull
    public final ImageView ivH1;

    @NonNull
    public final ImageView ivYq;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final RecyclerView rvContentList;

    @NonNull
    public final RecyclerView rvContentList1;

    @NonNull
    public final EditText searchLayout;

    @NonNull
    public final TextView tvH42;

    @NonNull
    public final TextView tvH43;

    @NonNull
    public final TextView tvTeamNum;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ImageView userIcon;

    private ActivityStatisticsNewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backIcon, @NonNull LinearLayout clH4, @NonNull TextView h22,
            @NonNull TextView h23, @NonNull TextView h31, @NonNull ImageView h311,
            @NonNull ImageView h312, @NonNull ImageView h313, @NonNull TextView h32,
            @NonNull TextView h321, @NonNull TextView h322, @NonNull TextView h323,
            @NonNull TextView h51, @NonNull TextView h52, @NonNull TextView h53,
            @NonNull ImageView ivH1, @NonNull ImageView ivYq, @NonNull LinearLayout llContainer,
            @NonNull RecyclerView rvContentList, @NonNull RecyclerView rvContentList1,
            @NonNull EditText searchLayout, @NonNull TextView tvH42, @NonNull TextView tvH43,
            @NonNull TextView tvTeamNum, @NonNull TextView tvTime, @NonNull ImageView userIcon) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.clH4 = clH4;
        this.h22 = h22;
        this.h23 = h23;
        this.h31 = h31;
        this.h311 = h311;
        this.h312 = h312;
        this.h313 = h313;
        this.h32 = h32;
        this.h321 = h321;
        this.h322 = h322;
        this.h323 = h323;
        this.h51 = h51;
        this.h52 = h52;
        this.h53 = h53;
        this.ivH1 = ivH1;
        this.ivYq = ivYq;
        this.llContainer = llContainer;
        this.rvContentList = rvContentList;
        this.rvContentList1 = rvContentList1;
        this.searchLayout = searchLayout;
        this.tvH42 = tvH42;
        this.tvH43 = tvH43;
        this.tvTeamNum = tvTeamNum;
        this.tvTime = tvTime;
        this.userIcon = userIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatisticsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatisticsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_statistics_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatisticsNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.cl_h4;
            LinearLayout clH4 = ViewBindings.findChildViewById(rootView, id);
            if (clH4 == null) {
                break missingId;
            }

            id = R.id.h22;
            TextView h22 = ViewBindings.findChildViewById(rootView, id);
            if (h22 == null) {
                break missingId;
            }

            id = R.id.h23;
            TextView h23 = ViewBindings.findChildViewById(rootView, id);
            if (h23 == null) {
                break missingId;
            }

            id = R.id.h31;
            TextView h31 = ViewBindings.findChildViewById(rootView, id);
            if (h31 == null) {
                break missingId;
            }

            id = R.id.h311;
            ImageView h311 = ViewBindings.findChildViewById(rootView, id);
            if (h311 == null) {
                break missingId;
            }

            id = R.id.h312;
            ImageView h312 = ViewBindings.findChildViewById(rootView, id);
            if (h312 == null) {
                break missingId;
            }

            id = R.id.h313;
            ImageView h313 = ViewBindings.findChildViewById(rootView, id);
            if (h313 == null) {
                break missingId;
            }

            id = R.id.h32;
            TextView h32 = ViewBindings.findChildViewById(rootView, id);
            if (h32 == null) {
                break missingId;
            }

            id = R.id.h321;
            TextView h321 = ViewBindings.findChildViewById(rootView, id);
            if (h321 == null) {
                break missingId;
            }

            id = R.id.h322;
            TextView h322 = ViewBindings.findChildViewById(rootView, id);
            if (h322 == null) {
                break missingId;
            }

            id = R.id.h323;
            TextView h323 = ViewBindings.findChildViewById(rootView, id);
            if (h323 == null) {
                break missingId;
            }

            id = R.id.h51;
            TextView h51 = ViewBindings.findChildViewById(rootView, id);
            if (h51 == null) {
                break missingId;
            }

            id = R.id.h52;
            TextView h52 = ViewBindings.findChildViewById(rootView, id);
            if (h52 == null) {
                break missingId;
            }

            id = R.id.h53;
            TextView h53 = ViewBindings.findChildViewById(rootView, id);
            if (h53 == null) {
                break missingId;
            }

            id = R.id.iv_h1;
            ImageView ivH1 = ViewBindings.findChildViewById(rootView, id);
            if (ivH1 == null) {
                break missingId;
            }

            id = R.id.iv_yq;
            ImageView ivYq = ViewBindings.findChildViewById(rootView, id);
            if (ivYq == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.rv_content_list;
            RecyclerView rvContentList = ViewBindings.findChildViewById(rootView, id);
            if (rvContentList == null) {
                break missingId;
            }

            id = R.id.rv_content_list1;
            RecyclerView rvContentList1 = ViewBindings.findChildViewById(rootView, id);
            if (rvContentList1 == null) {
                break missingId;
            }

            id = R.id.search_layout;
            EditText searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tv_h42;
            TextView tvH42 = ViewBindings.findChildViewById(rootView, id);
            if (tvH42 == null) {
                break missingId;
            }

            id = R.id.tv_h43;
            TextView tvH43 = ViewBindings.findChildViewById(rootView, id);
            if (tvH43 == null) {
                break missingId;
            }

            id = R.id.tv_team_num;
            TextView tvTeamNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamNum == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.user_icon;
            ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            return new ActivityStatisticsNewBinding((LinearLayout) rootView, backIcon, clH4, h22,
                    h23, h31, h311, h312, h313, h32, h321, h322, h323, h51, h52, h53, ivH1, ivYq,
                    llContainer, rvContentList, rvContentList1, searchLayout, tvH42, tvH43,
                    tvTeamNum, tvTime, userIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
