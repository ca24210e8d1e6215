package com.android.elab.or;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.android.elab.or";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "exin";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BaseUrl = "http://server.example:10000";
  public static final Boolean enableGuide = false;
}
