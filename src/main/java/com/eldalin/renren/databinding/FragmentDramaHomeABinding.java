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
import androidx.viewpager.widget.ViewPager;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.fragment_drama_home_a. Instances come
 * only from inflate or bind, so no field is ever null.
 */
public final class FragmentDramaHomeABinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnEspSear;

    @NonNull
    public final TextView btnFavor;

    @NonNull
    public final TextView btnSearchEsp;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final RecyclerView spTypeView;

    @NonNull
    public final ViewPager viewPager;

    private FragmentDramaHomeABinding(@NonNull LinearLayout rootView, @NonNull TextView btnEspSear,
            @NonNull TextView btnFavor, @NonNull TextView btnSearchEsp, @NonNull ImageView ivLogo,
            @NonNull RecyclerView spTypeView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnEspSear = btnEspSear;
        this.btnFavor = btnFavor;
        this.btnSearchEsp = btnSearchEsp;
        this.ivLogo = ivLogo;
        this.spTypeView = spTypeView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDramaHomeABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDramaHomeABinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_drama_home_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDramaHomeABinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_esp_sear;
            TextView btnEspSear = ViewBindings.findChildViewById(rootView, id);
            if (btnEspSear == null) {
                break missingId;
            }

            id = R.id.btn_favor;
            TextView btnFavor = ViewBindings.findChildViewById(rootView, id);
            if (btnFavor == null) {
                break missingId;
            }

            id = R.id.btn_search_esp;
            TextView btnSearchEsp = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchEsp == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.sp_type_view;
            RecyclerView spTypeView = ViewBindings.findChildViewById(rootView, id);
            if (spTypeView == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentDramaHomeABinding((LinearLayout) rootView, btnEspSear, btnFavor,
                    btnSearchEsp, ivLogo, spTypeView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
