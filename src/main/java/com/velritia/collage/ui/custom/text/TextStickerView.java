/*
 * Holds one sticker's text, typeface, colour and background pattern, plus a matrix that places its
 * local box on the view. Local coordinates have their origin at the start of the text baseline.
 * bounds maps the padded text box through the matrix for hit tests and the selection frame. draw
 * paints the background and text under that matrix, optionally followed by an extra one.
 */
package com.velritia.collage.ui.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.custom.text.helpr.TextFontManager;

/**
 * One text sticker of the text compose view: its text, font, colour and background, and where it
 * sits (a matrix over its own text box).
 */
public class TextStickerView {

    private final Context context;
    private String text = "";
    private TextFontInfo fontInfo;
    private final TextStickerLayoutInfo layoutInfo = new TextStickerLayoutInfo();
    /**
     * Package-private so that the compose view can translate it directly.
     */
    final Matrix matrix = new Matrix();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextStickerView(Context context, String text, float textSize) {
        this.context = context;
        this.text = text;
        textPaint.setTextSize(textSize);
        textPaint.setColor(layoutInfo.color);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // A null text is stored as an empty string, so getText never returns null.
        this.text = text == null ? "" : text;
    }

    public TextFontInfo getFontInfo() {
        return fontInfo;
    }

    public void setFontInfo(TextFontInfo fontInfo) {
        this.fontInfo = fontInfo;
        // TextFontManager returns the default typeface for null info, so the paint always gets a
        // typeface.
        Typeface typeface = TextFontManager.getTypeface(context, fontInfo);
        textPaint.setTypeface(typeface);
    }

    public TextStickerLayoutInfo getStickerLayoutInfo() {
        return layoutInfo;
    }

    public void setColor(int color) {
        layoutInfo.color = color;
        textPaint.setColor(color);
    }

    public void setBgPattern(PatternInfo pattern) {
        layoutInfo.bgPattern = pattern;
    }

    /** The text box in the sticker's own coordinates. */
    RectF localBounds() {
        Rect r = new Rect();
        // Empty text is measured as a single space so an empty sticker keeps its height. The width
        // still comes from measureText of the real text, which gives zero plus padding.
        textPaint.getTextBounds(text.isEmpty() ? " " : text, 0, text.isEmpty() ? 1 : text.length(), r);
        // The padding is a quarter of the text size on each side; for example, 84 px text gets 21
        // px.
        float pad = textPaint.getTextSize() / 4;
        return new RectF(-pad, r.top - pad, textPaint.measureText(text) + pad, r.bottom + pad);
    }

    RectF bounds() {
        RectF rect = localBounds();
        matrix.mapRect(rect);
        return rect;
    }

    void draw(Canvas canvas, Matrix extra) {
        canvas.save();
        // Copies the matrix so the sticker's own matrix is not changed by the extra one.
        Matrix m = new Matrix(matrix);
        if (extra != null) {
            m.postConcat(extra);
        }
        canvas.concat(m);
        PatternInfo bg = layoutInfo.bgPattern;
        // A background is drawn only for colour patterns with a non-zero colour, with a corner
        // radius of a fifth of the text size.
        if (bg != null && bg.isColor() && bg.getBgColor() != 0) {
            bgPaint.setColor(bg.getBgColor());
            canvas.drawRoundRect(localBounds(), textPaint.getTextSize() / 5, textPaint.getTextSize() / 5, bgPaint);
        }
        canvas.drawText(text, 0, 0, textPaint);
        canvas.restore();
    }
}
