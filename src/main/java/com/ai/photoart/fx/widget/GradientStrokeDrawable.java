package com.ai.photoart.fx.widget;

/**
 * Outline drawable: a rounded rectangle stroked with a colour gradient, no fill.
 */
public class GradientStrokeDrawable extends GradientDrawableBuilder {

    public GradientStrokeDrawable(float strokeWidth) {
        super(strokeWidth);
    }

    /** Eight radii, two (x, y) per corner, from the top-left corner clockwise. */
    public void setCornerRadii(float[] radii) {
        if (radii != null && radii.length >= 8) {
            System.arraycopy(radii, 0, cornerRadii, 0, 8);
            updatePaths();
        }
    }
}
