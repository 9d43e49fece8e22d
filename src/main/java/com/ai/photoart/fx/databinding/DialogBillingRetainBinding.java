/*
 * Gives typed access to the views of the dialog_billing_retain layout: a ConstraintLayout root and
 * sixteen required child views. The inflate overloads create the tree and pass it to bind. bind
 * resolves each id in turn and builds the binding only when none is missing. Six of the text views
 * are named in pairs (tvHour1/2, tvMinute1/2, tvSecond1/2), and each is a separate required
 * lookup.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogBillingRetainBinding implements ViewBinding {
  /**
   * Returned by getRoot. Typed as ConstraintLayout because bind casts the bound view to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.btn_close, not an id named after this field.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final LinearLayout lyContent;

  /**
   * Each of the six paired fields holds its own view; nothing in this class links one to another.
   */
  @NonNull
  public final CustomTextView tvHour1;

  @NonNull
  public final CustomTextView tvHour2;

  @NonNull
  public final CustomTextView tvMinute1;

  @NonNull
  public final CustomTextView tvMinute2;

  @NonNull
  public final CustomTextView tvOff;

  @NonNull
  public final CustomTextView tvOriginPrice;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvSecond1;

  @NonNull
  public final CustomTextView tvSecond2;

  @NonNull
  public final CustomTextView tvSubscriptionTips;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so construction goes through bind, which supplies only non-null views. The seventeen
   * arguments are positional and must keep the order used in bind's constructor call; btnClose
   * lands in ivClose.
   */
  private DialogBillingRetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull CustomTextView btnOk, @NonNull LinearLayout lyContent,
      @NonNull CustomTextView tvHour1, @NonNull CustomTextView tvHour2,
      @NonNull CustomTextView tvMinute1, @NonNull CustomTextView tvMinute2,
      @NonNull CustomTextView tvOff, @NonNull CustomTextView tvOriginPrice,
      @NonNull CustomTextView tvPrice, @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvSecond1, @NonNull CustomTextView tvSecond2,
      @NonNull CustomTextView tvSubscriptionTips, @NonNull CustomTextView tvTerms,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = btnClose;
    this.btnOk = btnOk;
    this.lyContent = lyContent;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
    this.tvMinute1 = tvMinute1;
    this.tvMinute2 = tvMinute2;
    this.tvOff = tvOff;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvSecond1 = tvSecond1;
    this.tvSecond2 = tvSecond2;
    this.tvSubscriptionTips = tvSubscriptionTips;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance each time; the binding never replaces its root.
    return rootView;
  }

  @NonNull
  public static DialogBillingRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillingRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent, which is what
    // bind must receive. Attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_billing_retain, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillingRetainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The checks run from btn_close to tv_title, and the first absent id ends the search. If both
    // tv_hour2 and tv_second1 are absent, only tv_hour2 is reported.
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

      id = R.id.tv_hour1;
      CustomTextView tvHour1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHour1 == null) {
        break missingId;
      }

      id = R.id.tv_hour2;
      CustomTextView tvHour2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHour2 == null) {
        break missingId;
      }

      id = R.id.tv_minute1;
      CustomTextView tvMinute1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute1 == null) {
        break missingId;
      }

      id = R.id.tv_minute2;
      CustomTextView tvMinute2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute2 == null) {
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

      id = R.id.tv_second1;
      CustomTextView tvSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond1 == null) {
        break missingId;
      }

      id = R.id.tv_second2;
      CustomTextView tvSecond2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond2 == null) {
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

      // A root that is not a ConstraintLayout passes every lookup but throws ClassCastException
      // here.
      return new DialogBillingRetainBinding((ConstraintLayout) rootView, btnClose, btnOk, lyContent,
          tvHour1, tvHour2, tvMinute1, tvMinute2, tvOff, tvOriginPrice, tvPrice, tvPrivacy,
          tvSecond1, tvSecond2, tvSubscriptionTips, tvTerms, tvTitle);
    }
    // Only reachable through a break. At that point id is the lookup that returned null; for a
    // missing tv_minute1 it yields a name of the form package:id/tv_minute1.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the StringDecoder.decode result with the resource name. The method throws
    // so that it never returns null.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
