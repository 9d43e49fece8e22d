/*
 * Wraps the image collage layout, which has a FrameLayout root, in a holder with typed references
 * to its collage frame, background image and round image layout. Both inflate overloads inflate
 * R.layout.image_collage and pass the view to bind. bind resolves each child by id in a fixed
 * order and stops at the first one that is absent. The root view fills both rootView and the
 * container field, so getRoot() and container return the same object.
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
import com.ai.photoeditor.fx.R;
import com.velritia.collage.view.imagezoom.TRoundImageViewLayout;

public final class ImageCollageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout CollageLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final TRoundImageViewLayout troundimageviewlayout;

  private ImageCollageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout CollageLayout,
      @NonNull FrameLayout container, @NonNull ImageView imageBackground,
      @NonNull TRoundImageViewLayout troundimageviewlayout) {
    this.rootView = rootView;
    this.CollageLayout = CollageLayout;
    this.container = container;
    this.imageBackground = imageBackground;
    this.troundimageviewlayout = troundimageviewlayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCollageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root as the inflated
    // FrameLayout instead of the parent.
    View root = inflater.inflate(R.layout.image_collage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCollageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CollageLayout;
      FrameLayout CollageLayout = ViewBindings.findChildViewById(rootView, id);
      if (CollageLayout == null) {
        break missingId;
      }

      // container is not looked up by id. It is the root view cast, so a root that is not a
      // FrameLayout throws ClassCastException here, before the remaining lookups run.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.troundimageviewlayout;
      TRoundImageViewLayout troundimageviewlayout = ViewBindings.findChildViewById(rootView, id);
      if (troundimageviewlayout == null) {
        break missingId;
      }

      return new ImageCollageBinding((FrameLayout) rootView, CollageLayout, container,
          imageBackground, troundimageviewlayout);
    }
    // id still holds the last id tried. For example, if troundimageviewlayout is absent, the
    // message ends with that entry's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
