package com.ai.photoart.fx.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks coming faster than {@link #MIN_CLICK_INTERVAL_MS} after the last one.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL_MS = 500L;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
