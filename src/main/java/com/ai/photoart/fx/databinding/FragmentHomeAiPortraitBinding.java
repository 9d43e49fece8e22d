/*
 * Holds direct references to the views of the AI portrait home layout, so callers do not need
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * finds each required child by id and builds the holder through the private constructor. Every
 * field is final and set once, and getRoot and rootLayout both return the same LinearLayout that
 * bind received.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.RecycleBanner;

public final class FragmentHomeAiPortraitBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootLayout field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout lyContent;

  @NonNull
  public final FrameLayout lyTitle;

  @NonNull
  public final RecycleBanner recycleBanner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set from the cast root in bind, so it is identical to rootView_.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view argument
   * against null.
   */
  private FragmentHomeAiPortraitBinding(@NonNull LinearLayout rootView_,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnGotoTop,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout lyContent,
      @NonNull FrameLayout lyTitle, @NonNull RecycleBanner recycleBanner,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.appBar = appBarLayout;
    this.btnGotoTop = btnGotoTop;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.lyContent = lyContent;
    this.lyTitle = lyTitle;
    this.recycleBanner = recycleBanner;
    this.recyclerView = recyclerView;
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentHomeAiPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no LayoutParams from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAiPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies LayoutParams, and attaching is done separately
    // below so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_home_ai_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAiPortraitBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it holding the id of the child that
    // was not found. Lookups run in a fixed order, so only the first missing view is reported. For
    // example, if app_bar_layout is found but btn_goto_top is not, id equals R.id.btn_goto_top and
    // the remaining six views are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_goto_top;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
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

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.recycle_banner;
      RecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
      if (recycleBanner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found, so a root that is not a
      // LinearLayout throws ClassCastException here and not the missing-id error.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new FragmentHomeAiPortraitBinding((LinearLayout) rootView, appBarLayout, btnGotoTop,
          collapsingToolbarLayout, coordinatorLayout, lyContent, lyTitle, recycleBanner,
          recyclerView, rootView2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name and throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a prefix from StringDecoder followed by that resource name.
    throw new NullPointerException(StringDecoder.get("", "").concat(missingId));
  }
}
