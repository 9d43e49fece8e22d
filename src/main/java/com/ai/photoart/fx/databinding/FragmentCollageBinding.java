/*
 * Gives typed access to the fragment_collage layout: its RelativeLayout root, a FrameLayout and an
 * ImageCollageView. inflate hands the inflated root to bind, which looks up both children by id
 * and builds the binding, or throws naming the first absent id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.view.ImageCollageView;

public final class FragmentCollageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutCollage;

  /**
   * Bound from R.id.imageCollageView, whose id name differs from the field name.
   */
  @NonNull
  public final ImageCollageView imageCollage;

  private FragmentCollageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutCollage, @NonNull ImageCollageView imageCollage) {
    this.rootView = rootView;
    this.frameLayoutCollage = frameLayoutCollage;
    this.imageCollage = imageCollage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collage, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before imageCollageView, so if both are absent only frameLayout_Collage is named
      // in the exception.
      id = R.id.frameLayout_Collage;
      FrameLayout frameLayoutCollage = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutCollage == null) {
        break missingId;
      }

      id = R.id.imageCollageView;
      ImageCollageView imageCollage = ViewBindings.findChildViewById(rootView, id);
      if (imageCollage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after
      // both lookups succeed.
      return new FragmentCollageBinding((RelativeLayout) rootView, frameLayoutCollage,
          imageCollage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder.decode result followed by the resource name of the id left
    // in id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
