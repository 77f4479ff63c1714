package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.fragment_account_management. Instances
 * come only from inflate or bind, so no field is ever null.
 */
public final class FragmentAccountManagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final FrameLayout bannerAdContainer;

    @NonNull
    public final TextView btnBind;

    @NonNull
    public final TextView btnBind1;

    @NonNull
    public final LinearLayout cv1;

    @NonNull
    public final LinearLayout cv2;

    @NonNull
    public final FrameLayout spContent;

    @NonNull
    public final TextView txalTips;

    private FragmentAccountManagementBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backIcon, @NonNull FrameLayout bannerAdContainer,
            @NonNull TextView btnBind, @NonNull TextView btnBind1, @NonNull LinearLayout cv1,
            @NonNull LinearLayout cv2, @NonNull FrameLayout spContent, @NonNull TextView txalTips) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.bannerAdContainer = bannerAdContainer;
        this.btnBind = btnBind;
        this.btnBind1 = btnBind1;
        this.cv1 = cv1;
        this.cv2 = cv2;
        this.spContent = spContent;
        this.txalTips = txalTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountManagementBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.banner_ad_container;
            FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdContainer == null) {
                break missingId;
            }

            id = R.id.btn_bind;
            TextView btnBind = ViewBindings.findChildViewById(rootView, id);
            if (btnBind == null) {
                break missingId;
            }

            id = R.id.btn_bind1;
            TextView btnBind1 = ViewBindings.findChildViewById(rootView, id);
            if (btnBind1 == null) {
                break missingId;
            }

            id = R.id.cv1;
            LinearLayout cv1 = ViewBindings.findChildViewById(rootView, id);
            if (cv1 == null) {
                break missingId;
            }

            id = R.id.cv2;
            LinearLayout cv2 = ViewBindings.findChildViewById(rootView, id);
            if (cv2 == null) {
                break missingId;
            }

            id = R.id.sp_content;
            FrameLayout spContent = ViewBindings.findChildViewById(rootView, id);
            if (spContent == null) {
                break missingId;
            }

            id = R.id.txal_tips;
            TextView txalTips = ViewBindings.findChildViewById(rootView, id);
            if (txalTips == null) {
                break missingId;
            }

            return new FragmentAccountManagementBinding((LinearLayout) rootView, backIcon,
                    bannerAdContainer, btnBind, btnBind1, cv1, cv2, spContent, txalTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
