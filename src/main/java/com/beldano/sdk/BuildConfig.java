package com.beldano.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.beldano.sdk";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 312;
    public static final String VERSION_NAME = "3.1.2";
}
