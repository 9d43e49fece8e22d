/*
 * Draws a rounded rectangle over its bounds with an optional fill and an optional stroke, each
 * painted with a horizontal linear gradient across the bounds. Colour setters and bounds changes
 * rebuild both shaders through updateShaders, which then rebuilds both paths through updatePaths.
 * Corner-radius changes rebuild only the paths. The stroke path is inset by half the stroke width
 * so the stroke stays inside the bounds. A part whose colour array is null or empty is not drawn.
 */
package com.ai.photoart.fx.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Rounded-rectangle drawable whose fill and stroke are each a left-to-right colour gradient.
 */
public class GradientDrawableBuilder extends Drawable {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at construction; it sets both the stroke paint width and the inset of the stroke path.
     */
    private final float strokeWidth;
    private int[] fillColors;
    private int[] strokeColors;
    /**
     * Eight values, an (x, y) pair per corner, in the layout Path.addRoundRect takes. Subclasses
     * write into it and then call updatePaths.
     */
    protected float[] cornerRadii = new float[8];
    private final Path fillPath = new Path();
    private final Path strokePath = new Path();

    public GradientDrawableBuilder(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /** Fill gradient colours. */
    public void setColors(int[] colors) {
        fillColors = colors;
        updateShaders();
    }

    public void setFillColors(int[] colors) {
        setColors(colors);
    }

    /** Stroke gradient colours. */
    public void setGradientColors(int[] colors) {
        strokeColors = colors;
        updateShaders();
    }

    public void setStrokeColors(int[] colors) {
        setGradientColors(colors);
    }

    public void setCornerRadius(float radius) {
        // Writes the same radius into all eight entries, so every corner is round in both x and y.
        for (int i = 0; i < cornerRadii.length; i++) {
            cornerRadii[i] = radius;
        }
        updatePaths();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // Both gradients span the bounds, so they must be rebuilt here; updateShaders also
        // rebuilds the paths.
        updateShaders();
    }

    protected void updatePaths() {
        Rect bounds = getBounds();
        fillPath.reset();
        strokePath.reset();
        // Empty bounds leave both paths reset, so draw paints nothing until real bounds arrive.
        if (bounds.isEmpty()) {
            return;
        }
        RectF fillRect = new RectF(bounds);
        fillPath.addRoundRect(fillRect, cornerRadii, Path.Direction.CW);
        // A stroke is centred on its path, so insetting by half the width puts its outer edge on
        // the bounds. With width 4 and radius 10, the stroke path is inset 2 with radius 8; a
        // radius of 1 clamps to 0.
        float inset = strokeWidth / 2f;
        RectF strokeRect = new RectF(bounds);
        strokeRect.inset(inset, inset);
        float[] strokeRadii = new float[cornerRadii.length];
        for (int i = 0; i < strokeRadii.length; i++) {
            strokeRadii[i] = Math.max(0f, cornerRadii[i] - inset);
        }
        strokePath.addRoundRect(strokeRect, strokeRadii, Path.Direction.CW);
        // Asks the host to redraw with the new paths.
        invalidateSelf();
    }

    private void updateShaders() {
        Rect bounds = getBounds();
        fillPaint.setShader(createShader(bounds, fillColors));
        strokePaint.setShader(createShader(bounds, strokeColors));
        updatePaths();
    }

    @Nullable
    private static Shader createShader(Rect bounds, int[] colors) {
        if (colors == null || colors.length == 0 || bounds.isEmpty()) {
            return null;
        }
        // LinearGradient needs at least two colours, so a single colour is doubled into a solid
        // fill.
        int[] shaderColors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        // Runs from the left edge to the right edge along the top, so the colour changes only
        // horizontally. Null positions space the colours evenly, and CLAMP holds the end colours.
        return new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.top,
                shaderColors, null, Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (fillColors != null && fillColors.length > 0) {
            canvas.drawPath(fillPath, fillPaint);
        }
        // A zero stroke width would draw a hairline on Android, so it is skipped.
        if (strokeColors != null && strokeColors.length > 0 && strokeWidth > 0) {
            canvas.drawPath(strokePath, strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The gradient colours and the alpha can be partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
