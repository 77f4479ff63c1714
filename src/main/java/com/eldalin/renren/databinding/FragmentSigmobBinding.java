package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.fragment_sigmob. Instances come only
 * from inflate or bind, so no field is ever null.
 */
public final class FragmentSigmobBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView amountNum;

    @NonNull
    public final TextView applicationName;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final Button daanA;

    @NonNull
    public final Button daanB;

    @NonNull
    public final Button daanC;

    @NonNull
    public final Button daanD;

    @NonNull
    public final TextView gotoTx;

    @NonNull
    public final TextView jfHint;

    @NonNull
    public final TextView jfNumId;

    @NonNull
    public final TextView question;

    @NonNull
    public final FrameLayout spContent;

    @NonNull
    public final TextView userId2;

    @NonNull
    public final TextView version;

    private FragmentSigmobBinding(@NonNull ScrollView rootView, @NonNull TextView amountNum,
            @NonNull TextView applicationName, @NonNull ImageView backIcon, @NonNull Button daanA,
            @NonNull Button daanB, @NonNull Button daanC, @NonNull Button daanD,
            @NonNull TextView gotoTx, @NonNull TextView jfHint, @NonNull TextView jfNumId,
            @NonNull TextView question, @NonNull FrameLayout spContent, @NonNull TextView userId2,
            @NonNull TextView version) {
        this.rootView = rootView;
        this.amountNum = amountNum;
        this.applicationName = applicationName;
        this.backIcon = backIcon;
        this.daanA = daanA;
        this.daanB = daanB;
        this.daanC = daanC;
        this.daanD = daanD;
        this.gotoTx = gotoTx;
        this.jfHint = jfHint;
        this.jfNumId = jfNumId;
        this.question = question;
        this.spContent = spContent;
        this.userId2 = userId2;
        this.version = version;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSigmobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSigmobBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sigmob, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSigmobBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.amount_num;
            TextView amountNum = ViewBindings.findChildViewById(rootView, id);
            if (amountNum == null) {
                break missingId;
            }

            id = R.id.application_name;
            TextView applicationName = ViewBindings.findChildViewById(rootView, id);
            if (applicationName == null) {
                break missingId;
            }

            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.daan_a;
            Button daanA = ViewBindings.findChildViewById(rootView, id);
            if (daanA == null) {
                break missingId;
            }

            id = R.id.daan_b;
            Button daanB = ViewBindings.findChildViewById(rootView, id);
            if (daanB == null) {
                break missingId;
            }

            id = R.id.daan_c;
            Button daanC = ViewBindings.findChildViewById(rootView, id);
            if (daanC == null) {
                break missingId;
            }

            id = R.id.daan_d;
            Button daanD = ViewBindings.findChildViewById(rootView, id);
            if (daanD == null) {
                break missingId;
            }

            id = R.id.goto_tx;
            TextView gotoTx = ViewBindings.findChildViewById(rootView, id);
            if (gotoTx == null) {
                break missingId;
            }

            id = R.id.jf_hint;
            TextView jfHint = ViewBindings.findChildViewById(rootView, id);
            if (jfHint == null) {
                break missingId;
            }

            id = R.id.jf_num_id;
            TextView jfNumId = ViewBindings.findChildViewById(rootView, id);
            if (jfNumId == null) {
                break missingId;
            }

            id = R.id.question;
            TextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            id = R.id.sp_content;
            FrameLayout spContent = ViewBindings.findChildViewById(rootView, id);
            if (spContent == null) {
                break missingId;
            }

            id = R.id.user_id2;
            TextView userId2 = ViewBindings.findChildViewById(rootView, id);
            if (userId2 == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            return new FragmentSigmobBinding((ScrollView) rootView, amountNum, applicationName,
                    backIcon, daanA, daanB, daanC, daanD, gotoTx, jfHint, jfNumId, question,
                    spContent, userId2, version);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
