/*
 * Binds the fragment_home_ai_video layout, whose root is a FrameLayout, and exposes its app bar,
 * coordinator, banner, list, go-to-top button, two LinearLayouts and a guide-line view as typed
 * fields. Inflation always ends in bind, which checks ten children in a set order before it calls
 * the private constructor. So every field in a returned binding is non-null. A missing child stops
 * bind with a NullPointerException that carries that child's resource name.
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
import com.youth.banner.RecycleBanner;

public final class FragmentHomeAiVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout lyContent;

  @NonNull
  public final LinearLayout lyImageToVideo;

  @NonNull
  public final LinearLayout lyTextToVideo;

  @NonNull
  public final RecycleBanner recycleBanner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same FrameLayout as rootView; bind casts the one root view for both.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Declared as a plain View, so whatever widget carries view_guide_line is accepted; each other
   * lookup's target type is checked when its result is assigned.
   */
  @NonNull
  public final View viewGuideLine;

  private FragmentHomeAiVideoBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnGotoTop,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout lyContent,
      @NonNull LinearLayout lyImageToVideo, @NonNull LinearLayout lyTextToVideo,
      @NonNull RecycleBanner recycleBanner, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout root, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnGotoTop = btnGotoTop;
    this.coordinatorLayout = coordinatorLayout;
    this.lyContent = lyContent;
    this.lyImageToVideo = lyImageToVideo;
    this.lyTextToVideo = lyTextToVideo;
    this.recycleBanner = recycleBanner;
    this.recyclerView = recyclerView;
    this.root = root;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have nothing to be resolved against,
    // and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts to FrameLayout; when
    // attachToParent is true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.fragment_home_ai_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAiVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, and only the first missing id is reported: if
    // app_bar_layout exists but btn_goto_top does not, later ids are never checked.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_goto_top;
      // findChildViewById is generic, so a view with this id that is not an ImageView throws
      // ClassCastException on this assignment instead of yielding null.
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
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

      id = R.id.ly_image_to_video;
      LinearLayout lyImageToVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyImageToVideo == null) {
        break missingId;
      }

      id = R.id.ly_text_to_video;
      LinearLayout lyTextToVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyTextToVideo == null) {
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

      // Cast only after eight lookups succeed; a root of another type fails here with
      // ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.view_guide_line;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      return new FragmentHomeAiVideoBinding((FrameLayout) rootView, appBarLayout, btnGotoTop,
          coordinatorLayout, lyContent, lyImageToVideo, lyTextToVideo, recycleBanner, recyclerView,
          root, viewGuideLine);
    }
    // id still holds the last value set before the break, so getResourceName names the missing
    // child, and that name is appended to the decoded text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
