/*
 * An AppCompatEditText that applies a typeface from TypefaceCache, chosen by an integer attribute
 * of the customTextView styleable. It falls back to the default typeface when no attributes are
 * given or the lookup returns null.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ai.photoart.fx.common.utils.TypefaceCache;
import com.ai.photoeditor.fx.R;

public class CustomEditView extends AppCompatEditText {

    public CustomEditView(Context context) {
        this(context, null);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs);
    }

    /**
     * Does nothing in the layout editor preview. Reads index 0 with a default of 0 and lets
     * TypefaceCache map that value to a typeface.
     */
    private void applyTypeface(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        Typeface typeface = null;
        if (attrs != null) {
            TypedArray typedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.customTextView);
            typeface = TypefaceCache.getTypefaceByValue(typedArray.getInt(0, 0));
            typedArray.recycle();
        }
        if (typeface == null) {
            typeface = TypefaceCache.getDefaultTypeface();
        }
        setTypeface(typeface);
    }

}
