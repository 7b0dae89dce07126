package com.alvolor.sharedlibs.core;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Static facade for the player's app and device settings that server requests carry.
 * init() must run first, which the application does in onCreate.
 */
public final class EagerPlayerSettings {

    public static Context context;

    public static void init(Context context) {
        EagerPlayerSettings.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The application's package name.
     */
    public static String getAppName() {
        return context.getPackageName();
    }

    /**
     * The versionName of the installed package, or "" when the package manager has none.
     */
    public static String getVersionName() {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device id that Udid keeps.
     */
    public static String getUniqueDeviceIdentifier() {
        return Udid.getAndroidId();
    }
}
