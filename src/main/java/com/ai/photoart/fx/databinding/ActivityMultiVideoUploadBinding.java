/*
 * Binds the views of the activity_multi_video_upload layout to typed, final fields through the
 * same inflate-then-bind path. Both inflate overloads end in bind, which looks up each of 20 child
 * ids in order and builds the binding only when every one is found. Several public fields have
 * names that differ from their layout ids and constructor parameters, so search by id when tracing
 * a view from the layout. The root view is stored twice: privately for getRoot and as the public
 * rootLayout field.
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

public final class ActivityMultiVideoUploadBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as rootLayout, because bind passes rootView cast
     * to ConstraintLayout for both.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * A FrameLayout here, while the face upload binding types the same ad_container id as a
     * RelativeLayout.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final CustomButtonView confirmButton;

    @NonNull
    public final ShapeableImageView addPhotoButton;

    @NonNull
    public final ShapeableImageView btnFaceNone;

    @NonNull
    public final CustomTextView btnGotIt;

    @NonNull
    public final CreditView creditsView;

    /**
     * Filled from the face_indicator id through the faceIndicator parameter.
     */
    @NonNull
    public final FrameLayout slotIndicator;

    /**
     * A LinearLayout here, while the face upload binding types the same faces_container id as a
     * ConstraintLayout.
     */
    @NonNull
    public final LinearLayout facesContainer;

    @NonNull
    public final HorizontalScrollView facesScrollView;

    /**
     * Typed only as View, so the fake_face lookup accepts any widget class and cannot fail on a
     * type mismatch.
     */
    @NonNull
    public final View fakeFace;

    @NonNull
    public final FrameLayout fakeVideo;

    @NonNull
    public final ShapeableImageView ivFace0;

    @NonNull
    public final ShapeableImageView ivFace1;

    @NonNull
    public final ShapeableImageView ivFace2;

    @NonNull
    public final ConstraintLayout lyRecentFaces;

    @NonNull
    public final LinearLayout lySwipeGuide;

    @NonNull
    public final LinearLayout lyTitle;

    /**
     * Not looked up by id; it is the root itself. Anything set on it also changes the view
     * returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomTextView titleView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The argument order must match the call in bind. Many parameters share a type, such as the
     * four ShapeableImageViews and three LinearLayouts, so a swapped pair would still compile.
     */
    private ActivityMultiVideoUploadBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout adContainer, @NonNull ImageView btnBack,
            @NonNull CustomButtonView btnContinue, @NonNull ShapeableImageView btnFaceAdd,
            @NonNull ShapeableImageView btnFaceNone, @NonNull CustomTextView btnGotIt,
            @NonNull CreditView creditView, @NonNull FrameLayout faceIndicator,
            @NonNull LinearLayout facesContainer, @NonNull HorizontalScrollView facesScrollView,
            @NonNull View fakeFace, @NonNull FrameLayout fakeVideo,
            @NonNull ShapeableImageView ivFace0, @NonNull ShapeableImageView ivFace1,
            @NonNull ShapeableImageView ivFace2, @NonNull ConstraintLayout lyRecentFaces,
            @NonNull LinearLayout lySwipeGuide, @NonNull LinearLayout lyTitle,
            @NonNull ConstraintLayout rootContainer, @NonNull CustomTextView tvTitle,
            @NonNull ViewPager2 viewpager) {
        this.root = root;
        this.adContainer = adContainer;
        // From here, eight parameters are stored under different field names: btnBack,
        // btnContinue, btnFaceAdd, creditView, faceIndicator, rootContainer, tvTitle and
        // viewpager.
        this.backButton = btnBack;
        this.confirmButton = btnContinue;
        this.addPhotoButton = btnFaceAdd;
        this.btnFaceNone = btnFaceNone;
        this.btnGotIt = btnGotIt;
        this.creditsView = creditView;
        this.slotIndicator = faceIndicator;
        this.facesContainer = facesContainer;
        this.facesScrollView = facesScrollView;
        this.fakeFace = fakeFace;
        this.fakeVideo = fakeVideo;
        this.ivFace0 = ivFace0;
        this.ivFace1 = ivFace1;
        this.ivFace2 = ivFace2;
        this.lyRecentFaces = lyRecentFaces;
        this.lySwipeGuide = lySwipeGuide;
        this.lyTitle = lyTitle;
        this.rootLayout = rootContainer;
        this.titleView = tvTitle;
        this.viewPager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMultiVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and the caller must add it, for
        // example through setContentView.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityMultiVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent shape the LayoutParams, while
        // attaching is left to the check below.
        View root = inflater.inflate(R.layout.activity_multi_video_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws even though root may already sit
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMultiVideoUploadBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so after a break it names the first view that was
        // not found.
        int id;
        missingId: {
            id = R.id.ad_container;
            // findChildViewById returns null when no child matches the id. A match of the wrong
            // class throws ClassCastException on assignment instead.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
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

            // The lookup order sets which id is reported. For example, if both face_indicator and
            // fake_face are absent, only face_indicator appears in the message.
            id = R.id.face_indicator;
            FrameLayout faceIndicator = ViewBindings.findChildViewById(rootView, id);
            if (faceIndicator == null) {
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

            id = R.id.fake_face;
            View fakeFace = ViewBindings.findChildViewById(rootView, id);
            if (fakeFace == null) {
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

            id = R.id.ly_recent_faces;
            ConstraintLayout lyRecentFaces = ViewBindings.findChildViewById(rootView, id);
            if (lyRecentFaces == null) {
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

            // This cast runs between lookups and never yields null. A root that is not a
            // ConstraintLayout therefore throws ClassCastException, even when tv_title or
            // viewpager would also be missing.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            // ViewPager2 takes a RecyclerView.Adapter, while the face upload binding's ViewPager
            // takes a PagerAdapter.
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only after all 20 id lookups succeed. rootView goes in twice, once cast here
            // and once as rootContainer.
            return new ActivityMultiVideoUploadBinding((ConstraintLayout) rootView, adContainer,
                    btnBack, btnContinue, btnFaceAdd, btnFaceNone, btnGotIt, creditView,
                    faceIndicator, facesContainer, facesScrollView, fakeFace, fakeVideo, ivFace0,
                    ivFace1, ivFace2, lyRecentFaces, lySwipeGuide, lyTitle, rootContainer, tvTitle,
                    viewpager);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The decoded prefix plus the resource name is thrown as a NullPointerException, so bind
        // never returns a binding with a null view.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
