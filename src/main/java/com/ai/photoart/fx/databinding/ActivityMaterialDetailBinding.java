/*
 * Binds the activity_material_detail layout, whose top view is a RelativeLayout, to four typed
 * child views: btn_back, fragment_container, top_nav and tv_lib. Inflation goes through bind,
 * which looks up each child in that order and constructs the binding only when none is missing.
 * Unlike the other bindings here it has no public root field, so the top view is reached only
 * through getRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class ActivityMaterialDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the only reference to the top view, because no public root field
   * exists in this binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final FrameLayout topNav;

  @NonNull
  public final CustomTextView tvLib;

  private ActivityMaterialDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull RelativeLayout fragmentContainer,
      @NonNull FrameLayout topNav, @NonNull CustomTextView tvLib) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.topNav = topNav;
    this.tvLib = tvLib;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach=false gives the view layout params from that parent without
    // adding it. Adding is then done explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialDetailBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up, so a break leaves the missing view's id here.
    int id;
    // A null from any lookup breaks out of the block before the constructor runs, so only a fully
    // populated binding is ever returned.
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_nav;
      FrameLayout topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_lib;
      CustomTextView tvLib = ViewBindings.findChildViewById(rootView, id);
      if (tvLib == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the only check on the top view's type, and it happens here,
      // after all four children have been found.
      return new ActivityMaterialDetailBinding((RelativeLayout) rootView, btnBack,
          fragmentContainer, topNav, tvLib);
    }
    // Example: if top_nav is absent, btn_back and fragment_container are found, id is left as
    // R.id.top_nav, and its package:type/entry name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
