/*
 * Holds typed references to the nine views of the item_result_style layout and one bindable
 * PhotoStyle value, and offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the layout id and a binding component. Every bind overload ends in ViewDataBinding.bind in the
 * same way. Overloads that take no component use DataBindingUtil's default one. The concrete
 * subclass fills the view fields and implements setPhotoStyle, so callers get an instance only
 * through these factories.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.AnimatedShapeImageView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemResultStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AnimatedShapeImageView loadingIcon;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final ShapeableImageView strokeImage;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final CustomTextView flagText;

  /**
   * The PhotoStyle the layout reads. It is protected so the subclass setter can write it, and
   * getPhotoStyle returns it unchanged, so it stays null until a style is set.
   */
  @Bindable
  protected PhotoStyle mPhotoStyle;

  /**
   * Receives views already looked up by the subclass and stores each one once in a final field, so
   * the references stay fixed for the life of the binding. The local field count goes to the base
   * class, which uses it to size its tracking of observable fields.
   */
  protected ItemResultStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView doneIcon, ShapeableImageView imageView, AnimatedShapeImageView loadingIcon,
      ImageView proIcon, ShapeableImageView strokeImage, FrameLayout loadingLayout,
      ConstraintLayout rootLayout, LinearLayout uploadLayout, CustomTextView flagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneIcon = doneIcon;
    this.imageView = imageView;
    this.loadingIcon = loadingIcon;
    this.proIcon = proIcon;
    this.strokeImage = strokeImage;
    this.loadingLayout = loadingLayout;
    this.rootLayout = rootLayout;
    this.uploadLayout = uploadLayout;
    this.flagText = flagText;
  }

  /**
   * Stores the style this item shows; the concrete binding implements it.
   */
  public abstract void setPhotoStyle(@Nullable PhotoStyle photoStyle);

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return mPhotoStyle;
  }

  /**
   * Inflates with no parent, so the returned root has no layout params from a container until it
   * is added to one.
   */
  @NonNull
  public static ItemResultStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inside an adapter, pass the parent with attachToRoot false. The layout params then come from
   * the parent while the adapter still attaches the view itself.
   */
  @NonNull
  public static ItemResultStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResultStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemResultStyleBinding>inflateInternal(inflater, R.layout.item_result_style, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemResultStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemResultStyleBinding>inflateInternal(inflater, R.layout.item_result_style, null, false, component);
  }

  /**
   * The view must come from item_result_style, because the lookup is keyed on that layout id.
   */
  public static ItemResultStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResultStyleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemResultStyleBinding)bind(component, view, R.layout.item_result_style);
  }
}
