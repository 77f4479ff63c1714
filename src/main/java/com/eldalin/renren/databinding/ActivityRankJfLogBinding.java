package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.activity_rank_jf_log. baseTitleLayout
 * is a nested binding for an included layout rather than a plain view. Instances come only from
 * inflate or bind, so no field is ever null.
 */
public final class ActivityRankJfLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XmlTitleViewBinding baseTitleLayout;

    @NonNull
    public final LinearLayout cvTitile;

    @NonNull
    public final TextView noRecord;

    @NonNull
    public final RecyclerView rankJflog;

    @NonNull
    public final RecyclerView rankTypeView;

    private ActivityRankJfLogBinding(@NonNull LinearLayout rootView,
            @NonNull XmlTitleViewBinding baseTitleLayout, @NonNull LinearLayout cvTitile,
            @NonNull TextView noRecord, @NonNull RecyclerView rankJflog,
            @NonNull RecyclerView rankTypeView) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.cvTitile = cvTitile;
        this.noRecord = noRecord;
        this.rankJflog = rankJflog;
        this.rankTypeView = rankTypeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRankJfLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRankJfLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rank_jf_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRankJfLogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_title_layout;
            View baseTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseTitleLayout == null) {
                break missingId;
            }
            XmlTitleViewBinding binding_baseTitleLayout = XmlTitleViewBinding.bind(baseTitleLayout);

            id = R.id.cv_titile;
            LinearLayout cvTitile = ViewBindings.findChildViewById(rootView, id);
            if (cvTitile == null) {
                break missingId;
            }

            id = R.id.no_record;
            TextView noRecord = ViewBindings.findChildViewById(rootView, id);
            if (noRecord == null) {
                break missingId;
            }

            id = R.id.rank_jflog;
            RecyclerView rankJflog = ViewBindings.findChildViewById(rootView, id);
            if (rankJflog == null) {
                break missingId;
            }

            id = R.id.rank_type_view;
            RecyclerView rankTypeView = ViewBindings.findChildViewById(rootView, id);
            if (rankTypeView == null) {
                break missingId;
            }

            return new ActivityRankJfLogBinding((LinearLayout) rootView, binding_baseTitleLayout,
                    cvTitile, noRecord, rankJflog, rankTypeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
