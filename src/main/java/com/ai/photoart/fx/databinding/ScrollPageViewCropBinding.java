/*
 * Gives typed access to the crop page views: a LinearLayout root with the close, done, btnFlipH,
 * btnFlipV and reset images, a RecyclerView, a SeekBar and a title. inflate builds the tree
 * without attaching it, adds it to the parent if asked, and calls bind. bind looks up eight ids in
 * order and builds the holder only if all of them exist; otherwise it throws with the missing
 * resource's name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ScrollPageViewCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Filled from the btn_done id; there is no btn_apply id in this lookup.
   */
  @NonNull
  public final ImageView btnApply;

  @NonNull
  public final ImageView btnFlipH;

  @NonNull
  public final ImageView btnFlipV;

  @NonNull
  public final ImageView btnReset;

  /**
   * Filled from the recycler_view id.
   */
  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final SeekBar sbRotateLevel;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Five ImageView parameters come in a row, so their order must match the call in bind exactly;
   * the compiler cannot catch a swap among them.
   */
  private ScrollPageViewCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnDone, @NonNull ImageView btnFlipH, @NonNull ImageView btnFlipV,
      @NonNull ImageView btnReset, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar sbRotateLevel, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnApply = btnDone;
    this.btnFlipH = btnFlipH;
    this.btnFlipV = btnFlipV;
    this.btnReset = btnReset;
    this.rvRatio = recyclerView;
    this.sbRotateLevel = sbRotateLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so the parent only shapes layout params; addView attaches
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_page_view_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewCropBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break reports the first missing one. For
    // example, if btn_flip_v is absent, btn_reset and the later ids are never searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_flip_h;
      ImageView btnFlipH = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipH == null) {
        break missingId;
      }

      id = R.id.btn_flip_v;
      ImageView btnFlipV = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipV == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb_rotate_level;
      // A SeekBar subclass in the layout is accepted; an unrelated view under this id throws
      // ClassCastException at this assignment.
      SeekBar sbRotateLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbRotateLevel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched, so the layout's top element must be a LinearLayout.
      return new ScrollPageViewCropBinding((LinearLayout) rootView, btnClose, btnDone, btnFlipH,
          btnFlipV, btnReset, recyclerView, sbRotateLevel, tvTitle);
    }
    // The resource name of the failing id is appended to the exception message, so the missing
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
