package com.eltarix.eltarix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eltarix.eltarix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivo";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "3.0.3";
  public static final boolean APP_DEV = false;
}
