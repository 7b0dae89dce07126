// Stand-in for the Amazon APS SDK (not served by any registry): registration has no effect, as on an offline device.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    public static void getInstance(String appKey, Context context) {
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }
}
