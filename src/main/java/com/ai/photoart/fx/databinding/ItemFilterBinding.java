/*
 * Declares the binding for the filter list item layout: six view references plus one bindable
 * FilterInfo variable, whose setter a subclass supplies. Every static inflate and bind overload
 * narrows to ViewDataBinding.inflateInternal or the base bind with the item_filter layout id. The
 * overloads that take no component fill in DataBindingUtil's default component.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.filter.FilterInfo;

public abstract class ItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvImg;

  @NonNull
  public final CardView viewSelected;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivStroke;

  @NonNull
  public final CustomTextView tvLevel;

  @NonNull
  public final CustomTextView tvName;

  @Bindable
  protected FilterInfo mFilterInfo;

  /**
   * Parameters arrive in the order the subclass reads them from its bindings array. Their names
   * follow the layout ids, while the fields use other names: flSelect is stored as viewSelected,
   * ivImg as ivIcon, tvFilterLevel as tvLevel and tvTitle as tvName.
   */
  protected ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImg, CardView flSelect, ImageView ivImg, ShapeableImageView ivStroke,
      CustomTextView tvFilterLevel, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImg = cvImg;
    this.viewSelected = flSelect;
    this.ivIcon = ivImg;
    this.ivStroke = ivStroke;
    this.tvLevel = tvFilterLevel;
    this.tvName = tvTitle;
  }

  /**
   * Implemented by the subclass. getFilterInfo returns whatever was last stored through it, or
   * null before any call.
   */
  public abstract void setFilterInfo(@Nullable FilterInfo filterInfo);

  @Nullable
  public FilterInfo getFilterInfo() {
    return mFilterInfo;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. attachToRoot is handed to the library inflation, which attaches the new
    // view to root itself instead of this class adding it.
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, null, false, component);
  }

  @Deprecated
  public static ItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from item_filter. The library's general binding result is cast
    // down to this type.
    return (ItemFilterBinding)bind(component, view, R.layout.item_filter);
  }
}
