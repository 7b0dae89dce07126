package com.alvolor.sharedlibs;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.utils.KaLocationManager;

import java.util.Arrays;

@SuppressWarnings("JavaDoc")
public final class GeoLimitHelper {
    /**
     * A null, empty or "-" limit means no country limit, so the item is enabled everywhere; any
     * other value is checked against the current country.
     */
    public static boolean isEnabledInGeo(String geoLimit) {
        if (geoLimit == null) return true;//no country limit set for the item. Enable for all
        if (!geoLimit.isEmpty() && !geoLimit.equals("-"))
            return isCurrentCountryListed(geoLimit);
        else return true;
    }


    /**
     * @param geoLimit comma-separated country list, or "all"
     */

    public static boolean isCurrentCountryListed(@NonNull String geoLimit) {
        // Entries are split on commas and not trimmed, so "US, CA" yields " CA".
        if (geoLimit.isEmpty() || geoLimit.equalsIgnoreCase("all"))
            return true;
        return KaLocationManager.isCurrentCountryIncludedInList(Arrays.asList(geoLimit.split(",")));
    }
}
