package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Holds typed references to the id-bearing views of R.layout.fragment_search_episode_list.
 * baseTitleLayout is a nested binding for an included layout rather than a plain view. Instances
 * come only from inflate or bind, so no field is ever null.
 */
public final class FragmentSearchEpisodeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XmlSearchTitleViewBinding baseTitleLayout;

    @NonNull
    public final RecyclerView txLog;

    private FragmentSearchEpisodeListBinding(@NonNull LinearLayout rootView,
            @NonNull XmlSearchTitleViewBinding baseTitleLayout, @NonNull RecyclerView txLog) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.txLog = txLog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_episode_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchEpisodeListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_title_layout;
            View baseTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseTitleLayout == null) {
                break missingId;
            }
            XmlSearchTitleViewBinding binding_baseTitleLayout =
                    XmlSearchTitleViewBinding.bind(baseTitleLayout);

            id = R.id.tx_log;
            RecyclerView txLog = ViewBindings.findChildViewById(rootView, id);
            if (txLog == null) {
                break missingId;
            }

            return new FragmentSearchEpisodeListBinding((LinearLayout) rootView,
                    binding_baseTitleLayout, txLog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
