package com.alvolor.sharedlibs.kaAnalytics;

/**
 * Told by KaAnalytics of each network's log result.
 */
public interface KaAnalyticsDelegate {
    void analyticsLogDidSucceed(KaAnalyticsNetwork analyticsNetwork);

    void analyticsLogDidFail(KaAnalyticsNetwork analyticsNetwork);
}
