/*
 * Holds one player's saved state (currency, sound settings, rating-popup flags, ad counters and
 * per-chapter, per-pack and per-leaderboard maps) and converts it to and from an org.json
 * JSONObject. loadFromJson fills the fields from a saved object, and toJson writes them back under
 * the same keys, so a key renamed in one must be renamed in the other. resetToDefaults and
 * resetProgress put the fields back to starting values, and both read the starting currency from
 * ConfigHandler. Every map is keyed by the decimal string of an int ID, so getters and setters
 * must build keys the same way, for example chapter 7 becomes "7".
 */
package com.alrizo.tmtlite.managers.usermanager;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and also reachable through getters and setters, so callers may change state
 * either way. No method here synchronizes, and the ConcurrentHashMap fields only make single map
 * operations atomic.
 */
public class User {
    /**
     * Chapter number as a decimal string mapped to that chapter's best time; a missing key reads
     * as 0 through getBestTime.
     */
    public ConcurrentHashMap<String, Float> bestTimes;
    /**
     * Key names shared by loadFromJson and toJson, so both sides of the save format use the same
     * spelling.
     */
    public static final String KEY_USER_CURRENCY_AMOUNT = "currency";
    public static final String KEY_USER_DAYS_OF_PLAYING = "daysOfPlaying";
    public static final String KEY_USER_DAYS_OF_PLAYING_NEXT_RESET_TIME = "daysOfPlayingNextResetTime";
    public static final String KEY_USER_PENDING_DAILY_REWARD_COINS = "pendingDailyRewardCoins";
    public static final String KEY_USER_SECTION_COMPLETE_COUNT = "sectionCompleteCount";
    public int currency;
    public boolean soundEnabled;// for backwards compatibility (older saves do not have volume)
    /**
     * Kept between 0 and 100 only when set through setVolume; loadFromJson and direct field writes
     * store the raw value.
     */
    public int volume;
    public int pendingCurrency;//currency waiting to be added to the balance by collectPendingCurrency
    public long lastRewardTimeStamp; //the time stamp of when the user last received a reward
    public boolean hasShownRateMePopup; // true if a popup was already shown
    public int rateMeAttemptCount; //the number of times a user has tried rating the app
    public boolean hasRated; //true if a user has rated the app
    public boolean shouldShowRateMeThankYouPopup;
    public String lastVersionCodeRated;
    public int rateMePopupRetryCount; // the number of times that the user attempts the rate me popup

    public boolean hasNoAds;
    public boolean hasBoughtIAP;

    public boolean hasUnlockedSections;
    /**
     * Announcement version codes; addSeenAnnouncement keeps them unique, but loadFromJson appends
     * saved values without checking for duplicates.
     */
    public ArrayList<String> hasSeenAnnouncement;
    public boolean shouldInitJustHappened;
    public boolean shouldConvertSave;

    public long seenNotificationTimeStamp; //timestamp for when the notification showed
    public int seenNotificationAlertCounter; // the number of times the alert that user has seen notification is viewed

    /**
     * Pack or level ID as a string mapped to how many times it was played; a missing key counts as
     * 0.
     */
    public ConcurrentHashMap<String, Integer> packPlayCounter;
    public boolean settingsNoAdsRVToggle;

    public int watchedRVCount; // number of times RV is watched
    public int successInterstitialCount; // number of successful interstitials
    public int puzzleCompleteCount;
    public int failScreenWatchedAdCount;
    public long lastWatchedFailScreenAdTimeStamp;

    public long mFirstLaunchTimeStamp;
    public long mLastImpressionLimitTimeStamp;

    public int mWatchedRVForImpressionLimit;

    public String playerProfileName;
    public String playerProfileImageName;

    /**
     * Chapter ID as a string mapped to 1 once that reward is collected; only the value 1 counts as
     * collected in the is...Collected checks.
     */
    public ConcurrentHashMap<String, Integer> collectedChapterRewardMid;
    public ConcurrentHashMap<String, Integer> collectedChapterRewardFinal;

    public int pendingDailyReward;

    public int daysOfPlaying; //number of days the user has played the game
    public long daysOfPlayingNextResetTime;

    public int sectionCompleteCount;
    /**
     * Leaderboard ID as a string mapped to a stored best time; read back through
     * getLeaderboardBestTime, which returns 0 when absent.
     */
    public ConcurrentHashMap<String, Float> leaderboardBestTimes;
    /**
     * Leaderboard ID as a string mapped to a rank; getLeaderboardRank returns -1 when the ID has
     * no entry.
     */
    public ConcurrentHashMap<String, Integer> leaderboardRanks;

    public ConcurrentHashMap<String, Integer> liveEventRewardsCollected;
    /**
     * Chapter ID, built with Integer.toString, mapped to whether the final-exam popup was shown; a
     * missing key reads as false.
     */
    public ConcurrentHashMap<String, Boolean> hasShownFinalExamPopup;

