/*
 * Gives the Faceme generation screen typed access to twenty-one descendants of its FrameLayout
 * root, plus the root itself under the name layoutRoot. inflate produces the view tree and defers
 * to bind. bind resolves each id in order and throws for the first that is absent, so every public
 * field of a returned binding is non-null. The fields are final and stay fixed to the tree that
 * was bound.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityFacemeGenerateBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; layoutRoot holds this same reference.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnChangeFace;

  @NonNull
  public final ImageView btnCustomSwap;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final ImageView btnRetry;

  @NonNull
  public final CardView cardAdPrompt;

  @NonNull
  public final ImageView ivChangeFace;

  @NonNull
  public final ShapeableImageView ivFace;

  @NonNull
  public final FrameLayout layoutActions;

  @NonNull
  public final FrameLayout layoutAdPrompt;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutCountdown;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final FrameLayout layoutNextStyles;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutTitleBar;

  @NonNull
  public final RecyclerView rvNextStyles;

  @NonNull
  public final RecyclerView rvStyles;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvCountdown;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Called only from bind, once all lookups have succeeded.
   */
  private ActivityFacemeGenerateBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnCancel, @NonNull ImageView btnChangeFace, @NonNull ImageView btnCustomSwap, @NonNull CustomButtonView btnGenerate, @NonNull ImageView btnRetry, @NonNull CardView cardAdPrompt, @NonNull ImageView ivChangeFace, @NonNull ShapeableImageView ivFace, @NonNull FrameLayout layoutActions, @NonNull FrameLayout layoutAdPrompt, @NonNull FrameLayout layoutContent, @NonNull FrameLayout layoutCountdown, @NonNull FrameLayout layoutLoading, @NonNull FrameLayout layoutNextStyles, @NonNull FrameLayout layoutRoot, @NonNull FrameLayout layoutTitleBar, @NonNull RecyclerView rvNextStyles, @NonNull RecyclerView rvStyles, @NonNull NestedScrollView scrollView, @NonNull CustomTextView tvCountdown, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnChangeFace = btnChangeFace;
    this.btnCustomSwap = btnCustomSwap;
    this.btnGenerate = btnGenerate;
    this.btnRetry = btnRetry;
    this.cardAdPrompt = cardAdPrompt;
    this.ivChangeFace = ivChangeFace;
    this.ivFace = ivFace;
    this.layoutActions = layoutActions;
    this.layoutAdPrompt = layoutAdPrompt;
    this.layoutContent = layoutContent;
    this.layoutCountdown = layoutCountdown;
    this.layoutLoading = layoutLoading;
    this.layoutNextStyles = layoutNextStyles;
    this.layoutRoot = layoutRoot;
    this.layoutTitleBar = layoutTitleBar;
    this.rvNextStyles = rvNextStyles;
    this.rvStyles = rvStyles;
    this.scrollView = scrollView;
    this.tvCountdown = tvCountdown;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the view is left unattached, and with no parent
   * the root's own layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityFacemeGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacemeGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's FrameLayout root rather than the
    // parent. Attachment, if asked for, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_faceme_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacemeGenerateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it names the failing view if the labeled block is left early.
    int id;
    // Each miss breaks to the error path, and reaching the return means every view was found. If
    // both btn_retry and tv_upgrade are missing, only btn_retry is reported, because it is looked
    // up first.
    missingId: {
      id = R.id.btn_back;
      // Searches only the descendants of rootView; null means no descendant has this id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_face;
      ImageView btnChangeFace = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFace == null) {
        break missingId;
      }

      id = R.id.btn_custom_swap;
      ImageView btnCustomSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomSwap == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      ImageView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.card_ad_prompt;
      CardView cardAdPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cardAdPrompt == null) {
        break missingId;
      }

      id = R.id.iv_change_face;
      ImageView ivChangeFace = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeFace == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ShapeableImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      FrameLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_ad_prompt;
      FrameLayout layoutAdPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdPrompt == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      FrameLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_next_styles;
      FrameLayout layoutNextStyles = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextStyles == null) {
        break missingId;
      }

      // layoutRoot is the root cast to FrameLayout and needs no null check. A root of another type
      // throws ClassCastException here, before the remaining lookups run.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.layout_title_bar;
      FrameLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_next_styles;
      RecyclerView rvNextStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvNextStyles == null) {
        break missingId;
      }

      id = R.id.rv_styles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CustomTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Returns a binding whose root and layoutRoot are the same view.
      return new ActivityFacemeGenerateBinding((FrameLayout) rootView, btnBack, btnCancel, btnChangeFace, btnCustomSwap, btnGenerate, btnRetry, cardAdPrompt, ivChangeFace, ivFace, layoutActions, layoutAdPrompt, layoutContent, layoutCountdown, layoutLoading, layoutNextStyles, layoutRoot, layoutTitleBar, rvNextStyles, rvStyles, scrollView, tvCountdown, tvUpgrade);
    }
    // Names the missing view; for example, the name ends in id/tv_countdown if that text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name at the end of its message.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
