/*
 * Gives typed, non-null references to the views of the activity_intro layout, whose top view must
 * be a ConstraintLayout. Both inflate overloads end in bind, and bind can also be handed a view
 * that was already inflated elsewhere. bind looks up each required child by id and calls the
 * private constructor only after every lookup has returned a view, so no public field can be null
 * afterwards. If a child is absent, bind throws a NullPointerException whose message ends with
 * that child's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.view.NativeViewMulti;

public final class ActivityIntroBinding implements ViewBinding {
  /**
   * The view given to bind. getRoot returns it, and the public root field points at the same
   * object under its concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CustomTextView btnContinue;

  @NonNull
  public final CustomTextView btnNext;

  @NonNull
  public final ImageView guideFinger;

  @NonNull
  public final RelativeLayout lyAdContainer;

  @NonNull
  public final FrameLayout lyBottom;

  @NonNull
  public final FrameLayout lyTop;

  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View viewGradient;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * checked for null.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull CustomTextView btnContinue, @NonNull CustomTextView btnNext,
      @NonNull ImageView guideFinger, @NonNull RelativeLayout lyAdContainer,
      @NonNull FrameLayout lyBottom, @NonNull FrameLayout lyTop, @NonNull NativeViewMulti nativeView,
      @NonNull ConstraintLayout root, @NonNull View viewGradient, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnContinue = btnContinue;
    this.btnNext = btnNext;
    this.guideFinger = guideFinger;
    this.lyAdContainer = lyAdContainer;
    this.lyBottom = lyBottom;
    this.lyTop = lyTop;
    this.nativeView = nativeView;
    this.root = root;
    this.viewGradient = viewGradient;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the new view gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach=false lets the inflater build layout params from the parent
    // without adding the view yet. Adding is done separately, so bind receives the layout's own
    // top view either way. attachToParent set to true needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so after a break it names the first child that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the constructor, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.guide_finger;
      ImageView guideFinger = ViewBindings.findChildViewById(rootView, id);
      if (guideFinger == null) {
        break missingId;
      }

      id = R.id.ly_ad_container;
      RelativeLayout lyAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyAdContainer == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_top;
      FrameLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.native_view;
      NativeViewMulti nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      // The root is the inflated view itself rather than a looked-up child, so it needs no null
      // check. A top view of another type throws ClassCastException here, before view_gradient and
      // view_pager are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.view_gradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIntroBinding((ConstraintLayout) rootView, adContainer, btnContinue,
          btnNext, guideFinger, lyAdContainer, lyBottom, lyTop, nativeView, root, viewGradient,
          viewPager);
    }
    // Example: if guide_finger is absent, the first three lookups succeed, the fourth breaks with
    // id set to R.id.guide_finger, and getResourceName turns that id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