    /**
     * Creates every collection so that callers and loadFromJson can add to them at once; scalar
     * fields keep Java defaults (0, false, null) until loadFromJson or a reset runs.
     */
    public User() {
        bestTimes = new ConcurrentHashMap<String, Float>();
        collectedChapterRewardMid = new ConcurrentHashMap<String, Integer>();
        collectedChapterRewardFinal = new ConcurrentHashMap<String, Integer>();
        hasSeenAnnouncement = new ArrayList<String>();
        leaderboardBestTimes = new ConcurrentHashMap<String, Float>();
        leaderboardRanks = new ConcurrentHashMap<String, Integer>();
        packPlayCounter = new ConcurrentHashMap<String, Integer>();
        hasShownFinalExamPopup = new ConcurrentHashMap<String, Boolean>();
        liveEventRewardsCollected = new ConcurrentHashMap<String, Integer>();

        settingsNoAdsRVToggle = false;
    }

    /**
     * Returns true only when the chapter's entry exists and equals 1, so a stored 0 or any other
     * number reads as not collected. The catch turns any exception from the lookup into false.
     */
    public boolean isChapterRewardMidCollected(int chapterID) {
        String mapKey = "" + chapterID;
        try {
            // containsKey is checked first because get on an absent key returns null, and
            // comparing null with 1 would throw on unboxing.
            if (collectedChapterRewardMid.containsKey(mapKey) && collectedChapterRewardMid.get(mapKey) == 1) {
                return true;
            } else {
                return false;
            }
        }catch (Exception e) {
            return false;
        }
    }

    public boolean hasNoAds() {

        return hasNoAds;
    }

    public boolean hasRated() {
        return hasRated;
    }

    /**
     * Exact string match against the stored list, which is a linear scan.
     */
    public boolean hasSeenAnnouncement(String versionCode) {
        return hasSeenAnnouncement.contains(versionCode);
    }

    /**
     * A chapter with no entry reads as false, so only chapters passed to setHasShownFinalExamPopup
     * return true.
     */
    public boolean hasShownFinalExamPopup(int chapterID) {
        Boolean hasShownPopup = hasShownFinalExamPopup.get(Integer.toString(chapterID));
        if (hasShownPopup == null) {
            return false;
        } else {
            return hasShownPopup.booleanValue();
        }
    }

    public boolean hasShownRateMePopup() {
        return hasShownRateMePopup;
    }

    public boolean hasUnlockedSections() {
        return hasUnlockedSections;
    }

    public void incrementFailScreenWatchedAdCount() {
        failScreenWatchedAdCount += 1;
    }

    public void incrementSuccessInterstitialCount() {
        successInterstitialCount += 1;
    }

    public void incrementWatchedRVCount() {
        watchedRVCount += 1;
    }

    /**
     * Goes through getPackPlayCount so an unseen level starts from 0; for example the first call
     * for level 3 stores "3" mapped to 1, and the next stores 2.
     */
    public void incrementPackPlayCount(int level) {
        int currentCount = getPackPlayCount(level) + 1;
        packPlayCounter.put("" + level, currentCount);
    }

    public void incrementPuzzleCompleteCount() {
        puzzleCompleteCount += 1;
    }

    public boolean isSettingsNoAdsRVToggle() {
        return settingsNoAdsRVToggle;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }


