/*
 * Gives typed access to the views of the fragment_intro_item layout: a ConstraintLayout root
 * holding a LinearLayout, two CustomTextViews and an ExoPlayerVideoView. bind checks each child in
 * turn and throws with the name of the first absent id. Both inflate overloads inflate unattached
 * and then call bind.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

/** Generated class corresponding to {@code fragment_intro_item.xml} interface. */
public final class FragmentIntroItemBinding implements ViewBinding {
  /**
   * Same object as the public rootView field. Both are filled from the one root view in bind.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id tv_desc.
   */
  @NonNull
  public final CustomTextView description;

  /**
   * Holds the view with id tv_title.
   */
  @NonNull
  public final CustomTextView title;

  @NonNull
  public final ExoPlayerVideoView videoTop;

  /**
   * tvDesc and tvTitle are stored as description and title. rootView and root receive the same
   * ConstraintLayout.
   */
  private FragmentIntroItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lyContent, @NonNull ConstraintLayout root,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle,
      @NonNull ExoPlayerVideoView videoTop) {
    this.rootView_ = rootView;
    this.lyContent = lyContent;
    this.rootView = root;
    this.description = tvDesc;
    this.title = tvTitle;
    this.videoTop = videoTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentIntroItemBinding bind(@NonNull View rootView) {
    int id;
    // Keeping id updated before every lookup lets the code after the labeled block name the child
    // that stopped the build.
    missingId: {
      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A root that is not a ConstraintLayout fails
      // here with ClassCastException before tv_desc is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_top;
      ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      return new FragmentIntroItemBinding((ConstraintLayout) rootView, lyContent, root, tvDesc,
          tvTitle, videoTop);
    }
    String missingId = StringDecoder.decode("", "");
    // The message joins the decoded prefix to the resource name of the missing view, for example
    // the name of video_top.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentIntroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate makes it return the layout root, which bind needs. The optional
    // attach to parent happens after.
    View root = inflater.inflate(R.layout.fragment_intro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
