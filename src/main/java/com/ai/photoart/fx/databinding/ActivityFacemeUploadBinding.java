/*
 * Wraps the inflated face-upload layout, a LinearLayout root, and gives typed access to its back
 * and continue buttons, seven option images and a photo view. Callers either inflate the layout
 * through one of the two inflate methods, or hand an already inflated root to bind. Both routes
 * end in bind, which looks up each child by id in a fixed order and builds the binding only when
 * every lookup succeeds. If any child is absent, bind reports the first missing id by name instead
 * of returning a partly filled binding.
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
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoeditor.fx.R;

public final class ActivityFacemeUploadBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * The only child bound as the app's CustomButtonView; the lookup's generic return is cast to the
   * field type, so a layout change to another view class makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomButtonView btnContinue;

  @NonNull
  public final ImageView btnFirstOptionA;

  @NonNull
  public final ImageView btnFirstOptionB;

  /**
   * The second option group has five images, A to E, against two in the first group; each is
   * looked up on its own id in bind.
   */
  @NonNull
  public final ImageView btnSecondOptionA;

  @NonNull
  public final ImageView btnSecondOptionB;

  @NonNull
  public final ImageView btnSecondOptionC;

  @NonNull
  public final ImageView btnSecondOptionD;

  @NonNull
  public final ImageView btnSecondOptionE;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned non-null; no field of a built binding is null.
   */
  private ActivityFacemeUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull CustomButtonView btnContinue, @NonNull ImageView btnFirstOptionA, @NonNull ImageView btnFirstOptionB, @NonNull ImageView btnSecondOptionA, @NonNull ImageView btnSecondOptionB, @NonNull ImageView btnSecondOptionC, @NonNull ImageView btnSecondOptionD, @NonNull ImageView btnSecondOptionE, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnFirstOptionA = btnFirstOptionA;
    this.btnFirstOptionB = btnFirstOptionB;
    this.btnSecondOptionA = btnSecondOptionA;
    this.btnSecondOptionB = btnSecondOptionB;
    this.btnSecondOptionC = btnSecondOptionC;
    this.btnSecondOptionD = btnSecondOptionD;
    this.btnSecondOptionE = btnSecondOptionE;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacemeUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no parent layout params and stays
    // detached until the caller attaches it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacemeUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because LayoutInflater.inflate with attach true returns
    // the parent rather than the inflated root, and bind needs the layout's own root; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_faceme_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacemeUploadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a lookup breaks out it names the view that
    // was missing.
    int id;
    // Each lookup leaves this labelled block on null, so the first absent view in this order is
    // the one reported; for example, with btn_back present but btn_continue absent, id is
    // R.id.btn_continue when control reaches the error path.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_first_option_a;
      ImageView btnFirstOptionA = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstOptionA == null) {
        break missingId;
      }

      id = R.id.btn_first_option_b;
      ImageView btnFirstOptionB = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstOptionB == null) {
        break missingId;
      }

      id = R.id.btn_second_option_a;
      ImageView btnSecondOptionA = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondOptionA == null) {
        break missingId;
      }

      id = R.id.btn_second_option_b;
      ImageView btnSecondOptionB = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondOptionB == null) {
        break missingId;
      }

      id = R.id.btn_second_option_c;
      ImageView btnSecondOptionC = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondOptionC == null) {
        break missingId;
      }

      id = R.id.btn_second_option_d;
      ImageView btnSecondOptionD = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondOptionD == null) {
        break missingId;
      }

      id = R.id.btn_second_option_e;
      ImageView btnSecondOptionE = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondOptionE == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other class throws
      // ClassCastException here instead of the missing-id error.
      return new ActivityFacemeUploadBinding((LinearLayout) rootView, btnBack, btnContinue, btnFirstOptionA, btnFirstOptionB, btnSecondOptionA, btnSecondOptionB, btnSecondOptionC, btnSecondOptionD, btnSecondOptionE, ivPhoto);
    }
    // getResourceName turns the numeric id into its full package:id/name form, which is appended
    // to the StringDecoder.decode prefix to make the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
