/*
 * Holds final references to seven views of the small left-info banner layout and provides static
 * factories that create the binding. The component-less inflate and bind overloads forward to
 * their deprecated counterparts with DataBindingUtil.getDefaultComponent(). Those counterparts
 * either inflate R.layout.item_recommend_banner_left_info_small through
 * ViewDataBinding.inflateInternal or attach to a view that is already inflated. The concrete
 * instance comes from a subclass that fills the constructor's view parameters.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemRecommendBannerLeftInfoSmallBinding extends ViewDataBinding {
  /**
   * Like the other six view fields, this is final and assigned once in the constructor, so callers
   * may keep the reference for the binding's whole lifetime.
   */
  @NonNull
  public final ImageView btnTry;

  @NonNull
  public final ImageView ivFlagAi;

  @NonNull
  public final ImageView ivFlagNew;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views must arrive in parameter order,
   * because each is assigned to the field of the same name with no type or null check.
   */
  protected ItemRecommendBannerLeftInfoSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnTry,
      ImageView ivFlagAi,
      ImageView ivFlagNew,
      ImageView ivPic,
      TextView tvButton,
      CustomTextView tvIntro,
      CustomTextView tvTitle) {
    // The parent is initialised before the view fields are stored, so these fields are still unset
    // while the ViewDataBinding constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTry = btnTry;
    this.ivFlagAi = ivFlagAi;
    this.ivFlagNew = ivFlagNew;
    this.ivPic = ivPic;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRecommendBannerLeftInfoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerLeftInfoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view. When attachToRoot is true, the new
    // view is also added to root.
    return ViewDataBinding.<ItemRecommendBannerLeftInfoSmallBinding>inflateInternal(inflater, R.layout.item_recommend_banner_left_info_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendBannerLeftInfoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerLeftInfoSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<ItemRecommendBannerLeftInfoSmallBinding>inflateInternal(inflater, R.layout.item_recommend_banner_left_info_small, null, false, component);
  }

  public static ItemRecommendBannerLeftInfoSmallBinding bind(@NonNull View view) {
    // Binds an existing view, such as one inflated elsewhere, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBannerLeftInfoSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding produced for this view and layout id is an instance of
    // this class.
    return (ItemRecommendBannerLeftInfoSmallBinding)bind(component, view, R.layout.item_recommend_banner_left_info_small);
  }
}
