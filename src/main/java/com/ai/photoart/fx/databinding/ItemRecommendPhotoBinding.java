/*
 * Declares the view handles and the PhotoStyle item of the item_recommend_photo layout, and offers
 * the static ways to get a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the non-deprecated ones pass
 * DataBindingUtil.getDefaultComponent() as the component. The bind overloads wrap a view already
 * inflated from that layout instead of inflating a new one. A subclass supplies the four views
 * through the protected constructor and implements setItem.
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
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemRecommendPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final FrameLayout layoutItem;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Written only by the subclass's setItem; getItem returns the last stored value, or null before
   * any call.
   */
  @Bindable
  protected PhotoStyle mItem;

  protected ItemRecommendPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlag,
      ImageView ivPreview,
      FrameLayout layoutItem,
      CustomTextView tvTitle) {
    // The views must already have been found in the inflated tree; each is stored once in a final
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlag = ivFlag;
    this.ivPreview = ivPreview;
    this.layoutItem = layoutItem;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable PhotoStyle item);

  @Nullable
  public PhotoStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRecommendPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendPhotoBinding>inflateInternal(inflater, R.layout.item_recommend_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not added to any container,
    // so the caller must attach it.
    return ViewDataBinding.<ItemRecommendPhotoBinding>inflateInternal(inflater, R.layout.item_recommend_photo, null, false, component);
  }

  public static ItemRecommendPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendPhotoBinding)bind(component, view, R.layout.item_recommend_photo);
  }
}
