/*
 * Finds and holds the views of the layout_art_gallery_group layout through plain view binding,
 * without data-binding variables or dirty flags. Both inflate overloads inflate the layout without
 * attaching it and then call bind. bind looks up each required child by id and builds the
 * immutable holder only when every lookup succeeds. If any view is missing, bind throws a
 * NullPointerException naming the resource that was not found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class LayoutArtGalleryGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final CustomTextView tvRecordCount;

  @NonNull
  public final CustomTextView tvTaskCount;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View viewTaskBadge;

  /**
   * The constructor is private, so instances come only from bind after all five views have been
   * found.
   */
  private LayoutArtGalleryGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRecords, @NonNull CustomTextView tvRecordCount, @NonNull CustomTextView tvTaskCount, @NonNull CustomTextView tvTitle, @NonNull View viewTaskBadge) {
    this.rootView = rootView;
    this.rvRecords = rvRecords;
    this.tvRecordCount = tvRecordCount;
    this.tvTaskCount = tvTaskCount;
    this.tvTitle = tvTitle;
    this.viewTaskBadge = viewTaskBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtGalleryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtGalleryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false so its LinearLayout root comes back as the
    // returned view. When asked, it is then added to parent explicitly.
    View root = inflater.inflate(R.layout.layout_art_gallery_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtGalleryGroupBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If rv_records exists but
      // tv_task_count does not, the break happens with id equal to R.id.tv_task_count, and later
      // ids are never checked.
      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      CustomTextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_task_count;
      CustomTextView tvTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_task_badge;
      View viewTaskBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewTaskBadge == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the root itself to be a
      // LinearLayout.
      return new LayoutArtGalleryGroupBinding((LinearLayout) rootView, rvRecords, tvRecordCount, tvTaskCount, tvTitle, viewTaskBadge);
    }
    // The resource name of the missing id is appended to a decoded prefix, so the exception
    // message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
