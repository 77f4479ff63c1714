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
 * Binding for R.layout.dialog_signin_hint, the sign-in reminder popup.
 */
public final class DialogSigninHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSigninBg;

    @NonNull
    public final TextView signBtn;

    @NonNull
    public final FrameLayout spContent;

    private DialogSigninHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSigninBg,
            @NonNull TextView signBtn, @NonNull FrameLayout spContent) {
        this.rootView = rootView;
        this.ivSigninBg = ivSigninBg;
        this.signBtn = signBtn;
        this.spContent = spContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSigninHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static DialogSigninHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_signin_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSigninHintBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_signin_bg;
            ImageView ivSigninBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSigninBg == null) {
                break missingId;
            }

            id = R.id.sign_btn;
            TextView signBtn = ViewBindings.findChildViewById(rootView, id);
            if (signBtn == null) {
                break missingId;
            }

            id = R.id.sp_content;
            FrameLayout spContent = ViewBindings.findChildViewById(rootView, id);
            if (spContent == null) {
                break missingId;
            }

            return new DialogSigninHintBinding((LinearLayout) rootView, ivSigninBg, signBtn,
                    spContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
