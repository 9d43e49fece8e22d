/*
 * Holds typed references to the views of the activity_swap_face_upload layout, including an ad
 * banner, three face image slots and a ViewPager paired with its indicator. A caller gets an
 * instance by inflating the layout through one of the inflate overloads or by handing an existing
 * root to bind. bind finds each required child by id in a fixed order and, on the first one
 * missing, throws a NullPointerException that names the id. Every field is final and assigned only
 * by the private constructor, which bind calls once all lookups have succeeded.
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
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellaria.ad.manager.AdBannerView;

public final class ActivitySwapFaceUploadBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the view that bind was given, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adContainer;

    /**
     * A required child like the others, so a layout lacking banner_view makes bind throw even
     * though the banner type comes from an external ad library.
     */
    @NonNull
    public final AdBannerView bannerView;

    @NonNull
    public final FrameLayout btnAddFace;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CustomButtonView btnContinue;

    @NonNull
    public final CreditView creditView;

    @NonNull
    public final ShapeableImageView ivFace0;

    @NonNull
    public final ShapeableImageView ivFace1;

    @NonNull
    public final ShapeableImageView ivFace2;

    @NonNull
    public final ConstraintLayout lyAddBubble;

    @NonNull
    public final ConstraintLayout lyBottom;

    @NonNull
    public final LinearLayout lyFace;

    @NonNull
    public final ConstraintLayout lyMain;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final CustomTextView tvSelectFace;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Uses the androidx ViewPager class, not ViewPager2, so any code driving it must use the
     * ViewPager adapter and listener APIs.
     */
    @NonNull
    public final ViewPager viewpager;

    /**
     * Found by its own id; nothing in this class links it to viewpager, so that pairing is left to
     * the caller.
     */
    @NonNull
    public final ViewPagerIndicator viewpagerIndicator;

    /**
     * Takes every view already resolved; it makes no checks of its own and relies on bind to pass
     * only non-null views.
     */
    private ActivitySwapFaceUploadBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull RelativeLayout adContainer,
                                          @NonNull AdBannerView bannerView,
                                          @NonNull FrameLayout btnAddFace,
                                          @NonNull ImageView btnBack,
                                          @NonNull CustomButtonView btnContinue,
                                          @NonNull CreditView creditView,
                                          @NonNull ShapeableImageView ivFace0,
                                          @NonNull ShapeableImageView ivFace1,
                                          @NonNull ShapeableImageView ivFace2,
                                          @NonNull ConstraintLayout lyAddBubble,
                                          @NonNull ConstraintLayout lyBottom,
                                          @NonNull LinearLayout lyFace,
                                          @NonNull ConstraintLayout lyMain,
                                          @NonNull LinearLayout lyTitle,
                                          @NonNull CustomTextView tvSelectFace,
                                          @NonNull CustomTextView tvTitle,
                                          @NonNull ViewPager viewpager,
                                          @NonNull ViewPagerIndicator viewpagerIndicator) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.btnAddFace = btnAddFace;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.creditView = creditView;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.lyAddBubble = lyAddBubble;
        this.lyBottom = lyBottom;
        this.lyFace = lyFace;
        this.lyMain = lyMain;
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

    @NonNull
    public static ActivitySwapFaceUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no parent layout params and the caller must
        // attach getRoot themselves, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwapFaceUploadBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates with attachToParent fixed at false so that bind always receives the inflated
        // root itself, and attachment is done below.
        View view = inflater.inflate(R.layout.activity_swap_face_upload, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws a
            // NullPointerException here, before bind runs.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySwapFaceUploadBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so once a break leaves the block it holds the id of the view
        // that was not found.
        int id;
        // Every lookup below breaks out of this labelled block on null, which skips the return and
        // reaches the throw.
        missingId: {
            id = R.id.ad_container;
            RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.banner_view;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has the id, which sends control to the throw.
            AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.btn_add_face;
            FrameLayout btnAddFace = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFace == null) {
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

            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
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

            id = R.id.ly_add_bubble;
            ConstraintLayout lyAddBubble = ViewBindings.findChildViewById(rootView, id);
            if (lyAddBubble == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_face;
            LinearLayout lyFace = ViewBindings.findChildViewById(rootView, id);
            if (lyFace == null) {
                break missingId;
            }

            id = R.id.ly_main;
            ConstraintLayout lyMain = ViewBindings.findChildViewById(rootView, id);
            if (lyMain == null) {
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
            // The generic lookup returns whatever view has this id, typed as ViewPager, so a view
            // of another class under the same id fails with a ClassCastException rather than a
            // clean missing-id error.
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            id = R.id.viewpager_indicator;
            ViewPagerIndicator viewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerIndicator == null) {
                break missingId;
            }

            // This is the only place the root is cast, so a root that is not a ConstraintLayout is
            // detected only after all eighteen lookups have succeeded.
            return new ActivitySwapFaceUploadBinding((ConstraintLayout) rootView, adContainer,
                    bannerView, btnAddFace, btnBack, btnContinue, creditView, ivFace0, ivFace1,
                    ivFace2, lyAddBubble, lyBottom, lyFace, lyMain, lyTitle, tvSelectFace, tvTitle,
                    viewpager, viewpagerIndicator);
        }
        // Maps the numeric id back to its full resource name; for example, if ly_bottom is the
        // first missing view, no later ids are searched and the message ends with the name of
        // R.id.ly_bottom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
