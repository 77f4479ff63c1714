package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.fragment_mine_tx_st. baseTitleLayout
 * is a nested binding for an included layout rather than a plain view. Instances come only from
 * inflate or bind, so no field is ever null.
 */
public final class FragmentMineTxStBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XmlTitleViewBinding baseTitleLayout;

    @NonNull
    public final RecyclerView changeRecycler;

    @NonNull
    public final WebView hint;

    @NonNull
    public final ImageView ivBgWallet;

    @NonNull
    public final TextView jfNum;

    @NonNull
    public final TextView llTx;

    @NonNull
    public final TextView llTxList;

    private FragmentMineTxStBinding(@NonNull LinearLayout rootView,
            @NonNull XmlTitleViewBinding baseTitleLayout, @NonNull RecyclerView changeRecycler,
            @NonNull WebView hint, @NonNull ImageView ivBgWallet, @NonNull TextView jfNum,
            @NonNull TextView llTx, @NonNull TextView llTxList) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.changeRecycler = changeRecycler;
        this.hint = hint;
        this.ivBgWallet = ivBgWallet;
        this.jfNum = jfNum;
        this.llTx = llTx;
        this.llTxList = llTxList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineTxStBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineTxStBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine_tx_st, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineTxStBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_title_layout;
            View baseTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseTitleLayout == null) {
                break missingId;
            }
            XmlTitleViewBinding binding_baseTitleLayout = XmlTitleViewBinding.bind(baseTitleLayout);

            id = R.id.change_recycler;
            RecyclerView changeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (changeRecycler == null) {
                break missingId;
            }

            id = R.id.hint;
            WebView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.iv_bg_wallet;
            ImageView ivBgWallet = ViewBindings.findChildViewById(rootView, id);
            if (ivBgWallet == null) {
                break missingId;
            }

            id = R.id.jf_num;
            TextView jfNum = ViewBindings.findChildViewById(rootView, id);
            if (jfNum == null) {
                break missingId;
            }

            id = R.id.ll_tx;
            TextView llTx = ViewBindings.findChildViewById(rootView, id);
            if (llTx == null) {
                break missingId;
            }

            id = R.id.ll_tx_list;
            TextView llTxList = ViewBindings.findChildViewById(rootView, id);
            if (llTxList == null) {
                break missingId;
            }

            return new FragmentMineTxStBinding((LinearLayout) rootView, binding_baseTitleLayout,
                    changeRecycler, hint, ivBgWallet, jfNum, llTx, llTxList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
