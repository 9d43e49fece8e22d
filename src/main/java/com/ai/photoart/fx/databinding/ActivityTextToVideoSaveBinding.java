/*
 * Binds the views of the activity_text_to_video_save layout to typed, non-null fields for an
 * activity that uses them. The inflate overloads inflate that layout and hand its root to bind.
 * bind looks up sixteen children by id, one after another, and builds the binding only if every
 * lookup succeeds; it also stores the root twice, as rootView and layoutRoot. The first child
 * found missing ends the lookups, and bind then throws a NullPointerException naming that child's
 * resource. getRoot returns the ConstraintLayout root, which the caller sets as its content or
 * adds to a container.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.ai.photoeditor.fx.R;

public final class ActivityTextToVideoSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCopyPrompt;

  @NonNull
  public final CreditView btnCredits;

  @NonNull
  public final ImageView btnExport;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutTitleBar;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvCreditCost;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvPromptLabel;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Only bind calls this, after every lookup has produced a view, which is why each parameter can
   * be marked non-null.
   */
  private ActivityTextToVideoSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnCopyPrompt, @NonNull CreditView btnCredits, @NonNull ImageView btnExport, @NonNull CustomButtonView btnGenerate, @NonNull ImageView btnHome, @NonNull FrameLayout btnMore, @NonNull RelativeLayout layoutBottom, @NonNull ConstraintLayout layoutRoot, @NonNull FrameLayout layoutTitleBar, @NonNull FrameLayout layoutVideo, @NonNull RecyclerView rvShare, @NonNull TextView tvCreditCost, @NonNull TextView tvPrompt, @NonNull TextView tvPromptLabel, @NonNull VideoControlView videoControlView, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyPrompt = btnCopyPrompt;
    this.btnCredits = btnCredits;
    this.btnExport = btnExport;
    this.btnGenerate = btnGenerate;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.layoutBottom = layoutBottom;
    this.layoutRoot = layoutRoot;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutVideo = layoutVideo;
    this.rvShare = rvShare;
    this.tvCreditCost = tvCreditCost;
    this.tvPrompt = tvPrompt;
    this.tvPromptLabel = tvPromptLabel;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextToVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller attaches the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextToVideoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout root, which bind needs;
    // when attachToParent is true the root is added to parent afterwards, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.activity_text_to_video_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextToVideoSaveBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit; id always holds the most recent id
    // tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById returns the view cast to the declared type; if the view with this id is
      // not an ImageView, the assignment throws ClassCastException rather than breaking out of the
      // block.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy_prompt;
      ImageView btnCopyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPrompt == null) {
        break missingId;
      }

      id = R.id.btn_credits;
      // Same lookup for the app's own CreditView; the view with id btn_credits must be a
      // CreditView or a subclass of it.
      CreditView btnCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnCredits == null) {
        break missingId;
      }

      id = R.id.btn_export;
      ImageView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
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

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it adds no check; the cast requires the layout's
      // root to be a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_title_bar;
      FrameLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.layout_video;
      FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_credit_cost;
      TextView tvCreditCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCost == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt_label;
      TextView tvPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptLabel == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The constructor receives the views in the same order in which the fields are declared;
      // rootView and layoutRoot both get the root.
      return new ActivityTextToVideoSaveBinding((ConstraintLayout) rootView, btnClose, btnCopyPrompt, btnCredits, btnExport, btnGenerate, btnHome, btnMore, layoutBottom, layoutRoot, layoutTitleBar, layoutVideo, rvShare, tvCreditCost, tvPrompt, tvPromptLabel, videoControlView, videoView);
    }
    // Only reached through a break, with id set to the missing view's id; the resource name is
    // appended to the message so the failure points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
