/*
 * Sets the text typeface once, during construction, from the customTextView textTypeface
 * attribute. Its integer value, 0 when absent, is looked up in TypefaceCache, and a null result
 * falls back to the cache's default. If both are null, the inherited typeface stays.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ai.photoart.fx.common.utils.TypefaceCache;
import com.ai.photoeditor.fx.R;

/**
 * TextView in the app's typefaces: the {@code textTypeface} attribute (customTextView styleable)
 * picks one of the TypefaceCache fonts, the default font otherwise.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        // Null attrs send applyTypeface straight to the default typeface.
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // Skipped in the layout editor preview, where isInEditMode is true.
        if (isInEditMode()) {
            return;
        }
        Typeface typeface = null;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customTextView);
            typeface = TypefaceCache.getTypefaceByValue(typedArray.getInt(R.styleable.customTextView_textTypeface, 0));
            // A TypedArray must be recycled once its values are read.
            typedArray.recycle();
        }
        if (typeface == null) {
            typeface = TypefaceCache.getDefaultTypeface();
        }
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
