/*
 * Binds the item_album_permission layout to typed fields. inflate builds the tree and passes its
 * root to bind. bind finds five views below the FrameLayout root: a CustomTextView button, a
 * manage-access image, a permission row and two CustomTextView texts. It hands them to the private
 * constructor only when all five exist. Otherwise it throws a NullPointerException naming the
 * first missing id in lookup order.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class ItemAlbumPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * In this layout btn_allow is a CustomTextView. The camera permission binding looks up the same
   * id as a LinearLayout, so each binding must be used with its own layout.
   */
  @NonNull
  public final CustomTextView btnAllow;

  @NonNull
  public final ImageView ivManageAccess;

  @NonNull
  public final LinearLayout lyPermission;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Called only from bind after every lookup succeeded, so all five fields hold real views.
   */
  private ItemAlbumPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView btnAllow, @NonNull ImageView ivManageAccess,
      @NonNull LinearLayout lyPermission,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivManageAccess = ivManageAccess;
    this.lyPermission = lyPermission;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the inflated root. attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_album_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. A view found under one of these ids but of another class fails
   * the generic cast with a ClassCastException.
   */
  @NonNull
  public static ItemAlbumPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by name.
    int id;
    // id holds the last id tried, so a break reports the first absent view among btn_allow,
    // iv_manage_access, ly_permission, tv_content and tv_title, checked in that order.
    missingId: {
      id = R.id.btn_allow;
      CustomTextView btnAllow = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAlbumPermissionBinding((FrameLayout) rootView, btnAllow, ivManageAccess,
          lyPermission, tvContent, tvTitle);
    }
    // The message appends the full package:type/entry resource name of the missing id to the
    // StringDecoder result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
