/*
 * Gathers shared string literals such as map keys, log prefixes and suffixes, MIME types and error
 * texts into one singleton so that other code can read them by name. Each entry is a `@JvmField
 * var`, which Kotlin compiles to a static field that Java can read directly. Any caller can also
 * reassign it, and every later read anywhere sees the new text.
 */
package com.mbridge.msdk.playercommon.exoplayer2.text.cea.constants

object StringConstants {
    @JvmField var AVG_RUN_TIME_KEY = "avgRunTime"
    /**
     * Matches the wording of Kotlin's standard error for a failed cast of null to a non-null type,
     * so messages built from it read like the runtime's own.
     */
    @JvmField var BOOLEAN_CAST_ERROR_MESSAGE = "null cannot be cast to non-null type kotlin.Boolean"
    @JvmField var CHANNEL_SEPARATOR = ", channel:"
    @JvmField var CLOSE_PAREN = ")"
    @JvmField var COLON = ":"
    @JvmField var CURSOR_VALUE_KEY = "cursor_value"
    @JvmField var ARRAY_TYPE_NAME = "ARRAY"
    @JvmField var DELETE_TEMP_LABELS_ERROR = "Failed to delete the temp labels file directory: "
    @JvmField var ELIMINATE_VIRUS_MESSAGE = "Eliminate the virus"
    @JvmField var EMPTY_STRING = ""
    @JvmField var EXT_VALUE_KEY = "extValue"
    @JvmField var EXTRA_MIME_TYPES = "android.intent.extra.MIME_TYPES"
    @JvmField var FLOAT_TEMPLATE_VIEW_NAME = "FloatTemplateView"
    @JvmField var FORMAT_KEY = "format"
    /**
     * Ends in ": " so that a value can be appended directly after it in a log line.
     */
    @JvmField var GET_PARENT_TPL_IDS_PREFIX = "getParentTplIds: "
    @JvmField var HECTO_PREFIX = "hecto"
    @JvmField var HIDE_PREFIX = "hide: "
    @JvmField var IMAGE_KEY = "image"
    @JvmField var MEDIATED_AD_DISPLAYED_KEY = "mediated_ad_displayed"
    @JvmField var MESSAGES_KEY = "messages"
    @JvmField var MIN_ADAPTER_VERSION_KEY = "min_adapter_version"
    @JvmField var LTAFEMTY = "ltafemty"
    @JvmField var NONE_LABEL = "None"
    /**
     * Begins with a space so it can be appended directly after a name.
     */
    @JvmField var NOT_FOUND_SUFFIX = " not found"
    @JvmField var PAYLOAD_COMPRESS_ERROR_MESSAGE = "Unable to compress payload."
    @JvmField var PLAY_COUNTDOWN_KEY = "play_ctdown"
    @JvmField var QUICKTIME_TX3G_MIME_TYPE = "application/x-quicktime-tx3g"
    @JvmField var SERIALIZER_CAST_ERROR_MESSAGE = "null cannot be cast to non-null type kotlinx.serialization.KSerializer<T of kotlinx.serialization.internal.Platform_commonKt.cast>"
    @JvmField var SERIALIZER_SUFFIX = "eSerializer"
    @JvmField var SEED_SUPPLIER_NULL_MESSAGE = "seedSupplier is null"
    @JvmField var SIMPLE_CACHE_NAME = "SimpleCache"
    @JvmField var SOURCE2_NULL_MESSAGE = "source2 is null"
    @JvmField var SPANS_ID_KEY = "androidx.view.accessibility.AccessibilityNodeInfoCompat.SPANS_ID_KEY"
    @JvmField var START_X_KEY = "start_x"
    @JvmField var TAB_CHAR = "\t"
    /**
     * These three fields hold identical text but are separate vars, so reassigning one leaves the
     * other two unchanged.
     */
    @JvmField var THIS_PARAM_NAME = "<this>"
    @JvmField var THIS_PARAM_NAME_ALT = "<this>"
    @JvmField var THIS_PARAM_NAME_B = "<this>"
    @JvmField var TYPE_KEY = "type"
    @JvmField var URL_AUTHORITY_CONFIG_KEY = "measurement.config.url_authority"
    @JvmField var YCBCR_SUBSAMPLING_KEY = "YCbCrSubSampling"
    @JvmField var BYTES_GOT_SUFFIX = " bytes, got "

    /**
     * Stored exactly as written, each ending in a newline; nothing in this object reads, checks or
     * transforms these five values.
     */
    @JvmField var ENCODED_KEY_A = "QENtFLx1MX0LFQUaBgMc\n"
    @JvmField var ENCODED_KEY_B = "+RwOjy9nM7U=\n"
    @JvmField var ENCODED_KEY_C = "aqQdv8xilrpHBQkYDh4JFjisC+nKecG7CQhCHAcYEQpioQagxmSC8xA=\n"
    @JvmField var ENCODED_KEY_D = "I0sBRbNfxCo=\n"
    @JvmField var ENCODED_KEY_E = "xvq80znoXi8MBUwkJ00ICIXwtg==\n"
}
