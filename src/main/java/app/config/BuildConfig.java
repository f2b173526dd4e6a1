package app.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vendor.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pub";
  public static final int VERSION_CODE = 2112143824;
  public static final String VERSION_NAME = "8.2.5";
  public static final String API_URL = "https://c.vendor.example";
  public static final String INTC_URL = "https://intc.vendor.example";
  public static final String TV_URL = "https://tv.vendor.example";
  public static final int BUILD_NUMBER = 2112143824;
  public static final boolean TEST_MODE = true;
  public static final String TEST_API_URL = "https://xtest.vendor.example";
}
