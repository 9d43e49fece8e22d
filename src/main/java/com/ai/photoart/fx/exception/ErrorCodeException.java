package com.ai.photoart.fx.exception;

import com.ai.photoart.fx.beans.ErrorCode;

/**
 * A failed request turned into the app's {@link ErrorCode}; {@code retryable} tells whether the
 * request may be sent once more (e.g. after the user info was refreshed).
 */
public class ErrorCodeException extends Exception {

    private final ErrorCode errorCode;

    private final boolean retryable;

    public ErrorCodeException(ErrorCode errorCode, boolean retryable) {
        super(errorCode == null ? null : errorCode.name());
        this.errorCode = errorCode == null ? ErrorCode.UNKNOWN : errorCode;
        this.retryable = retryable;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public boolean isRetryable() {
        return retryable;
    }
}
