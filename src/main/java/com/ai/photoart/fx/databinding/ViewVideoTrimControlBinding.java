/*
 * Wraps an inflated trim-control layout and exposes its mute button, small and big play buttons
 * and progress text as typed fields. Both inflate overloads end in bind, which looks up each child
 * by id once and fails fast if any child is missing. The views are held, so later access needs no
 * findViewById.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

/**
 * Each public field is final and non-null after construction, because the constructor is only
 * reached from bind once all four lookups succeed.
 */
public final class ViewVideoTrimControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView playBigButton;

  @NonNull
  public final CustomTextView progressText;

  private ViewVideoTrimControlBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnVideoMute, @NonNull ImageView btnVideoPlay,
      @NonNull ImageView btnVideoPlayBig, @NonNull CustomTextView tvVideoProgress) {
    this.rootView = rootView;
    this.muteButton = btnVideoMute;
    this.playButton = btnVideoPlay;
    this.playBigButton = btnVideoPlayBig;
    this.progressText = tvVideoProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoTrimControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoTrimControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attachToRoot is false
    // so that attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.view_video_trim_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or just-attached root alike, since child lookup only searches
    // under root.
    return bind(root);
  }

  @NonNull
  public static ViewVideoTrimControlBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.btn_video_mute;
      ImageView btnVideoMute = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoMute == null) {
        break missingId;
      }

      id = R.id.btn_video_play;
      ImageView btnVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlay == null) {
        break missingId;
      }

      id = R.id.btn_video_play_big;
      ImageView btnVideoPlayBig = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlayBig == null) {
        break missingId;
      }

      id = R.id.tv_video_progress;
      CustomTextView tvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ViewVideoTrimControlBinding((FrameLayout) rootView, btnVideoMute, btnVideoPlay,
          btnVideoPlayBig, tvVideoProgress);
    }
    // The resource name of the last id tried is added to the exception message, so the message
    // says which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
