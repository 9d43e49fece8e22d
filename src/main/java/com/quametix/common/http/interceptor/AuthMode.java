package com.quametix.common.http.interceptor;

/**
 * How {@link SignInterceptor} signs its token: as an anonymous guest, or with this device's id.
 */
public enum AuthMode {
    GUEST,
    DEVICE
}
