/*
 * Binds the views of the activity_generate_record_save layout: three ImageView buttons, several
 * containers, an ImageView, a RecyclerView, a CustomTextView, a VideoControlView and an
 * ExoPlayerVideoView, plus the outer LinearLayout. inflate creates the layout and passes its root
 * to bind; bind resolves twelve ids one after another and gets the root by a cast. The first id
 * with no matching child ends the lookups and becomes a NullPointerException naming that resource,
 * so every view listed here must exist in the layout for binding to succeed.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.ai.photoeditor.fx.R;

public final class ActivityGenerateRecordSaveBinding implements ViewBinding {
  /**
   * Outer view of the layout; getRoot returns it and the constructor also receives it as root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnReport;

  /**
   * A LinearLayout here, while the two detail bindings type ly_bottom as a ConstraintLayout; the
   * type follows this layout alone.
   */
  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private ActivityGenerateRecordSaveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull ImageView btnReport,
      @NonNull LinearLayout lyBottom, @NonNull ConstraintLayout lyContainer,
      @NonNull CardView lyResult, @NonNull LinearLayout lyTitle, @NonNull ImageView photoView,
      @NonNull LinearLayout root, @NonNull RecyclerView shareRecyclerView,
      @NonNull CustomTextView tvTitle, @NonNull VideoControlView videoControlView,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnReport = btnReport;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyResult = lyResult;
    this.lyTitle = lyTitle;
    this.photoView = photoView;
    this.root = root;
    this.shareRecyclerView = shareRecyclerView;
    this.tvTitle = tvTitle;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateRecordSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateRecordSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_generate_record_save, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateRecordSaveBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call; id then identifies the lookup that
    // returned null.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_result;
      // findChildViewById is generic, so the cast to CardView happens on assignment and a view of
      // another type under ly_result throws ClassCastException.
      CardView lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Taken from the root itself by cast, with no lookup and no null check.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Last lookup; only when it succeeds does the constructor run with every argument non-null.
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityGenerateRecordSaveBinding((LinearLayout) rootView, btnBack, btnHome,
          btnReport, lyBottom, lyContainer, lyResult, lyTitle, photoView, root, shareRecyclerView,
          tvTitle, videoControlView, videoView);
    }
    // Only reached via a break; the message ends with the missing view's package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    String fmt = StringDecoder.a("", "");
    throw new NullPointerException(fmt.concat(missingId));
  }
}
