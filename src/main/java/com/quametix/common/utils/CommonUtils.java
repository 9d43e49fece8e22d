package com.quametix.common.utils;

import config.AppConfig;

public class CommonUtils {

    // the id analytics events are tracked under: the device id
    public static String getTrackingId() {
        return DeviceUtils.getDeviceId(AppConfig.getContext());
    }
}
