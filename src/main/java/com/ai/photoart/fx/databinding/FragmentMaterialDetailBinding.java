/*
 * Gives typed access to the views of the fragment_material_detail layout: a RelativeLayout root
 * holding a FrameLayout, a ProgressBar, a RecyclerView and a CustomTextView. bind looks up the
 * four children in order and builds the binding only if all are present. Otherwise it throws
 * naming the first missing id. Both inflate overloads inflate unattached and hand the root to
 * bind.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

/** Generated class corresponding to {@code fragment_material_detail.xml} interface. */
public final class FragmentMaterialDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnDownloadGroup;

  @NonNull
  public final ProgressBar pbDownload;

  /**
   * Note the id is recycle_view, not recycler_view as in the other layouts.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CustomTextView tvDownload;

  /**
   * Private so that instances exist only through bind, after every child was found non-null.
   */
  private FragmentMaterialDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnDownloadGroup, @NonNull ProgressBar pbDownload,
      @NonNull RecyclerView recycleView, @NonNull CustomTextView tvDownload) {
    this.rootView = rootView;
    this.btnDownloadGroup = btnDownloadGroup;
    this.pbDownload = pbDownload;
    this.recycleView = recycleView;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. The break therefore carries the id of the view that
    // failed, which the throw below turns into a name.
    missingId: {
      id = R.id.btn_download_group;
      FrameLayout btnDownloadGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadGroup == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      CustomTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // Unchecked cast. A root of another type throws ClassCastException after all four children
      // were found.
      return new FragmentMaterialDetailBinding((RelativeLayout) rootView, btnDownloadGroup,
          pbDownload, recycleView, tvDownload);
    }
    String missingId = StringDecoder.decode("", "");
    // The error message is the decoded prefix plus the resource name of the missing id, such as
    // the name of pb_download.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the RelativeLayout itself rather than the parent,
    // so bind can cast it.
    View root = inflater.inflate(R.layout.fragment_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
