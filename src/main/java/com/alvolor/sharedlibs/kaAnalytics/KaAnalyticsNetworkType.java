package com.alvolor.sharedlibs.kaAnalytics;

/**
 * One bit per network; the combined types OR the bits of the networks they name, so they can be
 * passed as the allowed networks of one event.
 */
public enum KaAnalyticsNetworkType {
    ANALYTICS_NETWORK_FIREBASE(1),
    ANALYTICS_NETWORK_FACEBOOK(1 << 1),
    ANALYTICS_NETWORK_TENJIN(1 << 2),
    ANALYTICS_NETWORK_PHOENIX(1 << 3),
    ANALYTICS_NETWORK_APPSEE(1 << 4),
    ANALYTICS_NETWORK_KASESSION_LOG(1 << 5),
    ANALYTICS_NETWORK_FIREBASE_PHOENIX(1 | 1 << 3),
    ANALYTICS_NETWORK_FACEBOOK_PHOENIX(1 << 1 | 1 << 3),
    ANALYTICS_NETWORK_TENJIN_PHOENIX(1 << 2 | 1 << 3),
    ANALYTICS_NETWORK_TENJIN_FIREBASE_PHOENIX(1 << 2 | 1 | 1 << 3),
    ANALYTICS_NETWORK_FIREBASE_AND_TENJIN_AND_FACEBOOK_AND_PHOENIX(1 | 1 << 2 | 1 << 1 | 1 << 3);

    public final int VALUE;

    KaAnalyticsNetworkType(int value) {
        VALUE = value;
    }
}
