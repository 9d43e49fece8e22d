/*
 * A control overlay for an ExoPlayerVideoView, with play/pause buttons, a mute button, a seek bar
 * and an elapsed/total time label. attachPlayer registers this view as the player's PlayerListener
 * and applies the mute flag from AppSettings. onPlayerStateChanged then refreshes the icons, the
 * progress and the text. Button clicks and seek bar drags call straight into the player, and mute
 * changes are written back to AppSettings. Only one player is held at a time: detachPlayer runs
 * before each attach and when the view leaves the window.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.ViewVideoControlBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoeditor.fx.R;

import java.util.Locale;

public class VideoControlView extends FrameLayout implements ExoPlayerVideoView.PlayerListener {

    private final String logTag = StringDecoder.decode("", "");

    private ViewVideoControlBinding binding;

    private ExoPlayerVideoView player;

    /**
     * The last non-buffering play state seen. A change is what triggers the big-button fade.
     */
    private boolean playing;

    public VideoControlView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void cancelAlphaAnimation() {
        ViewCompat.animate(binding.btnVideoPlayBig).cancel();
    }

    private void initViews() {
        binding = ViewVideoControlBinding.inflate(
                LayoutInflater.from(getContext()), this, true);
        binding.btnVideoPlay.setOnClickListener(this::onPlayPauseClick);
        binding.btnVideoPlayBig.setOnClickListener(this::onPlayPauseClick);
        binding.btnVideoMute.setOnClickListener(this::onMuteClick);
        binding.pbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Remembers whether the video was playing when the drag began, so that
            // onStopTrackingTouch resumes only in that case.
            private boolean resumeAfterSeek;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (player == null) return;
                if (fromUser) {
                    long duration = player.getDuration();
                    // The seek bar uses a 0 to 1000 scale. For example, duration 90000 ms and
                    // progress 250 give a target of 22500 ms, shown as 0 min 22 s of 1 min 30 s.
                    long target = duration * progress / 1000;
                    binding.pbVideoProgress.setProgress(progress);
                    binding.tvVideoProgress.setText(String.format(Locale.getDefault(),
                            StringDecoder.decode("", ""),
                            target / 1000 / 60, target / 1000 % 60,
                            duration / 1000 / 60, duration / 1000 % 60));
                    // Reads the duration again and seeks to the same proportional position.
                    player.seekTo(player.getDuration() * progress / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (player == null) return;
                // Playback is paused during the drag so that repeated seeks do not compete with
                // running playback.
                if (player.isPlaying()) {
                    resumeAfterSeek = true;
                    player.pause();
                } else {
                    resumeAfterSeek = false;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player == null) return;
                if (resumeAfterSeek) {
                    player.play();
                }
            }
        });
    }

    private void onPlayPauseClick(View unused) {
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    private void onMuteClick(View unused) {
        if (player == null) return;
        if (player.isMuted()) {
            player.unmute();
            binding.btnVideoMute.setImageResource(R.drawable.ic_video_unmute);
            AppSettings.setMuted(getContext(), false);
        } else {
            player.mute();
            binding.btnVideoMute.setImageResource(R.drawable.ic_video_mute);
            AppSettings.setMuted(getContext(), true);
        }
    }

    /**
     * Cancels any running fade, shows the big button fully opaque, and fades it to transparent
     * over 500 ms.
     */
    private void showControlsFade() {
        cancelAlphaAnimation();

        binding.btnVideoPlayBig.setAlpha(1.0f);
        ViewCompat.animate(binding.btnVideoPlayBig)
                .alpha(0.0f)
                .setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        // Of the 500 ms, the first 300 ms keep the alpha unchanged and the last
                        // 200 ms fade it linearly. For example, input 0.8 gives time 400 and a
                        // fraction of (400 - 300) / 200 = 0.5.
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
     * Assumes the video has audio, so the mute button stays visible.
     */
    public void setupVideoView(ExoPlayerVideoView videoView) {
        attachPlayer(videoView, true);
    }

    public void attachPlayer(ExoPlayerVideoView videoView, boolean hasAudio) {
        detachPlayer();

        if (null != videoView) {
            player = videoView;
            player.addListener(this);

            // Applies the mute flag from AppSettings to each newly attached player and matches the
            // icon to it.
            if (AppSettings.isMuted(getContext())) {
                player.mute();
                binding.btnVideoMute.setImageResource(R.drawable.ic_video_mute);
            } else {
                player.unmute();
                binding.btnVideoMute.setImageResource(R.drawable.ic_video_unmute);
            }
        }
        // The mute button's visibility follows hasAudio even when videoView is null.
        binding.btnVideoMute.setVisibility(hasAudio ? VISIBLE : GONE);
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
        // Icons change only when not buffering, while the progress and text update on every call.
        if (!buffering) {
            if (playing != this.playing) {
                this.playing = playing;
                showControlsFade();
            }
            binding.btnVideoPlay.setImageResource(playing
                    ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
            binding.btnVideoPlayBig.setImageResource(playing
                    ? R.drawable.ic_video_pause_big : R.drawable.ic_video_play_big);
            binding.btnVideoMute.setImageResource(muted
                    ? R.drawable.ic_video_mute : R.drawable.ic_video_unmute);

        }
        // Scales the position to the seek bar's 0 to 1000 range. For example, 30000 of 120000 ms
        // gives 250. A zero duration is replaced by 1 to avoid dividing by zero.
        int newProgress = (int) (progress * 1000 / (duration == 0 ? 1 : duration));
        binding.pbVideoProgress.setProgress(newProgress);
        binding.tvVideoProgress.setText(String.format(Locale.getDefault(),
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
}
