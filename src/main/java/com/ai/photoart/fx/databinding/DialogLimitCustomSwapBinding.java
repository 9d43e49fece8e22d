/*
 * Binds the custom-swap limit dialog layout, exposing close, subscribe and watch-ad image buttons
 * and two text views for remaining uses and a tip. inflate and bind form one path: inflate builds
 * the tree and bind resolves all five children once. A missing child stops binding with a
 * NullPointerException naming that id. A caller that already has an inflated view can call bind
 * directly and skip inflation.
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

public final class DialogLimitCustomSwapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSubscribe;

  @NonNull
  public final ImageView btnWatchAd;

  @NonNull
  public final TextView tvFreeLeft;

  @NonNull
  public final TextView tvTip;

  private DialogLimitCustomSwapBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnSubscribe, @NonNull ImageView btnWatchAd, @NonNull TextView tvFreeLeft, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.btnWatchAd = btnWatchAd;
    this.tvFreeLeft = tvFreeLeft;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitCustomSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitCustomSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated tree is not attached during inflation, so attaching is controlled only by the
    // flag. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_limit_custom_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitCustomSwapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close, subscribe, watch-ad, free-left, tip. For example, if
    // btn_watch_ad is missing, the first two succeed, the third breaks out, and the last two are
    // never searched for.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      ImageView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad;
      ImageView btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_free_left;
      // Both text views are looked up as plain TextView, so any TextView subclass under these ids
      // satisfies the binding.
      TextView tvFreeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLeft == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // All five references are known non-null here. The root cast assumes a LinearLayout root,
      // matching getRoot()'s return type.
      return new DialogLimitCustomSwapBinding((LinearLayout) rootView, btnClose, btnSubscribe, btnWatchAd, tvFreeLeft, tvTip);
    }
    // The resource name is looked up only on failure, so a successful bind never touches
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
