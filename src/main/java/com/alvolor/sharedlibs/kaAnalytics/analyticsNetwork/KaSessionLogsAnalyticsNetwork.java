/*
 * Routes KaEvent objects into the shared KaSessionLogs instance. When a config update leaves the
 * network enabled, it starts a session there using the config's app name, unique ID, build version
 * and flight. Events are forwarded with their name, category and metrics whatever the enabled
 * state.
 */
package com.alvolor.sharedlibs.kaAnalytics.analyticsNetwork;

import android.app.Activity;
import android.app.Application;

import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetwork;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkConfigData;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkType;
import com.alvolor.sharedlibs.kaAnalytics.KaEvent;
import com.alvolor.sharedlibs.kaSesionLogs.KaSessionLogs;

public class KaSessionLogsAnalyticsNetwork extends KaAnalyticsNetwork {

    @Override
    public void initializeClass(Application context) {
        super.initializeClass(context);

        networkType = KaAnalyticsNetworkType.ANALYTICS_NETWORK_KASESSION_LOG;
    }

    @Override
    public void logEvent(KaEvent logEvent) {
        // Passes the event's category along with its name and metrics, with no isNetworkEnabled
        // check.
        KaSessionLogs.getSharedInstance(null).logEventAsync(logEvent.evntName, logEvent.category, logEvent.getMetricsData());
    }

    @Override
    public void doSomethingWithEvent(KaEvent logEvent) {

    }

    @Override
    public void logScreenDidAppear(String screenTitle) {

    }

    @Override
    public void onConfigUpdate(KaAnalyticsNetworkConfigData configData, Activity activity) {
        super.onConfigUpdate(configData, activity);

        if (isNetworkEnabled) {
            // startSession runs on each enabled config update, and the debug flag is copied from
            // the config right after it.
            KaSessionLogs.getSharedInstance(null).startSession(configData.appName, configData.uniqueID, configData.buildVersion, configData.flight);
            KaSessionLogs.getSharedInstance(null).debugLogEnabled = configData.isDebug;
        }
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }
}
