/*
 * Turns the views of R.layout.activity_lt_group into typed fields. inflate builds the tree and
 * passes it to bind, which finds each required child by id in a fixed order. One child, hb_dialog,
 * is an included layout, so bind wraps it in its own ItemMessageHbBinding. The first missing id
 * stops bind with a NullPointerException that names it. If every id is found, the views go to the
 * private constructor, and the object then only holds them.
 */
package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Instances come only from inflate or bind, so every public field is set and non-null once a
 * caller receives one.
 */
public final class ActivityLtGroupBinding implements ViewBinding {
    /**
     * The root differs from baseTitleLayout and titleBarContainer, which are children found by id;
     * the root is cast only when the object is built.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout baseTitleLayout;

    @NonNull
    public final ConstraintLayout clContentMsg;

    @NonNull
    public final TextView gotoTq;

    /**
     * This field holds a binding rather than a view, so the included layout's children are reached
     * through it, and its root through hbDialog.getRoot().
     */
    @NonNull
    public final ItemMessageHbBinding hbDialog;

    @NonNull
    public final ImageView ivTcA;

    @NonNull
    public final ImageView ivTcB;

    @NonNull
    public final ImageView ivTcC;

    @NonNull
    public final TextView jfHint;

    @NonNull
    public final Button jfHintA;

    @NonNull
    public final Button jfHintB;

    @NonNull
    public final LinearLayout llTcA;

    @NonNull
    public final LinearLayout llTcB;

    @NonNull
    public final LinearLayout llTcC;

    @NonNull
    public final EditText msgContent;

    @NonNull
    public final TextView msgPost;

    @NonNull
    public final TextView newMessagePrompt;

    @NonNull
    public final RecyclerView nvContent;

    @NonNull
    public final TextView tcA;

    @NonNull
    public final TextView tcB;

    @NonNull
    public final TextView tcC;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final ConstraintLayout titleBarContainer;

    @NonNull
    public final TextView tvJf;

