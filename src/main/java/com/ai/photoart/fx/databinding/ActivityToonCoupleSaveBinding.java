/*
 * View binding for a layout rooted at a ConstraintLayout. The inflate overloads build the tree and
 * pass it to bind, which resolves twenty children by id in a fixed sequence. It stops at the first
 * one that is missing and reports its resource name in a NullPointerException. On success every
 * public field is non-null, and lyRoot is the root view cast to ConstraintLayout, the same object
 * getRoot returns.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.couple.view.ToonCoupleUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityToonCoupleSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnChangeOrigin;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final ShapeableImageView ivFirstOrigin;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ShapeableImageView ivSecondOrigin;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ConstraintLayout lyUpload;

  @NonNull
  public final CoordinatorLayout lyUploadMask;

  @NonNull
  public final ImageView photoView;

  /**
   * Public alias of rootView, filled from the constructor's root parameter rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvSelectFace;

  /**
   * Same custom view type as in the upload screen binding, so code written against it works with
   * either layout's instance.
   */
  @NonNull
  public final ToonCoupleUploadView viewUpload;

  /**
   * Parameters are positional, and several share a type: five ImageView, four ConstraintLayout,
   * three LinearLayout and two each of ShapeableImageView and CustomTextView. Swapping two of the
   * same type still compiles but wires the wrong view to a field.
   */
  private ActivityToonCoupleSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout btnChangeOrigin,
      @NonNull ImageView btnHome, @NonNull ImageView btnReport, @NonNull LinearLayout btnSave,
      @NonNull CreditView creditView, @NonNull ShapeableImageView ivFirstOrigin,
      @NonNull ImageView ivSave, @NonNull ShapeableImageView ivSecondOrigin,
      @NonNull LinearLayout lyBottom, @NonNull ConstraintLayout lyContainer,
      @NonNull CardView lyResult, @NonNull LinearLayout lyTitle, @NonNull ConstraintLayout lyUpload,
      @NonNull CoordinatorLayout lyUploadMask, @NonNull ImageView photoView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView shareRecyclerView,
      @NonNull CustomTextView tvSave, @NonNull CustomTextView tvSelectFace,
      @NonNull ToonCoupleUploadView viewUpload) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChangeOrigin = btnChangeOrigin;
    this.btnHome = btnHome;
    this.btnReport = btnReport;
    this.btnSave = btnSave;
    this.creditView = creditView;
    this.ivFirstOrigin = ivFirstOrigin;
    this.ivSave = ivSave;
    this.ivSecondOrigin = ivSecondOrigin;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyResult = lyResult;
    this.lyTitle = lyTitle;
    this.lyUpload = lyUpload;
    this.lyUploadMask = lyUploadMask;
    this.photoView = photoView;
    this.lyRoot = root;
    this.shareRecyclerView = shareRecyclerView;
    this.tvSave = tvSave;
    this.tvSelectFace = tvSelectFace;
    this.viewUpload = viewUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToonCoupleSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container decides the layout params of the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToonCoupleSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. It is added here only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_toon_couple_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToonCoupleSaveBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // Lookups run in the order written, and a break exits at the first null. For example, if
    // btn_report is missing, btn_back, btn_change_origin and btn_home succeed, id is left as
    // R.id.btn_report, and the sixteen later lookups never run.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_change_origin;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-id path.
      FrameLayout btnChangeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeOrigin == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.iv_first_origin;
      ShapeableImageView ivFirstOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstOrigin == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_second_origin;
      ShapeableImageView ivSecondOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondOrigin == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_result;
      CardView lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_upload;
      ConstraintLayout lyUpload = ViewBindings.findChildViewById(rootView, id);
      if (lyUpload == null) {
        break missingId;
      }

      id = R.id.ly_upload_mask;
      CoordinatorLayout lyUploadMask = ViewBindings.findChildViewById(rootView, id);
      if (lyUploadMask == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // This cast sits among the lookups but does not touch id. If the layout root is not a
      // ConstraintLayout, it throws ClassCastException, not the missing-id exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_face;
      CustomTextView tvSelectFace = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFace == null) {
        break missingId;
      }

      id = R.id.view_upload;
      ToonCoupleUploadView viewUpload = ViewBindings.findChildViewById(rootView, id);
      if (viewUpload == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter list exactly. rootView is
      // cast again here and passed alongside root, so both fields get the same view.
      return new ActivityToonCoupleSaveBinding((ConstraintLayout) rootView, btnBack, btnChangeOrigin,
          btnHome, btnReport, btnSave, creditView, ivFirstOrigin, ivSave, ivSecondOrigin, lyBottom,
          lyContainer, lyResult, lyTitle, lyUpload, lyUploadMask, photoView, root,
          shareRecyclerView, tvSave, tvSelectFace, viewUpload);
    }
    // Converts the numeric id to its resource name, so the exception message ends with the name of
    // the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
