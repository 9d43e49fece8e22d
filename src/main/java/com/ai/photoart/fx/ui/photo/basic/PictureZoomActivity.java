/*
 * Shows one image full screen, entered through a shared-element transition from the calling
 * screen. The path comes from EXTRA_PATH, and an empty path closes the screen at once. A tap on
 * the background or on the image also closes it, playing the transition back. FLAG_SECURE keeps
 * the window out of screenshots and screen recordings.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.ActivityBasicPictureZoomBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

/**
 * Picture zooming
 */
public class PictureZoomActivity extends BaseActivity {

    private ActivityBasicPictureZoomBinding binding;

    /**
     * Intent key for the path of the image to show.
     */
    public static final String EXTRA_PATH = StringDecoder.decode("", "");

    public boolean isFullScreenEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityBasicPictureZoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.rootContainer.setOnClickListener(this::onCloseClicked);
        binding.resultImage.setOnClickListener(this::onResultImageClicked);

        final String path = getIntent().getStringExtra(EXTRA_PATH);
        if (TextUtils.isEmpty(path)) {
            finishAfterTransition();
            return;
        }
        loadImage(path);
    }

    private void onCloseClicked(View v) {
        finishAfterTransition();
    }

    private void onResultImageClicked(View v) {
        finishAfterTransition();
    }

    private void loadImage(String path) {
        // IMMEDIATE priority asks Glide to load this image ahead of lower-priority requests.
        Glide.with(this).load(path)
                .priority(Priority.IMMEDIATE)
                .into(binding.resultImage);
    }

    /**
     * The same string resource is used to set the transition name on the caller's view and to
     * build the options, so the animation links that view to its counterpart in the opened screen.
     */
    public static void start(
            Activity activity,
            View sharedElement,
            String path
    ) {

        final Intent intent = new Intent(activity, PictureZoomActivity.class);
        final String transitionName = activity.getString(R.string.share_pic_str);
        sharedElement.setTransitionName(transitionName);

        final Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, sharedElement,
                activity.getString(R.string.share_pic_str)).toBundle();

        intent.putExtra(EXTRA_PATH, path);
        activity.startActivity(intent, bundle);
    }
}
