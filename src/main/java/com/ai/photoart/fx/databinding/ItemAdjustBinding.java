/*
 * Declares the data-binding holder for the adjust item layout: eight typed view references plus
 * one bindable PhotoEditorAdjustItem variable. Subclasses supply setItem. Every static factory
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.item_adjust, so the returned
 * object is whatever the data binding library creates for that layout, cast to this type. The
 * overloads without a component argument differ only in passing DataBindingUtil's default
 * component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.widget.CircleProgressView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemAdjustBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvSelect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final CustomTextView tvProgress;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvNameSelected;

  @Bindable
  protected PhotoEditorAdjustItem mItem;

  /**
   * Parameter names do not match field names: icon is stored as ivCover, ivIconBg as ivBackground,
   * progressBar as progressView, tvLevel as tvProgress, tvTitleNormal as tvName and tvTitleSelect
   * as tvNameSelected.
   */
  protected ItemAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvSelect, ImageView icon, ImageView ivIconBg, ConstraintLayout rootLayout,
      CircleProgressView progressBar, CustomTextView tvLevel, CustomTextView tvTitleNormal,
      CustomTextView tvTitleSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSelect = cvSelect;
    this.ivCover = icon;
    this.ivBackground = ivIconBg;
    this.rootLayout = rootLayout;
    this.progressView = progressBar;
    this.tvProgress = tvLevel;
    this.tvName = tvTitleNormal;
    this.tvNameSelected = tvTitleSelect;
  }

  /**
   * The concrete binding implements this. getItem returns whatever mItem last held, which is null
   * until an item is stored.
   */
  public abstract void setItem(@Nullable PhotoEditorAdjustItem item);

  @Nullable
  public PhotoEditorAdjustItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAdjustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdjustBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that is already inflated. The cast throws ClassCastException if the library
    // yields a different binding type for this view.
    return (ItemAdjustBinding)bind(bindingComponent, view, R.layout.item_adjust);
  }

  @Deprecated
  @NonNull
  public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemAdjustBinding)inflateInternal(inflater, R.layout.item_adjust, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot go straight to the library's inflation; root may be null when the view
    // is not being attached.
    return (ItemAdjustBinding)inflateInternal(inflater, R.layout.item_adjust, root, attachToRoot, bindingComponent);
  }
}
