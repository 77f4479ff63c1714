/*
 * Wraps an inflated fragment_base_list layout, exposing its no_record text, its RecyclerView and a
 * nested XmlTitleViewBinding for the title view. inflate hands the root to bind, which resolves
 * each child by id and either returns a fully populated binding or throws, naming the first
 * missing id.
 */
package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

public final class FragmentBaseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a binding rather than a View, so callers go through it to reach the title layout.
   */
  @NonNull
  public final XmlTitleViewBinding baseTitleLayout;

  @NonNull
  public final TextView noRecord;

  @NonNull
  public final RecyclerView txLog;

  private FragmentBaseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XmlTitleViewBinding baseTitleLayout, @NonNull TextView noRecord,
      @NonNull RecyclerView txLog) {
    this.rootView = rootView;
    this.baseTitleLayout = baseTitleLayout;
    this.noRecord = noRecord;
    this.txLog = txLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, and bind runs only after
      // the root is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.base_title_layout;
      // Looked up as a plain View because it is wrapped by XmlTitleViewBinding.bind rather than
      // stored directly.
      View baseTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleLayout == null) {
        break missingId;
      }
      // The nested binding is built before noRecord and txLog are checked; if either of them is
      // missing, the nested binding is dropped.
      XmlTitleViewBinding binding_baseTitleLayout = XmlTitleViewBinding.bind(baseTitleLayout);

      id = R.id.no_record;
      TextView noRecord = ViewBindings.findChildViewById(rootView, id);
      if (noRecord == null) {
        break missingId;
      }

      id = R.id.tx_log;
      RecyclerView txLog = ViewBindings.findChildViewById(rootView, id);
      if (txLog == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentBaseListBinding((ConstraintLayout) rootView, binding_baseTitleLayout,
          noRecord, txLog);
    }
    // id holds the last id attempted, for example R.id.tx_log when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
