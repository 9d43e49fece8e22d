/*
 * Binds the dialog_tool_preview layout: a LinearLayout root with a continue button, a preview
 * card, two ShapeableImageViews, two icon ImageViews, title and description texts and an
 * ExoPlayerVideoView. inflate turns the layout into views and passes the root to bind. bind finds
 * each of the nine views by id and hands them to the constructor. Construction succeeds only when
 * every id is present with a compatible class; otherwise bind throws before any binding object
 * exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogToolPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnContinue;

  /**
   * Field names differ from the ids: previewCard is cv_preview, originImage and previewImage are
   * iv_origin_img and iv_preview_img, removeBgIcon and upscaleIcon are the two icon ids,
   * description and title are tv_desc and tv_title, and previewVideo is video_preview.
   */
  @NonNull
  public final CardView previewCard;

  /**
   * Both image fields are Material ShapeableImageViews, so the matching ids in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView originImage;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final ImageView removeBgIcon;

  @NonNull
  public final ImageView upscaleIcon;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView title;

  /**
   * The ExoPlayerVideoView is only referenced here; nothing in this binding prepares or releases
   * any player it holds.
   */
  @NonNull
  public final ExoPlayerVideoView previewVideo;

  private DialogToolPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull CardView cvPreview,
      @NonNull ShapeableImageView ivOriginImg, @NonNull ShapeableImageView ivPreviewImg,
      @NonNull ImageView ivRemoveBgIcon, @NonNull ImageView ivUpscaleIcon,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle,
      @NonNull ExoPlayerVideoView videoPreview) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.previewCard = cvPreview;
    this.originImage = ivOriginImg;
    this.previewImage = ivPreviewImg;
    this.removeBgIcon = ivRemoveBgIcon;
    this.upscaleIcon = ivUpscaleIcon;
    this.description = tvDesc;
    this.title = tvTitle;
    this.previewVideo = videoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToolPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToolPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tool_preview, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent at this point throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToolPreviewBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cv_preview;
      CardView cvPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvPreview == null) {
        break missingId;
      }

      // originImage and previewImage share a type, so swapping their ids or arguments would pass
      // every check and bind each field to the other image.
      id = R.id.iv_origin_img;
      ShapeableImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginImg == null) {
        break missingId;
      }

      id = R.id.iv_preview_img;
      ShapeableImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      id = R.id.iv_remove_bg_icon;
      ImageView ivRemoveBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveBgIcon == null) {
        break missingId;
      }

      id = R.id.iv_upscale_icon;
      ImageView ivUpscaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpscaleIcon == null) {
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

      id = R.id.video_preview;
      ExoPlayerVideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout; the
      // arguments follow the constructor's parameter order.
      return new DialogToolPreviewBinding((LinearLayout) rootView, btnContinue, cvPreview,
          ivOriginImg, ivPreviewImg, ivRemoveBgIcon, ivUpscaleIcon, tvDesc, tvTitle, videoPreview);
    }
    // For example, if every lookup through tv_title succeeded but video_preview is absent, id is
    // R.id.video_preview and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
