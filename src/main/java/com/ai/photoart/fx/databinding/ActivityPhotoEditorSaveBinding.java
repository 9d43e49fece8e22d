/*
 * Binds the save screen's layout to typed fields in two steps: R.layout.activity_photo_editor_save
 * is inflated, then each view is found by id in a fixed order. The result is either a fully
 * populated binding or a NullPointerException naming the first absent id. There are no nested
 * bindings here, and all thirteen looked-up views are plain widgets, ad views or a RecyclerView.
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

/**
 * Every field is final and is assigned only in the private constructor, so a returned binding
 * never changes which views it points to.
 */
public final class ActivityPhotoEditorSaveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout adContainerTop;

    /**
     * Several field names differ from their ids: bannerAdView comes from banner_view, ivPreview
     * from iv_result_img, layoutPreview from ly_result and rvShare from share_recyclerview. The
     * constructor's parameter names follow the ids.
     */
    @NonNull
    public final AdBannerView bannerAdView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnHome;

    @NonNull
    public final LinearLayout btnSave;

    @NonNull
    public final FrameLayout btnWatermark;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final CardView layoutPreview;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final NativeViewMulti nativeView;

    @NonNull
    public final RecyclerView rvShare;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * The constructor is private; bind is its only caller and passes views already checked against
     * null.
     */
    private ActivityPhotoEditorSaveBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainerTop,
            @NonNull AdBannerView bannerView, @NonNull ImageView btnBack,
            @NonNull ImageView btnHome, @NonNull LinearLayout btnSave,
            @NonNull FrameLayout btnWatermark, @NonNull ImageView ivResultImg,
            @NonNull CardView lyResult, @NonNull LinearLayout lyTitle,
            @NonNull NativeViewMulti nativeView, @NonNull RecyclerView shareRecyclerview,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adContainerTop = adContainerTop;
        this.bannerAdView = bannerView;
        this.btnBack = btnBack;
        this.btnHome = btnHome;
        this.btnSave = btnSave;
        this.btnWatermark = btnWatermark;
        this.ivPreview = ivResultImg;
        this.layoutPreview = lyResult;
        this.lyTitle = lyTitle;
        this.nativeView = nativeView;
        this.rvShare = shareRecyclerview;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind received, cast to ConstraintLayout when the binding
        // was created.
        return rootView;
    }

    @NonNull
    public static ActivityPhotoEditorSaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoEditorSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself, which bind needs, while a non-null
        // parent still supplies layout params. Attachment is done manually and requires parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_photo_editor_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoEditorSaveBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this block with id holding that view's id. For example, if
        // btn_save is absent, btn_watermark and later views are never searched and btn_save is the
        // id reported.
        missingId: {
            id = R.id.ad_container;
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

            id = R.id.btn_watermark;
            FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
            if (btnWatermark == null) {
                break missingId;
            }

            id = R.id.iv_result_img;
            ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
            if (ivResultImg == null) {
                break missingId;
            }

            id = R.id.ly_result;
            CardView lyResult = ViewBindings.findChildViewById(rootView, id);
            if (lyResult == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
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

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; another root type
            // fails here with ClassCastException rather than with the missing-view error.
            return new ActivityPhotoEditorSaveBinding((ConstraintLayout) rootView, adContainer,
                    adContainerTop, bannerView, btnBack, btnHome, btnSave, btnWatermark,
                    ivResultImg, lyResult, lyTitle, nativeView, shareRecyclerview, tvTitle);
        }
        // Only reached after a break. The numeric id is converted to its package:type/entry
        // resource name, which is appended to the StringDecoder prefix in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
