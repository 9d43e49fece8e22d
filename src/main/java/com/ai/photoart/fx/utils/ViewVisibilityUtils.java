package com.ai.photoart.fx.utils;

import android.view.View;

/**
 * Shows or hides the editor's tool pages.
 */
public class ViewVisibilityUtils {

    public static void setVisibility(View view, int visibility) {
        if (view == null || view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }
}
