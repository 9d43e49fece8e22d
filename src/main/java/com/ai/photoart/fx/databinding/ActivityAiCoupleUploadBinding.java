/*
 * Binds the couple upload screen, which holds a back button, a top bar, an upload view, a video
 * view and a credit view. bind looks up five children by id in order and uses the root itself as
 * layoutRoot. A missing child stops binding with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

public final class ActivityAiCoupleUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Always the same object as rootView. bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutTopBar;

  @NonNull
  public final AiCoupleUploadView uploadView;

  /**
   * Typed as ExoPlayerVideoView, so the view with this id must be that class, or the cast in bind
   * fails.
   */
  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final CreditView viewCredits;

  private ActivityAiCoupleUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull LinearLayout layoutRoot, @NonNull FrameLayout layoutTopBar, @NonNull AiCoupleUploadView uploadView, @NonNull ExoPlayerVideoView videoView, @NonNull CreditView viewCredits) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutRoot = layoutRoot;
    this.layoutTopBar = layoutTopBar;
    this.uploadView = uploadView;
    this.videoView = videoView;
    this.viewCredits = viewCredits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated with no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_ai_couple_upload, parent, false);
    // parent must be non-null when attaching, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCoupleUploadBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so that, after a break, the error can name it.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The cast runs after the btnBack lookup. If the root is not a LinearLayout,
      // ClassCastException is thrown before the remaining lookups.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layout_top_bar;
      FrameLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.upload_view;
      AiCoupleUploadView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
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

      // Reached only when all five lookups succeed. rootView and layoutRoot refer to the same
      // view.
      return new ActivityAiCoupleUploadBinding((LinearLayout) rootView, btnBack, layoutRoot, layoutTopBar, uploadView, videoView, viewCredits);
    }
    // Resource name of the first missing id; it is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
