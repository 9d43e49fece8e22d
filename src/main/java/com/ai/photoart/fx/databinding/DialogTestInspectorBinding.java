/*
 * Binds the dialog_test_inspector layout: a FrameLayout root holding three TextView buttons, four
 * Spinners, five Switches and two display TextViews. inflate parses the layout and delegates to
 * bind. bind resolves all fourteen ids one after another and passes them to the private
 * constructor in the same order. The first id not found stops the scan and is reported in a
 * NullPointerException, so later views are never looked up. Adding a view means adding a field, a
 * constructor parameter, a lookup step and an argument at the constructor call, all in matching
 * positions.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class DialogTestInspectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnClose, btnCopyDeviceId and btnCopyUid are plain TextViews bound from btn_ ids; the binding
   * attaches no listeners to them.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnCopyDeviceId;

  @NonNull
  public final TextView btnCopyUid;

  /**
   * The binding sets no adapter or selection on any of the four Spinners.
   */
  @NonNull
  public final Spinner spinnerConfigApiType;

  @NonNull
  public final Spinner spinnerConfigVersion;

  @NonNull
  public final Spinner spinnerCountryCode;

  @NonNull
  public final Spinner spinnerStyleApiType;

  /**
   * The five Switch fields use android.widget.Switch, so the layout must declare these ids as that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchIntersAd;

  @NonNull
  public final Switch switchRewardAd;

  @NonNull
  public final Switch switchRewardIntersAd;

  @NonNull
  public final Switch switchShowId;

  @NonNull
  public final Switch switchTestAd;

  /**
   * Holds tv_device_id; uidText below holds tv_uid, and the constructor keeps the id-based
   * parameter names.
   */
  @NonNull
  public final TextView deviceIdText;

  @NonNull
  public final TextView uidText;

  /**
   * Parameters must stay in the same order as the arguments in bind. Many of them share a type, so
   * a swap would still compile but bind the wrong view.
   */
  private DialogTestInspectorBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnCopyDeviceId, @NonNull TextView btnCopyUid,
      @NonNull Spinner spinnerConfigApiType, @NonNull Spinner spinnerConfigVersion,
      @NonNull Spinner spinnerCountryCode, @NonNull Spinner spinnerStyleApiType,
      @NonNull Switch switchIntersAd, @NonNull Switch switchRewardAd,
      @NonNull Switch switchRewardIntersAd, @NonNull Switch switchShowId,
      @NonNull Switch switchTestAd, @NonNull TextView tvDeviceId, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyDeviceId = btnCopyDeviceId;
    this.btnCopyUid = btnCopyUid;
    this.spinnerConfigApiType = spinnerConfigApiType;
    this.spinnerConfigVersion = spinnerConfigVersion;
    this.spinnerCountryCode = spinnerCountryCode;
    this.spinnerStyleApiType = spinnerStyleApiType;
    this.switchIntersAd = switchIntersAd;
    this.switchRewardAd = switchRewardAd;
    this.switchRewardIntersAd = switchRewardIntersAd;
    this.switchShowId = switchShowId;
    this.switchTestAd = switchTestAd;
    this.deviceIdText = tvDeviceId;
    this.uidText = tvUid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestInspectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, the only combination in which the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params, so inflate returns the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_test_inspector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestInspectorBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent only the first in this order
      // is reported. For example, if both spinner_country_code and tv_uid are missing, the message
      // names spinner_country_code.
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy_device_id;
      TextView btnCopyDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyDeviceId == null) {
        break missingId;
      }

      id = R.id.btn_copy_uid;
      TextView btnCopyUid = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyUid == null) {
        break missingId;
      }

      id = R.id.spinner_config_api_type;
      Spinner spinnerConfigApiType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConfigApiType == null) {
        break missingId;
      }

      id = R.id.spinner_config_version;
      Spinner spinnerConfigVersion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConfigVersion == null) {
        break missingId;
      }

      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.spinner_style_api_type;
      Spinner spinnerStyleApiType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStyleApiType == null) {
        break missingId;
      }

      id = R.id.switch_inters_ad;
      Switch switchIntersAd = ViewBindings.findChildViewById(rootView, id);
      if (switchIntersAd == null) {
        break missingId;
      }

      id = R.id.switch_reward_ad;
      Switch switchRewardAd = ViewBindings.findChildViewById(rootView, id);
      if (switchRewardAd == null) {
        break missingId;
      }

      id = R.id.switch_reward_inters_ad;
      Switch switchRewardIntersAd = ViewBindings.findChildViewById(rootView, id);
      if (switchRewardIntersAd == null) {
        break missingId;
      }

      id = R.id.switch_show_id;
      Switch switchShowId = ViewBindings.findChildViewById(rootView, id);
      if (switchShowId == null) {
        break missingId;
      }

      id = R.id.switch_test_ad;
      Switch switchTestAd = ViewBindings.findChildViewById(rootView, id);
      if (switchTestAd == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // All fourteen views exist at this point; the argument order matches the constructor
      // parameters one for one.
      return new DialogTestInspectorBinding((FrameLayout) rootView, btnClose, btnCopyDeviceId,
          btnCopyUid, spinnerConfigApiType, spinnerConfigVersion, spinnerCountryCode,
          spinnerStyleApiType, switchIntersAd, switchRewardAd, switchRewardIntersAd, switchShowId,
          switchTestAd, tvDeviceId, tvUid);
    }
    // The id that reaches here is the one whose lookup returned null; its resource name becomes
    // the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
