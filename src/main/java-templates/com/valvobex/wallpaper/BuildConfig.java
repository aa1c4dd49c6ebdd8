package com.valvobex.wallpaper;

/** What AGP would generate; filtered by templating-maven-plugin from the POM. */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "${app.package}";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "${project.version}";

    /** Base URL of the wallpaper server (Maven property server.url; the stub server in stubs/server by default). */
    public static final String SERVER_URL = "${server.url}";

    private BuildConfig() {
    }
}
