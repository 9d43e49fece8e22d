/*
 * Keeps process-wide install facts in static fields that init and the setters fill and that the
 * getters read, with fallbacks for unset values. init takes the application context, the app label
 * and the package version, keeping a version name already set through setVersionName, and falls
 * back to the build constants when the lookup fails. The country has two layers, the one set at
 * start and an override code, and getCountryCode prefers the override when it is non-empty.
 */
package config;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ai.photoart.fx.BuildConfig;
import com.quametix.common.http.interceptor.AuthMode;

import java.util.HashMap;
import java.util.Map;

/**
 * What the network layer and the trackers need to know about this install: the application context,
 * app id/name/version, channel, installer, language, time zone, and the country (as set at start,
 * or overridden by a promotion/deep-link code). {@code App.attachBaseContext} fills the presets,
 * {@code App.onCreate} calls {@link #init(Application)}.
 */
public class AppConfig {

    /**
     * The application context, so holding it does not keep an activity alive.
     */
    private static Context context;
    private static String appId = "";
    private static String appKey = "";
    private static String appName;
    /**
     * The build flavour name; there is no setter, so it stays the build-time value.
     */
    private static String channel = BuildConfig.FLAVOR;
    private static String versionName;
    private static String versionCode;
    private static String installer;
    private static String language;
    private static String timeZone;
    private static String country;
    private static String code;
    private static String tokenClaim = "";
    private static AuthMode authMode = AuthMode.DEVICE;
    /**
     * Returned as is by getExtraHeaders, so callers change this shared map directly.
     */
    private static final Map<String, String> extraHeaders = new HashMap<>();

    private AppConfig() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
        try {
            ApplicationInfo info = application.getApplicationInfo();
            CharSequence label = application.getPackageManager().getApplicationLabel(info);
            if (label != null) {
                appName = label.toString();
            }
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // A name set earlier through setVersionName is kept; only an empty one is replaced by
            // the package's.
            if (TextUtils.isEmpty(versionName)) {
                versionName = packageInfo.versionName;
            }
            // Taken from the package whenever the lookup gets this far, overwriting any earlier
            // value.
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the package lookup threw, so either version field that is still empty takes
        // the build constant.
        if (TextUtils.isEmpty(versionName)) {
            versionName = BuildConfig.VERSION_NAME;
        }
        if (TextUtils.isEmpty(versionCode)) {
            versionCode = String.valueOf(BuildConfig.VERSION_CODE);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppName() {
        // Empty string instead of null when init never ran or the label was null.
        return appName == null ? "" : appName;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getVersionName() {
        return versionName == null ? BuildConfig.VERSION_NAME : versionName;
    }

    public static void setVersionName(String name) {
        versionName = name;
    }

    public static String getVersionCode() {
        return versionCode == null ? String.valueOf(BuildConfig.VERSION_CODE) : versionCode;
    }

    public static String getInstaller() {
        return installer;
    }

    public static void setInstaller(String installerPackage) {
        installer = installerPackage;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String lang) {
        language = lang;
    }

    public static String getTimeZone() {
        return timeZone;
    }

    public static void setTimeZone(String zone) {
        timeZone = zone;
    }

    /** The country set at start (stored code, else the device's). */
    public static void setCountry(String countryCode) {
        country = countryCode;
    }

    public static String getSavedCountryCode() {
        return country;
    }

    /** The country to use: the override code when one was given, else the country set at start. */
    public static String getCountryCode() {
        // With code "" or null and country "DE", this gives "DE"; with code "FR", it gives "FR".
        return TextUtils.isEmpty(code) ? country : code;
    }

    public static String getUserCountry() {
        return getCountryCode();
    }

    /** The code given by a promotion link; empty when none. */
    public static String getCode() {
        return code;
    }

    public static void setCode(String overrideCode) {
        code = overrideCode;
    }

    public static String getCountryOverride() {
        return code;
    }

    public static String getTokenClaim() {
        return tokenClaim;
    }

    public static AuthMode getAuthMode() {
        return authMode;
    }

    public static Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }
}
