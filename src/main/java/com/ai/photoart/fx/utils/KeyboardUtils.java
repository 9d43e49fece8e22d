/*
 * Shows, toggles or hides the soft keyboard for an activity through the input method manager,
 * doing nothing when the activity is null or its window has no decor view yet.
 */
package com.ai.photoart.fx.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ai.photoart.fx.StringDecoder;

public class KeyboardUtils {

    /**
     * 显示软键盘
     */
    public static void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // peekDecorView does not create the decor view, so before the window is set up this is
        // null and the call is skipped.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            //显示输入法
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(StringDecoder.decode("", ""));
            if(!imm.isActive()){
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * 切换软键盘的显示状态
     */
    public static void toggleKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(StringDecoder.decode("", ""));
            // With HIDE_NOT_ALWAYS, a keyboard opened with SHOW_FORCED, as showKeyboard does, is
            // not hidden by this toggle.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getWindow().peekDecorView();//代表整个屏幕的最顶层View
        if (view != null) {
            //隐藏输入法
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(StringDecoder.decode("", ""));
            // Hiding needs a window token, taken here from the decor view rather than from a
            // focused view.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
