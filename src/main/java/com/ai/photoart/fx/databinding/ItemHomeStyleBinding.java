/*
 * Declares the binding for the home style item layout: eight view references and two bindable
 * variables, a PhotoStyle and a DisplayableStyle item, each with a setter a subclass supplies. The
 * getters return the stored values, or null until a setter runs. Every static inflate and bind
 * overload hands the item_home_style layout id to the library, filling in DataBindingUtil's
 * default component when none is given.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemHomeStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvStyleId;

  @NonNull
  public final ImageView ivFlag;

  @Bindable
  protected PhotoStyle mPhotoStyle;

  @Bindable
  protected DisplayableStyle mItem;

  /**
   * Parameters follow the layout ids while two fields are renamed: layoutContent is stored as
   * contentContainer and tvName as tvTitle. The other six keep their names.
   */
  protected ItemHomeStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ShapeableImageView ivAvatar, ImageView ivArrow,
      ConstraintLayout layoutContent, CustomTextView tvName, CardView cardView, TextView tvStyleId,
      ImageView ivFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivAvatar = ivAvatar;
    this.ivArrow = ivArrow;
    this.contentContainer = layoutContent;
    this.tvTitle = tvName;
    this.cardView = cardView;
    this.tvStyleId = tvStyleId;
    this.ivFlag = ivFlag;
  }

  /**
   * Implemented by the subclass. getPhotoStyle returns the last value stored here.
   */
  public abstract void setPhotoStyle(@Nullable PhotoStyle photoStyle);

  /**
   * Implemented by the subclass. This variable is separate from the PhotoStyle one, and getItem
   * returns the last value stored here.
   */
  public abstract void setItem(@Nullable DisplayableStyle item);

  @Nullable
  public DisplayableStyle getItem() {
    return mItem;
  }

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return mPhotoStyle;
  }

  @NonNull
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true, the library attaches the inflated view to root.
    return ViewDataBinding.<ItemHomeStyleBinding>inflateInternal(inflater, R.layout.item_home_style, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated detached and takes no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemHomeStyleBinding>inflateInternal(inflater, R.layout.item_home_style, null, false, component);
  }

  @Deprecated
  public static ItemHomeStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from item_home_style. The library's general result is cast down
    // to this type.
    return (ItemHomeStyleBinding)bind(component, view, R.layout.item_home_style);
  }
}
