/*
 * Static helpers report app facts: the test-only flag and the label are read from the Context's
 * ApplicationInfo, while the debug flag, version and package name are fixed constants.
 */
package com.alvolor.sharedlibs.android.lib.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppInfo {
    public static boolean isTestMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_TEST_ONLY) != 0;
    }
    public static boolean debuggable() {
        return false;
    }
    public static String getApplicationName(Context context) {
        int stringId = context.getApplicationInfo().labelRes;
        // Resolves the manifest label's string resource ID into localized text.
        return context.getString(stringId);
    }
    public static String getBuildVersion() {
        return "4.4.24";
    }
    public static int getVersionCode() {
        return 286;
    }
    public static String getPackageName() {
        return "com.example.tmtlite";
    }
}
