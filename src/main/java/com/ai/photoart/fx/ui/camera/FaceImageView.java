/*
 * Plays a short frame-by-frame line animation over a face photo. setLandmarks turns landmark point
 * lists into a queue of Path frames, and onDraw takes one frame per call and redraws every 100 ms
 * until the queue is empty, then notifies the CompletionListener. Frames are built in bitmap pixel
 * coordinates and stretched to the view through scaleMatrix. The expected order is reset(),
 * setImageBitmap(), then setLandmarks() after layout, because the queue and matrix accumulate and
 * only initPaint (via reset) replaces them.
 */
package com.ai.photoart.fx.ui.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 渲染面部特征的动画
 */
public class FaceImageView extends ShapeableImageView {

    private Paint paint;
    /**
     * Bitmap size in pixels, used as the scale divisor; 0 after construction and 1 after reset()
     * until setImageBitmap runs.
     */
    private float imageWidth;
    private float imageHeight;
    private FaceLandmarks landmarks;
    /**
     * Frame queue consumed from the head by onDraw; a null entry draws nothing but still takes one
     * 100 ms tick, and one Path object may appear several times.
     */
    private ArrayList<Path> paths;
    /**
     * postScale multiplies into the existing matrix, so the scale is right only for the first
     * setLandmarks after initPaint.
     */
    private Matrix scaleMatrix;
    private boolean animating = false;
    /**
     * Counts empty ticks after the queue drains; animating marks that frames were being played.
     */
    private int frameCount = 0;
    private Path tempPath;
    /**
     * Reused destination so onDraw allocates no Path per frame.
     */
    private Path scaledPath;
    private CompletionListener listener;

