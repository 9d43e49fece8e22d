/*
 * Holds typed, non-null references to the views of the activity_upload_template layout, for an
 * activity to update. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves eight child views by id in order and creates the binding only when all of them exist.
 * The first missing child ends the lookups, and bind throws a NullPointerException that carries
 * the child's resource name. getRoot returns the ConstraintLayout root.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class ActivityUploadTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnLeave;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final CustomTextView tvTips;

  /**
   * Private, so a binding is built only by bind, after all eight views are found.
   */
  private ActivityUploadTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnLeave, @NonNull ImageView ivPreview, @NonNull FrameLayout previewContainer, @NonNull SeekBar progressBar, @NonNull TextView tvProgress, @NonNull TextView tvStatus, @NonNull CustomTextView tvTips) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLeave = btnLeave;
    this.ivPreview = ivPreview;
    this.previewContainer = previewContainer;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind gets the layout's root; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_upload_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block with id still set to the id that
    // failed, and only the shared error path runs after that.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      ImageView btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The view with id progress_bar must be a SeekBar or a subclass of it; any other type makes
      // this assignment throw ClassCastException.
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      // The view with id tv_tips must be the app's CustomTextView; a plain TextView there fails
      // the cast.
      CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast to ConstraintLayout.
      return new ActivityUploadTemplateBinding((ConstraintLayout) rootView, btnBack, btnLeave, ivPreview, previewContainer, progressBar, tvProgress, tvStatus, tvTips);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
