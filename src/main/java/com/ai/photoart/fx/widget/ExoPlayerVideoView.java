/*
 * Holds at most one ExoPlayer, created on demand by initPlayer and dropped by release. The view
 * keeps the URI, mute state, repeat mode and progress interval itself, so they carry over to a new
 * player. The usual path is setVideoUri, then play, which prepares as needed. mediaSet makes the
 * media item be set once per URI and player. Player callbacks pass through InnerPlayerListener,
 * which hides or restores the cover and holder and drives the progress loop on a main-thread
 * handler. It also relays each event to a copy of the listener list. updateVideoTransform scales
 * the texture so the video fills the view at its own aspect ratio.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Video view playing through media3 ExoPlayer on a TextureView, with a cover image shown until the
 * first frame is drawn. A "holder" view (a sibling placeholder, set with setHolderViewId) is hidden
 * while video is on screen. Listeners get the player state on every change and, while playing,
 * every progress interval.
 */
public class ExoPlayerVideoView extends FrameLayout {

    public interface PlayerListener {

        /** Player state: prepared, buffering, playing, muted, duration and position in ms. */
        default void onPlayerStateChanged(boolean prepared, boolean buffering, boolean playing,
                                          boolean muted, long duration, long progress) {
            // Each state report goes to both callbacks, so an implementer overrides either one, or
            // this method to take over both.
            onPlaybackStateChanged(prepared, buffering, playing, muted, duration, progress);
            onPlayerProgress(prepared, buffering, playing, muted, duration, progress);
        }

        default void onPlaybackStateChanged(boolean isReady, boolean isBuffering, boolean isPlaying,
                                            boolean isMuted, long duration, long position) {
        }

        default void onPlayerProgress(boolean readyPlay, boolean buffering, boolean playing,
                                      boolean muted, long durationMillSec, long millSeconds) {
        }

