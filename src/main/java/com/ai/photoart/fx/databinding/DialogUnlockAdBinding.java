/*
 * Binds the dialog_unlock_ad layout to seven typed views under a FrameLayout root. These include a
 * close ImageView, two CustomTextView buttons, an ImageView, a ConstraintLayout and the title and
 * description texts. inflate builds the views and calls bind, which resolves each id in turn and
 * constructs the binding only when all were found. The fields are final and set once in the
 * private constructor, so a binding always refers to the views of the one root passed to bind.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogUnlockAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnClose is an ImageView, while btnSubs and btnWatchVideo are CustomTextViews; the layout must
   * declare those ids with compatible classes.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CustomTextView btnSubs;

  @NonNull
  public final CustomTextView btnWatchVideo;

  @NonNull
  public final ImageView ivWatchAd;

  /**
   * lyUnlock holds the ConstraintLayout with id ly_unlock, a view found beneath the FrameLayout
   * root rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout lyUnlock;

  /**
   * description and title hold tv_desc and tv_title.
   */
  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView title;

  private DialogUnlockAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull CustomTextView btnSubs, @NonNull CustomTextView btnWatchVideo,
      @NonNull ImageView ivWatchAd, @NonNull ConstraintLayout lyUnlock,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubs = btnSubs;
    this.btnWatchVideo = btnWatchVideo;
    this.ivWatchAd = ivWatchAd;
    this.lyUnlock = lyUnlock;
    this.description = tvDesc;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the overload below with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below, not here, so inflate returns the dialog_unlock_ad root; a
    // true value needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unlock_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockAdBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_subs;
      CustomTextView btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.btn_watch_video;
      CustomTextView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.iv_watch_ad;
      ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAd == null) {
        break missingId;
      }

      // If ly_unlock exists but is not a ConstraintLayout, a ClassCastException occurs instead of
      // the null branch.
      id = R.id.ly_unlock;
      ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlock == null) {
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

      // The root cast requires the layout root to be a FrameLayout.
      return new DialogUnlockAdBinding((FrameLayout) rootView, btnClose, btnSubs, btnWatchVideo,
          ivWatchAd, lyUnlock, tvDesc, tvTitle);
    }
    // For example, if btn_close and btn_subs are found but btn_watch_video is absent, id is
    // R.id.btn_watch_video and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
