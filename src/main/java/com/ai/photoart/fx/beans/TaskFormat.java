package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringFogUtil;

/**
 * Task result formats.
 */
public @interface TaskFormat {
    String URL = StringFogUtil.decode("", "");
    String BASE64 = StringFogUtil.decode("", "");
}
