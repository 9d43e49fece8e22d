/*
 * Binds the view_tab_item layout: a FrameLayout root with an ImageView icon, a plain View for
 * red_dot and a CustomTextView title. inflate produces the tree and forwards its root to bind,
 * which returns a binding only when all three ids resolve.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ViewTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivTabIcon;

  /**
   * Held as a plain View, so any view class under red_dot binds here without a cast failure.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final CustomTextView tvTabTitle;

  private ViewTabItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTabIcon,
      @NonNull View redDot, @NonNull CustomTextView tvTabTitle) {
    this.root = rootView;
    this.ivTabIcon = ivTabIcon;
    this.redDot = redDot;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to the parent by hand when asked, so bind always
    // gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_tab_item, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // If red_dot is absent, the break leaves id at R.id.red_dot and tv_tab_title is never
    // searched.
    missingId: {
      id = R.id.iv_tab_icon;
      ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      CustomTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new ViewTabItemBinding((FrameLayout) rootView, ivTabIcon, redDot, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
