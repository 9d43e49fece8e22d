/*
 * Turns the video selection layout into an object with typed references to its views, including a
 * nested binding for an included permission layout. The inflate overloads build the tree and pass
 * the root to bind. bind looks up twelve ids in order, wraps the included layout's root in
 * ItemAlbumPermissionBinding, and throws NullPointerException naming the first id not found. When
 * every view is found, the private constructor stores them all.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class FragmentVideoSelectBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout albumListContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCamTips;

  /**
   * A binding for the included layout rather than a View; the included views are reached through
   * its fields.
   */
  @NonNull
  public final ItemAlbumPermissionBinding includePermission;

  @NonNull
  public final ImageView ivAlbumArrow;

  @NonNull
  public final FrameLayout layoutAlbumTitle;

  @NonNull
  public final FrameLayout layoutPartialPermission;

  @NonNull
  public final FrameLayout layoutPermission;

  @NonNull
  public final FrameLayout layoutTips;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final TextView tvAlbumTitle;

  private FragmentVideoSelectBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout albumListContainer, @NonNull ImageView btnBack, @NonNull ImageView btnCamTips, @NonNull ItemAlbumPermissionBinding includePermission, @NonNull ImageView ivAlbumArrow, @NonNull FrameLayout layoutAlbumTitle, @NonNull FrameLayout layoutPartialPermission, @NonNull FrameLayout layoutPermission, @NonNull FrameLayout layoutTips, @NonNull RecyclerView rvAlbums, @NonNull RecyclerView rvMedia, @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.albumListContainer = albumListContainer;
    this.btnBack = btnBack;
    this.btnCamTips = btnCamTips;
    this.includePermission = includePermission;
    this.ivAlbumArrow = ivAlbumArrow;
    this.layoutAlbumTitle = layoutAlbumTitle;
    this.layoutPartialPermission = layoutPartialPermission;
    this.layoutPermission = layoutPermission;
    this.layoutTips = layoutTips;
    this.rvAlbums = rvAlbums;
    this.rvMedia = rvMedia;
    this.tvAlbumTitle = tvAlbumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind gets this layout's root; attachment, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSelectBinding bind(@NonNull View rootView) {
    // id keeps the id being searched so the error below can name it.
    int id;
    missingId: {
      id = R.id.album_list_container;
      FrameLayout albumListContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumListContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cam_tips;
      ImageView btnCamTips = ViewBindings.findChildViewById(rootView, id);
      if (btnCamTips == null) {
        break missingId;
      }

      id = R.id.include_permission;
      // Found as a plain View first, so a missing include breaks out like any other view.
      View includePermission = ViewBindings.findChildViewById(rootView, id);
      if (includePermission == null) {
        break missingId;
      }
      // Wraps the included root before the remaining lookups run; the constructor stores this
      // binding object, not the View.
      ItemAlbumPermissionBinding binding_includePermission = ItemAlbumPermissionBinding.bind(includePermission);

      id = R.id.iv_album_arrow;
      ImageView ivAlbumArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumArrow == null) {
        break missingId;
      }

      id = R.id.layout_album_title;
      FrameLayout layoutAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumTitle == null) {
        break missingId;
      }

      id = R.id.layout_partial_permission;
      FrameLayout layoutPartialPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartialPermission == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      FrameLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      FrameLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.rv_albums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbums == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new FragmentVideoSelectBinding((LinearLayout) rootView, albumListContainer, btnBack, btnCamTips, binding_includePermission, ivAlbumArrow, layoutAlbumTitle, layoutPartialPermission, layoutPermission, layoutTips, rvAlbums, rvMedia, tvAlbumTitle);
    }
    // For example, if rv_albums is absent, the nine lookups before it succeed, id is
    // R.id.rv_albums, and the name ends in id/rv_albums.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
