/*
 * View binding for view_frame_item, a LinearLayout root holding an icon, an inner container and a
 * CollageTemplateView. bind looks up the three children in a fixed order, and the local id always
 * holds the id of the latest lookup, so when one child is missing the thrown exception names
 * exactly that view. inflate builds the view detached, attaches it only on request, and then binds
 * it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.view.compose.frames.CollageTemplateView;

public final class ViewFrameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout lyContainer;

  @NonNull
  public final CollageTemplateView tempView;

  private ViewFrameItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout lyContainer, @NonNull CollageTemplateView tempView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lyContainer = lyContainer;
    this.tempView = tempView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFrameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; the view is added below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_frame_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFrameItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run icon, container, template, and the first missing one stops the rest; with
      // no ly_container, for example, the error names ly_container and temp_view is never checked.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ly_container;
      LinearLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.temp_view;
      CollageTemplateView tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewFrameItemBinding((LinearLayout) rootView, ivIcon, lyContainer, tempView);
    }
    // Joins the decoded prefix with getResourceName for the id held when the labelled block was
    // left.
    throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
  }
}
