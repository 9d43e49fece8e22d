package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringFogUtil;

/**
 * Tab类型
 */
public @interface HomeTabCategory {
    // 首页
    String HOME = StringFogUtil.decode("", "");
    // 创作页
    String CUSTOM = StringFogUtil.decode("", "");
    // Me页面
    String FACE_ME = StringFogUtil.decode("", "");
    // AI Video
    String AI_VIDEO = StringFogUtil.decode("", "");
    // 默认未知
    String DEFAULT = StringFogUtil.decode("", "");
}
