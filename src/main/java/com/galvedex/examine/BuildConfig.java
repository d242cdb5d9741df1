package com.galvedex.examine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvedex.examine";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sign_product";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.4";
  public static final boolean isTest = false;
  public static final String BASE_URL = "http://api.example:8090/";
  public static final String BASE_HEAD_URL = "http://203.0.113.10:8080/guns/gunsApi/kaptcha/";
}
