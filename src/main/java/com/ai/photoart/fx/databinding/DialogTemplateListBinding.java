/*
 * Binds dialog_template_list to its three named views under a ConstraintLayout root. inflate
 * parses the layout, optionally adds it to a parent and passes the root to bind. bind looks up
 * btn_continue, recycler_view and tv_title in that order and stores them in final fields. Any
 * missing id aborts with a NullPointerException, so a binding is created only when all three views
 * exist.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogTemplateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here btn_continue is bound as a CustomTextView; if the layout declares that id with an
   * incompatible class, bind fails with ClassCastException.
   */
  @NonNull
  public final CustomTextView btnContinue;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  private DialogTemplateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnContinue, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attachment happens below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateListBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, id still holds R.id.tv_title and the message ends
      // with its resource name.
      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogTemplateListBinding((ConstraintLayout) rootView, btnContinue, recyclerView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
