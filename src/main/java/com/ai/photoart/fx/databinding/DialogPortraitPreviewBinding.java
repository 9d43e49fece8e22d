/*
 * Binds the portrait-preview dialog layout: a CustomButtonView confirm button, an image preview
 * and a RecyclerView. inflate produces the tree and hands it to bind. bind resolves the three
 * children in declaration order, stopping at the first absent one to throw with that id's name.
 * Otherwise it returns a binding whose final fields stay fixed for its lifetime. The binding does
 * not attach an adapter or listeners; that is left to its users.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoeditor.fx.R;

public final class DialogPortraitPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnConfirm;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogPortraitPreviewBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView btnConfirm, @NonNull ImageView imagePreview, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imagePreview = imagePreview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only through the explicit addView below, so a true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.dialog_portrait_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPortraitPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Order is confirm button, image preview, recycler view. For example, if image_preview is
    // missing, btn_confirm resolves, the second lookup breaks, and recycler_view is never checked.
    missingId: {
      id = R.id.btn_confirm;
      // CustomButtonView is a custom widget, so the view under btn_confirm must be that class or a
      // subclass, or the assignment throws ClassCastException.
      CustomButtonView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All three views are non-null here. The root must be a LinearLayout for the cast to
      // succeed.
      return new DialogPortraitPreviewBinding((LinearLayout) rootView, btnConfirm, imagePreview, recyclerView);
    }
    // id identifies the lookup that returned null, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
