/*
 * Binds the children of the activity_generate_record_detail layout: three ImageViews, a
 * ConstraintLayout, a LinearLayout and a ViewPager, with the outer LinearLayout exposed as both
 * getRoot and root. inflate creates the layout and forwards it to bind, which resolves each id in
 * sequence and throws a NullPointerException naming the first required view that is absent. It has
 * no btnEdit field, so it binds one view fewer than the history detail binding.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ActivityGenerateRecordDetailBinding implements ViewBinding {
  /**
   * Backing value for getRoot; identical to the root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGenerateRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnDelete, @NonNull ImageView btnSave,
      @NonNull ConstraintLayout lyBottom, @NonNull LinearLayout lyTitle, @NonNull LinearLayout root,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.lyBottom = lyBottom;
    this.lyTitle = lyTitle;
    this.root = root;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the layout root's layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching, if asked, happens
    // next.
    View root = inflater.inflate(R.layout.activity_generate_record_detail, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; the first null jumps past the return to the error path
    // with id left on that view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // Cast rather than found; a non-LinearLayout root throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGenerateRecordDetailBinding((LinearLayout) rootView, btnBack, btnDelete,
          btnSave, lyBottom, lyTitle, root, viewPager);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    String fmt = StringDecoder.a("", "");
    throw new NullPointerException(fmt.concat(missingId));
  }
}
