/*
 * Binds the small card native ad wall layout to typed fields for its text views, media view,
 * content layout and media layout. The inflate overloads inflate the layout, attach it to a parent
 * only on request, and delegate to bind. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The root has to be a
 * NativeAdView and is exposed only through getRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Created solely by bind, so no field is ever left null.
 */
public final class AdAdmobWallSmallCardBinding implements ViewBinding {
  /**
   * The layout's root view; bind casts it rather than searching for it, since the search covers
   * only children.
   */
  @NonNull
  private final NativeAdView root;

  @NonNull
  public final CustomTextView body;

  @NonNull
  public final CustomTextView callToAction;

  @NonNull
  public final CustomTextView headline;

  @NonNull
  public final MediaView media;

  /**
   * Container with id ly_content; a view of another type under that id would fail the typed
   * lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Container with id ly_media, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mediaLayout;

  private AdAdmobWallSmallCardBinding(@NonNull NativeAdView rootView, @NonNull CustomTextView adBody,
      @NonNull CustomTextView adCallToAction, @NonNull CustomTextView adHeadline,
      @NonNull MediaView adMedia, @NonNull RelativeLayout lyContent,
      @NonNull ConstraintLayout lyMedia) {
    this.root = rootView;
    this.body = adBody;
    this.callToAction = adCallToAction;
    this.headline = adHeadline;
    this.media = adMedia;
    this.contentLayout = lyContent;
    this.mediaLayout = lyMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return root;
  }

  @NonNull
  public static AdAdmobWallSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAdmobWallSmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.ad_admob_wall_small_card, parent, false);
    // Only safe with a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAdmobWallSmallCardBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the failure message can name it.
    int id;
    // A null lookup breaks out to the error path; reaching the end returns a binding.
    missingId: {
      // If several views are missing, only the first in this order is reported, so a missing
      // ad_body hides a missing ly_media.
      id = R.id.ad_body;
      CustomTextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      CustomTextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      CustomTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ly_content;
      RelativeLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_media;
      ConstraintLayout lyMedia = ViewBindings.findChildViewById(rootView, id);
      if (lyMedia == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a NativeAdView.
      return new AdAdmobWallSmallCardBinding((NativeAdView) rootView, adBody, adCallToAction,
          adHeadline, adMedia, lyContent, lyMedia);
    }
    // getResourceName gives "package:id/entry" text, so a missing headline yields a name ending in
    // id/ad_headline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
