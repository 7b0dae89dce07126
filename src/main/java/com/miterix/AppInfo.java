package com.miterix;

/**
 * The app id given at initialization, used when the instance has no id of its own.
 */
public class AppInfo {
    public static String appId = "";

    public static void setAppID(String id) {
        appId = id != null ? id : "";
    }

    public static String getAppId() {
        return appId;
    }
}
