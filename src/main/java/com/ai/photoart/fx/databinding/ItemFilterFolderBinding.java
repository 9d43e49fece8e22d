/*
 * Declares the binding for the filter-group item layout: six view references and one bindable
 * FilterGroupInfo variable, whose setter a subclass supplies. Every static inflate or bind
 * overload passes the item_filter_folder layout id to the library. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.filter.FilterGroupInfo;

public abstract class ItemFilterFolderBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvImg;

  @NonNull
  public final CardView viewDownloading;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final CustomTextView tvName;

  @Bindable
  protected FilterGroupInfo mFilterGroupInfo;

  /**
   * Parameter names follow the layout ids while the fields differ: cvLoading becomes
   * viewDownloading, ivImg becomes ivIcon, ivPro becomes ivVip, tvTitle becomes tvName, and
   * tvFlag, typed as an ImageView, becomes ivFlag.
   */
  protected ItemFilterFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImg, CardView cvLoading, ImageView ivImg, ImageView ivPro, ImageView tvFlag,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImg = cvImg;
    this.viewDownloading = cvLoading;
    this.ivIcon = ivImg;
    this.ivVip = ivPro;
    this.ivFlag = tvFlag;
    this.tvName = tvTitle;
  }

  /**
   * Implemented by the subclass. getFilterGroupInfo returns the last value stored, or null before
   * any call.
   */
  public abstract void setFilterGroupInfo(@Nullable FilterGroupInfo filterGroupInfo);

  @Nullable
  public FilterGroupInfo getFilterGroupInfo() {
    return mFilterGroupInfo;
  }

  @NonNull
  public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFilterFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the library adds the inflated view to root.
    // Otherwise root may be null.
    return ViewDataBinding.<ItemFilterFolderBinding>inflateInternal(inflater, R.layout.item_filter_folder, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated detached.
    return ViewDataBinding.<ItemFilterFolderBinding>inflateInternal(inflater, R.layout.item_filter_folder, null, false, component);
  }

  @Deprecated
  public static ItemFilterFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from item_filter_folder. The library's general result is cast
    // down to this type.
    return (ItemFilterFolderBinding)bind(component, view, R.layout.item_filter_folder);
  }
}
