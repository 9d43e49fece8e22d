/*
 * Wraps the inflated guide layout, a ConstraintLayout root, holding a ViewPager, next, skip and
 * start buttons, and top and bottom containers. The inflate methods build the view tree and hand
 * it to bind. bind looks up each child by id in a fixed order, builds the binding only when all
 * six are found, and otherwise throws naming the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final CustomTextView btnNext;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final FrameLayout lyTop;

  /**
   * Public here, unlike the private root fields of the other bindings, so callers can read it
   * directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the root fifth, after the two containers; bind passes its arguments in this same order.
   */
  private ActivityGuideBinding(@NonNull CustomTextView btnNext, @NonNull ImageView btnSkip, @NonNull ImageView btnStart, @NonNull ConstraintLayout lyBottom, @NonNull FrameLayout lyTop, @NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager) {
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
    this.lyBottom = lyBottom;
    this.lyTop = lyTop;
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that inflate returns the layout's own root rather than
    // the parent; the root is then added by hand.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_next, btn_skip, btn_start, ly_bottom, ly_top, then view_pager; if, say,
    // btn_skip is absent, id holds R.id.btn_skip when the block exits.
    missingId: {
      id = R.id.btn_next;
      CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      ImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_top;
      FrameLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another class throws ClassCastException
      // instead of the missing-id error.
      return new ActivityGuideBinding(btnNext, btnSkip, btnStart, lyBottom, lyTop, (ConstraintLayout) rootView, viewPager);
    }
    // Reached only by a break; turns the failed id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
