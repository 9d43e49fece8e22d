/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager looked up from the
 * given context. Every method assumes a non-null context that returns that service, because the
 * result is used without a null check.
 */
package com.quametix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ai.photoart.fx.StringDecoder;

public class KeyboardUtils {

    private KeyboardUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    public static void hideKeyboard(final EditText editText, final Context context) {
        final InputMethodManager method =
                (InputMethodManager) context.getSystemService(StringDecoder.decode("", ""));
        // Hiding uses the edit text's window token, so the view must be attached to a window for
        // the request to have any effect.
        method.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(final EditText editText, final Context context) {
        //获取符合编辑框的InputMethodManager
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(StringDecoder.decode("", ""));
        // Showing is requested for the edit text with SHOW_FORCED, and then the input method is
        // also toggled with the same show flag.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void toggleKeyboard(final Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode("", ""));
        // The toggle acts on whatever window currently has input focus in the activity.
        // HIDE_NOT_ALWAYS is passed as the hide flag.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
