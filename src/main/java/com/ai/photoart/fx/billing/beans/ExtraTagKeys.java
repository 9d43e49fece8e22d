package com.ai.photoart.fx.billing.beans;

import com.ai.photoart.fx.StringFogUtil;

public @interface ExtraTagKeys {
    String TAG_EXTRA_FIRST = StringFogUtil.decode("", "");
    String TAG_EXTRA_SECOND = StringFogUtil.decode("", "");
}
