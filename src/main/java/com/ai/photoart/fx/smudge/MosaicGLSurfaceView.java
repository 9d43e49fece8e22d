/*
 * Keeps the photo and a transparent layer of the same size that holds the painted strokes, and
 * draws both through one matrix that fits the photo centred in the view. Touches are mapped back
 * through the inverse matrix and gathered into a stroke. On release the stroke is committed to a
 * step list, which also holds clear steps. The layer is rebuilt from that list whenever it
 * changes, so undo and redo only move steps between the list and a redo stack. Every export is
 * built in image pixels, from the photo, the layer or the list itself.
 */
package com.ai.photoart.fx.smudge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Brush canvas over a photo, used by the editor's brush/mosaic tool and by the remove-object tools.
 * The finger paints strokes in one of four modes: a colour (setColorMode, also the starting mode),
 * the original photo back (setOriginMode, an eraser), a mosaic of the photo or of a mosaic image
 * (setMosaicMode) or a brush image (setImageBrushMode). Strokes are kept in image coordinates, so
 * undo/redo/clear replay them, and exportResult hands the listener the photo with the strokes
 * (0), the strokes alone (1) or a black-and-white mask of them (2). Drawing is done with Canvas;
 * the mask is set pixel by pixel.
 */
public class MosaicGLSurfaceView extends View {

    /**
     * Export types for exportResult; any other value gives the same bitmap as EXPORT_RESULT.
     */
    public static final int EXPORT_RESULT = 0;
    public static final int EXPORT_STROKES = 1;
    public static final int EXPORT_MASK = 2;

    /**
     * Each stroke stores its own mode, so a stroke keeps the mode it was drawn in after the mode
     * changes.
     */
    private static final int MODE_COLOR = 0;
    private static final int MODE_ORIGIN = 1;
    private static final int MODE_MOSAIC = 2;
    private static final int MODE_IMAGE_BRUSH = 3;

    /**
     * Upper bound on mosaic cells across the photo's width in pixelate; the number of rows follows
     * the aspect ratio.
     */
    private static final int MOSAIC_CELLS = 40;

    /** One drawn stroke, or a clear step (points empty, clear true). */
    private static class Stroke {
        /**
         * Taken when the stroke starts; width is already converted to image pixels.
         */
        final int mode;
        final int color;
        final float width;
        @Nullable
        final Bitmap pattern;
        final boolean clear;
        /**
         * Each entry is an {x, y} pair in image pixels, in the order the finger moved.
         */
        final List<float[]> points = new ArrayList<>();

        Stroke(int mode, int color, float width, @Nullable Bitmap pattern, boolean clear) {
            this.mode = mode;
            this.color = color;
            this.width = width;
            this.pattern = pattern;
            this.clear = clear;
        }
    }

    /**
     * Used only to run setImage's onLoaded callback on a later turn of the main loop.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Committed steps, oldest first; the layer and every export replay them in this order.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Undone steps, with the most recently undone at the end; any newly committed stroke empties
     * it.
     */
    private final List<Stroke> redoStrokes = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Maps photo pixels to view pixels, while inverseMatrix maps touches back; updateMatrix
     * rebuilds both.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();

    @Nullable
    private MosaicOperateListener listener;
    @Nullable
    private Bitmap image;
    /**
     * Same size as the photo and transparent except where strokes painted; null until initCanvas
     * runs with a photo.
     */
    @Nullable
    private Bitmap strokeLayer;
    /**
     * Cached pattern for mosaic strokes: either a loaded mosaic image or the pixelated photo.
     */
    @Nullable
    private Bitmap mosaicPattern;
    @Nullable
    private Bitmap brushPattern;
    /**
     * The stroke under the finger, not yet in strokes.
     */
    @Nullable
    private Stroke currentStroke;
    private int mode = MODE_COLOR;
    private int penColor = Color.WHITE;
    private float brushSize = 40f;
    private float minPenSize = 1f;
    /**
     * While true, touches are ignored.
     */
    private boolean paused;

    public MosaicGLSurfaceView(Context context) {
        super(context);
    }

    public MosaicGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOperateDelegate(@Nullable MosaicOperateListener listener) {
        this.listener = listener;
    }

    // ---- image ----

    /** Sets the photo to paint over; clearHistory drops the strokes. onLoaded runs afterwards. */
    public void setImage(@Nullable Bitmap bitmap, boolean clearHistory, @Nullable Runnable onLoaded) {
        image = bitmap;
        // Dropped so the next mosaic stroke pixelates the new photo; a mosaic image set by path
        // has to be set again.
        mosaicPattern = null;
        // Forces initCanvas to make a new layer, so no painting of the previous photo carries
        // over.
        strokeLayer = null;
        // When history is kept, its strokes, stored in image pixels, are replayed onto the new
        // photo.
        if (clearHistory) {
            strokes.clear();
            redoStrokes.clear();
        }
        initCanvas();
        notifyHistory();
        updateMatrix();
        invalidate();
        if (onLoaded != null) {
            // Posted rather than run directly, so the callback runs after this call has returned.
            mainHandler.post(onLoaded);
        }
    }

