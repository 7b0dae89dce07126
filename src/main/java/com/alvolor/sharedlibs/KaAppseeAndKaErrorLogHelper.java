/*
 * Sends an error both to KaErrorLog and, as an analytics event with the same title, to the Appsee
 * network; logAppseeEvent can also be called on its own.
 */
package com.alvolor.sharedlibs;

import com.alvolor.sharedlibs.kaAnalytics.KaAnalytics;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkType;
import com.alvolor.sharedlibs.kaAnalytics.KaEvent;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;

import java.util.HashMap;

public class KaAppseeAndKaErrorLogHelper {

    public static void logAppseeEvent(String title, String message) {
        HashMap hashMap = new HashMap<>();
        // The message is sent as metrics data under the single key "info", and the title becomes
        // the event name.
        hashMap.put("info", message);
        KaEvent event = new KaEvent();
        event.evntName = title;
        event.setMetricsData(hashMap);
        // Passes only the Appsee network type as allowed for this event.
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(
                event,
                KaAnalyticsNetworkType.ANALYTICS_NETWORK_APPSEE
        );
    }

    public static void logError(String title, String message) {
        KaErrorLog.getSharedInstance().logError(title, message);
        logAppseeEvent(title, message);
    }

    public static void logExceptionStack(String title, String message, Exception e) {
        KaErrorLog.getSharedInstance().logExceptionStack(title, message, e);
        logAppseeEvent(title, message);
    }
}
