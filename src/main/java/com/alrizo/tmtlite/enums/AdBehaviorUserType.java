package com.alrizo.tmtlite.enums;

/**
 * Will determine what kind of user gets what behavior
 */
public enum AdBehaviorUserType {
    FREE_USERS,             // all players that doesn't have no ads
    NO_ADS_DEDICATED,
    SPENDERS,               // no ads and subs
    SUBSCRIBERS;            // only subscribers

    /**
     * Returns a new array in declaration order each call.
     */
    public static AdBehaviorUserType[] getAllUserTypes() {
        return new AdBehaviorUserType[] {FREE_USERS, NO_ADS_DEDICATED, SPENDERS, SUBSCRIBERS};
    }
}
