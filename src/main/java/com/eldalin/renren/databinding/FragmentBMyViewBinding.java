/*
 * Wraps one inflated fragment_b_my_view layout and holds typed, non-null references to its child
 * views, so callers can reach them without repeated id lookups. Both inflate overloads inflate the
 * layout, optionally add it to a parent, and hand the root to bind. bind looks up each child by
 * resource id in a fixed order and passes the results by position to the private constructor. A
 * missing child aborts bind with a NullPointerException naming the first absent id, so a binding
 * either has every field set or is never built. Instances hold no other state and do not re-read
 * the view tree after construction.
 */
package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * All fields are final and assigned once in the constructor, so an instance reflects the view tree
 * as it was at bind time; views added or replaced later are not picked up.
 */
public final class FragmentBMyViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; its ConstraintLayout type depends on the cast in
   * bind, so a layout whose root is another view class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five clFw fields are looked up by the ids cl_fw_0 to cl_fw_4 in bind, in that order, which
   * decides which one is reported first when several are absent.
   */
  @NonNull
  public final ConstraintLayout clFw0;

  @NonNull
  public final ConstraintLayout clFw1;

  @NonNull
  public final ConstraintLayout clFw2;

  @NonNull
  public final ConstraintLayout clFw3;

  @NonNull
  public final ConstraintLayout clFw4;

  @NonNull
  public final ConstraintLayout clKf;

  @NonNull
  public final ConstraintLayout clQbCon;

  /**
   * fun4 is a ConstraintLayout while fun9 and funLt are ImageViews; each field type must match the
   * element type in the layout, otherwise the typed assignment in bind fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout fun4;

  @NonNull
  public final ImageView fun9;

  @NonNull
  public final ImageView funLt;

  @NonNull
  public final ImageView fvIv0;

  @NonNull
  public final ImageView fvIvA;

  @NonNull
  public final ImageView fvIvB;

  @NonNull
  public final ImageView fvIvC;

  @NonNull
  public final ImageView fvIvD;

  @NonNull
  public final ConstraintLayout goldLog;

  @NonNull
  public final TextView goldLogText;

  /**
   * Only the reference is stored; bind sets no adapter or layout manager, so callers must
   * configure both before any items can appear.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView ivG2222;

  @NonNull
  public final ImageView ivGd;

  @NonNull
  public final ImageView ivKf;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final ConstraintLayout llConA;

  @NonNull
  public final ConstraintLayout llConB;

  @NonNull
  public final LinearLayout llContainerA;

  @NonNull
  public final LinearLayout llTx;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final NestedScrollView nvContent;

  @NonNull
  public final TextView tvFwHint;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHistoryXs;

  @NonNull
  public final TextView tvHyyqHint;

  @NonNull
  public final TextView tvJbHint;

  @NonNull
  public final TextView tvJlmx;

  @NonNull
  public final TextView tvLsGd;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTqBtn;

  @NonNull
  public final TextView tvTxzl;

  @NonNull
  public final TextView tvWdHint;

  @NonNull
  public final TextView tvXjsy;

  @NonNull
  public final TextView tvYqHint;

  /**
   * The user fields, like the others, are bound only as references; nothing here sets their text
   * or image, which is left to the code that holds the binding.
   */
  @NonNull
  public final TextView userDl;

  @NonNull
  public final TextView userGoldNum;

  @NonNull
  public final TextView userGoldTitle;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPuid;

  @NonNull
  public final TextView userVip;

  @NonNull
  public final TextView xjText;

  /**
   * Private, so bind is the only way to build an instance, which guarantees that the null checks
   * ran first. Parameters are matched by position and many share a type, so reordering them here
   * or in the call in bind still compiles but wires views to the wrong fields.
   */
  private FragmentBMyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFw0, @NonNull ConstraintLayout clFw1,
      @NonNull ConstraintLayout clFw2, @NonNull ConstraintLayout clFw3,
      @NonNull ConstraintLayout clFw4, @NonNull ConstraintLayout clKf,
      @NonNull ConstraintLayout clQbCon, @NonNull ConstraintLayout fun4, @NonNull ImageView fun9,
      @NonNull ImageView funLt, @NonNull ImageView fvIv0, @NonNull ImageView fvIvA,
      @NonNull ImageView fvIvB, @NonNull ImageView fvIvC, @NonNull ImageView fvIvD,
      @NonNull ConstraintLayout goldLog, @NonNull TextView goldLogText,
      @NonNull RecyclerView historyList, @NonNull ImageView ivG2222, @NonNull ImageView ivGd,
      @NonNull ImageView ivKf, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull ConstraintLayout llConA, @NonNull ConstraintLayout llConB,
      @NonNull LinearLayout llContainerA, @NonNull LinearLayout llTx, @NonNull LinearLayout llVip,
      @NonNull NestedScrollView nvContent, @NonNull TextView tvFwHint,
      @NonNull TextView tvHistory, @NonNull TextView tvHistoryXs, @NonNull TextView tvHyyqHint,
      @NonNull TextView tvJbHint, @NonNull TextView tvJlmx, @NonNull TextView tvLsGd,
      @NonNull TextView tvOrder, @NonNull TextView tvTqBtn, @NonNull TextView tvTxzl,
      @NonNull TextView tvWdHint, @NonNull TextView tvXjsy, @NonNull TextView tvYqHint,
      @NonNull TextView userDl, @NonNull TextView userGoldNum, @NonNull TextView userGoldTitle,
      @NonNull ImageView userIcon, @NonNull TextView userId, @NonNull TextView userLevel,
      @NonNull TextView userName, @NonNull TextView userPuid, @NonNull TextView userVip,
      @NonNull TextView xjText) {
    this.rootView = rootView;
    this.clFw0 = clFw0;
    this.clFw1 = clFw1;
    this.clFw2 = clFw2;
    this.clFw3 = clFw3;
    this.clFw4 = clFw4;
    this.clKf = clKf;
    this.clQbCon = clQbCon;
    this.fun4 = fun4;
    this.fun9 = fun9;
    this.funLt = funLt;
    this.fvIv0 = fvIv0;
    this.fvIvA = fvIvA;
    this.fvIvB = fvIvB;
    this.fvIvC = fvIvC;
    this.fvIvD = fvIvD;
    this.goldLog = goldLog;
    this.goldLogText = goldLogText;
    this.historyList = historyList;
    this.ivG2222 = ivG2222;
    this.ivGd = ivGd;
    this.ivKf = ivKf;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llConA = llConA;
    this.llConB = llConB;
    this.llContainerA = llContainerA;
    this.llTx = llTx;
    this.llVip = llVip;
    this.nvContent = nvContent;
    this.tvFwHint = tvFwHint;
    this.tvHistory = tvHistory;
    this.tvHistoryXs = tvHistoryXs;
    this.tvHyyqHint = tvHyyqHint;
    this.tvJbHint = tvJbHint;
    this.tvJlmx = tvJlmx;
    this.tvLsGd = tvLsGd;
    this.tvOrder = tvOrder;
    this.tvTqBtn = tvTqBtn;
    this.tvTxzl = tvTxzl;
    this.tvWdHint = tvWdHint;
    this.tvXjsy = tvXjsy;
    this.tvYqHint = tvYqHint;
    this.userDl = userDl;
    this.userGoldNum = userGoldNum;
    this.userGoldTitle = userGoldTitle;
    this.userIcon = userIcon;
    this.userId = userId;
    this.userLevel = userLevel;
    this.userName = userName;
    this.userPuid = userPuid;
    this.userVip = userVip;
    this.xjText = xjText;
  }

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout rather than View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML have no parent to generate
   * LayoutParams from; the caller sets them when it attaches the view.
   */
  @NonNull
  public static FragmentBMyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBMyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root itself rather than parent, while
    // parent, if given, still supplies LayoutParams matching its type.
    View root = inflater.inflate(R.layout.fragment_b_my_view, parent, false);
    // Attaching happens here instead of inside the inflater; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child view is missing, the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  /**
   * Searches the given root for each required child by id and returns a binding only when all of
   * them are found. rootView must be a ConstraintLayout whose tree carries these ids with these
   * view types, as an inflated fragment_b_my_view does.
   */
  @NonNull
  public static FragmentBMyViewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block
    // and is reported by its resource name.
    int id;
    // The breaks in this labelled block skip the return and fall through to the error path, with
    // id still holding the id being looked up. Example: if cl_fw_0 is found but cl_fw_1 is not, id
    // is R.id.cl_fw_1 at the break, the remaining ids are never searched, and the message names
    // cl_fw_1.
    missingId: {
      id = R.id.cl_fw_0;
      // findChildViewById is generic in its return type, so the cast to ConstraintLayout is
      // unchecked and happens on this assignment; a view of another class under this id throws
      // ClassCastException here.
      ConstraintLayout clFw0 = ViewBindings.findChildViewById(rootView, id);
      if (clFw0 == null) {
        break missingId;
      }

      id = R.id.cl_fw_1;
      ConstraintLayout clFw1 = ViewBindings.findChildViewById(rootView, id);
      if (clFw1 == null) {
        break missingId;
      }

      id = R.id.cl_fw_2;
      ConstraintLayout clFw2 = ViewBindings.findChildViewById(rootView, id);
      if (clFw2 == null) {
        break missingId;
      }

      id = R.id.cl_fw_3;
      ConstraintLayout clFw3 = ViewBindings.findChildViewById(rootView, id);
      if (clFw3 == null) {
        break missingId;
      }

      id = R.id.cl_fw_4;
      ConstraintLayout clFw4 = ViewBindings.findChildViewById(rootView, id);
      if (clFw4 == null) {
        break missingId;
      }

      id = R.id.cl_kf;
      ConstraintLayout clKf = ViewBindings.findChildViewById(rootView, id);
      if (clKf == null) {
        break missingId;
      }

      id = R.id.cl_qb_con;
      ConstraintLayout clQbCon = ViewBindings.findChildViewById(rootView, id);
      if (clQbCon == null) {
        break missingId;
      }

      id = R.id.fun4;
      ConstraintLayout fun4 = ViewBindings.findChildViewById(rootView, id);
      if (fun4 == null) {
        break missingId;
      }

      id = R.id.fun9;
      ImageView fun9 = ViewBindings.findChildViewById(rootView, id);
      if (fun9 == null) {
        break missingId;
      }

      id = R.id.fun_lt;
      ImageView funLt = ViewBindings.findChildViewById(rootView, id);
      if (funLt == null) {
        break missingId;
      }

      id = R.id.fv_iv_0;
      ImageView fvIv0 = ViewBindings.findChildViewById(rootView, id);
      if (fvIv0 == null) {
        break missingId;
      }

      id = R.id.fv_iv_a;
      ImageView fvIvA = ViewBindings.findChildViewById(rootView, id);
      if (fvIvA == null) {
        break missingId;
      }

      id = R.id.fv_iv_b;
      ImageView fvIvB = ViewBindings.findChildViewById(rootView, id);
      if (fvIvB == null) {
        break missingId;
      }

      id = R.id.fv_iv_c;
      ImageView fvIvC = ViewBindings.findChildViewById(rootView, id);
      if (fvIvC == null) {
        break missingId;
      }

      id = R.id.fv_iv_d;
      ImageView fvIvD = ViewBindings.findChildViewById(rootView, id);
      if (fvIvD == null) {
        break missingId;
      }

      id = R.id.gold_log;
      ConstraintLayout goldLog = ViewBindings.findChildViewById(rootView, id);
      if (goldLog == null) {
        break missingId;
      }

      id = R.id.gold_log_text;
      TextView goldLogText = ViewBindings.findChildViewById(rootView, id);
      if (goldLogText == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.iv_g2222;
      ImageView ivG2222 = ViewBindings.findChildViewById(rootView, id);
      if (ivG2222 == null) {
        break missingId;
      }

      id = R.id.iv_gd;
      ImageView ivGd = ViewBindings.findChildViewById(rootView, id);
      if (ivGd == null) {
        break missingId;
      }

      id = R.id.iv_kf;
      ImageView ivKf = ViewBindings.findChildViewById(rootView, id);
      if (ivKf == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_con_a;
      ConstraintLayout llConA = ViewBindings.findChildViewById(rootView, id);
      if (llConA == null) {
        break missingId;
      }

      id = R.id.ll_con_b;
      ConstraintLayout llConB = ViewBindings.findChildViewById(rootView, id);
      if (llConB == null) {
        break missingId;
      }

      id = R.id.ll_container_a;
      LinearLayout llContainerA = ViewBindings.findChildViewById(rootView, id);
      if (llContainerA == null) {
        break missingId;
      }

      id = R.id.ll_tx;
      LinearLayout llTx = ViewBindings.findChildViewById(rootView, id);
      if (llTx == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      // The scroll container is searched like any other child; nesting inside it or inside any
      // other container does not matter, since the lookup searches the whole subtree under
      // rootView.
      id = R.id.nv_content;
      NestedScrollView nvContent = ViewBindings.findChildViewById(rootView, id);
      if (nvContent == null) {
        break missingId;
      }

      id = R.id.tv_fw_hint;
      TextView tvFwHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFwHint == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_xs;
      TextView tvHistoryXs = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryXs == null) {
        break missingId;
      }

      id = R.id.tv_hyyq_hint;
      TextView tvHyyqHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHyyqHint == null) {
        break missingId;
      }

      id = R.id.tv_jb_hint;
      TextView tvJbHint = ViewBindings.findChildViewById(rootView, id);
      if (tvJbHint == null) {
        break missingId;
      }

      id = R.id.tv_jlmx;
      TextView tvJlmx = ViewBindings.findChildViewById(rootView, id);
      if (tvJlmx == null) {
        break missingId;
      }

      id = R.id.tv_ls_gd;
      TextView tvLsGd = ViewBindings.findChildViewById(rootView, id);
      if (tvLsGd == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_tq_btn;
      TextView tvTqBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTqBtn == null) {
        break missingId;
      }

      id = R.id.tv_txzl;
      TextView tvTxzl = ViewBindings.findChildViewById(rootView, id);
      if (tvTxzl == null) {
        break missingId;
      }

      id = R.id.tv_wd_hint;
      TextView tvWdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWdHint == null) {
        break missingId;
      }

      id = R.id.tv_xjsy;
      TextView tvXjsy = ViewBindings.findChildViewById(rootView, id);
      if (tvXjsy == null) {
        break missingId;
      }

      id = R.id.tv_yq_hint;
      TextView tvYqHint = ViewBindings.findChildViewById(rootView, id);
      if (tvYqHint == null) {
        break missingId;
      }

      id = R.id.user_dl;
      TextView userDl = ViewBindings.findChildViewById(rootView, id);
      if (userDl == null) {
        break missingId;
      }

      id = R.id.user_gold_num;
      TextView userGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (userGoldNum == null) {
        break missingId;
      }

      id = R.id.user_gold_title;
      TextView userGoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (userGoldTitle == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_level;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_puid;
      TextView userPuid = ViewBindings.findChildViewById(rootView, id);
      if (userPuid == null) {
        break missingId;
      }

      id = R.id.user_vip;
      TextView userVip = ViewBindings.findChildViewById(rootView, id);
      if (userVip == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every preceding check passed.
      id = R.id.xj_text;
      TextView xjText = ViewBindings.findChildViewById(rootView, id);
      if (xjText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise. Arguments must follow the constructor's parameter order exactly.
      return new FragmentBMyViewBinding((ConstraintLayout) rootView, clFw0, clFw1, clFw2, clFw3,
          clFw4, clKf, clQbCon, fun4, fun9, funLt, fvIv0, fvIvA, fvIvB, fvIvC, fvIvD, goldLog,
          goldLogText, historyList, ivG2222, ivGd, ivKf, ll1, ll2, llConA, llConB, llContainerA,
          llTx, llVip, nvContent, tvFwHint, tvHistory, tvHistoryXs, tvHyyqHint, tvJbHint, tvJlmx,
          tvLsGd, tvOrder, tvTqBtn, tvTxzl, tvWdHint, tvXjsy, tvYqHint, userDl, userGoldNum,
          userGoldTitle, userIcon, userId, userLevel, userName, userPuid, userVip, xjText);
    }
    // Reached only through a break, so id always holds an id from this layout; getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked NullPointerException, which both inflate overloads pass on
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
