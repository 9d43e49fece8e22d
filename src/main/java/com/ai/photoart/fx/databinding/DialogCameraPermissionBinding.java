/*
 * Gives typed access to the dialog_camera_permission layout: a FrameLayout root and three required
 * child views. inflate creates the tree and bind checks the three ids in order. The binding is
 * built only if every id is found; otherwise an exception names the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class DialogCameraPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAllow;

  @NonNull
  public final ImageView ivManageAccess;

  @NonNull
  public final LinearLayout lyPermission;

  /**
   * Private and positional. Argument order must match bind's call.
   */
  private DialogCameraPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAllow, @NonNull ImageView ivManageAccess,
      @NonNull LinearLayout lyPermission) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivManageAccess = ivManageAccess;
    this.lyPermission = lyPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for bind. A non-null
    // attachToParent case needs a parent for addView.
    View root = inflater.inflate(R.layout.dialog_camera_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Checked in order btn_allow, iv_manage_access, ly_permission; the first null stops the
    // search.
    missingId: {
      id = R.id.btn_allow;
      LinearLayout btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.iv_manage_access;
      ImageView ivManageAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivManageAccess == null) {
        break missingId;
      }

      id = R.id.ly_permission;
      LinearLayout lyPermission = ViewBindings.findChildViewById(rootView, id);
      if (lyPermission == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogCameraPermissionBinding((FrameLayout) rootView, btnAllow, ivManageAccess,
          lyPermission);
    }
    // id still holds the lookup that failed, so the message ends with its full resource name, such
    // as package:id/ly_permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
