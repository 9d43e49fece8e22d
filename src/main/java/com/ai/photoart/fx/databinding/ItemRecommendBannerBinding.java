/*
 * Exposes the eight id-carrying views of the item_recommend_banner layout: two tag images, the
 * picture, the AI and new tag views, the button text and the intro and title texts. No data
 * variable is declared, so the class acts only as a typed view holder. The static inflate
 * overloads build the tree from R.layout.item_recommend_banner and bind wraps an existing one.
 * Component-free overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads
 * that take a component.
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

/**
 * Besides the image tags ivAiTag and ivNewTag, it also holds tagAi and tagNew typed as plain View.
 */
public abstract class ItemRecommendBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAiTag;

  @NonNull
  public final ImageView ivNewTag;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final View tagAi;

  @NonNull
  public final View tagNew;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Stores the eight views in argument order as final fields; the subclass must pass them in that
   * order.
   */
  protected ItemRecommendBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAiTag,
      ImageView ivNewTag,
      ImageView ivPic,
      View tagAi,
      View tagNew,
      TextView tvButton,
      CustomTextView tvIntro,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAiTag = ivAiTag;
    this.ivNewTag = ivNewTag;
    this.ivPic = ivPic;
    this.tagAi = tagAi;
    this.tagNew = tagNew;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRecommendBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemRecommendBannerBinding>inflateInternal(inflater, R.layout.item_recommend_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must place the returned root
    // view.
    return ViewDataBinding.<ItemRecommendBannerBinding>inflateInternal(inflater, R.layout.item_recommend_banner, null, false, component);
  }

  public static ItemRecommendBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view of R.layout.item_recommend_banner and casts it to this type.
    return (ItemRecommendBannerBinding)bind(component, view, R.layout.item_recommend_banner);
  }
}