    public void loadImage(@Nullable Bitmap bitmap, boolean clearHistory, @Nullable Runnable onLoaded) {
        setImage(bitmap, clearHistory, onLoaded);
    }

    /** Makes the stroke layer for the current photo and draws the kept strokes into it. */
    public void initCanvas() {
        if (image == null) {
            strokeLayer = null;
            return;
        }
        // A layer of the right size is reused, because redrawLayer clears it anyway.
        if (strokeLayer == null || strokeLayer.getWidth() != image.getWidth()
                || strokeLayer.getHeight() != image.getHeight()) {
            strokeLayer = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        }
        redrawLayer();
    }

    public void prepare() {
        initCanvas();
    }

    // ---- brush ----

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setBrushSize(float size) {
        // Example: with a minimum of 10, setBrushSize(4) gives 10.
        brushSize = Math.max(size, minPenSize);
    }

    public void setMinPenSize(float size) {
        minPenSize = size;
        // Raising the minimum also raises the current size when the size is below it.
        brushSize = Math.max(brushSize, minPenSize);
    }

    public void setColorMode() {
        mode = MODE_COLOR;
    }

    public void setOriginMode() {
        mode = MODE_ORIGIN;
    }

    public void setMosaicMode() {
        mode = MODE_MOSAIC;
    }

    public void setImageBrushMode() {
        mode = MODE_IMAGE_BRUSH;
    }

    /** Image (file path) the mosaic mode paints with; null or unreadable: a mosaic of the photo. */
    public void setMosaicImagePath(@Nullable String path) {
        // Only mosaic strokes that start afterwards use this pattern; strokes already drawn keep
        // the pattern they started with.
        mosaicPattern = decodeFile(path);
    }

    /** Image (file path) the image-brush mode paints with. */
    public void setBrushImagePath(@Nullable String path) {
        brushPattern = decodeFile(path);
    }

    /** Ends the stroke in progress, if any, so the brush settings apply to the next one. */
    public void applyBrush() {
        finishStroke();
    }

