/*
 * Draws a horizontal segmented selector: a rounded track spanning the view, split into equal-width
 * cells, one per string, with the selected cell filled and its text recolored. Touch handling
 * follows a press from down to up. If the finger stays within a fixed pixel distance of the down
 * point, the cell under the down x coordinate becomes selected, the view redraws and the listener
 * receives the index. Cell widths come from the size cached in onSizeChanged, and items, selection
 * and listener are all set together through setItems.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ArrayRes;

import com.ai.photoart.fx.beans.CustomTextStyle;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoeditor.fx.R;

public class SelectGroupView extends View {

    /**
     * Distance in raw pixels, not dp, that a finger may move from the down point on either axis
     * before the gesture stops counting as a tap.
     */
    private static final int TOUCH_SLOP = 100;

    private Paint bgPaint;
    private Paint textPaint;

    /**
     * Cached in onSizeChanged and zero until the first layout, so drawing and hit testing before
     * then work with zero-width cells.
     */
    private int viewWidth;
    private int viewHeight;

    private RectF rect;

    private int cornerRadius;
    private int selectedCornerRadius;

    private int indicatorPadding;

    private int bgColor;

    private int normalTextColor;
    private float normalTextSize;
    private Typeface normalTypeface;

    private int selectedBgColor;
    private int selectedTextColor;
    private float selectedTextSize;
    private Typeface selectedTypeface;

    /**
     * Null until setItems is called; onDraw and selectByTouch do nothing while it is null.
     */
    private String[] items;
    /**
     * Not range-checked: a value outside 0..items.length-1 simply highlights no cell.
     */
    private int selectedIndex;

    private OnItemSelectedListener listener;

    private int downX;
    private int downY;
    private int lastX;
    private int lastY;

    /**
     * True from ACTION_DOWN until the finger leaves the slop box, the gesture is cancelled, or the
     * gesture ends.
     */
    private boolean pressed;

    public SelectGroupView(Context context) {
        this(context, null);
    }

    public SelectGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        rect = new RectF();

        // Track and highlight use the same radius, so with zero padding the selected cell follows
        // the track's curve at both ends.
        cornerRadius = SystemUtils.dpToPx(context, 22.0f);
        selectedCornerRadius = SystemUtils.dpToPx(context, 22.0f);

        // Zero inset makes the highlight fill its cell edge to edge; a larger value shrinks it
        // inward on all four sides.
        indicatorPadding = SystemUtils.dpToPx(context, 0.0f);

        bgColor = getResources().getColor(R.color.color_black_800);

        normalTextColor = getResources().getColor(R.color.color_yellow);
        // Normal and selected text take size and typeface from the same style, so the two states
        // differ only in color.
        CustomTextStyle textStyle = CustomTextStyle.obtainCustomTextStyle(context,R.style.title_14);
        normalTextSize = textStyle.getTextSize();
        normalTypeface = textStyle.getTypeface();

        selectedBgColor = getResources().getColor(R.color.color_yellow);

        selectedTextColor = getResources().getColor(R.color.color_black);
        selectedTextSize = textStyle.getTextSize();
        selectedTypeface = textStyle.getTypeface();
    }

    /**
     * Cell i covers x from i*itemWidth up to (i+1)*itemWidth, and the first cell whose right edge
     * lies beyond downX wins. Example: width 300 with 3 items gives itemWidth 100; downX 150 fails
     * i=0 (150<100 is false) and matches i=1. Without a listener nothing is selected, not even
     * visually.
     */
    private void selectByTouch() {
        if (this.listener == null || items == null) {
            return;
        }

        // Dividing by 1f forces float division, so a width that is not a multiple of the item
        // count keeps its fraction.
        float itemWidth = viewWidth / 1f / items.length;
        for (int i=0; i<items.length; i++) {
            if (downX < (i+1)*itemWidth) {
                selectedIndex = i;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(i);
                }
                return;
            }
        }
    }

    /**
     * Loads the strings from an array resource and passes them on together with the index and
     * listener.
     */
    public void setItemsFromRes(@ArrayRes int arrayId, int selectedIndex, OnItemSelectedListener listener) {
        setItems(getResources().getStringArray(arrayId), selectedIndex, listener);
    }

    /**
     * Replaces all three values at once and redraws; the listener is not called for this initial
     * selection.
     */
    public void setItems(String[] items, int selectedIndex, OnItemSelectedListener listener) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (items == null) {
            return;
        }

        // draw bg
        bgPaint.setColor(bgColor);
        // The full track is drawn first so that the highlight drawn in the loop below sits on top
        // of it.
        rect.set(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);

        float itemWidth = viewWidth / 1f / items.length;

        // draw selected bg and text
        for (int i=0; i<items.length; i++) {
            String itemText = items[i];
            if (i == selectedIndex) {
                bgPaint.setColor(selectedBgColor);
                rect.set(i*itemWidth + indicatorPadding, indicatorPadding, (i+1)*itemWidth - indicatorPadding, viewHeight - indicatorPadding);
                canvas.drawRoundRect(rect, selectedCornerRadius, selectedCornerRadius, bgPaint);
            }
            // One Paint is shared by all cells, so color, size and typeface are set again for
            // every item.
            textPaint.setColor((i == selectedIndex) ? selectedTextColor : normalTextColor);
            textPaint.setTextSize((i == selectedIndex) ? selectedTextSize : normalTextSize);
            textPaint.setTypeface((i == selectedIndex) ? selectedTypeface : normalTypeface);
            float textWidth = textPaint.measureText(itemText);
            // Text is centered horizontally by its measured width. Ascent is negative, so (height
            // - ascent - descent)/2 puts the baseline where the glyph box is vertically centered.
            // Example: height 40, ascent -12, descent 4 gives a baseline of (40+12-4)/2 = 24.
            canvas.drawText(itemText, i*itemWidth + (itemWidth - textWidth)/2f, (viewHeight - textPaint.ascent() - textPaint.descent())/2f, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                pressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                if (Math.abs(lastX - downX) > TOUCH_SLOP
                        || Math.abs(lastY - downY) > TOUCH_SLOP) {
                    pressed = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                // Checked again on up because movement beyond the slop may arrive only with the up
                // event.
                if (Math.abs(lastX - downX) > TOUCH_SLOP
                        || Math.abs(lastY - downY) > TOUCH_SLOP) {
                    pressed = false;
                    break;
                }
                if (pressed) {
                    selectByTouch();
                }
                pressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

}
