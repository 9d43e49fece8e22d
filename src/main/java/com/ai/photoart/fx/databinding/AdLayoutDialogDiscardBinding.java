/*
 * Binds the discard-dialog ad layout, whose root NativeViewMulti is the only view it exposes. The
 * inflate overloads inflate the layout, attach it to a parent only when asked, and pass the root
 * to bind. bind rejects a null root and casts it, then stores the same object as both the root and
 * adView.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.view.NativeViewMulti;

/**
 * No children are looked up, so binding fails only on a null or wrongly typed root.
 */
public final class AdLayoutDialogDiscardBinding implements ViewBinding {
  @NonNull
  private final NativeViewMulti root;

  /**
   * Same instance as root, given a name that says what it holds.
   */
  @NonNull
  public final NativeViewMulti adView;

  private AdLayoutDialogDiscardBinding(@NonNull NativeViewMulti rootView,
      @NonNull NativeViewMulti nativeView) {
    this.root = rootView;
    this.adView = nativeView;
  }

  @Override
  @NonNull
  public NativeViewMulti getRoot() {
    return root;
  }

  @NonNull
  public static AdLayoutDialogDiscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutDialogDiscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves the view detached; the parent, if given, only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.ad_layout_dialog_discard, parent, false);
    // A null parent with this flag true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutDialogDiscardBinding bind(@NonNull View rootView) {
    // The annotation does not stop null at run time, so this check throws first.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // Throws ClassCastException if the layout root is not a NativeViewMulti.
    NativeViewMulti nativeView = (NativeViewMulti) rootView;

    return new AdLayoutDialogDiscardBinding((NativeViewMulti) rootView, nativeView);
  }
}
