/*
 * Keeps the clip as startMs and endMs within durationMs and maps time to x linearly over the strip
 * width. The handles, the selection frame and the marker are all placed by translation from those
 * times. setMediaInfo resets the range to start at 0. A handle drag moves one end, keeping the
 * clip between one frame and the allowed span. A seek drag is held inside the range. The listener
 * hears about each change as it happens.
 */
package com.ai.photoart.fx.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Strip of video frames with a start and an end handle that select a clip, and a play-progress
 * marker. The handles, the selection frame and the progress marker are sibling views bound with
 * bindStartHandle/bindEndHandle/bindPlayProgress; the start handle sits at the strip's left edge,
 * the end handle at its right edge, and both move by translation. Times are in milliseconds.
 */
public class ClipFrameContainerView extends LinearLayout {

    public interface ClipFrameListener {
        /** The selected range changed; isDragEnd is true when the finger is lifted. */
        void onClipRangeChanged(int count, long startMillSec, long endMillSec, boolean isDragEnd);

        /** The play-progress marker was dragged to millSecond; isUp is true when the finger is lifted. */
        void onPlaybackSeek(long millSecond, boolean isUp);
    }

    /**
     * Public field; each callback is skipped while it is null.
     */
    public ClipFrameListener listener;

    private int frameCount;
    /**
     * Frames a clip may span; 0 or less, or at least frameCount, allows the whole video.
     */
    private int selectFrameCount;
    private long durationMs;
    private long startMs;
    private long endMs;
    private View startHandle;
    private View endHandle;
    private View selectionFrame;
    private View playProgress;
    private View playProgressContainer;

