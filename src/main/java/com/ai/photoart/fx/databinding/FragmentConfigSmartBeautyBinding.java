/*
 * Binds the fragment_config_smart_beauty layout, whose root must be a LinearLayout, and exposes
 * eighteen of its descendants as public final fields. Either inflate overload inflates the layout
 * and passes the root to bind. bind looks up every child by id in field order and builds the
 * binding only when all are present. The first missing id ends the lookups in a
 * NullPointerException that names it. The binding only stores the views; it never reads or changes
 * a SeekBar position or any TextView text, so callers must keep those in step themselves.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class FragmentConfigSmartBeautyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final FrameLayout previewContainer;

  /**
   * The four SeekBars and the eight TextViews below are held as independent fields; nothing in
   * this class links a bar to a label or to a value view.
   */
  @NonNull
  public final SeekBar sbEyeEnlarging;

  @NonNull
  public final SeekBar sbFaceLifting;

  @NonNull
  public final SeekBar sbSmoothing;

  @NonNull
  public final SeekBar sbWhitening;

  @NonNull
  public final TextView tvEyeEnlargingLabel;

  @NonNull
  public final TextView tvEyeEnlargingValue;

  @NonNull
  public final TextView tvFaceLiftingLabel;

  @NonNull
  public final TextView tvFaceLiftingValue;

  @NonNull
  public final TextView tvSmoothingLabel;

  @NonNull
  public final TextView tvSmoothingValue;

  @NonNull
  public final TextView tvWhiteningLabel;

  @NonNull
  public final TextView tvWhiteningValue;

  /**
   * Private, so instances come only from bind, which passes nineteen views that it has already
   * confirmed are non-null.
   */
  private FragmentConfigSmartBeautyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer, @NonNull ImageView btnClose, @NonNull ImageView btnConfirm, @NonNull ImageView btnReset, @NonNull ImageView ivPreview, @NonNull FrameLayout previewContainer, @NonNull SeekBar sbEyeEnlarging, @NonNull SeekBar sbFaceLifting, @NonNull SeekBar sbSmoothing, @NonNull SeekBar sbWhitening, @NonNull TextView tvEyeEnlargingLabel, @NonNull TextView tvEyeEnlargingValue, @NonNull TextView tvFaceLiftingLabel, @NonNull TextView tvFaceLiftingValue, @NonNull TextView tvSmoothingLabel, @NonNull TextView tvSmoothingValue, @NonNull TextView tvWhiteningLabel, @NonNull TextView tvWhiteningValue) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivPreview = ivPreview;
    this.previewContainer = previewContainer;
    this.sbEyeEnlarging = sbEyeEnlarging;
    this.sbFaceLifting = sbFaceLifting;
    this.sbSmoothing = sbSmoothing;
    this.sbWhitening = sbWhitening;
    this.tvEyeEnlargingLabel = tvEyeEnlargingLabel;
    this.tvEyeEnlargingValue = tvEyeEnlargingValue;
    this.tvFaceLiftingLabel = tvFaceLiftingLabel;
    this.tvFaceLiftingValue = tvFaceLiftingValue;
    this.tvSmoothingLabel = tvSmoothingLabel;
    this.tvSmoothingValue = tvSmoothingValue;
    this.tvWhiteningLabel = tvWhiteningLabel;
    this.tvWhiteningValue = tvWhiteningValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigSmartBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigSmartBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_config_smart_beauty, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigSmartBeautyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it, with id holding
    // the id that was not found.
    missingId: {
      // Lookups run in field order and stop at the first miss. If banner_container, btn_close and
      // btn_confirm exist but btn_reset does not, id is R.id.btn_reset when the block exits, and
      // no later view is checked.
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // The expected type is inferred from each assignment, so a view with one of the four sb_ ids
      // that is not a SeekBar throws ClassCastException rather than breaking to the throw.
      id = R.id.sb_eye_enlarging;
      SeekBar sbEyeEnlarging = ViewBindings.findChildViewById(rootView, id);
      if (sbEyeEnlarging == null) {
        break missingId;
      }

      id = R.id.sb_face_lifting;
      SeekBar sbFaceLifting = ViewBindings.findChildViewById(rootView, id);
      if (sbFaceLifting == null) {
        break missingId;
      }

      id = R.id.sb_smoothing;
      SeekBar sbSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (sbSmoothing == null) {
        break missingId;
      }

      id = R.id.sb_whitening;
      SeekBar sbWhitening = ViewBindings.findChildViewById(rootView, id);
      if (sbWhitening == null) {
        break missingId;
      }

      // The eight label and value lookups follow in pairs, one pair for each bar; each pair must
      // be present, or the pair's first missing id is reported.
      id = R.id.tv_eye_enlarging_label;
      TextView tvEyeEnlargingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeEnlargingLabel == null) {
        break missingId;
      }

      id = R.id.tv_eye_enlarging_value;
      TextView tvEyeEnlargingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeEnlargingValue == null) {
        break missingId;
      }

      id = R.id.tv_face_lifting_label;
      TextView tvFaceLiftingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceLiftingLabel == null) {
        break missingId;
      }

      id = R.id.tv_face_lifting_value;
      TextView tvFaceLiftingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceLiftingValue == null) {
        break missingId;
      }

      id = R.id.tv_smoothing_label;
      TextView tvSmoothingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothingLabel == null) {
        break missingId;
      }

      id = R.id.tv_smoothing_value;
      TextView tvSmoothingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothingValue == null) {
        break missingId;
      }

      id = R.id.tv_whitening_label;
      TextView tvWhiteningLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteningLabel == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all eighteen searched views were
      // found.
      id = R.id.tv_whitening_value;
      TextView tvWhiteningValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteningValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found; any other root
      // type throws ClassCastException at this point.
      return new FragmentConfigSmartBeautyBinding((LinearLayout) rootView, bannerContainer, btnClose, btnConfirm, btnReset, ivPreview, previewContainer, sbEyeEnlarging, sbFaceLifting, sbSmoothing, sbWhitening, tvEyeEnlargingLabel, tvEyeEnlargingValue, tvFaceLiftingLabel, tvFaceLiftingValue, tvSmoothingLabel, tvSmoothingValue, tvWhiteningLabel, tvWhiteningValue);
    }
    // getResourceName converts the missing id into its package:type/entry name, and throws
    // Resources.NotFoundException for an id the resources do not hold.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoder's result followed by the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
