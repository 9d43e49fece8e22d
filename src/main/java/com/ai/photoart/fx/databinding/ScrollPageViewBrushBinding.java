/*
 * Binds the brush page layout: a LinearLayout root holding seven image buttons, a RecyclerView, a
 * SeekBar, a TabLayout and a title. inflate builds the tree detached, attaches it if asked, and
 * calls bind. bind resolves eleven ids and passes the views to the private constructor. Several
 * public fields are named differently from their layout ids, and the constructor is where ids and
 * field names are matched up.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;

public final class ScrollPageViewBrushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDauber;

  /**
   * Filled from the btn_done id.
   */
  @NonNull
  public final ImageView btnApply;

  @NonNull
  public final ImageView btnEraser;

  /**
   * Filled from the btn_next id.
   */
  @NonNull
  public final ImageView btnRedo;

  /**
   * Filled from the btn_previous id.
   */
  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final ImageView btnReset;

  /**
   * Filled from the recycler_view id.
   */
  @NonNull
  public final RecyclerView rvPattern;

  /**
   * Filled from the sb_rubber id.
   */
  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Parameter names follow the layout ids and are renamed on assignment. Seven of the arguments
   * are ImageView, so reordering them at the call in bind would compile yet bind the wrong views.
   */
  private ScrollPageViewBrushBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnDauber, @NonNull ImageView btnDone, @NonNull ImageView btnEraser,
      @NonNull ImageView btnNext, @NonNull ImageView btnPrevious, @NonNull ImageView btnReset,
      @NonNull RecyclerView recyclerView, @NonNull SeekBar sbRubber, @NonNull TabLayout tabLayout,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDauber = btnDauber;
    this.btnApply = btnDone;
    this.btnEraser = btnEraser;
    this.btnRedo = btnNext;
    this.btnUndo = btnPrevious;
    this.btnReset = btnReset;
    this.rvPattern = recyclerView;
    this.sbSize = sbRubber;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewBrushBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params only; addView attaches the root,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_page_view_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewBrushBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing id, and the
    // remaining ids go unchecked.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_dauber;
      ImageView btnDauber = ViewBindings.findChildViewById(rootView, id);
      if (btnDauber == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_eraser;
      ImageView btnEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb_rubber;
      SeekBar sbRubber = ViewBindings.findChildViewById(rootView, id);
      if (sbRubber == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // TabLayout comes from the Material Components library; a view with this id of any other
      // class makes this assignment throw ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must mirror the constructor's parameter list; for example btnNext is
      // the sixth argument and lands in btnRedo.
      return new ScrollPageViewBrushBinding((LinearLayout) rootView, btnClose, btnDauber, btnDone,
          btnEraser, btnNext, btnPrevious, btnReset, recyclerView, sbRubber, tabLayout, tvTitle);
    }
    // The exception message ends with the resource name of the id that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
