package com.ai.photoart.fx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ai.photoeditor.fx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 125;
  public static final String VERSION_NAME = "2.2.5";

  public static final boolean ENABLE_LOGGING = Boolean.parseBoolean("true");
  public static final boolean USE_TEST_SERVER = Boolean.parseBoolean("false");
  public static final String MARKET_PACKAGE = "com.xiaomi.mipicks";

}