    /**
     * To parse information from a JSONObject into various fields, and update the Object to store
     * various details including best time of a level.
     * In here, the keys of the JSONObject are retrieved by key, and the values are stored in their
     * respective fields.
     * @param userData the saved user data
     * @return success value to tell whether retrieval of each value was a success
     */
    public boolean loadFromJson(JSONObject userData) {
        // A key read with a plain get call is required, and a missing one throws JSONException,
        // which ends the load and returns false with the fields read so far already assigned. Keys
        // read only after a has() check are optional, and their fields keep their current values
        // when absent.
        try {
            soundEnabled = userData.getBoolean( "soundEnabled");
            // Saves without a volume key derive it from the old boolean: soundEnabled true gives
            // 100, false gives 0.
            if (userData.has("volume")) {
                volume = userData.getInt("volume");
            } else {
                volume = soundEnabled ? 100 : 0;
            }

            // Saved best times are merged into the existing map: keys found in the save overwrite
            // entries, and any other entries already in memory stay. Each value is read through
            // getString and parsed with Float.parseFloat.
            JSONObject bestTimesJSON = userData.getJSONObject("bestTimes");
            Iterator<String> iterKeys = bestTimesJSON.keys();
            String key;
            String bestTime;
            while (iterKeys.hasNext()) {
                key = iterKeys.next();
                bestTime = bestTimesJSON.getString(key);
                bestTimes.put(key, Float.parseFloat(bestTime));
            }

            currency = userData.getInt(KEY_USER_CURRENCY_AMOUNT);
            pendingCurrency = userData.getInt("pendingCurrency");
            lastRewardTimeStamp = userData.getLong("lastRewardTimeStamp");
            hasShownRateMePopup = userData.getBoolean("hasShownRateMePopup");
            rateMeAttemptCount = userData.getInt("rateMeAttemptCount");
            hasRated = userData.getBoolean("hasRated");
            shouldShowRateMeThankYouPopup = userData.getBoolean("shouldShowRateMeThankYouPopup");
            lastVersionCodeRated = userData.getString("lastVersionCodeRated");
            rateMePopupRetryCount = userData.getInt("rateMePopupRetryCount");
            hasNoAds = userData.getBoolean("hasNoAds");
            if (userData.has("settingsNoAdsRVToggle")) {
                settingsNoAdsRVToggle = userData.getBoolean("settingsNoAdsRVToggle");
            }
            if (userData.has("hasBoughtIAP")) {
                hasBoughtIAP = userData.getBoolean("hasBoughtIAP");
            }

            hasUnlockedSections = userData.getBoolean("hasUnlockedSections");

            // toJson writes this list as an object keyed by index ("0", "1", ...), so only the
            // values are kept here and the index keys are dropped. Order follows the JSON object's
            // key iteration, not the original list order.
            JSONObject hasSeenAnnouncementsJSON = userData.getJSONObject("hasSeenAnnouncement");
            iterKeys = hasSeenAnnouncementsJSON.keys();
            String hasSeenAnnouncementStr;
            while (iterKeys.hasNext()) {
                key = iterKeys.next();
                hasSeenAnnouncementStr = hasSeenAnnouncementsJSON.getString(key);
                hasSeenAnnouncement.add(hasSeenAnnouncementStr);
            }
            shouldInitJustHappened = userData.getBoolean("shouldInitJustHappened");
            shouldConvertSave = userData.getBoolean("shouldConvertSave");

            seenNotificationTimeStamp = userData.getLong("seenNotificationTimeStamp");
            seenNotificationAlertCounter = userData.getInt("seenNotificationAlertCounter");

            // Play counts are read as strings and parsed with Integer.parseInt, then merged into
            // the existing map the same way as the best times.
            JSONObject packPlayCounterJSON = userData.getJSONObject("packPlayCounter");
            iterKeys = packPlayCounterJSON.keys();
            String packPlayCounterValue;
            while (iterKeys.hasNext()) {
                key = iterKeys.next();
                packPlayCounterValue = packPlayCounterJSON.getString(key);
                packPlayCounter.put(key, Integer.parseInt(packPlayCounterValue));
            }

            watchedRVCount = userData.getInt("watchedRVCount");
            successInterstitialCount = userData.getInt("successInterstitialCount");
            puzzleCompleteCount = userData.getInt("puzzleCompleteCount");

            // The fields from here to the end of the method are optional, so a save that lacks
            // them still loads and returns true.
            if (userData.has("firstLaunchTimeStamp")) {
                mFirstLaunchTimeStamp = userData.getLong("firstLaunchTimeStamp");
            }

            if (userData.has("watchedRVForImpressionLimit")) {
                mWatchedRVForImpressionLimit = userData.getInt("watchedRVForImpressionLimit");
            }

            if (userData.has("lastImpressionLimitTimeStamp")) {
                mLastImpressionLimitTimeStamp = userData.getLong("lastImpressionLimitTimeStamp");
            }

            // toJson drops a profile field whose value is null, because org.json's put with a null
            // value removes the key. That save then has no key, and this has() check leaves the
            // field at its current value.
            if (userData.has("playerProfileImageName")) {
                playerProfileImageName = userData.getString("playerProfileImageName");
            }

            if (userData.has("playerProfileName")) {
                playerProfileName = userData.getString("playerProfileName");
            }

            if (userData.has("leaderboardBestTimes")) {
                JSONObject leaderboardBestTimesJSON = userData.getJSONObject("leaderboardBestTimes");
                iterKeys = leaderboardBestTimesJSON.keys();
                String leaderboardBestTimeStr;
                while (iterKeys.hasNext()) {
                    key = iterKeys.next();
                    leaderboardBestTimeStr = leaderboardBestTimesJSON.getString(key);
                    leaderboardBestTimes.put(key, Float.parseFloat(leaderboardBestTimeStr));
                }
            }

            if (userData.has("leaderboardRanks")) {
                JSONObject leaderboardRanksJSON = userData.getJSONObject("leaderboardRanks");
                iterKeys = leaderboardRanksJSON.keys();
                int value;
                while (iterKeys.hasNext()) {
                    key = iterKeys.next();
                    value = leaderboardRanksJSON.getInt(key);
                    leaderboardRanks.put(key, value);
                }
            }

            if (userData.has("sectionCompleteCount")) {
                sectionCompleteCount = userData.getInt("sectionCompleteCount");
            }

            // Read through JSONHelper with 0 passed as the fallback, unlike the has() checks
            // around it that leave the field untouched.
            pendingDailyReward = JSONHelper.getIntWithJsonObjectOrDefaultValue(userData, KEY_USER_PENDING_DAILY_REWARD_COINS, 0);

            if (userData.has(KEY_USER_DAYS_OF_PLAYING)) {
                daysOfPlaying = userData.getInt(KEY_USER_DAYS_OF_PLAYING);
            }
            if (userData.has(KEY_USER_DAYS_OF_PLAYING_NEXT_RESET_TIME)) {
                daysOfPlayingNextResetTime = userData.getLong(KEY_USER_DAYS_OF_PLAYING_NEXT_RESET_TIME);
            }

            // Unlike the other maps, live-event rewards are built in a fresh map and swapped in
            // whole, so entries not in the save are dropped, and a map obtained earlier from
            // getLiveEventRewardsCollected is no longer the user's map.
            if (userData.has("liveEventRewardsCollected")) {
                JSONObject liveEventRewardsCollectedJSON = userData.getJSONObject("liveEventRewardsCollected");
                ConcurrentHashMap<String, Integer> tempLiveEventRewards = new ConcurrentHashMap<String, Integer>();
                iterKeys = liveEventRewardsCollectedJSON.keys();
                int value;
                while (iterKeys.hasNext()) {
                    key = iterKeys.next();
                    value = liveEventRewardsCollectedJSON.getInt(key);
                    tempLiveEventRewards.put(key, value);
                }
                liveEventRewardsCollected = tempLiveEventRewards;
            }

            // Values go through getString and Boolean.parseBoolean, so only the text "true" in any
            // letter case gives true, and anything else gives false.
            if (userData.has("hasShownFinalExamPopup")) {
                JSONObject hasShownFinalExamPopupJSON = userData.getJSONObject("hasShownFinalExamPopup");
                iterKeys = hasShownFinalExamPopupJSON.keys();
                String hasShownFinalPopupStr;
                while (iterKeys.hasNext()) {
                    key = iterKeys.next();
                    hasShownFinalPopupStr = hasShownFinalExamPopupJSON.getString(key);
                    hasShownFinalExamPopup.put(key, Boolean.parseBoolean(hasShownFinalPopupStr));
                }
            }

            if (userData.has("failScreenWatchedAdCount")) {
                failScreenWatchedAdCount = userData.getInt("failScreenWatchedAdCount");
            }
            if (userData.has("lastWatchedFailScreenAdTimeStamp")) {
                lastWatchedFailScreenAdTimeStamp = userData.getLong("lastWatchedFailScreenAdTimeStamp");
            }

            // Both chapter-reward maps are merged into the existing maps, so a chapter already
            // marked in memory stays marked even if the save lacks it.
            if (userData.has("collectedChapterRewardMid")) {
                JSONObject collectedChapterRewardMidJSON = userData.getJSONObject("collectedChapterRewardMid");
                int value;
                iterKeys = collectedChapterRewardMidJSON.keys();
                while (iterKeys.hasNext()) {
                    key = iterKeys.next();
                    value = collectedChapterRewardMidJSON.getInt(key);
                    collectedChapterRewardMid.put(key, value);
                }
            }

            if (userData.has("collectedChapterRewardFinal")) {
                JSONObject collectedChapterRewardFinalJSON = userData.getJSONObject("collectedChapterRewardFinal");
                int value;
                iterKeys = collectedChapterRewardFinalJSON.keys();
                while (iterKeys.hasNext()) {
                    key = iterKeys.next();
                    value = collectedChapterRewardFinalJSON.getInt(key);
                    collectedChapterRewardFinal.put(key, value);
                }
            }
        }catch(JSONException e){
            Log.e("User", Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    /**
     * Clears game progress and economy state but leaves soundEnabled, volume, hasNoAds,
     * hasBoughtIAP and shouldConvertSave as they are. The notification, fail-screen ad,
     * first-launch and impression-limit fields are untouched by this and by resetToDefaults.
     */
    public void resetProgress() {
        bestTimes.clear();
        leaderboardBestTimes.clear();
        leaderboardRanks.clear();

        packPlayCounter.clear();
        hasShownFinalExamPopup.clear();
        // Starting currency comes from the "economy_reward_install" entry of the loaded game
        // config, with 500 passed as the fallback, so ConfigHandler's instance and config must be
        // reachable when a reset runs.
        currency = JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHandler.getInstance().getConfig().gameConfig, "economy_reward_install", 500);
        pendingCurrency = 0;
        lastRewardTimeStamp = 0;
        hasShownRateMePopup = false;
        rateMeAttemptCount = 0;
        hasRated = false;
        shouldShowRateMeThankYouPopup = false;
        // The string "0" is used here where loadFromJson would read a saved version code.
        lastVersionCodeRated = "0";
        rateMePopupRetryCount = 0;
        hasUnlockedSections = false;
        shouldInitJustHappened = false;
        hasSeenAnnouncement.clear();
        watchedRVCount = 0;
        successInterstitialCount = 0;
        puzzleCompleteCount = 0;
        playerProfileImageName = "";
        playerProfileName = "Player";
        sectionCompleteCount = 0;
        pendingDailyReward = 0;
        daysOfPlaying = 0;
        daysOfPlayingNextResetTime = 0;
        // These three maps are replaced with new instances rather than cleared, so references
        // handed out earlier keep the old entries and no longer track this user.
        liveEventRewardsCollected = new ConcurrentHashMap<String, Integer>();
        collectedChapterRewardFinal = new ConcurrentHashMap<String, Integer>();
        collectedChapterRewardMid = new ConcurrentHashMap<String, Integer>();
        settingsNoAdsRVToggle = false;
    }

    /**
     * Overwrites any earlier time for the chapter without comparing, so the caller decides whether
     * the new time is better.
     */
    public void setBestTime(int chapter, float time) {
        bestTimes.put("" + chapter, time);
    }

    public void setCurrency(int amount) {
        currency = amount;
    }

    /**
     * Both values are stored together, because the day count and its next reset time are read as a
     * pair.
     */
    public void setDaysOfPlaying(int daysOfPlaying, long dayOfPlayingNextResetTime) {
        this.daysOfPlaying = daysOfPlaying;
        this.daysOfPlayingNextResetTime = dayOfPlayingNextResetTime;
    }


    //user settings
    public void resetToDefaults() {
        // Full reset, including settings and purchases: sound on at volume 100, hasNoAds and
        // hasBoughtIAP false, and shouldConvertSave set to true, which resetProgress leaves alone.
        soundEnabled = true;
        volume = 100;
        bestTimes.clear();
        leaderboardBestTimes.clear();
        leaderboardRanks.clear();

        packPlayCounter.clear();
        hasShownFinalExamPopup.clear();
        currency = JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHandler.getInstance().getConfig().gameConfig, "economy_reward_install", 500);
        pendingCurrency = 0;
        lastRewardTimeStamp = 0;
        hasShownRateMePopup = false;
        rateMeAttemptCount = 0;
        hasRated = false;
        shouldShowRateMeThankYouPopup = false;
        lastVersionCodeRated = "0";
        rateMePopupRetryCount = 0;
        hasNoAds = false;
        hasBoughtIAP = false;
        hasUnlockedSections = false;
        shouldInitJustHappened = false;
        shouldConvertSave = true;
        hasSeenAnnouncement.clear();
        watchedRVCount = 0;
        successInterstitialCount = 0;
        puzzleCompleteCount = 0;
        playerProfileImageName = "";
        playerProfileName = "Player";
        sectionCompleteCount = 0;
        pendingDailyReward = 0;
        daysOfPlaying = 0;
        daysOfPlayingNextResetTime = 0;
        liveEventRewardsCollected = new ConcurrentHashMap<String, Integer>();
        collectedChapterRewardFinal = new ConcurrentHashMap<String, Integer>();
        collectedChapterRewardMid = new ConcurrentHashMap<String, Integer>();
        settingsNoAdsRVToggle = false;
    }

    public void setFailScreenWatchedAdCount(int failScreenWatchedAdCount) {
        this.failScreenWatchedAdCount = failScreenWatchedAdCount;
    }

    /**
     * Marks the chapter with the value 1, the only value isFinalChapterRewardCollected treats as
     * collected.
     */
    public void setCollectedChapterRewardFinal(int chapterID) {
        collectedChapterRewardFinal.put("" + chapterID, 1);
    }

    public void setCollectedChapterRewardMid(int chapterID) {
        collectedChapterRewardMid.put("" + chapterID, 1);
    }

    public void setHasNoAds(boolean hasNoAds) {
        this.hasNoAds = hasNoAds;
    }

    public void setHasRated( boolean hasRated) {
        this.hasRated = hasRated;
    }
    /**
     * Skips duplicates so the list holds each version code at most once when added through here.
     */
    public void addSeenAnnouncement(String versionCode) {
        if (!hasSeenAnnouncement.contains(versionCode)) {
            hasSeenAnnouncement.add(versionCode);
        }
    }

    public void incrementSectionCompleteCount() { sectionCompleteCount++; }

    /**
     * Stores Boolean.TRUE under Integer.toString(chapterID), the same key form
     * hasShownFinalExamPopup reads.
     */
    public void setHasShownFinalExamPopup(int chapterID) {
        hasShownFinalExamPopup.put(Integer.toString(chapterID), Boolean.TRUE);
    }

    /**
     * Moves the pending amount into the balance and zeroes it, so a second call adds nothing; for
     * example currency 200 with pending 50 becomes 250 with pending 0.
     */
    public void collectPendingCurrency() {
        currency = currency + pendingCurrency;
        pendingCurrency = 0;
    }

    public void setHasShownRateMePopup(boolean value) {
        hasShownRateMePopup = value;
    }
    /**
     * A chapter with no entry gives null from get, which is returned as 0; the catch only logs and
     * falls through to that null check.
     */
    public float getBestTime(int chapter) {
        Float value = 0f;
        String key = "" + chapter;
        try {
            value = bestTimes.get(key);
        } catch(Exception e) {
            Log.e("User", Log.getStackTraceString(e));
        }
        if (value == null) {
            return 0;
        } else {
            return value;
        }
    }

    public void setHasUnlockedSections(boolean value) {
        hasUnlockedSections = value;
    }

    /**
     * The null check covers the public field having been set to null from outside; otherwise this
     * is the number of chapters with a stored best time.
     */
    public int getBestTimeCount() {
        if (bestTimes == null) {
            return 0;
        } else {
            return bestTimes.size();
        }
    }

    public void setLastRewardTimeStamp(long time) {
        lastRewardTimeStamp = time;
    }

    public int getCurrency() {
        return currency;
    }
    public void setLastVersionCodeRated(String versionCode) {
        lastVersionCodeRated = versionCode;
    }

    public int getDaysOfPlaying() {
        return daysOfPlaying;
    }

    public void setLastWatchedFailScreenAdTimeStamp(long lastWatchedFailScreenAdTimeStamp) {
        this.lastWatchedFailScreenAdTimeStamp = lastWatchedFailScreenAdTimeStamp;
    }

    public long getDaysOfPlayingNextResetTime() {
        return daysOfPlayingNextResetTime;
    }

    /**
     * Like setBestTime, this overwrites without comparing to the stored value.
     */
    public void setLeaderboardBestTime(int leaderboardID, float value) {
        leaderboardBestTimes.put("" + leaderboardID, value);
    }

    public int getFailScreenWatchedAdCount() {
        return failScreenWatchedAdCount;
    }

    public void setLeaderboardRank(int leaderboardID, int rank) {
        leaderboardRanks.put(String.valueOf(leaderboardID), rank);
    }

    public int getRateMeAttemptCount() {
        return rateMeAttemptCount;
    }

    public int getSectionCompleteCount() {
        return sectionCompleteCount;
    }

    public boolean hasBoughtIAP() {
        return hasBoughtIAP;
    }
    public long getLastRewardTimeStamp() {
        return lastRewardTimeStamp;
    }

    /**
     * Replaces the map reference itself, so later changes to the passed map show up in this user's
     * state and in toJson.
     */
    public void setLiveEventRewardsCollected(ConcurrentHashMap<String, Integer> liveEventRewardsCollected) {
        this.liveEventRewardsCollected = liveEventRewardsCollected;
    }

    public String getLastVersionCodeRated() {
        return lastVersionCodeRated;
    }

    public void setPendingCurrency(int pendingCurrency) {
        this.pendingCurrency = pendingCurrency;
    }

    public long getLastWatchedFailScreenAdTimeStamp() {
        return lastWatchedFailScreenAdTimeStamp;
    }

    public void setPlayerProfileImageName(String playerProfileImageName) {
        this.playerProfileImageName = playerProfileImageName;
    }

    /**
     * Same lookup as getBestTime: a missing leaderboard ID returns 0.
     */
    public float getLeaderboardBestTime(int leaderboardID) {
        Float value = 0f;
        String key = "" + leaderboardID;
        try {
            value = leaderboardBestTimes.get(key);
        } catch(Exception e) {
            Log.e("User", Log.getStackTraceString(e));
        }
        if (value == null) {
            return 0;
        } else {
            return value;
        }
    }

    public void setPlayerProfileName(String playerProfileName) {
        this.playerProfileName = playerProfileName;
    }

    /**
     * A missing ID makes get return null, and unboxing it into the int throws
     * NullPointerException, which the empty catch absorbs, so the result stays -1. For example,
     * with only "5" stored, asking for 6 gives -1.
     */
    public int getLeaderboardRank(int leaderboardID) {
        int value = -1;
        try {
            value = leaderboardRanks.get(String.valueOf(leaderboardID));

        } catch(Exception e) {

        }
        return value;
    }

    public void setRateMeAttemptCount(int rateMeAttemptCount) {
        this.rateMeAttemptCount = rateMeAttemptCount;
    }
    public ConcurrentHashMap<String, Integer> getLiveEventRewardsCollected() {
        return liveEventRewardsCollected;
    }

    public void setRateMePopupRetryCount(int rateMePopupRetryCount) {
        this.rateMePopupRetryCount = rateMePopupRetryCount;
    }

    /**
     * A missing key gives null, returned as 0, so a pack never played and a pack absent from the
     * save look the same.
     */
    public int getPackPlayCount(int packID) {
        Integer value = packPlayCounter.get("" + packID);
        if (value == (Integer) null) {
            return 0;
        } else {
            return value;
        }
    }

    public void setShouldConvertSave(boolean shouldConvertSave) {
        this.shouldConvertSave = shouldConvertSave;
    }

    public int getPendingCurrency() {
        return pendingCurrency;
    }

    public void setShouldInitJustHappened(boolean shouldInitJustHappened) {
        this.shouldInitJustHappened = shouldInitJustHappened;
    }
    /**
     * Maps a null name to "", which is also what both reset methods store.
     */
    public String getPlayerProfileImageName() {
        if (playerProfileImageName == null) {
            return "";
        } else {
            return playerProfileImageName;
        }
    }
    public void setShouldShowRateMeThankYouPopup(boolean shouldShowRateMeThankYouPopup) {
        this.shouldShowRateMeThankYouPopup = shouldShowRateMeThankYouPopup;
    }

    /**
     * Null or empty names both read as "Player", the same default the resets store.
     */
    public String getPlayerProfileName() {
        if (playerProfileName == null || playerProfileName.isEmpty()) {
            return "Player";
        } else {
            return this.playerProfileName;
        }
    }
    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }
    public int getRateMePopupRetryCount() {
        return rateMePopupRetryCount;
    }

