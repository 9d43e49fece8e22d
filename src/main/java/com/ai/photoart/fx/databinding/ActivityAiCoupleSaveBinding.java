/*
 * Binds the couple result screen to typed fields. The fields cover top-bar and bottom actions, the
 * male, female and result images, a share sheet with its list and mask, an upload view and a
 * credit view. bind looks up sixteen children by id in order and takes layoutRoot from the root
 * itself rather than from a lookup. The first missing child stops binding with a
 * NullPointerException that names its id. Both inflate overloads hand the inflated root to bind,
 * so each instance holds a complete set of views from one layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityAiCoupleSaveBinding implements ViewBinding {
  /**
   * The same object as layoutRoot; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  /**
   * btnMore is a FrameLayout, not an ImageView, so callers handle it as a container.
   */
  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  /**
   * Typed as ShapeableImageView, so the view with this id must be that class or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final ShapeableImageView ivResult;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutResult;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutShareSheet;

  @NonNull
  public final FrameLayout layoutTopBar;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final AiCoupleUploadView uploadView;

  @NonNull
  public final CreditView viewCredits;

  /**
   * A plain View, so only View methods are available on the mask without a cast.
   */
  @NonNull
  public final View viewShareMask;

  /**
   * Takes seventeen child and root references. layoutRoot and rootView are passed the same object
   * by bind.
   */
  private ActivityAiCoupleSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull FrameLayout btnMore, @NonNull ImageView btnSave, @NonNull ImageView btnShare, @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull ShapeableImageView ivResult, @NonNull RelativeLayout layoutBottom, @NonNull FrameLayout layoutResult, @NonNull ConstraintLayout layoutRoot, @NonNull FrameLayout layoutShareSheet, @NonNull FrameLayout layoutTopBar, @NonNull RecyclerView rvShare, @NonNull AiCoupleUploadView uploadView, @NonNull CreditView viewCredits, @NonNull View viewShareMask) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivResult = ivResult;
    this.layoutBottom = layoutBottom;
    this.layoutResult = layoutResult;
    this.layoutRoot = layoutRoot;
    this.layoutShareSheet = layoutShareSheet;
    this.layoutTopBar = layoutTopBar;
    this.rvShare = rvShare;
    this.uploadView = uploadView;
    this.viewCredits = viewCredits;
    this.viewShareMask = viewShareMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCoupleSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoupleSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached on purpose: bind needs the layout's root, not the parent that inflate
    // would otherwise return.
    View root = inflater.inflate(R.layout.activity_ai_couple_save, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCoupleSaveBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the child that was missing.
    int id;
    // A break from anywhere in this block skips the constructor and falls through to the
    // exception. The lookup order sets which id is reported first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_more;
      FrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ShapeableImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_result;
      FrameLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      // This cast happens in the middle of the lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining ids are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_share_sheet;
      FrameLayout layoutShareSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareSheet == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      FrameLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.upload_view;
      AiCoupleUploadView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      id = R.id.view_credits;
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      id = R.id.view_share_mask;
      View viewShareMask = ViewBindings.findChildViewById(rootView, id);
      if (viewShareMask == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. rootView is cast again and passed both as
      // the root and as layoutRoot.
      return new ActivityAiCoupleSaveBinding((ConstraintLayout) rootView, btnBack, btnHome, btnMore, btnSave, btnShare, ivFemale, ivMale, ivResult, layoutBottom, layoutResult, layoutRoot, layoutShareSheet, layoutTopBar, rvShare, uploadView, viewCredits, viewShareMask);
    }
    // Maps the id that failed to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix joined to the resource name; the exception type is
    // NullPointerException, not a resource exception.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
