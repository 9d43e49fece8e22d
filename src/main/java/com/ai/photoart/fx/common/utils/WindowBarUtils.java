package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorRes;

public class WindowBarUtils {

    /**
     * Set the status bar mode to light mode (black letters)
     *
     * @param activity Activity
     * @param isLight  is light ?
     */
    public static void setLightStatusBar(Activity activity, boolean isLight) {
        try {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (isLight) {
                decorView.setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(vis & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the status bar color
     *
     * @param activity Activity
     * @param colorRes Color resource
     */
    public static void setStatusBarColorRes(Activity activity, @ColorRes int colorRes) {
        if (activity == null) {
            return;
        }
        try {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  Set the status bar color
     * @param activity Activity
     * @param color color value
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        try {
            activity.getWindow().setStatusBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
