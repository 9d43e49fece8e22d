/*
 * Holds direct references to the views of the view_photo_to_video_upload layout, so callers can
 * reach them without repeated lookups. Callers either use one of the two inflate overloads, both
 * of which end in bind, or pass an already inflated root to bind themselves. bind looks up each
 * child by resource id in a fixed order and builds the binding only when every lookup succeeds. A
 * layout that lacks any of these ids therefore fails at bind time with a NullPointerException that
 * names the id, not later at first use. The root must be a LinearLayout, because bind casts it
 * before calling the private constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private, so instances come only from bind. Every field has therefore passed
 * bind's null check before the object exists.
 */
public final class ViewPhotoToVideoUploadBinding implements ViewBinding {
  /**
   * Root of the bound layout. It is kept private and exposed through getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names mirror the layout ids in camel case; for example, R.id.iv_pair_first_add fills
   * ivPairFirstAdd. That pairing is how bind matches each lookup to its constructor argument.
   */
  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final ImageView ivCouple;

  @NonNull
  public final ImageView ivCoupleAdd;

  @NonNull
  public final ImageView ivCoupleChange;

  @NonNull
  public final ImageView ivPairFirst;

  @NonNull
  public final ImageView ivPairFirstAdd;

  @NonNull
  public final ImageView ivPairFirstChange;

  @NonNull
  public final ImageView ivPairSecond;

  @NonNull
  public final ImageView ivPairSecondAdd;

  @NonNull
  public final ImageView ivPairSecondChange;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final ImageView ivSingleAdd;

  @NonNull
  public final ImageView ivSingleChange;

  /**
   * The four FrameLayout fields are looked up after btnGenerate and all twelve ImageViews. If both
   * an image id and a layout id were absent, the image id would be the one reported.
   */
  @NonNull
  public final FrameLayout layoutCouple;

  @NonNull
  public final FrameLayout layoutPair;

  @NonNull
  public final FrameLayout layoutSingle;

  @NonNull
  public final FrameLayout layoutUploadTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * These three fields are typed as plain View, so bind accepts any view class under those ids;
   * only the id has to exist.
   */
  @NonNull
  public final View viewPairBorder;

  @NonNull
  public final View viewPairFirstHint;

  @NonNull
  public final View viewPairSecondHint;

