package com.evberio.fitsw;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evberio.fitsw.mypersonaltrainer";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mypersonaltrainer";
    public static final int VERSION_CODE = 213;
    public static final String VERSION_NAME = "1.77.13-mypersonaltrainer";
}
