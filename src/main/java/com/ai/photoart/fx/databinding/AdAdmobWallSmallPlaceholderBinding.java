/*
 * Binds the small ad wall placeholder layout, whose root NativeAdView is its only bound view. The
 * inflate overloads inflate the layout, optionally attach it, and pass the root to bind. bind
 * checks only for a null root and then casts it, so no child lookups can fail.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds no child fields; callers use getRoot to reach the placeholder.
 */
public final class AdAdmobWallSmallPlaceholderBinding implements ViewBinding {
  @NonNull
  private final NativeAdView root;

  private AdAdmobWallSmallPlaceholderBinding(@NonNull NativeAdView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return root;
  }

  @NonNull
  public static AdAdmobWallSmallPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAdmobWallSmallPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching happens only through the flag below.
    View root = inflater.inflate(R.layout.ad_admob_wall_small_placeholder, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAdmobWallSmallPlaceholderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so an explicit null check is kept.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // A root that is not a NativeAdView throws ClassCastException here.
    return new AdAdmobWallSmallPlaceholderBinding((NativeAdView) rootView);
  }
}
