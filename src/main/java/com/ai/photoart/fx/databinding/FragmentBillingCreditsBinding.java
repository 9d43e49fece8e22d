/*
 * Wraps the view tree inflated from fragment_billing_credits and exposes twelve of its descendants
 * as public final fields, so callers avoid repeated findViewById calls. Either inflate overload
 * produces the root and hands it to bind. bind looks up each child by id in field order and calls
 * the private constructor only when all twelve are found. A missing view stops the lookups and
 * ends in a NullPointerException naming that id. The root must be a ConstraintLayout, because bind
 * casts it without a check.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class FragmentBillingCreditsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  @NonNull
  public final RecyclerView i;

  @NonNull
  public final View j;

  @NonNull
  public final View k;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView r;

  @NonNull
  public final View s;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private FragmentBillingCreditsBinding(@NonNull ConstraintLayout rootView, @NonNull View b, @NonNull View c, @NonNull View d, @NonNull View e, @NonNull View g, @NonNull View h, @NonNull RecyclerView i, @NonNull View j, @NonNull View k, @NonNull TextView n, @NonNull TextView r, @NonNull View s) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.n = n;
    this.r = r;
    this.s = s;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent and left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; a non-null
    // parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_billing_credits, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingCreditsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below, and id still
    // holds the id that was not found.
    missingId: {
      // Lookups run in field order. If b and c are found but d is not, the block exits with id
      // equal to R.id.d, so only the first missing view is reported.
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
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      // The generic result type is inferred from the assignment. A view with this id that is not a
      // RecyclerView therefore throws ClassCastException here instead of breaking to the throw.
      RecyclerView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.n;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.r;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.s;
      // This is the last lookup, so reaching the return means every field has a view.
      View s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root throws
      // ClassCastException here even when every child was found.
      return new FragmentBillingCreditsBinding((ConstraintLayout) rootView, b, c, d, e, g, h, i, j, k, n, r, s);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoder's result followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
