package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringFogUtil;

/**
 * User status.
 */
public @interface UserStatus {
    String FREE = StringFogUtil.decode("", "");
    String PREMIUM = StringFogUtil.decode("", "");
    String EXPIRED = StringFogUtil.decode("", "");
}
