/*
 * Interactive tone-curve editor. Key points live in keyPoints as normalized coordinates (0..1, y
 * pointing up) and are mapped to pixels inside a padded grid, where they are drawn as a
 * Catmull-Rom curve with dots. A touch-down picks an existing point, inserts a new one in x order,
 * or records a miss; later move events drag the picked point within clamped bounds and report the
 * live list to CurveUpdateListener. onMeasure must run first, since viewWidth and viewHeight start
 * at 1, and updateViewPoints must follow any change to keyPoints so the dots match.
 */
package com.ai.photoart.fx.adjust;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.quametix.common.utils.LogUtils;

import java.util.ArrayList;

public class ToneCurveView extends View {
    private static final String TAG = StringDecoder.decode("", "");

    // 绘制网格的颜色
    public static final int GRID_COLOR = Color.argb(77,255,255,255); // #4D
    public static final int GRID_LINE_COLOR = Color.argb(77,255,255,255); // #4D

    public static final int DARK_COLOR = Color.rgb(38,39,42);
    public static final int LIGHT_COLOR = Color.rgb(243,243,243);
    public static final int RED_COLOR = Color.rgb(255,50,41);
    public static final int GREEN_COLOR = Color.rgb(12,227,40);
    public static final int BLUE_COLOR = Color.rgb(44,152,255);
    /**
     * Hit radius of 10dp in pixels. Doubled, it is the pick tolerance in findPointIndex and also
     * the minimum horizontal gap kept between a dragged interior point and its neighbours.
     */
    private final int touchSlop;

    public interface CurveUpdateListener {
        void onCurveChanged(ArrayList<PointF> keyPoints);
    }

    /**
     * Curve-space points, kept sorted by x by insertPoint and by the drag clamps.
     */
    private ArrayList<PointF> keyPoints = new ArrayList<>();
    /**
     * Set by findPointIndex on touch-down. Integer.MAX_VALUE marks a miss, which makes the move
     * and remove calls do nothing.
     */
    private int selectedIndex = 2;
    /**
     * 0 draws in LIGHT_COLOR, 1 in red, 2 in green, and any other value in blue.
     */
    private int colorMode = 0;
    /**
     * Pixel positions of the key points, used only to draw the dots and refreshed only by
     * updateViewPoints.
     */
    private ArrayList<PointF> viewPoints = new ArrayList<>();
    private Paint pointPaint;
    private Paint curvePaint;// 曲线画笔
    private CurveUpdateListener curveListener;
    /**
     * Inner grid size in pixels, that is the measured size minus padding on both sides, set in
     * onMeasure.
     */
    private int viewWidth = 1;
    private int viewHeight = 1;
    private Path curvePath = new Path();
    private int strokeWidth;
    private Paint gridPaint;
    private int padding;

    public ToneCurveView(Context context) {
        super(context);
        touchSlop = SystemUtils.dpToPx(getContext(),10.0f);
        initPaints();
    }

