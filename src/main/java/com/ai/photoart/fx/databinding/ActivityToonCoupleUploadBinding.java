/*
 * View binding for a layout rooted at a ConstraintLayout with seven required children. bind looks
 * them up in the order written and returns a binding only when all are found. Otherwise it throws
 * a NullPointerException whose message ends with the resource name of the first missing id. Both
 * inflate overloads end in bind, so these checks run on every inflation.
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

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.couple.view.ToonCoupleUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

public final class ActivityToonCoupleUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final ToonCoupleUploadView viewUpload;

  /**
   * Private, so instances come only from bind after every child has been found. rootView and root
   * receive the same object, which is exposed as lyRoot.
   */
  private ActivityToonCoupleUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull CreditView creditView, @NonNull LinearLayout lyTitle,
      @NonNull ConstraintLayout root, @NonNull CustomTextView tvIntro,
      @NonNull CustomTextView tvTitle, @NonNull ExoPlayerVideoView videoView,
      @NonNull ToonCoupleUploadView viewUpload) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.creditView = creditView;
    this.lyTitle = lyTitle;
    this.lyRoot = root;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.viewUpload = viewUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToonCoupleUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container decides the layout params of the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToonCoupleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. It is added here only when attachToParent is
    // true, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_toon_couple_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToonCoupleUploadBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // A break jumps past the return to the throw, with id holding the failed lookup. For example,
    // if video_view is missing, id stays R.id.video_view and view_upload is never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // The root field is the inflated view cast to ConstraintLayout, not an id lookup. A
      // different root class throws ClassCastException here, and id is left unchanged.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_intro;
      CustomTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_upload;
      ToonCoupleUploadView viewUpload = ViewBindings.findChildViewById(rootView, id);
      if (viewUpload == null) {
        break missingId;
      }

      return new ActivityToonCoupleUploadBinding((ConstraintLayout) rootView, btnBack, creditView,
          lyTitle, root, tvIntro, tvTitle, videoView, viewUpload);
    }
    // Converts the numeric id to its resource name, so the exception message ends with the name of
    // the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
