package com.app.retail360retailer;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.app.retail360retailer";
    public static final String BASE_API_URL_FLASK2 = "http://flask-b.example/flaskapp/";

    public static final String BASE_API_URL_FLASK1 = "http://flask-b.example/flaskapp/";
    public static final String BASE_API_URL ="http://api.example/";
    public static final String BASE_API_URL_CREAMSON = "http://web.example/";

    public static final String BASE_API_URL_FLASK = "http://flask-a.example/";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.4";
}
