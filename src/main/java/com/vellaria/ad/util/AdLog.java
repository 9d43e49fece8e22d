/*
 * Static debug, info and error entry points, each with and without a tag, whose bodies are empty,
 * so callers pay only for building the message string.
 */
package com.vellaria.ad.util;

import com.ai.photoart.fx.StringDecoder;

/**
 * Logging is disabled; all methods do nothing.
 */
public class AdLog {

    private static final String LOG_TAG = StringDecoder.decode("","");

    public static void logDebug(String msg) {
    }

    public static void logDebugWithTag(String tag, String msg) {
    }

    public static void logInfo(String msg) {
    }

    public static void logInfoWithTag(String tag, String msg) {
    }

    public static void logError(String msg) {
    }

    public static void logErrorWithTag(String tag, String msg) {
    }

}