    /**
     * Adds 0.5 as a rounding offset but returns the float unrounded, e.g. 1 dp at density 2.0
     * gives 2.5 px.
     */
    private float dpToPx(Resources resources, float dp) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * metrics.density + 0.5f;
    }

    /**
     * The second add reads the entry appended just before it, so both additions are paths.get(0),
     * the first feature frame; the tail becomes F, null, F, null, null. The list is never empty
     * here because buildFeaturePath queues four frames.
     */
    private void padPathList() {
        // 在末尾重复第一条和最后一条路径
        paths.add(paths.get(0));
        paths.add(paths.get(paths.size() - 1));

        // 插入空帧, 绘制时跳过
        paths.add(paths.size() - 1, null);
        paths.add(null);
        paths.add(null);
    }

    /**
     * Rotates the contour to start at index size/4 and ends on that same point again (both slices
     * include it), keeps every second point, then grows from the middle. Example: 8 points, base 2
     * gives p2..p7, p0, p1, p2, filtered to p2, p4, p6, p0, p2; frames are p4-p6-p0, then the
     * whole loop.
     */
    private void addCurvePaths(ArrayList<PointF> fullContour) {
        if (fullContour != null && !fullContour.isEmpty()) {
            int contourLength = fullContour.size();
            int baseIndex = contourLength / 4;
            ArrayList<PointF> secondHalf = new ArrayList<>(fullContour.subList(baseIndex, contourLength));
            ArrayList<PointF> firstHalf = new ArrayList<>(fullContour.subList(0, baseIndex + 1));
            ArrayList<PointF> connectedPoints = new ArrayList<>();
            connectedPoints.addAll(secondHalf);
            connectedPoints.addAll(firstHalf);
            ArrayList<PointF> filteredPoints = new ArrayList<>();

            for (int i = 0; i < connectedPoints.size(); ++i) {
                if (i % 2 == 0) {
                    filteredPoints.add(connectedPoints.get(i));
                }
            }

            addPathsFromPoints(filteredPoints);
        }
    }

    /**
     * Appends the first point to close the outline, then keeps indices 0, 3, 6, and so on; the
     * closing copy at index n survives only when the n outline points are a multiple of 3.
     */
    private void addFaceOutlinePaths() {
        ArrayList<PointF> outlinePoints = new ArrayList<>(landmarks.getOutlinePoints());
        if (!outlinePoints.isEmpty()) {
            outlinePoints.add(outlinePoints.get(0));
            ArrayList<PointF> filteredPoints = new ArrayList<>();

            for (int i = 0; i < outlinePoints.size(); ++i) {
                if (i % 3 == 0) {
                    filteredPoints.add(outlinePoints.get(i));
                }
            }

            addPathsFromPoints(filteredPoints);
        }
    }

    private void addEyebrowPaths() {
        addCurvePaths(new ArrayList<>(landmarks.getEyebrowContourPoints()));
    }

    private void addEyePaths() {
        ArrayList<PointF> rightEyePoints = new ArrayList<>(landmarks.getRightEyePoints());
        ArrayList<PointF> leftEyePoints = new ArrayList<>(landmarks.getLeftEyePoints());
        // Chain order is the left eye's indices 0..size/2 reversed, the right eye reversed, then
        // size/2..end reversed, so index size/2 appears twice; an empty left list yields two empty
        // slices.
        if (!rightEyePoints.isEmpty() || !leftEyePoints.isEmpty()) {
            ArrayList<PointF> leftTopPoints = new ArrayList<>(leftEyePoints.subList(0, Math.min(leftEyePoints.size(), leftEyePoints.size() / 2 + 1)));
            ArrayList<PointF> leftBottomPoints = new ArrayList<>(leftEyePoints.subList(leftEyePoints.size() / 2, leftEyePoints.size()));
            Collections.reverse(leftTopPoints);
            Collections.reverse(leftBottomPoints);
            Collections.reverse(rightEyePoints);
            ArrayList<PointF> combinedPoints = new ArrayList<>();
            combinedPoints.addAll(leftTopPoints);
            combinedPoints.addAll(rightEyePoints);
            combinedPoints.addAll(leftBottomPoints);
            ArrayList<PointF> filteredPoints = new ArrayList<>();

            for (int i = 0; i < combinedPoints.size(); ++i) {
                if (i % 2 == 0) {
                    filteredPoints.add(combinedPoints.get(i));
                }
            }

            addPathsFromPoints(filteredPoints);
        }
    }

    /**
     * With c = size/2, frame i is the polyline points[c-i-1] through points[c] to points[c+i+1],
     * growing one point at each end per frame. Example: 5 points give 1-2-3 then 0-1-2-3-4; 4
     * points give only 1-2-3. An empty list throws at get(c), so callers check emptiness first.
     */
    private void addPathsFromPoints(ArrayList<PointF> points) {
        int centerIndex = points.size() / 2;
        PointF centerPoint = points.get(centerIndex);

        int i;
        // The loop condition keeps the right index in range and the break keeps the left index in
        // range.
        for (i = 0; centerIndex + i + 1 < points.size(); ++i) {
            int leftIndex = centerIndex - i - 1;
            if (leftIndex < 0) {
                break;
            }

            Path path = new Path();
            paths.add(path);
            PointF leftPoint = points.get(leftIndex);
            path.moveTo(leftPoint.x, leftPoint.y);

            int j;
            if (i > 0) {
                for (j = i - 1; j >= 0; --j) {
                    PointF intermediatePoint = points.get(centerIndex - j - 1);
                    path.lineTo(intermediatePoint.x, intermediatePoint.y);
                }
            }

            path.lineTo(centerPoint.x, centerPoint.y);

            if (i >= 0) {
                for (j = 0; j <= i; ++j) {
                    PointF intermediatePoint = points.get(centerIndex + j + 1);
                    path.lineTo(intermediatePoint.x, intermediatePoint.y);
                }
            }
        }

        // 重复最后一条路径并插入空帧
        paths.add(paths.get(paths.size() - 1));
        paths.add(paths.size() - 1, null);
        paths.add(null);
        paths.add(null);
    }

    private void addNoseBridgePaths() {
        addCurvePaths(new ArrayList<>(landmarks.getNoseContourPoints()));
    }

    /**
     * One Path holds the whole web; each moveTo starts a separate stroke. The fixed indices need
     * at least 30 outline points and two nose-bridge points, plus non-empty eyebrow and
     * nose-bottom lists, or get() throws.
     */
    private void buildFeaturePath() {
        PointF rightEyebrowInnerEnd = landmarks.getRightEyebrowPoints().get(landmarks.getRightEyebrowPoints().size() / 2);
        PointF rightEyebrowOuterEnd = landmarks.getRightEyebrowPoints().get(landmarks.getRightEyebrowPoints().size() - 1);
        PointF leftEyebrowInnerEnd = landmarks.getLeftEyebrowPoints().get(landmarks.getLeftEyebrowPoints().size() / 2);
        PointF leftEyebrowOuterEnd = landmarks.getLeftEyebrowPoints().get(landmarks.getLeftEyebrowPoints().size() - 1);
        PointF noseBridge = landmarks.getNoseBridgePoints().get(1);
        PointF noseRight = landmarks.getNoseBottomPoints().get(landmarks.getNoseBottomPoints().size() / 2);

        ArrayList<PointF> outlinePoints = new ArrayList<>(landmarks.getOutlinePoints());
        int leftStartIndex = outlinePoints.size() / 2;

        PointF outlineTopLeft = outlinePoints.get(7);
        PointF outlineTopLeft2 = outlinePoints.get(10);
        PointF outlineTopLeft3 = outlinePoints.get(13);
        PointF outlineLeftMid = outlinePoints.get(leftStartIndex);
        PointF outlineTopRight = outlinePoints.get(23);
        PointF outlineTopRight2 = outlinePoints.get(26);
        PointF outlineTopRight3 = outlinePoints.get(29);

        Path featurePath = new Path();
        featurePath.moveTo(noseBridge.x, noseBridge.y);
        featurePath.lineTo(rightEyebrowInnerEnd.x, rightEyebrowInnerEnd.y);

        featurePath.moveTo(noseBridge.x, noseBridge.y);
        featurePath.lineTo(rightEyebrowOuterEnd.x, rightEyebrowOuterEnd.y);
        featurePath.moveTo(noseBridge.x, noseBridge.y);
        featurePath.lineTo(leftEyebrowInnerEnd.x, leftEyebrowInnerEnd.y);
        featurePath.moveTo(noseBridge.x, noseBridge.y);
        featurePath.lineTo(leftEyebrowOuterEnd.x, leftEyebrowOuterEnd.y);
        featurePath.moveTo(noseBridge.x, noseBridge.y);
        featurePath.lineTo(noseRight.x, noseRight.y);
        featurePath.moveTo(leftEyebrowOuterEnd.x, leftEyebrowOuterEnd.y);
        featurePath.lineTo(leftEyebrowInnerEnd.x, leftEyebrowOuterEnd.y);
        featurePath.lineTo(outlineTopLeft.x, outlineTopLeft.y);
        featurePath.lineTo(outlineTopLeft2.x, outlineTopLeft2.y);
        featurePath.lineTo(outlineTopLeft3.x, outlineTopLeft3.y);
        featurePath.lineTo(outlineLeftMid.x, outlineLeftMid.y);
        featurePath.lineTo(outlineTopRight.x, outlineTopRight.y);
        featurePath.lineTo(outlineTopRight2.x, outlineTopRight2.y);
        featurePath.lineTo(outlineTopRight3.x, outlineTopRight3.y);
        featurePath.lineTo(rightEyebrowInnerEnd.x, rightEyebrowInnerEnd.y);
        featurePath.lineTo(rightEyebrowOuterEnd.x, rightEyebrowOuterEnd.y);
        featurePath.lineTo(leftEyebrowOuterEnd.x, leftEyebrowOuterEnd.y);

        featurePath.moveTo(noseBridge.x, noseBridge.y);
        featurePath.lineTo(outlineTopLeft2.x, outlineTopLeft2.y);
        featurePath.moveTo(noseBridge.x, noseBridge.y);
        featurePath.lineTo(outlineTopLeft3.x, outlineTopLeft3.y);
        featurePath.moveTo(noseBridge.x, noseBridge.y);
        featurePath.lineTo(outlineTopRight.x, outlineTopRight.y);
        featurePath.moveTo(noseBridge.x, noseBridge.y);
        featurePath.lineTo(outlineTopRight2.x, outlineTopRight2.y);

        featurePath.moveTo(noseRight.x, noseRight.y);
        featurePath.lineTo(outlineTopLeft3.x, outlineTopLeft3.y);
        featurePath.moveTo(noseRight.x, noseRight.y);
        featurePath.lineTo(outlineLeftMid.x, outlineLeftMid.y);
        featurePath.moveTo(noseRight.x, noseRight.y);
        featurePath.lineTo(outlineTopRight.x, outlineTopRight.y);
        featurePath.moveTo(rightEyebrowInnerEnd.x, rightEyebrowInnerEnd.y);
        featurePath.lineTo(outlineTopRight2.x, outlineTopRight2.y);

        featurePath.moveTo(leftEyebrowInnerEnd.x, leftEyebrowInnerEnd.y);
        featurePath.lineTo(outlineTopLeft2.x, outlineTopLeft2.y);

        // The same Path is queued four times, so it stays on screen for about 400 ms.
        for (int i = 0; i < 4; ++i) {
            paths.add(featurePath);
        }
    }

    /**
     * Flag 1 is ANTI_ALIAS_FLAG and color -1 is opaque white.
     */
    private void initPaint(Context context) {
        scaledPath = new Path();
        paths = new ArrayList<>();
        paint = new Paint(1);
        paint.setStrokeWidth(dpToPx(context.getResources(), 1.0F));
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        scaleMatrix = new Matrix();
    }

    /**
     * An onDraw already posted finds an empty queue with animating false and does nothing.
     */
    public void reset() {
        listener = null;
        landmarks = null;
        imageWidth = 1.0F;
        imageHeight = 1.0F;
        frameCount = 0;
        animating = false;
        initPaint(getContext());
    }

    /**
     * Append order is the playback order. Scale example: a 1080×1440 view over a 540×720 bitmap
     * gives 2 and 2; before layout getWidth() is 0, which collapses every frame.
     */
    public void setLandmarks(FaceLandmarks faceLandmarks) {
        landmarks = faceLandmarks;
        buildFeaturePath();
        addFaceOutlinePaths();
        addEyePaths();
        addEyebrowPaths();
        addNoseBridgePaths();
        padPathList();
        scaleMatrix.postScale((float) getWidth() * 1.0F / imageWidth,
                (float) getHeight() * 1.0F / imageHeight);
        invalidate();
    }

    /**
     * Every call removes one entry, so any extra invalidate also consumes a frame. After draining,
     * the first empty draw sets frameCount to 1 and posts again, and the second fires
     * onAnimationComplete, about 200 ms after the last frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paths != null && !paths.isEmpty()) {
            animating = true;
            Path path = paths.remove(0);
            if (path != null) {
                path.transform(scaleMatrix, scaledPath);
                canvas.drawPath(scaledPath, paint);
            }

            postInvalidateDelayed(100L);
        } else if (animating) {
            if (frameCount == 1) {
                frameCount = 0;
                animating = false;
                if (listener != null) {
                    listener.onAnimationComplete();
                }
            } else {
                ++frameCount;
                postInvalidateDelayed(100L);
            }
        }

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public FaceImageView(@NonNull Context context) {
        super(context);
        initPaint(context);
    }

    public FaceImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public FaceImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * Called once from onDraw after the queue drains; reset() drops it.
     */
    public interface CompletionListener {
        void onAnimationComplete();
    }
}
