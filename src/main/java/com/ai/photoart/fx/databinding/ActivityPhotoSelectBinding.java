/*
 * Declares the typed view fields of the photo-selection layout for the data-binding library, as an
 * abstract ViewDataBinding that a concrete subclass fills in. Inflation and binding go through
 * ViewDataBinding and DataBindingUtil rather than manual view lookups. The non-deprecated inflate
 * and bind overloads fetch DataBindingUtil's default component and forward to the deprecated
 * overloads that take a component explicitly. The layout is always R.layout.activity_photo_select,
 * and the cast results assume that the library's mapper returns a subclass of this type for it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ActivityPhotoSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnManagePermission;

  /**
   * A nested binding for an included layout, not a plain view, so its own child fields are reached
   * through it.
   */
  @NonNull
  public final ItemAlbumPermissionBinding includePermission;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamTips;

  @NonNull
  public final ImageView ivSwitchPortrait;

  @NonNull
  public final FrameLayout layoutAlbums;

  @NonNull
  public final RelativeLayout layoutBottom;

  /**
   * A separate container kept alongside the nested permission binding; callers decide which of the
   * two to show.
   */
  @NonNull
  public final FrameLayout layoutNoPermission;

  @NonNull
  public final FrameLayout layoutRecentFaces;

  @NonNull
  public final FrameLayout layoutSwitchPortrait;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvRecentFaces;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Protected, so only subclasses construct it; _localFieldCount tells ViewDataBinding how many
   * observable fields to track, and the subclass passes 0 because the layout has no bound
   * variables.
   */
  protected ActivityPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnManagePermission,
      ItemAlbumPermissionBinding includePermission,
      ImageView ivArrow,
      ImageView ivBack,
      ImageView ivCamTips,
      ImageView ivSwitchPortrait,
      FrameLayout layoutAlbums,
      RelativeLayout layoutBottom,
      FrameLayout layoutNoPermission,
      FrameLayout layoutRecentFaces,
      FrameLayout layoutSwitchPortrait,
      FrameLayout layoutTitle,
      RecyclerView rvAlbums,
      RecyclerView rvMedia,
      RecyclerView rvPhotos,
      RecyclerView rvRecentFaces,
      TextView tvAlbumName,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManagePermission = btnManagePermission;
    this.includePermission = includePermission;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivCamTips = ivCamTips;
    this.ivSwitchPortrait = ivSwitchPortrait;
    this.layoutAlbums = layoutAlbums;
    this.layoutBottom = layoutBottom;
    this.layoutNoPermission = layoutNoPermission;
    this.layoutRecentFaces = layoutRecentFaces;
    this.layoutSwitchPortrait = layoutSwitchPortrait;
    this.layoutTitle = layoutTitle;
    this.rvAlbums = rvAlbums;
    this.rvMedia = rvMedia;
    this.rvPhotos = rvPhotos;
    this.rvRecentFaces = rvRecentFaces;
    this.tvAlbumName = tvAlbumName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one; attachToRoot is
    // passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it through the library's mapper; the explicit
    // type argument fixes the generic return type for the caller.
    return ViewDataBinding.<ActivityPhotoSelectBinding>inflateInternal(inflater, R.layout.activity_photo_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached variant: the component-taking overload below passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params until the caller attaches it.
    return ViewDataBinding.<ActivityPhotoSelectBinding>inflateInternal(inflater, R.layout.activity_photo_select, null, false, component);
  }

  /**
   * For a view tree inflated elsewhere, such as by setContentView; uses the default component like
   * the inflate overloads.
   */
  public static ActivityPhotoSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class registered for this layout id and builds it
    // over the given view; the cast fails if the mapper returns some other type.
    return (ActivityPhotoSelectBinding)bind(component, view, R.layout.activity_photo_select);
  }
}
