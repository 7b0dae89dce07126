package com.alvolor.sharedlibs.kaAnalytics;

/**
 * Told by a network whether it logged an event.
 */
public interface KaAnalyticsNetworkDelegate {
    void analyticsNetworkDidLog(KaAnalyticsNetwork analyticsNetwork);

    void analyticsNetworkDidFailToLog(KaAnalyticsNetwork analyticsNetwork);
}
