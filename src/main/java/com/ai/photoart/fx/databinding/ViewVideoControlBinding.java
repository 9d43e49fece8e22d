/*
 * Binds the view_video_control layout: a FrameLayout root with three ImageView buttons, a SeekBar
 * and a CustomTextView, all found by id. inflate creates the tree and passes its root to bind,
 * which checks the five ids in field order and returns a binding only when every one resolves;
 * otherwise it throws an exception naming the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ViewVideoControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnVideoMute;

  @NonNull
  public final ImageView btnVideoPlay;

  @NonNull
  public final ImageView btnVideoPlayBig;

  @NonNull
  public final SeekBar pbVideoProgress;

  @NonNull
  public final CustomTextView tvVideoProgress;

  private ViewVideoControlBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnVideoMute,
      @NonNull ImageView btnVideoPlay, @NonNull ImageView btnVideoPlayBig,
      @NonNull SeekBar pbVideoProgress, @NonNull CustomTextView tvVideoProgress) {
    this.root = rootView;
    this.btnVideoMute = btnVideoMute;
    this.btnVideoPlay = btnVideoPlay;
    this.btnVideoPlayBig = btnVideoPlayBig;
    this.pbVideoProgress = pbVideoProgress;
    this.tvVideoProgress = tvVideoProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the three-argument form attaches the root on creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root; addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoControlBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // With five lookups, a layout lacking btn_video_play_big and tv_video_progress fails at the
    // third step with id equal to R.id.btn_video_play_big; the SeekBar and text view are never
    // searched.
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

      id = R.id.pb_video_progress;
      SeekBar pbVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoProgress == null) {
        break missingId;
      }

      id = R.id.tv_video_progress;
      CustomTextView tvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgress == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast requires the layout root to be a
      // FrameLayout.
      return new ViewVideoControlBinding((FrameLayout) rootView, btnVideoMute, btnVideoPlay,
          btnVideoPlayBig, pbVideoProgress, tvVideoProgress);
    }
    // Resolves the failed id to its resource name, which is appended to the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
