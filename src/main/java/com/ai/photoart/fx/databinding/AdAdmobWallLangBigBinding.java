/*
 * Binds the big language-wall native ad layout to typed fields so callers can fill an ad without
 * looking views up by id. Either inflate overload inflates the layout, may attach it to a parent,
 * and then hands the root to bind. bind looks up the icon, body, call-to-action, headline and
 * media children in that order and stops at the first one that is absent. It reports the missing
 * view by its resource name in a NullPointerException. The root must itself be a NativeAdView, and
 * it is exposed both as the binding root and as adContainer.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Instances come only from bind, so a live binding always holds every view it declares.
 */
public final class AdAdmobWallLangBigBinding implements ViewBinding {
  /**
   * The inflated top-level view; bind casts it rather than searching for it.
   */
  @NonNull
  private final NativeAdView root;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CustomTextView body;

  @NonNull
  public final CustomTextView callToAction;

  @NonNull
  public final CustomTextView headline;

  @NonNull
  public final MediaView media;

  /**
   * Same object as root, exposed under a second name; changing one changes the other.
   */
  @NonNull
  public final NativeAdView adContainer;

  private AdAdmobWallLangBigBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull CustomTextView adBody, @NonNull CustomTextView adCallToAction,
      @NonNull CustomTextView adHeadline, @NonNull MediaView adMedia,
      @NonNull NativeAdView nativeAdContainer) {
    this.root = rootView;
    this.appIcon = adAppIcon;
    this.body = adBody;
    this.callToAction = adCallToAction;
    this.headline = adHeadline;
    this.media = adMedia;
    this.adContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static AdAdmobWallLangBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAdmobWallLangBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only reads layout params from parent; attaching is done below,
    // and only on request.
    View root = inflater.inflate(R.layout.ad_admob_wall_lang_big, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAdmobWallLangBigBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Each failed lookup leaves this block early and falls through to the error path after it; a
    // successful run returns from inside it.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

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

      // findChildViewById searches only the children of rootView, so the root is cast instead; a
      // root that is not a NativeAdView fails here with ClassCastException.
      NativeAdView nativeAdContainer = (NativeAdView) rootView;

      return new AdAdmobWallLangBigBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, nativeAdContainer);
    }
    // getResourceName yields the "package:type/entry" form, so a missing media view gives a name
    // ending in id/ad_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
