/*
 * Reads a text size and a typeface out of an Android style resource and keeps them as a small
 * mutable pair for drawing text.
 */
package com.ai.photoart.fx.beans;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import androidx.annotation.StyleRes;

import com.ai.photoeditor.fx.R;
import com.ai.photoart.fx.common.utils.TypefaceCache;

/**
 * Custom text style with two attribute<br/>
 * - text size<br/>
 * - text typeface
 */
public class CustomTextStyle {

    private int textSize;
    private Typeface typeface;

    private CustomTextStyle(int textSize, Typeface typeface) {
        this.textSize = textSize;
        this.typeface = typeface;
    }

    /**
     * Reads the style through textStyleAttrs. Index 0 is taken as a pixel size, and index 1 as an
     * int that TypefaceCache maps to a Typeface; a missing attribute gives 0 in either case. The
     * TypedArray is recycled only after both values have been copied out, because it must not be
     * read after recycle.
     */
    public static CustomTextStyle obtainCustomTextStyle(Context context, @StyleRes int styleRes) {
        TypedArray customTextStyleArr = context.obtainStyledAttributes(styleRes,
                R.styleable.textStyleAttrs);
        int textSize = customTextStyleArr.getDimensionPixelSize(0, 0);
        int typefaceVal = customTextStyleArr.getInt(1, 0);
        Typeface typeface = TypefaceCache.getTypefaceByValue(typefaceVal);
        customTextStyleArr.recycle();
        return new CustomTextStyle(textSize, typeface);
    }

    public int getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
