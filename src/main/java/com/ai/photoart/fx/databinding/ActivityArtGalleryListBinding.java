/*
 * Binds the art gallery list screen, whose root is a ConstraintLayout, to typed references for its
 * header, scrolling list and empty-state views. inflate builds the tree from the layout resource
 * and hands it to bind. bind resolves every child id and fails with a NullPointerException naming
 * the first id it cannot find. On success it builds a binding whose final fields hold those views.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

/**
 * Unlike the other screens here, no root-alias field is kept, so getRoot() is the only way to
 * reach the ConstraintLayout.
 */
public final class ActivityArtGalleryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityArtGalleryListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView btnBack, @NonNull ImageView btnGotoTop, @NonNull LinearLayout lyEmpty,
      @NonNull LinearLayout lyTitle, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnGotoTop = btnGotoTop;
    this.lyEmpty = lyEmpty;
    this.lyTitle = lyTitle;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityArtGalleryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtGalleryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params from the XML. Only the
    // explicit addView attaches, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_art_gallery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtGalleryListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each break names whichever id was set last.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_goto_top;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
        break missingId;
      }

      id = R.id.ly_empty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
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

      // The root is cast to ConstraintLayout here, so a layout whose root is another type throws
      // ClassCastException only after all six child lookups succeed.
      return new ActivityArtGalleryListBinding((ConstraintLayout) rootView, btnBack, btnGotoTop,
          lyEmpty, lyTitle, recyclerView, tvTitle);
    }
    // Only reached through a break. getResourceName resolves the stored id to its
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "") .concat(missingId));
  }
}
