/*
 * Gives typed access to the credit, flag, image and pro image views and the CardView of
 * R.layout.item_gallery_style, and holds one bindable DisplayableStyle. The inflate overloads
 * build the layout through ViewDataBinding.inflateInternal, and the shorter forms use
 * DataBindingUtil.getDefaultComponent(). bind returns the library's binding for an existing view
 * of this layout. setStyle is abstract, so what storing a style does depends on the concrete
 * binding class.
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

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoeditor.fx.R;

public abstract class ItemGalleryStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCredit;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPro;

  /**
   * lyRoot is typed as CardView, so the view behind it must be a CardView.
   */
  @NonNull
  public final CardView lyRoot;

  /**
   * Null until setStyle stores a value; getStyle returns it unchanged.
   */
  @Bindable
  protected DisplayableStyle mStyle;

  /**
   * The five views must be passed in this exact order: credit, flag, image, pro, then the card.
   */
  protected ItemGalleryStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCredit, ImageView ivFlag, ImageView ivImg, ImageView ivPro, CardView lyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCredit = ivCredit;
    this.ivFlag = ivFlag;
    this.ivImg = ivImg;
    this.ivPro = ivPro;
    this.lyRoot = lyRoot;
  }

  public abstract void setStyle(@Nullable DisplayableStyle style);

  @Nullable
  public DisplayableStyle getStyle() {
    return mStyle;
  }

  @NonNull
  public static ItemGalleryStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGalleryStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only serves to resolve
    // layout params.
    return ViewDataBinding.<ItemGalleryStyleBinding>inflateInternal(inflater, R.layout.item_gallery_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGalleryStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGalleryStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached row without parent layout params.
    return ViewDataBinding.<ItemGalleryStyleBinding>inflateInternal(inflater, R.layout.item_gallery_style, null, false, component);
  }

  public static ItemGalleryStyleBinding bind(@NonNull View view) {
    // Delegates with the default component, as the other short overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGalleryStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.item_gallery_style.
    return (ItemGalleryStyleBinding)bind(component, view, R.layout.item_gallery_style);
  }
}
