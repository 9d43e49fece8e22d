/*
 * Binds the views of the activity_multi_face_upload layout to typed, final fields so callers can
 * use them without repeated lookups. Both inflate overloads end in bind, and callers can also pass
 * an existing root view straight to bind. bind looks up each of the 21 child ids in a fixed order
 * and builds the binding only if all of them are found. The first absent id ends the lookup and is
 * reported in a NullPointerException. Once built, the binding only holds the root and its
 * children, with no other state.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellaria.ad.manager.AdBannerView;

/**
 * Implements ViewBinding so generic code can reach the hierarchy through getRoot. Every public
 * field is final and is set once by the private constructor.
 */
public final class ActivityMultiFaceUploadBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, returned only through getRoot. bind casts it to
     * ConstraintLayout, so a layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final AdBannerView bannerView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CustomButtonView btnContinue;

    @NonNull
    public final ShapeableImageView btnFaceAdd;

    @NonNull
    public final ShapeableImageView btnFaceNone;

    @NonNull
    public final CreditView creditView;

    @NonNull
    public final ConstraintLayout facesContainer;

    @NonNull
    public final HorizontalScrollView facesScrollView;

    /**
     * A Flow helper is itself a View, so it is found by id like the real widgets and must be
     * present in the layout or bind fails.
     */
    @NonNull
    public final Flow flow;

    /**
     * Three fixed face image slots with separate ids iv_face0, iv_face1 and iv_face2. A layout
     * that drops any one of them fails in bind.
     */
    @NonNull
    public final ShapeableImageView ivFace0;

    @NonNull
    public final ShapeableImageView ivFace1;

    @NonNull
    public final ShapeableImageView ivFace2;

    @NonNull
    public final ConstraintLayout lyBottom;

    @NonNull
    public final ConstraintLayout lyMain;

    @NonNull
    public final ConstraintLayout lyRecentFaces;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final CustomTextView tvSelectFace;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final ViewPager viewpager;

    @NonNull
    public final ViewPagerIndicator viewpagerIndicator;

    /**
     * Private, so the only way to get an instance is through bind, which makes sure every argument
     * was found and is non-null.
     */
    private ActivityMultiFaceUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adContainer, @NonNull AdBannerView bannerView,
            @NonNull ImageView btnBack, @NonNull CustomButtonView btnContinue,
            @NonNull ShapeableImageView btnFaceAdd, @NonNull ShapeableImageView btnFaceNone,
            @NonNull CreditView creditView, @NonNull ConstraintLayout facesContainer,
            @NonNull HorizontalScrollView facesScrollView, @NonNull Flow flow,
            @NonNull ShapeableImageView ivFace0, @NonNull ShapeableImageView ivFace1,
            @NonNull ShapeableImageView ivFace2, @NonNull ConstraintLayout lyBottom,
            @NonNull ConstraintLayout lyMain, @NonNull ConstraintLayout lyRecentFaces,
            @NonNull LinearLayout lyTitle, @NonNull CustomTextView tvSelectFace,
            @NonNull CustomTextView tvTitle, @NonNull ViewPager viewpager,
            @NonNull ViewPagerIndicator viewpagerIndicator) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.btnFaceAdd = btnFaceAdd;
        this.btnFaceNone = btnFaceNone;
        this.creditView = creditView;
        this.facesContainer = facesContainer;
        this.facesScrollView = facesScrollView;
        this.flow = flow;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.lyBottom = lyBottom;
        this.lyMain = lyMain;
        this.lyRecentFaces = lyRecentFaces;
        this.lyTitle = lyTitle;
        this.tvSelectFace = tvSelectFace;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
        this.viewpagerIndicator = viewpagerIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is not attached and gets no LayoutParams from a
     * container. The caller must add it, for example by passing getRoot to setContentView.
     */
    @NonNull
    public static ActivityMultiFaceUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. If attachToParent is true and parent
     * is null, parent.addView throws NullPointerException.
     */
    @NonNull
    public static ActivityMultiFaceUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams that match
        // the parent type. The attach step is left to the check below, so root is always the
        // inflated view and never the parent.
        View root = inflater.inflate(R.layout.activity_multi_face_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id still throws even though the view has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view that is already inflated, such as one set with setContentView, as long as
     * it carries every id looked up below.
     */
    @NonNull
    public static ActivityMultiFaceUploadBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. When a lookup fails, the break leaves it on that id, which
        // is how the error message names the missing view.
        int id;
        // Labeled block: each null result breaks out to the error path. Control cannot fall off
        // its end, because its last statement returns.
        missingId: {
            id = R.id.ad_container;
            // findChildViewById searches the children of rootView for the id and returns null when
            // none matches. The typed result comes from a generic cast, so a view of the wrong
            // class throws ClassCastException here rather than counting as missing.
            RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // Lookups run in this order, so only the first absent id is reported. For example,
            // with ad_container present and banner_view absent, id still holds R.id.banner_view
            // when the break is taken.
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

            id = R.id.btn_continue;
            CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_face_add;
            ShapeableImageView btnFaceAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnFaceAdd == null) {
                break missingId;
            }

            id = R.id.btn_face_none;
            ShapeableImageView btnFaceNone = ViewBindings.findChildViewById(rootView, id);
            if (btnFaceNone == null) {
                break missingId;
            }

            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
                break missingId;
            }

            id = R.id.faces_container;
            ConstraintLayout facesContainer = ViewBindings.findChildViewById(rootView, id);
            if (facesContainer == null) {
                break missingId;
            }

            id = R.id.faces_scroll_view;
            HorizontalScrollView facesScrollView = ViewBindings.findChildViewById(rootView, id);
            if (facesScrollView == null) {
                break missingId;
            }

            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.iv_face0;
            ShapeableImageView ivFace0 = ViewBindings.findChildViewById(rootView, id);
            if (ivFace0 == null) {
                break missingId;
            }

            id = R.id.iv_face1;
            ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
            if (ivFace1 == null) {
                break missingId;
            }

            id = R.id.iv_face2;
            ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
            if (ivFace2 == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_main;
            ConstraintLayout lyMain = ViewBindings.findChildViewById(rootView, id);
            if (lyMain == null) {
                break missingId;
            }

            id = R.id.ly_recent_faces;
            ConstraintLayout lyRecentFaces = ViewBindings.findChildViewById(rootView, id);
            if (lyRecentFaces == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.tv_select_face;
            CustomTextView tvSelectFace = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectFace == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            id = R.id.viewpager_indicator;
            ViewPagerIndicator viewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerIndicator == null) {
                break missingId;
            }

            // Reached only when all 21 lookups succeed. The cast of rootView to ConstraintLayout
            // happens here, after the lookups.
            return new ActivityMultiFaceUploadBinding((ConstraintLayout) rootView, adContainer,
                    bannerView, btnBack, btnContinue, btnFaceAdd, btnFaceNone, creditView,
                    facesContainer, facesScrollView, flow, ivFace0, ivFace1, ivFace2, lyBottom,
                    lyMain, lyRecentFaces, lyTitle, tvSelectFace, tvTitle, viewpager,
                    viewpagerIndicator);
        }
        // getResourceName gives the full package:type/entry name of the failed id, so the message
        // points at the exact view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // The decoded prefix is joined to the resource name with concat and thrown as a
        // NullPointerException, so no binding with a null view is ever returned.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
