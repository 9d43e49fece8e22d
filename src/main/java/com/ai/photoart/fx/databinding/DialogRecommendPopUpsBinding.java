/*
 * Binds the recommendation pop-up dialog layout, exposing ten children: text labels with alternate
 * variants, an action text view, close and confirm views, and a promo area with a badge, a
 * container and an image. inflate creates the tree and passes it to bind. bind resolves the ten
 * children in a fixed order and throws, naming the first id it cannot find. Once built, the
 * binding only hands out these view references; choosing which labels or variants to show is left
 * to callers.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class DialogRecommendPopUpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  /**
   * Typed as plain View, so any view class placed under close_button satisfies the binding.
   * Callers can rely only on View methods without casting.
   */
  @NonNull
  public final View closeButton;

  /**
   * confirmButton is also a plain View, unlike actionButton, which is bound as a TextView.
   */
  @NonNull
  public final View confirmButton;

  @NonNull
  public final TextView introLabel;

  @NonNull
  public final TextView introLabelAlt;

  @NonNull
  public final ImageView promoBadge;

  @NonNull
  public final FrameLayout promoGroup;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleLabelAlt;

  private DialogRecommendPopUpsBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton, @NonNull View closeButton, @NonNull View confirmButton, @NonNull TextView introLabel, @NonNull TextView introLabelAlt, @NonNull ImageView promoBadge, @NonNull FrameLayout promoGroup, @NonNull ImageView promoImage, @NonNull TextView titleLabel, @NonNull TextView titleLabelAlt) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.introLabel = introLabel;
    this.introLabelAlt = introLabelAlt;
    this.promoBadge = promoBadge;
    this.promoGroup = promoGroup;
    this.promoImage = promoImage;
    this.titleLabel = titleLabel;
    this.titleLabelAlt = titleLabelAlt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendPopUpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendPopUpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand when the flag is true. That path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_recommend_pop_ups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendPopUpsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the failure path knows which one broke. For example,
    // if promo_group is missing, the first six lookups succeed, the seventh breaks, and
    // promo_image, title_label and title_label_alt are never searched for.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      // close_button and confirm_button are looked up as View, so a view of any class under these
      // ids passes. The other eight lookups also require their declared types.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.intro_label;
      TextView introLabel = ViewBindings.findChildViewById(rootView, id);
      if (introLabel == null) {
        break missingId;
      }

      id = R.id.intro_label_alt;
      TextView introLabelAlt = ViewBindings.findChildViewById(rootView, id);
      if (introLabelAlt == null) {
        break missingId;
      }

      id = R.id.promo_badge;
      ImageView promoBadge = ViewBindings.findChildViewById(rootView, id);
      if (promoBadge == null) {
        break missingId;
      }

      id = R.id.promo_group;
      FrameLayout promoGroup = ViewBindings.findChildViewById(rootView, id);
      if (promoGroup == null) {
        break missingId;
      }

      id = R.id.promo_image;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.title_label_alt;
      TextView titleLabelAlt = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelAlt == null) {
        break missingId;
      }

      // All ten references are non-null here. The root cast to LinearLayout fails with
      // ClassCastException if the layout's root is of another type.
      return new DialogRecommendPopUpsBinding((LinearLayout) rootView, actionButton, closeButton, confirmButton, introLabel, introLabelAlt, promoBadge, promoGroup, promoImage, titleLabel, titleLabelAlt);
    }
    // Only reached via a break. The decoded prefix and the failing id's resource name together
    // form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
