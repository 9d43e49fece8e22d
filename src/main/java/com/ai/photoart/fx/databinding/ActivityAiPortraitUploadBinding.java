/*
 * Binds the portrait-upload screen. Its views cover a title bar, a preview card, three face
 * images, an upload button, a style list, a bottom sheet with its mask, a generate button and
 * credit indicators. bind looks up twenty-two children by id in declaration order and assigns the
 * root itself to layoutRoot. The lookups stop at the first absent child and throw a
 * NullPointerException naming it. Both inflate overloads feed the inflated root into bind, so
 * every binding carries all twenty-three view references.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityAiPortraitUploadBinding implements ViewBinding {
  /**
   * Exposed through getRoot and identical to layoutRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomBar;

  /**
   * bottomSheet is a ConstraintLayout inside this screen, separate from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * btnAction is a TextView, and btnUpload below is a LinearLayout. The field names do not fix the
   * widget class; the types declared here do.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final LinearLayout btnUpload;

  @NonNull
  public final CardView cardPreview;

  @NonNull
  public final ImageView ivCreditCost;

  /**
   * The three face images are separate fields rather than a list, so any code that iterates them
   * must name each one.
   */
  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ShapeableImageView ivFace3;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivUploadTip;

  @NonNull
  public final FrameLayout layoutBottomPanel;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * Not found by id: bind assigns the cast root view here.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutTitleBar;

  @NonNull
  public final RecyclerView rvStyles;

  @NonNull
  public final TextView tvFaceTip;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CreditView viewCredits;

  @NonNull
  public final View viewSheetMask;

  /**
   * Receives the root plus twenty-two looked-up children and layoutRoot. All are stored once and
   * never reassigned.
   */
  private ActivityAiPortraitUploadBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomBar, @NonNull ConstraintLayout bottomSheet, @NonNull TextView btnAction, @NonNull ImageView btnBack, @NonNull CustomButtonView btnGenerate, @NonNull LinearLayout btnUpload, @NonNull CardView cardPreview, @NonNull ImageView ivCreditCost, @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivFace3, @NonNull ImageView ivPreview, @NonNull ImageView ivPro, @NonNull ImageView ivUploadTip, @NonNull FrameLayout layoutBottomPanel, @NonNull FrameLayout layoutContent, @NonNull ConstraintLayout layoutRoot, @NonNull FrameLayout layoutTitleBar, @NonNull RecyclerView rvStyles, @NonNull TextView tvFaceTip, @NonNull CustomTextView tvTitle, @NonNull CreditView viewCredits, @NonNull View viewSheetMask) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomSheet = bottomSheet;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnGenerate = btnGenerate;
    this.btnUpload = btnUpload;
    this.cardPreview = cardPreview;
    this.ivCreditCost = ivCreditCost;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivFace3 = ivFace3;
    this.ivPreview = ivPreview;
    this.ivPro = ivPro;
    this.ivUploadTip = ivUploadTip;
    this.layoutBottomPanel = layoutBottomPanel;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.layoutTitleBar = layoutTitleBar;
    this.rvStyles = rvStyles;
    this.tvFaceTip = tvFaceTip;
    this.tvTitle = tvTitle;
    this.viewCredits = viewCredits;
    this.viewSheetMask = viewSheetMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPortraitUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPortraitUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. attachToRoot is false so the layout's own root is
    // returned and given to bind.
    View root = inflater.inflate(R.layout.activity_ai_portrait_upload, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPortraitUploadBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the message names the child that was missing.
    int id;
    // The block exits early at the first null lookup. With both bottom_bar and view_sheet_mask
    // missing, bottom_bar is the id reported.
    missingId: {
      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      // Assigning the generic lookup result to CustomButtonView inserts a cast. A view of another
      // class with this id throws ClassCastException rather than breaking out.
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      LinearLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.card_preview;
      CardView cardPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreview == null) {
        break missingId;
      }

      id = R.id.iv_credit_cost;
      ImageView ivCreditCost = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditCost == null) {
        break missingId;
      }

      id = R.id.iv_face_1;
      ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace1 == null) {
        break missingId;
      }

      id = R.id.iv_face_2;
      ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace2 == null) {
        break missingId;
      }

      id = R.id.iv_face_3;
      ShapeableImageView ivFace3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace3 == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_upload_tip;
      ImageView ivUploadTip = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadTip == null) {
        break missingId;
      }

      id = R.id.layout_bottom_panel;
      FrameLayout layoutBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomPanel == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Cast mid-sequence: a root that is not a ConstraintLayout fails here, after the first
      // sixteen lookups and before the rest.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_title_bar;
      FrameLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_styles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      id = R.id.tv_face_tip;
      TextView tvFaceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_credits;
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      id = R.id.view_sheet_mask;
      View viewSheetMask = ViewBindings.findChildViewById(rootView, id);
      if (viewSheetMask == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. rootView is passed both as the root and
      // as layoutRoot.
      return new ActivityAiPortraitUploadBinding((ConstraintLayout) rootView, bottomBar, bottomSheet, btnAction, btnBack, btnGenerate, btnUpload, cardPreview, ivCreditCost, ivFace1, ivFace2, ivFace3, ivPreview, ivPro, ivUploadTip, layoutBottomPanel, layoutContent, layoutRoot, layoutTitleBar, rvStyles, tvFaceTip, tvTitle, viewCredits, viewSheetMask);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix with the resource name appended.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
