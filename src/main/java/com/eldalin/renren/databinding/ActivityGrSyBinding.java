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
 * Holds typed references to the id-bearing views of R.layout.activity_gr_sy. baseTitleLayout is a
 * nested binding for an included layout rather than a plain view. Instances come only from inflate
 * or bind, so no field is ever null.
 */
public final class ActivityGrSyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XmlTitleViewBinding baseTitleLayout;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RecyclerView myTeamTypeViewB;

    @NonNull
    public final RecyclerView myTitle;

    @NonNull
    public final RecyclerView myTitleA;

    @NonNull
    public final TextView tvTxA;

    @NonNull
    public final TextView tvTxHint;

    private ActivityGrSyBinding(@NonNull LinearLayout rootView,
            @NonNull XmlTitleViewBinding baseTitleLayout, @NonNull LinearLayout llTitle,
            @NonNull RecyclerView myTeamTypeViewB, @NonNull RecyclerView myTitle,
            @NonNull RecyclerView myTitleA, @NonNull TextView tvTxA, @NonNull TextView tvTxHint) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.llTitle = llTitle;
        this.myTeamTypeViewB = myTeamTypeViewB;
        this.myTitle = myTitle;
        this.myTitleA = myTitleA;
        this.tvTxA = tvTxA;
        this.tvTxHint = tvTxHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrSyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrSyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gr_sy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGrSyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_title_layout;
            View baseTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseTitleLayout == null) {
                break missingId;
            }
            XmlTitleViewBinding binding_baseTitleLayout = XmlTitleViewBinding.bind(baseTitleLayout);

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.my_team_type_view_b;
            RecyclerView myTeamTypeViewB = ViewBindings.findChildViewById(rootView, id);
            if (myTeamTypeViewB == null) {
                break missingId;
            }

            id = R.id.my_title;
            RecyclerView myTitle = ViewBindings.findChildViewById(rootView, id);
            if (myTitle == null) {
                break missingId;
            }

            id = R.id.my_title_a;
            RecyclerView myTitleA = ViewBindings.findChildViewById(rootView, id);
            if (myTitleA == null) {
                break missingId;
            }

            id = R.id.tv_tx_a;
            TextView tvTxA = ViewBindings.findChildViewById(rootView, id);
            if (tvTxA == null) {
                break missingId;
            }

            id = R.id.tv_tx_hint;
            TextView tvTxHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTxHint == null) {
                break missingId;
            }

            return new ActivityGrSyBinding((LinearLayout) rootView, binding_baseTitleLayout,
                    llTitle, myTeamTypeViewB, myTitle, myTitleA, tvTxA, tvTxHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
