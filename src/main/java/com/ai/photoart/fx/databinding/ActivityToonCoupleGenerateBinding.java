/*
 * View binding for a layout whose root is a LinearLayout. inflate builds the view tree and hands
 * it to bind, which finds six required children by id and stores them, plus the root itself, in
 * final fields. A missing child makes bind throw a NullPointerException naming that id, so the
 * layout and this class must change together.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityToonCoupleGenerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ShapeableImageView ivBlur;

  @NonNull
  public final ShapeableImageView ivLoading;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final SeekBar pbLoading;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomTextView tvLoading;

  /**
   * Private, so instances come only from bind, which has already checked every argument. rootView
   * and root receive the same object.
   */
  private ActivityToonCoupleGenerateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ShapeableImageView ivBlur,
      @NonNull ShapeableImageView ivLoading, @NonNull LinearLayout lyTitle,
      @NonNull SeekBar pbLoading, @NonNull LinearLayout root, @NonNull CustomTextView tvLoading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivBlur = ivBlur;
    this.ivLoading = ivLoading;
    this.lyTitle = lyTitle;
    this.pbLoading = pbLoading;
    this.root = root;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToonCoupleGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container decides the layout params of the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToonCoupleGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, then added by hand only when requested. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_toon_couple_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToonCoupleGenerateBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // Each break skips the return and falls through to the throw, with id still holding the failed
    // lookup. For example, if iv_loading is missing, id stays R.id.iv_loading and pb_loading and
    // tv_loading are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ShapeableImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ShapeableImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // This field is the inflated view itself, not a child lookup. The cast throws
      // ClassCastException if the layout's top element is not a LinearLayout, and it leaves id
      // unchanged.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new ActivityToonCoupleGenerateBinding((LinearLayout) rootView, btnBack, ivBlur,
          ivLoading, lyTitle, pbLoading, root, tvLoading);
    }
    // Turns the numeric id into its resource name, so the exception message ends with the name of
    // the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
