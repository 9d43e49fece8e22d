/*
 * Wraps the loading-dialog layout so callers reach its one message text view through a typed field
 * instead of searching the view tree themselves. Both inflate overloads end in bind, which looks
 * the view up once and keeps it. If that view is not in the tree, bind throws and no binding is
 * created.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class DialogCommonLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  private DialogCommonLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent still supply layout parameters. The view is then added
    // by hand, so a true flag needs a non-null parent or addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup skip the constructor and fall through to the error
    // path below. ViewBindings.findChildViewById searches the root's descendants, not the root
    // itself.
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogCommonLoadingBinding((LinearLayout) rootView, tvMessage);
    }
    // Reached only when tv_message was not found. The message is the decoded prefix joined with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
