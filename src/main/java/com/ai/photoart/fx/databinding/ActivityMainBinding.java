/*
 * Binds the activity_main layout to typed fields, with a DraggableConstraintLayout as the top
 * view. It follows the same inflate-then-bind path as the other bindings here: bind checks sixteen
 * child ids in a fixed order, casts the top view, and builds the object only when all of them are
 * present. The first id that is not found stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.DraggableConstraintLayout;
import com.ai.photoeditor.fx.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as root. It is kept privately so getRoot can satisfy ViewBinding with the
   * concrete type.
   */
  @NonNull
  private final DraggableConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final FrameLayout btnBilling;

  @NonNull
  public final ImageView btnFloatingClose;

  @NonNull
  public final FrameLayout btnFloatingCountdown;

  @NonNull
  public final ImageView btnUserProfile;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final ImageView ivFloatingCountdown;

  @NonNull
  public final LinearLayout lyBilling;

  @NonNull
  public final LinearLayout lyCountdown;

  @NonNull
  public final FrameLayout lyFloatingCountdown;

  @NonNull
  public final FrameLayout lyTitle;

  /**
   * Not a child lookup: bind fills this by casting the top view, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final DraggableConstraintLayout root;

  @NonNull
  public final CustomTextView tvCountdown;

  @NonNull
  public final CustomTextView tvFloatingCountdown;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUnreadCount;

  /**
   * Argument order must match the field order exactly. Many neighbouring parameters share a type
   * (several CustomTextView, FrameLayout and LinearLayout), so swapping two would still compile
   * but wire the wrong views.
   */
  private ActivityMainBinding(@NonNull DraggableConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull FrameLayout btnBilling,
      @NonNull ImageView btnFloatingClose, @NonNull FrameLayout btnFloatingCountdown,
      @NonNull ImageView btnUserProfile, @NonNull FrameLayout container,
      @NonNull CreditView creditView, @NonNull ImageView ivFloatingCountdown,
      @NonNull LinearLayout lyBilling, @NonNull LinearLayout lyCountdown,
      @NonNull FrameLayout lyFloatingCountdown, @NonNull FrameLayout lyTitle,
      @NonNull DraggableConstraintLayout root, @NonNull CustomTextView tvCountdown,
      @NonNull CustomTextView tvFloatingCountdown, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUnreadCount) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnBilling = btnBilling;
    this.btnFloatingClose = btnFloatingClose;
    this.btnFloatingCountdown = btnFloatingCountdown;
    this.btnUserProfile = btnUserProfile;
    this.container = container;
    this.creditView = creditView;
    this.ivFloatingCountdown = ivFloatingCountdown;
    this.lyBilling = lyBilling;
    this.lyCountdown = lyCountdown;
    this.lyFloatingCountdown = lyFloatingCountdown;
    this.lyTitle = lyTitle;
    this.root = root;
    this.tvCountdown = tvCountdown;
    this.tvFloatingCountdown = tvFloatingCountdown;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public DraggableConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A shorthand for inflating with no parent and without attaching. The caller must add the result
   * to a hierarchy itself, for example with setContentView on getRoot().
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params here. Attaching happens in the next step, so
    // the layout's top view, and not the parent, is always what reaches bind.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the most recent id looked up. Because lookups stop at the first null, this is the id
    // reported in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names. If both container and tv_title were
      // missing, container would be reported, because it is checked first.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_billing;
      FrameLayout btnBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnBilling == null) {
        break missingId;
      }

      id = R.id.btn_floating_close;
      ImageView btnFloatingClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatingClose == null) {
        break missingId;
      }

      id = R.id.btn_floating_countdown;
      FrameLayout btnFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatingCountdown == null) {
        break missingId;
      }

      id = R.id.btn_user_profile;
      ImageView btnUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUserProfile == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.iv_floating_countdown;
      ImageView ivFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingCountdown == null) {
        break missingId;
      }

      id = R.id.ly_billing;
      LinearLayout lyBilling = ViewBindings.findChildViewById(rootView, id);
      if (lyBilling == null) {
        break missingId;
      }

      id = R.id.ly_countdown;
      LinearLayout lyCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lyCountdown == null) {
        break missingId;
      }

      id = R.id.ly_floating_countdown;
      FrameLayout lyFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lyFloatingCountdown == null) {
        break missingId;
      }

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // Cast in the same alphabetical slot as the root field. A top view that is not a
      // DraggableConstraintLayout fails here with ClassCastException, and tv_countdown through
      // tv_unread_count are never checked.
      DraggableConstraintLayout root = (DraggableConstraintLayout) rootView;

      id = R.id.tv_countdown;
      CustomTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_floating_countdown;
      CustomTextView tvFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingCountdown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      CustomTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The same rootView fills both the
      // private rootView and the public root.
      return new ActivityMainBinding((DraggableConstraintLayout) rootView, bottomContainer,
          btnBilling, btnFloatingClose, btnFloatingCountdown, btnUserProfile, container, creditView,
          ivFloatingCountdown, lyBilling, lyCountdown, lyFloatingCountdown, lyTitle, root,
          tvCountdown, tvFloatingCountdown, tvTitle, tvUnreadCount);
    }
    // getResourceName turns the failing id into its package:type/entry form, so the message names
    // the layout child to add, for example the entry credit_view when that lookup broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
