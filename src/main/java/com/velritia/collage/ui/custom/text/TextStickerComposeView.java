/*
 * Holds a list of text stickers, draws them, and lets a touch select and drag the topmost sticker
 * under the finger. The bound EditText is kept in step with the selected sticker in both
 * directions. Typing writes into the selected sticker through the text watcher, and selecting a
 * sticker copies its text into the box with updatingInput set, so that write does not echo back.
 * The delegate is told of selections and typed text, and the style setters change only the
 * selected sticker. drawTexts paints the stickers again with an extra scale, for output at another
 * resolution.
 */
package com.velritia.collage.ui.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

import java.util.ArrayList;

/**
 * The text stickers over the photo. Text typed in the input box goes to the selected sticker (or
 * makes a new one through the delegate); stickers can be dragged; drawTexts paints them onto the
 * saved image at its scale.
 */
public class TextStickerComposeView extends View {

    /**
     * Kept in drawing order: later stickers are drawn on top and are found first on touch.
     */
    private final ArrayList<TextStickerView> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The sticker that receives typed text and style changes. When it is null, typing reaches only
     * the delegate.
     */
    private TextStickerView selected;
    private TextComposeDelegate delegate;
    private View inputLayout;
    private EditText textInput;
    /**
     * True only while setInputText writes to the box, so that the watcher ignores that change.
     */
    private boolean updatingInput;
    private float lastX;
    private float lastY;

    public TextStickerComposeView(Context context) {
        this(context, null);
    }

    public TextStickerComposeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFFFFFFFF);
    }

    public void setDelegate(TextComposeDelegate delegate) {
        this.delegate = delegate;
    }

    public void setInputLayout(View inputLayout) {
        this.inputLayout = inputLayout;
    }

    /**
     * Each call adds another watcher to the given box, and this class never removes one.
     */
    public void setTextInput(EditText textInput) {
        this.textInput = textInput;
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingInput) {
                    return;
                }
                String content = s.toString();
                // With no sticker selected, the content still goes to the delegate, which can
                // create a sticker through addTextSticker.
                if (selected != null) {
                    selected.setText(content);
                    invalidate();
                }
                if (delegate != null) {
                    delegate.onTextChanged(content);
                }
            }
        });
    }

    public boolean hasSelectedText() {
        return selected != null;
    }

    /** Adds a sticker with this text in the middle of the view and selects it. */
    public void addTextSticker(String content) {
        float density = getResources().getDisplayMetrics().density;
        // The text size is 28 dp converted to pixels.
        TextStickerView sticker = new TextStickerView(getContext(), content, 28 * density);
        float w = sticker.localBounds().width();
        // Centres the text horizontally. The sticker's origin is its baseline start, so the text
        // sits just above the vertical middle.
        sticker.matrix.postTranslate(getWidth() / 2f - w / 2, getHeight() / 2f);
        stickers.add(sticker);
        select(sticker);
    }

    public void setTextFontInfo(TextFontInfo fontInfo) {
        if (selected != null) {
            selected.setFontInfo(fontInfo);
            invalidate();
        }
    }

    public void setTextStickerColor(int color) {
        if (selected != null) {
            selected.setColor(color);
            invalidate();
        }
    }

    public void setTextBGColor(PatternInfo pattern) {
        if (selected != null) {
            selected.setBgPattern(pattern);
            invalidate();
        }
    }

    /**
     * Also hides the input layout and the keyboard. The delegate is not told that the selection
     * was dropped.
     */
    public void clearSelection() {
        selected = null;
        hideInput();
        invalidate();
    }

    public void resetInput() {
        selected = null;
        // The selection is dropped before the box is emptied, and the flag set in setInputText
        // keeps the empty text from reaching any sticker or the delegate.
        setInputText("");
        invalidate();
    }

    public void showInput() {
        if (inputLayout != null) {
            inputLayout.setVisibility(VISIBLE);
        }
        if (textInput != null) {
            textInput.requestFocus();
            // The keyboard is requested only if the system returns an InputMethodManager.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(textInput, 0);
            }
        }
    }

    private void hideInput() {
        if (inputLayout != null) {
            inputLayout.setVisibility(GONE);
        }
        if (textInput != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            }
        }
    }

    private void setInputText(String text) {
        if (textInput != null) {
            updatingInput = true;
            textInput.setText(text);
            // Puts the caret at the end of the new text.
            textInput.setSelection(text.length());
            updatingInput = false;
        }
    }

    private void select(TextStickerView sticker) {
        selected = sticker;
        if (sticker != null) {
            // A null sticker clears the selection without touching the input box, though the
            // delegate is still told.
            setInputText(sticker.getText());
        }
        if (delegate != null) {
            delegate.onSelected(sticker);
        }
        invalidate();
    }

    /** Paints the texts onto a canvas whose pixels are drawScale times this view's. */
    public void drawTexts(Canvas canvas, float drawScale, Paint paint) {
        // The scale is post-concatenated after each sticker's matrix, so both positions and sizes
        // are multiplied. With drawScale 2, a sticker at (100, 50) lands at (200, 100) at twice
        // the size.
        Matrix scale = new Matrix();
        scale.postScale(drawScale, drawScale);
        for (TextStickerView sticker : stickers) {
            // Stickers with empty text are left out of the output, although onDraw still draws
            // their background.
            if (!sticker.getText().isEmpty()) {
                sticker.draw(canvas, scale);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (TextStickerView sticker : stickers) {
            sticker.draw(canvas, null);
            if (sticker == selected) {
                // The selection frame appears only on screen; drawTexts never draws it.
                canvas.drawRect(sticker.bounds(), framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                TextStickerView hit = null;
                // Searches from the end of the list so that the topmost sticker wins where
                // stickers overlap.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).bounds().contains(event.getX(), event.getY())) {
                        hit = stickers.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                if (hit != null) {
                    select(hit);
                    return true;
                }
                // Returning false when no sticker was hit means this view gets no more events of
                // the gesture.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    // Moves the sticker by the step since the last event, measured on pointer
                    // index 0.
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When one pointer lifts, the last point switches to the remaining pointer so that
                // the next move does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            default:
                return true;
        }
    }

    /**
     * Of the five callbacks, this view calls only onSelected and onTextChanged.
     */
    public interface TextComposeDelegate {
        void onSelected(TextStickerView sticker);

        void onStickerSelected(TextStickerView sticker);

        void onRemove();

        void onTextSelectionChanged(int textStart, int textEnd);

        void onTextChanged(String content);
    }
}
