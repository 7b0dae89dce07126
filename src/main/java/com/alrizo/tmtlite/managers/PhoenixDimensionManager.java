/*
 * Sends two user values to PhoenixCloud as dimensions: whether ads are removed, as the string
 * "true" or "false", and the in-app purchase count. Nothing is sent until PhoenixCloud reports
 * that it is initialized.
 */
package com.alrizo.tmtlite.managers;

import android.content.Context;

import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.uservaluetracking.UserValueTracker;
import com.miterix.PhoenixCloud;

public class PhoenixDimensionManager {

    public static void updateDimension(Context context)
    {
        if(!PhoenixCloud.isInitialized()) {
           return;
        }

        //adjusting has_no_ads
        PhoenixCloud.setDimension("has_no_ads", UserManager.sharedInstance().hasNoAds() ? "true" : "false");

        //adjusting iap_count
        PhoenixCloud.setDimension("iap_count", UserValueTracker.sharedInstance().getInAppPurchaseCount());

    }
}
