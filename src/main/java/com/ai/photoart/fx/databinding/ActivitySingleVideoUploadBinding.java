/*
 * Holds typed references to the views of the activity_single_video_upload layout, so callers reach
 * them without repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order and builds the object only when every one is
 * found. The first absent id stops the search and raises a NullPointerException that names it. All
 * fields are final and set once by the private constructor, so a binding never changes after bind
 * returns.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivitySingleVideoUploadBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
     * bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout btnAddFace;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CustomButtonView btnContinue;

    @NonNull
    public final CustomTextView btnGotIt;

    @NonNull
    public final CreditView creditView;

    @NonNull
    public final LinearLayout facesContainer;

    @NonNull
    public final HorizontalScrollView facesScrollView;

    /**
     * Typed as a plain View, so any view class carrying the fake_add id satisfies the lookup in
     * bind.
     */
    @NonNull
    public final View fakeAdd;

    @NonNull
    public final FrameLayout fakeVideo;

    /**
     * ivFace0, ivFace1 and ivFace2 are three separate required slots; bind fails if any one of
     * them is absent from the layout.
     */
    @NonNull
    public final ShapeableImageView ivFace0;

    @NonNull
    public final ShapeableImageView ivFace1;

    @NonNull
    public final ShapeableImageView ivFace2;

    @NonNull
    public final ConstraintLayout lyAddBubble;

    @NonNull
    public final LinearLayout lySwipeGuide;

    @NonNull
    public final LinearLayout lyTitle;

    /**
     * Not found by id: bind fills it by casting the root itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView1;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private, so bind is the only way to obtain an instance, and it calls this only after every
     * lookup has returned a non-null view.
     */
    private ActivitySingleVideoUploadBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull FrameLayout adContainer, @NonNull FrameLayout btnAddFace,
                                             @NonNull ImageView btnBack, @NonNull CustomButtonView btnContinue,
                                             @NonNull CustomTextView btnGotIt, @NonNull CreditView creditView,
                                             @NonNull LinearLayout facesContainer,
                                             @NonNull HorizontalScrollView facesScrollView, @NonNull View fakeAdd,
                                             @NonNull FrameLayout fakeVideo, @NonNull ShapeableImageView ivFace0,
                                             @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2,
                                             @NonNull ConstraintLayout lyAddBubble,
                                             @NonNull LinearLayout lySwipeGuide, @NonNull LinearLayout lyTitle,
                                             @NonNull ConstraintLayout rootView1, @NonNull CustomTextView tvTitle,
                                             @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnAddFace = btnAddFace;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.btnGotIt = btnGotIt;
        this.creditView = creditView;
        this.facesContainer = facesContainer;
        this.facesScrollView = facesScrollView;
        this.fakeAdd = fakeAdd;
        this.fakeVideo = fakeVideo;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.lyAddBubble = lyAddBubble;
        this.lySwipeGuide = lySwipeGuide;
        this.lyTitle = lyTitle;
        this.rootView1 = rootView1;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySingleVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingleVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it;
        // attachToParent is forced to false here and attaching is done by hand below.
        View view = inflater.inflate(R.layout.activity_single_video_upload, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySingleVideoUploadBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it still holds the id whose search
        // failed.
        int id;
        // Any break inside this labelled block skips the return and lands on the throw after it,
        // so only a complete set of views reaches the constructor.
        missingId: {
            id = R.id.ad_container;
            // Searches the descendants of rootView for the id and yields null when none matches,
            // which triggers the break.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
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

            id = R.id.btn_got_it;
            CustomTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }

            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
                break missingId;
            }

            id = R.id.faces_container;
            LinearLayout facesContainer = ViewBindings.findChildViewById(rootView, id);
            if (facesContainer == null) {
                break missingId;
            }

            id = R.id.faces_scroll_view;
            HorizontalScrollView facesScrollView = ViewBindings.findChildViewById(rootView, id);
            if (facesScrollView == null) {
                break missingId;
            }

            id = R.id.fake_add;
            View fakeAdd = ViewBindings.findChildViewById(rootView, id);
            if (fakeAdd == null) {
                break missingId;
            }

            id = R.id.fake_video;
            FrameLayout fakeVideo = ViewBindings.findChildViewById(rootView, id);
            if (fakeVideo == null) {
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

            id = R.id.ly_swipe_guide;
            LinearLayout lySwipeGuide = ViewBindings.findChildViewById(rootView, id);
            if (lySwipeGuide == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            // A cast rather than a lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException here instead of the missing-id error.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new ActivitySingleVideoUploadBinding((ConstraintLayout) rootView, adContainer,
                    btnAddFace, btnBack, btnContinue, btnGotIt, creditView, facesContainer,
                    facesScrollView, fakeAdd, fakeVideo, ivFace0, ivFace1, ivFace2, lyAddBubble,
                    lySwipeGuide, lyTitle, rootView1, tvTitle, viewpager);
        }
        // Turns the numeric id back into its full resource name; for example, if btn_back is the
        // first absent view, the message ends with the name of R.id.btn_back, and later views are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
