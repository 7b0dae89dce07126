package com.cynovik.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Facts about the installed app and the device.
 */
public class SystemInfo {

    /**
     * Total device memory in megabytes (10^6 bytes), read once from /proc/meminfo; 0 when unknown.
     */
    public static int systemMemorySize = readSystemMemorySize();

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The manifest's versionName, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int readSystemMemorySize() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // First line: "MemTotal:  3809036 kB"
            String[] parts = reader.readLine().trim().split("\\s+");
            return (int) (Long.parseLong(parts[1]) * 1024L / 1000000L);
        } catch (Exception e) {
            return 0;
        }
    }
}
