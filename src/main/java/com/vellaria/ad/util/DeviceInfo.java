/*
 * Gathers device attributes for the ad code: OS version, brand, model, language, a two-letter
 * country code, a persistent device id, the Google Play services advertising id, a build tag and
 * file check, and a value read from a remote URL. getDeviceId prefers a stored id, then the
 * advertising id, then a settings id, then generateDeviceId, which hashes whatever identifiers it
 * can read and falls back to a random UUID. PrefsStore holds slot A for the advertising id, slot B
 * for the generated id, slot C for the chosen device id, and an override value set by the remote
 * fetch. The advertising id and the remote value load on the RxJava io scheduler and report
 * completion through an optional Runnable.
 */
package com.vellaria.ad.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * Device id lookup order:
 * 1. read stored id
 * 2. read Ad ID
 * 3. read id from settings
 * 4. generate and store a new id
 */
public class DeviceInfo {

    /**
     * Static-only class; the constructor throws, so even a reflective instantiation fails.
     */
    private DeviceInfo() {
        throw new UnsupportedOperationException(StringDecoder.decode("",""));
    }

    /**
     * Masking with 0xFF turns a negative byte into 0 to 255, so toHexString gives "80" for -128
     * instead of the sign-extended "ffffff80"; single-digit results get the padding string
     * appended first.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                builder.append(StringDecoder.decode("",""));
            }
            builder.append(hex);
        }
        // A fixed locale keeps the case mapping independent of the device's default locale.
        return builder.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Any exception is printed and an empty string is returned, but the Settings lookup itself can
     * still return null, which callers check for.
     */
    private static String getSettingsId(Context context) {
        String settingsId = "";
        try {
            settingsId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settingsId;
    }

    /**
     * Retrieve the android OS version (SDK_INT)
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("PrivateApi")
    private static String getCdmaCountryCode() {

        try {
            // Reads a system property through reflection and maps its first three digits, a mobile
            // country code, to a country string; an unlisted code or any failure gives null.
            Class<?> cls = Class.forName(StringDecoder.decode("",""));
            Method method = cls.getMethod(StringDecoder.decode("",""), String.class);
            String value = (String) method.invoke(cls, StringDecoder.decode("",""));

            // A value shorter than three characters, or a null one, throws here and ends in the
            // catch, returning null; for example "310260" parses to 310.
            int mccNumber = Integer.parseInt(value.substring(0, 3));
            switch (mccNumber) {
                case 204:
                    return StringDecoder.decode("","");

                case 232:
                    return StringDecoder.decode("","");

                case 247:
                    return StringDecoder.decode("","");

                case 255:
                    return StringDecoder.decode("","");

                case 262:
                    return StringDecoder.decode("","");

                case 283:
                    return StringDecoder.decode("","");

                // These codes fall through to share one result.
                case 310:
                case 311:
                case 312:
                case 316:
                    return StringDecoder.decode("","");

                case 330:
                    return StringDecoder.decode("","");

                case 414:
                    return StringDecoder.decode("","");

                case 434:
                    return StringDecoder.decode("","");

                case 450:
                    return StringDecoder.decode("","");

                case 455:
                    return StringDecoder.decode("","");

                case 460:
                    return StringDecoder.decode("","");

                case 619:
                    return StringDecoder.decode("","");

                case 634:
                    return StringDecoder.decode("","");
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both getters rely on detectCountryCode and substitute a fixed fallback when it finds
     * nothing.
     */
    public static String getCountryCode(Context context) {
        String countryCode = detectCountryCode(context);

        return TextUtils.isEmpty(countryCode) ? StringDecoder.decode("","") : countryCode;
    }

    public static String getRegionCode(Context context) {
        String countryCode = detectCountryCode(context);

        return TextUtils.isEmpty(countryCode) ? StringDecoder.decode("","") : countryCode;
    }

    /**
     * detect country code through telephony manager
     */
    public static String detectCountryCode(Context context) {
        // Tries the SIM country, then the network country (or the reflection lookup on CDMA
        // phones), then the first configured locale; each source is accepted only if it is exactly
        // two characters long, and any exception returns whatever was found so far, normally the
        // empty string.
        String countryCode = "";
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("",""));
            if (telManager != null) {
                String simCountryIso = telManager.getSimCountryIso();
                if (simCountryIso != null && simCountryIso.length() == 2) {
                    // SIM Country code is available
                    countryCode = simCountryIso;
                    return countryCode;
                }

                int phoneType = telManager.getPhoneType();
                String telCountryCode;
                if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                    // Read cdma country code
                    telCountryCode = getCdmaCountryCode();
                } else {
                    telCountryCode = telManager.getNetworkCountryIso();
                }

                if (telCountryCode != null && telCountryCode.length() == 2) {
                    // network country code available
                    countryCode = telCountryCode;
                    return countryCode;
                }
            }

