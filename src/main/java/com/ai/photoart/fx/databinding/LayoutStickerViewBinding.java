/*
 * Wraps the sticker-view layout: a FrameLayout root holding two FrameLayout children,
 * composeContainer and handleContainer. inflate builds the tree detached, adds it to the parent if
 * asked, and then calls bind. bind finds both children by id and throws at once if either is
 * absent, so an instance always has both references set.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class LayoutStickerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout composeContainer;

  @NonNull
  public final FrameLayout handleContainer;

  private LayoutStickerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout composeContainer, @NonNull FrameLayout handleContainer) {
    this.rootView = rootView;
    this.composeContainer = composeContainer;
    this.handleContainer = handleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so the parent supplies layout params only; addView does
    // the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sticker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id then holds that missing id for the message below.
    missingId: {
      id = R.id.compose_container;
      // If a view under this id has another class, this assignment throws ClassCastException,
      // because the generic return type is checked only here.
      FrameLayout composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = R.id.handle_container;
      FrameLayout handleContainer = ViewBindings.findChildViewById(rootView, id);
      if (handleContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched, so the top element of the layout must itself be a
      // FrameLayout.
      return new LayoutStickerViewBinding((FrameLayout) rootView, composeContainer,
          handleContainer);
    }
    // The thrown message ends with the resource name of the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
