/*
 * Gives an activity typed, non-null references to the views of the activity_simple_video_save
 * layout, so it never has to look them up by id itself. Both inflate overloads inflate the layout
 * and pass its root to bind. bind finds each required child by id in a fixed order and builds the
 * immutable binding only when every child is found. getRoot returns that root for the activity to
 * use as its content view. If a child is absent, bind stops at the first missing id and throws a
 * NullPointerException that carries that id's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.ai.photoeditor.fx.R;

public final class ActivitySimpleVideoSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final ImageView btnShareMore;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final VideoControlView playerControl;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Private, so an instance exists only after bind has found every view; all fields are final, so
   * the references stay fixed for the life of the binding.
   */
  private ActivitySimpleVideoSaveBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomLayout, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull FrameLayout btnMore, @NonNull ImageView btnShareMore, @NonNull ConstraintLayout layoutRoot, @NonNull VideoControlView playerControl, @NonNull RecyclerView rvShare, @NonNull FrameLayout topBar, @NonNull CardView videoContainer, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.btnShareMore = btnShareMore;
    this.layoutRoot = layoutRoot;
    this.playerControl = playerControl;
    this.rvShare = rvShare;
    this.topBar = topBar;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container; the caller attaches it itself, for example by setting it as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleVideoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so bind receives the layout's own
    // root and not the parent; parent is still passed so the root's layout params suit it. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_simple_video_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleVideoSaveBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path, with id still
    // holding the id that was not found; for example, if btn_home is missing, id equals
    // R.id.btn_home and none of the later lookups run.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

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

      id = R.id.btn_more;
      FrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_share_more;
      ImageView btnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
        break missingId;
      }

      // No lookup here, because the root itself fills layoutRoot; if the layout's root is not a
      // ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.player_control;
      VideoControlView playerControl = ViewBindings.findChildViewById(rootView, id);
      if (playerControl == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.video_container;
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned a view.
      return new ActivitySimpleVideoSaveBinding((ConstraintLayout) rootView, bottomLayout, btnBack, btnHome, btnMore, btnShareMore, layoutRoot, playerControl, rvShare, topBar, videoContainer, videoView);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name,
    // so the exception message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