  /**
   * Stores views that bind has already checked. The argument order matches the single call in
   * bind, and swapping two ImageView arguments would still compile but would wire the wrong views
   * to the fields.
   */
  private ViewPhotoToVideoUploadBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView btnGenerate, @NonNull ImageView ivCouple, @NonNull ImageView ivCoupleAdd, @NonNull ImageView ivCoupleChange, @NonNull ImageView ivPairFirst, @NonNull ImageView ivPairFirstAdd, @NonNull ImageView ivPairFirstChange, @NonNull ImageView ivPairSecond, @NonNull ImageView ivPairSecondAdd, @NonNull ImageView ivPairSecondChange, @NonNull ImageView ivSingle, @NonNull ImageView ivSingleAdd, @NonNull ImageView ivSingleChange, @NonNull FrameLayout layoutCouple, @NonNull FrameLayout layoutPair, @NonNull FrameLayout layoutSingle, @NonNull FrameLayout layoutUploadTitle, @NonNull TabLayout tabLayout, @NonNull TextView tvUploadTitle, @NonNull View viewPairBorder, @NonNull View viewPairFirstHint, @NonNull View viewPairSecondHint) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.ivCouple = ivCouple;
    this.ivCoupleAdd = ivCoupleAdd;
    this.ivCoupleChange = ivCoupleChange;
    this.ivPairFirst = ivPairFirst;
    this.ivPairFirstAdd = ivPairFirstAdd;
    this.ivPairFirstChange = ivPairFirstChange;
    this.ivPairSecond = ivPairSecond;
    this.ivPairSecondAdd = ivPairSecondAdd;
    this.ivPairSecondChange = ivPairSecondChange;
    this.ivSingle = ivSingle;
    this.ivSingleAdd = ivSingleAdd;
    this.ivSingleChange = ivSingleChange;
    this.layoutCouple = layoutCouple;
    this.layoutPair = layoutPair;
    this.layoutSingle = layoutSingle;
    this.layoutUploadTitle = layoutUploadTitle;
    this.tabLayout = tabLayout;
    this.tvUploadTitle = tvUploadTitle;
    this.viewPairBorder = viewPairBorder;
    this.viewPairFirstHint = viewPairFirstHint;
    this.viewPairSecondHint = viewPairSecondHint;
  }

  /**
   * Satisfies ViewBinding with the covariant LinearLayout type, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is inflated without parent layout params and stays detached,
   * so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false even when attaching, then adds the root by hand.
   * Passing the parent still lets the inflater build layout params from it. When attachToParent is
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ViewPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_to_video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation path ends here, so inflated roots and roots supplied from outside get the
    // same missing-id check.
    return bind(root);
  }

  /**
   * Resolves each required child by id in declaration order and returns a binding only if all of
   * them are present.
   */
  @NonNull
  public static ViewPhotoToVideoUploadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id of the
    // lookup that failed.
    int id;
    // Any null lookup breaks out of this labeled block to the error path below, which skips the
    // constructor call.
    missingId: {
      id = R.id.btn_generate;
      // ViewBindings.findChildViewById searches the views under rootView and returns null, rather
      // than throwing, when nothing matches.
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.iv_couple;
      ImageView ivCouple = ViewBindings.findChildViewById(rootView, id);
      if (ivCouple == null) {
        break missingId;
      }

      id = R.id.iv_couple_add;
      ImageView ivCoupleAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupleAdd == null) {
        break missingId;
      }

      id = R.id.iv_couple_change;
      ImageView ivCoupleChange = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupleChange == null) {
        break missingId;
      }

      id = R.id.iv_pair_first;
      ImageView ivPairFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivPairFirst == null) {
        break missingId;
      }

      id = R.id.iv_pair_first_add;
      ImageView ivPairFirstAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPairFirstAdd == null) {
        break missingId;
      }

      id = R.id.iv_pair_first_change;
      ImageView ivPairFirstChange = ViewBindings.findChildViewById(rootView, id);
      if (ivPairFirstChange == null) {
        break missingId;
      }

      id = R.id.iv_pair_second;
      ImageView ivPairSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivPairSecond == null) {
        break missingId;
      }

      id = R.id.iv_pair_second_add;
      ImageView ivPairSecondAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPairSecondAdd == null) {
        break missingId;
      }

      id = R.id.iv_pair_second_change;
      ImageView ivPairSecondChange = ViewBindings.findChildViewById(rootView, id);
      if (ivPairSecondChange == null) {
        break missingId;
      }

      id = R.id.iv_single;
      ImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.iv_single_add;
      ImageView ivSingleAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleAdd == null) {
        break missingId;
      }

      id = R.id.iv_single_change;
      ImageView ivSingleChange = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleChange == null) {
        break missingId;
      }

      id = R.id.layout_couple;
      FrameLayout layoutCouple = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouple == null) {
        break missingId;
      }

      id = R.id.layout_pair;
      FrameLayout layoutPair = ViewBindings.findChildViewById(rootView, id);
      if (layoutPair == null) {
        break missingId;
      }

      id = R.id.layout_single;
      FrameLayout layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }

      id = R.id.layout_upload_title;
      FrameLayout layoutUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      id = R.id.view_pair_border;
      View viewPairBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewPairBorder == null) {
        break missingId;
      }

      id = R.id.view_pair_first_hint;
      View viewPairFirstHint = ViewBindings.findChildViewById(rootView, id);
      if (viewPairFirstHint == null) {
        break missingId;
      }

      id = R.id.view_pair_second_hint;
      View viewPairSecondHint = ViewBindings.findChildViewById(rootView, id);
      if (viewPairSecondHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, even when
      // every child id was found.
      return new ViewPhotoToVideoUploadBinding((LinearLayout) rootView, btnGenerate, ivCouple, ivCoupleAdd, ivCoupleChange, ivPairFirst, ivPairFirstAdd, ivPairFirstChange, ivPairSecond, ivPairSecondAdd, ivPairSecondChange, ivSingle, ivSingleAdd, ivSingleChange, layoutCouple, layoutPair, layoutSingle, layoutUploadTitle, tabLayout, tvUploadTitle, viewPairBorder, viewPairFirstHint, viewPairSecondHint);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by the resource name. Only the first missing view
    // in lookup order is reported.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
