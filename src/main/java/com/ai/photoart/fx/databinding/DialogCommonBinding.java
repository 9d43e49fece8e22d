/*
 * Gives typed access to the views of the dialog_common layout, whose root is a FrameLayout. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and passes
 * the root to bind. bind looks up eight child views in a fixed order and either wraps them with
 * the root or throws a NullPointerException carrying the resource name of the first one missing.
 * Each field is final and set once in the private constructor, so an instance is only made through
 * bind.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CustomTextView btnCancel;

  /**
   * Bound to the view with id btn_close; ivIcon and buttonContainer likewise take the views with
   * ids iv_top and ly_btn.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Parameter order must match the call in bind: several parameters share a type, so a swap would
   * still compile but put views in the wrong fields.
   */
  private DialogCommonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull CustomTextView cancelButton, @NonNull ImageView closeButton,
      @NonNull CustomTextView okButton, @NonNull ImageView topImage,
      @NonNull LinearLayout buttonLayout, @NonNull CustomTextView descText,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnCancel = cancelButton;
    this.ivClose = closeButton;
    this.btnOk = okButton;
    this.ivIcon = topImage;
    this.buttonContainer = buttonLayout;
    this.tvDesc = descText;
    this.tvTitle = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false lets the inflater build layout params from parent without attaching;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so when a view is missing the break leaves that id for the
    // message below and the remaining lookups are skipped; if both btn_close and tv_desc are
    // absent, only btn_close is reported.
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

      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CustomTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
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

      // Reached only when none of the eight lookups broke out; the cast requires the inflated root
      // to be a FrameLayout.
      return new DialogCommonBinding((FrameLayout) rootView, adContainer, cancelButton,
          closeButton, okButton, topImage, buttonLayout, descText, titleText);
    }
    // The resource name of the id that failed is appended to the message, so the error names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
