/*
 * Wraps the view tree of the photo-to-video save screen and holds a typed, non-null reference to
 * each of its 18 named child views, plus the root. Callers either inflate the layout through one
 * of the inflate overloads or pass an existing root to bind. Both paths end in bind, which looks
 * up every child by id in a fixed order. It stops at the first id it cannot find and throws, so a
 * binding object is only ever built when every view is present.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.ai.photoeditor.fx.R;

/**
 * Instances are created only through bind, so every public field is set once and never reassigned.
 */
public final class ActivityPhotoToVideoSaveBinding implements ViewBinding {
    /**
     * The root passed to bind, returned by getRoot; rootLayout refers to this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView homeButton;
    @NonNull
    public final LinearLayout redoButton;
    @NonNull
    public final ImageView reportButton;
    @NonNull
    public final LinearLayout saveButton;
    @NonNull
    public final CreditView creditView;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ConstraintLayout lyContainer;
    @NonNull
    public final CardView resultCard;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final ImageView photoView;
    /**
     * Holds the same root view as rootView, exposed publicly as a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView shareRecyclerView;
    @NonNull
    public final CustomTextView creditsText;
    @NonNull
    public final CustomTextView tvSave;
    @NonNull
    public final VideoControlView videoControl;
    @NonNull
    public final ExoPlayerVideoView videoPlayer;

    /**
     * Private so that no caller can build a binding without the id checks in bind; it only copies
     * each argument into its field.
     */
    private ActivityPhotoToVideoSaveBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull ImageView btnHome,
            @NonNull LinearLayout btnRedo,
            @NonNull ImageView btnReport,
            @NonNull LinearLayout btnSave,
            @NonNull CreditView creditView,
            @NonNull ImageView ivSave,
            @NonNull LinearLayout lyBottom,
            @NonNull ConstraintLayout lyContainer,
            @NonNull CardView lyResult,
            @NonNull LinearLayout lyTitle,
            @NonNull ImageView photoView,
            @NonNull ConstraintLayout rootView_,
            @NonNull RecyclerView shareRecyclerView,
            @NonNull CustomTextView tvCredits,
            @NonNull CustomTextView tvSave,
            @NonNull VideoControlView videoControlView,
            @NonNull ExoPlayerVideoView videoView
    ) {
        this.rootView = rootView;
        this.backButton = btnBack;
        this.homeButton = btnHome;
        this.redoButton = btnRedo;
        this.reportButton = btnReport;
        this.saveButton = btnSave;
        this.creditView = creditView;
        this.ivSave = ivSave;
        this.bottomLayout = lyBottom;
        this.lyContainer = lyContainer;
        this.resultCard = lyResult;
        this.titleLayout = lyTitle;
        this.photoView = photoView;
        // bind passes rootView1 here, which is the root cast to ConstraintLayout, so rootLayout
        // and rootView end up identical.
        this.rootLayout = rootView_;
        this.shareRecyclerView = shareRecyclerView;
        this.creditsText = tvCredits;
        this.tvSave = tvSave;
        this.videoControl = videoControlView;
        this.videoPlayer = videoView;
    }

    /**
     * Returns the outermost view, which an activity would pass to setContentView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves each child from the given root and throws if any one is absent; the root must be a
     * ConstraintLayout or the cast later in this method fails.
     */
    @NonNull
    public static ActivityPhotoToVideoSaveBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the throw after it can read the last id that was
        // tried.
        int id;
        // Every failed lookup breaks out of this block, which skips the return and falls through
        // to the throw below.
        missingId:
        {
            // Each step stores the id first, then searches the root's descendants for it, so a
            // failed lookup leaves id naming the view that was not found.
            id = R.id.btn_back;
            ImageView btnBack_ = ViewBindings.findChildViewById(rootView, id);
            if (btnBack_ == null) {
                break missingId;
            }

            id = R.id.btn_home;
            ImageView btnHome_ = ViewBindings.findChildViewById(rootView, id);
            if (btnHome_ == null) {
                break missingId;
            }

            id = R.id.btn_redo;
            LinearLayout btnRedo_ = ViewBindings.findChildViewById(rootView, id);
            if (btnRedo_ == null) {
                break missingId;
            }

            id = R.id.btn_report;
            ImageView btnReport_ = ViewBindings.findChildViewById(rootView, id);
            if (btnReport_ == null) {
                break missingId;
            }

            id = R.id.btn_save;
            LinearLayout btnSave_ = ViewBindings.findChildViewById(rootView, id);
            if (btnSave_ == null) {
                break missingId;
            }

            id = R.id.credit_view;
            CreditView creditView_ = ViewBindings.findChildViewById(rootView, id);
            if (creditView_ == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave_ = ViewBindings.findChildViewById(rootView, id);
            if (ivSave_ == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            LinearLayout lyBottom_ = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom_ == null) {
                break missingId;
            }

            id = R.id.ly_container;
            ConstraintLayout lyContainer_ = ViewBindings.findChildViewById(rootView, id);
            if (lyContainer_ == null) {
                break missingId;
            }

            id = R.id.ly_result;
            CardView lyResult_ = ViewBindings.findChildViewById(rootView, id);
            if (lyResult_ == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle_ = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle_ == null) {
                break missingId;
            }

            id = R.id.photo_view;
            ImageView photoView_ = ViewBindings.findChildViewById(rootView, id);
            if (photoView_ == null) {
                break missingId;
            }

            // The cast comes after the photo_view lookup, so a root that is not a ConstraintLayout
            // fails here with ClassCastException, unless an earlier id was already missing.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            id = R.id.share_recycler_view;
            RecyclerView shareRecyclerView_ = ViewBindings.findChildViewById(rootView, id);
            if (shareRecyclerView_ == null) {
                break missingId;
            }

            id = R.id.tv_credits;
            CustomTextView tvCredits_ = ViewBindings.findChildViewById(rootView, id);
            if (tvCredits_ == null) {
                break missingId;
            }

            id = R.id.tv_save;
            CustomTextView tvSave_ = ViewBindings.findChildViewById(rootView, id);
            if (tvSave_ == null) {
                break missingId;
            }

            id = R.id.video_control_view;
            VideoControlView videoControlView_ = ViewBindings.findChildViewById(rootView, id);
            if (videoControlView_ == null) {
                break missingId;
            }

            id = R.id.video_view;
            ExoPlayerVideoView videoView_ = ViewBindings.findChildViewById(rootView, id);
            if (videoView_ == null) {
                break missingId;
            }

            // Reached only when all 17 lookups returned non-null; the root is cast again here for
            // the private rootView field.
            return new ActivityPhotoToVideoSaveBinding(
                    (ConstraintLayout) rootView,
                    btnBack_,
                    btnHome_,
                    btnRedo_,
                    btnReport_,
                    btnSave_,
                    creditView_,
                    ivSave_,
                    lyBottom_,
                    lyContainer_,
                    lyResult_,
                    lyTitle_,
                    photoView_,
                    rootView1,
                    shareRecyclerView_,
                    tvCredits_,
                    tvSave_,
                    videoControlView_,
                    videoView_
            );
        }
        // If btn_home were absent, id would still hold R.id.btn_home here, and its full resource
        // name would end the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view's resource name is appended to the decoded prefix, so the message
        // points at the first id that failed.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no layout params derived from any container.
     */
    @NonNull
    public static ActivityPhotoToVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static ActivityPhotoToVideoSaveBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so that layout params can be generated from it; false stops
        // the inflater from attaching, so the attach can be done explicitly below.
        View root = inflater.inflate(R.layout.activity_photo_to_video_save, parent, false);
        // Attaches after inflation, and before bind has checked the children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child still throws here, even though the root may already have been added to
        // parent.
        return bind(root);
    }

}
