/*
 * Adds no behaviour to ConstraintLayout. Each of its three constructors only passes its arguments
 * to the matching superclass constructor.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root layout of the main screen.
 */
public class DraggableConstraintLayout extends ConstraintLayout {

    public DraggableConstraintLayout(Context context) {
        super(context);
    }

    public DraggableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
