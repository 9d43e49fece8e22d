/*
 * Binds the photo result editor layout's views to typed fields so an activity can reach them
 * without calling findViewById itself. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind. bind looks up every required child
 * by id and stops at the first one it cannot find, throwing with that id's resource name. Only
 * when every lookup succeeds is the private constructor called, which stores each view in its
 * public final field. The layout root comes back from getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.photo.editor.view.AdjustPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.BrushPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.CropPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.EffectsPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.FilterPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.PatternPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.TextPageScrollView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.tuya.HollowCircleView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.poster.view.PosterComposeView;
import com.velritia.collage.ui.poster.view.PosterStyleScrollView;
import com.velritia.collage.view.TouchScaleImageView;

/**
 * Instances exist only through bind, so every field is set once and is non-null whenever a binding
 * object is returned.
 */
public final class ActivityPhotoResultEditorBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view with id brush_scroll_view. Several fields below take names that differ from
   * their layout ids, so the constructor assignments are the place to check which view a field
   * holds.
   */
  @NonNull
  public final BrushPageScrollView brushPage;

  /**
   * Holds the view with id btn_back.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCompare;

  /**
   * Holds the FrameLayout with id btn_fitscreen, not an ImageView like the other buttons.
   */
  @NonNull
  public final FrameLayout btnResetScale;

  /**
   * Holds the view with id btn_next.
   */
  @NonNull
  public final ImageView btnRedo;

  /**
   * Holds the view with id btn_previous.
   */
  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final FrameLayout composeContainer;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final CropPageScrollView cropPage;

  @NonNull
  public final FrameLayout doodleContainer;

  /**
   * Holds the view with id gpu_image_container.
   */
  @NonNull
  public final FrameLayout imageContainer;

  /**
   * A nested binding, not a view: bind wraps the input_container view with
   * LayoutInputContainerBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutInputContainerBinding textInput;

  @NonNull
  public final ImageView ivHd;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final AdjustPageScrollView adjustPage;

  @NonNull
  public final FrameLayout lyBottomActionTools;

  /**
   * Holds the view with id ly_bottom_contain, separate from lyBottomActionTools and toolsLayout.
   */
  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * Holds the RecyclerView with id ly_bottom_tools.
   */
  @NonNull
  public final RecyclerView rvTools;

  /**
   * Holds the ConstraintLayout with id ly_container.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EffectsPageScrollView effectsPage;

  @NonNull
  public final FilterPageScrollView filterPage;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final LinearLayout lyMain;

  /**
   * Holds the LinearLayout with id ly_title, distinct from the tvTitle text view.
   */
  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final PatternPageScrollView patternPage;

  @NonNull
  public final PosterStyleScrollView posterStylePage;

  @NonNull
  public final PosterComposeView posterComposeView;

  /**
   * Refers to the same view as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Holds the CardView with id rubber_circle_layout; brushSizeView holds rubber_circle_view.
   */
  @NonNull
  public final CardView brushSizeLayout;

  @NonNull
  public final HollowCircleView brushSizeView;

  /**
   * Holds the view with id scale_image_view.
   */
  @NonNull
  public final TouchScaleImageView photoView;

  @NonNull
  public final StickerPageScrollView stickerPage;

  @NonNull
  public final StickerComposeView stickerView;

  @NonNull
  public final TextPageScrollView textPage;

  @NonNull
  public final TextStickerComposeView textComposeView;

  @NonNull
  public final FrameLayout toolsLayout;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Parameter names follow the layout ids while the fields use other names, so the argument order
   * must match the single call in bind exactly. Several neighbours share a type, such as the
   * ImageView buttons and the FrameLayout containers, so swapped arguments would still compile but
   * put views in the wrong fields.
   */
  private ActivityPhotoResultEditorBinding(@NonNull FrameLayout rootView,
      @NonNull BrushPageScrollView brushScrollView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCompare, @NonNull FrameLayout btnFitscreen, @NonNull ImageView btnNext,
      @NonNull ImageView btnPrevious, @NonNull ImageView btnReset, @NonNull ImageView btnSave,
      @NonNull FrameLayout composeContainer, @NonNull FrameLayout cropContainer,
      @NonNull CropPageScrollView cropScrollView, @NonNull FrameLayout doodleContainer,
      @NonNull FrameLayout gpuImageContainer, @NonNull LayoutInputContainerBinding inputContainer,
      @NonNull ImageView ivHd, @NonNull CreditView creditView, @NonNull AdjustPageScrollView lyAdjustList,
      @NonNull FrameLayout lyBottomActionTools, @NonNull FrameLayout lyBottomContain,
      @NonNull RecyclerView lyBottomTools, @NonNull ConstraintLayout lyContainer,
      @NonNull EffectsPageScrollView lyEffectList, @NonNull FilterPageScrollView lyFilterList,
      @NonNull FrameLayout lyLoading, @NonNull LinearLayout lyMain, @NonNull LinearLayout lyTitle,
      @NonNull PatternPageScrollView patternScrollView,
      @NonNull PosterStyleScrollView posterScrollView, @NonNull PosterComposeView posterView,
      @NonNull FrameLayout rootFrame, @NonNull CardView rubberCircleLayout,
      @NonNull HollowCircleView rubberCircleView, @NonNull TouchScaleImageView scaleImageView,
      @NonNull StickerPageScrollView stickerPageScrollView, @NonNull StickerComposeView stickerView,
      @NonNull TextPageScrollView textScrollView, @NonNull TextStickerComposeView textStickerView,
      @NonNull FrameLayout toolsContainer, @NonNull CustomTextView tvTitle) {
    // Each assignment maps one id-named parameter to its field; for example, btnNext becomes
    // btnRedo and btnPrevious becomes btnUndo.
    this.rootView = rootView;
    this.brushPage = brushScrollView;
    this.btnClose = btnBack;
    this.btnCompare = btnCompare;
    this.btnResetScale = btnFitscreen;
    this.btnRedo = btnNext;
    this.btnUndo = btnPrevious;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.composeContainer = composeContainer;
    this.cropContainer = cropContainer;
    this.cropPage = cropScrollView;
    this.doodleContainer = doodleContainer;
    this.imageContainer = gpuImageContainer;
    this.textInput = inputContainer;
    this.ivHd = ivHd;
    this.creditView = creditView;
    this.adjustPage = lyAdjustList;
    this.lyBottomActionTools = lyBottomActionTools;
    this.bottomLayout = lyBottomContain;
    this.rvTools = lyBottomTools;
    this.contentLayout = lyContainer;
    this.effectsPage = lyEffectList;
    this.filterPage = lyFilterList;
    this.lyLoading = lyLoading;
    this.lyMain = lyMain;
    this.topBar = lyTitle;
    this.patternPage = patternScrollView;
    this.posterStylePage = posterScrollView;
    this.posterComposeView = posterView;
    this.rootLayout = rootFrame;
    this.brushSizeLayout = rubberCircleLayout;
    this.brushSizeView = rubberCircleView;
    this.photoView = scaleImageView;
    this.stickerPage = stickerPageScrollView;
    this.stickerView = stickerView;
    this.textPage = textScrollView;
    this.textComposeView = textStickerView;
    this.toolsLayout = toolsContainer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the FrameLayout that bind received, which is also what inflate added to a parent when
   * asked to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy or
   * set it as content.
   */
  @NonNull
  public static ActivityPhotoResultEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, its layout params are applied to the inflated root, and attachToParent decides
   * whether the root is also added to that parent.
   */
  @NonNull
  public static ActivityPhotoResultEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, which then returns the layout root itself rather than
    // the parent. bind needs that root.
    View root = inflater.inflate(R.layout.activity_photo_result_editor, parent, false);
    // Attaching by hand after inflation gives the same end state as letting the inflater attach,
    // while keeping the root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the inflated layout makes this throw instead of returning a
    // partial binding.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds every id looked up below and whose root is a
   * FrameLayout. It is used both after inflate and for views that were inflated elsewhere.
   */
  @NonNull
  public static ActivityPhotoResultEditorBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id"; a missing view breaks out and is named in the exception.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw with id still set. The
    // return inside the block is reached only if no break happens.
    missingId: {
      // Lookups run in a fixed order, so only the first missing id is reported. If both btn_back
      // and tv_title were absent, the exception would name btn_back, because it is checked
      // earlier.
      id = R.id.brush_scroll_view;
      BrushPageScrollView brushScrollView = ViewBindings.findChildViewById(rootView, id);
      if (brushScrollView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_fitscreen;
      FrameLayout btnFitscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFitscreen == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.compose_container;
      FrameLayout composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = R.id.crop_container;
      FrameLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.crop_scroll_view;
      CropPageScrollView cropScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cropScrollView == null) {
        break missingId;
      }

      id = R.id.doodle_container;
      FrameLayout doodleContainer = ViewBindings.findChildViewById(rootView, id);
      if (doodleContainer == null) {
        break missingId;
      }

      id = R.id.gpu_image_container;
      FrameLayout gpuImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageContainer == null) {
        break missingId;
      }

      id = R.id.input_container;
      // Fetched as a plain View because its children are resolved by the nested binding, not here.
      View inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. It
      // throws on its own if that view lacks the children it expects.
      LayoutInputContainerBinding binding_inputContainer = LayoutInputContainerBinding.bind(inputContainer);

      id = R.id.iv_hd;
      ImageView ivHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.ly_adjust_list;
      AdjustPageScrollView lyAdjustList = ViewBindings.findChildViewById(rootView, id);
      if (lyAdjustList == null) {
        break missingId;
      }

      id = R.id.ly_bottom_action_tools;
      FrameLayout lyBottomActionTools = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomActionTools == null) {
        break missingId;
      }

      id = R.id.ly_bottom_contain;
      FrameLayout lyBottomContain = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomContain == null) {
        break missingId;
      }

      id = R.id.ly_bottom_tools;
      RecyclerView lyBottomTools = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomTools == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_effect_list;
      EffectsPageScrollView lyEffectList = ViewBindings.findChildViewById(rootView, id);
      if (lyEffectList == null) {
        break missingId;
      }

      id = R.id.ly_filter_list;
      FilterPageScrollView lyFilterList = ViewBindings.findChildViewById(rootView, id);
      if (lyFilterList == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_main;
      LinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.pattern_scroll_view;
      PatternPageScrollView patternScrollView = ViewBindings.findChildViewById(rootView, id);
      if (patternScrollView == null) {
        break missingId;
      }

      id = R.id.poster_scroll_view;
      PosterStyleScrollView posterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (posterScrollView == null) {
        break missingId;
      }

      id = R.id.poster_view;
      PosterComposeView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // Reached only after the earlier lookups succeed, so a root that is not a FrameLayout fails
      // with ClassCastException only when none of those views is missing. It takes no id and
      // cannot break out.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.rubber_circle_layout;
      CardView rubberCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rubberCircleLayout == null) {
        break missingId;
      }

      id = R.id.rubber_circle_view;
      HollowCircleView rubberCircleView = ViewBindings.findChildViewById(rootView, id);
      if (rubberCircleView == null) {
        break missingId;
      }

      id = R.id.scale_image_view;
      TouchScaleImageView scaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scaleImageView == null) {
        break missingId;
      }

      id = R.id.sticker_page_scroll_view;
      StickerPageScrollView stickerPageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (stickerPageScrollView == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerComposeView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.text_scroll_view;
      TextPageScrollView textScrollView = ViewBindings.findChildViewById(rootView, id);
      if (textScrollView == null) {
        break missingId;
      }

      id = R.id.text_sticker_view;
      TextStickerComposeView textStickerView = ViewBindings.findChildViewById(rootView, id);
      if (textStickerView == null) {
        break missingId;
      }

      id = R.id.tools_container;
      FrameLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootFrame is passed twice, first as the binding root and again as rootLayout, which is why
      // those two fields share one object.
      return new ActivityPhotoResultEditorBinding(rootFrame, brushScrollView, btnBack,
          btnCompare, btnFitscreen, btnNext, btnPrevious, btnReset, btnSave, composeContainer,
          cropContainer, cropScrollView, doodleContainer, gpuImageContainer, binding_inputContainer,
          ivHd, creditView, lyAdjustList, lyBottomActionTools, lyBottomContain, lyBottomTools, lyContainer,
          lyEffectList, lyFilterList, lyLoading, lyMain, lyTitle, patternScrollView,
          posterScrollView, posterView, rootFrame, rubberCircleLayout, rubberCircleView,
          scaleImageView, stickerPageScrollView, stickerView, textScrollView, textStickerView,
          toolsContainer, tvTitle);
    }
    // Reached only through a break. It turns the failing numeric id into its full resource name so
    // the exception shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name found above. A NullPointerException is thrown so
    // that no binding object with a null field can be returned.
    throw new NullPointerException(StringDecoder.join("", "").concat(missingId));
  }
}
