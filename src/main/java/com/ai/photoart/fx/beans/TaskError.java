/*
 * Holds the task error string constants. Each is computed once by StringDecoder.decode when the
 * interface is initialized, so none can be used as a switch case label.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

/**
 * Task error types.
 */
public @interface TaskError {
    String PROHIBITED_CONTENT = StringDecoder.decode("", "");
    String NO_FACE = StringDecoder.decode("", "");

    String LOCAL_TIMEOUT = StringDecoder.decode("", "");
    String DOWNLOAD_FAILURE = StringDecoder.decode("", "");

    /**
     * Marked deprecated, so the compiler warns at every use.
     */
    @Deprecated
    String INVALID_RESULT = StringDecoder.decode("", "");
}
