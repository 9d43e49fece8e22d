package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringFogUtil;

/**
 * Task status.
 */
public @interface TaskStatus {
    String PROCESSING = StringFogUtil.decode("", "");
    String SUCCESS = StringFogUtil.decode("", "");
    String ERROR = StringFogUtil.decode("", "");
}
