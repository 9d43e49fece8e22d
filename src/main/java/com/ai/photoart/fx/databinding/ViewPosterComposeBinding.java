/*
 * Wraps the view_poster_compose layout: inflate builds the view tree and hands its root to bind,
 * which finds the two FrameLayout containers and two ImageViews by id and stores them, with the
 * FrameLayout root, in final fields. The constructor is private, so each instance comes from bind
 * with all four child views present.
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

public final class ViewPosterComposeBinding implements ViewBinding {
  /**
   * bind casts rootView to FrameLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout decorateContainer;

  @NonNull
  public final FrameLayout maskContainer;

  @NonNull
  public final ImageView viewBackground;

  @NonNull
  public final ImageView viewForeground;

  private ViewPosterComposeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout decorateContainer, @NonNull FrameLayout maskContainer,
      @NonNull ImageView viewBackground, @NonNull ImageView viewForeground) {
    this.root = rootView;
    this.decorateContainer = decorateContainer;
    this.maskContainer = maskContainer;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPosterComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater build the root's layout params from it
    // and still return the root, not the parent; attaching follows by hand.
    View root = inflater.inflate(R.layout.view_poster_compose, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterComposeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of the labeled block and skips the remaining lookups; finding all
    // four returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.decorate_container;
      FrameLayout decorateContainer = ViewBindings.findChildViewById(rootView, id);
      if (decorateContainer == null) {
        break missingId;
      }

      id = R.id.mask_container;
      FrameLayout maskContainer = ViewBindings.findChildViewById(rootView, id);
      if (maskContainer == null) {
        break missingId;
      }

      id = R.id.view_background;
      ImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      ImageView viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      return new ViewPosterComposeBinding((FrameLayout) rootView, decorateContainer,
          maskContainer, viewBackground, viewForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
