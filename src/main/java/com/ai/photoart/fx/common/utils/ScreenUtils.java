package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

public class ScreenUtils {
    /**
     *  Want to get activity from context.
     * @param context Context
     * @return the activity, or null
     */
    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Want to get the name of the activity
     * @param activity activity
     * @return the name, or null
     */
    @Nullable
    public static String getActivityName(@Nullable Activity activity) {
        if (activity == null) {
            return null;
        }
        return activity.getClass().getSimpleName();
    }

    /**
     * Want to get the name of activity from Context
     * @param context Context
     * @return the name, or null
     */
    @Nullable
    public static String getContextActivityName(@Nullable Context context) {
        return getActivityName(findActivity(context));
    }

}