        /** Player.STATE_* of the underlying player. */
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }
    }

    private static final long DEFAULT_PROGRESS_INTERVAL = 500;

    private final TextureView textureView;
    private final ImageView coverView;
    private final List<PlayerListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Player.Listener playerListener = new InnerPlayerListener();
    /**
     * Reports the state, then posts itself again only while the player is playing, so the loop
     * ends by itself on pause or at the end.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            dispatchState();
            if (player != null && player.isPlaying()) {
                handler.postDelayed(this, progressInterval);
            }
        }
    };

    @Nullable
    private ExoPlayer player;
    @Nullable
    private Uri videoUri;
    /**
     * True once the current videoUri is set on the current player. It is cleared whenever either
     * changes, so prepare sets the item again.
     */
    private boolean mediaSet;
    /**
     * Starts muted, so a new player gets volume 0 until unmute is called.
     */
    private boolean muted = true;
    private int repeatMode = Player.REPEAT_MODE_ALL;
    private long progressInterval = DEFAULT_PROGRESS_INTERVAL;
    private int holderViewId = View.NO_ID;
    private int videoWidth;
    private int videoHeight;

    public ExoPlayerVideoView(@NonNull Context context) {
        this(context, null);
    }

    public ExoPlayerVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoPlayerVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setVisibility(GONE);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view has no params yet, so this is a MATCH_PARENT default; a parent adding the view
        // with its own params replaces it.
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    // ---- player life cycle ----

    /** Creates the player if there is none yet. */
    public void initPlayer() {
        // Repeat calls keep the existing player and its media.
        if (player != null) {
            return;
        }
        ExoPlayer exoPlayer = new ExoPlayer.Builder(getContext()).build();
        exoPlayer.setVideoTextureView(textureView);
        exoPlayer.setRepeatMode(repeatMode);
        exoPlayer.setVolume(muted ? 0f : 1f);
        exoPlayer.addListener(playerListener);
        player = exoPlayer;
        // A fresh player has no media item yet.
        mediaSet = false;
    }

    /** Loads the current video into the player and prepares it. */
    public void prepare() {
        initPlayer();
        if (videoUri == null || player == null) {
            return;
        }
        if (!mediaSet) {
            player.setMediaItem(MediaItem.fromUri(videoUri));
            mediaSet = true;
        }
        // Only an IDLE player needs prepare; one already READY, BUFFERING or ENDED keeps its
        // state.
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
    }

    public void play() {
        prepare();
        if (player == null) {
            return;
        }
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            // A player in ENDED does not replay on play(), so it is sent back to 0 first.
            player.seekTo(0);
        }
        player.play();
        // Reported at once; InnerPlayerListener reports again when the player's state really
        // changes.
        dispatchState();
    }

    public void pause() {
        if (player != null) {
            player.pause();
            dispatchState();
        }
    }

    /** True while playback is wanted and not finished (also while buffering). */
    public boolean isPlaying() {
        // Unlike Player.isPlaying, this also counts buffering while playWhenReady is set.
        if (player == null || !player.getPlayWhenReady()) {
            return false;
        }
        int state = player.getPlaybackState();
        return state == Player.STATE_READY || state == Player.STATE_BUFFERING;
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(Math.max(0, positionMs));
            dispatchState();
        }
    }

    public long getDuration() {
        if (player == null) {
            return 0;
        }
        long duration = player.getDuration();
        // The duration stays TIME_UNSET until the media is known, and 0 is returned then.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** Stops playback and forgets the video; the cover and the holder show again. */
    public void resetPlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
        mediaSet = false;
        // The player is kept, so a later setVideoUri and play reuse it.
        videoUri = null;
        showPlaceholders(true);
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            // The listener and texture are detached first, so the released player no longer holds
            // this view's listener or surface.
            player.removeListener(playerListener);
            player.clearVideoTextureView(textureView);
            player.release();
            player = null;
        }
        // videoUri is kept, so play after release builds a new player and loads the same video
        // again.
        mediaSet = false;
        showPlaceholders(true);
    }

    // ---- source ----

    public void setVideoUri(@Nullable String uri) {
        Uri newUri = TextUtils.isEmpty(uri) ? null : toUri(uri);
        // The same URI again changes nothing and keeps playback going, while a null or empty uri
        // always clears.
        if (newUri != null && newUri.equals(videoUri)) {
            return;
        }
        videoUri = newUri;
        mediaSet = false;
        if (player != null) {
            // The old video stops at once; nothing new loads until prepare or play.
            player.stop();
            player.clearMediaItems();
        }
        showPlaceholders(true);
    }

    public void setRawResId(@RawRes int resId) {
        // An android.resource URI from the package name and raw id, which toUri hands to
        // Uri.parse.
        setVideoUri("android.resource://" + getContext().getPackageName() + "/" + resId);
    }

    private static Uri toUri(String uri) {
        // Absolute paths become file URIs; anything else, such as http, content or
        // android.resource, is parsed as it is.
        if (uri.startsWith("/")) {
            return Uri.fromFile(new File(uri));
        }
        return Uri.parse(uri);
    }

    // ---- settings ----

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (player != null) {
            player.setRepeatMode(repeatMode);
        }
    }

    public void mute() {
        muted = true;
        if (player != null) {
            player.setVolume(0f);
        }
        dispatchState();
    }

    public void unmute() {
        muted = false;
        if (player != null) {
            player.setVolume(1f);
        }
        dispatchState();
    }

    public boolean isMuted() {
        return muted;
    }

    /** How often (ms) listeners hear the progress while playing. */
    public void setProgressIntervalTime(long intervalMs) {
        // A zero or negative interval falls back to 500 ms.
        progressInterval = intervalMs > 0 ? intervalMs : DEFAULT_PROGRESS_INTERVAL;
    }

    /** Id of a sibling view (placeholder image) that is hidden while video is on screen. */
    public void setHolderViewId(int holderViewId) {
        this.holderViewId = holderViewId;
    }

    /** True when the view is attached, shown (it and its ancestors visible) and has a size. */
    public boolean isVisibleOnScreen() {
        return isAttachedToWindow() && isShown() && getWidth() > 0 && getHeight() > 0;
    }

    // ---- cover ----

    /** Shows an image (url, path or resource uri) until the first video frame is drawn. */
    public void showCover(@Nullable String coverUri) {
        if (TextUtils.isEmpty(coverUri)) {
            // Clearing the drawable also keeps showPlaceholders from bringing back an empty cover.
            coverView.setImageDrawable(null);
            coverView.setVisibility(GONE);
            return;
        }
        coverView.setVisibility(VISIBLE);
        Glide.with(coverView).load(coverUri).into(coverView);
    }

    // ---- listeners ----

    public void addListener(@Nullable PlayerListener listener) {
        // A listener equal to one already added is ignored, so each is called once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable PlayerListener listener) {
        listeners.remove(listener);
    }

    private void dispatchState() {
        if (listeners.isEmpty()) {
            return;
        }
        int state = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // ENDED counts as prepared, since the media is loaded even though it has reached the end.
        boolean prepared = state == Player.STATE_READY || state == Player.STATE_ENDED;
        boolean buffering = state == Player.STATE_BUFFERING;
        boolean playing = player != null && player.isPlaying();
        long duration = getDuration();
        long position = getCurrentPosition();
        // A copy is iterated, so a listener may add or remove listeners in its callback without a
        // ConcurrentModificationException.
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(prepared, buffering, playing, muted, duration, position);
        }
    }

    private void showPlaceholders(boolean show) {
        if (show) {
            // The cover only returns if it still has an image.
            if (coverView.getDrawable() != null) {
                coverView.setVisibility(VISIBLE);
            }
        } else {
            coverView.setVisibility(GONE);
        }
        View holder = findHolderView();
        if (holder != null) {
            // INVISIBLE rather than GONE keeps the holder's space in the parent's layout.
            holder.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    @Nullable
    private View findHolderView() {
        if (holderViewId == View.NO_ID) {
            return null;
        }
        ViewParent parent = getParent();
        if (parent instanceof View) {
            // findViewById searches the parent's whole subtree, so the holder must sit under the
            // same parent as this view.
            return ((View) parent).findViewById(holderViewId);
        }
        return null;
    }

    private void updateVideoTransform() {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        // Both the video size from onVideoSizeChanged and the texture size must be known;
        // whichever arrives last applies the transform.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // centre crop: fill the view, keep the video's aspect ratio
        float viewRatio = viewWidth / (float) viewHeight;
        float videoRatio = videoWidth / (float) videoHeight;
        // The texture stretches the video to the view, so one axis is scaled back out. A 1000×1000
        // view with 1920×1080 video has videoRatio 1.78 > 1, giving scaleX 1.78 and scaleY 1 about
        // the centre, and the sides are cut off.
        float scaleX = videoRatio > viewRatio ? videoRatio / viewRatio : 1f;
        float scaleY = videoRatio > viewRatio ? 1f : viewRatio / videoRatio;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted because the TextureView child only gets its new size in the layout of children
        // that follows.
        post(this::updateVideoTransform);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the progress loop so the handler stops posting once detached; the player itself is
        // not released here.
        handler.removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }

    private class InnerPlayerListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                listener.onPlaybackStateChanged(playbackState);
            }
            // The raw state goes out first, then the combined state report.
            dispatchState();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Removing first keeps a single progress loop. Posting starts it on the next main-loop
            // turn.
            handler.removeCallbacks(progressTask);
            if (isPlaying) {
                handler.post(progressTask);
            }
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                listener.onIsPlayingChanged(isPlaying);
            }
            dispatchState();
        }

        @Override
        public void onRenderedFirstFrame() {
            // The cover and holder stay up until a frame is actually drawn, so no empty texture
            // shows in between.
            showPlaceholders(false);
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            // Stored so updateVideoTransform can run again after a later change of the view size.
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
            updateVideoTransform();
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // On an error the cover and holder come back over whatever the texture last showed.
            showPlaceholders(true);
            dispatchState();
        }
    }
}
