/*
 * A compound frame layout that inflates its layout through view binding and hands its child views
 * to clipFrameContainer: the play progress indicator with its container, and the start and end
 * handles, which share one selection frame. Apart from toggling the indicator's visibility, its
 * public methods forward frame bitmaps, counts, media duration, playback position and the listener
 * to clipFrameContainer.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.ViewClipContainerBinding;

public class ClipContainerView extends FrameLayout {

    private ViewClipContainerBinding binding;

    public ClipContainerView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ClipContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ClipContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaching to this view makes the inflated views its children; every constructor calls
        // this, so binding is set before any public method runs.
        binding = ViewClipContainerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.clipFrameContainer.bindPlayProgress(binding.clipPlayProgress, binding.playProgressContainer);
        binding.clipFrameContainer.bindStartHandle(binding.startHandle, binding.selectionFrame);
        binding.clipFrameContainer.bindEndHandle(binding.endHandle, binding.selectionFrame);
    }

    public void setFrameBitmap(int index, Bitmap bitmap) {
        binding.clipFrameContainer.setFrameBitmap(index, bitmap);
    }

    public void setFrameCount(int projectFramesCount) {
        binding.clipFrameContainer.setFrameCount(projectFramesCount);
    }

    public void setClipDuration(long durationTimeUs,int projectFramesCount,int selectFrameCount)
    {
        // Duration is in microseconds, passed along with the total and selected frame counts.
        binding.clipFrameContainer.setMediaInfo(durationTimeUs,projectFramesCount,selectFrameCount);
    }

    public void setClipPlayProgressVisibility(int visibility) {
        binding.clipPlayProgress.setVisibility(visibility);
    }

    public void setProgress(long progressTimeUs) {
        binding.clipFrameContainer.setProgress(progressTimeUs);
    }

    public void setListener(ClipFrameContainerView.ClipFrameListener listener) {
        binding.clipFrameContainer.listener = listener;
    }

}
