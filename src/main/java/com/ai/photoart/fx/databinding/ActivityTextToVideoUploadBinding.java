/*
 * Binds the views of the activity_text_to_video_upload layout to typed final fields, so callers
 * can reach each child without their own findViewById calls. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or call bind on a view they
 * already hold. bind looks up each listed id below the root in a fixed order and builds an
 * instance only when every lookup succeeds, so each field of a returned object is set. The first
 * id that is not found stops the lookups and is turned into a NullPointerException carrying that
 * id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomEditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds one reference per bound view of the layout; every field is final and is set once in the
 * private constructor, so an instance never changes which views it points to.
 */
public final class ActivityTextToVideoUploadBinding implements ViewBinding {
  /**
   * The inflated top-level view. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with ClassCastException before any field is stored.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClearImage;

  @NonNull
  public final ImageView btnClearPrompt;

  @NonNull
  public final CustomButtonView btnContinue;

  @NonNull
  public final CustomTextView btnDuration5s;

  @NonNull
  public final CustomTextView btnDuration8s;

  @NonNull
  public final FrameLayout btnEmptyTemplate;

  @NonNull
  public final ImageView btnMoreTemplate;

  @NonNull
  public final CustomTextView btnRatio11;

  @NonNull
  public final CustomTextView btnRatio169;

  @NonNull
  public final CustomTextView btnRatio34;

  @NonNull
  public final CustomTextView btnRatio43;

  @NonNull
  public final CustomTextView btnRatio916;

  @NonNull
  public final CustomTextView btnResolution1080p;

  @NonNull
  public final CustomTextView btnResolution540p;

  @NonNull
  public final CustomTextView btnResolution720p;

  @NonNull
  public final CustomTextView btnSurpriseMe;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final CustomEditView etPrompt;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ShapeableImageView ivImageBlur;

  @NonNull
  public final ConstraintLayout lyAspectRatio;

  @NonNull
  public final FrameLayout lyBottom;

  @NonNull
  public final LinearLayout lyDuration;

  @NonNull
  public final FrameLayout lyImage;

  @NonNull
  public final LinearLayout lyPrompt;

  @NonNull
  public final LinearLayout lyResolution;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final View maskBottomGradient;

  @NonNull
  public final View maskBottomSolid;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by looking up a
   * child id, so no missing-id check covers it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final CustomTextView tvCountPrompt;

  @NonNull
  public final CustomTextView tvDescImageToVideo;

  @NonNull
  public final CustomTextView tvOptionalTemplate;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTitleAspectRatio;

  @NonNull
  public final CustomTextView tvTitleDuration;

  @NonNull
  public final CustomTextView tvTitleImage;

  @NonNull
  public final CustomTextView tvTitleImageToVideo;

  @NonNull
  public final CustomTextView tvTitlePrompt;

  @NonNull
  public final CustomTextView tvTitleResolution;

  @NonNull
  public final CustomTextView tvTitleTemplate;

  /**
   * Last field in both the declaration order and the lookup order in bind; a missing video_top id
   * is therefore only reported after all other lookups have passed.
   */
  @NonNull
  public final ExoPlayerVideoView videoTop;

