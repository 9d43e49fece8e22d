/*
 * Holds typed references to the views of the dialog_ai_avatar_save layout: a FrameLayout root
 * containing a result image card, close, edit, save and watermark buttons, a share list and a
 * title. A caller inflates or binds once and then reads the public final fields. Each field is set
 * in the private constructor and never reassigned. bind checks every child in a fixed order and
 * throws on the first absent one, so a returned binding always has all eleven children present.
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

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogAiAvatarSaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final FrameLayout btnWatermark;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final CardView resultCard;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView titleText;

  private DialogAiAvatarSaveBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnEdit, @NonNull LinearLayout btnSave,
      @NonNull FrameLayout btnWatermark, @NonNull ImageView resultImage,
      @NonNull LinearLayout buttonLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull CardView resultCard, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView shareRecyclerView, @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.btnWatermark = btnWatermark;
    this.resultImage = resultImage;
    this.buttonLayout = buttonLayout;
    this.containerLayout = containerLayout;
    this.resultCard = resultCard;
    this.rootLayout = rootLayout;
    this.shareRecyclerView = shareRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiAvatarSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes get no LayoutParams; the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiAvatarSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching LayoutParams
    // while still returning the inflated root instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_ai_avatar_save, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiAvatarSaveBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: break skips the return and reaches the
    // throw below with id still naming the failed lookup. Lookups run in the order written, so if
    // btn_close and btn_edit exist but btn_save does not, the thrown message names btn_save and
    // nothing after it is searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_watermark;
      FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.ly_button;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.ly_result;
      CardView resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      // The view with id root_view is a LinearLayout found under the root. It is a different
      // object from the FrameLayout returned by getRoot.
      id = R.id.root_view;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.share_recyclerview;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a FrameLayout; this point is
      // reached only after all eleven lookups succeeded.
      return new DialogAiAvatarSaveBinding((FrameLayout) rootView, btnClose, btnEdit, btnSave,
          btnWatermark, resultImage, buttonLayout, containerLayout, resultCard, rootLayout,
          shareRecyclerView, titleText);
    }
    // The message is a decoded prefix followed by the full resource name of the id that failed,
    // for example the name of tv_title if only the title was absent.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
