/*
 * Wraps the credit badge, flag, video preview and pro badge views of
 * R.layout.item_gallery_recommend under a ConstraintLayout root. Both inflate forms inflate with
 * attach set to false and add the root to the parent only when attachToParent is true; a null
 * parent in that case throws NullPointerException. bind looks each child up by id in a fixed order
 * and stops at the first one missing.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

public final class ItemGalleryRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView creditBadge;

  @NonNull
  public final ImageView flagView;

  /**
   * previewView is the project's ExoPlayerVideoView, so layouts bound here must use that class for
   * preview_view.
   */
  @NonNull
  public final ExoPlayerVideoView previewView;

  @NonNull
  public final ImageView proBadge;

  private ItemGalleryRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView creditBadge, @NonNull ImageView flagView, @NonNull ExoPlayerVideoView previewView, @NonNull ImageView proBadge) {
    this.rootView = rootView;
    this.creditBadge = creditBadge;
    this.flagView = flagView;
    this.previewView = previewView;
    this.proBadge = proBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets bind always receive the
    // row's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_gallery_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of the block leaves id naming exactly the view
    // that was not found.
    missingId: {
      id = R.id.credit_badge;
      ImageView creditBadge = ViewBindings.findChildViewById(rootView, id);
      if (creditBadge == null) {
        break missingId;
      }

      // Lookups run in the order credit_badge, flag_view, preview_view, pro_badge. If both
      // flag_view and pro_badge are missing, only flag_view is reported.
      id = R.id.flag_view;
      ImageView flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      ExoPlayerVideoView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      // Every lookup has succeeded here. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemGalleryRecommendBinding((ConstraintLayout) rootView, creditBadge, flagView, previewView, proBadge);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
