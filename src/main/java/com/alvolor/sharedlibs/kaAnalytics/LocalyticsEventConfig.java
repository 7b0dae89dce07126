/*
 * Parses one per-day logging rule for an event, matched by name, attribute and value, with an
 * enabled flag and a daily limit.
 */
package com.alvolor.sharedlibs.kaAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalyticsEventConfig {
    public String eventName = "";
    public String eventAttribute;
    public String attributeValue;
    public boolean enabled;
    public int limitPerDay;

    public LocalyticsEventConfig(JSONObject rawDict) {
        // A JSONException stops parsing silently, so later fields keep their defaults; limitPerDay
        // then stays 0, which LocalyticsLoggingHelper counts as already at the limit.
        try {
            this.eventName = rawDict.getString("eventName");
            this.eventAttribute = rawDict.getString("eventAttribute");
            this.attributeValue = rawDict.getString("attributeValue");
            // Only 1 enables the rule.
            this.enabled = rawDict.getInt("enabled")==1;
            this.limitPerDay = rawDict.getInt("limitPerDay");
        }
        catch (JSONException ex) {
        }
    }

    public String getEventname() {
        return eventName;
    }

    public String getEventAttribute() {
        return eventAttribute;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLimitPerDay(){
        return limitPerDay;
    }

}
