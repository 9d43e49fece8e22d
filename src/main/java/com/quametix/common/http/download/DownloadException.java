package com.quametix.common.http.download;

/**
 * A download that failed: what failed (the request, the server's answer, or writing the file),
 * the HTTP code where the server answered (else -1), and the cause.
 */
public class DownloadException extends Exception {

    public static final String TYPE_NETWORK = "network";
    public static final String TYPE_HTTP = "http";
    public static final String TYPE_FILE = "file";

    private final String errorType;
    private final int errorCode;

    public DownloadException(String errorType, int errorCode, Throwable cause) {
        super(errorType + " " + errorCode, cause);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
