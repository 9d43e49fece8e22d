/*
 * Declares the binding for the text-to-video style item: four child views as public final fields
 * set once by the constructor, and a bindable PhotoStyle whose setter a subclass supplies. Each
 * static inflate and bind overload ends in the ViewDataBinding helpers with the
 * item_text_to_video_style layout. Overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoeditor.fx.R;

public abstract class ItemTextToVideoStyleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final CardView lyRoot;

  @NonNull
  public final View viewStroke;

  /**
   * Read by getPhotoStyle and written by setPhotoStyle in a subclass; it is null until a style is
   * set.
   */
  @Bindable
  protected PhotoStyle mPhotoStyle;

  protected ItemTextToVideoStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, ImageView ivDone, CardView lyRoot, View viewStroke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivDone = ivDone;
    this.lyRoot = lyRoot;
    this.viewStroke = viewStroke;
  }

  public abstract void setPhotoStyle(@Nullable PhotoStyle photoStyle);

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return mPhotoStyle;
  }

  @NonNull
  public static ItemTextToVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent and attachToRoot false, so the caller
    // must add the root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextToVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextToVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated against root, which supplies layout params; with attachToRoot true
    // the view is also added to root.
    return ViewDataBinding.<ItemTextToVideoStyleBinding>inflateInternal(inflater, R.layout.item_text_to_video_style, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTextToVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTextToVideoStyleBinding>inflateInternal(inflater, R.layout.item_text_to_video_style, null, false, component);
  }

  public static ItemTextToVideoStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextToVideoStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_text_to_video_style; a view from another
    // layout fails it.
    return (ItemTextToVideoStyleBinding)bind(component, view, R.layout.item_text_to_video_style);
  }
}
