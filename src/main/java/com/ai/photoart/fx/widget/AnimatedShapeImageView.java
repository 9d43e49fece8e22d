/*
 * Turns the image one full circle per second without end, and only while the view is attached and
 * shown. Attach, detach and visibility changes all lead to updateAnimation, which builds the
 * animator on first need and starts or stops it.
 */
package com.ai.photoart.fx.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Loading icon: a ShapeableImageView that keeps turning while it is shown.
 */
public class AnimatedShapeImageView extends ShapeableImageView {

    private ObjectAnimator rotation;

    public AnimatedShapeImageView(Context context) {
        super(context);
    }

    public AnimatedShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before the superclass detaches, so no frames are animated on a detached view.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also covers ancestors, so hiding a parent stops the spin too.
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            if (rotation == null) {
                rotation = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);
                rotation.setDuration(1000);
                rotation.setRepeatCount(ValueAnimator.INFINITE);
                rotation.setInterpolator(new LinearInterpolator());
            }
            // The isStarted check avoids restarting from 0° on every visibility change while it is
            // already turning.
            if (!rotation.isStarted()) {
                rotation.start();
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (rotation != null) {
            rotation.cancel();
            // cancel leaves the view at the angle it had reached, so the rotation goes back to 0
            // to show the icon upright.
            setRotation(0f);
        }
    }
}
