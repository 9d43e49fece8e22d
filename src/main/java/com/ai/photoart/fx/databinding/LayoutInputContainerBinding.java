/*
 * Binds the input-container layout. inflate builds the view tree from
 * R.layout.layout_input_container without attaching it, adds it to the parent if asked, and passes
 * it to bind. bind looks up the cancel image, the complete image and the text field by id, and
 * wraps them with the root in one holder whose fields are all final. The root must be a
 * FrameLayout and also serves as frameContainer. A missing child makes bind throw an exception
 * that names the absent resource.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class LayoutInputContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnInputCancel;

  @NonNull
  public final ImageView btnInputComplete;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final FrameLayout frameContainer;

  private LayoutInputContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnInputCancel, @NonNull ImageView btnInputComplete,
      @NonNull EditText editTextInput, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.btnInputCancel = btnInputCancel;
    this.btnInputComplete = btnInputComplete;
    this.editTextInput = editTextInput;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_input_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first id that was not
    // found; the lookups run in this order and stop at the first gap.
    missingId: {
      id = R.id.btn_input_cancel;
      ImageView btnInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnInputCancel == null) {
        break missingId;
      }

      id = R.id.btn_input_complete;
      ImageView btnInputComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnInputComplete == null) {
        break missingId;
      }

      id = R.id.edit_text_input;
      EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // frameContainer is the root itself rather than a child lookup, so both fields reference the
      // same FrameLayout; a root of another class fails this cast with ClassCastException.
      FrameLayout frameContainer = (FrameLayout) rootView;

      return new LayoutInputContainerBinding((FrameLayout) rootView, btnInputCancel,
          btnInputComplete, editTextInput, frameContainer);
    }
    // Maps the failing id back to its resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
