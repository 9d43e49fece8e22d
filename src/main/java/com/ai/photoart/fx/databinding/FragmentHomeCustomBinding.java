/*
 * Binds the fragment_home_custom layout, whose root is a ConstraintLayout, and gathers fifteen
 * child views: upload, delete and menu controls, empty-state and list containers, a header, a
 * RecyclerView and a video player in a CardView. The inflate overloads produce the view tree. bind
 * resolves each child by id in declaration order and hands the results to the private constructor.
 * A binding exists only when every child was found. Otherwise the first missing id is reported in
 * a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class FragmentHomeCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnCloseMenu;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnEmptyUpload;

  @NonNull
  public final ImageView btnOpenMenu;

  @NonNull
  public final LinearLayout btnUpload;

  @NonNull
  public final ConstraintLayout lyEmpty;

  @NonNull
  public final LinearLayout lyEmptyBottom;

  @NonNull
  public final ConstraintLayout lyEmptyTop;

  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final ConstraintLayout lyList;

  @NonNull
  public final FrameLayout lyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same ConstraintLayout instance as rootView, cast once in bind and passed to both constructor
   * slots.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Private, so bind is the only caller; bind must pass its sixteen arguments in this parameter
   * order, with the root view given both as rootView and as root.
   */
  private FragmentHomeCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnCloseMenu, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnEmptyUpload, @NonNull ImageView btnOpenMenu,
      @NonNull LinearLayout btnUpload, @NonNull ConstraintLayout lyEmpty,
      @NonNull LinearLayout lyEmptyBottom, @NonNull ConstraintLayout lyEmptyTop,
      @NonNull LinearLayout lyHeader, @NonNull ConstraintLayout lyList,
      @NonNull FrameLayout lyTitle, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull CardView videoContainer,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnCloseMenu = btnCloseMenu;
    this.btnDelete = btnDelete;
    this.btnEmptyUpload = btnEmptyUpload;
    this.btnOpenMenu = btnOpenMenu;
    this.btnUpload = btnUpload;
    this.lyEmpty = lyEmpty;
    this.lyEmptyBottom = lyEmptyBottom;
    this.lyEmptyTop = lyEmptyTop;
    this.lyHeader = lyHeader;
    this.lyList = lyList;
    this.lyTitle = lyTitle;
    this.recyclerView = recyclerView;
    this.root = root;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the layout root's layout_ attributes
    // unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself for bind; the manual
    // addView then attaches it only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here, leaving id set to the view that was missing; the return at
    // the end of the block is reached only when all fifteen lookups succeed.
    missingId: {
      id = R.id.btn_close_menu;
      CustomTextView btnCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMenu == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_empty_upload;
      LinearLayout btnEmptyUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyUpload == null) {
        break missingId;
      }

      id = R.id.btn_open_menu;
      // The generic lookup casts on assignment, so a view with id btn_open_menu that is not an
      // ImageView throws ClassCastException rather than breaking out.
      ImageView btnOpenMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMenu == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      LinearLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.ly_empty;
      ConstraintLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.ly_empty_bottom;
      LinearLayout lyEmptyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyBottom == null) {
        break missingId;
      }

      id = R.id.ly_empty_top;
      ConstraintLayout lyEmptyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyTop == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      id = R.id.ly_list;
      ConstraintLayout lyList = ViewBindings.findChildViewById(rootView, id);
      if (lyList == null) {
        break missingId;
      }

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is not searched for, since findChildViewById looks only at descendants; a root of
      // another type throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      // The repeated cast of rootView and the earlier root local are the same object, so getRoot()
      // and the root field agree.
      return new FragmentHomeCustomBinding((ConstraintLayout) rootView, btnCloseMenu, btnDelete,
          btnEmptyUpload, btnOpenMenu, btnUpload, lyEmpty, lyEmptyBottom, lyEmptyTop, lyHeader,
          lyList, lyTitle, recyclerView, root, videoContainer, videoView);
    }
    // Example: when video_container is absent, id equals R.id.video_container, and its resource
    // name in package:id/video_container form is appended to the decoded text before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
