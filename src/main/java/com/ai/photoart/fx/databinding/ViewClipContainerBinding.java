/*
 * Holds references to the children of the R.layout.view_clip_container tree, whose root is a
 * LinearLayout. The children are a ClipFrameContainerView, a FrameLayout, and four views typed
 * only as View. Inflate overloads create the tree and pass it to bind, and bind may also be
 * applied to an existing root. bind finds each child by id in a fixed order and constructs the
 * instance only after all six are found. Otherwise it throws with the name of the first absent id,
 * so a constructed instance never has a null field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.ClipFrameContainerView;
import com.ai.photoeditor.fx.R;

public final class ViewClipContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClipFrameContainerView clipFrameContainer;

  /**
   * clipPlayProgress, endHandle, selectionFrame and startHandle are typed as plain View, so any
   * View subclass with the matching id satisfies the lookup.
   */
  @NonNull
  public final View clipPlayProgress;

  @NonNull
  public final View endHandle;

  /**
   * The only field typed as FrameLayout. A view with this id of another type fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout playProgressContainer;

  @NonNull
  public final View selectionFrame;

  @NonNull
  public final View startHandle;

  /**
   * The constructor is private and stores its arguments as given, relying on bind's checks for the
   * non-null guarantee.
   */
  private ViewClipContainerBinding(@NonNull LinearLayout rootView, @NonNull ClipFrameContainerView clipFrameContainer, @NonNull View clipPlayProgress, @NonNull View endHandle, @NonNull FrameLayout playProgressContainer, @NonNull View selectionFrame, @NonNull View startHandle) {
    this.rootView = rootView;
    this.clipFrameContainer = clipFrameContainer;
    this.clipPlayProgress = clipPlayProgress;
    this.endHandle = endHandle;
    this.playProgressContainer = playProgressContainer;
    this.selectionFrame = selectionFrame;
    this.startHandle = startHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClipContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClipContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params. The
    // explicit addView then attaches it only on request, and a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.view_clip_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClipContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing, clip_frame_container is
      // reported before the others.
      id = R.id.clip_frame_container;
      ClipFrameContainerView clipFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipFrameContainer == null) {
        break missingId;
      }

      id = R.id.clip_play_progress;
      View clipPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (clipPlayProgress == null) {
        break missingId;
      }

      id = R.id.end_handle;
      View endHandle = ViewBindings.findChildViewById(rootView, id);
      if (endHandle == null) {
        break missingId;
      }

      id = R.id.play_progress_container;
      FrameLayout playProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (playProgressContainer == null) {
        break missingId;
      }

      id = R.id.selection_frame;
      View selectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectionFrame == null) {
        break missingId;
      }

      id = R.id.start_handle;
      View startHandle = ViewBindings.findChildViewById(rootView, id);
      if (startHandle == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ViewClipContainerBinding((LinearLayout) rootView, clipFrameContainer, clipPlayProgress, endHandle, playProgressContainer, selectionFrame, startHandle);
    }
    // For example, with the first three ids found and play_progress_container missing, id is
    // R.id.play_progress_container. Its full resource name is appended to the StringDecoder.decode
    // result to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
