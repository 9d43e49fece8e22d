/*
 * Declares the binding for the font item layout: four view references and one bindable
 * TextFontInfo variable, whose setter a subclass supplies. Every static inflate and bind overload
 * routes to the library with the item_font layout id, using DataBindingUtil's default component
 * when none is given.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

public abstract class ItemFontBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ShapeableImageView viewSelected;

  @NonNull
  public final FrameLayout viewDownloading;

  @NonNull
  public final CustomTextView tvPreview;

  @Bindable
  protected TextFontInfo mTextFontInfo;

  /**
   * Names follow the layout ids and are stored under other names: ivFont as ivPreview,
   * ivSelectedStroke as viewSelected, lyDownloading as viewDownloading and tvFont as tvPreview.
   */
  protected ItemFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFont, ShapeableImageView ivSelectedStroke, FrameLayout lyDownloading,
      CustomTextView tvFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivFont;
    this.viewSelected = ivSelectedStroke;
    this.viewDownloading = lyDownloading;
    this.tvPreview = tvFont;
  }

  /**
   * Implemented by the subclass. getTextFontInfo returns the last value stored, or null before any
   * call.
   */
  public abstract void setTextFontInfo(@Nullable TextFontInfo textFontInfo);

  @Nullable
  public TextFontInfo getTextFontInfo() {
    return mTextFontInfo;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true, the library attaches the new view to root.
    return ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated detached.
    return ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, null, false, component);
  }

  @Deprecated
  public static ItemFontBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from item_font. The library's general result is cast down to
    // this type.
    return (ItemFontBinding)bind(component, view, R.layout.item_font);
  }
}
