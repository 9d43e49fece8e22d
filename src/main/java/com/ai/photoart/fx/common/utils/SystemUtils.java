/*
 * Static helpers around the Android platform: launching intents for settings pages, URLs and store
 * links, converting between dp, sp and px, reading package version and installer data, and
 * toggling the soft keyboard. Most launchers and lookups catch failures and fall back instead of
 * throwing. Launchers either print the stack trace or return false, and lookups return a default
 * such as an empty string, Integer.MAX_VALUE or true. Intent actions, categories, URI prefixes and
 * service names come from StringDecoder at call time or, for the two service fields, at class
 * initialisation.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SystemUtils {
    /**
     * Starts an activity for a URI built from this app's package name.
     *
     * @param context context
     */
    public static void openPackageUri(final Context context) {
        // A null context is ignored rather than raising an exception.
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent();

            intent.setAction(StringDecoder.decode("", ""));
            intent.addCategory(StringDecoder.decode("", ""));
            // The data URI is a decoded prefix with this app's package name appended.
            intent.setData(Uri.parse(StringDecoder.decode("", "") + context.getPackageName()));

            // NEW_TASK allows launching from a non-Activity context. NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep the opened screen out of the back stack and the recents
            // list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void vibrate() {
        try {
            // Uses the application context from App, so it can be called without a caller context.
            // A missing vibrator service or any other failure is only printed.
            Vibrator vibrator = (Vibrator) App.context().getSystemService(StringDecoder.decode("", ""));
            vibrator.vibrate(50);
        } catch (Exception e) {
            
            e.printStackTrace();
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Intent createActionIntent() {
        final Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns the current locale code
     *
     * @return current locale code
     */
    public static String getLanguageCode() {
        Locale defaultLocale = Locale.getDefault();
        String language = defaultLocale.getLanguage();
        // A country-specific code is returned only when the language matches and the country
        // matches one of three values. Any other country, or any other language, falls through to
        // the bare language code.
        if (StringDecoder.decode("", "").equalsIgnoreCase(language)) {
            String country = defaultLocale.getCountry();
            if (StringDecoder.decode("", "").equalsIgnoreCase(country)) {
                return StringDecoder.decode("", "");
            } else if (StringDecoder.decode("", "").equalsIgnoreCase(country)) {
                return StringDecoder.decode("", "");
            } else if (StringDecoder.decode("", "").equalsIgnoreCase(country)) {
                return StringDecoder.decode("", "");
            }
        }

        return language;
    }

    private static InputMethodManager getInputMethodManager(final Context context) {
        return (InputMethodManager) context.getSystemService(StringDecoder.decode("", ""));
    }

    @Nullable
    public static String getInstallerPackageName(@NonNull final Context context) {
        // May return null, for example when the app was not installed through a store.
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    public static int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so sp conversions follow the system
        // font scale.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    @NonNull
    public static String formatUtcOffset(@NonNull final TimeZone timeZone){
        // The offset is taken at the current instant, so daylight saving is included. toHours
        // truncates toward zero: +5:30 yields 5, -3:30 yields -3, and minutes are dropped.
        final long offsetMs = timeZone.getOffset(System.currentTimeMillis());
        final long hourOffset = TimeUnit.MILLISECONDS.toHours(offsetMs);
        final String fmt;

        // Only positive offsets use the first format. Zero and negative offsets share the second.
        if (hourOffset > 0) {
            fmt = StringDecoder.decode("", "");
        } else {
            fmt = StringDecoder.decode("", "");
        }

        // Locale.ENGLISH keeps ASCII digits regardless of the device locale.
        return String.format(Locale.ENGLISH, fmt, hourOffset);
    }

    public static String getVersionName(@NonNull Context context) {//获取版本名称
        String versionName;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (Exception e) {
            
            e.printStackTrace();
            // Any failure returns a decoded default name instead.
            versionName = StringDecoder.decode("", "");
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        int code;
        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            
            e.printStackTrace();
            // An unreadable version code becomes Integer.MAX_VALUE, so it compares greater than
            // any real code.
            return Integer.MAX_VALUE;
        }
        return code;
    }

    public static int getScreenWidth(Context context) {
        // Only the width getter guards against a null context. getScreenHeight does not.
        if (context == null) return 0;
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenHeightDp(Context context) {
        // Example: 2400 px at density 2.75 gives 872.7 + 0.5, which truncates to 873 dp.
        return pxToDp(context, getScreenHeight(context));
    }

    public static String getVersionNameOrEmpty(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The empty string is returned only for NameNotFoundException. Other exceptions propagate
        // to the caller.
        return "";
    }

    public static void hideKeyboard(final Context context, final View view) {
        if (context != null && view != null) {
            final InputMethodManager imm = getInputMethodManager(context);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(final Context context, final View view) {
        if (context != null && view != null) {
            // The view is made focusable and focused first, because the input method attaches to
            // the focused view.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            final InputMethodManager imm = getInputMethodManager(context);
            imm.showSoftInput(view, 0);

        }
    }

    /**
     * Check if service is available.
     *
     * @param context Context of caller
     * @return true if service is available and false otherwise
     */
    public static boolean isServiceAvailable(Context context) {
        // Succeeds only if at least one service in the given package answers the action. Both
        // constants are static finals initialised when the class loads.
        Intent intent = new Intent(serviceAction);
        intent.setPackage(servicePackage);
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentServices(intent, 0);
        return resolveInfoList != null && !resolveInfoList.isEmpty();
    }

    //** Check for asset existence */
    public static boolean assetExists(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream ims = null;
        try {
            // The stream is opened only to test existence. True is returned after the finally
            // block closes it, and either IO exception leads to false.
            ims = assetManager.open(fileName);
            return true;
        } catch (FileNotFoundException ignored) {
        } catch (IOException ignored) {
        } finally {
            try {
                if (ims != null) {
                    ims.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves info null, so the method returns false.
            e.printStackTrace();
        }
        return (info != null);
    }


    public static boolean isScreenOn(Context context) {
        // Starts at true so a failed lookup counts as the screen being on.
        boolean screenOn = true;
        try {
            PowerManager manager = (PowerManager) context.getSystemService(StringDecoder.decode("", ""));
            screenOn = manager.isScreenOn();
        } catch (Exception e) {
            // treat the screen as on when the state cannot be read
        }
        return screenOn;
    }


    // Start an activity, ignoring any failure to launch it.
    private static void startActivitySafely(final Context context, final Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            
            e.printStackTrace();
        }

    }

    public static boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    public static boolean openMarket(Context context, String sub) {
        try {
            // The intent is pinned to a single store package. If that app is absent or the URI
            // cannot be handled, the exception is caught and false is returned.
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.setPackage(StringDecoder.decode("", ""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(sub));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean openUrl(Context context, String url) {
        try {
            // Unlike openMarket, no package is set, so the system chooses the handling app.
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean openStoreLink(Context context, String guideUri) {
        try {
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(guideUri);
            Intent intent = new Intent(StringDecoder.decode("", ""), Uri.parse(guideUri));
            // NO_HISTORY and NEW_DOCUMENT keep the store page out of this app's back stack and
            // open it as its own task entry.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(StringDecoder.decode("", ""));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static final String serviceAction = StringDecoder.decode("", "");
    private static final String servicePackage = StringDecoder.decode("", "");
}
