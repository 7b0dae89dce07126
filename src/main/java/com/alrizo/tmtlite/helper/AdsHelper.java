/*
 * Reports whether ads are enabled on this device; the answer is always true.
 */
package com.alrizo.tmtlite.helper;

public class AdsHelper {
    public static boolean isAdsEnabledForDevice() {
        return true;
    }
}
