/*
 * Binds the upload-choice dialog layout, exposing its photo and video upload image buttons as
 * typed fields. inflate builds the view tree and hands it to bind. bind looks up both buttons in
 * order and throws, naming the first missing id, if either is absent. The resulting object only
 * holds references to views owned by the layout and creates nothing beyond them.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class DialogCustomUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnUploadPhoto;

  @NonNull
  public final ImageView btnUploadVideo;

  private DialogCustomUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnUploadPhoto, @NonNull ImageView btnUploadVideo) {
    this.rootView = rootView;
    this.btnUploadPhoto = btnUploadPhoto;
    this.btnUploadVideo = btnUploadVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout parameters
    // while leaving attachment to the flag. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_custom_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomUploadBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run photo first, then video. If both ids were missing, only btn_upload_photo
    // would be reported, because the block exits at the first null.
    missingId: {
      id = R.id.btn_upload_photo;
      ImageView btnUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPhoto == null) {
        break missingId;
      }

      id = R.id.btn_upload_video;
      ImageView btnUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadVideo == null) {
        break missingId;
      }

      // Both buttons are known non-null at this point, which is what the @NonNull field
      // annotations rely on.
      return new DialogCustomUploadBinding((LinearLayout) rootView, btnUploadPhoto, btnUploadVideo);
    }
    // The resource name is resolved from the failing id so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
