/*
 * Holds one typed reference for each looked-up view of the fragment_home_qd_1501 layout, whose
 * root is a CoordinatorLayout, so callers reach those views through fields instead of repeated id
 * searches. Control runs from the one-argument inflate to the three-argument inflate, then to
 * bind, which finds every view and passes them all to the private constructor. bind can also be
 * called alone on a root that was inflated elsewhere from the same layout. Instances keep no state
 * other than their final fields, and bind either returns a fully filled instance or throws.
 */
package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Implementing ViewBinding makes getRoot the shared entry point for code that handles bindings in
 * general. Every field is final and assigned once in the constructor, so a binding always points
 * at the same view objects for its whole life.
 */
public final class FragmentHomeQd1501Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete CoordinatorLayout
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView adNum;

  @NonNull
  public final Button adTask1;

  @NonNull
  public final TextView adTotal;

  @NonNull
  public final CardView cvQdHint;

  @NonNull
  public final TextView epId;

  @NonNull
  public final ImageView ivJsdj;

  @NonNull
  public final ImageView ivKsp;

  @NonNull
  public final ImageView ivPtpt;

  @NonNull
  public final ImageView ivRwpt;

  @NonNull
  public final ImageView ivSpxty;

  @NonNull
  public final ImageView ivYqA;

  @NonNull
  public final ImageView ivYqhy;

  @NonNull
  public final ConstraintLayout llAdtaskCon;

  @NonNull
  public final LinearLayout llDj;

  @NonNull
  public final LinearLayout llPtpt;

  @NonNull
  public final LinearLayout llRwpt;

  @NonNull
  public final LinearLayout llSpContent;

  @NonNull
  public final LinearLayout llYq;

  @NonNull
  public final LinearLayout llYqA;

  @NonNull
  public final LinearLayout llYqJdt;

  /**
   * Only the reference is stored; nothing in this class sets an adapter or layout manager on this
   * list, so its contents depend on whoever uses the binding.
   */
  @NonNull
  public final RecyclerView mySigninView;

  @NonNull
  public final NestedScrollView nvContent;

  @NonNull
  public final ProgressBar progressBarYq;

  @NonNull
  public final Button ptptBut;

  @NonNull
  public final Button rwptBut;

  @NonNull
  public final ConstraintLayout secondSection;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final TextView signin0Text;

  @NonNull
  public final Button signinAd;

  @NonNull
  public final Button signinDjx;

  @NonNull
  public final TextView textViewAnnouncement;

  @NonNull
  public final TextView tvAdtaskTitle;

  @NonNull
  public final TextView tvProgressHint;

  @NonNull
  public final TextView tvProgressHintA;

  @NonNull
  public final TextView tvPtC;

  @NonNull
  public final TextView tvPtName;

  @NonNull
  public final TextView tvPtptC;

  @NonNull
  public final TextView tvPtptName;

  @NonNull
  public final TextView tvQdHint;

  @NonNull
  public final TextView tvQdHintA;

  @NonNull
  public final TextView tvQdHintB;

  @NonNull
  public final TextView tvRwA;

  @NonNull
  public final TextView tvRwB;

  @NonNull
  public final TextView tvRwC;

  @NonNull
  public final TextView tvRwTitle;

  @NonNull
  public final TextView tvYqHintA;

  @NonNull
  public final TextView tvYqName;

  @NonNull
  public final TextView tvYqNameA;

  @NonNull
  public final TextView userJfNum;

  @NonNull
  public final TextView version;

  @NonNull
  public final Button yqABut;

  @NonNull
  public final Button yqBut;

  /**
   * Private, so bind is the only path to an instance and its null checks cannot be skipped. Most
   * parameters share the TextView type, so the argument order in bind must match this list
   * position by position; swapping two would still compile but would attach the wrong view to a
   * field.
   */
  private FragmentHomeQd1501Binding(@NonNull CoordinatorLayout rootView, @NonNull TextView adNum,
      @NonNull Button adTask1, @NonNull TextView adTotal, @NonNull CardView cvQdHint,
      @NonNull TextView epId, @NonNull ImageView ivJsdj, @NonNull ImageView ivKsp,
      @NonNull ImageView ivPtpt, @NonNull ImageView ivRwpt, @NonNull ImageView ivSpxty,
      @NonNull ImageView ivYqA, @NonNull ImageView ivYqhy,
      @NonNull ConstraintLayout llAdtaskCon, @NonNull LinearLayout llDj, @NonNull LinearLayout llPtpt,
      @NonNull LinearLayout llRwpt, @NonNull LinearLayout llSpContent, @NonNull LinearLayout llYq,
      @NonNull LinearLayout llYqA, @NonNull LinearLayout llYqJdt,
      @NonNull RecyclerView mySigninView, @NonNull NestedScrollView nvContent,
      @NonNull ProgressBar progressBarYq, @NonNull Button ptptBut, @NonNull Button rwptBut,
      @NonNull ConstraintLayout secondSection, @NonNull TextView signBtn,
      @NonNull TextView signin0Text, @NonNull Button signinAd, @NonNull Button signinDjx,
      @NonNull TextView textViewAnnouncement, @NonNull TextView tvAdtaskTitle,
      @NonNull TextView tvProgressHint, @NonNull TextView tvProgressHintA, @NonNull TextView tvPtC,
      @NonNull TextView tvPtName, @NonNull TextView tvPtptC, @NonNull TextView tvPtptName,
      @NonNull TextView tvQdHint, @NonNull TextView tvQdHintA, @NonNull TextView tvQdHintB,
      @NonNull TextView tvRwA, @NonNull TextView tvRwB, @NonNull TextView tvRwC,
      @NonNull TextView tvRwTitle, @NonNull TextView tvYqHintA, @NonNull TextView tvYqName,
      @NonNull TextView tvYqNameA, @NonNull TextView userJfNum, @NonNull TextView version,
      @NonNull Button yqABut, @NonNull Button yqBut) {
    // Plain assignments with no checks, because bind has already ensured that every argument is
    // non-null.
    this.rootView = rootView;
    this.adNum = adNum;
    this.adTask1 = adTask1;
    this.adTotal = adTotal;
    this.cvQdHint = cvQdHint;
    this.epId = epId;
    this.ivJsdj = ivJsdj;
    this.ivKsp = ivKsp;
    this.ivPtpt = ivPtpt;
    this.ivRwpt = ivRwpt;
    this.ivSpxty = ivSpxty;
    this.ivYqA = ivYqA;
    this.ivYqhy = ivYqhy;
    this.llAdtaskCon = llAdtaskCon;
    this.llDj = llDj;
    this.llPtpt = llPtpt;
    this.llRwpt = llRwpt;
    this.llSpContent = llSpContent;
    this.llYq = llYq;
    this.llYqA = llYqA;
    this.llYqJdt = llYqJdt;
    this.mySigninView = mySigninView;
    this.nvContent = nvContent;
    this.progressBarYq = progressBarYq;
    this.ptptBut = ptptBut;
    this.rwptBut = rwptBut;
    this.secondSection = secondSection;
    this.signBtn = signBtn;
    this.signin0Text = signin0Text;
    this.signinAd = signinAd;
    this.signinDjx = signinDjx;
    this.textViewAnnouncement = textViewAnnouncement;
    this.tvAdtaskTitle = tvAdtaskTitle;
    this.tvProgressHint = tvProgressHint;
    this.tvProgressHintA = tvProgressHintA;
    this.tvPtC = tvPtC;
    this.tvPtName = tvPtName;
    this.tvPtptC = tvPtptC;
    this.tvPtptName = tvPtptName;
    this.tvQdHint = tvQdHint;
    this.tvQdHintA = tvQdHintA;
    this.tvQdHintB = tvQdHintB;
    this.tvRwA = tvRwA;
    this.tvRwB = tvRwB;
    this.tvRwC = tvRwC;
    this.tvRwTitle = tvRwTitle;
    this.tvYqHintA = tvYqHintA;
    this.tvYqName = tvYqName;
    this.tvYqNameA = tvYqNameA;
    this.userJfNum = userJfNum;
    this.version = version;
    this.yqABut = yqABut;
    this.yqBut = yqBut;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy or a new wrapper.
    return rootView;
  }

  @NonNull
  public static FragmentHomeQd1501Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root from its XML
    // attributes, so the caller must place the root itself, for example by returning it from
    // onCreateView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeQd1501Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are built for that parent, but false
    // is passed so that inflate returns the root itself; with true it would return the parent.
    View root = inflater.inflate(R.layout.fragment_home_qd_1501, parent, false);
    // Attaching is done here by hand instead. A true flag with a null parent fails at addView with
    // a NullPointerException, so a parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups, and the failure when a view is missing, happen in bind, whether or not the
    // root was attached.
    return bind(root);
  }

  /**
   * Expects a root inflated from this layout. The lookups search the children of rootView, not
   * rootView itself, and the cast to CoordinatorLayout runs only after every lookup has succeeded.
   * A root of another type therefore fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static FragmentHomeQd1501Binding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept in "id".
    int id;
    // Lookups run in declaration order, and id is overwritten before each search. If both ad_num
    // and yq_but were missing, the loop would stop at ad_num, and only that id would be reported.
    missingId: {
      id = R.id.ad_num;
      // The result type is inferred from the variable being assigned. If a view with this id
      // exists but has another class, the assignment throws a ClassCastException instead of
      // leaving the block.
      TextView adNum = ViewBindings.findChildViewById(rootView, id);
      if (adNum == null) {
        break missingId;
      }

      // Every later step repeats the same three moves: record the id, search for it, and leave the
      // block on null. A new view in the layout needs another such step and a matching constructor
      // argument.
      id = R.id.ad_task_1;
      Button adTask1 = ViewBindings.findChildViewById(rootView, id);
      if (adTask1 == null) {
        break missingId;
      }

      id = R.id.ad_total;
      TextView adTotal = ViewBindings.findChildViewById(rootView, id);
      if (adTotal == null) {
        break missingId;
      }

      id = R.id.cv_qd_hint;
      CardView cvQdHint = ViewBindings.findChildViewById(rootView, id);
      if (cvQdHint == null) {
        break missingId;
      }

      id = R.id.ep_id;
      TextView epId = ViewBindings.findChildViewById(rootView, id);
      if (epId == null) {
        break missingId;
      }

      id = R.id.iv_jsdj;
      ImageView ivJsdj = ViewBindings.findChildViewById(rootView, id);
      if (ivJsdj == null) {
        break missingId;
      }

      id = R.id.iv_ksp;
      ImageView ivKsp = ViewBindings.findChildViewById(rootView, id);
      if (ivKsp == null) {
        break missingId;
      }

      id = R.id.iv_ptpt;
      ImageView ivPtpt = ViewBindings.findChildViewById(rootView, id);
      if (ivPtpt == null) {
        break missingId;
      }

      id = R.id.iv_rwpt;
      ImageView ivRwpt = ViewBindings.findChildViewById(rootView, id);
      if (ivRwpt == null) {
        break missingId;
      }

      id = R.id.iv_spxty;
      ImageView ivSpxty = ViewBindings.findChildViewById(rootView, id);
      if (ivSpxty == null) {
        break missingId;
      }

      id = R.id.iv_yq_a;
      ImageView ivYqA = ViewBindings.findChildViewById(rootView, id);
      if (ivYqA == null) {
        break missingId;
      }

      id = R.id.iv_yqhy;
      ImageView ivYqhy = ViewBindings.findChildViewById(rootView, id);
      if (ivYqhy == null) {
        break missingId;
      }

      id = R.id.ll_adtask_con;
      // The field name begins like the LinearLayout fields, but the lookup is typed as
      // ConstraintLayout, so the view with this id in the layout must be a ConstraintLayout or one
      // of its subclasses.
      ConstraintLayout llAdtaskCon = ViewBindings.findChildViewById(rootView, id);
      if (llAdtaskCon == null) {
        break missingId;
      }

      id = R.id.ll_dj;
      LinearLayout llDj = ViewBindings.findChildViewById(rootView, id);
      if (llDj == null) {
        break missingId;
      }

      id = R.id.ll_ptpt;
      LinearLayout llPtpt = ViewBindings.findChildViewById(rootView, id);
      if (llPtpt == null) {
        break missingId;
      }

      id = R.id.ll_rwpt;
      LinearLayout llRwpt = ViewBindings.findChildViewById(rootView, id);
      if (llRwpt == null) {
        break missingId;
      }

      id = R.id.ll_sp_content;
      LinearLayout llSpContent = ViewBindings.findChildViewById(rootView, id);
      if (llSpContent == null) {
        break missingId;
      }

      id = R.id.ll_yq;
      LinearLayout llYq = ViewBindings.findChildViewById(rootView, id);
      if (llYq == null) {
        break missingId;
      }

      id = R.id.ll_yq_a;
      LinearLayout llYqA = ViewBindings.findChildViewById(rootView, id);
      if (llYqA == null) {
        break missingId;
      }

      id = R.id.ll_yq_jdt;
      LinearLayout llYqJdt = ViewBindings.findChildViewById(rootView, id);
      if (llYqJdt == null) {
        break missingId;
      }

      id = R.id.my_signin_view;
      // Found like any other child. It is held only as a reference, and no items are added to it
      // here.
      RecyclerView mySigninView = ViewBindings.findChildViewById(rootView, id);
      if (mySigninView == null) {
        break missingId;
      }

      id = R.id.nv_content;
      // Found inside the children of the root like the views nested below it. Because
      // findChildViewById searches each subtree in full, depth in the layout does not change how a
      // view is found.
      NestedScrollView nvContent = ViewBindings.findChildViewById(rootView, id);
      if (nvContent == null) {
        break missingId;
      }

      id = R.id.progress_bar_yq;
      ProgressBar progressBarYq = ViewBindings.findChildViewById(rootView, id);
      if (progressBarYq == null) {
        break missingId;
      }

      id = R.id.ptpt_but;
      Button ptptBut = ViewBindings.findChildViewById(rootView, id);
      if (ptptBut == null) {
        break missingId;
      }

      id = R.id.rwpt_but;
      Button rwptBut = ViewBindings.findChildViewById(rootView, id);
      if (rwptBut == null) {
        break missingId;
      }

      id = R.id.second_section;
      ConstraintLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      TextView signBtn = ViewBindings.findChildViewById(rootView, id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.signin0_text;
      TextView signin0Text = ViewBindings.findChildViewById(rootView, id);
      if (signin0Text == null) {
        break missingId;
      }

      id = R.id.signin_ad;
      Button signinAd = ViewBindings.findChildViewById(rootView, id);
      if (signinAd == null) {
        break missingId;
      }

      id = R.id.signin_djx;
      Button signinDjx = ViewBindings.findChildViewById(rootView, id);
      if (signinDjx == null) {
        break missingId;
      }

      id = R.id.textViewAnnouncement;
      // This id uses camel case while the others use underscores. Resource ids are matched as
      // written, so the R.id constant must keep this exact spelling.
      TextView textViewAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_adtask_title;
      TextView tvAdtaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdtaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint_a;
      TextView tvProgressHintA = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressHintA == null) {
        break missingId;
      }

      id = R.id.tv_pt_c;
      TextView tvPtC = ViewBindings.findChildViewById(rootView, id);
      if (tvPtC == null) {
        break missingId;
      }

      id = R.id.tv_pt_name;
      TextView tvPtName = ViewBindings.findChildViewById(rootView, id);
      if (tvPtName == null) {
        break missingId;
      }

      id = R.id.tv_ptpt_c;
      TextView tvPtptC = ViewBindings.findChildViewById(rootView, id);
      if (tvPtptC == null) {
        break missingId;
      }

      id = R.id.tv_ptpt_name;
      TextView tvPtptName = ViewBindings.findChildViewById(rootView, id);
      if (tvPtptName == null) {
        break missingId;
      }

      id = R.id.tv_qd_hint;
      TextView tvQdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQdHint == null) {
        break missingId;
      }

      id = R.id.tv_qd_hint_a;
      TextView tvQdHintA = ViewBindings.findChildViewById(rootView, id);
      if (tvQdHintA == null) {
        break missingId;
      }

      id = R.id.tv_qd_hint_b;
      TextView tvQdHintB = ViewBindings.findChildViewById(rootView, id);
      if (tvQdHintB == null) {
        break missingId;
      }

      id = R.id.tv_rw_a;
      TextView tvRwA = ViewBindings.findChildViewById(rootView, id);
      if (tvRwA == null) {
        break missingId;
      }

      id = R.id.tv_rw_b;
      TextView tvRwB = ViewBindings.findChildViewById(rootView, id);
      if (tvRwB == null) {
        break missingId;
      }

      id = R.id.tv_rw_c;
      TextView tvRwC = ViewBindings.findChildViewById(rootView, id);
      if (tvRwC == null) {
        break missingId;
      }

      id = R.id.tv_rw_title;
      TextView tvRwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRwTitle == null) {
        break missingId;
      }

      id = R.id.tv_yq_hint_a;
      TextView tvYqHintA = ViewBindings.findChildViewById(rootView, id);
      if (tvYqHintA == null) {
        break missingId;
      }

      id = R.id.tv_yq_name;
      TextView tvYqName = ViewBindings.findChildViewById(rootView, id);
      if (tvYqName == null) {
        break missingId;
      }

      id = R.id.tv_yq_name_a;
      TextView tvYqNameA = ViewBindings.findChildViewById(rootView, id);
      if (tvYqNameA == null) {
        break missingId;
      }

      id = R.id.user_jf_num;
      TextView userJfNum = ViewBindings.findChildViewById(rootView, id);
      if (userJfNum == null) {
        break missingId;
      }

      id = R.id.version;
      // Looked up by the id name version; the local variable and the field have the same name, and
      // the constructor parameter has that name too.
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.yq_a_but;
      Button yqABut = ViewBindings.findChildViewById(rootView, id);
      if (yqABut == null) {
        break missingId;
      }

      id = R.id.yq_but;
      Button yqBut = ViewBindings.findChildViewById(rootView, id);
      if (yqBut == null) {
        // The last check; if control passes this point, every local above holds a non-null view of
        // the expected type.
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast narrows the root for getRoot, and the
      // argument list must keep the constructor's order exactly.
      return new FragmentHomeQd1501Binding((CoordinatorLayout) rootView, adNum, adTask1, adTotal,
          cvQdHint, epId, ivJsdj, ivKsp, ivPtpt, ivRwpt, ivSpxty, ivYqA, ivYqhy, llAdtaskCon,
          llDj, llPtpt, llRwpt, llSpContent, llYq, llYqA, llYqJdt, mySigninView, nvContent,
          progressBarYq, ptptBut, rwptBut, secondSection, signBtn, signin0Text, signinAd, signinDjx,
          textViewAnnouncement, tvAdtaskTitle, tvProgressHint, tvProgressHintA, tvPtC, tvPtName,
          tvPtptC, tvPtptName, tvQdHint, tvQdHintA, tvQdHintB, tvRwA, tvRwB, tvRwC, tvRwTitle,
          tvYqHintA, tvYqName, tvYqNameA, userJfNum, version, yqABut, yqBut);
    }
    // Only the missing-view path reaches this line. getResourceName turns the numeric id into a
    // readable name of the form "package:type/entry", for example "com.eldalin.renren:id/ad_num". It
    // throws Resources.NotFoundException if the id is not present in the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path, so a caller never receives a partly filled
    // instance; the exception message carries the first missing resource name found by the ordered
    // lookups above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