            // getLocales needs API 24; index 0 is the highest-priority locale in the user's list.
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            String localeCountry = locale.getCountry();

            if (localeCountry != null && localeCountry.length() == 2) {
                countryCode = localeCountry;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return countryCode;
    }

    /**
     * For example, at first launch the advertising id is usually still loading and comes back
     * empty, so a settings or generated id is returned but not stored in slot C; a later call,
     * once slot A is filled, returns the advertising id and stores it.
     */
    public static String getDeviceId(Context context) {
        String id = PrefsStore.readSlotC(context);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        /*
         * Use the Android Advertising ID as device ID if it is available.
         * Otherwise, use the id from settings,
         * and generate one if that is not available either.
         * Only the Advertising ID is stored: it may still be loading, and a later call takes it once it is there
         */
        id = getAdvertisingId(context);
        boolean isAdvertisingId = !TextUtils.isEmpty(id);
        if (!isAdvertisingId) {
            id = getSettingsIdIfSupported(context);

            if (TextUtils.isEmpty(id)) {
                id = generateDeviceId(context);
            }
        }
        if (!TextUtils.isEmpty(id)) {
            // Lowercasing gives the upper-case hex id from generateDeviceId and the other sources
            // a single letter case.
            id = id.toLowerCase();
            if (isAdvertisingId) {
                PrefsStore.writeSlotC(context, id);
            }
        }
        return id;
    }

