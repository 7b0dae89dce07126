/*
 * Tracks what a user has bought and watched. It keeps lifetime totals, per-day records keyed by
 * "y-M-d" strings, counters, banner session counts and a coin-spending flag. Every mutating method
 * saves through the SaveLoadManager straight away. getJSON and update define the stored format in
 * both directions. getSaveDataForCloud and loadDataFromCloud reuse that same format for cloud
 * save. Windowed sums and pruning measure the age of each day key with daysSince. The shared
 * DATE_FORMAT is always used under a lock on itself.
 */
package com.alrizo.tmtlite.uservaluetracking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.managers.remotedata.CloudSaveIO;
import com.alrizo.tmtlite.store.billing.Product;
import com.alvolor.sharedlibs.saveload.JsonIO;
import com.alvolor.sharedlibs.saveload.SaveLoadManager;
import com.alvolor.sharedlibs.utils.Log;
import com.alvolor.sharedlibs.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A singleton class that records the in-app purchases and ads (banner, interstitial, and rewarded) user made.
 * Also records the data for each day, i.e. adding in to date: amount pairs.
 */
public class UserValueTracker implements JsonIO, CloudSaveIO {
    
    private static final String TAG = "UserValueTracker";
    /**
     * Threshold for hasSpentEnoughCoins. For example, spending 150 coins and then 60 gives 210,
     * which reaches 200, so the check becomes true.
     */
    public static final int COINS_SPENT_AMOUNT_REQUIRED = 200;

    /**
     * SimpleDateFormat is not thread-safe, so formatDate and daysSince lock on it. The pattern
     * writes month and day without padding, for example day "5" rather than "05".
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("y-M-d");
    /**
     * Set by the constructor. sharedInstance returns null until an instance is constructed, and a
     * later construction replaces it.
     */
    public static UserValueTracker instance;
    public Context context;

    public SaveLoadManager saveLoadManager;

    // Inapp Purchase data
    public ConcurrentHashMap<String, Double> inAppPurchaseRecord;
    /**
     * Sums the product coin amounts from getCoins, not money.
     */
    public double lifetimeValueFromIAP;
    /**
     * Milliseconds since the epoch, or null when no purchase has been logged.
     */
    public Long lastInAppPurchaseDate;
    public double lastInAppPurchaseAmount;
    /**
     * Set of purchased product ids. Being a set, each id is held once.
     */
    public ConcurrentSkipListSet purchasedProducts;
    public int inAppPurchaseCounter;
    public int usedCoinAmount;
    public boolean loggedCoinSpentMilestone;

    // Interstitial and Rewarded Video data
    public ConcurrentHashMap<String, Double> watchedVideoAdRecord;
    public double lifetimeValueFromVideoAds;
    public Long lastWatchVideoAdDate;
    public int watchedVideoAdCounter;
    /**
     * Session banner counts are persisted and kept until hasLoggedBannerCount zeroes them.
     */
    public int bannerSuccessForSession;
    public int bannerLoadFailsForSession;
    public double lifetimeValueFromBannerAds;

    /**
     * Clears the purchase and video data, the coin count and the milestone flag. The banner
     * counters and the banner lifetime value are left untouched.
     */
    private void reset() {
        this.lifetimeValueFromIAP = 0;
        this.lifetimeValueFromVideoAds = 0;
        this.lastInAppPurchaseAmount = 0;
        this.lastInAppPurchaseDate = null;

        this.lastWatchVideoAdDate = null;
        this.inAppPurchaseRecord = new ConcurrentHashMap<>();
        this.watchedVideoAdRecord = new ConcurrentHashMap<>();
        this.purchasedProducts = new ConcurrentSkipListSet();

        this.inAppPurchaseCounter = 0;
        this.watchedVideoAdCounter = 0;
        this.usedCoinAmount = 0;
        this.loggedCoinSpentMilestone = false;
    }

