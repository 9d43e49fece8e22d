/*
 * Binds the fragment_config_remove_object layout, whose root must be a LinearLayout, and exposes
 * nine of its descendants as public final fields. Either inflate overload hands the inflated root
 * to bind. bind looks up each child by id in field order and calls the private constructor only
 * after all nine are found. The first missing id ends the lookups in a NullPointerException that
 * carries its resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.tuya.HollowCircleView;
import com.ai.photoeditor.fx.R;

public final class FragmentConfigRemoveObjectBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HollowCircleView brushPreview;

  @NonNull
  public final FrameLayout brushPreviewContainer;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnClose;

  /**
   * Unlike the other buttons, this is typed LinearLayout, so the view with id btn_redo must be a
   * LinearLayout or a subclass of it for bind to succeed.
   */
  @NonNull
  public final LinearLayout btnRedo;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final SeekBar sbBrushSize;

  @NonNull
  public final FrameLayout surfaceContainer;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument is
   * non-null.
   */
  private FragmentConfigRemoveObjectBinding(@NonNull LinearLayout rootView, @NonNull HollowCircleView brushPreview, @NonNull FrameLayout brushPreviewContainer, @NonNull ImageView btnClear, @NonNull ImageView btnClose, @NonNull LinearLayout btnRedo, @NonNull ImageView btnReset, @NonNull ImageView btnUndo, @NonNull SeekBar sbBrushSize, @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.brushPreview = brushPreview;
    this.brushPreviewContainer = brushPreviewContainer;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnRedo = btnRedo;
    this.btnReset = btnReset;
    this.btnUndo = btnUndo;
    this.sbBrushSize = sbBrushSize;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigRemoveObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigRemoveObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_config_remove_object, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigRemoveObjectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the shared throw, with id still naming
    // the view that was not found.
    missingId: {
      // Lookups follow field order. If brush_preview and brush_preview_container exist but
      // btn_clear does not, the block exits with id equal to R.id.btn_clear, and later ids go
      // unchecked.
      id = R.id.brush_preview;
      HollowCircleView brushPreview = ViewBindings.findChildViewById(rootView, id);
      if (brushPreview == null) {
        break missingId;
      }

      id = R.id.brush_preview_container;
      FrameLayout brushPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (brushPreviewContainer == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_redo;
      // The expected type comes from the assignment. A btn_redo view that is not a LinearLayout
      // throws ClassCastException here rather than breaking to the throw.
      LinearLayout btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.sb_brush_size;
      SeekBar sbBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (sbBrushSize == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means every field has a view.
      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found; any other root
      // type throws ClassCastException at this point.
      return new FragmentConfigRemoveObjectBinding((LinearLayout) rootView, brushPreview, brushPreviewContainer, btnClear, btnClose, btnRedo, btnReset, btnUndo, sbBrushSize, surfaceContainer);
    }
    // getResourceName converts the missing id into its package:type/entry name, and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoder's result followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
