package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Binding for R.layout.dialog_open_layout, the red packet popup. button_close must be an
 * ImageButton, since SigmobQuestionsFragmentA looks it up as one.
 */
public final class DialogOpenLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton buttonClose;

    @NonNull
    public final Button buttonOpen;

    @NonNull
    public final Button imageViewBackground1;

    @NonNull
    public final FrameLayout spContent;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvHintA;

    @NonNull
    public final TextView tvJfNum;

    @NonNull
    public final TextView tvTitle;

    private DialogOpenLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton buttonClose, @NonNull Button buttonOpen,
            @NonNull Button imageViewBackground1, @NonNull FrameLayout spContent,
            @NonNull TextView tvHint, @NonNull TextView tvHintA, @NonNull TextView tvJfNum,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOpen = buttonOpen;
        this.imageViewBackground1 = imageViewBackground1;
        this.spContent = spContent;
        this.tvHint = tvHint;
        this.tvHintA = tvHintA;
        this.tvJfNum = tvJfNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static DialogOpenLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_open_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_close;
            ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_open;
            Button buttonOpen = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpen == null) {
                break missingId;
            }

            id = R.id.imageViewBackground1;
            Button imageViewBackground1 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBackground1 == null) {
                break missingId;
            }

            id = R.id.sp_content;
            FrameLayout spContent = ViewBindings.findChildViewById(rootView, id);
            if (spContent == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_hint_a;
            TextView tvHintA = ViewBindings.findChildViewById(rootView, id);
            if (tvHintA == null) {
                break missingId;
            }

            id = R.id.tv_jf_num;
            TextView tvJfNum = ViewBindings.findChildViewById(rootView, id);
            if (tvJfNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogOpenLayoutBinding((LinearLayout) rootView, buttonClose, buttonOpen,
                    imageViewBackground1, spContent, tvHint, tvHintA, tvJfNum, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
