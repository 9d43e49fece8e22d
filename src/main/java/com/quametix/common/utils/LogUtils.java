/*
 * A logging facade with no output: every method has an empty body, so calls do nothing. Arguments
 * are still evaluated at each call site, for example string concatenation.
 */
package com.quametix.common.utils;

import com.ai.photoart.fx.StringDecoder;

/**
 * 日志输出已关闭，所有方法均为空实现
 */
public class LogUtils {
    /**
     * TAG is initialised when the class loads, but no method reads it.
     */
    private static final String TAG = StringDecoder.decode("", "");

    private LogUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    public static void logMessage(String msg) {

    }

    public static void logTaggedMessage(String tag, String msg) {

    }

    public static void logError(String msg) {

    }

    public static void logTaggedError(String tag, String msg) {

    }

    public static void logDebug(String msg) {

    }

    public static void logTaggedDebug(String tag, String msg) {

    }

    public static void logInfo(String msg) {

    }

    public static void logTaggedInfo(String tag, String msg) {

    }

    public static void logWarning(String msg) {

    }

    public static void logTaggedWarning(String tag, String msg) {

    }
}
