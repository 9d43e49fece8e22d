package com.vellaria.ad.util;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.StringDecoder;
import com.vellaria.ad.manager.AdManager;
import com.vellaria.ad.manager.AdPreferences;
import com.vellaria.ad.model.PamUserGroupBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PamGroupHelper {

    private static final String unsetMarker = StringDecoder.decode("", "");

    private static boolean ready = false;
    private static boolean open = false;

    private static String countryCode;
    private static ArrayList<String> allowedCountries = null;

    private static Map<String, List<PamUserGroupBean>> groupsType0 = null;
    private static Map<String, List<PamUserGroupBean>> groupsType1 = null;
    private static Map<String, List<PamUserGroupBean>> groupsType2 = null;
    private static Map<String, List<PamUserGroupBean>> groupsType3 = null;

    public @interface MapType {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
    }

    public @interface ScopeValue {
        int VALUE_NONE = -1;
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
    }

    public static class BundleKeys {
        public static final String keyOne = StringDecoder.decode("", "");
        public static final String keyTwo = StringDecoder.decode("", "");
        public static final String keyThree = StringDecoder.decode("", "");
        public static final String keyFour = StringDecoder.decode("", "");
        public static final String keyFive = StringDecoder.decode("", "");
        public static final String keySix = StringDecoder.decode("", "");
        public static final String keySeven = StringDecoder.decode("", "");
        public static final String keyEight = StringDecoder.decode("", "");
    }

    /**
     * Resolves the country code for the current device context.
     * Uses the provided default if detection fails.
     */
    public static String resolveCountryCode(String defaultCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }
        countryCode = DeviceInfo.detectCountryCode(AdManager.appContext);
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = defaultCode;
        }
        countryCode = countryCode.toUpperCase();
        return countryCode;
    }

    /**
     * Returns the cached country code, resolving from device if not yet set.
     */
    public static String getCountryCode() {
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }
        countryCode = DeviceInfo.getRegionCode(AdManager.appContext);
        countryCode = countryCode.toUpperCase();
        return countryCode;
    }

    /**
     * Looks up the segmented group map for the given mapping type.
     */
    private static Map<String, List<PamUserGroupBean>> getGroupsByType(@MapType int mapType) {
        if (mapType == MapType.TYPE_ONE && groupsType1 != null) {
            return groupsType1;
        }
        if (mapType == MapType.TYPE_TWO && groupsType2 != null) {
            return groupsType2;
        }
        if (mapType == MapType.TYPE_THREE && groupsType3 != null) {
            return groupsType3;
        }
        if (mapType == MapType.TYPE_ZERO && groupsType0 != null) {
            return groupsType0;
        }
        return null;
    }

    /**
     * Finds the matching group name by checking if amount falls within the bucket range.
     */
    private static String findGroupName(List<PamUserGroupBean> bucketGroups, double amount) {
        for (int idx = 0; idx < bucketGroups.size(); idx++) {
            PamUserGroupBean bucket = bucketGroups.get(idx);
            float[] range = bucket.getRange();
            if (range.length > 1) {
                double min = range[0];
                double max = range[1];
                if (amount >= min && amount < max) {
                    return bucket.getGroupName();
                }
            }
        }
        return null;
    }

    /**
     * Resolves the user group name for the given value and mapping type.
     * Picks the first entry whose key matches or does not match a fixed code,
     * depending on whether the current country equals that code.
     */
    public static String resolveGroupName(double amount, @MapType int mapType) {
        Map<String, List<PamUserGroupBean>> groupMap = getGroupsByType(mapType);
        if (groupMap == null) {
            return null;
        }
        boolean countryMatches = ObjectsCompat.equals(getCountryCode(), StringDecoder.decode("", ""));
        for (Map.Entry<String, List<PamUserGroupBean>> entry : groupMap.entrySet()) {
            String region = entry.getKey();
            if (countryMatches) {
                if (ObjectsCompat.equals(region, StringDecoder.decode("", ""))) {
                    return findGroupName(entry.getValue(), amount);
                }
            } else {
                if (!ObjectsCompat.equals(region, StringDecoder.decode("", ""))) {
                    return findGroupName(entry.getValue(), amount);
                }
            }
        }
        return null;
    }

    /**
     * Builds a bundle holding the resolved group name in a nested bundle.
     * Returns null when disabled or when no group matches.
     *
     * @param amount   value looked up in the group ranges
     * @param mapType  mapping type for the group lookup
     */
    public static Bundle buildGroupBundle(double amount, @MapType int mapType) {
        if (!open) {
            return null;
        }
        try {
            String groupName = resolveGroupName(amount, mapType);
            Bundle result = null;
            if (!TextUtils.isEmpty(groupName)) {
                result = new Bundle();
                String categoryKey = StringDecoder.decode("", "");
                Bundle nestedValues = new Bundle();
                nestedValues.putString(categoryKey, groupName);
                String parentKey = StringDecoder.decode("", "");
                result.putBundle(parentKey, nestedValues);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a bundle holding the value for the given scope in a nested bundle.
     * Returns null when disabled or when the scope has no value.
     *
     * @param scope the scope value selecting the stored string
     */
    public static Bundle buildSourceBundle(@ScopeValue int scope) {
        if (!open) {
            return null;
        }
        try {
            String sourceKey = StringDecoder.decode("", "");
            String sourceValue = null;
            if (scope == ScopeValue.VALUE_ZERO) {
                sourceValue = StringDecoder.decode("", "");
            } else if (scope == ScopeValue.VALUE_ONE) {
                sourceValue = StringDecoder.decode("", "");
            }
            Bundle result = null;
            if (!TextUtils.isEmpty(sourceValue)) {
                result = new Bundle();
                String nestedKey = StringDecoder.decode("", "");
                Bundle nestedValues = new Bundle();
                nestedValues.putString(sourceKey, sourceValue);
                result.putBundle(nestedKey, nestedValues);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Checks whether the current country is within the allowed set.
     * Parses the code list while it has not been set yet.
     */
    public static boolean isCountryAllowed() {
        if (allowedCountries == null) {
            String raw = AdPreferences.getStoredValue();
            parseAllowedCountries(raw);
        }
        if (allowedCountries != null) {
            String currentCode = getCountryCode();
            boolean matched = false;
            for (int i = 0; i < allowedCountries.size(); i++) {
                if (ObjectsCompat.equals(currentCode, allowedCountries.get(i).toUpperCase())) {
                    matched = true;
                    break;
                }
            }
            return matched;
        }
        return true;
    }

    public static boolean isOpen() {
        return open;
    }

    /**
     * Sets the user group buckets used for mapping type zero.
     */
    public static void setDefaultGroups(Map<String, List<PamUserGroupBean>> groups) {
        groupsType0 = groups;
    }

    /**
     * Parses a serialized country code string into the allowed country list.
     */
    public static void parseAllowedCountries(String codeString) {
        try {
            if (!TextUtils.isEmpty(codeString)) {
                String delimiter = StringDecoder.decode("", "");
                String[] codes = codeString.split(delimiter);
                allowedCountries = new ArrayList<>(Arrays.asList(codes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOpen(boolean val) {
        open = val;
    }

    public static void setGroupsType1(Map<String, List<PamUserGroupBean>> groups) {
        groupsType1 = groups;
    }

    public static void setGroupsType3(Map<String, List<PamUserGroupBean>> groups) {
        groupsType3 = groups;
    }

    public static void setGroupsType2(Map<String, List<PamUserGroupBean>> groups) {
        groupsType2 = groups;
    }

    public static void setReady(boolean val) {
        ready = val;
    }
}
