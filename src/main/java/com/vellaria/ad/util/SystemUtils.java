/*
 * Small static Android helpers for the ad code. They convert between dp, sp and pixels, read the
 * screen size, and name a network type. They also check whether one fixed package is known,
 * whether a network is active and whether the screen is interactive. None of the methods keeps
 * state, and the network and screen checks catch failures and return a fixed default instead.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import com.ai.photoart.fx.StringDecoder;

public class SystemUtils {

    /**
     * dp to px
     */
    public static float dpToPx(Resources resources, float dp) {
        // The +0.5f prepares for rounding when the caller truncates to int: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so an (int) cast yields 28 rather than 27.
        return dp * resources.getDisplayMetrics().density + 0.5f;
    }

    public static String getNetworkTypeName(int networkType) {
        // Types not listed keep their number as text; type 9, for example, becomes "9".
        String networkTypeName = networkType + "";
        switch (networkType) {
            case ConnectivityManager.TYPE_MOBILE:
                networkTypeName = StringDecoder.decode("","");
                break;
            case ConnectivityManager.TYPE_WIFI:
                networkTypeName = StringDecoder.decode("","");
                break;
            case ConnectivityManager.TYPE_MOBILE_MMS:
                networkTypeName = StringDecoder.decode("","");
                break;
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                networkTypeName = StringDecoder.decode("","");
                break;
        }
        return networkTypeName;
    }

    /**
     * get device height in pixels
     */
    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * get device width in pixels
     */
    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isAppInstalled(Context context) {
        try {
            // MATCH_UNINSTALLED_PACKAGES also finds a package that was removed with its data kept,
            // so true does not prove the app is currently installed.
            context.getPackageManager().getApplicationInfo(StringDecoder.decode("",""),
                    PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
            return false;
        }
    }

    /**
     * detect network availability
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context reports true, not false.
        if (context == null) {
            return true;
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode("",""));
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            // isConnectedOrConnecting also counts a network that is still connecting as available.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks whether the device screen is active or not
     */
    public static boolean isScreenOn(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(StringDecoder.decode("",""));
            //Return whether the device is in an interactive state
            return powerManager.isInteractive();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // assume interactive if the state can't be read
        return true;
    }

    /**
     * px to dp
     */
    public static float pxToDp(Resources resources, float px) {
        // Uses the same +0.5f as dpToPx, applied after dividing: 30 px at density 2 gives 15.5.
        return px / resources.getDisplayMetrics().density + 0.5f;
    }

    /**
     * sp to px
     */
    public static float spToPx(Resources resources, float sp) {
        // scaledDensity includes the user's font scale, and no rounding offset is added here.
        return sp * resources.getDisplayMetrics().scaledDensity;
    }

}
