/*
 * Declares the handles for a subscription item in the billing screen: the discount tip frame, item
 * frame, discount, tip, original price, period and price labels, and the ProductDetail it shows.
 * Every inflate overload ends in inflateInternal with item_billing_subs. The two-argument forms
 * add the default component, and the parentless forms pass null and false. The bind overloads cast
 * an existing view's binding to this type. The subclass implements setItem, and getItem reads
 * mItem.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemBillingSubsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutDiscountTip;

  @NonNull
  public final FrameLayout layoutItem;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountTip;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final CustomTextView tvPrice;

  /**
   * Holds the product last given to setItem and may be null. getItem is its only reader here.
   */
  @Bindable
  protected ProductDetail mItem;

  protected ItemBillingSubsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutDiscountTip,
      FrameLayout layoutItem,
      TextView tvDiscount,
      TextView tvDiscountTip,
      TextView tvOriginalPrice,
      TextView tvPeriod,
      CustomTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDiscountTip = layoutDiscountTip;
    this.layoutItem = layoutItem;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTip = tvDiscountTip;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPeriod = tvPeriod;
    this.tvPrice = tvPrice;
  }

  public abstract void setItem(@Nullable ProductDetail item);

  @Nullable
  public ProductDetail getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBillingSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. root may be null, and attachToRoot then has no parent
    // to add the view to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBillingSubsBinding>inflateInternal(inflater, R.layout.item_billing_subs, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBillingSubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingSubsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Produces a detached view tree; the caller must add the binding's root view to a parent.
    return ViewDataBinding.<ItemBillingSubsBinding>inflateInternal(inflater, R.layout.item_billing_subs, null, false, component);
  }

  public static ItemBillingSubsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillingSubsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be inflated from item_billing_subs for the cast to succeed.
    return (ItemBillingSubsBinding)bind(component, view, R.layout.item_billing_subs);
  }
}
