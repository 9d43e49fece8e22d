/*
 * Holds references to seven child views of the R.layout.view_baby_prediction_upload tree, whose
 * root is a LinearLayout. Inflation creates the tree and then calls bind, and bind can also be
 * called directly on an existing root. bind looks up each child by id in declaration order and
 * creates the instance only once all seven are found. If any lookup fails, it throws an exception
 * naming the missing id instead of returning a partly filled object.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoeditor.fx.R;

public final class ViewBabyPredictionUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final View c;

  @NonNull
  public final CustomButtonView d;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView h;

  @NonNull
  public final View i;

  @NonNull
  public final View j;

  /**
   * This is reached only from bind, after every argument has been checked as non-null.
   */
  private ViewBabyPredictionUploadBinding(@NonNull LinearLayout rootView, @NonNull View b, @NonNull View c, @NonNull CustomButtonView d, @NonNull ImageView g, @NonNull ImageView h, @NonNull View i, @NonNull View j) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBabyPredictionUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBabyPredictionUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params.
    // Attaching then happens by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_baby_prediction_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBabyPredictionUploadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so at any break id holds the first id that was not
    // found.
    missingId: {
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      CustomButtonView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.g;
      // The declared type of the local fixes the view type expected for this id, so a mismatched
      // view throws ClassCastException instead of breaking out.
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      ImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ViewBabyPredictionUploadBinding((LinearLayout) rootView, b, c, d, g, h, i, j);
    }
    // If five lookups succeed and R.id.i is not found, id still equals R.id.i here, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
