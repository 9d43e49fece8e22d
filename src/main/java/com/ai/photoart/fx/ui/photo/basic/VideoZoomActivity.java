/*
 * Plays one video file full screen, opened with or without a shared-element transition. The path
 * comes from EXTRA_PATH; the screen closes at once when the path is empty or no file exists there.
 * A tap on the close button or on the video also closes it. The container is sized to the video's
 * aspect ratio before playback starts, and FLAG_SECURE keeps the window out of screenshots and
 * screen recordings.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.databinding.ActivityBasicVideoZoomBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoeditor.fx.R;

import java.util.Locale;

/**
 * Video zooming
 */
public class VideoZoomActivity extends BaseActivity {

    /**
     * Intent key for the path of the video to play.
     */
    public static final String EXTRA_PATH = StringDecoder.decode("", "");

    private ActivityBasicVideoZoomBinding binding;

    public boolean isFullScreenEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityBasicVideoZoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.videoView.setOnClickListener(this::onVideoClicked);

        final String path = getIntent().getStringExtra(EXTRA_PATH);
        if (TextUtils.isEmpty(path) || !FileUtils.isFileExists(path)) {
            finishAfterTransition();
            return;
        }
        loadVideo(path);
    }

    private void onCloseClicked(View v) {
        finishAfterTransition();
    }

    private void onVideoClicked(View v) {
        finishAfterTransition();
    }

    /**
     * The ratio is written into the container's dimensionRatio before the video is set, prepared
     * and played. Locale.US keeps number formatting independent of the device locale, so a locale
     * with a decimal comma does not change the string ConstraintLayout must parse.
     */
    private void loadVideo(String path) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        params.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""),
                MediaInfoUtils.getVideoAspectRatioFromPath(path));
        binding.videoContainer.setLayoutParams(params);
        binding.videoView.setVideoUri(path);
        binding.videoView.prepare();
        binding.videoView.play();
    }

    /**
     * With a shared view, the caller's view gets the transition name and the options bundle
     * animates it into this screen; with null, the screen opens with a plain start.
     */
    public static void start(
            Activity activity,
            @Nullable View sharedElement,
            String path
    ) {

        final Intent intent = new Intent(activity, VideoZoomActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        if (sharedElement != null) {
            final String transitionName = activity.getString(R.string.share_video_str);
            sharedElement.setTransitionName(transitionName);

            final Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, sharedElement,
                    activity.getString(R.string.share_video_str)
            ).toBundle();

            activity.startActivity(intent, bundle);
        } else {
            activity.startActivity(intent);
        }

    }
}
