package com.solrotec.payproject;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.solrotec.payproject";
  @Deprecated
  public static final String APPLICATION_ID = "com.solrotec.payproject";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from default config.
  public static final String API_HOST = "http://203.0.113.10";
  public static final String API_PORT = "9085";
}
