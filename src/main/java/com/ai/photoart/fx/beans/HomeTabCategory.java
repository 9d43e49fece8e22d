package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

/**
 * Tab类型
 */
public @interface HomeTabCategory {
    // 首页
    String HOME = StringDecoder.decode("", "");
    // 创作页
    String CUSTOM = StringDecoder.decode("", "");
    // Me页面
    String FACE_ME = StringDecoder.decode("", "");
    // AI Video
    String AI_VIDEO = StringDecoder.decode("", "");
    // 默认未知
    String DEFAULT = StringDecoder.decode("", "");
}
