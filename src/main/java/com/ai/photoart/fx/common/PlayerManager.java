/*
 * Picks at most one of the registered video views to play, based on how much of each is on screen.
 * Views are held by weak reference, and refreshes are batched through a flag and a 200 ms delay on
 * the main thread. Each refresh drops collected views, sorts the rest top to bottom and then left
 * to right, and plays the first suitable one while releasing the others. Each view's player state
 * is kept in its R.id.video_state tag. Its URL is kept in R.id.video_url, so bindVideo must run
 * before a view starts playing. When playback stops, or when nothing is visible, a new refresh is
 * scheduled.
 */
package com.ai.photoart.fx.common;

import android.graphics.Rect;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.common.utils.DrawableUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PlayerManager {

    // 请求是否已被调度
    private boolean scheduled = false;
    // 自动播放的视图列表
    @NonNull
    private final ArrayList<WeakReference<ExoPlayerVideoView>> videoViews = new ArrayList<>();
    // 相交区域
    @NonNull
    private final Rect visibleRect = new Rect();
    /**
     * Example: a 200 by 100 view has 20000 px, so the threshold is 12000. A visible area of 200 by
     * 60 does not count; more than that does.
     */
    private final float visibleRatio = 0.6f;

    /**
     * Instances are only made through create().
     */
    private PlayerManager() {
    }

    /**
     * While a refresh is pending, further calls do nothing. The flag is cleared as refresh begins,
     * so calls made during selection schedule a fresh one.
     */
    private void scheduleRefresh() {
        if (this.scheduled) {
            return;
        }
        this.scheduled = true;

        ThreadUtils.runOnMainThreadDelayed(this::refresh, 200L);
    }

    public static PlayerManager create() {
        return new PlayerManager();
    }

    /**
     * Returns true only when the view still exists, reports itself on screen, has a visible rect,
     * and that rect is larger than visibleRatio of the view's area. visibleRect is overwritten on
     * every call.
     */
    private boolean isVisibleEnough(@NonNull WeakReference<ExoPlayerVideoView> videoRef) {
        ExoPlayerVideoView video = videoRef.get();
        if (video == null) {
            return false;
        }

        boolean visible = video.isVisibleOnScreen();
        if (!visible) {
            return false;
        }

        if (!video.getGlobalVisibleRect(visibleRect)) {
            return false;
        }

        // 可见区域大于某个比例(0.6)才认为是可见的
        if (visibleRect.width() * visibleRect.height() <= video.getWidth() * video.getHeight() * visibleRatio) {
            return false;
        }
        return true;
    }

    /**
     * Sorting must come before selection, because selectPlayer walks the list in order.
     */
    private void refresh() {
        this.scheduled = false;
        cleanupAndSort();
        selectPlayer();
    }

    /**
     * Both references must still hold views; cleanupAndSort removes collected ones just before
     * sorting. Example: a at (0, 300) and b at (50, 100) give 200, so b comes first.
     */
    private static int compareLocation(WeakReference<ExoPlayerVideoView> a, WeakReference<ExoPlayerVideoView> b) {
        int[] aLocation = new int[2];
        int[] bLocation = new int[2];
        a.get().getLocationOnScreen(aLocation);
        b.get().getLocationOnScreen(bLocation);
        int x = aLocation[0] - bLocation[0];
        int y = aLocation[1] - bLocation[1];
        // 先比较纵向坐标, 相同时再比较横向坐标
        return y != 0 ? y : x;
    }

    /**
     * Views that are gone or already playing are left alone. Otherwise a player is built, a
     * listener is attached and the URL from the tag is played.
     */
    private void startPlayback(@NonNull WeakReference<ExoPlayerVideoView> videoViewRef) {
        ExoPlayerVideoView videoView = videoViewRef.get();
        if (videoView == null || videoView.isPlaying()) {
            return;
        }

        // Setup the player to begin playback
        videoView.setRepeatMode(0);
        videoView.initPlayer();
        // Writes every state change into the tag that selectPlayer reads. Whenever playback stops,
        // it schedules a refresh so another view can be chosen.
        videoView.addListener(new ExoPlayerVideoView.PlayerListener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // 保存视频状态
                if (videoViewRef.get() != null) {
                    videoViewRef.get().setTag(R.id.video_state, playbackState);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (!isPlaying) {
                    scheduleRefresh();
                }
            }
        });
        // Uses the same value releasePlayer writes; the listener replaces it once the player
        // reports a state.
        videoView.setTag(R.id.video_state, 1);
        videoView.setVideoUri((String) videoView.getTag(R.id.video_url));
        videoView.play();
    }

    // 遍历到第一个在可视范围内的正在播放的视频时
    // 后续视频都暂停, 播放中的视频中的某个视频不在可视范围内时也暂停
    // 后续的未播放的视频也进行释放
    private void selectPlayer() {
        // current is the view to play. backup is the first view in state 2 or 3 that is not
        // visible enough; it is released only if some current is found.
        WeakReference<ExoPlayerVideoView> current = null;
        WeakReference<ExoPlayerVideoView> backup = null;
        for (int i = 0; i < videoViews.size(); i++) {
            final WeakReference<ExoPlayerVideoView> videoRef = videoViews.get(i);
            ExoPlayerVideoView videoView = videoRef.get();
            // 已选出要播放的视频或视图已回收时释放
            if (current != null || videoView == null) {
                // Stop if there's another player that's playing
                releasePlayer(videoRef);
                continue;
            }

            // Unboxing needs the tag to be set. addViews sets it through releasePlayer before any
            // view enters the list.
            int state = (int) videoView.getTag(R.id.video_state);
            // After an ended view, the first visible-enough later view is chosen. The remaining
            // iterations release every later view, including that one, and startPlayback restarts
            // it at the end.
            if (state == 4) {
                // If video has ended release player by this point.
                releasePlayer(videoRef);

                for (int j = i + 1; j < videoViews.size(); j++) {
                    final WeakReference<ExoPlayerVideoView> nextVideoRef = videoViews.get(j);
                    if (isVisibleEnough(nextVideoRef)) {
                        current = nextVideoRef;
                        break;
                    }
                }
            } else if (state == 2 || state == 3) {
                // In state 2 or 3, a visible-enough view becomes current. The first one that is
                // not visible enough becomes backup, and any later ones are released.
                if (isVisibleEnough(videoRef)) {
                    current = videoRef;
                } else if (backup == null) {
                    backup = videoRef;
                } else {
                    releasePlayer(videoRef);
                }
            } else {
                // Any other state, including the 1 written by releasePlayer, is released, so idle
                // views hold no player.
                releasePlayer(videoRef);
            }
        }

        // 当前列表都不可见
        if (current == null && !videoViews.isEmpty()) {
            // Fallback: the condition keeps the first visible-enough view in sorted order, the
            // top-most one.
            for (int i = 0; i < videoViews.size(); i++) {
                final WeakReference<ExoPlayerVideoView> videoRef = videoViews.get(i);

                if (current == null && isVisibleEnough(videoRef)) {
                    current = videoRef;
                }
            }
        }

        // 可视区域内找到了一个播放的视频
        if (current != null) {
            // 停止backup
            if (backup != null) {
                // When nothing is chosen, backup is left playing even though it is mostly off
                // screen.
                releasePlayer(backup);
            }
            startPlayback(current);
        }
        else {
            // 2s后重新检查
            ThreadUtils.runOnMainThreadDelayed(this::scheduleRefresh, 2000L);
        }

    }

    /**
     * Resetting the tag to 1 makes selectPlayer treat the view as idle rather than ended or
     * playing.
     */
    private void releasePlayer(@NonNull WeakReference<ExoPlayerVideoView> videoRef) {
        final ExoPlayerVideoView videoView = videoRef.get();
        if (videoView == null) {
            return;
        }
        videoView.release();
        videoView.setTag(R.id.video_state, 1);
    }

    /**
     * Dead references are gathered first and removed afterwards, so the list is not changed during
     * the for-each loop.
     */
    private void cleanupAndSort() {
        final ArrayList<WeakReference<ExoPlayerVideoView>> deadReferences = new ArrayList<>();
        for (WeakReference<ExoPlayerVideoView> videoViewRef : videoViews) {
            if (videoViewRef.get() == null) {
                deadReferences.add(videoViewRef);
            }
        }

        if (!deadReferences.isEmpty()) {
            videoViews.removeAll(deadReferences);
        }

        videoViews.sort(PlayerManager::compareLocation);
    }

    /**
     * 添加视频到检查区域
     */
    public void addViews(@NonNull ExoPlayerVideoView... newVideos) {
        // Each view enters released, with tag 1. Duplicates are not checked, so adding the same
        // view twice creates two entries.
        for (ExoPlayerVideoView video : newVideos) {
            final WeakReference<ExoPlayerVideoView> videoViewRef = new WeakReference<>(video);
            releasePlayer(videoViewRef);
            videoViews.add(videoViewRef);
        }
        // One scheduled refresh covers all the views added in this call.
        scheduleRefresh();
    }

    /**
     * Releases players and empties the list without resetting tags; a pending refresh then finds
     * an empty list.
     */
    public void releaseAll() {
        for (WeakReference<ExoPlayerVideoView> weakReference : videoViews) {
            if (weakReference.get() != null) {
                weakReference.get().release();
            }
        }
        videoViews.clear();
    }

    /**
     * 从进行相交区域检查的视频列表中移除视频
     */
    public void removeViews(@NonNull ExoPlayerVideoView... removingVideos) {
        // 保存需要移除的视频
        final ArrayList<WeakReference<ExoPlayerVideoView>> toRemove = new ArrayList<>();

        // Matching is by identity, and each argument removes at most its first matching entry.
        for (ExoPlayerVideoView video : removingVideos) {
            for (WeakReference<ExoPlayerVideoView> videoViewRef : videoViews) {
                if (videoViewRef.get() == video) {
                    releasePlayer(videoViewRef);
                    toRemove.add(videoViewRef);
                    break;
                }
            }
        }

        if (!toRemove.isEmpty()) {
            // 不再进行检查
            videoViews.removeAll(toRemove);
            // A refresh is scheduled only when something was actually removed.
            scheduleRefresh();
        }
    }

    public void setCoverAndVideo(@NonNull ExoPlayerVideoView videoView, @DrawableRes int cover, @RawRes int video) {
        // resourceToUri returns null for an unknown resource, so cover or video may be null here.
        bindVideo(videoView, DrawableUtils.resourceToUri(cover), DrawableUtils.resourceToUri(video));
    }

    public void bindStyle(@NonNull ExoPlayerVideoView videoView, DisplayableStyle item) {
        bindVideo(videoView, item.getPreviewListPic(), item.getPreviewVideo());
    }

    /**
     * This only prepares the view; addViews must still be called for it to be considered for
     * playback.
     */
    public void bindVideo(@NonNull ExoPlayerVideoView videoView, String cover, String video) {
        videoView.resetPlayer();
        // show the cover
        videoView.showCover(cover);
        // save the video uri for later playback
        videoView.setTag(R.id.video_url, video);
    }

}
