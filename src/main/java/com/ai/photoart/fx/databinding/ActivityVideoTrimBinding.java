/*
 * Binds the views of the activity_video_trim layout to typed, non-null fields for the screen that
 * uses them. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * twelve children by id in order and builds the binding only when every one is present. If a child
 * is missing, the lookups stop and bind throws a NullPointerException with that child's resource
 * name. getRoot returns the ConstraintLayout root, which the caller sets as its content or adds to
 * a container. Several fields use the app's own widget types, so each of those ids must map to a
 * view of that type or a subclass.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.ClipContainerView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoTrimControlView;
import com.ai.photoeditor.fx.R;

public final class ActivityVideoTrimBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; this binding has no separate public field for the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnCharge;

  @NonNull
  public final ImageView btnExport;

  @NonNull
  public final ClipContainerView clipFrameContainer;

  @NonNull
  public final ProgressBar layoutProgress;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final VideoTrimControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final CreditView viewCredits;

  /**
   * Private; only bind builds an instance, after all twelve lookups succeed, so no field is ever
   * null.
   */
  private ActivityVideoTrimBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnCancel, @NonNull ImageView btnCharge, @NonNull ImageView btnExport, @NonNull ClipContainerView clipFrameContainer, @NonNull ProgressBar layoutProgress, @NonNull FrameLayout layoutVideo, @NonNull TextView tvCost, @NonNull TextView tvProgress, @NonNull VideoTrimControlView videoControlView, @NonNull ExoPlayerVideoView videoView, @NonNull CreditView viewCredits) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnCharge = btnCharge;
    this.btnExport = btnExport;
    this.clipFrameContainer = clipFrameContainer;
    this.layoutProgress = layoutProgress;
    this.layoutVideo = layoutVideo;
    this.tvCost = tvCost;
    this.tvProgress = tvProgress;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
    this.viewCredits = viewCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout root bind expects;
    // when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_video_trim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks to the error path below with id still set to that view's
    // id; for example, a missing tv_cost leaves id as R.id.tv_cost.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_charge;
      ImageView btnCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnCharge == null) {
        break missingId;
      }

      id = R.id.btn_export;
      ImageView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.clip_frame_container;
      // The view with id clip_frame_container must be a ClipContainerView or a subclass; another
      // type makes the assignment throw ClassCastException.
      ClipContainerView clipFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipFrameContainer == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      // Despite the field's name, the view with id layout_progress must be a ProgressBar, not a
      // layout container.
      ProgressBar layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_video;
      FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      // The video_control_view id must refer to a VideoTrimControlView here; a different control
      // type fails the cast.
      VideoTrimControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_credits;
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to ConstraintLayout and passed
      // as rootView only.
      return new ActivityVideoTrimBinding((ConstraintLayout) rootView, btnBack, btnCancel, btnCharge, btnExport, clipFrameContainer, layoutProgress, layoutVideo, tvCost, tvProgress, videoControlView, videoView, viewCredits);
    }
    // Runs only after a break; the resource name of the failed id is appended to the message so
    // the failure names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
