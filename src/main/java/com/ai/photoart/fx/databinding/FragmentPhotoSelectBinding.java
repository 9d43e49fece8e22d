/*
 * Declares the typed views of the photo selection layout on top of ViewDataBinding, leaving
 * construction to a concrete subclass that receives each view already found. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's resource id, and every bind
 * overload ends in ViewDataBinding.bind with the same id. The overloads without a component
 * argument supply DataBindingUtil's default component. No bindable variables are declared, so the
 * class adds only view fields; one of them, layoutPermission, is itself a binding wrapping an
 * included layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class FragmentPhotoSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAlbum;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnManageAccess;

  @NonNull
  public final ImageView btnTips;

  @NonNull
  public final ImageView ivAlbumArrow;

  @NonNull
  public final ImageView ivSwitchPortrait;

  @NonNull
  public final FrameLayout layoutAlbums;

  @NonNull
  public final FrameLayout layoutLimitedTip;

  @NonNull
  public final FrameLayout layoutNoPermission;

  /**
   * A nested binding, not a View: the included layout's own views are reached through it.
   */
  @NonNull
  public final ItemAlbumPermissionBinding layoutPermission;

  @NonNull
  public final FrameLayout layoutPortraitSwitch;

  @NonNull
  public final FrameLayout layoutRecent;

  @NonNull
  public final FrameLayout layoutTips;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
   * ViewDataBinding together with the component and root.
   */
  protected FragmentPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAlbum,
      ImageView btnBack,
      ImageView btnManageAccess,
      ImageView btnTips,
      ImageView ivAlbumArrow,
      ImageView ivSwitchPortrait,
      FrameLayout layoutAlbums,
      FrameLayout layoutLimitedTip,
      FrameLayout layoutNoPermission,
      ItemAlbumPermissionBinding layoutPermission,
      FrameLayout layoutPortraitSwitch,
      FrameLayout layoutRecent,
      FrameLayout layoutTips,
      RecyclerView rvAlbums,
      RecyclerView rvMedia,
      RecyclerView rvPreview,
      RecyclerView rvRecent,
      TextView tvAlbumName,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlbum = btnAlbum;
    this.btnBack = btnBack;
    this.btnManageAccess = btnManageAccess;
    this.btnTips = btnTips;
    this.ivAlbumArrow = ivAlbumArrow;
    this.ivSwitchPortrait = ivSwitchPortrait;
    this.layoutAlbums = layoutAlbums;
    this.layoutLimitedTip = layoutLimitedTip;
    this.layoutNoPermission = layoutNoPermission;
    this.layoutPermission = layoutPermission;
    this.layoutPortraitSwitch = layoutPortraitSwitch;
    this.layoutRecent = layoutRecent;
    this.layoutTips = layoutTips;
    this.rvAlbums = rvAlbums;
    this.rvMedia = rvMedia;
    this.rvPreview = rvPreview;
    this.rvRecent = rvRecent;
    this.tvAlbumName = tvAlbumName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers of this path need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<FragmentPhotoSelectBinding>inflateInternal(inflater, R.layout.fragment_photo_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached.
    return ViewDataBinding.<FragmentPhotoSelectBinding>inflateInternal(inflater, R.layout.fragment_photo_select, null, false, component);
  }

  public static FragmentPhotoSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view using this layout's id and casts the result to this
    // class.
    return (FragmentPhotoSelectBinding)bind(component, view, R.layout.fragment_photo_select);
  }
}
