/*
 * Wraps the views of the dialog_exit layout in final typed fields under a FrameLayout root.
 * inflate creates the view tree and passes it to bind, which looks up seven child views in a fixed
 * order. If any view is absent, bind throws a NullPointerException whose message ends with that
 * view's resource name; otherwise it returns a new binding. The ids match those of
 * DialogCommonBinding, except that btn_exit takes the place of btn_close and btn_ok.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CustomTextView btnCancel;

  /**
   * Holds the view found under id btn_exit.
   */
  @NonNull
  public final CustomTextView btnConfirm;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CustomTextView descText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Argument order must match the call in bind, because five parameters are CustomTextView or
   * FrameLayout and a swap would compile silently.
   */
  private DialogExitBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull CustomTextView cancelButton, @NonNull CustomTextView exitButton,
      @NonNull ImageView topImage, @NonNull LinearLayout buttonLayout,
      @NonNull CustomTextView descText, @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnCancel = cancelButton;
    this.btnConfirm = exitButton;
    this.topImage = topImage;
    this.buttonLayout = buttonLayout;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds the root's layout params from parent and leaves the attach
    // to the following step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first missing view in this order;
    // if btn_exit and tv_desc are both absent, the break happens at btn_exit.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      CustomTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      CustomTextView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.ly_btn;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only after all seven lookups found their views; the cast throws ClassCastException
      // unless the root view is a FrameLayout.
      return new DialogExitBinding((FrameLayout) rootView, adContainer, cancelButton, exitButton,
          topImage, buttonLayout, descText, titleText);
    }
    // Maps the failing id to its resource name so the thrown message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