    /**
     * The collections are created before load, so any field the saved data lacks still holds an
     * empty collection. setJsonIO registers this object with the manager before load runs.
     */
    public UserValueTracker(Context context) {
        instance = this;
        this.context = context;

        this.inAppPurchaseRecord = new ConcurrentHashMap<>();
        this.watchedVideoAdRecord = new ConcurrentHashMap<>();
        this.purchasedProducts = new ConcurrentSkipListSet();

        this.saveLoadManager = new SaveLoadManager(context, "uservaluetracker.sav", null);
        this.saveLoadManager.setJsonIO(this);
        this.saveLoadManager.load();

    }

    /**
     * Like the other mutators, it saves straight after the change.
     */
    public void addBannerLoadFailsForSession() {
        bannerLoadFailsForSession++;
        saveLoadManager.saveState();
    }

    public void addBannerSuccessForSession() {
        bannerSuccessForSession++;
        saveLoadManager.saveState();
    }

    public void addCoinSpentAmount(int coinAmount) {
        this.usedCoinAmount += coinAmount;
        saveLoadManager.saveState();
    }

    /**
     * Produces the day key used by both per-day records.
     */
    public final String formatDate(@NonNull Date date) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(date);
        }
    }

    /**
     * Copies each key and value into a JSON object. Callers pass a HashMap copy of the concurrent
     * map.
     */
    public final JSONObject toJsonObject(HashMap<String, Double> data) throws JSONException {
        JSONObject objectData = new JSONObject();

        Set<String> keys = data.keySet();
        for (String key : keys) {
            objectData.put(key, data.get(key));
        }

        return objectData;
    }

    public final JSONArray toJSONArray(ArrayList<String> arrayList) {
        return new JSONArray(arrayList);
    }

    /**
     * A single value that cannot be read as a double throws. The whole map is then discarded and
     * an empty map returned, so {"a":1,"b":"x"} loads as empty.
     */
    public final ConcurrentHashMap<String, Double> toConcurrentHashMap(JSONObject object) {
        ConcurrentHashMap<String, Double> map = new ConcurrentHashMap<String, Double>();
        Iterator<String> keys = object.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getDouble(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "loadData error", e);
            return new ConcurrentHashMap<>();
        }

        return map;

    }

    /**
     * A null array gives an empty set. Elements are added as-is, and duplicate values collapse
     * into one.
     */
    public final ConcurrentSkipListSet toConcurrentSkipListSet(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) return new ConcurrentSkipListSet<>();
        ConcurrentSkipListSet concurrentSkipListSet = new ConcurrentSkipListSet<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            concurrentSkipListSet.add(jsonArray.get(i));
        }

        return concurrentSkipListSet;
    }

    /**
     * Clear data that are older than (NOT including) daysAgo
     * @param daysAgo number of days to keep
     */
    public void clearValues(int daysAgo) {
        // Iterates over a copy of the keys, so removing from the live map does not disturb the
        // loop. The test is strictly greater: with daysAgo 7, an 8-day-old key is removed and a
        // 7-day-old key is kept. Unparseable keys count as 0 days and are kept.
        HashMap<String, Double> tempData = new HashMap<>(this.inAppPurchaseRecord);
        Set<String> keys = tempData.keySet();
        boolean removed = false;
        for (String dateString : keys) {
            if (daysSince(dateString) > daysAgo) {
                this.inAppPurchaseRecord.remove(dateString);
                removed = true;
            }
        }

        tempData = new HashMap<>(this.watchedVideoAdRecord);
        Set<String> adKeys = tempData.keySet();
        for (String dateString : adKeys) {
            if (daysSince(dateString) > daysAgo) {
                this.watchedVideoAdRecord.remove(dateString);
                removed = true;
            }
        }

        // Saves only when at least one key was removed.
        if (removed) {
            this.saveLoadManager.saveState();
        }

    }

    /**
     * Returns the number of days between the given date and now.
     * @param date1 the date
     * @return the number of days, or 0 if the date cannot be parsed
     */
    public final int daysSince(String date1) {
        // A key that fails to parse returns 0, so it counts as today in the windowed sums. The day
        // count itself comes from TimeUtil.daysBetweenDate.
        Date parsedDate = null;
        try {
            synchronized (DATE_FORMAT) {
                parsedDate = DATE_FORMAT.parse(date1);
            }
        } catch (ParseException e) {
            Log.e(TAG, "parseException", e);
            return 0;
        }
        return (int) TimeUtil.daysBetweenDate(parsedDate, new Date());
    }

    /**
     * Accepts either a Long or a date string parsed by the Date(String) constructor. Any other
     * type, or an unparseable string, lands in the catch and yields null.
     */
    public final Long getDate(JSONObject jsonObject, String key) {
        try {
            Object object = jsonObject.get(key);

            Long date = null;
            if (object instanceof Long) {
                date = (Long) object;
            } else {
                String dateString = (String) object;
                date = new Date(dateString).getTime();
            }

            return date;
        } catch (Exception e) {
            Log.e(TAG, "error getDate", e);
            return null;
        }
    }

    public int getBannerAdSuccessForSession() {
        return bannerSuccessForSession;
    }

    public int getBannerLoadFailsForSession() {
        return bannerLoadFailsForSession;
    }

    @Override
    public String getDataIdentifier() {
        return "uservaluetracker.sav";
    }

    public int getInAppPurchaseCount() {
        return this.inAppPurchaseCounter;
    }

    /**
     *
     * @return the sum of in-app purchase made by user in the last daysAgo days, including today
     */
    public double getInAppPurchaseValue(int daysAgo) {
        HashMap<String, Double> tempData = new HashMap<>(this.inAppPurchaseRecord);
        double total = 0;
        Set<String> keys = tempData.keySet();
        for (String dateString : keys) {
            if (daysSince(dateString) <= daysAgo) {
                total += tempData.get(dateString);
            }
        }
        return total;
    }

    @Override
    public JSONObject getJSON() {
        JSONObject data = new JSONObject();
        try {
            HashMap<String, Double> inAppPurchaseRecordTmp = new HashMap<>(this.inAppPurchaseRecord);
            data.put("inAppPurchaseRecord", toJsonObject(inAppPurchaseRecordTmp));
            data.put("lifetimeValueFromIAP", this.lifetimeValueFromIAP);
            data.put("lastInAppPurchaseAmount", this.lastInAppPurchaseAmount);
            // The stored key is "lastInAppPurchaseDateKey", which update also reads. When the
            // field is null, org.json's put with a null value removes the key, so nothing is
            // written for it.
            data.put("lastInAppPurchaseDateKey", this.lastInAppPurchaseDate);
            data.put("purchasedProducts", toJSONArray(new ArrayList<>(purchasedProducts)));

            data.put("inAppPurchaseCounter", this.inAppPurchaseCounter);
            data.put("watchedVideoAdRecord", toJsonObject(new HashMap<>(this.watchedVideoAdRecord)));
            data.put("watchedVideoAdCounter", this.watchedVideoAdCounter);
            data.put("lifetimeValueFromVideoAds", this.lifetimeValueFromVideoAds);
            data.put("lastWatchVideoAdDate", this.lastWatchVideoAdDate);
            data.put("usedCoinAmount", this.usedCoinAmount);
            data.put("loggedCoinSpentMilestone", this.loggedCoinSpentMilestone);

            data.put("bannerSuccessForSession", this.bannerSuccessForSession);
            data.put("bannerLoadFailsForSession", this.bannerLoadFailsForSession);
            data.put("lifetimeValueFromBannerAds", this.lifetimeValueFromBannerAds);
        } catch (JSONException e) {
            Log.e(TAG, "error getJson", e);
            // On failure the saved or uploaded payload is an empty object.
            return new JSONObject();
        }
        return data;
    }

    public double getLastInAppPurchaseAmount() {
        return this.lastInAppPurchaseAmount;
    }

    /**
     * Returns "na" when no purchase has been logged. Otherwise it returns Date.toString of the
     * stored milliseconds.
     */
    public String getLastInAppPurchaseDate() {
        if (this.lastInAppPurchaseDate == null) {
            return "na";
        }
        return new Date(this.lastInAppPurchaseDate).toString();
    }

    public String getLastWatchedVideoAdDate() {
        if (this.lastWatchVideoAdDate == null) {
            return "na";
        }
        return new Date(this.lastWatchVideoAdDate).toString();
    }

    public double getLifeTimeValueFromBannerAds() {
        return this.lifetimeValueFromBannerAds;
    }

    public double getLifeTimeValueFromInAppPurchases() {
        return this.lifetimeValueFromIAP;
    }

    public double getLifeTimeValueFromVideoAds() {
        return this.lifetimeValueFromVideoAds;
    }

    @Override
    public JSONObject getSaveDataForCloud(){
        return getJSON();
    }

    /**
     *
     * @return The singleton instance of UserValueTracker.
     */
    public static UserValueTracker sharedInstance() {
        return instance;
    }

    public int getWatchedVideoAdCount() {
        return this.watchedVideoAdCounter;
    }

    /**
     * Uses the same inclusive window as getInAppPurchaseValue, but over the video-ad record.
     */
    public double getWatchedVideoAdValue(int daysAgo) {
        HashMap<String, Double> tempData = new HashMap<>(this.watchedVideoAdRecord);
        double total = 0;
        Set<String> keys = tempData.keySet();
        for (String dateString : keys) {
            if (daysSince(dateString) <= daysAgo) {
                total += tempData.get(dateString);
            }
        }
        return total;
    }

    public boolean hasInAppPurchaseRecord() {
        return this.inAppPurchaseCounter > 0;
    }

    /**
     * Zeroes both session banner counts and saves, so hasPendingBannerCount turns false.
     */
    public void hasLoggedBannerCount() {
        this.bannerLoadFailsForSession = 0;
        this.bannerSuccessForSession = 0;
        saveLoadManager.saveState();
    }

    public boolean hasLoggedCoinSpentMilestone() {
        return this.loggedCoinSpentMilestone;
    }

    public boolean hasPendingBannerCount() {
        return this.bannerSuccessForSession != 0 || bannerLoadFailsForSession != 0;
    }

    public boolean hasSpentEnoughCoins() {
        return this.usedCoinAmount >= COINS_SPENT_AMOUNT_REQUIRED;
    }

    /**
     * Merges through update, so fields absent from the cloud data keep their local values. The
     * merged result is then saved locally.
     */
    @Override
    public void loadDataFromCloud(JSONObject jsonObject){
        if (jsonObject == null){
            return;
        }

        this.update(jsonObject);

        if(this.saveLoadManager != null) {
            this.saveLoadManager.saveState();
        }
    }

    public void logBannerAdSuccess(Double adValue) {
        this.lifetimeValueFromBannerAds += adValue;
        saveLoadManager.saveState();
    }

    /**
     * Adds the product's coins to the lifetime total and to today's key, and records the amount
     * and time. For example, purchases of 100 and then 50 on the same day leave that key at 150,
     * the counter at 2 and the last amount at 50. The product id is added only if it is absent.
     */
    public void logInAppPurchase(@NonNull Date date, @NonNull Product purchasedProduct) {
        String dateString = formatDate(date);
        double amount = purchasedProduct.getCoins();

        this.lifetimeValueFromIAP += amount;
        this.lastInAppPurchaseAmount = amount;
        this.lastInAppPurchaseDate = date.getTime();

        Double existingValue = this.inAppPurchaseRecord.get(dateString);
        if (existingValue == null) {
            existingValue = 0.0;
        }
        this.inAppPurchaseRecord.put(dateString, existingValue + amount);
        this.inAppPurchaseCounter++;
        if (!this.purchasedProducts.contains(purchasedProduct.getProductId())) {
            this.purchasedProducts.add(purchasedProduct.getProductId());
        }
        this.saveLoadManager.saveState();
    }

    /**
     * Mirrors logInAppPurchase for video ads. It adds to the lifetime value and to today's key,
     * stores the time and increments the counter.
     */
    public void logWatchVideoAd(@NonNull Date date, @NonNull Double adValue) {
        String dateString = formatDate(date);

        this.lifetimeValueFromVideoAds += adValue;
        this.lastWatchVideoAdDate = date.getTime();

        Double existingValue = this.watchedVideoAdRecord.get(dateString);
        if (existingValue == null) {
            existingValue = 0.0;
        }
        this.watchedVideoAdRecord.put(dateString, existingValue + adValue);
        this.watchedVideoAdCounter++;
        this.saveLoadManager.saveState();
    }

    /**
     * Does nothing when there is no save manager. Otherwise it clears the data and saves.
     */
    public void resetData() {
        if (saveLoadManager == null) {
            return;
        }
        reset();
        saveLoadManager.saveState();
    }

    public void setHasLoggedCoinSpentMilestone(boolean hasLogged) {
        this.loggedCoinSpentMilestone = hasLogged;
        saveLoadManager.saveState();
    }

    /**
     * Only known keys are applied, and unknown keys are ignored. A JSONException stops the loop,
     * and fields assigned before the failing key keep their new values.
     */
    @Override
    public void update(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        Iterator<String> keys = jsonObject.keys();

        try {
            while (keys.hasNext()) {
                String key = keys.next();

                switch (key) {
                    case "inAppPurchaseRecord":
                        this.inAppPurchaseRecord = toConcurrentHashMap(jsonObject.getJSONObject(key));
                        break;
                    case "lifetimeValueFromIAP":
                        this.lifetimeValueFromIAP = jsonObject.getDouble(key);
                        break;
                    case "lastInAppPurchaseAmount":
                        this.lastInAppPurchaseAmount = jsonObject.getDouble(key);
                        break;
                    case "lastInAppPurchaseDateKey":
                        this.lastInAppPurchaseDate = getDate(jsonObject, key);
                        break;
                    case "purchasedProducts":
                        this.purchasedProducts = toConcurrentSkipListSet(jsonObject.getJSONArray(key));
                        break;
                    case "watchedVideoAdRecord":
                        this.watchedVideoAdRecord = toConcurrentHashMap(jsonObject.getJSONObject(key));
                        break;
                    case "watchedVideoAdCounter":
                        this.watchedVideoAdCounter = jsonObject.getInt(key);
                        break;
                    case "lifetimeValueFromVideoAds":
                        this.lifetimeValueFromVideoAds = jsonObject.getDouble(key);
                        break;
                    case "lastWatchVideoAdDate":
                        this.lastWatchVideoAdDate = getDate(jsonObject, key);
                        break;
                    case "inAppPurchaseCounter":
                        this.inAppPurchaseCounter = jsonObject.getInt(key);
                        break;
                    case "usedCoinAmount":
                        this.usedCoinAmount = jsonObject.getInt(key);
                        break;
                    case "loggedCoinSpentMilestone":
                        this.loggedCoinSpentMilestone = jsonObject.getBoolean(key);
                        break;
                    case "bannerSuccessForSession":
                        this.bannerSuccessForSession = jsonObject.getInt(key);
                        break;
                    case "bannerLoadFailsForSession":
                        this.bannerLoadFailsForSession = jsonObject.getInt(key);
                        break;
                    case "lifetimeValueFromBannerAds":
                        this.lifetimeValueFromBannerAds = jsonObject.getDouble(key);
                        break;
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "error update", e);
        }
    }
}
