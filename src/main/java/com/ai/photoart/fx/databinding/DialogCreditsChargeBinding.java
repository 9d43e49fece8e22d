/*
 * Binds the credits-charge dialog layout: a close button, a description held in a CustomTextView,
 * and two pairs of text views for credit amounts and their ranges. Callers either inflate, which
 * delegates to bind, or call bind on a view they already have. bind resolves all six children in a
 * fixed order and stores them in final fields, so later access costs no lookups and always returns
 * the same view instances.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogCreditsChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final TextView tvFirstCredits;

  @NonNull
  public final TextView tvFirstRange;

  @NonNull
  public final TextView tvSecondCredits;

  @NonNull
  public final TextView tvSecondRange;

  private DialogCreditsChargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull CustomTextView tvDesc, @NonNull TextView tvFirstCredits, @NonNull TextView tvFirstRange, @NonNull TextView tvSecondCredits, @NonNull TextView tvSecondRange) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvDesc = tvDesc;
    this.tvFirstCredits = tvFirstCredits;
    this.tvFirstRange = tvFirstRange;
    this.tvSecondCredits = tvSecondCredits;
    this.tvSecondRange = tvSecondRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreditsChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreditsChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here. Attaching happens explicitly below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_credits_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreditsChargeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the block is left early it holds the first id
    // that failed. For example, if only tv_first_range is missing, then btn_close, tv_desc and
    // tv_first_credits resolve, the fourth lookup breaks out, and the error names tv_first_range;
    // the two lookups after it never run.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // The generic lookup returns whatever view has this id, so a view of another type under
      // tv_desc would fail the assignment with ClassCastException rather than take the
      // missing-view path.
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_first_credits;
      TextView tvFirstCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCredits == null) {
        break missingId;
      }

      id = R.id.tv_first_range;
      TextView tvFirstRange = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRange == null) {
        break missingId;
      }

      id = R.id.tv_second_credits;
      TextView tvSecondCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCredits == null) {
        break missingId;
      }

      id = R.id.tv_second_range;
      TextView tvSecondRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondRange == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is another type would fail here with
      // ClassCastException, not with the missing-id error.
      return new DialogCreditsChargeBinding((LinearLayout) rootView, btnClose, tvDesc, tvFirstCredits, tvFirstRange, tvSecondCredits, tvSecondRange);
    }
    // Only the single failing id is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
