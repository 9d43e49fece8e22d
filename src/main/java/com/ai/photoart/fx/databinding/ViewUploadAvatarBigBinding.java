/*
 * Binds the view_upload_avatar_big layout. inflate builds the tree, and bind finds the one
 * ShapeableImageView under R.id.iv_avatar below the FrameLayout root. A missing avatar view makes
 * bind throw a NullPointerException carrying the id's resource name instead of returning a
 * binding.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewUploadAvatarBigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once from bind and never null, since bind throws before construction when iv_avatar is
   * absent.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  private ViewUploadAvatarBigBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadAvatarBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadAvatarBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root is returned, not the parent. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_upload_avatar_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. Any other root type throws a ClassCastException after
   * iv_avatar is found.
   */
  @NonNull
  public static ViewUploadAvatarBigBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ViewUploadAvatarBigBinding((FrameLayout) rootView, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder result followed by the full package:type/entry name of
    // iv_avatar.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
