/*
 * Binds the views of the text-editing panel layout to final fields on one object: seek bars, the
 * font scroll view, the color buttons and the containers that hold them. inflate inflates the
 * layout and passes its root to bind. bind resolves 27 child ids in a fixed order and builds the
 * binding only when each one is found; otherwise it throws a NullPointerException naming the first
 * missing id. The root RelativeLayout is stored twice, as rootView for getRoot and as
 * rootRelativeLayout. The instance holds only these references and has no mutable state.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.ui.custom.TextSeekBar;
import com.velritia.collage.ui.custom.text.TextFontScrollView;

public final class LayoutTextFunctionViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootRelativeLayout, because bind passes the cast
   * root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextSeekBar bgAlphaSeekBar;

  @NonNull
  public final ImageView btnTextAdd;

  @NonNull
  public final FrameLayout btnTextBgBack;

  @NonNull
  public final ImageView btnTextBgColor;

  @NonNull
  public final FrameLayout btnTextClose;

  @NonNull
  public final ImageView btnTextColor;

  @NonNull
  public final ImageView btnTextFont;

  @NonNull
  public final ImageView btnTextInput;

  @NonNull
  public final FrameLayout colorScrollView;

  @NonNull
  public final FrameLayout colorTextBgView;

  @NonNull
  public final TextFontScrollView fontScrollView;

  /**
   * This field is not looked up by id: bind casts the root view and stores it here.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  /**
   * Bound from the id lsq_colorParamView. The prefix is dropped from the field name, so search the
   * layout under the prefixed id. The same holds for the three color buttons below.
   */
  @NonNull
  public final LinearLayout colorParamView;

  @NonNull
  public final ImageView fontColorButton;

  @NonNull
  public final ImageView shadowColorButton;

  @NonNull
  public final ImageView strokeColorButton;

  /**
   * Bound from ly_color_container; like the other ly_ ids, the prefix is left out of the field
   * name.
   */
  @NonNull
  public final LinearLayout colorContainer;

  @NonNull
  public final FrameLayout fontContainer;

  /**
   * Bound from ly_seek_bar, an id that does not match this field's name, unlike most fields here.
   */
  @NonNull
  public final FrameLayout seekBarContainer;

  @NonNull
  public final LinearLayout textActionContainer;

  @NonNull
  public final FrameLayout textBgColorView;

  @NonNull
  public final FrameLayout textBottomContainer;

  @NonNull
  public final TextSeekBar shadowSeekBar;

  @NonNull
  public final TextSeekBar strokeSeekBar;

  @NonNull
  public final LinearLayout subTextBgViewContainer;

  @NonNull
  public final TextSeekBar textAlphaSeekBar;

  @NonNull
  public final FrameLayout textBgGroupView;

  @NonNull
  public final FrameLayout textBgPageView;

  /**
   * Private, so instances come only from bind, which checks every view for null first. The
   * parameter order must match the call at the end of bind: many neighbours share a type
   * (FrameLayout, ImageView, TextSeekBar), so a swap would still compile but bind the wrong view.
   */
  private LayoutTextFunctionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextSeekBar bgAlphaSeekBar, @NonNull ImageView btnTextAdd,
      @NonNull FrameLayout btnTextBgBack, @NonNull ImageView btnTextBgColor,
      @NonNull FrameLayout btnTextClose, @NonNull ImageView btnTextColor,
      @NonNull ImageView btnTextFont, @NonNull ImageView btnTextInput,
      @NonNull FrameLayout colorScrollView, @NonNull FrameLayout colorTextBgView,
      @NonNull TextFontScrollView fontScrollView, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull LinearLayout colorParamView, @NonNull ImageView fontColorButton,
      @NonNull ImageView shadowColorButton, @NonNull ImageView strokeColorButton,
      @NonNull LinearLayout colorContainer, @NonNull FrameLayout fontContainer,
      @NonNull FrameLayout seekBarContainer, @NonNull LinearLayout textActionContainer,
      @NonNull FrameLayout textBgColorView, @NonNull FrameLayout textBottomContainer,
      @NonNull TextSeekBar shadowSeekBar, @NonNull TextSeekBar strokeSeekBar,
      @NonNull LinearLayout subTextBgViewContainer, @NonNull TextSeekBar textAlphaSeekBar,
      @NonNull FrameLayout textBgGroupView, @NonNull FrameLayout textBgPageView) {
    this.rootView = rootView;
    this.bgAlphaSeekBar = bgAlphaSeekBar;
    this.btnTextAdd = btnTextAdd;
    this.btnTextBgBack = btnTextBgBack;
    this.btnTextBgColor = btnTextBgColor;
    this.btnTextClose = btnTextClose;
    this.btnTextColor = btnTextColor;
    this.btnTextFont = btnTextFont;
    this.btnTextInput = btnTextInput;
    this.colorScrollView = colorScrollView;
    this.colorTextBgView = colorTextBgView;
    this.fontScrollView = fontScrollView;
    this.rootRelativeLayout = rootRelativeLayout;
    this.colorParamView = colorParamView;
    this.fontColorButton = fontColorButton;
    this.shadowColorButton = shadowColorButton;
    this.strokeColorButton = strokeColorButton;
    this.colorContainer = colorContainer;
    this.fontContainer = fontContainer;
    this.seekBarContainer = seekBarContainer;
    this.textActionContainer = textActionContainer;
    this.textBgColorView = textBgColorView;
    this.textBottomContainer = textBottomContainer;
    this.shadowSeekBar = shadowSeekBar;
    this.strokeSeekBar = strokeSeekBar;
    this.subTextBgViewContainer = subTextBgViewContainer;
    this.textAlphaSeekBar = textAlphaSeekBar;
    this.textBgGroupView = textBgGroupView;
    this.textBgPageView = textBgPageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextFunctionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, and bind
    // needs that root. The parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.layout_text_function_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout. The lookups below search its children
   * by id, and the first id that is not found ends the search.
   */
  @NonNull
  public static LayoutTextFunctionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves id holding the id of the view
      // that was not found. Keep this pattern when adding views, or the error will name the wrong
      // view.
      id = R.id.bg_alpha_seek_bar;
      TextSeekBar bgAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bgAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.btn_text_add;
      ImageView btnTextAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnTextAdd == null) {
        break missingId;
      }

      id = R.id.btn_text_bg_back;
      FrameLayout btnTextBgBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTextBgBack == null) {
        break missingId;
      }

      id = R.id.btn_text_bg_color;
      ImageView btnTextBgColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextBgColor == null) {
        break missingId;
      }

      id = R.id.btn_text_close;
      FrameLayout btnTextClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTextClose == null) {
        break missingId;
      }

      id = R.id.btn_text_color;
      ImageView btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      id = R.id.btn_text_font;
      ImageView btnTextFont = ViewBindings.findChildViewById(rootView, id);
      if (btnTextFont == null) {
        break missingId;
      }

      id = R.id.btn_text_input;
      ImageView btnTextInput = ViewBindings.findChildViewById(rootView, id);
      if (btnTextInput == null) {
        break missingId;
      }

      id = R.id.color_scroll_view;
      FrameLayout colorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (colorScrollView == null) {
        break missingId;
      }

      id = R.id.color_text_bg_view;
      FrameLayout colorTextBgView = ViewBindings.findChildViewById(rootView, id);
      if (colorTextBgView == null) {
        break missingId;
      }

      // This is the last lookup before the root cast. If rootView is not a RelativeLayout, a
      // missing view among these first eleven ids is reported before the cast can fail.
      id = R.id.font_scroll_view;
      TextFontScrollView fontScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fontScrollView == null) {
        break missingId;
      }

      // The cast sits between the lookups rather than at the start, so a ClassCastException here
      // can only happen after the first eleven views were found.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      // From here on, the ids carry lsq_ or ly_ prefixes that the matching field names leave out.
      id = R.id.lsq_colorParamView;
      LinearLayout colorParamView = ViewBindings.findChildViewById(rootView, id);
      if (colorParamView == null) {
        break missingId;
      }

      id = R.id.lsq_fontColorButton;
      ImageView fontColorButton = ViewBindings.findChildViewById(rootView, id);
      if (fontColorButton == null) {
        break missingId;
      }

      id = R.id.lsq_shadowColorButton;
      ImageView shadowColorButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorButton == null) {
        break missingId;
      }

      id = R.id.lsq_strokeColorButton;
      ImageView strokeColorButton = ViewBindings.findChildViewById(rootView, id);
      if (strokeColorButton == null) {
        break missingId;
      }

      id = R.id.ly_color_container;
      LinearLayout colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      id = R.id.ly_font_container;
      FrameLayout fontContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontContainer == null) {
        break missingId;
      }

      id = R.id.ly_seek_bar;
      FrameLayout seekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarContainer == null) {
        break missingId;
      }

      id = R.id.ly_text_action_container;
      LinearLayout textActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (textActionContainer == null) {
        break missingId;
      }

      id = R.id.ly_text_bg_color_view;
      FrameLayout textBgColorView = ViewBindings.findChildViewById(rootView, id);
      if (textBgColorView == null) {
        break missingId;
      }

      id = R.id.ly_text_bottom_container;
      FrameLayout textBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (textBottomContainer == null) {
        break missingId;
      }

      // The remaining lookups cover the shadow, stroke and text-alpha seek bars and the background
      // containers; a missing one fails the same way as the views above.
      id = R.id.shadow_seek_bar;
      TextSeekBar shadowSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowSeekBar == null) {
        break missingId;
      }

      id = R.id.stroke_seek_bar;
      TextSeekBar strokeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeSeekBar == null) {
        break missingId;
      }

      id = R.id.sub_text_bg_view_container;
      LinearLayout subTextBgViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (subTextBgViewContainer == null) {
        break missingId;
      }

      id = R.id.text_alpha_seek_bar;
      TextSeekBar textAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (textAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.text_bg_group_view;
      FrameLayout textBgGroupView = ViewBindings.findChildViewById(rootView, id);
      if (textBgGroupView == null) {
        break missingId;
      }

      // This is the last of the 27 lookups; passing it means every child view the binding needs is
      // present in the layout.
      id = R.id.text_bg_page_view;
      FrameLayout textBgPageView = ViewBindings.findChildViewById(rootView, id);
      if (textBgPageView == null) {
        break missingId;
      }

      // This line is reached only after every lookup succeeded, so all 28 public fields of the new
      // binding are non-null, as their @NonNull annotations state.
      return new LayoutTextFunctionViewBinding((RelativeLayout) rootView, bgAlphaSeekBar,
          btnTextAdd, btnTextBgBack, btnTextBgColor, btnTextClose, btnTextColor, btnTextFont,
          btnTextInput, colorScrollView, colorTextBgView, fontScrollView, rootRelativeLayout,
          colorParamView, fontColorButton, shadowColorButton, strokeColorButton, colorContainer,
          fontContainer, seekBarContainer, textActionContainer, textBgColorView,
          textBottomContainer, shadowSeekBar, strokeSeekBar, subTextBgViewContainer,
          textAlphaSeekBar, textBgGroupView, textBgPageView);
    }
    // If both bg_alpha_seek_bar and text_bg_page_view are absent, id still holds
    // bg_alpha_seek_bar, because the break happens at the first check. getResourceName turns that
    // id into its full resource name, and the name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.value("", "").concat(missingId));
  }
}
