/*
 * Inflates and binds the save-success dialog layout, keeping a top image, an unlock
 * ConstraintLayout and a title as final fields. Either inflate overload hands the inflated root to
 * bind. bind checks the three ids in order and throws a NullPointerException naming the first one
 * not found under the root.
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

public final class DialogSaveSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout lyUnlock;

  @NonNull
  public final CustomTextView tvTitle;

  private DialogSaveSuccessBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout lyUnlock, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.lyUnlock = lyUnlock;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens separately below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_save_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break exits with id still set to the failed lookup, so the throw reports that view
    // rather than a later one.
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ly_unlock;
      ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlock == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new DialogSaveSuccessBinding((FrameLayout) rootView, ivTop, lyUnlock, tvTitle);
    }
    // getResourceName yields a package:type/entry string for the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
