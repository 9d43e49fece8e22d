/*
 * Binds the billing intro layout to typed references for its sixteen child views, so callers can
 * reach them without repeated lookups. Callers get an instance either through inflate, which
 * inflates the layout and passes the result to bind, or by handing an already inflated root
 * straight to bind. bind resolves each id in turn and builds the object only if all sixteen are
 * found; otherwise it throws, naming the first missing id. The references are final, so they stay
 * tied to the one view tree that was bound.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ui.billing.ScrollableViewPager;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class ActivityBillingIntroBinding implements ViewBinding {
  /**
   * Root of the bound tree. This is the same object passed to bind, cast to LinearLayout, and
   * getRoot hands it back to the caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSubscribe;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView ivSubscribeIcon;

  @NonNull
  public final FrameLayout layoutPurchase;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ViewPagerIndicator pagerIndicator;

  @NonNull
  public final RecyclerView rvSubs;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvBenefits;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final TextView tvSubsTips;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final ScrollableViewPager viewPager;

  @NonNull
  public final View viewSubscribePulse;

  /**
   * Private so that every instance comes from bind, which has already found each argument in the
   * tree.
   */
  private ActivityBillingIntroBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnSubscribe, @NonNull FrameLayout contentLayout, @NonNull ImageView ivSubscribeIcon, @NonNull FrameLayout layoutPurchase, @NonNull View loadingView, @NonNull ViewPagerIndicator pagerIndicator, @NonNull RecyclerView rvSubs, @NonNull NestedScrollView scrollView, @NonNull FrameLayout topBar, @NonNull TextView tvBenefits, @NonNull CustomTextView tvPrivacy, @NonNull TextView tvSubsTips, @NonNull CustomTextView tvTerms, @NonNull ScrollableViewPager viewPager, @NonNull View viewSubscribePulse) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.contentLayout = contentLayout;
    this.ivSubscribeIcon = ivSubscribeIcon;
    this.layoutPurchase = layoutPurchase;
    this.loadingView = loadingView;
    this.pagerIndicator = pagerIndicator;
    this.rvSubs = rvSubs;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.tvBenefits = tvBenefits;
    this.tvPrivacy = tvPrivacy;
    this.tvSubsTips = tvSubsTips;
    this.tvTerms = tvTerms;
    this.viewPager = viewPager;
    this.viewSubscribePulse = viewSubscribePulse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Passing parent still lets it build layout params for the root.
    View root = inflater.inflate(R.layout.activity_billing_intro, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingIntroBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it still names the failing view when a break leaves the
    // block.
    int id;
    // Any failed lookup breaks out to the error path below; reaching the return inside means every
    // view was found. Lookups run in a fixed order, so when several ids are missing only the first
    // in this order is reported.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches only the descendants of rootView and returns null when none has
      // this id. A match of another class fails with ClassCastException on this assignment.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      ImageView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_icon;
      ImageView ivSubscribeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeIcon == null) {
        break missingId;
      }

      id = R.id.layout_purchase;
      FrameLayout layoutPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchase == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      ViewPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.rv_subs;
      RecyclerView rvSubs = ViewBindings.findChildViewById(rootView, id);
      if (rvSubs == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_benefits;
      TextView tvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_subs_tips;
      TextView tvSubsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsTips == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      CustomTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_subscribe_pulse;
      View viewSubscribePulse = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribePulse == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // a different type.
      return new ActivityBillingIntroBinding((LinearLayout) rootView, btnClose, btnSubscribe, contentLayout, ivSubscribeIcon, layoutPurchase, loadingView, pagerIndicator, rvSubs, scrollView, topBar, tvBenefits, tvPrivacy, tvSubsTips, tvTerms, viewPager, viewSubscribePulse);
    }
    // Turns the numeric id into its full name of the form package:id/entry; for example, the name
    // ends in id/btn_close when the close button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
