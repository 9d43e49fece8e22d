/*
 * Binds the fragment_billing_item layout, whose root must be a ConstraintLayout. Either inflate
 * overload hands the root to bind. bind takes the root as rootLayout by casting it, then looks up
 * four descendants by id before building the binding. The first missing id ends the lookups in a
 * NullPointerException that names it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

public final class FragmentBillingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the private rootView, so it and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textLayout;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private FragmentBillingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull TextView textLayout, @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textLayout = textLayout;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand when attachToParent
    // is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_billing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before text_layout is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups run in field order and stop at the first miss; if text_layout is present but
      // tv_desc is not, id is R.id.tv_desc when the block exits.
      id = R.id.text_layout;
      TextView textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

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

      id = R.id.video_view;
      // This is the last lookup. A view with this id that is not an ExoPlayerVideoView throws
      // ClassCastException instead of reaching the throw below.
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentBillingItemBinding((ConstraintLayout) rootView, rootLayout, textLayout, tvDesc, tvTitle, videoView);
    }
    // getResourceName turns the missing id into its package:type/entry name; the message is the
    // decoder's result followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
