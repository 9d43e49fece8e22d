/*
 * Binds the views of the fragment_editor_config_remove_object layout to typed final fields so
 * callers can reach them without repeated lookups. Callers start with inflate, which inflates the
 * layout and passes its root to bind, or call bind directly with a root that is already inflated.
 * bind looks up each required child by id in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws, naming the first missing id. The private constructor only
 * stores the views it is given, so after construction every public field is set once and is never
 * null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.tuya.HollowCircleView;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.manager.AdBannerView;

public final class FragmentEditorConfigRemoveObjectBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given root to this type, so
   * the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  /**
   * Holds the view with id btn_back, which does not match the field name.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * Holds the view with id btn_clear_all.
   */
  @NonNull
  public final CustomTextView btnClear;

  @NonNull
  public final ImageView btnContinue;

  @NonNull
  public final ImageView btnRemoveBack;

  @NonNull
  public final ImageView btnRemoveResume;

  @NonNull
  public final FrameLayout doodleContainer;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final CardView rubberCircleLayout;

  /**
   * Holds the view with id rubber_circle_view.
   */
  @NonNull
  public final HollowCircleView viewBrushSize;

  /**
   * Holds the view with id sb_rubber.
   */
  @NonNull
  public final SeekBar seekBarBrushSize;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null here; the
   * parameter names follow the layout ids, while four fields use other names.
   */
  private FragmentEditorConfigRemoveObjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView, @NonNull ImageView btnBack,
      @NonNull CustomTextView btnClearAll, @NonNull ImageView btnContinue,
      @NonNull ImageView btnRemoveBack, @NonNull ImageView btnRemoveResume,
      @NonNull FrameLayout doodleContainer, @NonNull LinearLayout lyBottom,
      @NonNull ConstraintLayout lyContainer, @NonNull LinearLayout lyTitle,
      @NonNull CardView rubberCircleLayout, @NonNull HollowCircleView rubberCircleView,
      @NonNull SeekBar sbRubber, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnClose = btnBack;
    this.btnClear = btnClearAll;
    this.btnContinue = btnContinue;
    this.btnRemoveBack = btnRemoveBack;
    this.btnRemoveResume = btnRemoveResume;
    this.doodleContainer = doodleContainer;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyTitle = lyTitle;
    this.rubberCircleLayout = rubberCircleLayout;
    this.viewBrushSize = rubberCircleView;
    this.seekBarBrushSize = sbRubber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentEditorConfigRemoveObjectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and added by hand afterwards, so the
   * binding wraps the layout root rather than the parent; passing true requires a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentEditorConfigRemoveObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_editor_config_remove_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains every required id; lookups search the children of
   * rootView, and the first one not found stops the whole bind.
   */
  @NonNull
  public static FragmentEditorConfigRemoveObjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view just
    // tried, so only the first missing view in this order is reported; reordering the lookups
    // changes which name appears when several views are missing.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_all;
      CustomTextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      ImageView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_remove_back;
      ImageView btnRemoveBack = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveBack == null) {
        break missingId;
      }

      id = R.id.btn_remove_resume;
      ImageView btnRemoveResume = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveResume == null) {
        break missingId;
      }

      id = R.id.doodle_container;
      FrameLayout doodleContainer = ViewBindings.findChildViewById(rootView, id);
      if (doodleContainer == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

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

      id = R.id.sb_rubber;
      SeekBar sbRubber = ViewBindings.findChildViewById(rootView, id);
      if (sbRubber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout; any other root type fails here with
      // a ClassCastException, even when every child was found.
      return new FragmentEditorConfigRemoveObjectBinding((ConstraintLayout) rootView, adContainer,
          bannerView, btnBack, btnClearAll, btnContinue, btnRemoveBack, btnRemoveResume,
          doodleContainer, lyBottom, lyContainer, lyTitle, rubberCircleLayout, rubberCircleView,
          sbRubber, tvTitle);
    }
    // Reached only through a break; getResourceName turns the recorded numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so a layout missing tv_title reports the tv_title
    // resource rather than a bare number.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
