package com.garrorel.club.health;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.garrorel.club.health";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final int VERSION_CODE = 203;

  public static final String VERSION_NAME = "1.6";

  public static final String BASE_URL = "https://api.example";

  public static final String YANDEX_API_KEY = "YOUR_YANDEX_API_KEY";

  public static final String YANDEX_TEST_API_KEY = "YOUR_YANDEX_API_KEY";
}
