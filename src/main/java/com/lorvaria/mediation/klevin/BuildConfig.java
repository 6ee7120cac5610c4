package com.lorvaria.mediation.klevin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LIBRARY_DEBUG = false;

  /**
 * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
 */
  @Deprecated
  public static final String APPLICATION_ID = "com.lorvaria.mediation.klevin";
  public static final String LIBRARY_PACKAGE_NAME = "com.lorvaria.mediation.klevin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "glide4x";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.0.1";
  public static final String VERSION_NAME_FULL = "2.0.1-glide4x-release";
  public static final boolean QA_BUILD = false;
}
