/*
 * Decides whether an analytics event may still be logged under the logging sunset. When the
 * "loggingSunsetEnabled" feature is off, every event logs. Otherwise the "loggingSunsetTierNumber"
 * config value picks the rule: tier "1" logs everything, tier "2" logs only the fixed list, and
 * tier "3" or any other value logs nothing.
 */
package com.alrizo.tmtlite.helper.sunsetHelper;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.managers.FeatureManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class LoggingSunsetHelper {

    //events that tier 2 still logs
    public static List<String> getLoggingEventNames() {
        // A new list is built on each call, so a caller may change the result without affecting
        // later calls; the tier 2 check is a linear scan of it.
        return new ArrayList<>(Arrays.asList(
                "FirstLaunchGame",
                "First_Launch",
                "App_Launch",
                "App_Exit",
                "App_Finish_Loading",
                "IAP_Success",
                "IAP_Attempt",
                "IAP_Failed",
                "Ad_Video_Attempt",
                "Ad_Video_Success",
                "Ad_Video_Failed",
                "Ad_Interstitial_Attempt",
                "Ad_Interstitial_Success",
                "Ad_Interstitial_Failed",
                "Ad_Banner_Success",
                "Ad_Banner_Failed",
                "Puzzle_Start",
                "Puzzle_Complete",
                "Puzzle_Quest_Complete",
                "No_More_Puzzles",
                "Daily_Puzzle_Launch",
                "Beach_Select_Button_Tapped",
                "Game_Complete",
                "Game_Start"
        ));
    }

    public static boolean eventNameInTierNumberLogging(String eventName){
        // With the sunset feature off, the tier is never read.
        if (!FeatureManager.isFeatureEnabled("loggingSunsetEnabled")){
            return true;
        } else {
            try {
                boolean valid = false;
                // A missing key throws a JSONException, which is rethrown unchecked below.
                String tierNumber = ConfigHandler.getInstance().getConfig().gameConfig.getString("loggingSunsetTierNumber");
                // Matching is exact and case-sensitive. With tier "2", "App_Launch" gives true and
                // "Level_Up" gives false. An unknown tier such as "4" takes the default branch and
                // gives false.
                switch (tierNumber) {
                    case "1":
                        valid = true;
                        break;
                    case "2":
                        List<String> eventNames = getLoggingEventNames();
                        valid = eventNames.contains(eventName);
                        break;
                    default:
                    case "3":
                        valid = false;
                        break;
                }
                return valid;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
