/*
 * Binds the view_poster_scroll layout, whose root is a LinearLayout, to two ImageView buttons, a
 * RecyclerView and a CustomTextView title found by id. inflate creates the tree and passes its
 * root to bind; bind either returns a binding holding all four views or throws on the first id it
 * cannot find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ViewPosterScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnLib;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  private ViewPosterScrollBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDone,
      @NonNull ImageView btnLib, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvTitle) {
    this.root = rootView;
    this.btnDone = btnDone;
    this.btnLib = btnLib;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPosterScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and its layout attributes have no
    // parent to build layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView instead of through the inflater, so the
    // view kept and bound is always the inflated root itself.
    View root = inflater.inflate(R.layout.view_poster_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterScrollBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in this order: btn_done, btn_lib, recycler_view, tv_title. If btn_lib is
    // missing, id still holds R.id.btn_lib when the break fires, and the recycler and title are
    // never searched.
    missingId: {
      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_lib;
      ImageView btnLib = ViewBindings.findChildViewById(rootView, id);
      if (btnLib == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewPosterScrollBinding((LinearLayout) rootView, btnDone, btnLib, recyclerView,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
