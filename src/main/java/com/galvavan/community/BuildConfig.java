package com.galvavan.community;

public final class BuildConfig {
    public static final String OBJECT_STORAGE_BASE_URL = "https://cn-nb1.rains3.com/test-123";
    public static final String PRESIGN_BASE_URL = "https://presign.example";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String BUILD_TYPE = "debug";
    public static final String APPLICATION_ID = "com.galvavan.community";
    public static final String VERSION_NAME = "1.1.0";
    public static final int VERSION_CODE = 110;
}
