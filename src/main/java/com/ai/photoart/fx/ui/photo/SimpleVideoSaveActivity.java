/*
 * Result screen for a saved video. It plays the file in a container sized to the video's aspect
 * ratio and offers share actions. The path comes from the intent extra set by start or, after
 * recreation, from saved state, and onCreate restores it before setupViews and setupPlayer read
 * it. setupPlayer attaches the playback control, telling it whether the file has audio, starts
 * playback, and makes a tap on the control toggle play and pause. Share actions pass the path
 * directly to the base class helpers, with no watermark step.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.databinding.ActivitySimpleVideoSaveBinding;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.StringDecoder;

import java.util.Locale;

public class SimpleVideoSaveActivity extends BaseResultActivity {

    private static final String TAG = StringDecoder.decode("", "");

    public static final String EXTRA_VIDEO_PATH = StringDecoder.decode("", "");

    private ActivitySimpleVideoSaveBinding binding;

    private String videoPath;

    private void setupWindowInsets() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    private void setupPlaceholder() {
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.videoContainer.setOnClickListener(this::onOpenClick);
        binding.btnShareMore.setOnClickListener(this::onShareMoreClick);
        binding.btnMore.setOnClickListener(this::onMoreClick);

        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(
                this::onShareItemClick);
        adapter.submitList(IntroContentFactory.shareItems());
        adapter.setItemsEnabled(true);
        binding.rvShare.setAdapter(adapter);

    }

    private WindowInsets applyInsets(View view, WindowInsets windowInsets) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams();
        lp.topMargin = windowInsets.getSystemWindowInsetTop();
        binding.topBar.setLayoutParams(lp);

        binding.bottomLayout.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onHomeClick(View view) {
        MainActivity.launch(this);
    }

    private void onOpenClick(View view) {
        openZoomPreview(videoPath, view);
    }

    /**
     * Shares the file with share type 0, not with a type taken from an item.
     */
    private void onShareMoreClick(View view) {
        shareResultFile(videoPath, 0);
    }

    /**
     * Opens the share dialog on the raw video path.
     */
    private void onMoreClick(View view) {
        showShareDialog(videoPath);
    }

    private void onShareItemClick(ShareItemModel shareItemModel) {
        shareResultFile(videoPath, shareItemModel.getType());
    }

    /**
     * Bound to the player control in setupPlayer, so it is only active once a video has been
     * attached.
     */
    private void onPlayToggle(View view) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    private void setupPlayer() {

        // No player work is done once the activity is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // With no path, the player is not attached, nothing plays and the container keeps its
        // layout ratio.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }

        // Attached before playback starts, so the control tracks the view from the first frame and
        // knows whether there is an audio track.
        binding.playerControl.attachPlayer(binding.videoView, MediaInfoUtils.hasAudioTrack(videoPath));

        binding.playerControl.setOnClickListener(this::onPlayToggle);

        binding.videoView.setVideoUri(videoPath);
        binding.videoView.play();

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        // Locale.US keeps the decimal separator a dot, so ConstraintLayout can parse the ratio on
        // any device locale.
        lp.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), MediaInfoUtils.getVideoAspectRatioFromPath(videoPath));
        binding.videoContainer.setLayoutParams(lp);

    }

    /**
     * Saved state wins over the intent; with neither source, videoPath stays null and setupPlayer
     * returns early.
     */
    private void restoreState(@Nullable Bundle savedState, @Nullable Intent intent) {
        if (savedState != null) {
            videoPath = savedState.getString(EXTRA_VIDEO_PATH);
        } else if (intent != null) {
            videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
        }
    }

    public static void start(Context context, String resultPath) {
        Intent intent = new Intent(context, SimpleVideoSaveActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, resultPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySimpleVideoSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupWindowInsets();

        restoreState(savedInstanceState, getIntent());

        setupViews();

        setupPlaceholder();

        // Must follow restoreState, because it returns immediately while videoPath is empty.
        setupPlayer();

        AdHelper.showAdIfReady(this, TAG);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the path is saved, not the playback position, so a recreated screen starts the
        // video again.
        outState.putString(EXTRA_VIDEO_PATH, videoPath);
    }

}
