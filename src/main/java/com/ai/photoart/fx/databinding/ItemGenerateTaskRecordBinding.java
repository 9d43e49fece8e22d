/*
 * Gives typed access to the nine views of R.layout.item_generate_task_record and holds one
 * bindable GenerateTaskRecord. The views cover an image, a processing overlay with its text, a
 * failed overlay with an error icon and text, and a video duration box with its label, all inside
 * the lyItem frame. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the forms without a component add
 * DataBindingUtil.getDefaultComponent(). bind returns the binding for an already inflated view,
 * and setItem is left to the concrete subclass.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemGenerateTaskRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout lyFailed;

  /**
   * lyItem may be the row's root view rather than a child, depending on which slot the subclass
   * passes.
   */
  @NonNull
  public final FrameLayout lyItem;

  @NonNull
  public final FrameLayout lyProcessing;

  @NonNull
  public final FrameLayout lyVideoDuration;

  /**
   * tvDuration is the project's CustomTextView, while tvFailed and tvProcessing are plain
   * TextViews.
   */
  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvProcessing;

  /**
   * Null until setItem stores a record; getItem only reads it.
   */
  @Bindable
  protected GenerateTaskRecord mItem;

  /**
   * The nine views must arrive in this declared order; swapping two of the same type would compile
   * but bind the wrong view.
   */
  protected ItemGenerateTaskRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivError,
      ImageView ivImage,
      FrameLayout lyFailed,
      FrameLayout lyItem,
      FrameLayout lyProcessing,
      FrameLayout lyVideoDuration,
      CustomTextView tvDuration,
      TextView tvFailed,
      TextView tvProcessing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivError = ivError;
    this.ivImage = ivImage;
    this.lyFailed = lyFailed;
    this.lyItem = lyItem;
    this.lyProcessing = lyProcessing;
    this.lyVideoDuration = lyVideoDuration;
    this.tvDuration = tvDuration;
    this.tvFailed = tvFailed;
    this.tvProcessing = tvProcessing;
  }

  public abstract void setItem(@Nullable GenerateTaskRecord item);

  @Nullable
  public GenerateTaskRecord getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemGenerateTaskRecordBinding>inflateInternal(inflater, R.layout.item_generate_task_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the row detached.
    return ViewDataBinding.<ItemGenerateTaskRecordBinding>inflateInternal(inflater, R.layout.item_generate_task_record, null, false, component);
  }

  public static ItemGenerateTaskRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGenerateTaskRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.item_generate_task_record.
    return (ItemGenerateTaskRecordBinding)bind(component, view, R.layout.item_generate_task_record);
  }
}
