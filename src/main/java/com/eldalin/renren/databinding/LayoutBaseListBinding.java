package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldalin.renren.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the id-bearing views of R.layout.layout_base_list. Instances come only
 * from inflate or bind, so no field is ever null.
 */
public final class LayoutBaseListBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private LayoutBaseListBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_base_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBaseListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
        return new LayoutBaseListBinding((SmartRefreshLayout) rootView, refreshLayout);
    }
}
