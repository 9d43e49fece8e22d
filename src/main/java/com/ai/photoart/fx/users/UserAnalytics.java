/*
 * Static helpers for user identity: one checks whether device preferences hold a non-empty user
 * id, the other sets the Firebase Analytics user id to the device id and returns it.
 */
package com.ai.photoart.fx.users;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quametix.common.utils.DeviceUtils;

import prefs.DevicePrefs;

public class UserAnalytics {

    public static boolean hasUserId(Context context){
        return !TextUtils.isEmpty(DevicePrefs.getUserId(context));
    }

    public static String bindAnalyticsUserId(Context context){
        String userId = DeviceUtils.getDeviceId(context);
        FirebaseAnalytics.getInstance(context).setUserId(userId);
        return userId;
    }

}
