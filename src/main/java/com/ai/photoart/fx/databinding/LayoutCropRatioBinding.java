/*
 * Gives typed access to the five views of layout_crop_ratio: an overlay view, the ratio icon and
 * text, and two constraint layouts, one the frame and one the root. Static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal. The bind overloads wrap a view
 * already inflated from it. Both use DataBindingUtil's default component when none is given. The
 * layout has no variables, so the binding only holds views.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class LayoutCropRatioBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View selector;

  @NonNull
  public final ImageView ratioIcon;

  @NonNull
  public final ConstraintLayout ratioFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView ratioText;

  /**
   * The overlayView argument is stored in selector. Subclasses must pass arguments in this order,
   * because the two ConstraintLayout parameters share a type and swapping them would still
   * compile.
   */
  protected LayoutCropRatioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlayView, ImageView ratioIcon, ConstraintLayout ratioFrame, ConstraintLayout rootLayout,
      CustomTextView ratioText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selector = overlayView;
    this.ratioIcon = ratioIcon;
    this.ratioFrame = ratioFrame;
    this.rootLayout = rootLayout;
    this.ratioText = ratioText;
  }

  @NonNull
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent and attachToRoot false, the view takes the parent's layout params without being
   * added to it.
   */
  @NonNull
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCropRatioBinding>inflateInternal(inflater, R.layout.layout_crop_ratio, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCropRatioBinding>inflateInternal(inflater, R.layout.layout_crop_ratio, null, false, component);
  }

  /**
   * The view must come from layout_crop_ratio, because bind resolves it by that layout id.
   */
  public static LayoutCropRatioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCropRatioBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCropRatioBinding)bind(component, view, R.layout.layout_crop_ratio);
  }
}
