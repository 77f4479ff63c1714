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
import com.eldalin.renren.utils.kt.ad.CircleProgressView;

/**
 * Holds typed references to the id-bearing views of R.layout.item_message_hb. Instances come only
 * from inflate or bind, so no field is ever null.
 */
public final class ItemMessageHbBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleProgressView circleProgress;

    @NonNull
    public final LinearLayout clRedPacketProgress;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final ImageView redPacketIcon;

    private ItemMessageHbBinding(@NonNull FrameLayout rootView,
            @NonNull CircleProgressView circleProgress, @NonNull LinearLayout clRedPacketProgress,
            @NonNull TextView countdownText, @NonNull TextView progressText,
            @NonNull ImageView redPacketIcon) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.clRedPacketProgress = clRedPacketProgress;
        this.countdownText = countdownText;
        this.progressText = progressText;
        this.redPacketIcon = redPacketIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageHbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageHbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_hb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageHbBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.circle_progress;
            CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.cl_red_packet_progress;
            LinearLayout clRedPacketProgress = ViewBindings.findChildViewById(rootView, id);
            if (clRedPacketProgress == null) {
                break missingId;
            }

            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.red_packet_icon;
            ImageView redPacketIcon = ViewBindings.findChildViewById(rootView, id);
            if (redPacketIcon == null) {
                break missingId;
            }

            return new ItemMessageHbBinding((FrameLayout) rootView, circleProgress,
                    clRedPacketProgress, countdownText, progressText, redPacketIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
