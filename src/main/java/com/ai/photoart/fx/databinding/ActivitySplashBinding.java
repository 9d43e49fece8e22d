/*
 * Holds typed references to the views of the activity_splash layout. Both inflate overloads end in
 * bind, which can also be called directly on an already inflated root. bind checks each required
 * child in a fixed order and throws a NullPointerException naming the first id it cannot find, so
 * an instance only ever exists with every field non-null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivLogo;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final LinearLayout lyLoading;

    @NonNull
    public final ConstraintLayout lyRoot;

    @NonNull
    public final SeekBar progressBar;

    @NonNull
    public final CustomTextView tvLoading;

    /**
     * Private, so only bind creates instances, and it does so only after all five lookups succeed.
     */
    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivLogo,
                                  @NonNull LottieAnimationView lottieLoading,
                                  @NonNull LinearLayout lyLoading, @NonNull ConstraintLayout lyRoot,
                                  @NonNull SeekBar progressBar, @NonNull CustomTextView tvLoading) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.lottieLoading = lottieLoading;
        this.lyLoading = lyLoading;
        this.lyRoot = lyRoot;
        this.progressBar = progressBar;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens through addView when
        // attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // A break anywhere in this block jumps to the throw below, with id still naming the lookup
        // that failed.
        missingId: {
            id = R.id.iv_logo;
            ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.ly_loading;
            LinearLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyLoading == null) {
                break missingId;
            }

            // The root itself is cast rather than searched for, so lyRoot and getRoot refer to the
            // same view, and a root of another class fails here with ClassCastException.
            ConstraintLayout lyRoot = (ConstraintLayout) rootView;

            id = R.id.progress_bar;
            SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            return new ActivitySplashBinding((ConstraintLayout) rootView, ivLogo, lottieLoading,
                    lyLoading, lyRoot, progressBar, tvLoading);
        }
        // For example, if lottie_loading is absent, progress_bar and tv_loading are never checked
        // and the message ends with the resource name of R.id.lottie_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
