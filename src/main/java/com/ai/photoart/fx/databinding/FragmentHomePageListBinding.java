/*
 * Gives typed access to the views of the fragment_home_page_list layout: a ConstraintLayout root
 * that holds an ImageView and a RecyclerView. Both inflate overloads finish in bind, so callers
 * can inflate the layout here or pass in a view they already inflated. A binding exists only after
 * every child has been found.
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

/** Generated class corresponding to {@code fragment_home_page_list.xml} interface. */
public final class FragmentHomePageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** Button for scrolling to top */
  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so that each instance comes from bind, which has already checked that the two children
   * are non-null.
   */
  private FragmentHomePageListBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView btnGotoTop, @NonNull RecyclerView recyclerView) {
    this.rootView = root;
    this.btnGotoTop = btnGotoTop;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. When a child is missing, the break leaves id holding that child's
    // id for the error thrown after the block.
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

      // The root is cast without a check. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentHomePageListBinding((ConstraintLayout) rootView, btnGotoTop,
          recyclerView);
    }
    String missingId = StringDecoder.decode("", "");
    // The message is the decoded prefix joined to the full resource name of the first child not
    // found, for example the name of btn_goto_top when that view is absent.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentHomePageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent. bind then
    // always gets the layout's own root, and the view is added to the parent by hand only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_home_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