    /**
     * Clamps to 0..100: for example 150 is stored as 100 and -5 as 0.
     */
    public void setVolume(int mVolume) {
        if (mVolume < 0) {
            mVolume = 0;
        } else if (mVolume > 100) {
            mVolume = 100;
        }
        this.volume = mVolume;
    }
    public void setHasBoughtIAP(boolean hasBoughtIAP) {
        this.hasBoughtIAP = hasBoughtIAP;
    }
    public void setSettingsNoAdsRVToggle(boolean settingsNoAdsRVToggle) {
        this.settingsNoAdsRVToggle = settingsNoAdsRVToggle;
    }

    // Converts this object into a JSONObject in order to convert it into a string and then save it.
    public JSONObject toJson() {
        // Builds a fresh object on each call, with every field written, including the optional
        // ones that loadFromJson reads only when present, so a saved object always loads them next
        // time.
        JSONObject userData = new JSONObject();

        try {
            userData.put("soundEnabled", soundEnabled);
            userData.put("volume", volume);

            //combining best times into a JSONObject
            JSONObject bestTimesJSON = new JSONObject();
            // Each best time is written as a JSON number keyed by its chapter string, which
            // loadFromJson parses back with Float.parseFloat.
            Iterator it = bestTimes.entrySet().iterator();
            while (it.hasNext()) {
                ConcurrentHashMap.Entry pair = (ConcurrentHashMap.Entry)it.next();
                bestTimesJSON.put(pair.getKey().toString(), ((Float) pair.getValue()).floatValue());
            }
            userData.put("bestTimes", bestTimesJSON);

            userData.put(KEY_USER_CURRENCY_AMOUNT, currency);
            userData.put("pendingCurrency", pendingCurrency);
            userData.put("lastRewardTimeStamp", lastRewardTimeStamp);
            userData.put("hasShownRateMePopup", hasShownRateMePopup);
            userData.put("rateMeAttemptCount", rateMeAttemptCount);
            userData.put("hasRated", hasRated);
            userData.put("shouldShowRateMeThankYouPopup", shouldShowRateMeThankYouPopup);
            userData.put("lastVersionCodeRated", lastVersionCodeRated);
            userData.put("rateMePopupRetryCount", rateMePopupRetryCount);
            userData.put("hasNoAds", hasNoAds);
            userData.put("hasBoughtIAP", hasBoughtIAP);
            userData.put("hasUnlockedSections", hasUnlockedSections);

            // The list is copied first, then written as an object keyed by position, for example
            // ["a", "b"] becomes {"0":"a","1":"b"}. loadFromJson reads back only the values.
            JSONObject hasSeenAnnouncementsJSON = new JSONObject();
            ArrayList<String> numList = new ArrayList<>(hasSeenAnnouncement);
            for (int i = 0; i < numList.size(); i++) {
                hasSeenAnnouncementsJSON.put("" + i, numList.get(i));
            }
            userData.put("hasSeenAnnouncement", hasSeenAnnouncementsJSON);
            userData.put("shouldInitJustHappened", shouldInitJustHappened);
            userData.put("shouldConvertSave", shouldConvertSave);
            userData.put("seenNotificationTimeStamp", seenNotificationTimeStamp);
            userData.put("seenNotificationAlertCounter", seenNotificationAlertCounter);

            JSONObject packPlayCounterJSON = new JSONObject();
            Iterator packPlayCounterIterator = packPlayCounter.entrySet().iterator();
            while (packPlayCounterIterator.hasNext()) {
                ConcurrentHashMap.Entry pair = (ConcurrentHashMap.Entry) packPlayCounterIterator.next();
                packPlayCounterJSON.put((String) pair.getKey(), ((int) pair.getValue()));
            }
            userData.put("packPlayCounter", packPlayCounterJSON);
            userData.put("watchedRVCount", watchedRVCount);
            userData.put("successInterstitialCount", successInterstitialCount);

            userData.put("puzzleCompleteCount", puzzleCompleteCount);
            userData.put("firstLaunchTimeStamp", mFirstLaunchTimeStamp);
            userData.put("watchedRVForImpressionLimit", mWatchedRVForImpressionLimit);
            userData.put("lastImpressionLimitTimeStamp", mLastImpressionLimitTimeStamp);

            // A null profile field leaves its key out of the result, because org.json's put
            // removes a key when given null.
            userData.put("playerProfileImageName", playerProfileImageName);
            userData.put("playerProfileName", playerProfileName);

            JSONObject leaderboardBestTimesJSON = new JSONObject();
            it = leaderboardBestTimes.entrySet().iterator();
            while (it.hasNext()) {
                ConcurrentHashMap.Entry pair = (ConcurrentHashMap.Entry)it.next();
                leaderboardBestTimesJSON.put(pair.getKey().toString(), ((Float) pair.getValue()).floatValue());
            }
            userData.put("leaderboardBestTimes", leaderboardBestTimesJSON);

            JSONObject leaderboardRanksJSON = new JSONObject();

            it = leaderboardRanks.entrySet().iterator();
            while (it.hasNext()) {
                ConcurrentHashMap.Entry pair = (ConcurrentHashMap.Entry)it.next();
                leaderboardRanksJSON.put(pair.getKey().toString(), ((int) pair.getValue()));
            }
            userData.put("leaderboardRanks", leaderboardRanksJSON);

            userData.put("sectionCompleteCount", sectionCompleteCount);
            userData.put(KEY_USER_PENDING_DAILY_REWARD_COINS, pendingDailyReward);

            userData.put(KEY_USER_DAYS_OF_PLAYING, daysOfPlaying);
            userData.put(KEY_USER_DAYS_OF_PLAYING_NEXT_RESET_TIME, daysOfPlayingNextResetTime);

            JSONObject liveEventRewardsCollectedJSON = new JSONObject();
            it = liveEventRewardsCollected.entrySet().iterator();
            while (it.hasNext()) {
                ConcurrentHashMap.Entry pair = (ConcurrentHashMap.Entry)it.next();
                liveEventRewardsCollectedJSON.put(pair.getKey().toString(), pair.getValue());
            }
            userData.put("liveEventRewardsCollected", liveEventRewardsCollectedJSON);

            JSONObject hasShownFinalExamPopupJSON = new JSONObject();
            it = hasShownFinalExamPopup.entrySet().iterator();
            while (it.hasNext()) {
                ConcurrentHashMap.Entry pair = (ConcurrentHashMap.Entry)it.next();
                hasShownFinalExamPopupJSON.put(pair.getKey().toString(), (Boolean) pair.getValue());
            }
            userData.put("hasShownFinalExamPopup", hasShownFinalExamPopupJSON);

            userData.put("lastWatchedFailScreenAdTimeStamp", lastWatchedFailScreenAdTimeStamp);
            userData.put("failScreenWatchedAdCount", failScreenWatchedAdCount);

            JSONObject collectedChapterRewardMidJSON = new JSONObject();
            it = collectedChapterRewardMid.entrySet().iterator();
            while (it.hasNext()) {
                ConcurrentHashMap.Entry pair = (ConcurrentHashMap.Entry)it.next();
                collectedChapterRewardMidJSON.put(pair.getKey().toString(), (int) pair.getValue());
            }
            userData.put("collectedChapterRewardMid", collectedChapterRewardMidJSON);

            JSONObject collectedChapterRewardFinalJSON = new JSONObject();
            it = collectedChapterRewardFinal.entrySet().iterator();
            while (it.hasNext()) {
                ConcurrentHashMap.Entry pair = (ConcurrentHashMap.Entry)it.next();
                collectedChapterRewardFinalJSON.put(pair.getKey().toString(), (int) pair.getValue());
            }
            userData.put("collectedChapterRewardFinal", collectedChapterRewardFinalJSON);

            userData.put("settingsNoAdsRVToggle", settingsNoAdsRVToggle);
        }catch (JSONException e) {
            Log.e("User", Log.getStackTraceString(e));
        }
        return userData;
    }

