package com.garteno.drivermanager;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.garteno.drivermanager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jbyw_release";
  public static final int VERSION_CODE = 242;
  public static final String VERSION_NAME = "2.4.2";
  public static final boolean LOG_DEBUG = false;
  public static final int ENV_TYPE = 1;
}
