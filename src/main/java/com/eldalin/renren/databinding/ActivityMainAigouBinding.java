/*
 * Turns R.layout.activity_main_aigou, whose root is a LinearLayout, into typed fields: a banner
 * container, a MagicIndicator and a CustomViewPager. inflate builds the tree, and bind checks that
 * all three are present before the private constructor stores them.
 */
package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;
import com.eldalin.renren.utils.kt.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMainAigouBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bannerAdContainer;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final CustomViewPager viewPager;

    private ActivityMainAigouBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bannerAdContainer, @NonNull MagicIndicator magicIndicator,
            @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.bannerAdContainer = bannerAdContainer;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainAigouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainAigouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind sees the inflated root itself; the parent supplies
        // only layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.activity_main_aigou, parent, false);
        // If this flag is true while parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainAigouBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The three lookups run in order, and the first null breaks to the throw, so later ids go
        // unchecked.
        missingId: {
            id = R.id.banner_ad_container;
            RelativeLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdContainer == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all lookups, so a root of another type throws
            // ClassCastException.
            return new ActivityMainAigouBinding((LinearLayout) rootView, bannerAdContainer,
                    magicIndicator, viewPager);
        }
        // A missing pager, for example, reports "com.eldalin.renren:id/view_pager".
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break; bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
