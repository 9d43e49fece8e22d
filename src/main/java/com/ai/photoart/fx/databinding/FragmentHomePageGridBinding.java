/*
 * Binds the fragment_home_page_grid layout, a ConstraintLayout root holding a RecyclerView and a
 * go-to-top ImageView. bind looks up both children and builds the binding only when both are
 * present. Otherwise it throws a NullPointerException naming the first one missing.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class FragmentHomePageGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHomePageGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnGotoTop, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnGotoTop = btnGotoTop;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the ConstraintLayout root, not parent, reaches bind; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_page_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageGridBinding bind(@NonNull View rootView) {
    int id;
    // btn_goto_top is checked before recycler_view, so when both are absent only btn_goto_top is
    // named.
    missingId: {
      id = R.id.btn_goto_top;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new FragmentHomePageGridBinding((ConstraintLayout) rootView, btnGotoTop, recyclerView);
    }
    // id holds whichever of the two ids was missing, and its resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
