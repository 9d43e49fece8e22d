/*
 * Binds the art gallery screen: header buttons and images, three included group sections, an
 * empty-state layout and three text views. bind looks up each child by id in order. For the three
 * included sections, bind passes the found view to LayoutArtGalleryGroupBinding.bind, which binds
 * that section's own children. Any missing id, at either level, ends binding with an exception, so
 * a finished instance has every field and nested binding set.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ActivityArtGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCredits;

  @NonNull
  public final ImageView btnPro;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  /**
   * layoutCommon, layoutFaceSwap and layoutVideo are nested bindings, not views. Their roots and
   * children are reached through the nested objects.
   */
  @NonNull
  public final LayoutArtGalleryGroupBinding layoutCommon;

  @NonNull
  public final LayoutArtGalleryGroupBinding layoutFaceSwap;

  @NonNull
  public final LayoutArtGalleryGroupBinding layoutVideo;

  /**
   * Typed as LinearLayout, so the view with this id must be one, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final TextView tvCreditNum;

  @NonNull
  public final TextView tvProCredits;

  @NonNull
  public final TextView tvProUnlimited;

  private ActivityArtGalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCredits, @NonNull ImageView btnPro, @NonNull ImageView ivBack, @NonNull ImageView ivSetting, @NonNull LayoutArtGalleryGroupBinding layoutCommon, @NonNull LayoutArtGalleryGroupBinding layoutFaceSwap, @NonNull LayoutArtGalleryGroupBinding layoutVideo, @NonNull LinearLayout lyEmpty, @NonNull TextView tvCreditNum, @NonNull TextView tvProCredits, @NonNull TextView tvProUnlimited) {
    this.rootView = rootView;
    this.btnCredits = btnCredits;
    this.btnPro = btnPro;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.layoutCommon = layoutCommon;
    this.layoutFaceSwap = layoutFaceSwap;
    this.layoutVideo = layoutVideo;
    this.lyEmpty = lyEmpty;
    this.tvCreditNum = tvCreditNum;
    this.tvProCredits = tvProCredits;
    this.tvProUnlimited = tvProUnlimited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. Attaching, if asked for, happens
    // on the next line.
    View root = inflater.inflate(R.layout.activity_art_gallery, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtGalleryBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so that the exception after a break names the one that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_credits;
      ImageView btnCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnCredits == null) {
        break missingId;
      }

      id = R.id.btn_pro;
      ImageView btnPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_common;
      // Looked up as a plain View because it is only handed on to the nested binding, which does
      // its own typing.
      View layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }
      // Binds the included section right after it is found. A failure inside the nested bind is
      // thrown from there, is not caught here, and this method's error message is not produced.
      LayoutArtGalleryGroupBinding binding_layoutCommon = LayoutArtGalleryGroupBinding.bind(layoutCommon);

      id = R.id.layout_face_swap;
      View layoutFaceSwap = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaceSwap == null) {
        break missingId;
      }
      // Same two-step pattern: find the included root, then bind its children through the shared
      // group binding class.
      LayoutArtGalleryGroupBinding binding_layoutFaceSwap = LayoutArtGalleryGroupBinding.bind(layoutFaceSwap);

      id = R.id.layout_video;
      View layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }
      LayoutArtGalleryGroupBinding binding_layoutVideo = LayoutArtGalleryGroupBinding.bind(layoutVideo);

      id = R.id.ly_empty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.tv_credit_num;
      TextView tvCreditNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditNum == null) {
        break missingId;
      }

      id = R.id.tv_pro_credits;
      TextView tvProCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvProCredits == null) {
        break missingId;
      }

      id = R.id.tv_pro_unlimited;
      TextView tvProUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvProUnlimited == null) {
        break missingId;
      }

      // Reached only when all eleven lookups and the three nested binds succeed. The root is cast
      // to LinearLayout at this point.
      return new ActivityArtGalleryBinding((LinearLayout) rootView, btnCredits, btnPro, ivBack, ivSetting, binding_layoutCommon, binding_layoutFaceSwap, binding_layoutVideo, lyEmpty, tvCreditNum, tvProCredits, tvProUnlimited);
    }
    // Resource name of the first missing top-level id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
