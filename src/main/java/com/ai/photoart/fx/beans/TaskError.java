package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringFogUtil;

/**
 * Task error types.
 */
public @interface TaskError {
    String PROHIBITED_CONTENT = StringFogUtil.decode("", "");
    String NO_FACE = StringFogUtil.decode("", "");

    String LOCAL_TIMEOUT = StringFogUtil.decode("", "");
    String DOWNLOAD_FAILURE = StringFogUtil.decode("", "");

    @Deprecated
    String INVALID_RESULT = StringFogUtil.decode("", "");
}
