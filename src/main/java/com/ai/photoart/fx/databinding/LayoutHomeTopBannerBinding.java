/*
 * Binds the views of the home top-banner layout to typed final fields, so callers can reach the
 * banner pager, title, default image and indicator views without repeated lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds each child by id in a fixed
 * order and builds the instance only if every child is found. The instance holds only these
 * references, and getRoot returns the same ConstraintLayout that constraintRoot holds.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.youth.banner.view.BannerViewPager;

public final class LayoutHomeTopBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as constraintRoot, because bind passes the cast root
   * view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not found by id: it is the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView bannerDefaultImage;

  @NonNull
  public final CustomTextView bannerTitle;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final LinearLayout circleIndicator;

  @NonNull
  public final LinearLayout indicatorInside;

  @NonNull
  public final RelativeLayout lyMyIndicator;

  @NonNull
  public final TextView numIndicator;

  @NonNull
  public final TextView numIndicatorInside;

  @NonNull
  public final LinearLayout titleView;

  private LayoutHomeTopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull ImageView bannerDefaultImage,
      @NonNull CustomTextView bannerTitle, @NonNull BannerViewPager bannerViewPager,
      @NonNull LinearLayout circleIndicator, @NonNull LinearLayout indicatorInside,
      @NonNull RelativeLayout lyMyIndicator, @NonNull TextView numIndicator,
      @NonNull TextView numIndicatorInside, @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.bannerDefaultImage = bannerDefaultImage;
    this.bannerTitle = bannerTitle;
    this.bannerViewPager = bannerViewPager;
    this.circleIndicator = circleIndicator;
    this.indicatorInside = indicatorInside;
    this.lyMyIndicator = lyMyIndicator;
    this.numIndicator = numIndicator;
    this.numIndicatorInside = numIndicatorInside;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, and bind
    // needs that root. The parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.layout_home_top_banner, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root; any other type throws ClassCastException
   * at the first cast, before any lookup runs.
   */
  @NonNull
  public static LayoutHomeTopBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      // Each lookup stores its id in id before searching, so a break leaves id naming exactly the
      // view that was not found. The first missing view in this order wins: if both bannerTitle
      // and titleView are absent, the error names bannerTitle.
      id = R.id.bannerDefaultImage;
      ImageView bannerDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerDefaultImage == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      CustomTextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      LinearLayout circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.indicatorInside;
      LinearLayout indicatorInside = ViewBindings.findChildViewById(rootView, id);
      if (indicatorInside == null) {
        break missingId;
      }

      id = R.id.ly_my_indicator;
      RelativeLayout lyMyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lyMyIndicator == null) {
        break missingId;
      }

      id = R.id.numIndicator;
      TextView numIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numIndicator == null) {
        break missingId;
      }

      id = R.id.numIndicatorInside;
      TextView numIndicatorInside = ViewBindings.findChildViewById(rootView, id);
      if (numIndicatorInside == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeed, so every field of the new
      // binding is non-null, as the @NonNull annotations state.
      return new LayoutHomeTopBannerBinding((ConstraintLayout) rootView, constraintRoot,
          bannerDefaultImage, bannerTitle, bannerViewPager, circleIndicator, indicatorInside,
          lyMyIndicator, numIndicator, numIndicatorInside, titleView);
    }
    // getResourceName turns the numeric id into its full resource name, and that name ends the
    // exception message, so the failure says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.value("", "").concat(missingId));
  }
}
