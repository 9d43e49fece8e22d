/*
 * Wraps the inflated fragment_guide_item layout, whose root is a ConstraintLayout, with typed
 * references to its two buttons, two text views, two LinearLayouts and a video view. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * id in a fixed order. The private constructor is reached only when every lookup succeeds, so each
 * public field is non-null. The first id that is not found ends bind with a NullPointerException.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class FragmentGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnNext;

  @NonNull
  public final CustomTextView btnTryNow;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyContent;

  /**
   * Same object as the private rootView, because bind passes the one root view for both arguments.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final ExoPlayerVideoView videoTop;

  private FragmentGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnNext, @NonNull CustomTextView btnTryNow,
      @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyContent,
      @NonNull ConstraintLayout root, @NonNull CustomTextView tvDesc,
      @NonNull CustomTextView tvTitle, @NonNull ExoPlayerVideoView videoTop) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnTryNow = btnTryNow;
    this.lyBottom = lyBottom;
    this.lyContent = lyContent;
    this.root = root;
    this.description = tvDesc;
    this.title = tvTitle;
    this.videoTop = videoTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than parent, and bind can
    // cast that root; parent only supplies layout params, and attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing id, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.btn_next;
      CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_try_now;
      CustomTextView btnTryNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView; a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_top;
      ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      return new FragmentGuideItemBinding((ConstraintLayout) rootView, btnNext, btnTryNow, lyBottom,
          lyContent, root, tvDesc, tvTitle, videoTop);
    }
    // Example: if btn_next is found but btn_try_now is not, id is R.id.btn_try_now, and its full
    // package:id/btn_try_now name is appended to the decoded text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
  }
}