    public boolean shouldConvertSave() {
        return shouldConvertSave;
    }

    public int getVolume() {
        return volume;
    }

    public boolean shouldInitJustHappened() {
        return shouldInitJustHappened;
    }

    public int getSuccessInterstitialCount() {
        return successInterstitialCount;
    }

    public boolean shouldShowRateMeThankYouPopup() {
        return shouldShowRateMeThankYouPopup;
    }

    /**
     * Sums all pack counts; for example {"1":3,"2":4} gives 7. The null check covers a key removed
     * by another thread between keySet iteration and get, which ConcurrentHashMap allows.
     */
    public int getTotalPackPlayCount() {
        int count = 0;

        for (String key : packPlayCounter.keySet()) {
            Integer value = packPlayCounter.get(key);

            if (value != null) {
                count += value.intValue();
            }
        }
        return count;
    }

    public int getPuzzleCompleteCount() {
        return puzzleCompleteCount;
    }

    public int getWatchedRVCount() {
        return watchedRVCount;
    }

    /**
     * Same rule as the mid-chapter check: true only when the stored value is exactly 1. A missing
     * key or any exception gives false.
     */
    public boolean isFinalChapterRewardCollected(int chapterID) {
        String mapKey = "" + chapterID;
        try {
            if (collectedChapterRewardFinal.containsKey(mapKey) && collectedChapterRewardFinal.get(mapKey) == 1) {
                return true;
            } else {
                return false;
            }
        }catch (Exception e) {
            return false;
        }
    }
}
