/*
 * A control overlay for playing a trimmed part of a video in an ExoPlayerVideoView. It shows play
 * and mute icons and a time label measured from the trim start. setupVideoView registers this view
 * as the player's PlayerListener and applies the mute flag from AppSettings. onPlayerStateChanged
 * refreshes the icons and the text. Play clicks go to a listener supplied through
 * setOnVideoStateClickListener, while mute clicks toggle the player directly and store the choice
 * in AppSettings.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.ViewVideoTrimControlBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoeditor.fx.R;

import java.util.Locale;

public class VideoTrimControlView extends FrameLayout implements ExoPlayerVideoView.PlayerListener {

    private final String logTag = StringDecoder.decode("", "");

    private ViewVideoTrimControlBinding binding;

    private ExoPlayerVideoView player;

    private boolean playing;
    /**
     * Both are 0 until setTrimRange is called, and in that case the label shows a total of 0.
     */
    private long startMillis = 0;
    private long endMillis = 0;

    public VideoTrimControlView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoTrimControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoTrimControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void cancelAlphaAnimation() {
        ViewCompat.animate(binding.playBigButton).cancel();
    }

    private void initViews() {
        binding = ViewVideoTrimControlBinding.inflate(
                LayoutInflater.from(getContext()), this, true);
        binding.muteButton.setOnClickListener(this::onMuteClick);
    }

    private void onMuteClick(View unused) {
        if (player == null) return;
        if (player.isMuted()) {
            player.unmute();
            binding.muteButton.setImageResource(R.drawable.ic_video_unmute);
            AppSettings.setMuted(getContext(), false);
        } else {
            player.mute();
            binding.muteButton.setImageResource(R.drawable.ic_video_mute);
            AppSettings.setMuted(getContext(), true);
        }
    }

    /**
     * Uses the same timing as VideoControlView: a 300 ms hold, then a 200 ms linear fade, 500 ms
     * in total.
     */
    private void showControlsFade() {
        cancelAlphaAnimation();

        binding.playBigButton.setAlpha(1.0f);
        ViewCompat.animate(binding.playBigButton)
                .alpha(0.0f)
                .setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        int miniMills = 300;
                        int fadeMills = 200;
                        float totalMills = fadeMills + miniMills;
                        float time = input * totalMills;
                        if (time < miniMills) return 0f;
                        return (time - miniMills) / fadeMills;
                    }
                })
                .setDuration(500)
                .start();
    }

    /**
     * The bounds are stored as given, without checks. They only affect the time label and do not
     * limit playback here.
     */
    public void setTrimRange(long start, long end) {
        startMillis = start;
        endMillis = end;
    }

    public void detachPlayer() {
        if (null != player) {
            player.removeListener(this);
            player = null;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean prepared, boolean buffering,
                                     boolean playing, boolean muted, long duration,
                                     long progress) {
        // Icons change only when not buffering, while the time text updates on every call.
        if (!buffering) {
            if (playing != this.playing) {
                this.playing = playing;
                showControlsFade();
            }
            binding.playButton.setImageResource(playing ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
            binding.playBigButton.setImageResource(playing ? R.drawable.ic_video_pause_big : R.drawable.ic_video_play_big);
            binding.muteButton.setImageResource(muted ? R.drawable.ic_video_mute : R.drawable.ic_video_unmute);
        }
        // The player's own duration is replaced by the trim length. For example, start 5000, end
        // 20000 and progress 8000 give 3 s of 15 s.
        duration = endMillis - startMillis;
        progress -= startMillis;
        binding.progressText.setText(String.format(Locale.getDefault(),
                StringDecoder.decode("", ""),
                progress / 1000 / 60, progress / 1000 % 60,
                duration / 1000 / 60, duration / 1000 % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachPlayer();
        cancelAlphaAnimation();
    }

    /**
     * The play buttons have no click handler until this is called, because initViews wires only
     * the mute button.
     */
    public void setOnVideoStateClickListener(OnClickListener listener) {
        binding.playButton.setOnClickListener(listener);
        binding.playBigButton.setOnClickListener(listener);
    }

    /**
     * Unlike attachPlayer in VideoControlView, this does not change the mute button's visibility.
     */
    public void setupVideoView(ExoPlayerVideoView videoView) {
        detachPlayer();

        if (null != videoView) {
            player = videoView;
            player.addListener(this);

            if (AppSettings.isMuted(getContext())) {
                player.mute();
                binding.muteButton.setImageResource(R.drawable.ic_video_mute);
            } else {
                player.unmute();
                binding.muteButton.setImageResource(R.drawable.ic_video_unmute);
            }
        }
    }
}
