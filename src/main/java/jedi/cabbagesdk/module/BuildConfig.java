package jedi.cabbagesdk.module;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cabbage.sdk.module.package";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "quick_sanyou";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean SWITCH_PAY = false;
}
