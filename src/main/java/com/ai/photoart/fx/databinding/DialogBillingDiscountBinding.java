/*
 * Gives typed access to the views of the dialog_billing_discount layout: a ConstraintLayout root
 * and fourteen required child views. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every child id in a fixed order and calls the private constructor only after
 * all lookups succeed, so a binding either has every field set or is never created. All fields are
 * final and are set once, in the constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogBillingDiscountBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as ConstraintLayout because bind casts the bound view to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.btn_close. Its id does not match the field name.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FrameLayout lyCountdown;

  @NonNull
  public final CustomTextView tvCountdown;

  @NonNull
  public final CustomTextView tvFeatureCredit;

  @NonNull
  public final CustomTextView tvOff;

  @NonNull
  public final CustomTextView tvOriginPrice;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvSubscriptionTips;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCredits;

  /**
   * Private, so instances come only from bind, which passes non-null views. Arguments are
   * positional and must follow the order used in bind; the btnClose argument is stored in ivClose.
   */
  private DialogBillingDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull CustomTextView btnOk,
      @NonNull LinearLayout lyContent, @NonNull FrameLayout lyCountdown,
      @NonNull CustomTextView tvCountdown, @NonNull CustomTextView tvFeatureCredit,
      @NonNull CustomTextView tvOff, @NonNull CustomTextView tvOriginPrice,
      @NonNull CustomTextView tvPrice, @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvSubscriptionTips, @NonNull CustomTextView tvTerms,
      @NonNull TextView tvTitle,
      @NonNull TextView tvCredits) {
    this.rootView = rootView;
    this.ivClose = btnClose;
    this.btnOk = btnOk;
    this.lyContent = lyContent;
    this.lyCountdown = lyCountdown;
    this.tvCountdown = tvCountdown;
    this.tvFeatureCredit = tvFeatureCredit;
    this.tvOff = tvOff;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvSubscriptionTips = tvSubscriptionTips;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.tvCredits = tvCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillingDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillingDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout's own root instead of parent,
    // and bind needs that root. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_billing_discount, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillingDiscountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in declaration order, so if several ids are absent, only the first one checked
    // is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_countdown;
      FrameLayout lyCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lyCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CustomTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_feature_credit;
      CustomTextView tvFeatureCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureCredit == null) {
        break missingId;
      }

      id = R.id.tv_off;
      CustomTextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      CustomTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_subscription_tips;
      CustomTextView tvSubscriptionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTips == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      CustomTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all fourteen
      // children were found.
      return new DialogBillingDiscountBinding((ConstraintLayout) rootView, btnClose, btnOk,
          lyContent, lyCountdown, tvCountdown, tvFeatureCredit, tvOff, tvOriginPrice, tvPrice,
          tvPrivacy, tvSubscriptionTips, tvTerms, tvTitle, tvCredits);
    }
    // Reached only through a break, so id still holds the failed lookup. If tv_price is missing,
    // id is R.id.tv_price and getResourceName gives a name of the form package:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder.decode result followed by the resource name. The exception
    // is thrown instead of returning null, which keeps the method's @NonNull contract.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
