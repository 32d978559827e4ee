package cn.rallador.app.c;

/**
 * Build constants of the app (what the Android build would generate).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "cn.rallador.app.c";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 10122;
    public static final String VERSION_NAME = "1.1.22";
}