    /**
     * Builds an id from build properties
     */
    private static String buildHardwareId() {
        // Appends the last decimal digit of the length of eight Build fields to a prefix; a
        // 12-character BOARD contributes 2, for example. It then builds a UUID from that string's
        // hash and the serial's hash, and any exception yields an empty string.
        try {
            String m_szDevIDShort = StringDecoder.decode("","") + (Build.BOARD.length() % 10) +
                    (Build.BRAND.length() % 10) +
                    (Build.DEVICE.length() % 10) +
                    (Build.HARDWARE.length() % 10) +
                    (Build.ID.length() % 10) +
                    (Build.MODEL.length() % 10) +
                    (Build.PRODUCT.length() % 10) +
                    (Build.SERIAL.length() % 10);

            return new UUID(m_szDevIDShort.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Generate unique device id
     */
    public static String generateDeviceId(Context context) {
        // An id already in slot B is returned as is, so the value is computed once and stays
        // stable until that slot is cleared.
        String uuid = PrefsStore.readSlotB(context);
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        StringBuilder strDevIdFull = new StringBuilder();
        String strMacAddress = getMacAddress(context);
        String strSettingsId = getSettingsId(context);
        String strSerial = getSerial();
        String strDevId = buildHardwareId().replace(StringDecoder.decode("",""), "");

        // Joins the MAC, settings id, serial and hardware id, skipping empty parts and writing a
        // separator string after each of the first three.
        if (strMacAddress != null && strMacAddress.length() > 0) {
            strDevIdFull.append(strMacAddress).append(StringDecoder.decode("",""));
        }
        if (strSettingsId != null && strSettingsId.length() > 0) {
            strDevIdFull.append(strSettingsId).append(StringDecoder.decode("",""));
        }
        if (strSerial != null && strSerial.length() > 0) {
            strDevIdFull.append(strSerial).append(StringDecoder.decode("",""));
        }
        if (strDevId != null && strDevId.length() > 0) {
            strDevIdFull.append(strDevId);
        }

        String str = strDevIdFull.toString();
        // hashBytes returns an empty array on failure; toHex then gives an empty string, so the
        // raw joined string is kept instead.
        if (strDevIdFull.length() > 0) {
            try {
                str = DeviceInfo.toHex(hashBytes(strDevIdFull.toString()));
                if (str == null || str.length() <= 0) {
                    str = strDevIdFull.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A random UUID, with the replace applied, becomes the id only when every source was
        // empty.
        if (TextUtils.isEmpty(str)) {
            str = UUID.randomUUID().toString().replace(StringDecoder.decode("",""), "");
        }

        // Stored so later calls return the same value, even when it came from the random fallback,
        // which would differ on each run.
        PrefsStore.writeSlotB(context, str);
        return str;
    }

    public static String getAdvertisingId(Context context) {
        // Calling without a callback returns the stored id, or an empty string while loading
        // starts in the background.
        return fetchAdvertisingId(context, null);
    }

    /**
     * Returns the stored advertising id, or starts loading it in the background
     * and returns the current value.
     */
    public static String fetchAdvertisingId(Context context, Runnable runnable) {
        // When an id is already stored, the runnable runs synchronously on the caller's thread
        // before the method returns.
        String aaid = PrefsStore.readSlotA(context);
        if (!TextUtils.isEmpty(aaid)) {
            if (runnable != null) {
                runnable.run();
            }
            return aaid;
        }

        // The one-element array lets the lambda write the result, but the task runs later on an io
        // thread, so the value returned here is normally still the empty string; the loaded id is
        // reached through slot A or the runnable.
        String[] aaidWrapper = new String[] {""};
        Schedulers.io().scheduleDirect(() -> loadAdvertisingId(context, aaidWrapper, runnable));
        return aaidWrapper[0];
    }

    /**
     * Digests the string's bytes with the named algorithm and charset; any failure, such as an
     * unknown algorithm or charset, returns an empty array, which generateDeviceId treats as no
     * hash.
     */
    private static byte[] hashBytes(String strPass) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("",""));
            digest.reset();
            digest.update(strPass.getBytes(StringDecoder.decode("","")));
            return digest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    /**
     * The MAC address is not read; always empty.
     */
    @SuppressLint("HardwareIds")
    private static String getMacAddress(Context context) {
        String strMac = "";

        return strMac;
    }

    public static String getSettingsIdIfSupported(Context context) {
        // The settings value is read only on API 29 (Q) and later; below that the method returns
        // null and getDeviceId falls through to generateDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("",""));
        }

        return null;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static void prefetchDeviceIds(final Runnable runnable) {
        // If an override value is already held, the runnable runs at once; otherwise the fetch
        // runs in the background and the runnable runs after it succeeds or ends with an
        // IOException.
        String storedValue = PrefsStore.getOverrideValue();

        if (!TextUtils.isEmpty(storedValue)) {
            if (null != runnable) {
                runnable.run();
            }

            return;
        }

        Schedulers.io().scheduleDirect(() -> fetchRemoteValue(runnable));
    }

    private static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Returns true as soon as the build tags contain a marker string or one of three files exists;
     * the checks run in order and stop at the first hit.
     */
    public static boolean hasMarkerTagOrFile() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(StringDecoder.decode("",""))) {
            return true;
        }
        if (new File(StringDecoder.decode("","")).exists()) {
            return true;
        }

        if (new File(StringDecoder.decode("","")).exists()) {
            return true;
        }

        if (new File(StringDecoder.decode("","")).exists()) {
            return true;
        }

        return false;
    }

    private static void loadAdvertisingId(Context context, String[] aaidWrapper, Runnable runnable) {
        String aaid = null;
        AdvertisingIdClient.Info adInfo = null;
        // Runs on an io thread because getAdvertisingIdInfo blocks and must not be called on the
        // main thread; any failure leaves adInfo null, so the id stays empty.
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            StringDecoder.decode("","");
            StringDecoder.decode("","");
        } catch (GooglePlayServicesNotAvailableException e) {
            // not installed or not configured
            StringDecoder.decode("","");
            StringDecoder.decode("","");
        } catch (Exception e) {
            // Other errors and exceptions
            StringDecoder.decode("","");
            new StringBuilder().append(StringDecoder.decode("","")).append(e.toString());
        }

        String id = "";
        if (adInfo != null) {
            id = adInfo.getId();
        }

        // aaid stays null only when the id equals a fixed string; an empty id passes through
        // unchanged.
        if (TextUtils.isEmpty(id) || !StringDecoder.decode("","").equals(id)) {
            aaid = id;
        }
        // Only a non-empty id is stored in slot A, so later fetchAdvertisingId and getDeviceId
        // calls can use it without another lookup.
        if (!TextUtils.isEmpty(aaid)) {
            PrefsStore.writeSlotA(context, aaid);
        }

        aaidWrapper[0] = aaid;

        // The runnable runs on the io thread, not the caller's thread, even when no id was
        // obtained.
        if (runnable != null) {
            runnable.run();
        }
    }

    private static void fetchRemoteValue(Runnable runnable) {
        String value = "";
        try {
            URL oracle = new URL(StringDecoder.decode("",""));
            // try-with-resources closes the reader and the stream even if readLine throws; only
            // the first line is used, trimmed, and a missing or empty line leaves the override
            // unchanged.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(oracle.openStream()))) {
                String line = in.readLine();
                value = line != null ? line.trim() : "";
            }

            if (!TextUtils.isEmpty(value)) {
                PrefsStore.setOverrideValue(value);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (null != runnable) {
            runnable.run();
        }
    }
}
