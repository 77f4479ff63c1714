package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.activity_wd_td. baseTitleLayout is a
 * nested binding for an included layout rather than a plain view. Instances come only from inflate
 * or bind, so no field is ever null.
 */
public final class ActivityWdTdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XmlTitleViewBinding baseTitleLayout;

    @NonNull
    public final TextView jrxz;

    @NonNull
    public final LinearLayout ll1525;

    @NonNull
    public final LinearLayout llHuoyuetext;

    @NonNull
    public final LinearLayout llMinhytext;

    @NonNull
    public final RecyclerView myTeamTypeView;

    @NonNull
    public final RecyclerView myTeamTypeViewB;

    @NonNull
    public final EditText searchLayout;

    @NonNull
    public final TextView tdzs;

    @NonNull
    public final TextView tvMaxHuoyue;

    @NonNull
    public final TextView tvMaxhytext;

    @NonNull
    public final TextView tvMinHuoyue;

    @NonNull
    public final TextView tvMinHytext;

    @NonNull
    public final TextView tvNone;

    @NonNull
    public final TextView tvZsy;

    @NonNull
    public final TextView tvZsyHint;

    private ActivityWdTdBinding(@NonNull LinearLayout rootView,
            @NonNull XmlTitleViewBinding baseTitleLayout, @NonNull TextView jrxz,
            @NonNull LinearLayout ll1525, @NonNull LinearLayout llHuoyuetext,
            @NonNull LinearLayout llMinhytext, @NonNull RecyclerView myTeamTypeView,
            @NonNull RecyclerView myTeamTypeViewB, @NonNull EditText searchLayout,
            @NonNull TextView tdzs, @NonNull TextView tvMaxHuoyue, @NonNull TextView tvMaxhytext,
            @NonNull TextView tvMinHuoyue, @NonNull TextView tvMinHytext, @NonNull TextView tvNone,
            @NonNull TextView tvZsy, @NonNull TextView tvZsyHint) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.jrxz = jrxz;
        this.ll1525 = ll1525;
        this.llHuoyuetext = llHuoyuetext;
        this.llMinhytext = llMinhytext;
        this.myTeamTypeView = myTeamTypeView;
        this.myTeamTypeViewB = myTeamTypeViewB;
        this.searchLayout = searchLayout;
        this.tdzs = tdzs;
        this.tvMaxHuoyue = tvMaxHuoyue;
        this.tvMaxhytext = tvMaxhytext;
        this.tvMinHuoyue = tvMinHuoyue;
        this.tvMinHytext = tvMinHytext;
        this.tvNone = tvNone;
        this.tvZsy = tvZsy;
        this.tvZsyHint = tvZsyHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWdTdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWdTdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wd_td, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWdTdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_title_layout;
            View baseTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseTitleLayout == null) {
                break missingId;
            }
            XmlTitleViewBinding binding_baseTitleLayout = XmlTitleViewBinding.bind(baseTitleLayout);

            id = R.id.jrxz;
            TextView jrxz = ViewBindings.findChildViewById(rootView, id);
            if (jrxz == null) {
                break missingId;
            }

            id = R.id.ll_1525;
            LinearLayout ll1525 = ViewBindings.findChildViewById(rootView, id);
            if (ll1525 == null) {
                break missingId;
            }

            id = R.id.ll_huoyuetext;
            LinearLayout llHuoyuetext = ViewBindings.findChildViewById(rootView, id);
            if (llHuoyuetext == null) {
                break missingId;
            }

            id = R.id.ll_minhytext;
            LinearLayout llMinhytext = ViewBindings.findChildViewById(rootView, id);
            if (llMinhytext == null) {
                break missingId;
            }

            id = R.id.my_team_type_view;
            RecyclerView myTeamTypeView = ViewBindings.findChildViewById(rootView, id);
            if (myTeamTypeView == null) {
                break missingId;
            }

            id = R.id.my_team_type_view_b;
            RecyclerView myTeamTypeViewB = ViewBindings.findChildViewById(rootView, id);
            if (myTeamTypeViewB == null) {
                break missingId;
            }

            id = R.id.search_layout;
            EditText searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tdzs;
            TextView tdzs = ViewBindings.findChildViewById(rootView, id);
            if (tdzs == null) {
                break missingId;
            }

            id = R.id.tv_max_huoyue;
            TextView tvMaxHuoyue = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxHuoyue == null) {
                break missingId;
            }

            id = R.id.tv_maxhytext;
            TextView tvMaxhytext = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxhytext == null) {
                break missingId;
            }

            id = R.id.tv_min_huoyue;
            TextView tvMinHuoyue = ViewBindings.findChildViewById(rootView, id);
            if (tvMinHuoyue == null) {
                break missingId;
            }

            id = R.id.tv_min_hytext;
            TextView tvMinHytext = ViewBindings.findChildViewById(rootView, id);
            if (tvMinHytext == null) {
                break missingId;
            }

            id = R.id.tv_none;
            TextView tvNone = ViewBindings.findChildViewById(rootView, id);
            if (tvNone == null) {
                break missingId;
            }

            id = R.id.tv_zsy;
            TextView tvZsy = ViewBindings.findChildViewById(rootView, id);
            if (tvZsy == null) {
                break missingId;
            }

            id = R.id.tv_zsy_hint;
            TextView tvZsyHint = ViewBindings.findChildViewById(rootView, id);
            if (tvZsyHint == null) {
                break missingId;
            }

            return new ActivityWdTdBinding((LinearLayout) rootView, binding_baseTitleLayout, jrxz,
                    ll1525, llHuoyuetext, llMinhytext, myTeamTypeView, myTeamTypeViewB,
                    searchLayout, tdzs, tvMaxHuoyue, tvMaxhytext, tvMinHuoyue, tvMinHytext, tvNone,
                    tvZsy, tvZsyHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