    public ClipFrameContainerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ClipFrameContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public ClipFrameContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each frame has width 0 and weight 1, so 20 frames each take a twentieth of the strip. A
     * negative count gives an empty strip.
     */
    public void setFrameCount(int count) {
        frameCount = Math.max(count, 0);
        removeAllViews();
        for (int i = 0; i < frameCount; i++) {
            ImageView frame = new ImageView(getContext());
            frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(frame, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public void setFrameBitmap(int index, Bitmap bitmap) {
        // Out-of-range indexes are ignored; the cast relies on the children being the ImageViews
        // added by setFrameCount.
        if (index >= 0 && index < getChildCount()) {
            ((ImageView) getChildAt(index)).setImageBitmap(bitmap);
        }
    }

    /** Duration (ms), frames of the whole video, frames a clip may span at most. */
    public void setMediaInfo(long durationMs, int projectFramesCount, int selectFrameCount) {
        this.durationMs = Math.max(durationMs, 0);
        // The strip is rebuilt only when the count differs, so bitmaps already set survive a
        // repeat call with the same count.
        if (projectFramesCount != frameCount) {
            setFrameCount(projectFramesCount);
        }
        this.selectFrameCount = selectFrameCount;
        startMs = 0;
        // Example: a 10000 ms video with 20 frames and 6 selectable gives maxClipMs = 3000, so the
        // range starts as 0–3000.
        endMs = Math.min(this.durationMs, maxClipMs());
        layoutSelection();
        setProgress(startMs);
    }

    /** Play position in milliseconds. */
    public void setProgress(long progressMs) {
        if (playProgress == null || durationMs <= 0) {
            return;
        }
        // Clamped to [0, durationMs] first. The translation assumes the marker's untranslated spot
        // is the strip's left edge.
        playProgress.setTranslationX(timeToX(Math.max(0, Math.min(progressMs, durationMs))));
    }

    public void bindPlayProgress(View progress, View progressContainer) {
        playProgress = progress;
        playProgressContainer = progressContainer;
        // The touch listener is on the container rather than the thin marker, so a touch anywhere
        // in it seeks.
        progressContainer.setOnTouchListener(new SeekTouchListener());
    }

    public void bindStartHandle(View handle, View selection) {
        startHandle = handle;
        // Both bind methods set the same selectionFrame; the last call wins.
        selectionFrame = selection;
        handle.setOnTouchListener(new HandleTouchListener(true));
    }

    public void bindEndHandle(View handle, View selection) {
        endHandle = handle;
        selectionFrame = selection;
        handle.setOnTouchListener(new HandleTouchListener(false));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every position depends on getWidth, so the layout is redone once the width is known or
        // whenever it changes.
        layoutSelection();
    }

    private long maxClipMs() {
        if (frameCount <= 0 || selectFrameCount <= 0 || selectFrameCount >= frameCount) {
            return durationMs;
        }
        // Multiplying first keeps the long division exact enough: 10000*6/20 = 3000, while 6/20
        // alone would be 0.
        return durationMs * selectFrameCount / frameCount;
    }

    private float timeToX(long ms) {
        // Zero duration puts everything at x = 0 instead of dividing by zero.
        return durationMs <= 0 ? 0 : getWidth() * (ms / (float) durationMs);
    }

    private long xToTime(float x) {
        if (getWidth() <= 0) {
            return 0;
        }
        // The ratio is clamped to [0, 1], so a drag past either edge gives 0 or durationMs.
        float ratio = Math.max(0f, Math.min(1f, x / getWidth()));
        return (long) (durationMs * ratio);
    }

    private void layoutSelection() {
        float startX = timeToX(startMs);
        float endX = timeToX(endMs);
        if (startHandle != null) {
            startHandle.setTranslationX(startX);
        }
        if (endHandle != null) {
            // The end handle rests at the right edge, so its offset is negative: width 1000 and
            // endX 300 give -700.
            endHandle.setTranslationX(endX - getWidth());
        }
        if (selectionFrame != null && getWidth() > 0) {
            selectionFrame.setTranslationX(startX);
            ViewGroup.LayoutParams params = selectionFrame.getLayoutParams();
            if (params != null) {
                // Rounded to whole pixels and never negative.
                params.width = Math.max(0, Math.round(endX - startX));
                selectionFrame.setLayoutParams(params);
            }
        }
    }

    private int selectedCount() {
        if (durationMs <= 0) {
            return 0;
        }
        // Example: 20 frames and 3000 ms of a 10000 ms video give round(20*3000/10000f) = 6.
        return Math.round(frameCount * (endMs - startMs) / (float) durationMs);
    }

    private class HandleTouchListener implements OnTouchListener {

        private final boolean isStart;
        private float downRawX;
        /**
         * Time of the dragged end at ACTION_DOWN. Moves are measured in raw screen x, which does
         * not shift as the handle itself translates.
         */
        private long downMs;

        HandleTouchListener(boolean isStart) {
            this.isStart = isStart;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Without a duration and a width nothing can be mapped, so the touch is left
            // unconsumed.
            if (durationMs <= 0 || getWidth() <= 0) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downMs = isStart ? startMs : endMs;
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The new time is the down time's x plus the finger's travel. With width 1000
                    // and 10000 ms, a down at 2000 ms (x 200) plus 150 px gives x 350, or 3500 ms.
                    long ms = xToTime(timeToX(downMs) + event.getRawX() - downRawX);
                    // One frame's time, such as 10000/20 = 500 ms, so a clip never gets shorter
                    // than a frame; it is 0 without frames.
                    long minGap = frameCount > 0 ? durationMs / frameCount : 0;
                    long maxClip = maxClipMs();
                    if (isStart) {
                        ms = Math.min(ms, endMs - minGap);
                        // Start stays at least minGap before end and no more than maxClip before
                        // it, never below 0. With end 3000, maxClip 3000 and minGap 500, start
                        // ranges over 0–2500.
                        ms = Math.max(ms, Math.max(0, endMs - maxClip));
                        startMs = ms;
                    } else {
                        ms = Math.max(ms, startMs + minGap);
                        // End mirrors this: at least start + minGap, at most start + maxClip, and
                        // never past durationMs.
                        ms = Math.min(ms, Math.min(durationMs, startMs + maxClip));
                        endMs = ms;
                    }
                    layoutSelection();
                    // UP and CANCEL both count as the end of the drag.
                    boolean dragEnd = event.getActionMasked() != MotionEvent.ACTION_MOVE;
                    if (listener != null) {
                        listener.onClipRangeChanged(selectedCount(), startMs, endMs, dragEnd);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    private class SeekTouchListener implements OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (durationMs <= 0) {
                return false;
            }
            int action = event.getActionMasked();
            if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                    && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                return false;
            }
            int[] containerLocation = new int[2];
            int[] stripLocation = new int[2];
            v.getLocationOnScreen(containerLocation);
            getLocationOnScreen(stripLocation);
            // event.getX is relative to the container. Adding the container's screen x and
            // subtracting the strip's gives x within the strip.
            float x = event.getX() + containerLocation[0] - stripLocation[0];
            // Seeking is held inside the selected range.
            long ms = Math.max(startMs, Math.min(endMs, xToTime(x)));
            setProgress(ms);
            if (listener != null) {
                listener.onPlaybackSeek(ms, action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
            }
            return true;
        }
    }
}
