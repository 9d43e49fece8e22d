/*
 * Binds the dialog_style_preview layout to typed view references. inflate parses the layout,
 * optionally attaches it to a parent and hands the root to bind. bind finds six descendant views
 * by id, checks each for null and builds a holder whose final fields are set once in the private
 * constructor. bind must receive a view whose layout root is a LinearLayout, because it casts to
 * that type. A missing view stops construction with a NullPointerException that names the absent
 * id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogStylePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id btn_continue, not a view named after this field.
   */
  @NonNull
  public final CustomButtonView btnStart;

  @NonNull
  public final CardView cardImages;

  /**
   * afterImage and beforeImage hold iv_after and iv_before; the constructor parameters keep the
   * id-based names.
   */
  @NonNull
  public final ImageView afterImage;

  @NonNull
  public final ImageView beforeImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  private DialogStylePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull CardView cardImages,
      @NonNull ImageView ivAfter, @NonNull ImageView ivBefore,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnContinue;
    this.cardImages = cardImages;
    this.afterImage = ivAfter;
    this.beforeImage = ivBefore;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStylePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStylePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while inflate still returns the
    // layout root; true would make it return the parent instead. Attachment is done by hand below,
    // so a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_style_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStylePreviewBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed. For example, if btn_continue and card_images are found but iv_after is not, the
      // message names iv_after.
      id = R.id.btn_continue;
      // The view type is inferred from the assignment, so a view with this id but of another class
      // fails with ClassCastException instead of reaching the null check.
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.card_images;
      CardView cardImages = ViewBindings.findChildViewById(rootView, id);
      if (cardImages == null) {
        break missingId;
      }

      id = R.id.iv_after;
      ImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogStylePreviewBinding((LinearLayout) rootView, btnContinue, cardImages,
          ivAfter, ivBefore, recyclerView, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the failing id, which forms the end of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