    public ToneCurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = SystemUtils.dpToPx(getContext(),10.0f);
        initPaints();
    }

    public ToneCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = SystemUtils.dpToPx(getContext(),10.0f);
        initPaints();
    }

    private int findPointIndex(PointF point) {
        // Turns the pixel tolerance into curve units, using the width for both axes. For example,
        // touchSlop 30px and viewWidth 600 give 0.1.
        float touchRadius = (touchSlop * 2.0f) / viewWidth;

        for (int i = 0; i < keyPoints.size() - 1; i++) {
            PointF p1 = keyPoints.get(i);
            PointF p2 = keyPoints.get(i + 1);
            // The first point whose x lies within the radius decides the result. A matching y
            // returns its index; a different y returns Integer.MAX_VALUE as a miss, so a touch
            // straight above or below a point never inserts a new one.
            if(point.x > p1.x - touchRadius && point.x < p1.x + touchRadius) {
                if(point.y > p1.y - touchRadius && point.y < p1.y + touchRadius) {
                    return i;
                } else {
                    //x确定 y不确定 判为不命中
                    return Integer.MAX_VALUE;
                }
            } else if(point.x > p2.x - touchRadius && point.x < p2.x + touchRadius) {
                if(point.y > p2.y - touchRadius && point.y < p2.y + touchRadius) {
                    return i + 1;
                } else {
                    //x确定 y不确定 判为不命中
                    return Integer.MAX_VALUE;
                }
            }
        }
        // Reached when no point is near in x, or when there are fewer than two points; size()
        // tells the caller to insert.
        return keyPoints.size();
    }

    private void initPaints() {
        strokeWidth = SystemUtils.dpToPx(getContext(),2.0f);
        padding = SystemUtils.dpToPx(getContext(),13.0f);
        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(strokeWidth);
        curvePaint.setFilterBitmap(true);
        curvePaint.setDither(true);
        curvePaint.setColor(LIGHT_COLOR);
        curvePaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setStrokeWidth(strokeWidth);
        gridPaint.setFilterBitmap(true);
        gridPaint.setDither(true);
        gridPaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
    }

    private PointF toViewPoint(PointF point) {
        // For example, with padding 39, viewWidth 600 and viewHeight 400, the curve point (0.5,
        // 0.25) maps to (339, 339).
        return new PointF(point.x * viewWidth + padding, (1.0f - point.y) * viewHeight + padding);
    }

    private int insertPoint(PointF point) {
        for (int i = 0; i < keyPoints.size(); i++) {
            // Inserting before the first larger x keeps the list sorted. A point with an equal x
            // goes after the existing one, and a point beyond every x is appended.
            if (keyPoints.get(i).x > point.x) {
                keyPoints.add(i, point);
                return i;
            }
        }

        keyPoints.add(point);
        return keyPoints.size() - 1;
    }

    private PointF toCurvePoint(PointF position) {
        // Inverse of toViewPoint. A touch inside the padding gives values below 0 or above 1.
        float x = (position.x - padding) / viewWidth;
        float y = 1.0f - (position.y - padding) / viewHeight;
        return new PointF(x, y);
    }

    public void removeSelectedPoint() {
        // After a miss, Integer.MAX_VALUE fails this check, so nothing is removed. The listener is
        // not notified here.
        if(keyPoints.size() > selectedIndex) {
            keyPoints.remove(selectedIndex);
            updateViewPoints();
        }
    }

    public void updateViewPoints() {
        viewPoints.clear();
        for (PointF point : keyPoints) {
            PointF p = new PointF();
            p.x = point.x * viewWidth + padding;
            // Same mapping as toViewPoint, since viewHeight - y*viewHeight equals (1 -
            // y)*viewHeight.
            p.y = viewHeight - point.y * viewHeight + padding;
            viewPoints.add(p);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        gridPaint.setColor(GRID_COLOR);
        float xGridStart = padding;
        float xGridEnd = xGridStart + viewWidth;
        float yGridStart = padding;
        float yGridEnd = yGridStart + viewHeight;
        canvas.drawRect(xGridStart, yGridStart, xGridEnd, yGridEnd, gridPaint);
        gridPaint.setColor(GRID_LINE_COLOR);
        // Three lines per axis, at 1/4, 2/4 and 3/4, divide the rectangle into a 4x4 grid.
        for(int i = 0; i < 3; i++) {
            canvas.drawLine(xGridStart, yGridStart + viewHeight / 4.0f * (i + 1), xGridEnd, yGridStart + viewHeight / 4.0f * (i + 1), gridPaint);
        }
        for(int i = 0; i < 3; i++) {
            canvas.drawLine(xGridStart + viewWidth / 4.0f * (i + 1), yGridStart, xGridStart + viewWidth / 4.0f * (i + 1), yGridEnd, gridPaint);
        }
        curvePaint.setColor(colorMode == 0 ? LIGHT_COLOR : (colorMode == 1 ? RED_COLOR : (colorMode == 2 ? GREEN_COLOR : BLUE_COLOR)));
        //画曲线通过插值
        curvePath.reset();
        final float interval = 1.0f / 50;// 插值的时间步长
        // Drawing needs at least one key point. With exactly one, neither branch below adds to the
        // path.
        PointF startPoint = toViewPoint(keyPoints.get(0));
        curvePath.moveTo(startPoint.x, startPoint.y);
        if(keyPoints.size() == 2) {
            PointF endPoint = toViewPoint(keyPoints.get(1));
            curvePath.lineTo(endPoint.x, endPoint.y);
        } else {
            // Each pass draws the segment from point i-2 to point i-1. At either end, the missing
            // neighbour is replaced by repeating the first or the last point.
            for(int i = 2; i <= keyPoints.size(); i++) {
                PointF p0;
                int p0Index = i - 3;
                if (p0Index < 0) {
                    p0 = toViewPoint(keyPoints.get(0));
                } else {
                    p0 = toViewPoint(keyPoints.get(p0Index));
                }
                PointF p1 = toViewPoint(keyPoints.get(i - 2));
                PointF p2 = toViewPoint(keyPoints.get(i - 1));
                PointF p3;
                if (i >= keyPoints.size()) {
                    p3 = toViewPoint(keyPoints.get(keyPoints.size() - 1));
                } else {
                    p3 = toViewPoint(keyPoints.get(i));
                }
                // 插值生成曲线
                for (int step = 1; step < 50; step++) {
                    float t = step * interval;
                    float t2 = t * t;
                    float t3 = t2 * t;
                    // catmull-rom 参数
                    float x = 0.5f * ((2.0f * p1.x) + (p2.x - p0.x) * t + (2.0f * p0.x- 5.0f * p1.x+ 4.0f * p2.x- p3.x) * t2 + (3.0f * p1.x - p0.x - 3.0f * p2.x + p3.x) * t3);
                    float y = 0.5f * ((2.0f * p1.y) + (p2.y - p0.y) * t + (2.0f * p0.y- 5.0f * p1.y+ 4.0f * p2.y- p3.y) * t2 + (3.0f * p1.y - p0.y - 3.0f * p2.y + p3.y) * t3);
                    // Any overshoot between steep neighbouring points is clipped to the grid
                    // rectangle.
                    x = Math.max(padding, Math.min(padding + viewWidth * 1.0f, x));
                    y = Math.max(padding, Math.min(padding + viewHeight * 1.0f, y));
                    curvePath.lineTo(x, y);
                }
                curvePath.lineTo(p2.x, p2.y);
            }
        }

        canvas.drawPath(curvePath, curvePaint);
        for(int i = 0; i < viewPoints.size(); i++) {
            PointF each = viewPoints.get(i);
            pointPaint.setColor(colorMode == 0 ? LIGHT_COLOR : (colorMode == 1 ? RED_COLOR : (colorMode == 2 ? GREEN_COLOR : BLUE_COLOR)));
            // The radius is half the padding, so dots at the edges stay inside the view. The
            // selected point gets a dark disc strokeWidth smaller drawn on top, which leaves a
            // coloured ring.
            canvas.drawCircle(each.x, each.y, padding / 2.0f, pointPaint);
            if(i == selectedIndex) {
                pointPaint.setColor(DARK_COLOR);
                canvas.drawCircle(each.x, each.y, padding / 2.0f - strokeWidth, pointPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);                 // 获取宽测量规格中的宽尺寸
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);                  // 获取高测量规格中的高尺寸
        // The inner size comes from the spec sizes before super.onMeasure runs, not from the final
        // measured size.
        viewWidth = specWidthSize - padding * 2;
        viewHeight = specHeightSize - padding * 2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.logMessage(StringDecoder.decode("", "") + specWidthSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        PointF currentPoint = new PointF(event.getX(), event.getY());
        switch (action){
            case MotionEvent.ACTION_DOWN: {
                //计算currentPoint选中了哪个点
                selectedIndex = findPointIndex(toCurvePoint(currentPoint));
                // Only a touch that matched no point in x inserts a new one. A miss keeps
                // Integer.MAX_VALUE, so the moves that follow are ignored.
                if(selectedIndex == keyPoints.size()) {
                    selectedIndex = insertPoint(toCurvePoint(currentPoint));
                }
                updateViewPoints();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if(selectedIndex >= keyPoints.size()) {
                    return true;
                }
                PointF newPoint = new PointF(event.getX(), event.getY());
                // The endpoints can only move vertically, because their x is pinned to the grid's
                // left and right edges.
                if(selectedIndex == 0) {
                    newPoint.x = padding;
                } else if(selectedIndex == keyPoints.size() - 1){
                    newPoint.x = viewWidth + padding;
                } else {
                    // Interior points stay at least 2*touchSlop pixels from both neighbours, so
                    // dragging cannot change the x order.
                    newPoint.x = Math.max(newPoint.x, toViewPoint(keyPoints.get(selectedIndex - 1)).x + touchSlop * 2);
                    newPoint.x = Math.min(newPoint.x, toViewPoint(keyPoints.get(selectedIndex + 1)).x - touchSlop * 2);
                }
                newPoint.y = Math.max(newPoint.y, padding);
                newPoint.y = Math.min(newPoint.y, viewHeight + padding);

                keyPoints.set(selectedIndex, toCurvePoint(newPoint));
                updateViewPoints();
                if(curveListener != null) {
                    // The listener receives the live list that the view goes on editing.
                    curveListener.onCurveChanged(keyPoints);
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                if(keyPoints.size() != 0) {
                }
            }
            break;
        }

        // Returning true for every action keeps the rest of the gesture's events coming to this
        // view.
        return true;
    }

    public void setColorMode(int colorMode) {
        // Takes effect on the next draw, because nothing here calls invalidate.
        this.colorMode = colorMode;
    }

    public void setCurveUpdateListener(CurveUpdateListener listener) {
        this.curveListener = listener;
    }

    public void setKeyPoints(ArrayList<PointF> keyPoints) {
        // The list is stored by reference, so touch edits change the caller's list directly. Call
        // updateViewPoints afterwards so the dots and the redraw reflect it.
        this.keyPoints = keyPoints;
    }
}
