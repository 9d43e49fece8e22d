/*
 * Binds the generation-list dialog layout: a close button, a FrameLayout content area and a
 * TabListView. inflate creates the tree and passes it to bind. bind resolves the three children in
 * declaration order, stops at the first absent one and throws with its resource name. Otherwise it
 * builds the binding with the root cast to LinearLayout. Callers then read the public final fields
 * directly; nothing here changes after construction.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.TabListView;
import com.ai.photoeditor.fx.R;

public final class DialogGenerateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TabListView tabListView;

  private DialogGenerateListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull FrameLayout layoutContent, @NonNull TabListView tabListView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutContent = layoutContent;
    this.tabListView = tabListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false no attachment happens, and the caller is expected to add getRoot()
    // somewhere. With true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_generate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so the error path below always names the view
    // that was not found. For example, a tree lacking layout_content resolves btn_close, then
    // breaks with id set to layout_content.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tab_list_view;
      // TabListView is a custom widget. The view with this id must be that class or a subclass, or
      // the assignment throws ClassCastException.
      TabListView tabListView = ViewBindings.findChildViewById(rootView, id);
      if (tabListView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, as declared by the rootView
      // field type.
      return new DialogGenerateListBinding((LinearLayout) rootView, btnClose, layoutContent, tabListView);
    }
    // Only reachable through a break, so id is always one of the three looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
