/*
 * Caches the device's advertising ID and its limit-ad-tracking flag in static fields.
 * setAdvertisingId fetches both on a new background thread and stores them through the two store
 * methods, which also return the value they set. Until that thread finishes, getAdvertisingId
 * returns null and isLimitAdTrackingEnabled returns false.
 */
package com.alrizo.tmtlite.helper;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.alvolor.sharedlibs.utils.Log;

import java.io.IOException;

public class AdvertisingIdHelper {
    public static String advertisingId;
    public static boolean limitAdTrackingEnabled = false;

    public static String storeAdvertisingId(String advertisingId) {
        return AdvertisingIdHelper.advertisingId = advertisingId;
    }

    public static boolean storeLimitAdTracking(boolean limitAdTrackingEnabled) {
        return AdvertisingIdHelper.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    @Nullable
    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static boolean isLimitAdTrackingEnabled() {
        return limitAdTrackingEnabled;
    }

    /*
    Fetches the advertising id info on a background thread and stores it.
    */
    public static void setAdvertisingId(final Context context) {
        // The fetch runs on a new thread because getAdvertisingIdInfo blocks and must not be
        // called on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info info = null;
                // Each failure here is only logged, which leaves info null.
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    Log.printStackTrace(e);
                } catch (GooglePlayServicesRepairableException e) {
                    Log.printStackTrace(e);
                } catch (IOException e) {
                    Log.printStackTrace(e);
                } catch (Exception e) {
                    Log.printStackTrace(e);
                }
                String id = null;
                boolean limitAdTracking = false;
                // With info null, getId throws a NullPointerException that is caught, so a failed
                // fetch stores a null ID and false.
                try {
                    id = info.getId();
                    limitAdTracking = info.isLimitAdTrackingEnabled();
                } catch (NullPointerException e) {
                    Log.printStackTrace(e);
                }

                storeAdvertisingId(id);
                storeLimitAdTracking(limitAdTracking);
            }
        }).start();
    }
}
