package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Binding for R.layout.sign_in_successfully, the sign-in result popup.
 */
public final class SignInSuccessfullyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buttonClose;

    @NonNull
    public final TextView showSp;

    @NonNull
    public final TextView textJf;

    private SignInSuccessfullyBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonClose,
            @NonNull TextView showSp, @NonNull TextView textJf) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.showSp = showSp;
        this.textJf = textJf;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static SignInSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sign_in_successfully, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignInSuccessfullyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_close;
            TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.show_sp;
            TextView showSp = ViewBindings.findChildViewById(rootView, id);
            if (showSp == null) {
                break missingId;
            }

            id = R.id.text_jf;
            TextView textJf = ViewBindings.findChildViewById(rootView, id);
            if (textJf == null) {
                break missingId;
            }

            return new SignInSuccessfullyBinding((LinearLayout) rootView, buttonClose, showSp,
                    textJf);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
