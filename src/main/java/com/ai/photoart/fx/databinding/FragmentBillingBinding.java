/*
 * Gives typed access to the widgets of the fragment_billing layout. inflate inflates that layout
 * and hands its root to bind, and bind is the only caller of the private constructor, so every
 * instance has passed its checks. bind resolves 40 child views by id in a fixed order and throws
 * on the first absent one, naming it. The root must be a ConstraintLayout. It is stored twice: as
 * the private rootView returned by getRoot, and as the public rootLayout field, which is the root
 * itself rather than a looked-up child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class FragmentBillingBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; the same object is also exposed as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.btn_continue; it and btnSubscribe are both FrameLayouts found under separate
   * ids.
   */
  @NonNull
  public final FrameLayout btnContinue;

  /**
   * Monthly, weekly and yearly each have a parallel set of a ConstraintLayout, a check ImageView,
   * a title, a price and an origin price view, all looked up under their own ids.
   */
  @NonNull
  public final ConstraintLayout btnMonthly;

  @NonNull
  public final ConstraintLayout btnWeekly;

  @NonNull
  public final ConstraintLayout btnYearly;

  @NonNull
  public final ImageView ivCheckMonthly;

  @NonNull
  public final ImageView ivCheckWeekly;

  @NonNull
  public final ImageView ivCheckYearly;

  /**
   * Bound from R.id.iv_close; ivBack under R.id.iv_back is a separate ImageView, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final CustomTextView tvOriginPriceMonthly;

  @NonNull
  public final CustomTextView tvOriginPriceWeekly;

  @NonNull
  public final CustomTextView tvOriginPriceYearly;

  @NonNull
  public final CustomTextView tvPriceMonthly;

  @NonNull
  public final CustomTextView tvPriceWeekly;

  @NonNull
  public final CustomTextView tvPriceYearly;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvProFeatures;

  /**
   * Declared as a plain TextView, unlike most text fields in this class which are CustomTextView,
   * so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView tvSalesMonthly;

  /**
   * Bound from R.id.tv_subscription_tips; tvSubsTips is a different TextView under
   * R.id.tv_subs_tips.
   */
  @NonNull
  public final CustomTextView tvSubscriptionTips;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final CustomTextView tvTitleMonthly;

  @NonNull
  public final CustomTextView tvTitleWeekly;

  @NonNull
  public final CustomTextView tvTitleYearly;

  /**
   * Bound from R.id.video_top; introView is a second ExoPlayerVideoView under R.id.intro_view, so
   * the two refer to different views.
   */
  @NonNull
  public final ExoPlayerVideoView videoTop;

  /**
   * Typed as plain View, as are viewLoading and viewSubscribeHalo, so callers get only View
   * methods here.
   */
  @NonNull
  public final View viewRipple;

  /**
   * The root itself, not a child lookup: bind assigns the cast rootView, so this field and
   * getRoot() return the same object and it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View viewLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSubsTips;

  @NonNull
  public final RecyclerView rvSubs;

  /**
   * Bound from R.id.btn_subscribe, a FrameLayout found independently of btnContinue; bind requires
   * both.
   */
  @NonNull
  public final FrameLayout btnSubscribe;

  @NonNull
  public final ExoPlayerVideoView introView;

  @NonNull
  public final View viewSubscribeHalo;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final ImageView ivSubscribeArrow;

  @NonNull
  public final TextView tvCredits;

  /**
   * Bound from R.id.scroll_view as a NestedScrollView; bind only checks that it is present, not
   * which views it contains.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout layoutFeatures;

  /**
   * Bound from R.id.layout_top as a FrameLayout; bind checks only presence and type, not where in
   * the tree it sits.
   */
  @NonNull
  public final FrameLayout layoutTop;

  /**
   * Called only from bind; each argument is stored unchanged, in the same order as the fields,
   * with rootLayout receiving the same object as rootView.
   */
  private FragmentBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnContinue, @NonNull ConstraintLayout btnMonthly,
      @NonNull ConstraintLayout btnWeekly, @NonNull ConstraintLayout btnYearly,
      @NonNull ImageView ivCheckMonthly, @NonNull ImageView ivCheckWeekly,
      @NonNull ImageView ivCheckYearly, @NonNull ImageView ivClose, @NonNull ImageView ivContinue,
      @NonNull LinearLayout lyTitle, @NonNull CustomTextView tvOriginPriceMonthly,
      @NonNull CustomTextView tvOriginPriceWeekly, @NonNull CustomTextView tvOriginPriceYearly,
      @NonNull CustomTextView tvPriceMonthly, @NonNull CustomTextView tvPriceWeekly,
      @NonNull CustomTextView tvPriceYearly, @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvProFeatures, @NonNull TextView tvSalesMonthly,
      @NonNull CustomTextView tvSubscriptionTips, @NonNull CustomTextView tvTerms,
      @NonNull CustomTextView tvTitleMonthly, @NonNull CustomTextView tvTitleWeekly,
      @NonNull CustomTextView tvTitleYearly, @NonNull ExoPlayerVideoView videoTop,
      @NonNull View viewRipple,
      @NonNull ConstraintLayout rootLayout,
      @NonNull View viewLoading,
      @NonNull ImageView ivBack,
      @NonNull TextView tvAppName,
      @NonNull TextView tvSubsTips,
      @NonNull RecyclerView rvSubs,
      @NonNull FrameLayout btnSubscribe,
      @NonNull ExoPlayerVideoView introView,
      @NonNull View viewSubscribeHalo,
      @NonNull LinearLayout layoutPrice,
      @NonNull ImageView ivSubscribeArrow,
      @NonNull TextView tvCredits,
      @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout layoutFeatures,
      @NonNull FrameLayout layoutTop) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnMonthly = btnMonthly;
    this.btnWeekly = btnWeekly;
    this.btnYearly = btnYearly;
    this.ivCheckMonthly = ivCheckMonthly;
    this.ivCheckWeekly = ivCheckWeekly;
    this.ivCheckYearly = ivCheckYearly;
    this.ivClose = ivClose;
    this.ivContinue = ivContinue;
    this.lyTitle = lyTitle;
    this.tvOriginPriceMonthly = tvOriginPriceMonthly;
    this.tvOriginPriceWeekly = tvOriginPriceWeekly;
    this.tvOriginPriceYearly = tvOriginPriceYearly;
    this.tvPriceMonthly = tvPriceMonthly;
    this.tvPriceWeekly = tvPriceWeekly;
    this.tvPriceYearly = tvPriceYearly;
    this.tvPrivacy = tvPrivacy;
    this.tvProFeatures = tvProFeatures;
    this.tvSalesMonthly = tvSalesMonthly;
    this.tvSubscriptionTips = tvSubscriptionTips;
    this.tvTerms = tvTerms;
    this.tvTitleMonthly = tvTitleMonthly;
    this.tvTitleWeekly = tvTitleWeekly;
    this.tvTitleYearly = tvTitleYearly;
    this.videoTop = videoTop;
    this.viewRipple = viewRipple;
    this.rootLayout = rootLayout;
    this.viewLoading = viewLoading;
    this.ivBack = ivBack;
    this.tvAppName = tvAppName;
    this.tvSubsTips = tvSubsTips;
    this.rvSubs = rvSubs;
    this.btnSubscribe = btnSubscribe;
    this.introView = introView;
    this.viewSubscribeHalo = viewSubscribeHalo;
    this.layoutPrice = layoutPrice;
    this.ivSubscribeArrow = ivSubscribeArrow;
    this.tvCredits = tvCredits;
    this.scrollView = scrollView;
    this.layoutFeatures = layoutFeatures;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root, which bind needs, rather than
    // parent; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_billing, parent, false);
    // attachToParent true with a null parent fails on this addView call, so callers must pass a
    // parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the freshly inflated layout lacks any of the 40 ids, so this method either
    // returns a complete binding or throws.
    return bind(root);
  }

  @NonNull
  public static FragmentBillingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that could not be
    // found.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.btn_continue;
      // findChildViewById returns a generic type, so a view found under this id but of another
      // class fails with ClassCastException on this assignment rather than with the missing-view
      // error.
      FrameLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Order matters for diagnostics: lookups stop at the first null, so if both btn_monthly and
      // btn_yearly were absent only btn_monthly would be reported.
      id = R.id.btn_monthly;
      ConstraintLayout btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btn_weekly;
      ConstraintLayout btnWeekly = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekly == null) {
        break missingId;
      }

      id = R.id.btn_yearly;
      ConstraintLayout btnYearly = ViewBindings.findChildViewById(rootView, id);
      if (btnYearly == null) {
        break missingId;
      }

      id = R.id.iv_check_monthly;
      ImageView ivCheckMonthly = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMonthly == null) {
        break missingId;
      }

      id = R.id.iv_check_weekly;
      ImageView ivCheckWeekly = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckWeekly == null) {
        break missingId;
      }

      id = R.id.iv_check_yearly;
      ImageView ivCheckYearly = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckYearly == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.tv_origin_price_monthly;
      CustomTextView tvOriginPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPriceMonthly == null) {
        break missingId;
      }

      id = R.id.tv_origin_price_weekly;
      CustomTextView tvOriginPriceWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPriceWeekly == null) {
        break missingId;
      }

      id = R.id.tv_origin_price_yearly;
      CustomTextView tvOriginPriceYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPriceYearly == null) {
        break missingId;
      }

      id = R.id.tv_price_monthly;
      CustomTextView tvPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonthly == null) {
        break missingId;
      }

      id = R.id.tv_price_weekly;
      CustomTextView tvPriceWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWeekly == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly;
      CustomTextView tvPriceYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYearly == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_pro_features;
      CustomTextView tvProFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvProFeatures == null) {
        break missingId;
      }

      id = R.id.tv_sales_monthly;
      TextView tvSalesMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesMonthly == null) {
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

      id = R.id.tv_title_monthly;
      CustomTextView tvTitleMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMonthly == null) {
        break missingId;
      }

      id = R.id.tv_title_weekly;
      CustomTextView tvTitleWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWeekly == null) {
        break missingId;
      }

      id = R.id.tv_title_yearly;
      CustomTextView tvTitleYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleYearly == null) {
        break missingId;
      }

      id = R.id.video_top;
      ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      id = R.id.view_ripple;
      View viewRipple = ViewBindings.findChildViewById(rootView, id);
      if (viewRipple == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast directly, so if it is not a
      // ConstraintLayout this throws ClassCastException after the first 26 lookups succeed and
      // before the remaining 14 run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume here, with id updated again so a failure below reports the correct view.
      id = R.id.view_loading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_subs_tips;
      TextView tvSubsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsTips == null) {
        break missingId;
      }

      // rv_subs is resolved like any other child; bind does not configure the RecyclerView, it
      // only checks that a view with this id exists.
      id = R.id.rv_subs;
      RecyclerView rvSubs = ViewBindings.findChildViewById(rootView, id);
      if (rvSubs == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      FrameLayout btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.intro_view;
      ExoPlayerVideoView introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }

      id = R.id.view_subscribe_halo;
      View viewSubscribeHalo = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribeHalo == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_arrow;
      ImageView ivSubscribeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeArrow == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.layout_features;
      LinearLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The second cast of the root always succeeds here, since the same cast already passed
      // above; arguments follow the constructor's parameter order, which matches the field order.
      return new FragmentBillingBinding((ConstraintLayout) rootView, btnContinue, btnMonthly,
          btnWeekly, btnYearly, ivCheckMonthly, ivCheckWeekly, ivCheckYearly, ivClose, ivContinue,
          lyTitle, tvOriginPriceMonthly, tvOriginPriceWeekly, tvOriginPriceYearly, tvPriceMonthly,
          tvPriceWeekly, tvPriceYearly, tvPrivacy, tvProFeatures, tvSalesMonthly,
          tvSubscriptionTips, tvTerms, tvTitleMonthly, tvTitleWeekly, tvTitleYearly, videoTop,
          viewRipple, rootLayout, viewLoading, ivBack, tvAppName, tvSubsTips, rvSubs, btnSubscribe, introView, viewSubscribeHalo, layoutPrice, ivSubscribeArrow, tvCredits, scrollView, layoutFeatures, layoutTop);
    }
    // For a missing tv_credits, for example, getResourceName returns a name ending in
    // id/tv_credits, which becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder.decode result followed by that name; failing here keeps
    // every public field of a returned binding non-null.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
