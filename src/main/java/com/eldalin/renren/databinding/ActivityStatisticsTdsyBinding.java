package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.activity_statistics_tdsy. Instances
 * come only from inflate or bind, so no field is ever null.
 */
public final class ActivityStatisticsTdsyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final RecyclerView rvContentList;

    private ActivityStatisticsTdsyBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backIcon, @NonNull RecyclerView rvContentList) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.rvContentList = rvContentList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatisticsTdsyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatisticsTdsyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_statistics_tdsy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatisticsTdsyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.rv_content_list;
            RecyclerView rvContentList = ViewBindings.findChildViewById(rootView, id);
            if (rvContentList == null) {
                break missingId;
            }

            return new ActivityStatisticsTdsyBinding((LinearLayout) rootView, backIcon,
                    rvContentList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
