/*
 * View binding for view_collage_frame_scroll_view, whose root FrameLayout holds a RecyclerView.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, and
 * then hands it to bind. bind looks up the child by id and throws if it is absent.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ViewCollageFrameScrollViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView styleRecyclerView;

  private ViewCollageFrameScrollViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView styleRecyclerView) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.styleRecyclerView = styleRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollageFrameScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollageFrameScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here gives the root the parent's layout params without adding it twice; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_collage_frame_scroll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollageFrameScrollViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the frame container, so rootView and frameContainer refer to the same
      // FrameLayout; a root of any other type fails this cast with ClassCastException.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.style_recycle_view;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      return new ViewCollageFrameScrollViewBinding(frameContainer, frameContainer,
          styleRecyclerView);
    }
    // Reached only when the lookup returned null; the message ends with the full resource name of
    // the id that was being looked up.
    throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
  }
}
