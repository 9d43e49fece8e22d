/*
 * Plays a video from a raw resource or a file path with MediaPlayer onto this view's
 * SurfaceTexture. The public start, pause, reload and stopPlayback calls record the wanted state
 * in targetState and queue messages on one background HandlerThread that every instance shares,
 * where handleMessage opens, starts, pauses or releases the player. currentState tracks what the
 * player is actually doing. onPrepared compares the two states to decide whether to play or stay
 * paused. Player events are re-posted to the main thread and passed to an optional
 * MediaPlayerCallback, and the surface lifecycle drives deferred opening and stopping.
 */
package com.ai.photoart.fx.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.RawRes;

import com.ai.photoart.fx.StringDecoder;

import java.io.IOException;

/**
 * Plays a video with MediaPlayer onto a TextureView
 */
@TargetApi(14)
public class TextureVideoView extends ScalableTextureView implements TextureView.SurfaceTextureListener,
        Handler.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener {

    private static final String LOG_TAG = StringDecoder.decode("", "");

    /**
     * No MediaPlayer opened
     */
    private static final int STATE_IDLE = 0;
    /**
     * MediaPlayer is preparing
     */
    private static final int STATE_PREPARING = 1;
    /**
     * MediaPlayer prepared and does not work yet
     */
    private static final int STATE_PREPARED = 2;
    /**
     * MediaPlayer is playing
     */
    private static final int STATE_PLAYING = 3;
    /**
     * Only handleMessage on MSG_PAUSE, or onPrepared when a pause was requested, sets this as
     * currentState.
     */
    private static final int STATE_PAUSED = 4;
    /**
     * As targetState, this is set by stopPlayback and onCompletion, and it makes onPrepared ignore
     * a preparation that finishes afterwards.
     */
    private static final int STATE_COMPLETED = 5;
    /**
     * Set by a failed openVideo or by onError; isInPlaybackState treats it as having no usable
     * player.
     */
    private static final int STATE_ERROR = -1;

    /**
     * Message codes that handleMessage switches on, run on the shared playback thread.
     */
    private static final int MSG_OPEN = 1;
    private static final int MSG_START = 2;
    private static final int MSG_PAUSE = 4;
    private static final int MSG_RELEASE = 6;

    /**
     * A single thread serves every TextureVideoView, so commands from all views run one at a time
     * in the order they were posted.
     */
    private static final HandlerThread PLAYBACK_THREAD = new HandlerThread(
            StringDecoder.decode("", ""));

    static {
        PLAYBACK_THREAD.start();
    }

    /**
     * current mediaplayer state
     */
    private volatile int currentState = STATE_IDLE;

    /**
     * The state the caller asked for. It is written from caller threads and read on the playback
     * thread, hence volatile. openVideo, onSurfaceTextureAvailable and onPrepared read it to
     * decide what to do next.
     */
    private volatile int targetState = STATE_IDLE;
    /**
     * render video
     */
    private Surface surface;

    /**
     * Posts callback dispatches to the UI thread, so MediaPlayerCallback methods always run there.
     */
    private Handler mainHandler;
    /**
     * Routes MSG_* messages to this view's handleMessage on PLAYBACK_THREAD.
     */
    private Handler playbackHandler;

    private Context context;
    private MediaPlayer mediaPlayer;


    /**
     * Resource id to play video
     */
    @RawRes
    private int rawResId = -1;

    /**
     * The setters keep only one source at a time. openVideo uses this path when it is non-empty
     * and otherwise falls back to rawResId.
     */
    private String videoPath = null;

    /**
     * callbacks
     */
    private MediaPlayerCallback callback;

    /**
     * Kept even when no player exists, so that onPrepared can apply it to each new player.
     */
    private boolean muted;

    public TextureVideoView(Context context) {
        super(context);
        initView();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each instance gets its own Handler on the shared looper. Registering as the surface listener
     * makes playback follow the texture's creation and destruction.
     */
    private void initView() {
        context = getContext();
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
        mainHandler = new Handler(Looper.getMainLooper());
        playbackHandler = new Handler(PLAYBACK_THREAD.getLooper(), this);
        setSurfaceTextureListener(this);
    }

    /**
     * True only with a non-null player that is prepared, playing, paused or completed. The
     * getters, seekTo and the volume calls use it as a guard against calling the player before
     * preparation.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    private void dispatchBufferingUpdate(MediaPlayer mp, int percent) {
        if (callback != null) {
            callback.onBufferingUpdate(mp, percent);
        }
    }

    private void dispatchCompletion(MediaPlayer mp) {
        if (callback != null) {
            callback.onCompletion(mp);
        }
    }

    private void dispatchError(MediaPlayer mp, int what, int extra) {
        if (callback != null) {
            callback.onError(mp, what, extra);
        }
    }

    private void dispatchInfo(MediaPlayer mp, int what, int extra) {
        if (callback != null) {
            callback.onInfo(mp, what, extra);
        }
    }

    private void dispatchPrepared(MediaPlayer mp) {
        if (callback != null) {
            callback.onPrepared(mp);
        }
    }

    private void dispatchVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (callback != null) {
            callback.onVideoSizeChanged(mp, width, height);
        }
    }

    /**
     * Reads the mediaPlayer field when it runs on the main thread rather than capturing it, and
     * reports MEDIA_ERROR_UNKNOWN with extra 0.
     */
    private void dispatchGenericError() {
        if (callback != null) {
            callback.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Reached only through MSG_OPEN, so it runs on the playback thread. The player is created on
     * that thread, and MediaPlayer delivers its listener events to the creating thread's looper.
     */
    private void openVideo() {
        // With neither a resource nor a path set, nothing happens and no state changes.
        if (rawResId == -1 && TextUtils.isEmpty(videoPath)) {
            return;
        }

        // With no surface yet, only the intent to play is recorded. onSurfaceTextureAvailable sees
        // targetState playing and calls reload.
        if (surface == null) {
            targetState = STATE_PLAYING;
            return;
        }

        // Passing false drops any earlier player but keeps targetState.
        release(false);

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);

            if (TextUtils.isEmpty(videoPath)) {
                // A raw resource is opened as a descriptor with an offset and a length into the
                // package file. The descriptor is closed once setDataSource has taken it.
                AssetFileDescriptor afd = getResources().openRawResourceFd(rawResId);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd
                        .getLength());
                afd.close();
            } else {
                mediaPlayer.setDataSource(videoPath);
            }

            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            // Returns at once. Preparation finishes later in onPrepared.
            mediaPlayer.prepareAsync();

            // Both states become preparing. onPrepared goes on only while currentState is still
            // preparing, and it starts playback unless pause() changes targetState in the
            // meantime.
            currentState = STATE_PREPARING;
            targetState = STATE_PREPARING;
        } catch (Exception e) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (callback != null) {
                mainHandler.post(TextureVideoView.this::dispatchGenericError);
            }
        }
    }

    /**
     * Does nothing when no player exists, which leaves targetState untouched even if
     * clearTargetState is true. Otherwise the player is reset and released, its listeners are
     * cleared, and currentState returns to idle.
     */
    private void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * MSG_START only resumes a paused player. A start issued while the player is preparing relies
     * on onPrepared reading targetState playing.
     */
    public void start() {
        targetState = STATE_PLAYING;
        if (!isPlaying()) {
            playbackHandler.obtainMessage(MSG_START).sendToTarget();
        }
    }

    /**
     * @param time is millisecond (ms)
     */
    public void seekTo(int time) {
        // Seeks are ignored until the player is prepared. On API 26 and above, SEEK_CLOSEST moves
        // to the nearest frame rather than to a sync frame.
        if (!isInPlaybackState()) {
            return;
        }
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(time);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting targetState to playing first means openVideo will defer if no surface exists.
     * Release and open go to the same looper in order, so the old player is gone before the new
     * one is built.
     */
    public void reload() {
        targetState = STATE_PLAYING;
        if (isInPlaybackState()) {
            playbackHandler.obtainMessage(MSG_RELEASE).sendToTarget();
        }
        if (rawResId != -1 || !TextUtils.isEmpty(videoPath)) {
            playbackHandler.obtainMessage(MSG_OPEN).sendToTarget();
        }
    }

    /**
     * Joins the two state numbers, a marker for whether a surface exists, and this view's identity
     * hash.
     */
    public String getDebugInfo() {
        return currentState + StringDecoder.decode("", "") + targetState
                + StringDecoder.decode("", "")
                + (surface == null
                ? StringDecoder.decode("", "")
                : StringDecoder.decode("", ""))
                + StringDecoder.decode("", "") + System.identityHashCode(this);
    }

    public void stopPlayback() {
        // Set before any release so that a preparation still in flight is ignored by onPrepared.
        // The release is queued only when a prepared player exists.
        targetState = STATE_COMPLETED;
        if (isInPlaybackState()) {
            playbackHandler.obtainMessage(MSG_RELEASE).sendToTarget();
        }
    }

    public void unmute() {
        muted = false;
        if (!isInPlaybackState()) {
            return;
        }
        try {
            // full volume
            float volume = (float) (1.0 - 0.0 / Math.log(100));
            mediaPlayer.setVolume(volume, volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 before preparation, and also when the player throws.
     */
    public int getCurrentPosition() {
        if (!isInPlaybackState()) {
            return 0;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }
    }

    public int getDuration() {
        if (!isInPlaybackState()) {
            return 0;
        }

        try {
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The lock is on the class object, so it is shared by every instance.
        synchronized (TextureVideoView.class) {
            switch (msg.what) {
                case MSG_OPEN:
                    openVideo();
                    break;
                case MSG_START:
                    // Only a paused player is resumed. From prepared, completed or any other state
                    // this message does nothing.
                    if (currentState == STATE_PAUSED) {
                        mediaPlayer.start();
                        currentState = STATE_PLAYING;
                    }
                    break;
                case MSG_PAUSE:
                    // Pauses whenever a player exists, even one that is not yet prepared.
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        currentState = STATE_PAUSED;
                    }
                    break;
                case MSG_RELEASE:
                    release(true);
                    break;
            }
        }
        // Returning true marks every message as handled.
        return true;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * An exception from the player is reported as not playing.
     */
    public boolean isPlaying() {
        try {
            return isInPlaybackState() && mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        if (callback != null) {
            mainHandler.post(() -> dispatchBufferingUpdate(mp, percent));
        }
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // With both states completed, a later onPrepared is ignored, and MSG_START does nothing
        // because the player is not paused.
        currentState = STATE_COMPLETED;
        targetState = STATE_COMPLETED;
        if (callback != null) {
            mainHandler.post(() -> dispatchCompletion(mp));
        }
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (callback != null) {
            mainHandler.post(() -> dispatchError(mp, what, extra));
        }
        // Returning true tells MediaPlayer the error was handled, so it does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
        if (callback != null) {
            mainHandler.post(() -> dispatchInfo(mp, what, extra));
        }
        return true;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        // Skips a preparation that was stopped, or one for a player that was released or replaced.
        // For example, if stopPlayback ran while the player was preparing, targetState is
        // completed and the player is left unstarted.
        if (targetState == STATE_COMPLETED || currentState != STATE_PREPARING) {
            return;
        }

        currentState = STATE_PREPARED;

        // This holds here whenever mediaPlayer is non-null, since currentState has just become
        // prepared.
        if (isInPlaybackState()) {
            // Applies the remembered mute flag to the new player.
            if (muted) {
                mute();
            } else {
                unmute();
            }
            // A pause requested before preparation finished leaves the player paused without
            // starting. Any other target starts playback.
            if (targetState == STATE_PAUSED) {
                currentState = STATE_PAUSED;
            } else {
                mediaPlayer.start();
                currentState = STATE_PLAYING;
                targetState = STATE_PLAYING;
            }
        }

        if (callback != null) {
            mainHandler.post(() -> dispatchPrepared(mp));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the texture in a Surface for MediaPlayer. If an open was deferred because
        // targetState was playing, it now runs through reload.
        this.surface = new Surface(surface);
        if (targetState == STATE_PLAYING) {
            reload();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Clearing the surface first makes any later openVideo defer. Returning true lets
        // TextureView release the SurfaceTexture.
        this.surface = null;
        stopPlayback();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
        if (callback != null) {
            mainHandler.post(() -> dispatchVideoSizeChanged(mp, width, height));
        }
    }

    public void setMediaPlayerCallback(MediaPlayerCallback mediaPlayerCallback) {
        callback = mediaPlayerCallback;
        // Clearing the callback also drops every dispatch already posted through mainHandler.
        if (null == mediaPlayerCallback) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Neither setter opens the video. reload, or a new surface while targetState is playing,
     * triggers openVideo.
     */
    public void setRawData(@RawRes int resId) throws IOException {
        rawResId = resId;
        videoPath = null;
    }

    public void setVideoPath(String path) {
        rawResId = -1;
        videoPath = path;
    }

    /**
     * The flag is stored before the guard, so onPrepared applies it even when no player exists
     * yet.
     */
    public void mute() {
        muted = true;
        if (!isInPlaybackState()) {
            return;
        }
        try {
            float audioVolume = 0;
            mediaPlayer.setVolume(audioVolume, audioVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        // If the player is still preparing, no message is sent, and onPrepared honours the paused
        // target instead.
        targetState = STATE_PAUSED;
        if (isPlaying()) {
            playbackHandler.obtainMessage(MSG_PAUSE).sendToTarget();
        }
    }

    /**
     * TextureVideoView Callback
     */
    public interface MediaPlayerCallback {
        /**
         * All methods are called on the main thread through mainHandler. The boolean results of
         * onError and onInfo are not read by TextureVideoView.
         */
        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onCompletion(MediaPlayer mp);

        boolean onError(MediaPlayer mp, int what, int extra);

        boolean onInfo(MediaPlayer mp, int what, int extra);

        void onPrepared(MediaPlayer mp);

        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    /**
     * TextureVideoView Default Callback
     */
    public static class DefaultMediaPlayerCallback implements MediaPlayerCallback {

        /**
         * Every method does nothing. onError and onInfo return false, which the view does not
         * read.
         */
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }

        @Override
        public void onCompletion(MediaPlayer mp) {

        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {

        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        }
    }
}
