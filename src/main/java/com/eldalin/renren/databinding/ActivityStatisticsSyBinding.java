package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds typed references to the id-bearing views of R.layout.activity_statistics_sy. Instances come
 * only from inflate or bind, so no field is ever null.
 */
public final class ActivityStatisticsSyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout clH4;

    @NonNull
    public final TextView h31;

    @NonNull
    public final TextView h312;

    @NonNull
    public final TextView h41;

    @NonNull
    public final TextView h412;

    @NonNull
    public final TextView h51;

    @NonNull
    public final TextView h52;

    @NonNull
    public final TextView h53;

    @NonNull
    public final TextView h61;

    @NonNull
    public final TextView h62;

    @NonNull
    public final TextView h63;

    @NonNull
    public final RecyclerView rvContentList;

    private ActivityStatisticsSyBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
            @NonNull LinearLayout clH4, @NonNull TextView h31, @NonNull TextView h312,
            @NonNull TextView h41, @NonNull TextView h412, @NonNull TextView h51,
            @NonNull TextView h52, @NonNull TextView h53, @NonNull TextView h61,
            @NonNull TextView h62, @NonNull TextView h63, @NonNull RecyclerView rvContentList) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.clH4 = clH4;
        this.h31 = h31;
        this.h312 = h312;
        this.h41 = h41;
        this.h412 = h412;
        this.h51 = h51;
        this.h52 = h52;
        this.h53 = h53;
        this.h61 = h61;
        this.h62 = h62;
        this.h63 = h63;
        this.rvContentList = rvContentList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatisticsSyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatisticsSyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_statistics_sy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatisticsSyBinding bind(@NonNull View rootView) {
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

            id = R.id.h31;
            TextView h31 = ViewBindings.findChildViewById(rootView, id);
            if (h31 == null) {
                break missingId;
            }

            id = R.id.h312;
            TextView h312 = ViewBindings.findChildViewById(rootView, id);
            if (h312 == null) {
                break missingId;
            }

            id = R.id.h41;
            TextView h41 = ViewBindings.findChildViewById(rootView, id);
            if (h41 == null) {
                break missingId;
            }

            id = R.id.h412;
            TextView h412 = ViewBindings.findChildViewById(rootView, id);
            if (h412 == null) {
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

            id = R.id.h61;
            TextView h61 = ViewBindings.findChildViewById(rootView, id);
            if (h61 == null) {
                break missingId;
            }

            id = R.id.h62;
            TextView h62 = ViewBindings.findChildViewById(rootView, id);
            if (h62 == null) {
                break missingId;
            }

            id = R.id.h63;
            TextView h63 = ViewBindings.findChildViewById(rootView, id);
            if (h63 == null) {
                break missingId;
            }

            id = R.id.rv_content_list;
            RecyclerView rvContentList = ViewBindings.findChildViewById(rootView, id);
            if (rvContentList == null) {
                break missingId;
            }

            return new ActivityStatisticsSyBinding((LinearLayout) rootView, backIcon, clH4, h31,
                    h312, h41, h412, h51, h52, h53, h61, h62, h63, rvContentList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
