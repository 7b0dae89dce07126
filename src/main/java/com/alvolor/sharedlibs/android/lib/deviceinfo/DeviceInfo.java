/*
 * Static helpers expose the OS release, the device model and the display density, which
 * getDeviceDpi sorts into the five DeviceInfoDpi buckets by comparing the scale factor against
 * fixed thresholds.
 */
package com.alvolor.sharedlibs.android.lib.deviceinfo;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {
    public enum DeviceInfoDpi {
        LDPI, MDPI, HDPI, XHDPI, XXDPI;
        /**
         * Builds a fresh array on each call, ordered from lowest to highest density.
         */
        public static DeviceInfoDpi[] getAll() {
            return new DeviceInfoDpi[]
            {LDPI, MDPI,HDPI,XHDPI,XXDPI};
        }
    }
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
    public static DeviceInfoDpi getDeviceDpi(Context context) {
        float density = context.getResources().getDisplayMetrics().density;

        // Each density maps to the smallest bucket at or above it. Any density above 3.0, such
        // as 4.0, maps to XXDPI.
        if(density <= 0.75F) return DeviceInfoDpi.LDPI;
        if(density <= 1.0F) return DeviceInfoDpi.MDPI;
        if(density <= 1.5F) return DeviceInfoDpi.HDPI;
        if(density <= 2.0F) return DeviceInfoDpi.XHDPI;
        // For example, a density of 2.625 fails the 2.0 test, passes this one and returns XXDPI.
        if(density <= 3.0F) return DeviceInfoDpi.XXDPI;

        return DeviceInfoDpi.XXDPI;
    }
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
