/*
 * Gives typed access to the views of the fragment_home_toolbox layout, whose root is a
 * LinearLayout. bind looks up nine children in a fixed order and builds the binding only when all
 * of them exist. Otherwise it throws with the name of the first missing id. Both inflate overloads
 * inflate the layout and pass its root to bind. Several fields are named differently from the ids
 * they hold.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.RecycleBanner;

/** Generated class corresponding to {@code fragment_home_toolbox.xml} interface. */
public final class FragmentHomeToolboxBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as the public rootView field. bind passes that one root object
   * into both constructor parameters.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AppBarLayout appBarLayout;

  /** Button for scrolling to top */
  @NonNull
  public final ImageView btnBackTop;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CardView lyBanner;

  @NonNull
  public final ConstraintLayout lyContent;

  /**
   * Holds the view whose id is ly_title.
   */
  @NonNull
  public final FrameLayout titleBar;

  /**
   * Holds the view whose id is recycle_banner.
   */
  @NonNull
  public final RecycleBanner banner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public copy of the root, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvTitleFunWithAi;

  /**
   * Parameter order follows bind's lookups. The first and the tenth arguments are the same root
   * view, and btnGotoTop, lyTitle and recycleBanner are stored under the field names btnBackTop,
   * titleBar and banner.
   */
  private FragmentHomeToolboxBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnGotoTop,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CardView lyBanner,
      @NonNull ConstraintLayout lyContent, @NonNull FrameLayout lyTitle,
      @NonNull RecycleBanner recycleBanner, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout root, @NonNull CustomTextView tvTitleFunWithAi) {
    this.rootView_ = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBackTop = btnGotoTop;
    this.coordinatorLayout = coordinatorLayout;
    this.lyBanner = lyBanner;
    this.lyContent = lyContent;
    this.titleBar = lyTitle;
    this.banner = recycleBanner;
    this.recyclerView = recyclerView;
    this.rootView = root;
    this.tvTitleFunWithAi = tvTitleFunWithAi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentHomeToolboxBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked one after another. id always names the view just searched for, so a
    // break reports exactly the one that was missing.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The ImageView looked up under btn_goto_top ends up in the btnBackTop field.
      id = R.id.btn_goto_top;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ly_banner;
      CardView lyBanner = ViewBindings.findChildViewById(rootView, id);
      if (lyBanner == null) {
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

      // This cast runs before the last lookup. A root of the wrong type therefore fails with
      // ClassCastException even if tv_title_fun_with_ai is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_title_fun_with_ai;
      CustomTextView tvTitleFunWithAi = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFunWithAi == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null, which keeps the @NonNull contract of
      // every field.
      return new FragmentHomeToolboxBinding((LinearLayout) rootView, appBarLayout, btnGotoTop,
          coordinatorLayout, lyBanner, lyContent, lyTitle, recycleBanner, recyclerView, root,
          tvTitleFunWithAi);
    }
    String missingId = StringDecoder.decode("", "");
    // The exception message is the decoded prefix followed by the resource name of the missing id,
    // for instance the name for ly_banner when the card is absent.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentHomeToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind receives the new LinearLayout rather than
    // the parent. Attaching is then done with an explicit addView.
    View root = inflater.inflate(R.layout.fragment_home_toolbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
