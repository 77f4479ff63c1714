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
 * Binding for R.layout.dialog_agreement_btn: the agreement dialog's title, hint text and its two
 * buttons, each a LinearLayout holding its label.
 */
public final class DialogAgreementBtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clCancel;

    @NonNull
    public final LinearLayout clOk;

    @NonNull
    public final TextView tvHit;

    @NonNull
    public final TextView tvLeftName;

    @NonNull
    public final TextView tvRightName;

    @NonNull
    public final TextView tvTitle;

    private DialogAgreementBtnBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout clCancel, @NonNull LinearLayout clOk, @NonNull TextView tvHit,
            @NonNull TextView tvLeftName, @NonNull TextView tvRightName,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clCancel = clCancel;
        this.clOk = clOk;
        this.tvHit = tvHit;
        this.tvLeftName = tvLeftName;
        this.tvRightName = tvRightName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static DialogAgreementBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_agreement_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementBtnBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cl_cancel;
            LinearLayout clCancel = ViewBindings.findChildViewById(rootView, id);
            if (clCancel == null) {
                break missingId;
            }

            id = R.id.cl_ok;
            LinearLayout clOk = ViewBindings.findChildViewById(rootView, id);
            if (clOk == null) {
                break missingId;
            }

            id = R.id.tv_hit;
            TextView tvHit = ViewBindings.findChildViewById(rootView, id);
            if (tvHit == null) {
                break missingId;
            }

            id = R.id.tv_left_name;
            TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftName == null) {
                break missingId;
            }

            id = R.id.tv_right_name;
            TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
            if (tvRightName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogAgreementBtnBinding((LinearLayout) rootView, clCancel, clOk, tvHit,
                    tvLeftName, tvRightName, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
