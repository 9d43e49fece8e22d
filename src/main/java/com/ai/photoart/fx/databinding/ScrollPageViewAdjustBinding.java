/*
 * Holds typed references to every view of the adjust page: a LinearLayout root with action
 * buttons, a tone-curve area with its own tool row and four channel images, a RecyclerView of
 * tools, a CenterSeekBar and a title. inflate builds the tree detached, adds it to the parent if
 * asked, and calls bind. bind resolves sixteen ids in a fixed order and builds the holder only
 * when all of them are found. The first id that cannot be found aborts binding with an exception
 * carrying its resource name, so no partly bound instance is ever created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.adjust.ToneCurveView;
import com.ai.photoart.fx.widget.CenterSeekBar;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ScrollPageViewAdjustBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind stores the same View it searched, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final ImageView btnCurveDelete;

  @NonNull
  public final ImageView btnCurveDisplay;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final FrameLayout curveContainer;

  @NonNull
  public final LinearLayout curveToolsContainer;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivWhite;

  /**
   * Filled from the ly_button id; the field name differs from the id name.
   */
  @NonNull
  public final FrameLayout buttonContainer;

  /**
   * Filled from the ly_tools id.
   */
  @NonNull
  public final RecyclerView toolsContainer;

  /**
   * Filled from the sb_filter_level id.
   */
  @NonNull
  public final CenterSeekBar filterLevelSeekBar;

  @NonNull
  public final ToneCurveView toneCurveView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Parameters follow the order in which bind resolves them, with the root first; eight of them
   * are ImageView, so swapping two at the call site would still compile but would assign the wrong
   * views.
   */
  private ScrollPageViewAdjustBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull ImageView btnCompare, @NonNull ImageView btnCurveDelete,
      @NonNull ImageView btnCurveDisplay, @NonNull ImageView btnDone,
      @NonNull FrameLayout curveContainer, @NonNull LinearLayout curveToolsContainer,
      @NonNull ImageView ivBlue, @NonNull ImageView ivGreen, @NonNull ImageView ivRed,
      @NonNull ImageView ivWhite, @NonNull FrameLayout buttonContainer,
      @NonNull RecyclerView toolsContainer, @NonNull CenterSeekBar filterLevelSeekBar,
      @NonNull ToneCurveView toneCurveView, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCompare = btnCompare;
    this.btnCurveDelete = btnCurveDelete;
    this.btnCurveDisplay = btnCurveDisplay;
    this.btnDone = btnDone;
    this.curveContainer = curveContainer;
    this.curveToolsContainer = curveToolsContainer;
    this.ivBlue = ivBlue;
    this.ivGreen = ivGreen;
    this.ivRed = ivRed;
    this.ivWhite = ivWhite;
    this.buttonContainer = buttonContainer;
    this.toolsContainer = toolsContainer;
    this.filterLevelSeekBar = filterLevelSeekBar;
    this.toneCurveView = toneCurveView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root default layout params and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens through addView, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_page_view_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewAdjustBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break id names the first missing view; ids
    // after it are never checked.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the root's descendants; a match of the wrong class throws
      // ClassCastException at this assignment instead of returning null.
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_curve_delete;
      ImageView btnCurveDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveDelete == null) {
        break missingId;
      }

      id = R.id.btn_curve_display;
      ImageView btnCurveDisplay = ViewBindings.findChildViewById(rootView, id);
      if (btnCurveDisplay == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.curve_container;
      FrameLayout curveContainer = ViewBindings.findChildViewById(rootView, id);
      if (curveContainer == null) {
        break missingId;
      }

      id = R.id.curve_tools_container;
      LinearLayout curveToolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (curveToolsContainer == null) {
        break missingId;
      }

      id = R.id.iv_blue;
      ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.iv_green;
      ImageView ivGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivGreen == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_white;
      ImageView ivWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivWhite == null) {
        break missingId;
      }

      id = R.id.ly_button;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.ly_tools;
      RecyclerView toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      id = R.id.sb_filter_level;
      CenterSeekBar filterLevelSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (filterLevelSeekBar == null) {
        break missingId;
      }

      id = R.id.tone_curve_view;
      // ToneCurveView and CenterSeekBar are classes of this app, so the layout must declare views
      // assignable to these types for the assignments to succeed.
      ToneCurveView toneCurveView = ViewBindings.findChildViewById(rootView, id);
      if (toneCurveView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout fails here.
      return new ScrollPageViewAdjustBinding((LinearLayout) rootView, btnCancel, btnCompare,
          btnCurveDelete, btnCurveDisplay, btnDone, curveContainer, curveToolsContainer, ivBlue,
          ivGreen, ivRed, ivWhite, buttonContainer, toolsContainer, filterLevelSeekBar,
          toneCurveView, tvTitle);
    }
    // getResourceName turns the id back into its package:type/name form, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
