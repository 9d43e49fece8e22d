/*
 * Binds the one-time-purchase dialog layout: two FrameLayout option containers and a text view per
 * option for its original price, with fields numbered 1 and 2 to pair each option with its price.
 * inflate feeds the created tree to bind. bind resolves the four children in order and fails fast
 * on the first one it cannot find. After construction the binding is immutable and only forwards
 * the views it found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class DialogOneTimePurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutOption1;

  @NonNull
  public final FrameLayout layoutOption2;

  @NonNull
  public final TextView tvOriginalPrice1;

  @NonNull
  public final TextView tvOriginalPrice2;

  private DialogOneTimePurchaseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutOption1, @NonNull FrameLayout layoutOption2, @NonNull TextView tvOriginalPrice1, @NonNull TextView tvOriginalPrice2) {
    this.rootView = rootView;
    this.layoutOption1 = layoutOption1;
    this.layoutOption2 = layoutOption2;
    this.tvOriginalPrice1 = tvOriginalPrice1;
    this.tvOriginalPrice2 = tvOriginalPrice2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneTimePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneTimePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the later addView is the only attachment. It requires a
    // non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.dialog_one_time_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneTimePurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Option containers are looked up before price texts. For example, if layout_option_2 is
    // absent, layout_option_1 resolves, the second lookup breaks, and the error names
    // layout_option_2 while neither price text is searched for.
    missingId: {
      id = R.id.layout_option_1;
      FrameLayout layoutOption1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption1 == null) {
        break missingId;
      }

      id = R.id.layout_option_2;
      FrameLayout layoutOption2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption2 == null) {
        break missingId;
      }

      id = R.id.tv_original_price_1;
      // The price views are looked up as TextView, so a view of an unrelated class under these ids
      // would throw ClassCastException instead of taking the missing-id path.
      TextView tvOriginalPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_original_price_2;
      TextView tvOriginalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice2 == null) {
        break missingId;
      }

      // All four views are present here. The root is cast to LinearLayout to match the stored
      // field type.
      return new DialogOneTimePurchaseBinding((LinearLayout) rootView, layoutOption1, layoutOption2, tvOriginalPrice1, tvOriginalPrice2);
    }
    // id still holds the value assigned just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
