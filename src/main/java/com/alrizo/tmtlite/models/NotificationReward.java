/*
 * Carries the fields of a reward notification, parsed from a string map, and writes them back out
 * as a map or as Intent extras. The keys in the constructor match those in getHashmapValue, so a
 * reward survives a round trip through a map.
 */
package com.alrizo.tmtlite.models;

import android.content.Intent;
import android.os.Bundle;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.helper.JSONHelper;

import java.util.HashMap;

public class NotificationReward {
    public int freeCurrency;
    public String localAction;
    public String localyticsData;
    public String origin;
    public boolean opened;
    public String launchSection;

    public NotificationReward(HashMap<String, String> values) {
        // Parse receiving values
        try {
            // A missing or non-numeric value makes parseInt throw, which leaves the amount at 0.
            freeCurrency = Integer.parseInt(values.get("freeCurrency"));
        } catch (Exception e) {
            freeCurrency = 0;
        }

        localAction = values.get("localNotifAction");
        localyticsData = values.get("ll");
        origin = values.get("origin");
        launchSection = values.get("launchSection");
        // Only the exact string "1" marks the reward as opened; a missing key keeps the default
        // false.
        if(values.get("isOpened") != null){
            opened = values.get("isOpened").equals("1");
        }

    }

    public int getFreeCurrency() {
        int freeCurrencyAmount;

        // For the "freeCurrency" action the amount comes from the game config key
        // localNotificationFreeCurrency, with 15 as the fallback, and the stored value is ignored.
        if (localAction != null && localAction.equals("freeCurrency")) {
            freeCurrencyAmount = JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHandler.getInstance().getConfig().gameConfig, "localNotificationFreeCurrency", 15);
        } else {
            freeCurrencyAmount = freeCurrency;
        }

        return freeCurrencyAmount;
    }

    public HashMap<String, String> getHashmapValue() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("freeCurrency", freeCurrency + "");
        hashmap.put("localNotifAction", localAction);
        hashmap.put("ll", localyticsData);
        hashmap.put("origin", origin);
        hashmap.put("isOpened", opened ? "1" : "0");
        hashmap.put("launchSection", launchSection);

        return hashmap;
    }

    public Intent getIntent() {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        // Unlike getHashmapValue, the intent carries freeCurrency as an int and leaves out the
        // opened flag.
        extras.putInt("freeCurrency", freeCurrency);
        extras.putString("localNotifAction", localAction);
        extras.putString("ll", localyticsData);
        extras.putString("origin", origin);
        extras.putString("launchSection", launchSection);
        intent.putExtras(extras);

        return intent;
    }

    public int getLaunchSectionID(){
        // Returns -1 when the section is missing or is not an integer, such as "abc".
        if(launchSection == null){
            return -1;
        }

        try{
            return Integer.parseInt(launchSection);
        }catch (Exception e){}

        return -1;
    }

    public String getLocalAction() {
        return localAction;
    }

    public String getLocalyticsData() {
        return localyticsData;
    }

    public String getOrigin() {
        return origin;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openReward() {
        opened = true;
    }
}
