/*
 * Holds the log count and last-log time for one event key and converts them to and from a JSON
 * object with the keys keyEventName, keyLogCount and keyLastTimestamp.
 */
package com.alvolor.sharedlibs.kaAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalyticsLogLimitData {

    public String eventName;
    public int logCountForToday;
    /**
     * Seconds, as written by LocalyticsLoggingHelper; 0 means never logged, which isDaysPastReset
     * treats as no reset due.
     */
    public long lastLogLimitTimestamp;

    public LocalyticsLogLimitData(String eventName){
        this.eventName = eventName;
        this.logCountForToday = 0;
        this.lastLogLimitTimestamp = 0;
    }

    /**
     * On a JSONException the remaining fields keep Java defaults, so a missing keyLogCount leaves
     * both the count and the timestamp at 0.
     */
    public LocalyticsLogLimitData(JSONObject rawDict){
        try {
            this.eventName = rawDict.getString("keyEventName");
            this.logCountForToday = rawDict.getInt("keyLogCount");
            this.lastLogLimitTimestamp = rawDict.getLong("keyLastTimestamp");
        } catch (JSONException ex) {
        }
    }

    /**
     * Returns null if building the object throws a JSONException.
     */
    public JSONObject getJSON(){
        try {
            JSONObject rawDict = new JSONObject();
            rawDict.put("keyEventName", this.eventName);
            rawDict.put("keyLogCount", this.logCountForToday);
            rawDict.put("keyLastTimestamp", this.lastLogLimitTimestamp);
            return rawDict;
        }
        catch (JSONException ex) {

        }
        return null;
    }

    public long getLastLogLimitTimestamp() {
        return lastLogLimitTimestamp;
    }

    public void setLastLogLimitTimestamp(long lastLogLimitTimestamp) {
        this.lastLogLimitTimestamp = lastLogLimitTimestamp;
    }

    public int getLogCountForToday(){
        return this.logCountForToday;
    }

    public void setLogCountForToday(int count){
        this.logCountForToday = count;
    }


    /**
     * Adds one with no upper bound and no date check; the daily reset happens in
     * LocalyticsLoggingHelper before the count is compared.
     */
    public void incrementLogCount(){
        this.logCountForToday = this.logCountForToday + 1;
    }
}
