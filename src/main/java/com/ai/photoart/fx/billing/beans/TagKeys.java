package com.ai.photoart.fx.billing.beans;

import com.ai.photoart.fx.StringFogUtil;

public @interface TagKeys {
    String TAG_FIRST = StringFogUtil.decode("", "");
    String TAG_SECOND = StringFogUtil.decode("", "");
    String TAG_THIRD = StringFogUtil.decode("", "");

}
