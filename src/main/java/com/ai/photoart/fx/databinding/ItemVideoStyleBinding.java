/*
 * Declares the binding for the video style item. It holds seven child views as public final
 * fields: a video player inside a card, a loading overlay with a progress bar and text, and two
 * image views. It also holds a bindable PhotoStyle. A subclass supplies setPhotoStyle, and
 * getPhotoStyle reads the same protected field. Every static inflate and bind overload funnels
 * into ViewDataBinding with the item_video_style layout, using DataBindingUtil's default component
 * when none is given.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

public abstract class ItemVideoStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ConstraintLayout lyLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @Bindable
  protected PhotoStyle mPhotoStyle;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged. The view arguments must already be
   * the inflated children, because the fields are final and set only here.
   */
  protected ItemVideoStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlag, ImageView ivPro, ConstraintLayout lyLoading, ProgressBar pbLoading,
      CustomTextView tvLoading, CardView videoContainer, ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlag = ivFlag;
    this.ivPro = ivPro;
    this.lyLoading = lyLoading;
    this.pbLoading = pbLoading;
    this.tvLoading = tvLoading;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  public abstract void setPhotoStyle(@Nullable PhotoStyle photoStyle);

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return mPhotoStyle;
  }

  @NonNull
  public static ItemVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root has no parent layout params until the
    // caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view; when attachToRoot is true, the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoStyleBinding>inflateInternal(inflater, R.layout.item_video_style, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoStyleBinding>inflateInternal(inflater, R.layout.item_video_style, null, false, component);
  }

  public static ItemVideoStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_video_style.
    return (ItemVideoStyleBinding)bind(component, view, R.layout.item_video_style);
  }
}
