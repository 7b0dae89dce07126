/*
 * Enforces per-day limits on how often configured Localytics events are logged and stores the
 * counts. setConfig loads the rules as LocalyticsEventConfig objects and getEventConfigsFor picks
 * those for one event name. hasReachedLogLimitForToday compares a rule's stored count with its
 * limit and incrementLogForToday raises it. Counts live in logLimits, keyed by name, attribute and
 * value joined together, and each check, increment or reset saves them through saveLoadManager,
 * for which this class supplies update and getJSON. setContext must run before checks and
 * increments, because those call saveLoadManager without a null test.
 */
package com.alvolor.sharedlibs.kaAnalytics;

import android.content.Context;

import com.alvolor.sharedlibs.saveload.JsonIO;
import com.alvolor.sharedlibs.saveload.SaveLoadManager;
import com.alvolor.sharedlibs.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalyticsLoggingHelper implements JsonIO {
    public ArrayList<LocalyticsEventConfig> eventConfigs;
    /**
     * Replaced as a whole by update; getJSON serializes a copy of it.
     */
    public ConcurrentHashMap<String,LocalyticsLogLimitData> logLimits;
    public SaveLoadManager<LocalyticsLoggingHelper> saveLoadManager;
    public static LocalyticsLoggingHelper sharedInstance = null;

    /**
     * Lazily created on first call; setContext still has to be called on the instance before
     * counting.
     */
    public static LocalyticsLoggingHelper getInstance() {
        if(sharedInstance == null) {
            sharedInstance = new LocalyticsLoggingHelper();
        }
        return sharedInstance;
    }

    public LocalyticsLoggingHelper(){
        eventConfigs = new ArrayList<LocalyticsEventConfig>();
        logLimits = new ConcurrentHashMap<String, LocalyticsLogLimitData>();
    }

    public void setContext(Context context){
        // Registers this object as the save file's JsonIO and then loads the file.
        saveLoadManager = new SaveLoadManager<LocalyticsLoggingHelper>(context,"localyticLoggingHelper.sav",null);
        saveLoadManager.setJsonIO(this);
        saveLoadManager.load();
    }

   @Override
    public void update(JSONObject jsonObject){
       // Null or empty JSON leaves the current counts untouched.
       if(jsonObject!=null && jsonObject.length()>0) {
           try {
               JSONObject logLimitsJson = jsonObject.getJSONObject("logLimits");
               ConcurrentHashMap<String,LocalyticsLogLimitData> newData = new ConcurrentHashMap<String, LocalyticsLogLimitData>();

               Iterator<String> iter = logLimitsJson.keys();
               while (iter.hasNext()) {
                   String key = iter.next();
                   JSONObject jsonValue = logLimitsJson.getJSONObject(key);

                   LocalyticsLogLimitData logLimitData = new LocalyticsLogLimitData(jsonValue);

                   newData.put(key, logLimitData);

               }
               // The new map is swapped in only after every entry parsed; a JSONException, for
               // example a missing logLimits object, keeps the old map.
               logLimits = newData;
           } catch (JSONException ex) {

           }
       }

    }

    @Override
    public JSONObject getJSON(){
        try {
            JSONObject dict = new JSONObject();
            JSONObject logLimitsJsonObject = new JSONObject();
            // Iterates over a copy of logLimits; the result nests each entry's JSON under its key
            // inside a logLimits object.
            ConcurrentHashMap<String, LocalyticsLogLimitData> tempLogLimits = new ConcurrentHashMap<String, LocalyticsLogLimitData>(logLimits);
            for (Map.Entry<String,LocalyticsLogLimitData> entry: tempLogLimits.entrySet()) {
                logLimitsJsonObject.put(entry.getKey(),entry.getValue().getJSON());
            }
            dict.put("logLimits",logLimitsJsonObject);
            return dict;
        } catch (JSONException ex) {

        }
        return null;
    }

    public void setConfig(JSONArray jsonArray){
        // A null or empty array keeps the previous rules.
        if(jsonArray!=null && jsonArray.length()>0){
            try {
                // The list is replaced before parsing, so a JSONException partway keeps only the
                // rules read up to there: with three elements and a failure at the second,
                // eventConfigs holds one rule.
                eventConfigs = new ArrayList<LocalyticsEventConfig>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    LocalyticsEventConfig eventConfig = new LocalyticsEventConfig(jsonObject);
                    eventConfigs.add(eventConfig);
                }
            }
            catch (JSONException ex){

            }
        }
    }

    /**
     * Exact, case-sensitive name match; returns a new list, empty when no rule matches.
     */
    public ArrayList<LocalyticsEventConfig> getEventConfigsFor(String eventName){
        ArrayList<LocalyticsEventConfig> eventConfigs = new ArrayList<LocalyticsEventConfig>();
        for (LocalyticsEventConfig eventConfig: this.eventConfigs) {
            if (eventConfig.getEventname().equals(eventName)) {
                eventConfigs.add(eventConfig);
            }
        }
        return eventConfigs;
    }

    public boolean hasReachedLogLimitForToday(LocalyticsEventConfig eventConfig){
        // Plain concatenation: name shop, attribute item and value sword give shopitemsword; a
        // null attribute or value adds the text null.
        String eventKey = eventConfig.getEventname() + eventConfig.getEventAttribute() + eventConfig.getAttributeValue();
        LocalyticsLogLimitData logLimitData = null;
        if(logLimits.containsKey(eventKey)){
            logLimitData = logLimits.get(eventKey);
        }

        // An unseen key gets a fresh entry with count 0 and timestamp 0, and a timestamp of 0
        // never counts as a due reset.
        if(logLimitData == null){
            logLimitData = new LocalyticsLogLimitData(eventKey);
            logLimits.put(eventKey, logLimitData);
        }

        // When a reset is due only the count is zeroed; the old timestamp stays until the next
        // increment, so later checks may zero an already-zero count again.
        if(isDaysPastReset(logLimitData.getLastLogLimitTimestamp())){
            logLimitData.setLogCountForToday(0); // setback log count for today to 0 as we reset for a new day.
            logLimits.put(eventKey, logLimitData);
        }

        // Saves on every check, even when nothing changed.
        saveLoadManager.saveState();
        // Limit 3 with count 3 returns true and with count 2 returns false; a limit of 0 always
        // returns true.
        return logLimitData.getLogCountForToday() >= eventConfig.getLimitPerDay();
    }

    public void incrementLogForToday(LocalyticsEventConfig eventConfig){
        String eventKey = eventConfig.getEventname() + eventConfig.getEventAttribute() + eventConfig.getAttributeValue();
        LocalyticsLogLimitData logLimitData = null;
        if(logLimits.containsKey(eventKey)){
            logLimitData = logLimits.get(eventKey);
        }

        if(logLimitData == null) {
            logLimitData = new LocalyticsLogLimitData(eventKey); //dont need to add to logLimits as it will be added later after setting lastLogLimitTimestamp
        }
        // A count left over from an earlier day is not zeroed here; only
        // hasReachedLogLimitForToday does that.
        logLimitData.incrementLogCount();

        // Integer division drops the fraction, so 5500 ms becomes 5 s.
        long lastDate = new Date().getTime();
        logLimitData.setLastLogLimitTimestamp(lastDate/1000); // we divide by 1000 to convert from ms to s. We use seconds as the time unit.
        logLimits.put(eventKey, logLimitData);

        saveLoadManager.saveState();
    }

    public final boolean isDaysPastReset(long lastDaySeconds){
        // 0 is the never-logged value, so a new entry is never reset.
        if(lastDaySeconds == 0){
            return false;
        }
        long currTimeS = new Date().getTime()/1000;
        // Passes both times in seconds with the constants 24 and 1 to TimeUtil and returns its
        // answer unchanged.
        boolean shouldReset = TimeUtil.isDaysPastWithResetHour(lastDaySeconds, currTimeS,24L,1);
        return shouldReset;
    }

    public void resetData(){
        // Before setContext there is no save file, so the counts are left as they are.
        if(saveLoadManager == null){
            return;
        }

        // Clears every count and timestamp, then saves the empty map; the rules in eventConfigs
        // stay.
        logLimits.clear();
        saveLoadManager.saveState();
    }
}
