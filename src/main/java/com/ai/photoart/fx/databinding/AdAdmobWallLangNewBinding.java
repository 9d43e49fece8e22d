/*
 * Wraps the ad_admob_wall_lang_new layout, whose root is a NativeAdView, in typed fields for the
 * app icon, headline, body and call-to-action views of a native ad. The inflate overloads build
 * the view tree and hand its root to bind. bind looks up each child by id in a fixed order and
 * either returns a filled binding or throws, naming the first child it could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdAdmobWallLangNewBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Refers to the same object as rootView, because bind casts the one root view for both
   * arguments.
   */
  @NonNull
  public final NativeAdView nativeAdContainer;

  private AdAdmobWallLangNewBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull NativeAdView nativeAdContainer) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAdmobWallLangNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAdmobWallLangNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params and the call returns
    // the layout's own root, which bind needs; attaching is done separately just below, only when
    // requested.
    View root = inflater.inflate(R.layout.ad_admob_wall_lang_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAdmobWallLangNewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that after a break out of this block, id still holds
    // the view that was missing. For example, if ad_app_icon and ad_body are found but
    // ad_call_to_action is not, the exception message ends with the resource name of
    // ad_call_to_action.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a NativeAdView; it only
      // runs after all four children were found.
      NativeAdView nativeAdContainer = (NativeAdView) rootView;

      return new AdAdmobWallLangNewBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, nativeAdContainer);
    }
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
