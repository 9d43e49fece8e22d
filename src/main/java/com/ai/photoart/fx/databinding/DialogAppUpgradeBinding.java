package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class DialogAppUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CustomTextView btnQuit;

  @NonNull
  public final CustomTextView btnUpgrade;

  @NonNull
  public final LinearLayout lyBtn;

  @NonNull
  public final CardView lyContent;

  @NonNull
  public final View lyEmptyTop;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvNewVersion;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View viewTopBg;

  private DialogAppUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull CustomTextView btnQuit, @NonNull CustomTextView btnUpgrade,
      @NonNull LinearLayout lyBtn, @NonNull CardView lyContent, @NonNull View lyEmptyTop,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvNewVersion,
      @NonNull CustomTextView tvTitle, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnQuit = btnQuit;
    this.btnUpgrade = btnUpgrade;
    this.lyBtn = lyBtn;
    this.lyContent = lyContent;
    this.lyEmptyTop = lyEmptyTop;
    this.tvDesc = tvDesc;
    this.tvNewVersion = tvNewVersion;
    this.tvTitle = tvTitle;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpgradeBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing child view for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      CustomTextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      CustomTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.ly_btn;
      LinearLayout lyBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyBtn == null) {
        break missingId;
      }

      id = R.id.ly_content;
      CardView lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_empty_top;
      View lyEmptyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyTop == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      CustomTextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      return new DialogAppUpgradeBinding((ConstraintLayout) rootView, btnClose, btnQuit, btnUpgrade,
          lyBtn, lyContent, lyEmptyTop, tvDesc, tvNewVersion, tvTitle, viewTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
