package com.alrizo.tmtlite.helper;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.application.MoronTestApplication;
import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alvolor.sharedlibs.utils.KaLocationManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Decides per country whether features are enabled, using comma-separated country lists read from
 * the game config.
 */
public class LocalyticsHelper
{
    /**
     * Returns true if the given comma separated localyticsGEOs includes the current country.
     * Returns true if it is empty or "all" is specified.
     */
    public static boolean isCountryIncludedInKeyCountries(@NonNull final String localyticsGEOs)
    {
        // An empty list or "all" in any case matches every country, and no location lookup is
        // made.
        if (   localyticsGEOs.isEmpty() ||
               localyticsGEOs.equalsIgnoreCase("all") )
            return true;

        // Entries are not trimmed or case-normalised here, so "US, CA" yields " CA". String.split
        // drops trailing empty entries, so "US," yields only "US".
        final List<String> includedLocalyticsGEOs = Arrays.asList( localyticsGEOs.split(",") );

        return KaLocationManager.isCurrentCountryIncludedInList( includedLocalyticsGEOs );
    }

    /**
     * Does nothing.
     */
    public static void handleLocalyticsInitialization(final boolean shouldInitializeLocalytics, @NonNull final MoronTestApplication myApp)
    {
        // Both arguments are ignored.
        return;
    }

    /**
     * Does nothing.
     */
    public static void handleLocalyticsInitializationFromStaticFlag(    final boolean bAlreadyRunningInKeyCountry,
                                                                        final boolean shouldInitializeLocalytics,
                                                                        @NonNull final MoronTestApplication myApp )
    {
        return;
    }

    /**
     * Checks if Log Events are allowed in the current country
     */
    public static boolean isLogEventsInAKeyCountry()
    {
        return isCountryIncludedInKeyCountries(localyticsLogEventsGEOs());
    }

    /**
     * Checks if push notifications are allowed in the current country
     */
    public static boolean isPushNotifInAKeyCountry()
    {
        return isCountryIncludedInKeyCountries(localyticsPushNotifGEOs());
    }

    /**
     * Checks if either push notifications OR log events are allowed in the current country
     */
    public static boolean isPushNotifOrLogEventsInKeyCountry()
    {
        // The log events list is checked first. The push list is consulted only if that check
        // fails.
        return isLogEventsInAKeyCountry() || isPushNotifInAKeyCountry();
    }

    /**
     * Gets the value of localyticsLogEventsGEOs from the config.
     * If the config or its game config is missing, returns "all".
     */
    public static @NonNull String localyticsLogEventsGEOs()
    {
        // A missing config gives "all", so every country counts as included until a config is
        // available.
        Config firstConfig = ConfigHandler.getInstance().getConfig();
        if ( firstConfig == null )
        {
            return "all";
        }

        JSONObject firstConfigJSON = firstConfig.gameConfig;
        if ( firstConfigJSON == null )
        {
            return "all";
        }

        // A missing key also gives "all", after a logged stack trace.
        String localyticsLogEventsGEOs = JSONHelper.getStringWithJsonObjectOrDefaultValue( firstConfigJSON, "localyticsLogEventsGEOs", "all");

        return localyticsLogEventsGEOs;
    }

    /**
     * Gets the value of localyticsPushNotifGEOs from the config.
     * If the config or its game config is missing, returns "all".
     */
    public static @NonNull String localyticsPushNotifGEOs()
    {
        // Same fallbacks as localyticsLogEventsGEOs.
        Config firstConfig = ConfigHandler.getInstance().getConfig();
        if ( firstConfig == null )
        {
            return "all";
        }

        JSONObject firstConfigJSON = firstConfig.gameConfig;
        if ( firstConfigJSON == null )
        {
            return "all";
        }

        String localyticsPushNotifGEOs = JSONHelper.getStringWithJsonObjectOrDefaultValue( firstConfigJSON, "localyticsPushNotifGEOs", "all");

        return localyticsPushNotifGEOs;
    }
}
