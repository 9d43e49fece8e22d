/*
 * Binds a simple zoom screen: a FrameLayout root holding one PhotoView. inflate loads the layout
 * and passes it to bind, which finds the image by id or throws a NullPointerException naming the
 * missing resource.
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
import com.luck.picture.lib.photoview.PhotoView;

public final class ActivityBasicPictureZoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final PhotoView resultImage;

  @NonNull
  public final FrameLayout rootContainer;

  /**
   * rootLayout and rootContainer always receive the same FrameLayout from bind.
   */
  private ActivityBasicPictureZoomBinding(@NonNull FrameLayout rootLayout,
      @NonNull PhotoView resultImage, @NonNull FrameLayout rootContainer) {
    this.rootLayout = rootLayout;
    this.resultImage = resultImage;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityBasicPictureZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicPictureZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself. addView does that when requested, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_basic_picture_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicPictureZoomBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means result_image was absent.
    missingId: {
      id = R.id.result_image;
      PhotoView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ActivityBasicPictureZoomBinding((FrameLayout) rootView, resultImage,
          rootContainer);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "") .concat(missingId));
  }
}