  private ActivityTextToVideoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClearImage,
      @NonNull ImageView btnClearPrompt, @NonNull CustomButtonView btnContinue,
      @NonNull CustomTextView btnDuration5s, @NonNull CustomTextView btnDuration8s,
      @NonNull FrameLayout btnEmptyTemplate, @NonNull ImageView btnMoreTemplate,
      @NonNull CustomTextView btnRatio11, @NonNull CustomTextView btnRatio169,
      @NonNull CustomTextView btnRatio34, @NonNull CustomTextView btnRatio43,
      @NonNull CustomTextView btnRatio916, @NonNull CustomTextView btnResolution1080p,
      @NonNull CustomTextView btnResolution540p, @NonNull CustomTextView btnResolution720p,
      @NonNull CustomTextView btnSurpriseMe, @NonNull CreditView creditView,
      @NonNull CustomEditView etPrompt, @NonNull ImageView ivImage,
      @NonNull ShapeableImageView ivImageBlur, @NonNull ConstraintLayout lyAspectRatio,
      @NonNull FrameLayout lyBottom, @NonNull LinearLayout lyDuration, @NonNull FrameLayout lyImage,
      @NonNull LinearLayout lyPrompt, @NonNull LinearLayout lyResolution,
      @NonNull LinearLayout lyTitle, @NonNull View maskBottomGradient, @NonNull View maskBottomSolid,
      @NonNull ConstraintLayout root, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView styleRecyclerView, @NonNull CustomTextView tvCountPrompt,
      @NonNull CustomTextView tvDescImageToVideo, @NonNull CustomTextView tvOptionalTemplate,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTitleAspectRatio,
      @NonNull CustomTextView tvTitleDuration, @NonNull CustomTextView tvTitleImage,
      @NonNull CustomTextView tvTitleImageToVideo, @NonNull CustomTextView tvTitlePrompt,
      @NonNull CustomTextView tvTitleResolution, @NonNull CustomTextView tvTitleTemplate,
      @NonNull ExoPlayerVideoView videoTop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearImage = btnClearImage;
    this.btnClearPrompt = btnClearPrompt;
    this.btnContinue = btnContinue;
    this.btnDuration5s = btnDuration5s;
    this.btnDuration8s = btnDuration8s;
    this.btnEmptyTemplate = btnEmptyTemplate;
    this.btnMoreTemplate = btnMoreTemplate;
    this.btnRatio11 = btnRatio11;
    this.btnRatio169 = btnRatio169;
    this.btnRatio34 = btnRatio34;
    this.btnRatio43 = btnRatio43;
    this.btnRatio916 = btnRatio916;
    this.btnResolution1080p = btnResolution1080p;
    this.btnResolution540p = btnResolution540p;
    this.btnResolution720p = btnResolution720p;
    this.btnSurpriseMe = btnSurpriseMe;
    this.creditView = creditView;
    this.etPrompt = etPrompt;
    this.ivImage = ivImage;
    this.ivImageBlur = ivImageBlur;
    this.lyAspectRatio = lyAspectRatio;
    this.lyBottom = lyBottom;
    this.lyDuration = lyDuration;
    this.lyImage = lyImage;
    this.lyPrompt = lyPrompt;
    this.lyResolution = lyResolution;
    this.lyTitle = lyTitle;
    this.maskBottomGradient = maskBottomGradient;
    this.maskBottomSolid = maskBottomSolid;
    this.root = root;
    this.scrollView = scrollView;
    this.styleRecyclerView = styleRecyclerView;
    this.tvCountPrompt = tvCountPrompt;
    this.tvDescImageToVideo = tvDescImageToVideo;
    this.tvOptionalTemplate = tvOptionalTemplate;
    this.tvTitle = tvTitle;
    this.tvTitleAspectRatio = tvTitleAspectRatio;
    this.tvTitleDuration = tvTitleDuration;
    this.tvTitleImage = tvTitleImage;
    this.tvTitleImageToVideo = tvTitleImageToVideo;
    this.tvTitlePrompt = tvTitlePrompt;
    this.tvTitleResolution = tvTitleResolution;
    this.tvTitleTemplate = tvTitleTemplate;
    this.videoTop = videoTop;
  }

  /**
   * Returns rootView, the same ConstraintLayout also exposed as the root field, so either
   * reference can be used for the whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new view tree is detached and its root layout parameters are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityTextToVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which keeps the parent.addView branch
    // in the three-argument overload from running.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then hands the tree to bind, so inflation
   * and lookup failures both surface from this call.
   */
  @NonNull
  public static ActivityTextToVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply the root's layout
    // parameters, while the attach step stays under this method's control below.
    View root = inflater.inflate(R.layout.activity_text_to_video_upload, parent, false);
    // parent.addView is called directly on parent here, so a true attachToParent needs a non-null
    // parent to be passed with it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached at this point when attachToParent is true, so a missing id
    // thrown from bind leaves the partly bound view inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all the ids below. It is
   * usable on a view inflated elsewhere as well as from the inflate methods.
   */
  @NonNull
  public static ActivityTextToVideoUploadBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. For example, if btn_back is found but btn_clear_image is not, id still holds
    // R.id.btn_clear_image when the block ends, and that name is the one reported.
    missingId: {
      id = R.id.btn_back;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when none matches; the returned view is cast to the declared type by the generic
      // call.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      // Each null check breaks out of the whole block at once, so later ids are never searched
      // after the first miss and only that one id is reported.
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_image;
      ImageView btnClearImage = ViewBindings.findChildViewById(rootView, id);
      if (btnClearImage == null) {
        break missingId;
      }

      id = R.id.btn_clear_prompt;
      ImageView btnClearPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPrompt == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_duration_5s;
      CustomTextView btnDuration5s = ViewBindings.findChildViewById(rootView, id);
      if (btnDuration5s == null) {
        break missingId;
      }

      id = R.id.btn_duration_8s;
      CustomTextView btnDuration8s = ViewBindings.findChildViewById(rootView, id);
      if (btnDuration8s == null) {
        break missingId;
      }

      id = R.id.btn_empty_template;
      FrameLayout btnEmptyTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyTemplate == null) {
        break missingId;
      }

      id = R.id.btn_more_template;
      ImageView btnMoreTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreTemplate == null) {
        break missingId;
      }

      // The ratio, resolution and duration options are all CustomTextView, so a wrong id here
      // would still compile and bind the wrong view without error.
      id = R.id.btn_ratio_1_1;
      CustomTextView btnRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio11 == null) {
        break missingId;
      }

      id = R.id.btn_ratio_16_9;
      CustomTextView btnRatio169 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio169 == null) {
        break missingId;
      }

      id = R.id.btn_ratio_3_4;
      CustomTextView btnRatio34 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio34 == null) {
        break missingId;
      }

      id = R.id.btn_ratio_4_3;
      CustomTextView btnRatio43 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio43 == null) {
        break missingId;
      }

      id = R.id.btn_ratio_9_16;
      CustomTextView btnRatio916 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio916 == null) {
        break missingId;
      }

      id = R.id.btn_resolution_1080p;
      CustomTextView btnResolution1080p = ViewBindings.findChildViewById(rootView, id);
      if (btnResolution1080p == null) {
        break missingId;
      }

      id = R.id.btn_resolution_540p;
      CustomTextView btnResolution540p = ViewBindings.findChildViewById(rootView, id);
      if (btnResolution540p == null) {
        break missingId;
      }

      id = R.id.btn_resolution_720p;
      CustomTextView btnResolution720p = ViewBindings.findChildViewById(rootView, id);
      if (btnResolution720p == null) {
        break missingId;
      }

      id = R.id.btn_surprise_me;
      CustomTextView btnSurpriseMe = ViewBindings.findChildViewById(rootView, id);
      if (btnSurpriseMe == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.et_prompt;
      CustomEditView etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_blur;
      ShapeableImageView ivImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBlur == null) {
        break missingId;
      }

      id = R.id.ly_aspect_ratio;
      ConstraintLayout lyAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (lyAspectRatio == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_duration;
      LinearLayout lyDuration = ViewBindings.findChildViewById(rootView, id);
      if (lyDuration == null) {
        break missingId;
      }

      id = R.id.ly_image;
      FrameLayout lyImage = ViewBindings.findChildViewById(rootView, id);
      if (lyImage == null) {
        break missingId;
      }

      id = R.id.ly_prompt;
      LinearLayout lyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (lyPrompt == null) {
        break missingId;
      }

      id = R.id.ly_resolution;
      LinearLayout lyResolution = ViewBindings.findChildViewById(rootView, id);
      if (lyResolution == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.mask_bottom_gradient;
      View maskBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (maskBottomGradient == null) {
        break missingId;
      }

      id = R.id.mask_bottom_solid;
      View maskBottomSolid = ViewBindings.findChildViewById(rootView, id);
      if (maskBottomSolid == null) {
        break missingId;
      }

      // The root is taken from rootView itself, not searched for by id, so this step cannot break
      // out of the block.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups resume after the root cast in the same pattern; the order here decides which id is
      // named when several are absent.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.style_recycler_view;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count_prompt;
      CustomTextView tvCountPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPrompt == null) {
        break missingId;
      }

      id = R.id.tv_desc_image_to_video;
      CustomTextView tvDescImageToVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescImageToVideo == null) {
        break missingId;
      }

      id = R.id.tv_optional_template;
      CustomTextView tvOptionalTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalTemplate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_aspect_ratio;
      CustomTextView tvTitleAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAspectRatio == null) {
        break missingId;
      }

      id = R.id.tv_title_duration;
      CustomTextView tvTitleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDuration == null) {
        break missingId;
      }

      id = R.id.tv_title_image;
      CustomTextView tvTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_title_image_to_video;
      CustomTextView tvTitleImageToVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleImageToVideo == null) {
        break missingId;
      }

      id = R.id.tv_title_prompt;
      CustomTextView tvTitlePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePrompt == null) {
        break missingId;
      }

      id = R.id.tv_title_resolution;
      CustomTextView tvTitleResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResolution == null) {
        break missingId;
      }

      id = R.id.tv_title_template;
      CustomTextView tvTitleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTemplate == null) {
        break missingId;
      }

      // Reaching the check after this lookup means every id above was found.
      id = R.id.video_top;
      ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      // Arguments are positional and many share the type CustomTextView, so their order must match
      // the constructor's parameter order exactly; a swap would compile and silently bind fields
      // to the wrong views.
      return new ActivityTextToVideoUploadBinding((ConstraintLayout) rootView, btnBack, btnClearImage,
          btnClearPrompt, btnContinue, btnDuration5s, btnDuration8s, btnEmptyTemplate,
          btnMoreTemplate, btnRatio11, btnRatio169, btnRatio34, btnRatio43, btnRatio916,
          btnResolution1080p, btnResolution540p, btnResolution720p, btnSurpriseMe, creditView,
          etPrompt, ivImage, ivImageBlur, lyAspectRatio, lyBottom, lyDuration, lyImage, lyPrompt,
          lyResolution, lyTitle, maskBottomGradient, maskBottomSolid, root, scrollView,
          styleRecyclerView, tvCountPrompt, tvDescImageToVideo, tvOptionalTemplate, tvTitle,
          tvTitleAspectRatio, tvTitleDuration, tvTitleImage, tvTitleImageToVideo, tvTitlePrompt,
          tvTitleResolution, tvTitleTemplate, videoTop);
    }
    // Only reached through a break, with id holding the first id not found. getResourceName
    // returns the fully qualified name of that id, in the form package:type/entry, for use in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends the call with the missing resource name appended at the end of the exception message,
    // so the caller gets no partly filled binding.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
