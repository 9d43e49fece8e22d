/*
 * Binds the reward-ad limit dialog layout, giving typed access to its subscribe and watch-ad image
 * buttons. inflate creates the tree without attaching it, optionally adds it to a parent, then
 * calls bind. bind resolves both buttons in order and either returns the binding or throws naming
 * the missing id.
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

public final class DialogLimitRewardAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSubscribe;

  @NonNull
  public final ImageView btnWatchAd;

  private DialogLimitRewardAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSubscribe, @NonNull ImageView btnWatchAd) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.btnWatchAd = btnWatchAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means attachToParent true needs a non-null parent,
    // while false leaves placement to the caller.
    View root = inflater.inflate(R.layout.dialog_limit_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitRewardAdBinding bind(@NonNull View rootView) {
    int id;
    // If btn_subscribe is missing, the block exits before btn_watch_ad is searched for, so the
    // error names btn_subscribe even when both are absent.
    missingId: {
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

      // Reached only with both buttons found. The cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new DialogLimitRewardAdBinding((LinearLayout) rootView, btnSubscribe, btnWatchAd);
    }
    // The exception message is the decoded prefix with the missing id's resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
