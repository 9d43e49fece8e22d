/*
 * Gives typed access to the views of the activity_basic_video_zoom layout: a close button, a video
 * container frame and an ExoPlayerVideoView, plus the root FrameLayout. inflate builds the layout
 * and hands its root to bind. bind looks up each child by id and fails fast with a
 * NullPointerException that names the first id it cannot find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

public final class ActivityBasicVideoZoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * This is the same object as the root view. bind casts the root rather than searching for a
   * child with its own id.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private ActivityBasicVideoZoomBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull FrameLayout rootFrame, @NonNull FrameLayout videoLayout,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rootFrame = rootFrame;
    // The constructor parameter is named after the layout id video_layout but is stored under the
    // name videoContainer.
    this.videoContainer = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicVideoZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicVideoZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterward, so bind always receives the layout
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_basic_video_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicVideoZoomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id,
    // so the code after the block reports the first missing view.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityBasicVideoZoomBinding((FrameLayout) rootView, closeButton, rootFrame, videoLayout,
          videoView);
    }
    // Turns the numeric id into its resource name and appends it to the exception message. For
    // example, a missing video view gives a name ending in video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
