package com.jaltelin;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.jaltelin";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 254;

  public static final String VERSION_NAME = "0.0.254";

  public static final String MixPanelProjectToken = "YOUR_MIXPANEL_PROJECT_TOKEN";

  public static final String GeoApiKey = "YOUR_GEO_API_KEY";

  public static final String GeoIpUrl = "http://127.0.0.1:8089/";

  public static final String MAPS_API_KEY = "YOUR_MAPS_API_KEY";
}
