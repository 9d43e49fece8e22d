/*
 * Declares the handles for a one-time purchase item in the billing screen: a discount badge, the
 * item frame, discount, original price, price and quantity labels, and the ProductDetail being
 * shown. The inflate overloads all end in inflateInternal with item_billing_inapp, differing only
 * in parent, attachment and component. The bind overloads wrap a view already inflated from that
 * layout. The subclass provides setItem, and getItem returns mItem unchanged.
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
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemBillingInappBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDiscountBadge;

  @NonNull
  public final FrameLayout layoutItem;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Set only by the subclass's setItem and may be null.
   */
  @Bindable
  protected ProductDetail mItem;

  protected ItemBillingInappBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDiscountBadge,
      FrameLayout layoutItem,
      TextView tvDiscount,
      TextView tvOriginalPrice,
      CustomTextView tvPrice,
      TextView tvQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDiscountBadge = ivDiscountBadge;
    this.layoutItem = layoutItem;
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }

  public abstract void setItem(@Nullable ProductDetail item);

  @Nullable
  public ProductDetail getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBillingInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form. With attachToRoot true
    // the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBillingInappBinding>inflateInternal(inflater, R.layout.item_billing_inapp, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBillingInappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingInappBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no root and attachToRoot false, the caller owns adding the returned root view to its
    // container.
    return ViewDataBinding.<ItemBillingInappBinding>inflateInternal(inflater, R.layout.item_billing_inapp, null, false, component);
  }

  public static ItemBillingInappBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillingInappBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_billing_inapp for the cast to this type to hold.
    return (ItemBillingInappBinding)bind(component, view, R.layout.item_billing_inapp);
  }
}
