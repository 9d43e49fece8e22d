/*
 * A FrameLayout that routes touches when two or more direct children are ViewPagers or
 * NestedScrollViews. For each event it collects those children. If the touch falls on one whose
 * private boolean field, found by reflection under a decoded name, is true, only that child gets
 * the event; otherwise every scroller under the touch gets it. The normal FrameLayout dispatch
 * runs whenever no scroller reports the event as handled, including when there are fewer than two
 * scrollers.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CustomFrameLayout extends FrameLayout {

    public CustomFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Compares raw screen coordinates with the view's bounds on screen, edges included, so
     * children at any offset are tested the same way.
     */
    private boolean isTouchInside(MotionEvent ev, View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + v.getWidth() &&
                y >= location[1] && y <= location[1] + v.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;

        // Only direct children are checked; scrollers nested deeper are not collected. The list is
        // rebuilt for each event.
        ArrayList<View> scrollers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof ViewPager || v instanceof NestedScrollView) {
                scrollers.add(v);
            }
        }
        if (scrollers.size() >= 2) {
            boolean intercept = false;
            // Prefer the touched scroller whose private state flag (read by reflection) is set
            for (View v : scrollers) {
                if (isTouchInside(ev, v)) {
                    try {
                        Field f = null;
                        if (v instanceof ViewPager) {
                            f = ViewPager.class.getDeclaredField(StringDecoder.decode("", ""));
                            f.setAccessible(true);
                        } else if (v instanceof NestedScrollView) {
                            f = NestedScrollView.class.getDeclaredField(StringDecoder.decode("", ""));
                            f.setAccessible(true);
                        }
                        if (f == null) {
                            continue;
                        }
                        // A true flag sends the event to that child and ends the search. A false
                        // flag, an unmatched type or a reflection error moves on to the next
                        // scroller.
                        boolean b = f.getBoolean(v);
                        if (b) {
                            intercept = true;
                            result = v.dispatchTouchEvent(ev);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // With no flagged scroller, every scroller under the touch receives the event, and
            // result keeps the return value of the last one.
            if (!intercept) {
                for (View s : scrollers) {
                    if (isTouchInside(ev, s)) {
                        result = s.dispatchTouchEvent(ev);
                    }
                }
            }
        }
        // When result is true the FrameLayout dispatch is skipped; otherwise the standard dispatch
        // also runs.
        return result || super.dispatchTouchEvent(ev);
    }

}
