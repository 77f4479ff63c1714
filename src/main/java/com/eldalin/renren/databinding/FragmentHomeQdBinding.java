package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds typed references to the id-bearing views of R.layout.fragment_home_qd. Instances come only
 * from inflate or bind, so no field is ever null.
 */
public final class FragmentHomeQdBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView adNum;

    @NonNull
    public final Button adTask1;

    @NonNull
    public final TextView adTotal;

    @NonNull
    public final ImageView ivJsdj;

    @NonNull
    public final ImageView ivKsp;

    @NonNull
    public final ImageView ivPtlj1;

    @NonNull
    public final ImageView ivSpxty;

    @NonNull
    public final ImageView ivYqhy;

    @NonNull
    public final LinearLayout llAdtaskCon;

    @NonNull
    public final LinearLayout llSpContent;

    @NonNull
    public final LinearLayout llYq;

    @NonNull
    public final RecyclerView mySigninView;

    @NonNull
    public final TextView signBtn;

    @NonNull
    public final TextView signin0Text;

    @NonNull
    public final Button signinAd;

    @NonNull
    public final Button signinDjx;

    @NonNull
    public final TextView textViewAnnouncement;

    @NonNull
    public final TextView tvAdtaskTitle;

    @NonNull
    public final TextView tvRwA;

    @NonNull
    public final TextView tvRwB;

    @NonNull
    public final TextView tvRwC;

    @NonNull
    public final TextView tvYqName;

    @NonNull
    public final TextView userJfNum;

    @NonNull
    public final TextView version;

    @NonNull
    public final Button yqBut;

    private FragmentHomeQdBinding(@NonNull ScrollView rootView, @NonNull TextView adNum,
            @NonNull Button adTask1, @NonNull TextView adTotal, @NonNull ImageView ivJsdj,
            @NonNull ImageView ivKsp, @NonNull ImageView ivPtlj1, @NonNull ImageView ivSpxty,
            @NonNull ImageView ivYqhy, @NonNull LinearLayout llAdtaskCon,
            @NonNull LinearLayout llSpContent, @NonNull LinearLayout llYq,
            @NonNull RecyclerView mySigninView, @NonNull TextView signBtn,
            @NonNull TextView signin0Text, @NonNull Button signinAd, @NonNull Button signinDjx,
            @NonNull TextView textViewAnnouncement, @NonNull TextView tvAdtaskTitle,
            @NonNull TextView tvRwA, @NonNull TextView tvRwB, @NonNull TextView tvRwC,
            @NonNull TextView tvYqName, @NonNull TextView userJfNum, @NonNull TextView version,
            @NonNull Button yqBut) {
        this.rootView = rootView;
        this.adNum = adNum;
        this.adTask1 = adTask1;
        this.adTotal = adTotal;
        this.ivJsdj = ivJsdj;
        this.ivKsp = ivKsp;
        this.ivPtlj1 = ivPtlj1;
        this.ivSpxty = ivSpxty;
        this.ivYqhy = ivYqhy;
        this.llAdtaskCon = llAdtaskCon;
        this.llSpContent = llSpContent;
        this.llYq = llYq;
        this.mySigninView = mySigninView;
        this.signBtn = signBtn;
        this.signin0Text = signin0Text;
        this.signinAd = signinAd;
        this.signinDjx = signinDjx;
        this.textViewAnnouncement = textViewAnnouncement;
        this.tvAdtaskTitle = tvAdtaskTitle;
        this.tvRwA = tvRwA;
        this.tvRwB = tvRwB;
        this.tvRwC = tvRwC;
        this.tvYqName = tvYqName;
        this.userJfNum = userJfNum;
        this.version = version;
        this.yqBut = yqBut;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeQdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeQdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_qd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeQdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_num;
            TextView adNum = ViewBindings.findChildViewById(rootView, id);
            if (adNum == null) {
                break missingId;
            }

            id = R.id.ad_task_1;
            Button adTask1 = ViewBindings.findChildViewById(rootView, id);
            if (adTask1 == null) {
                break missingId;
            }

            id = R.id.ad_total;
            TextView adTotal = ViewBindings.findChildViewById(rootView, id);
            if (adTotal == null) {
                break missingId;
            }

            id = R.id.iv_jsdj;
            ImageView ivJsdj = ViewBindings.findChildViewById(rootView, id);
            if (ivJsdj == null) {
                break missingId;
            }

            id = R.id.iv_ksp;
            ImageView ivKsp = ViewBindings.findChildViewById(rootView, id);
            if (ivKsp == null) {
                break missingId;
            }

            id = R.id.iv_ptlj_1;
            ImageView ivPtlj1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPtlj1 == null) {
                break missingId;
            }

            id = R.id.iv_spxty;
            ImageView ivSpxty = ViewBindings.findChildViewById(rootView, id);
            if (ivSpxty == null) {
                break missingId;
            }

            id = R.id.iv_yqhy;
            ImageView ivYqhy = ViewBindings.findChildViewById(rootView, id);
            if (ivYqhy == null) {
                break missingId;
            }

            id = R.id.ll_adtask_con;
            LinearLayout llAdtaskCon = ViewBindings.findChildViewById(rootView, id);
            if (llAdtaskCon == null) {
                break missingId;
            }

            id = R.id.ll_sp_content;
            LinearLayout llSpContent = ViewBindings.findChildViewById(rootView, id);
            if (llSpContent == null) {
                break missingId;
            }

            id = R.id.ll_yq;
            LinearLayout llYq = ViewBindings.findChildViewById(rootView, id);
            if (llYq == null) {
                break missingId;
            }

            id = R.id.my_signin_view;
            RecyclerView mySigninView = ViewBindings.findChildViewById(rootView, id);
            if (mySigninView == null) {
                break missingId;
            }

            id = R.id.sign_btn;
            TextView signBtn = ViewBindings.findChildViewById(rootView, id);
            if (signBtn == null) {
                break missingId;
            }

            id = R.id.signin0_text;
            TextView signin0Text = ViewBindings.findChildViewById(rootView, id);
            if (signin0Text == null) {
                break missingId;
            }

            id = R.id.signin_ad;
            Button signinAd = ViewBindings.findChildViewById(rootView, id);
            if (signinAd == null) {
                break missingId;
            }

            id = R.id.signin_djx;
            Button signinDjx = ViewBindings.findChildViewById(rootView, id);
            if (signinDjx == null) {
                break missingId;
            }

            id = R.id.textViewAnnouncement;
            TextView textViewAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (textViewAnnouncement == null) {
                break missingId;
            }

            id = R.id.tv_adtask_title;
            TextView tvAdtaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdtaskTitle == null) {
                break missingId;
            }

            id = R.id.tv_rw_a;
            TextView tvRwA = ViewBindings.findChildViewById(rootView, id);
            if (tvRwA == null) {
                break missingId;
            }

            id = R.id.tv_rw_b;
            TextView tvRwB = ViewBindings.findChildViewById(rootView, id);
            if (tvRwB == null) {
                break missingId;
            }

            id = R.id.tv_rw_c;
            TextView tvRwC = ViewBindings.findChildViewById(rootView, id);
            if (tvRwC == null) {
                break missingId;
            }

            id = R.id.tv_yq_name;
            TextView tvYqName = ViewBindings.findChildViewById(rootView, id);
            if (tvYqName == null) {
                break missingId;
            }

            id = R.id.user_jf_num;
            TextView userJfNum = ViewBindings.findChildViewById(rootView, id);
            if (userJfNum == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            id = R.id.yq_but;
            Button yqBut = ViewBindings.findChildViewById(rootView, id);
            if (yqBut == null) {
                break missingId;
            }

            return new FragmentHomeQdBinding((ScrollView) rootView, adNum, adTask1, adTotal, ivJsdj,
                    ivKsp, ivPtlj1, ivSpxty, ivYqhy, llAdtaskCon, llSpContent, llYq, mySigninView,
                    signBtn, signin0Text, signinAd, signinDjx, textViewAnnouncement, tvAdtaskTitle,
                    tvRwA, tvRwB, tvRwC, tvYqName, userJfNum, version, yqBut);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