    @Nullable
    private static Bitmap decodeFile(@Nullable String path) {
        // Returns null for an empty path, a path that is not a file, or a file that fails to
        // decode.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---- history ----

    public boolean hasEdits() {
        // Clear steps alone do not count, but a painted stroke counts even when a later clear step
        // has wiped it.
        for (Stroke stroke : strokes) {
            if (!stroke.clear) {
                return true;
            }
        }
        return false;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // The last step, whether a stroke or a clear, moves to the redo stack, and the layer
            // is rebuilt from what remains.
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            redrawLayer();
            notifyHistory();
        }
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            redrawLayer();
            notifyHistory();
        }
    }

    /** Clears the painting as a step that can be undone. */
    public void clearAll() {
        // With nothing painted, no clear step is added, so the undo list does not fill with empty
        // clears.
        if (!hasEdits()) {
            return;
        }
        // Mode and colour are stored but unused here, because drawStroke and maskOf only check the
        // clear flag.
        strokes.add(new Stroke(mode, penColor, 0, null, true));
        // A new step ends the redo branch, as finishStroke does.
        redoStrokes.clear();
        redrawLayer();
        notifyHistory();
    }

    /** Drops all strokes and their history: the photo shows as it was loaded. */
    public void reset() {
        // A stroke in progress is dropped, not committed.
        currentStroke = null;
        strokes.clear();
        redoStrokes.clear();
        redrawLayer();
        notifyHistory();
    }

    private void notifyHistory() {
        if (listener != null) {
            // A clear step counts as something to undo.
            listener.updateUndoRedoState(!strokes.isEmpty(), !redoStrokes.isEmpty());
        }
    }

    // ---- export ----

    /** EXPORT_RESULT, EXPORT_STROKES or EXPORT_MASK, handed to the listener's onBitmapReady. */
    public void exportResult(int type) {
        // Commits any stroke in progress so that it is part of the export.
        finishStroke();
        if (image == null) {
            return;
        }
        Bitmap result;
        if (type == EXPORT_MASK) {
            result = maskOf(image.getWidth(), image.getHeight());
        } else if (type == EXPORT_STROKES) {
            // A transparent bitmap holding only the strokes; eraser strokes and clear steps leave
            // transparency behind.
            result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            drawStrokes(new Canvas(result));
        } else {
            // A mutable copy of the photo with the layer drawn over it, the same picture onDraw
            // shows.
            result = image.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            if (strokeLayer != null) {
                canvas.drawBitmap(strokeLayer, 0, 0, bitmapPaint);
            }
        }
        // Without a listener the bitmap is built and then dropped.
        if (listener != null) {
            listener.onBitmapReady(result);
        }
    }

    /**
     * White where the strokes painted, black elsewhere (an eraser stroke or a clear step takes the
     * white back): each stroke is its polyline widened to its width, set pixel by pixel.
     */
    private Bitmap maskOf(int w, int h) {
        // Steps are replayed in order: a clear step blacks out everything before it, and an eraser
        // stroke paints black over earlier white.
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Color.BLACK);
        for (Stroke stroke : strokes) {
            if (stroke.clear) {
                Arrays.fill(pixels, Color.BLACK);
                continue;
            }
            int color = stroke.mode == MODE_ORIGIN ? Color.BLACK : Color.WHITE;
            // The radius is half the stroke width, at least half a pixel, which matches the
            // one-pixel minimum width in drawStroke.
            float r = Math.max(stroke.width, 1f) / 2f;
            for (int i = 0; i < stroke.points.size(); i++) {
                // For i = 0 both ends are the first point, so the segment is a dot and a one-point
                // stroke still marks a disc.
                float[] a = stroke.points.get(Math.max(0, i - 1));
                float[] b = stroke.points.get(i);
                // Bounding box of the segment grown by r and clipped to the bitmap. Example: r = 5
                // and a segment from (20, 30) to (40, 30) give rows 25 to 35 and columns 15 to 45.
                int top = Math.max(0, (int) (Math.min(a[1], b[1]) - r));
                int bottom = Math.min(h - 1, (int) Math.ceil(Math.max(a[1], b[1]) + r));
                int left = Math.max(0, (int) (Math.min(a[0], b[0]) - r));
                int right = Math.min(w - 1, (int) Math.ceil(Math.max(a[0], b[0]) + r));
                for (int y = top; y <= bottom; y++) {
                    for (int x = left; x <= right; x++) {
                        // Each pixel is tested at its centre and painted when it lies within r of
                        // the straight segment. drawStroke draws a smoothed curve instead, so
                        // edges can differ slightly.
                        if (distanceSq(x + 0.5f, y + 0.5f, a, b) <= r * r) {
                            pixels[y * w + x] = color;
                        }
                    }
                }
            }
        }
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mask.setPixels(pixels, 0, w, 0, 0, w, h);
        return mask;
    }

    /** Squared distance of (px, py) from the segment a-b. */
    private static float distanceSq(float px, float py, float[] a, float[] b) {
        // Projects the point onto the segment, clamps the position t to 0..1 so the nearest point
        // stays on the segment, and measures from there; a zero-length segment is measured from a.
        // Example: a = (0, 0), b = (10, 0) and point (15, 3) give t = 150 / 100 = 1.5, clamped to
        // 1, so the result is 5² + 3² = 34.
        float dx = b[0] - a[0];
        float dy = b[1] - a[1];
        float length = dx * dx + dy * dy;
        float t = length == 0 ? 0 : Math.max(0, Math.min(1, ((px - a[0]) * dx + (py - a[1]) * dy) / length));
        float ex = a[0] + t * dx - px;
        float ey = a[1] + t * dy - py;
        return ex * ex + ey * ey;
    }

    // ---- life cycle of the host ----

    public void onPause() {
        // Commits the stroke in progress so that it is not left half-drawn while the host is
        // paused.
        paused = true;
        finishStroke();
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    // ---- drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is recomputed here as well as in setImage.
        updateMatrix();
    }

    private void updateMatrix() {
        imageMatrix.reset();
        // With no photo or no size yet, both matrices stay identity and touch points pass through
        // unchanged.
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            inverseMatrix.reset();
            return;
        }
        RectF src = new RectF(0, 0, image.getWidth(), image.getHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales the photo uniformly to fit and centres it, so one scale value covers both
        // axes.
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        imageMatrix.invert(inverseMatrix);
    }

    /**
     * Image pixels per view pixel. Example: a 2000-pixel-wide photo fitted to 1000 pixels wide has
     * scale 0.5, giving 2, so a 40-pixel brush becomes 80 image pixels.
     */
    private float viewToImageScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        // A zero scale would divide by zero, so 1 is used instead.
        return scale == 0 ? 1f : 1f / scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        // Both bitmaps share imageMatrix, so the layer lines up with the photo, which shows
        // through wherever eraser strokes cleared the layer.
        canvas.drawBitmap(image, imageMatrix, bitmapPaint);
        if (strokeLayer != null) {
            canvas.drawBitmap(strokeLayer, imageMatrix, bitmapPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || paused) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        // Touch points are stored in image pixels, so strokes survive view resizes and replay onto
        // the photo.
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Makes sure a layer exists before the first stroke draws into it.
                if (strokeLayer == null) {
                    initCanvas();
                }
                // Width and pattern are fixed when the stroke starts; the width converts brushSize
                // from view pixels into image pixels.
                currentStroke = new Stroke(mode, penColor, brushSize * viewToImageScale(), patternFor(mode), false);
                currentStroke.points.add(point);
                drawStroke(currentStroke);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.points.add(point);
                    // The layer is rebuilt and the growing stroke drawn once on top of it, because
                    // drawing the longer path over the previous one would paint the overlapping
                    // part twice.
                    redrawLayer();
                    drawStroke(currentStroke);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    // The release position becomes the stroke's last point.
                    currentStroke.points.add(point);
                }
                finishStroke();
                return true;
            default:
                // Other actions, such as extra pointers going down, get View's default handling.
                return super.onTouchEvent(event);
        }
    }

    private void finishStroke() {
        if (currentStroke == null) {
            return;
        }
        // Committing a stroke empties the redo stack and rebuilds the layer with the stroke now in
        // the list.
        strokes.add(currentStroke);
        redoStrokes.clear();
        currentStroke = null;
        redrawLayer();
        notifyHistory();
    }

    @Nullable
    private Bitmap patternFor(int strokeMode) {
        if (strokeMode == MODE_MOSAIC) {
            // The photo is pixelated on the first mosaic stroke, and the result is cached until
            // setImage or setMosaicImagePath replaces it.
            if (mosaicPattern == null && image != null) {
                mosaicPattern = pixelate(image);
            }
            return mosaicPattern;
        }
        if (strokeMode == MODE_IMAGE_BRUSH) {
            if (brushPattern != null) {
                return brushPattern;
            }
            // Without a brush image, image-brush strokes paint with the mosaic pattern.
            return patternFor(MODE_MOSAIC);
        }
        return null;
    }

    private static Bitmap pixelate(Bitmap source) {
        // Example: a 1000 x 1500 photo gives 40 x 60 cells, and scaling down and back up turns
        // each cell into a 25-pixel block.
        int cellsX = Math.max(1, Math.min(MOSAIC_CELLS, source.getWidth()));
        int cellsY = Math.max(1, Math.round(cellsX * source.getHeight() / (float) source.getWidth()));
        // With filtering off the nearest pixels are picked, so the blocks keep hard edges.
        Bitmap small = Bitmap.createScaledBitmap(source, cellsX, cellsY, false);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
    }

    private void redrawLayer() {
        if (strokeLayer == null) {
            // With no layer there is nothing to rebuild, but the view still repaints.
            invalidate();
            return;
        }
        // Cleared first because all strokes are replayed from scratch.
        strokeLayer.eraseColor(Color.TRANSPARENT);
        drawStrokes(new Canvas(strokeLayer));
        invalidate();
    }

    private void drawStroke(Stroke stroke) {
        if (strokeLayer != null) {
            drawStroke(new Canvas(strokeLayer), stroke);
        }
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke stroke : strokes) {
            drawStroke(canvas, stroke);
        }
    }

    private void drawStroke(Canvas canvas, Stroke stroke) {
        if (stroke.clear) {
            // Wipes everything drawn so far on this canvas; strokes after the clear step are still
            // drawn.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return;
        }
        if (stroke.points.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(Math.max(stroke.width, 1f));
        if (stroke.mode == MODE_ORIGIN) {
            // Eraser strokes clear the layer, letting the photo show through, and leave
            // transparency in the strokes-only export.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else if (stroke.pattern != null) {
            // Patterns are laid out in image pixels, so a pattern the size of the photo lines up
            // with it, while a smaller brush image repeats.
            paint.setShader(new BitmapShader(stroke.pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            paint.setColor(stroke.color);
        }
        Path path = new Path();
        float[] first = stroke.points.get(0);
        path.moveTo(first[0], first[1]);
        if (stroke.points.size() == 1) {
            // Gives a one-point stroke some length so that the round caps draw a dot.
            path.lineTo(first[0] + 0.1f, first[1]);
        }
        for (int i = 1; i < stroke.points.size(); i++) {
            float[] prev = stroke.points.get(i - 1);
            float[] cur = stroke.points.get(i);
            // Each point serves as a control point and each curve ends halfway to the next point,
            // which smooths the corners of the raw polyline.
            path.quadTo(prev[0], prev[1], (prev[0] + cur[0]) / 2f, (prev[1] + cur[1]) / 2f);
        }
        float[] last = stroke.points.get(stroke.points.size() - 1);
        // Carries the path on to the final point, which the midpoint curves stop short of.
        path.lineTo(last[0], last[1]);
        canvas.drawPath(path, paint);
    }
}
