package com.ai.photoart.fx.beans;

/**
 * The errors the app tells apart. Each carries the code the backend uses for it: HTTP status codes
 * for the account errors ({@link #http(int)}), the envelope's {@code code} for the photo errors
 * ({@link #wrap(int)}). Codes the app does not know come out as {@link #UNKNOWN}.
 */
public enum ErrorCode {
    UNKNOWN(-1),

    /* account / purchase, sent as HTTP status */
    UNAUTHORIZED(401),
    INSUFFICIENT_CREDIT(402),
    FORBIDDEN(403),
    ILLEGAL_ACCESS(405),
    ILLEGAL_PURCHASE(406),

    /* photo checks, sent as the envelope's code */
    NO_FACE(1001),
    MANY_FACE(1002),
    CARTOON_FACE(1003),
    UNCLEAR_FACE(1004),
    POOR_RESOLUTION(1005),
    POOR_FILE_SIZE(1006),
    TARGET_NO_FACE(1007);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The error for a code from the server (or one taken back from {@link #getCode()}).
     */
    public static ErrorCode wrap(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return UNKNOWN;
    }

    /**
     * The error for an HTTP status code; statuses that are not account errors give {@link #UNKNOWN}.
     */
    public static ErrorCode http(int httpCode) {
        if (httpCode < 400 || httpCode >= 600) {
            return UNKNOWN;
        }
        return wrap(httpCode);
    }
}
