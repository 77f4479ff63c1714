package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.fragment_base_title_list.
 * baseTitleLayout is a nested binding for an included layout rather than a plain view. Instances
 * come only from inflate or bind, so no field is ever null.
 */
public final class FragmentBaseTitleListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XmlTitleViewBinding baseTitleLayout;

    @NonNull
    public final RecyclerView rankTypeView;

    @NonNull
    public final ViewPager viewPager;

    private FragmentBaseTitleListBinding(@NonNull LinearLayout rootView,
            @NonNull XmlTitleViewBinding baseTitleLayout, @NonNull RecyclerView rankTypeView,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.rankTypeView = rankTypeView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseTitleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseTitleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_base_title_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseTitleListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_title_layout;
            View baseTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseTitleLayout == null) {
                break missingId;
            }
            XmlTitleViewBinding binding_baseTitleLayout = XmlTitleViewBinding.bind(baseTitleLayout);

            id = R.id.rank_type_view;
            RecyclerView rankTypeView = ViewBindings.findChildViewById(rootView, id);
            if (rankTypeView == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentBaseTitleListBinding((LinearLayout) rootView,
                    binding_baseTitleLayout, rankTypeView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
