/*
 * Binds the second DIY lab home layout, which holds an app bar with a collapsing toolbar, a tab
 * strip in its own container, a top video view and a ViewPager, all under a FrameLayout root. The
 * inflate overloads create the layout and pass its root to bind. bind resolves each child by id,
 * stops at the first one that is missing, and otherwise calls the private constructor. The fields
 * never change after construction.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeDiyLab2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout lyContent;

  /**
   * Filled from the view with id ly_tablayout, not from an id that matches this field name.
   */
  @NonNull
  public final FrameLayout tabContainer;

  /**
   * The same object as the private root that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ExoPlayerVideoView videoTop;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only route in is bind, after every view has been found.
   */
  private FragmentHomeDiyLab2Binding(@NonNull FrameLayout rootView_,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout lyContent,
      @NonNull FrameLayout lyTablayout, @NonNull FrameLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ExoPlayerVideoView videoTop,
      @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.appBar = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.lyContent = lyContent;
    this.tabContainer = lyTablayout;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.videoTop = videoTop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentHomeDiyLab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiyLab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root and not the parent. The parent,
    // when given, only supplies LayoutParams until it is attached below.
    View root = inflater.inflate(R.layout.fragment_home_diy_lab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDiyLab2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the id of the first child not
    // found. The children after that one are not searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ly_content;
      ConstraintLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_tablayout;
      FrameLayout lyTablayout = ViewBindings.findChildViewById(rootView, id);
      if (lyTablayout == null) {
        break missingId;
      }

      // The root is cast before tab_layout, video_top and view_pager are looked up. A root that is
      // not a FrameLayout therefore fails with ClassCastException, even if one of those three
      // views is also missing.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.video_top;
      ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeDiyLab2Binding((FrameLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayout, lyContent, lyTablayout, rootView2, tabLayout,
          videoTop, viewPager);
    }
    // Reached only through a break. The numeric id is resolved to its resource name so the
    // exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a StringDecoder prefix with the resource name.
    throw new NullPointerException(StringDecoder.get("", "").concat(missingId));
  }
}
