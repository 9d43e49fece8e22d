/*
 * Gives typed access to the credits, time and type text views of R.layout.item_credit_history and
 * holds one bindable CreditHistoryModel. The four-argument and two-argument inflate overloads
 * build the layout through ViewDataBinding.inflateInternal, and the shorter overloads only add
 * DataBindingUtil.getDefaultComponent(). bind returns the binding the library keeps for an already
 * inflated view of this layout. setItem is left to the concrete subclass.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemCreditHistoryBinding extends ViewDataBinding {
  /**
   * Typed as the project's CustomTextView, unlike the two plain TextView fields below.
   */
  @NonNull
  public final CustomTextView tvCredits;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Null until setItem stores a model; getItem only reads this field.
   */
  @Bindable
  protected CreditHistoryModel mItem;

  /**
   * Arguments must arrive in the order credits, time, type, the same order in which the subclass
   * passes its slots.
   */
  protected ItemCreditHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvCredits,
      TextView tvTime,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCredits = tvCredits;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  public abstract void setItem(@Nullable CreditHistoryModel item);

  @Nullable
  public CreditHistoryModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the new row. When attachToRoot is true, the row is also added to
    // root.
    return ViewDataBinding.<ItemCreditHistoryBinding>inflateInternal(inflater, R.layout.item_credit_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCreditHistoryBinding>inflateInternal(inflater, R.layout.item_credit_history, null, false, component);
  }

  public static ItemCreditHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreditHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.item_credit_history.
    return (ItemCreditHistoryBinding)bind(component, view, R.layout.item_credit_history);
  }
}
