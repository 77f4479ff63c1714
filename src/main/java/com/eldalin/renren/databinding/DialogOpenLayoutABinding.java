package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Binding for R.layout.dialog_open_layout_a, the red packet popup that names its sender.
 */
public final class DialogOpenLayoutABinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnOpen;

    @NonNull
    public final ImageButton buttonClose;

    @NonNull
    public final FrameLayout spContent;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvHintMax;

    @NonNull
    public final TextView tvJfNum;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView userHint;

    @NonNull
    public final ImageView userIcon;

    private DialogOpenLayoutABinding(@NonNull LinearLayout rootView, @NonNull TextView btnOpen,
            @NonNull ImageButton buttonClose, @NonNull FrameLayout spContent,
            @NonNull TextView tvHint, @NonNull TextView tvHintMax, @NonNull TextView tvJfNum,
            @NonNull TextView tvTitle, @NonNull TextView userHint, @NonNull ImageView userIcon) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.buttonClose = buttonClose;
        this.spContent = spContent;
        this.tvHint = tvHint;
        this.tvHintMax = tvHintMax;
        this.tvJfNum = tvJfNum;
        this.tvTitle = tvTitle;
        this.userHint = userHint;
        this.userIcon = userIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenLayoutABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static DialogOpenLayoutABinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_open_layout_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenLayoutABinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_open;
            TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.button_close;
            ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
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

            id = R.id.tv_hint_max;
            TextView tvHintMax = ViewBindings.findChildViewById(rootView, id);
            if (tvHintMax == null) {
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

            id = R.id.user_hint;
            TextView userHint = ViewBindings.findChildViewById(rootView, id);
            if (userHint == null) {
                break missingId;
            }

            id = R.id.user_icon;
            ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            return new DialogOpenLayoutABinding((LinearLayout) rootView, btnOpen, buttonClose,
                    spContent, tvHint, tvHintMax, tvJfNum, tvTitle, userHint, userIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
