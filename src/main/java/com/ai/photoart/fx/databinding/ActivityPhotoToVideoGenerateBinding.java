/*
 * Inflates the photo-to-video generation screen and binds its FrameLayout root plus eleven child
 * views found by id. Both inflate overloads end in bind, which looks up each id in order and calls
 * the private constructor only after all resolve. Otherwise it throws a NullPointerException
 * ending in the resource name of the first id not found. The class starts no animation or playback
 * and sets no listeners; it only holds references for the caller to drive.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityPhotoToVideoGenerateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final CustomTextView btnWaitInBackground;
    /**
     * A Lottie animation view; binding does not load or start any animation on it.
     */
    @NonNull
    public final LottieAnimationView ivLoading;
    @NonNull
    public final ShapeableImageView ivOrigin;
    @NonNull
    public final LinearLayout lyProgress;
    @NonNull
    public final LinearLayout lyTitle;
    @NonNull
    public final ConstraintLayout lyTop;
    @NonNull
    public final CustomTextView tvLoading;
    @NonNull
    public final CustomTextView tvTips;
    /**
     * Bound without any media; playback setup is left to the holder of this binding.
     */
    @NonNull
    public final ExoPlayerVideoView videoView;
    /**
     * Typed as plain View, so the lookup accepts any view class under this id.
     */
    @NonNull
    public final View viewLoading;

    /**
     * Private, so bind is its only caller and every field is non-null afterwards. Parameters
     * follow field order; btnWaitInBackground, tvLoading and tvTips are all CustomTextView, so
     * swapping them compiles but binds the wrong text views.
     */
    private ActivityPhotoToVideoGenerateBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnBack, @NonNull CustomTextView btnWaitInBackground,
            @NonNull LottieAnimationView ivLoading, @NonNull ShapeableImageView ivOrigin,
            @NonNull LinearLayout lyProgress, @NonNull LinearLayout lyTitle,
            @NonNull ConstraintLayout lyTop, @NonNull CustomTextView tvLoading,
            @NonNull CustomTextView tvTips, @NonNull ExoPlayerVideoView videoView,
            @NonNull View viewLoading) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnWaitInBackground = btnWaitInBackground;
        this.ivLoading = ivLoading;
        this.ivOrigin = ivOrigin;
        this.lyProgress = lyProgress;
        this.lyTitle = lyTitle;
        this.lyTop = lyTop;
        this.tvLoading = tvLoading;
        this.tvTips = tvTips;
        this.videoView = videoView;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoToVideoGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoToVideoGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced false, so the parent only supplies layout parameters and the root
        // is attached by hand below. Passing true with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.activity_photo_to_video_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoToVideoGenerateBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on the first missing view so that its id can be reported.
        int id;
        // Lookups stop at the first null. If iv_origin and video_view are both missing, the fourth
        // lookup breaks and the message names only iv_origin.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_wait_in_background;
            CustomTextView btnWaitInBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnWaitInBackground == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_origin;
            ShapeableImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
            if (ivOrigin == null) {
                break missingId;
            }

            id = R.id.ly_progress;
            LinearLayout lyProgress = ViewBindings.findChildViewById(rootView, id);
            if (lyProgress == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.ly_top;
            ConstraintLayout lyTop = ViewBindings.findChildViewById(rootView, id);
            if (lyTop == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.video_view;
            ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.view_loading;
            View viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // Throws ClassCastException if the given view is not a FrameLayout, even after all
            // eleven lookups succeed.
            return new ActivityPhotoToVideoGenerateBinding((FrameLayout) rootView, btnBack,
                    btnWaitInBackground, ivLoading, ivOrigin, lyProgress, lyTitle, lyTop, tvLoading,
                    tvTips, videoView, viewLoading);
        }
        // The resource name is in package:type/entry form and is appended to the text returned by
        // StringDecoder.decode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(missingId));
    }
}
