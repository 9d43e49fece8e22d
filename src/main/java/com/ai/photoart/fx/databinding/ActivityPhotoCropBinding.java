/*
 * Connects the photo crop screen's inflated layout to typed fields. inflate builds the view tree
 * from R.layout.activity_photo_crop and hands its root to bind. bind looks up each required view
 * by id, wraps the five ratio entries in LayoutCropRatioBinding and passes everything to the
 * private constructor. Callers then get direct references to the crop view, ad slots, title
 * buttons, tip texts and ratio buttons without repeated id searches. Binding either fully succeeds
 * or throws, so every public field of a returned instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.manager.AdBannerView;
import com.yalantis.ucrop.view.UCropView;

/**
 * The holder cannot change after creation: every field is final and is set once in the
 * constructor, which only bind calls.
 */
public final class ActivityPhotoCropBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AdBannerView bannerView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnOk;

    @NonNull
    public final LayoutCropRatioBinding btnRatio11;

    @NonNull
    public final LayoutCropRatioBinding btnRatio34;

    @NonNull
    public final LayoutCropRatioBinding btnRatio43;

    @NonNull
    public final LayoutCropRatioBinding btnRatio45;

    @NonNull
    public final LayoutCropRatioBinding btnRatio54;

    @NonNull
    public final ConstraintLayout cropLayout;

    @NonNull
    public final LinearLayout lyRatioContainer;

    @NonNull
    public final CustomTextView tipsText;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final CustomTextView tvCropTip;

    @NonNull
    public final FrameLayout ucropFrame;

    /**
     * This field is filled from the view with id ucrop_view, so its name does not follow the id
     * the way most fields here do.
     */
    @NonNull
    public final UCropView cropView;

    /**
     * The constructor is private so that instances come only from bind, which has already checked
     * every argument against null.
     */
    private ActivityPhotoCropBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
            @NonNull ImageView btnBack, @NonNull ImageView btnOk,
            @NonNull LayoutCropRatioBinding btnRatio11,
            @NonNull LayoutCropRatioBinding btnRatio34,
            @NonNull LayoutCropRatioBinding btnRatio43,
            @NonNull LayoutCropRatioBinding btnRatio45,
            @NonNull LayoutCropRatioBinding btnRatio54, @NonNull ConstraintLayout cropLayout,
            @NonNull LinearLayout lyRatioContainer, @NonNull CustomTextView tipsText,
            @NonNull RelativeLayout titleLayout, @NonNull CustomTextView tvCropTip,
            @NonNull FrameLayout ucropFrame, @NonNull UCropView ucropView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.btnRatio11 = btnRatio11;
        this.btnRatio34 = btnRatio34;
        this.btnRatio43 = btnRatio43;
        this.btnRatio45 = btnRatio45;
        this.btnRatio54 = btnRatio54;
        this.cropLayout = cropLayout;
        this.lyRatioContainer = lyRatioContainer;
        this.tipsText = tipsText;
        this.titleLayout = titleLayout;
        this.tvCropTip = tvCropTip;
        this.ucropFrame = ucropFrame;
        this.cropView = ucropView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root itself rather than the parent,
        // while parent still supplies layout params. Attaching is then done by hand, and
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_photo_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoCropBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A labeled block replaces nested ifs: any failed lookup breaks out with id still naming
        // that view, and only reaching the end returns a binding. Lookups run in a fixed order, so
        // if both btn_ok and tv_crop_tip are absent, only btn_ok is reported.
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

            id = R.id.btn_ok;
            ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_ratio11;
            // The ratio entry is looked up as a plain View and wrapped only after the null check,
            // so LayoutCropRatioBinding.bind never receives null.
            View btnRatio11 = ViewBindings.findChildViewById(rootView, id);
            if (btnRatio11 == null) {
                break missingId;
            }
            LayoutCropRatioBinding binding_btnRatio11 = LayoutCropRatioBinding.bind(btnRatio11);

            id = R.id.btn_ratio_34;
            View btnRatio_34 = ViewBindings.findChildViewById(rootView, id);
            if (btnRatio_34 == null) {
                break missingId;
            }
            LayoutCropRatioBinding binding_btnRatio_34 = LayoutCropRatioBinding.bind(btnRatio_34);

            id = R.id.btn_ratio_43;
            View btnRatio_43 = ViewBindings.findChildViewById(rootView, id);
            if (btnRatio_43 == null) {
                break missingId;
            }
            LayoutCropRatioBinding binding_btnRatio_43 = LayoutCropRatioBinding.bind(btnRatio_43);

            id = R.id.btn_ratio_45;
            View btnRatio_45 = ViewBindings.findChildViewById(rootView, id);
            if (btnRatio_45 == null) {
                break missingId;
            }
            LayoutCropRatioBinding binding_btnRatio_45 = LayoutCropRatioBinding.bind(btnRatio_45);

            id = R.id.btn_ratio_54;
            View btnRatio_54 = ViewBindings.findChildViewById(rootView, id);
            if (btnRatio_54 == null) {
                break missingId;
            }
            LayoutCropRatioBinding binding_btnRatio_54 = LayoutCropRatioBinding.bind(btnRatio_54);

            id = R.id.crop_layout;
            ConstraintLayout cropLayout = ViewBindings.findChildViewById(rootView, id);
            if (cropLayout == null) {
                break missingId;
            }

            id = R.id.ly_ratio_container;
            LinearLayout lyRatioContainer = ViewBindings.findChildViewById(rootView, id);
            if (lyRatioContainer == null) {
                break missingId;
            }

            id = R.id.tips_text;
            CustomTextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_crop_tip;
            CustomTextView tvCropTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCropTip == null) {
                break missingId;
            }

            id = R.id.ucrop_frame;
            FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
            if (ucropFrame == null) {
                break missingId;
            }

            id = R.id.ucrop_view;
            UCropView ucropView = ViewBindings.findChildViewById(rootView, id);
            if (ucropView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityPhotoCropBinding((ConstraintLayout) rootView, adContainer,
                    bannerView, btnBack, btnOk, binding_btnRatio11, binding_btnRatio_34,
                    binding_btnRatio_43, binding_btnRatio_45, binding_btnRatio_54, cropLayout,
                    lyRatioContainer, tipsText, titleLayout, tvCropTip, ucropFrame, ucropView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, and that text follows the StringDecoder prefix in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
