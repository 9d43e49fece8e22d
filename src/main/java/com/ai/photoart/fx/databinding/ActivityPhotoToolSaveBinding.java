/*
 * Gives typed access to the views of the photo-tool save screen layout, so screen code can reach
 * each view without its own id lookups. Both inflate methods inflate the layout resource and hand
 * the root to bind. bind can also be called directly with a root that is already inflated. bind
 * looks up every required view by id in a fixed order and builds an instance only when all of them
 * are found. Otherwise it throws an exception that names the first id it could not find. getRoot
 * returns the root ConstraintLayout so the caller can show the whole tree.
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

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.manager.AdBannerView;
import com.vellaria.ad.view.NativeViewMulti;

public final class ActivityPhotoToolSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adContainerTop;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout btnTool1;

  @NonNull
  public final LinearLayout btnTool2;

  @NonNull
  public final LinearLayout btnTool3;

  @NonNull
  public final FrameLayout btnWatermark;

  /**
   * Filled from the view with id iv_origin_img, so the field name does not match the layout id.
   */
  @NonNull
  public final ImageView ivOrigin;

  /**
   * Filled from the view with id iv_result_img.
   */
  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivTool1;

  @NonNull
  public final ImageView ivTool2;

  @NonNull
  public final ImageView ivTool3;

  @NonNull
  public final LinearLayout lyButton;

  @NonNull
  public final CardView lyContainer;

  /**
   * Filled from the view with id ly_info.
   */
  @NonNull
  public final LinearLayout layoutImageInfo;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout lyTool12;

  @NonNull
  public final LinearLayout lyTool34;

  @NonNull
  public final NativeViewMulti nativeView;

  /**
   * Filled from the view with id share_recyclerview.
   */
  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final CustomTextView tvAfterMime;

  @NonNull
  public final CustomTextView tvAfterSize;

  @NonNull
  public final CustomTextView tvAfterWh;

  @NonNull
  public final CustomTextView tvBeforeMime;

  @NonNull
  public final CustomTextView tvBeforeSize;

  @NonNull
  public final CustomTextView tvBeforeWh;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTool1;

  @NonNull
  public final CustomTextView tvTool2;

  @NonNull
  public final CustomTextView tvTool3;

  private ActivityPhotoToolSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainerTop,
      @NonNull AdBannerView bannerView, @NonNull ImageView btnBack, @NonNull ImageView btnCompare,
      @NonNull ImageView btnHome, @NonNull LinearLayout btnSave, @NonNull LinearLayout btnTool1,
      @NonNull LinearLayout btnTool2, @NonNull LinearLayout btnTool3,
      @NonNull FrameLayout btnWatermark, @NonNull ImageView ivOriginImg,
      @NonNull ImageView ivResultImg, @NonNull ImageView ivTool1, @NonNull ImageView ivTool2,
      @NonNull ImageView ivTool3, @NonNull LinearLayout lyButton, @NonNull CardView lyContainer,
      @NonNull LinearLayout lyInfo, @NonNull LinearLayout lyTitle, @NonNull LinearLayout lyTool12,
      @NonNull LinearLayout lyTool34, @NonNull NativeViewMulti nativeView,
      @NonNull RecyclerView shareRecyclerview, @NonNull CustomTextView tvAfterMime,
      @NonNull CustomTextView tvAfterSize, @NonNull CustomTextView tvAfterWh,
      @NonNull CustomTextView tvBeforeMime, @NonNull CustomTextView tvBeforeSize,
      @NonNull CustomTextView tvBeforeWh, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTool1, @NonNull CustomTextView tvTool2,
      @NonNull CustomTextView tvTool3) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerTop = adContainerTop;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnCompare = btnCompare;
    this.btnHome = btnHome;
    this.btnSave = btnSave;
    this.btnTool1 = btnTool1;
    this.btnTool2 = btnTool2;
    this.btnTool3 = btnTool3;
    this.btnWatermark = btnWatermark;
    // Several parameters are named after their layout ids (ivOriginImg, ivResultImg, lyInfo,
    // shareRecyclerview) but are stored under different field names.
    this.ivOrigin = ivOriginImg;
    this.ivResult = ivResultImg;
    this.ivTool1 = ivTool1;
    this.ivTool2 = ivTool2;
    this.ivTool3 = ivTool3;
    this.lyButton = lyButton;
    this.lyContainer = lyContainer;
    this.layoutImageInfo = lyInfo;
    this.lyTitle = lyTitle;
    this.lyTool12 = lyTool12;
    this.lyTool34 = lyTool34;
    this.nativeView = nativeView;
    this.rvShare = shareRecyclerview;
    this.tvAfterMime = tvAfterMime;
    this.tvAfterSize = tvAfterSize;
    this.tvAfterWh = tvAfterWh;
    this.tvBeforeMime = tvBeforeMime;
    this.tvBeforeSize = tvBeforeSize;
    this.tvBeforeWh = tvBeforeWh;
    this.tvTitle = tvTitle;
    this.tvTool1 = tvTool1;
    this.tvTool2 = tvTool2;
    this.tvTool3 = tvTool3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoToolSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root gets no parent-derived
    // LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoToolSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root, but attaching is
    // always false here and is done explicitly below instead.
    View root = inflater.inflate(R.layout.activity_photo_tool_save, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, because addView is
      // called on it directly.
      parent.addView(root);
    }
    // bind runs after any attaching, so its lookups see the same tree whether or not the root was
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoToolSaveBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break out of the block it still holds the id
    // of the view that was missing, and the error message is built from it.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw. Because the checks run in this fixed order, the first absent id is the
    // one reported. For example, if both btn_back and tv_title are absent, btn_back is named.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById returns null when no view under rootView has the id. Its generic result
      // is cast to the declared type, so a view of another class with this id fails with
      // ClassCastException instead of null.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_top;
      FrameLayout adContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (adContainerTop == null) {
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

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_tool1;
      LinearLayout btnTool1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool1 == null) {
        break missingId;
      }

      id = R.id.btn_tool2;
      LinearLayout btnTool2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool2 == null) {
        break missingId;
      }

      id = R.id.btn_tool3;
      LinearLayout btnTool3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool3 == null) {
        break missingId;
      }

      id = R.id.btn_watermark;
      FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.iv_origin_img;
      ImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginImg == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImg == null) {
        break missingId;
      }

      id = R.id.iv_tool1;
      ImageView ivTool1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTool1 == null) {
        break missingId;
      }

      id = R.id.iv_tool2;
      ImageView ivTool2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTool2 == null) {
        break missingId;
      }

      id = R.id.iv_tool3;
      ImageView ivTool3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTool3 == null) {
        break missingId;
      }

      id = R.id.ly_button;
      LinearLayout lyButton = ViewBindings.findChildViewById(rootView, id);
      if (lyButton == null) {
        break missingId;
      }

      id = R.id.ly_container;
      CardView lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_info;
      LinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_tool12;
      LinearLayout lyTool12 = ViewBindings.findChildViewById(rootView, id);
      if (lyTool12 == null) {
        break missingId;
      }

      id = R.id.ly_tool34;
      LinearLayout lyTool34 = ViewBindings.findChildViewById(rootView, id);
      if (lyTool34 == null) {
        break missingId;
      }

      id = R.id.native_view;
      NativeViewMulti nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.share_recyclerview;
      RecyclerView shareRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_after_mime;
      CustomTextView tvAfterMime = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterMime == null) {
        break missingId;
      }

      id = R.id.tv_after_size;
      CustomTextView tvAfterSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSize == null) {
        break missingId;
      }

      id = R.id.tv_after_wh;
      CustomTextView tvAfterWh = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterWh == null) {
        break missingId;
      }

      id = R.id.tv_before_mime;
      CustomTextView tvBeforeMime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeMime == null) {
        break missingId;
      }

      id = R.id.tv_before_size;
      CustomTextView tvBeforeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeSize == null) {
        break missingId;
      }

      id = R.id.tv_before_wh;
      CustomTextView tvBeforeWh = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeWh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tool1;
      CustomTextView tvTool1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTool1 == null) {
        break missingId;
      }

      id = R.id.tv_tool2;
      CustomTextView tvTool2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTool2 == null) {
        break missingId;
      }

      id = R.id.tv_tool3;
      CustomTextView tvTool3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTool3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root itself to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityPhotoToolSaveBinding((ConstraintLayout) rootView, adContainer,
          adContainerTop, bannerView, btnBack, btnCompare, btnHome, btnSave, btnTool1, btnTool2,
          btnTool3, btnWatermark, ivOriginImg, ivResultImg, ivTool1, ivTool2, ivTool3, lyButton,
          lyContainer, lyInfo, lyTitle, lyTool12, lyTool34, nativeView, shareRecyclerview,
          tvAfterMime, tvAfterSize, tvAfterWh, tvBeforeMime, tvBeforeSize, tvBeforeWh, tvTitle,
          tvTool1, tvTool2, tvTool3);
    }
    // Converts the numeric id into its full resource name for the message. This runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text from StringDecoder.decode followed by the resource name of the
    // missing view. It is raised as a NullPointerException, and both inflate overloads pass it
    // straight to their callers.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
