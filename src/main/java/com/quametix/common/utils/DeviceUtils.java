/*
 * Gathers device, OS, locale, screen and network facts and builds a device identifier that
 * persists across calls. getDeviceId tries a stored id, then the advertising id, then a
 * secure-settings id, then a hashed fallback. It lowercases the result, swaps blocked values for a
 * random one, and stores it in DevicePrefs, so later calls return that value. The advertising id
 * and the remote IP are fetched on RxJava's io scheduler and cached in DevicePrefs. Their getters
 * therefore return the cached value, or whatever is present when scheduling returns.
 */
package com.quametix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import prefs.DevicePrefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class DeviceUtils {


    private DeviceUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    /**
     * Masking with 0xFF removes the sign extension, so the byte -1 becomes 255 and gives "ff"
     * rather than "ffffffff". A one-digit value gets the decoded prefix in front, and the whole
     * string is uppercased at the end.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append(StringDecoder.decode("", ""));
            }
            sb.append(hex);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    //获得设备信息
    private static String getAndroidId(Context context) {
        // Reads a Settings.Secure value. Any exception, such as a null context, yields "".
        try {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取SDK版本号
     */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取操作系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取国家iso代码
     */
    @SuppressLint("PrivateApi")
    private static String getOperatorCountry() {
        // Loads a class by reflection and calls a method on it that takes one String. The returned
        // text is cast to String.
        try {
            Class<?> aClass = Class.forName(StringDecoder.decode("", ""));
            Method method = aClass.getMethod(StringDecoder.decode("", ""), String.class);
            Object operator = method.invoke(aClass, StringDecoder.decode("", ""));
            // Only the first three characters are used. For example, "310260" parses to 310, which
            // shares one return value with 311, 312 and 316. A string shorter than three
            // characters, non-numeric text, a null result or a reflection failure is caught and
            // ends in null. A number with no case also falls through to null.
            String mncCode = ((String) operator).substring(0, 3);
            int mnc = Integer.parseInt(mncCode);
            switch (mnc) {
                case 204:
                    return StringDecoder.decode("", "");
                case 232:
                    return StringDecoder.decode("", "");
                case 247:
                    return StringDecoder.decode("", "");
                case 255:
                    return StringDecoder.decode("", "");
                case 262:
                    return StringDecoder.decode("", "");
                case 283:
                    return StringDecoder.decode("", "");
                case 310:
                case 311:
                case 312:
                case 316:
                    return StringDecoder.decode("", "");
                case 330:
                    return StringDecoder.decode("", "");
                case 414:
                    return StringDecoder.decode("", "");
                case 434:
                    return StringDecoder.decode("", "");
                case 450:
                    return StringDecoder.decode("", "");
                case 455:
                    return StringDecoder.decode("", "");
                case 460:
                    return StringDecoder.decode("", "");
                case 619:
                    return StringDecoder.decode("", "");
                case 634:
                    return StringDecoder.decode("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 国家iso代码
     */
    public static String getCountryCode(Context context) {
        // A null context gives "". Each candidate is accepted only if it is exactly two characters
        // long; otherwise the next source is tried, and "" is the final result.
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));

        if (tm != null) {
            String countryCode;
            String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) {
                return simCountry;
            }

            // CDMA phones take the code from getOperatorCountry, and other phone types use the
            // network ISO. For example, an empty SIM ISO on a GSM phone on network "fr" returns
            // "fr".
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                countryCode = getOperatorCountry();

            } else {
                countryCode = tm.getNetworkCountryIso();
            }
            if (countryCode != null && countryCode.length() == 2) {
                return countryCode;
            }
        }
        return "";
    }

    /**
     * Two decoded values are treated as blocked. Neither a stored id nor a freshly derived id may
     * equal one of them.
     */
    public static String getDeviceId(Context context) {
        List<String> banDeviceList = Arrays.asList(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        String deviceId = DevicePrefs.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId) && !banDeviceList.contains(deviceId)) {

            return deviceId;
        }
        // Sources are tried in order, and each is used only when non-empty. getSecureSettingId
        // returns null below API 29, and TextUtils.isEmpty treats that null as empty.
        deviceId = getAdvertisingId(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getSecureSettingId(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getFallbackDeviceId(context);
            }
        }
        if (!TextUtils.isEmpty(deviceId)) {
            // Lowercasing comes before the blocked-value check and before storing, so the stored
            // id is compared in the same case on later calls.
            deviceId = deviceId.toLowerCase();

            if (banDeviceList.contains(deviceId)) {
                Random random = new Random();
                // The replacement combines a random number from 0 to 9999 with the current epoch
                // milliseconds, using a decoded format pattern.
                deviceId = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), random.nextInt(10000), System.currentTimeMillis());

            }

            // Only a non-empty id is stored.
            DevicePrefs.setDeviceId(context, deviceId);
        }
        return deviceId;
    }

    /**
     * The name comes from a Settings.Global value, or from Build.DEVICE when that value is empty.
     * It is then passed through two StringUtils steps, and the second step is skipped if the first
     * leaves it empty. Any exception returns "".
     */
    public static String getDeviceName(Context context) {
        try {
            String deviceName = Settings.Global.getString(context.getContentResolver(), StringDecoder.decode("", ""));
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = android.os.Build.DEVICE;
            }
            if (!TextUtils.isEmpty(deviceName)) {
                deviceName = StringUtils.replaceByPattern(deviceName);
                if (!TextUtils.isEmpty(deviceName)) {
                    deviceName = StringUtils.removeMatches(deviceName);
                }
            }
            return deviceName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String buildHardwareUuid() {
        try {
            // Each Build field adds one digit, its length modulo 10. For example, BRAND "google"
            // (length 6) adds "6" and MODEL "Pixel 7" (length 7) adds "7".
            String hardwareUuid = StringDecoder.decode("", "") +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.SERIAL.length() % 10;
            // The UUID's high bits are the hash of the digit string and its low bits are the hash
            // of Build.SERIAL, so the same build values always give the same UUID. An exception,
            // such as a null field, returns "".
            return new UUID(hardwareUuid.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取备用设备ID
     */
    public static String getFallbackDeviceId(Context context) {
        // A stored fallback id is returned as is, so the value below is computed at most once per
        // stored preference.
        String deviceId = DevicePrefs.getFallbackId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        StringBuilder sb = new StringBuilder();
        String action = getPlaceholderId(context);
        String androidId = getAndroidId(context);
        String serial = getSerial();
        String uuid = buildHardwareUuid().replace(StringDecoder.decode("", ""), "");

        // Each non-empty part is appended, followed by a decoded separator. The UUID goes last,
        // without a separator.
        if (action != null && action.length() > 0) {
            sb.append(action);
            sb.append(StringDecoder.decode("", ""));
        }
        if (androidId != null && androidId.length() > 0) {
            sb.append(androidId);
            sb.append(StringDecoder.decode("", ""));
        }
        if (serial != null && serial.length() > 0) {
            sb.append(serial);
            sb.append(StringDecoder.decode("", ""));
        }
        if (uuid != null && uuid.length() > 0) {
            sb.append(uuid);
        }
        String longId = sb.toString();
        if (sb.length() > 0) {
            try {
                // hashBytes returns an empty array on failure, and toHex turns that into "". In
                // that case longId keeps the raw concatenated text instead of a hash.
                byte[] data = hashBytes(sb.toString());
                String id = toHex(data);
                if (id != null && id.length() > 0) {
                    longId = id;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(longId)) {
            longId = UUID.randomUUID().toString().replace(StringDecoder.decode("", ""), "");
        }

        DevicePrefs.setFallbackId(context, longId);
        return longId;
    }

    public static String getAdvertisingId(Context context) {
        // A cached advertising id is returned without touching Play services.
        String localAdvertising = DevicePrefs.getAdvertisingId(context);
        if (!TextUtils.isEmpty(localAdvertising)) {
            return localAdvertising;
        }
        final String[] advertisingId = {""};
        // The fetch runs on RxJava's io thread and writes its result into the shared one-element
        // array.
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> fetchAdvertisingId(context, advertisingId));

        // This returns the array slot as it stands right after scheduling. The fetch finishes on
        // another thread, so a later call picks up the id from DevicePrefs instead.
        return advertisingId[0];
    }

    /**
     * 计算数据的摘要
     */
    private static byte[] hashBytes(String data) {
        // The digest algorithm and the charset both come from StringDecoder. Any exception, such
        // as an unknown algorithm or charset, yields an empty array.
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""));
            messageDigest.reset();
            messageDigest.update(data.getBytes(StringDecoder.decode("", "")));
            return messageDigest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    @SuppressLint("HardwareIds")
    private static String getPlaceholderId(Context context) {
        return "";
    }

    /**
     * API Level 29+的安全设置ID
     */
    public static String getSecureSettingId(Context context) {
        // The setting is read only on API 29 (Q) and above. Older versions get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", ""));
        }
        return null;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getRemoteIp(Runnable runnable) {
        // A cached IP is returned at once. Otherwise a background fetch is scheduled and "" is
        // returned. The runnable is run on the io thread after the fetch, and it can then read
        // DevicePrefs.getRemoteIp.
        if (!TextUtils.isEmpty(DevicePrefs.getRemoteIp())) {
            return DevicePrefs.getRemoteIp();
        }
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> fetchRemoteIp(runnable));
        return "";
    }

    private static String getSerial() {
        // Any exception while reading Build.SERIAL is caught and gives "".
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 语言代码
     */
    public static String getLanguage(Context context) {
        // Uses the language of the locale in the context's resource configuration, not of the
        // default Locale.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * 是否已root
     */
    public static boolean isRooted() {
        // Returns true on the first hit: the decoded marker in the build tags, or any of three
        // decoded file paths existing. The checks run in that order.
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(StringDecoder.decode("", ""))) {
            return true;
        }
        File suFile = new File(StringDecoder.decode("", ""));
        if (suFile.exists()) {
            return true;
        }
        suFile = new File(StringDecoder.decode("", ""));
        if (suFile.exists()) {
            return true;
        }
        suFile = new File(StringDecoder.decode("", ""));
        if (suFile.exists()) {
            return true;
        }
        return false;
    }

    private static void fetchAdvertisingId(Context context, String[] advertisingId) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            // This is a blocking call into Play services, so it runs off the main thread on the io
            // scheduler. Any failure leaves adInfo null, and the id becomes "".
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            //无法连接到GMS
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } catch (GooglePlayServicesNotAvailableException e) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } catch (Exception e) {
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(e.toString());
        }
        String adId = adInfo != null ? adInfo.getId() : "";
        // One decoded value is treated as "no id" and becomes null, so it is neither cached nor
        // returned as an id.
        if (!TextUtils.isEmpty(adId) && StringDecoder.decode("", "").equals(adId)) {
            adId = null;
        }
        if (!TextUtils.isEmpty(adId)) {
            DevicePrefs.setAdvertisingId(context, adId);
        }
        // This write lands in the array shared with getAdvertisingId, and may happen after that
        // method has already returned.
        advertisingId[0] = adId;
    }

    private static void fetchRemoteIp(Runnable runnable) {
        try {
            // Reads only the first line of the response and trims it. A null or empty line is not
            // stored, but the runnable still runs. An IOException skips both the store and the
            // runnable.
            URL whatIsMyIp = new URL(StringDecoder.decode("", ""));
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                            whatIsMyIp.openStream()));
            String ip = in.readLine();
            // 响应为空时 readLine 返回 null
            if (ip != null) {
                ip = ip.trim();
            }
            if (!TextUtils.isEmpty(ip)) {
                DevicePrefs.setRemoteIp(ip);
            }
            if (runnable != null) {
                runnable.run();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // A null context gives 0. The value is the pixel height from the resources' display
        // metrics.
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // A null context gives 0. The value is the pixel width from the resources' display
        // metrics.
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }
}
