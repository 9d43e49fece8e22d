/*
 * Abstract data-binding class for view_group_filter_land, exposing its eight views as final fields
 * and one bindable FilterGroupInfo. The generated subclass fills the fields from its mapped view
 * slots and implements setFilterGroupInfo. This class only keeps the value for getFilterGroupInfo
 * to return. Every inflate and bind overload ends in a ViewDataBinding helper with the same layout
 * id, and the shorter forms supply DataBindingUtil's default component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.filter.FilterGroupInfo;

public abstract class ViewGroupFilterLandBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final CardView itemsContainer;

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final CustomTextView downloadText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Written only by the subclass setter; it is null until a value is set, and getFilterGroupInfo
   * returns it unchanged.
   */
  @Bindable
  protected FilterGroupInfo mFilterGroupInfo;

  /**
   * The field names differ from the parameter names: btnDownload becomes downloadButton, ivBanner
   * becomes bannerImage, tvDes becomes descriptionText, tvDownload becomes downloadText and
   * tvTitle becomes titleText.
   */
  protected ViewGroupFilterLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnDownload, CardView itemsContainer, ShapeableImageView ivBanner,
      ConstraintLayout rootLayout, RecyclerView recyclerView, CustomTextView tvDes,
      CustomTextView tvDownload, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = btnDownload;
    this.itemsContainer = itemsContainer;
    this.bannerImage = ivBanner;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.descriptionText = tvDes;
    this.downloadText = tvDownload;
    this.titleText = tvTitle;
  }

  /**
   * Implemented by the subclass, which also reaches it through setVariable with variable id 1.
   */
  public abstract void setFilterGroupInfo(@Nullable FilterGroupInfo filterGroupInfo);

  @Nullable
  public FilterGroupInfo getFilterGroupInfo() {
    return mFilterGroupInfo;
  }

  @NonNull
  public static ViewGroupFilterLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGroupFilterLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the root has no parent layout params.
    return ViewDataBinding.<ViewGroupFilterLandBinding>inflateInternal(inflater, R.layout.view_group_filter_land, null, false, component);
  }

  @NonNull
  public static ViewGroupFilterLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGroupFilterLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root must be non-null so the inflated view has a parent to
    // join.
    return ViewDataBinding.<ViewGroupFilterLandBinding>inflateInternal(inflater, R.layout.view_group_filter_land, root, attachToRoot, component);
  }

  public static ViewGroupFilterLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGroupFilterLandBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_group_filter_land, since that is the layout id used to resolve
    // the binding class this cast expects.
    return (ViewGroupFilterLandBinding)bind(component, view, R.layout.view_group_filter_land);
  }
}