    /**
     * Stores the views in the order bind found them, including the already built nested binding,
     * and does no checks of its own.
     */
    private ActivityLtGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout baseTitleLayout, @NonNull ConstraintLayout clContentMsg,
            @NonNull TextView gotoTq, @NonNull ItemMessageHbBinding hbDialog,
            @NonNull ImageView ivTcA, @NonNull ImageView ivTcB, @NonNull ImageView ivTcC,
            @NonNull TextView jfHint, @NonNull Button jfHintA, @NonNull Button jfHintB,
            @NonNull LinearLayout llTcA, @NonNull LinearLayout llTcB, @NonNull LinearLayout llTcC,
            @NonNull EditText msgContent, @NonNull TextView msgPost,
            @NonNull TextView newMessagePrompt, @NonNull RecyclerView nvContent,
            @NonNull TextView tcA, @NonNull TextView tcB, @NonNull TextView tcC,
            @NonNull TextView titleBar, @NonNull ConstraintLayout titleBarContainer,
            @NonNull TextView tvJf) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.clContentMsg = clContentMsg;
        this.gotoTq = gotoTq;
        this.hbDialog = hbDialog;
        this.ivTcA = ivTcA;
        this.ivTcB = ivTcB;
        this.ivTcC = ivTcC;
        this.jfHint = jfHint;
        this.jfHintA = jfHintA;
        this.jfHintB = jfHintB;
        this.llTcA = llTcA;
        this.llTcB = llTcB;
        this.llTcC = llTcC;
        this.msgContent = msgContent;
        this.msgPost = msgPost;
        this.newMessagePrompt = newMessagePrompt;
        this.nvContent = nvContent;
        this.tcA = tcA;
        this.tcB = tcB;
        this.tcC = tcC;
        this.titleBar = titleBar;
        this.titleBarContainer = titleBarContainer;
        this.tvJf = tvJf;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, so callers can pass it to setContentView
        // without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityLtGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLtGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent only supplies layout params, and attaching
        // is left to the check below, so bind always sees the root that was just inflated.
        View root = inflater.inflate(R.layout.activity_lt_group, parent, false);
        // If attachToParent is true while parent is null, addView throws NullPointerException
        // before any id is checked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLtGroupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks to the throw after this block, with id holding the failed id.
        // Only the first gap is reported: if tc_b and tv_jf are both absent, the message names
        // tc_b.
        missingId: {
            id = R.id.base_title_layout;
            ConstraintLayout baseTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseTitleLayout == null) {
                break missingId;
            }

            id = R.id.cl_content_msg;
            ConstraintLayout clContentMsg = ViewBindings.findChildViewById(rootView, id);
            if (clContentMsg == null) {
                break missingId;
            }

            id = R.id.goto_tq;
            TextView gotoTq = ViewBindings.findChildViewById(rootView, id);
            if (gotoTq == null) {
                break missingId;
            }

            // The included layout is found as a plain View, because the nested binding, not this
            // class, decides what its root must be.
            id = R.id.hb_dialog;
            View hbDialog = ViewBindings.findChildViewById(rootView, id);
            if (hbDialog == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups here, so if it throws, the ids
            // from iv_tc_a onward are never checked.
            ItemMessageHbBinding binding_hbDialog = ItemMessageHbBinding.bind(hbDialog);

            id = R.id.iv_tc_a;
            ImageView ivTcA = ViewBindings.findChildViewById(rootView, id);
            if (ivTcA == null) {
                break missingId;
            }

            id = R.id.iv_tc_b;
            ImageView ivTcB = ViewBindings.findChildViewById(rootView, id);
            if (ivTcB == null) {
                break missingId;
            }

            id = R.id.iv_tc_c;
            ImageView ivTcC = ViewBindings.findChildViewById(rootView, id);
            if (ivTcC == null) {
                break missingId;
            }

            id = R.id.jf_hint;
            TextView jfHint = ViewBindings.findChildViewById(rootView, id);
            if (jfHint == null) {
                break missingId;
            }

            id = R.id.jf_hint_a;
            Button jfHintA = ViewBindings.findChildViewById(rootView, id);
            if (jfHintA == null) {
                break missingId;
            }

            id = R.id.jf_hint_b;
            Button jfHintB = ViewBindings.findChildViewById(rootView, id);
            if (jfHintB == null) {
                break missingId;
            }

            id = R.id.ll_tc_a;
            LinearLayout llTcA = ViewBindings.findChildViewById(rootView, id);
            if (llTcA == null) {
                break missingId;
            }

            id = R.id.ll_tc_b;
            LinearLayout llTcB = ViewBindings.findChildViewById(rootView, id);
            if (llTcB == null) {
                break missingId;
            }

            id = R.id.ll_tc_c;
            LinearLayout llTcC = ViewBindings.findChildViewById(rootView, id);
            if (llTcC == null) {
                break missingId;
            }

            id = R.id.msg_content;
            EditText msgContent = ViewBindings.findChildViewById(rootView, id);
            if (msgContent == null) {
                break missingId;
            }

            id = R.id.msg_post;
            TextView msgPost = ViewBindings.findChildViewById(rootView, id);
            if (msgPost == null) {
                break missingId;
            }

            id = R.id.newMessagePrompt;
            TextView newMessagePrompt = ViewBindings.findChildViewById(rootView, id);
            if (newMessagePrompt == null) {
                break missingId;
            }

            id = R.id.nv_content;
            RecyclerView nvContent = ViewBindings.findChildViewById(rootView, id);
            if (nvContent == null) {
                break missingId;
            }

            id = R.id.tc_a;
            TextView tcA = ViewBindings.findChildViewById(rootView, id);
            if (tcA == null) {
                break missingId;
            }

            id = R.id.tc_b;
            TextView tcB = ViewBindings.findChildViewById(rootView, id);
            if (tcB == null) {
                break missingId;
            }

            id = R.id.tc_c;
            TextView tcC = ViewBindings.findChildViewById(rootView, id);
            if (tcC == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TextView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_bar_container;
            ConstraintLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleBarContainer == null) {
                break missingId;
            }

            id = R.id.tv_jf;
            TextView tvJf = ViewBindings.findChildViewById(rootView, id);
            if (tvJf == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded, so a root of another
            // type gives ClassCastException rather than the missing-view message.
            return new ActivityLtGroupBinding((ConstraintLayout) rootView, baseTitleLayout,
                    clContentMsg, gotoTq, binding_hbDialog, ivTcA, ivTcB, ivTcC, jfHint, jfHintA,
                    jfHintB, llTcA, llTcB, llTcC, msgContent, msgPost, newMessagePrompt, nvContent,
                    tcA, tcB, tcC, titleBar, titleBarContainer, tvJf);
        }
        // getResourceName yields "package:type/entry"; a missing tv_jf reports
        // "com.eldalin.renren:id/tv_jf".
        String missingId = rootView.getResources().getResourceName(id);
        // This line is reached only by a break from the block above. The message names the first
        // absent view in lookup order, and the method never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
