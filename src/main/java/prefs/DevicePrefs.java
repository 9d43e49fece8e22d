package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's identifiers as worked out once by {@code DeviceUtils} (device id, fallback id,
 * advertising id), kept in preferences so they stay the same between starts; the public IP looked up
 * this session is kept in memory only. The analytics user id is the device id.
 */
public class DevicePrefs {

    private static final String PREFS_NAME = "device_prefs";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_FALLBACK_ID = "fallback_id";
    private static final String KEY_ADVERTISING_ID = "advertising_id";

    private static volatile String remoteIp;

    private DevicePrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        return prefs(context).getString(KEY_DEVICE_ID, null);
    }

    public static void setDeviceId(Context context, String deviceId) {
        prefs(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public static String getFallbackId(Context context) {
        return prefs(context).getString(KEY_FALLBACK_ID, null);
    }

    public static void setFallbackId(Context context, String fallbackId) {
        prefs(context).edit().putString(KEY_FALLBACK_ID, fallbackId).apply();
    }

    public static String getAdvertisingId(Context context) {
        return prefs(context).getString(KEY_ADVERTISING_ID, null);
    }

    public static void setAdvertisingId(Context context, String advertisingId) {
        prefs(context).edit().putString(KEY_ADVERTISING_ID, advertisingId).apply();
    }

    /** The id analytics are bound to (see {@code UserAnalytics.bindAnalyticsUserId}): the device id. */
    public static String getUserId(Context context) {
        return getDeviceId(context);
    }

    public static String getRemoteIp() {
        return remoteIp;
    }

    public static void setRemoteIp(String ip) {
        remoteIp = ip;
    }
}
