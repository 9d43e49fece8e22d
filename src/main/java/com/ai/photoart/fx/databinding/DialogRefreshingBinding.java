/*
 * Binds the dialog_refreshing layout, a ConstraintLayout root holding one CustomTextView for
 * loading text. inflate creates the view and passes its root to bind. bind finds the text view by
 * id or throws naming the missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogRefreshingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView loadingText;

  private DialogRefreshingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView loadingText) {
    this.rootView = rootView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefreshingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefreshingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent, reaches bind; the next lines
    // attach it only on request.
    View root = inflater.inflate(R.layout.dialog_refreshing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefreshingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block only routes a missing tv_loading to the throw. The
    // cast to ConstraintLayout throws ClassCastException if the root is of another type.
    missingId: {
      id = R.id.tv_loading;
      CustomTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new DialogRefreshingBinding((ConstraintLayout) rootView, loadingText);
    }
    // The message ends with the resource name of tv_loading, the only id this method checks.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
