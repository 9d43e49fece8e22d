/*
 * Declares typed references to the nine views of the item_template_record layout and a bindable
 * CustomTemplateRecord, plus the static factories for the binding. setTemplateRecord is abstract,
 * and getTemplateRecord returns the protected field the subclass fills. The inflate overloads end
 * in ViewDataBinding.inflateInternal, and the bind overloads end in ViewDataBinding.bind with
 * R.layout.item_template_record, so the library chooses the concrete binding and calls the
 * protected constructor. Calls without a component forward DataBindingUtil.getDefaultComponent().
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemTemplateRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutProcessing;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvStatus;

  @Bindable
  protected CustomTemplateRecord mTemplateRecord;

  /**
   * The order of these views is the contract with the subclass. Same-typed neighbours such as the
   * three ImageViews, the LinearLayouts or the two CustomTextViews would compile if swapped but
   * bind the wrong views.
   */
  protected ItemTemplateRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, ImageView ivCover, ImageView ivStatus, LinearLayout layoutProcessing,
      LinearLayout layoutInfo, ConstraintLayout lyRoot, LinearLayout layoutStatus,
      CustomTextView tvDuration, CustomTextView tvStatus) {
    // _localFieldCount is passed straight to ViewDataBinding for its observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
    this.layoutProcessing = layoutProcessing;
    this.layoutInfo = layoutInfo;
    this.lyRoot = lyRoot;
    this.layoutStatus = layoutStatus;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
  }

  public abstract void setTemplateRecord(@Nullable CustomTemplateRecord templateRecord);

  @Nullable
  public CustomTemplateRecord getTemplateRecord() {
    return mTemplateRecord;
  }

  @NonNull
  public static ItemTemplateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component forwarded here is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateRecordBinding>inflateInternal(inflater, R.layout.item_template_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ItemTemplateRecordBinding>inflateInternal(inflater, R.layout.item_template_record, null, false, component);
  }

  public static ItemTemplateRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's root having been inflated from item_template_record.
    return (ItemTemplateRecordBinding)bind(component, view, R.layout.item_template_record);
  }
}
