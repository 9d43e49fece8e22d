/*
 * Binds the fragment_billing_gift layout and exposes thirteen of its views as public final fields.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up twelve
 * descendants by id, reuses the root itself as rootLayout, and then builds the binding. Lookups
 * stop at the first missing id, which is reported through a NullPointerException carrying its
 * resource name. The root has to be a ConstraintLayout, because bind casts it twice without
 * checking: once for rootLayout and once for the private rootView that getRoot returns.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class FragmentBillingGiftBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here as it does for rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ImageView ivRipple;

  @NonNull
  public final ImageView ivShake;

  @NonNull
  public final FrameLayout layoutBody;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * Refers to the same object as rootView, so this field and getRoot both give the root
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final TextView tvFirstLink;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvSecondLink;

  @NonNull
  public final TextView tvSeconds;

  /**
   * Private, so instances come only from bind once all twelve lookups have succeeded.
   */
  private FragmentBillingGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAction, @NonNull ImageView ivRipple, @NonNull ImageView ivShake, @NonNull FrameLayout layoutBody, @NonNull FrameLayout layoutContent, @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollView, @NonNull CustomTextView tvDesc, @NonNull TextView tvFirstLink, @NonNull TextView tvHours, @NonNull TextView tvMinutes, @NonNull TextView tvSecondLink, @NonNull TextView tvSeconds) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivRipple = ivRipple;
    this.ivShake = ivShake;
    this.layoutBody = layoutBody;
    this.layoutContent = layoutContent;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvFirstLink = tvFirstLink;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSecondLink = tvSecondLink;
    this.tvSeconds = tvSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_billing_gift, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingGiftBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it, with id left on
    // the id that was not found.
    missingId: {
      // Lookups follow field order. If btn_action and iv_ripple exist but iv_shake does not, the
      // block exits with id equal to R.id.iv_shake, and no later id is checked.
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_ripple;
      ImageView ivRipple = ViewBindings.findChildViewById(rootView, id);
      if (ivRipple == null) {
        break missingId;
      }

      id = R.id.iv_shake;
      ImageView ivShake = ViewBindings.findChildViewById(rootView, id);
      if (ivShake == null) {
        break missingId;
      }

      id = R.id.layout_body;
      FrameLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // No lookup is made for rootLayout, because findChildViewById searches only the views inside
      // rootView. The root is taken by casting instead, so a root that is not a ConstraintLayout
      // throws ClassCastException here, before scroll_view is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // The expected type is inferred from the assignment. A view with this id that is not a
      // CustomTextView throws ClassCastException rather than breaking to the throw.
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_first_link;
      TextView tvFirstLink = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLink == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_second_link;
      TextView tvSecondLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLink == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all twelve searched views were
      // found.
      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so rootView and rootLayout end up as one
      // object.
      return new FragmentBillingGiftBinding((ConstraintLayout) rootView, btnAction, ivRipple, ivShake, layoutBody, layoutContent, rootLayout, scrollView, tvDesc, tvFirstLink, tvHours, tvMinutes, tvSecondLink, tvSeconds);
    }
    // getResourceName converts the id into its package:type/entry name, and throws
    // Resources.NotFoundException for an id the resources do not hold.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoder's result followed by the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
