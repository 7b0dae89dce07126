/*
 * Holds the game's remotely delivered configuration, split into a "main" part and a "small" part,
 * and turns the JSON arrays of each into lookup objects keyed by an id, name or config key. A
 * combined payload can be split with getMainConfigFromJSONObject and getSmallConfigFromJSONObject,
 * then fed to updateMainConfig and updateSmallConfig, which each set their own initialized flag;
 * isInitializationSuccessful needs both. The parsed maps are public mutable fields that callers
 * read directly, and each update replaces them with new objects rather than editing them. A flag
 * saying whether the bundled binary config is in use and a last-update text are stored through
 * UserDefaults so they outlive the process.
 */
package com.alrizo.tmtlite.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.managers.localnotifications.LocalNotificationsConfig;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Config {

    /**
     * Each constant below is only a key name and none is read inside this class, so a value must
     * match the remote payload exactly, including case and underscores, or callers looking it up
     * will find nothing.
     */
    public static final String CONFIG_ENERGY_MAX = "energyMax";
    public static final String CONFIG_ENERGY_REGEN_TIME = "energyRegenTime";
    public static final String CONFIG_ENERGY_PUZZLE_COUNT_FREE = "energyPuzzleCountFree";
    public static final String CONFIG_WATCH_AD_ENERGY_REWARD = "watchAdEnergyReward";

    public static final String CONFIG_FREE_LUNCH_DELAY = "freeLunchDelay";

    public static final String CONFIG_CLOUD_ENABLED = "cloudSave";

    public static final String CONFIG_FLIGHT_UPDATE_INTERVAL = "updateConfigInterval";

    public static final String CONFIG_FINAL_EXAM_UNLOCK_MINIMUM_PACK_ENABLED = "finalExamUnlockMinimumPackEnabled";
    public static final String CONFIG_FINAL_EXAM_UNLOCK_MINIMUM_PACK = "finalExamUnlockMinimumPack";

    public static final String CONFIG_CHECKPOINT_PROGRESS_REWARD = "progressReward";
    public static final String CONFIG_CHECKPOINT_PROGRESS_REPEAT_REWARD = "progressRepeatReward";
    public static final String CONFIG_CHECKPOINT_COST_ANSWER = "costAnswer";
    public static final String CONFIG_CHECKPOINT_COST_RETRY = "costRetry";

    public static final String CONFIG_PRIVACY_POLICY_URL = "privacyPolicyURL";
    public static final String CONFIG_TERMS_OF_SERVICE_URL = "termsOfServiceURL";

    public static final String CONFIG_LIVE_EVENT_START_TIME = "liveEventStartUnixTime";
    public static final String CONFIG_LIVE_EVENT_END_TIME = "liveEventEndUnixTime";
    public static final String CONFIG_LIVE_EVENT_REWARD = "liveEventReward";

    public static final String CONFIG_MINIMUM_FAIL_TIME = "minimumFailTime";
    public static final String CONFIG_FAIL_STATE_MODE = "failStateMode";

    public static final String CONFIG_IGNORE_BACKGROUND_CLICK_FAIL = "ignoreBackgroundClickFail";

    public static final String CONFIG_RANDOM_PACK_SEED = "randomPackSeed";
    public static final String CONFIG_RANDOM_PACK_MAX_LEVEL_COUNT = "randomPackMaxLevels";

    public static final String CONFIG_CHAPTER_REWARD_BASIC = "chapterRewardBasic";
    public static final String CONFIG_CHAPTER_REWARD_MID = "chapterRewardMid";
    public static final String CONFIG_CHAPTER_REWARD_FINAL = "chapterRewardFinal";
    public static final String CONFIG_CHAPTER_MID_WATCH_AD_REWARD = "chapterMidWatchAdReward";

    public static final String CONFIG_REWARD_NOTIFICATION_STAY_DURATION = "rewardNotificationStayDuration";
    public static final String CONFIG_REWARD_NOTIFICATION_FADE_DURATION = "rewardNotificationFadeDuration";

    public static final String CONFIG_MOPUB_DESTROY_TIME = "mopubDestroyTime";
    public static final String CONFIG_MOPUB_MEDIATION_NO_FILL_RETRY_DEFAULT_SECONDS = "mopubMediationNoFillRetryDefaultSeconds";
    public static final String CONFIG_MOPUB_MEDIATION_NO_FILL_RETRY_MULTIPLIER = "mopubMediationNoFillRetryMultiplier";
    public static final String CONFIG_MOPUB_MEDIATION_NO_FILL_RETRY_BACK_OFF_MAX = "mopubMediationNoFillRetryBackOffMax";
    public static final String CONFIG_TMT_VIDEO_ADS_IMPRESSION_LIMIT = "videoAdsImpressionLimit";
    public static final String CONFIG_TMT_VIDEO_ADS_IMORESSION_LIMIT_CUTOFF_CPM = "videoAdsImpressionLimitCutOffCPM";
    public static final String CONFIG_TMT_VIDEO_ADS_IMPRESSION_LIMIT_HOUR_RESET = "videoAdsImpressionLimitHourReset";

    public static final String CONFIG_SOCIAL_SHARE_KIK_ENABLED = "socialShareKik_enabled";

    public static final String CONFIG_SUPERSONIC_APP_KEY = "supersonicAppKey";

    public static final String CONFIG_TMT_FIRST_INTERSTITIAL_ENABLED = "first_interstitial_enabled";
    public static final String CONFIG_TMT_INTERSTITIAL_ENABLED = "interstitial_enabled";
    public static final String CONFIG_TMT_INTERSTITIAL_INTERVAL = "interstitial_interval";
    public static final String CONFIG_TMT_INTERSTITIAL_LEVEL_LOSE_REQUIREMENT = "interstitialLevelLoseRequirement";
    public static final String CONFIG_TMT_INTERSTITIAL_LEVEL_LOSE_SECONDS_REQUIREMENT = "interstitialLevelLoseSecondsRequirement";
    public static final String CONFIG_TMT_INTERSTITIAL_START_SECTION_TIME_INTERVAL = "interstitialStartSectionTimeInterval";
    public static final String CONFIG_TMT_INTERSTITIAL_MULTITASK_INITIAL_HOURS = "interstitialMultitaskInitialHours";
    public static final String CONFIG_TMT_INTERSTITIAL_MULTITASK_TIME_INTERVAL = "interstitialMultitaskTimeInterval";
    public static final String CONFIG_TMT_INTERSTITIAL_MULTITASK_INITIAL_LEVELS_COMPLETED = "interstitialMultitaskInitialLevelsCompleted";
    public static final String CONFIG_TMT_INTERSTITIAL_CHECKPOINT_INTERVAL = "interstitialCheckPointInterval";
    public static final String CONFIG_TMT_INTERSTITIAL_CHECKPOINT_SECONDS_REQUIREMENT = "interstitialCheckPointSecondsRequirement";
    public static final String CONFIG_TMT_INTERSTITIAL_CHECKPOINT_INITIAL_LEVEL = "interstitialCheckPointInitialLevel";
    public static final String CONFIG_INTERSTITIAL_WIN_SCREEN_INTERVAL = "interstitialWinScreenInterval";
    public static final String CONFIG_INTERSTITIAL_WIN_SCREEN_TIME_INTERVAL = "interstitialWinScreenTimeInterval";

    public static final String CONFIG_TMT_RATEAPP_ENABLED = "rateapp_enabled";

    public static final String GAME_CONFIG_MINTEGRAL_APP_ID = "mintegralAppID";
    public static final String GAME_CONFIG_MINTEGRAL_APP_KEY = "mintegralAppKey";

    public static final String CONFIG_TMT_UNLOCKED_SECTION = "unlocked_section";
    public static final String CONFIG_TMT_UNLOCKED_SECTION_MESSAGE = "unlocked_section_message";
    public static final String CONFIG_TMT_UNLOCKED_SECTION_MESSAGE_TAG = "unlocked_section_message_tag";
    public static final String CONFIG_TMT_APP_LOAD_DELAY = "appload_delay";
    public static final String CONFIG_TMT_ALREADY_UNLOCKED_MESSAGE = "unlocked_section_already_unlocked_message";
    public static final String CONFIG_TMT_RATE_ME_POPUP_SHOW_INTERVAL = "rateMePopupInterval";
    public static final String CONFIG_TMT_RATE_ME_POPUP_SHOW_INITIAL = "rateMePopupInitial";
    public static final String CONFIG_TMT_RATE_ME_UPDATE_SHOW_INITIAL = "rateMeUpdateShowInitial";
    public static final String CONFIG_TMT_RATE_ME_UPDATE_SHOW_INTERVAL = "rateMeUpdateShowInterval";
    public static final String CONFIG_TMT_RATE_ME_POPUP_MODE = "rateMePopupMode";
    public static final String CONFIG_TMT_RATE_ME_TIER_ONE_INTERVAL = "tierOneCountriesRateMeInterval";
    public static final String CONFIG_TMT_RATE_ME_TIER_TWO_INTERVAL = "tierTwoCountriesRateMeInterval";
    public static final String CONFIG_TMT_RATE_ME_TIER_THREE_INTERVAL = "tierThreeCountriesRateMeInterval";
    public static final String CONFIG_TMT_RATE_ME_TIER_ONE_COUNTRIES = "tierOneCountries";
    public static final String CONFIG_TMT_RATE_ME_TIER_TWO_COUNTRIES = "tierTwoCountries";
    public static final String CONFIG_TMT_RATE_ME_TIER_THREE_COUNTRIES = "tierThreeCountries";
    public static final String CONFIG_TMT_LOCAL_NOTIFICATION_REMINDER_COUNTER = "localNotificationReminderCounter";
    public static final String CONFIG_TMT_LOCAL_NOTIFICATION_REMINDER_INTERVAL_IN_HOURS = "localNotificationReminderIntervalInHours";
    public static final String CONFIG_TMT_RATE_ME_URL = "rateMeURL";
    public static final String CONFIG_TMT_RATE_ME_POPUP_REWARD = "rateMePopupReward";
    public static final String CONFIG_TMT_RATE_ME_UPDATE_REWARD = "rateMeUpdateReward";
    public static final String CONFIG_TMT_RATE_ME_YES_TEXT = "rateMePopupYesText";
    public static final String CONFIG_TMT_PUZZLE_START_COMPLETE_LOG_FIX = "puzzleStartCompleteLogFix";
    public static final String CONFIG_TMT_SKIP_FIRST_INTERSTITIAL_EVER = "skip_first_interstitial_ever";
    public static final String CONFIG_TMT_BREAKTIME_ENABLED = "breaktime_enabled";
    public static final String CONFIG_TMT_BREAKTIME_WATCH_REWARD = "breaktime_watch_reward";
    public static final String CONFIG_TMT_BREAKTIME_SKIP_REWARD = "breaktime_skip_reward";
    public static final String CONFIG_TMT_ECONOMY_REWARD_INSTALL = "economy_reward_install";
    public static final String CONFIG_TMT_ECONOMY_REWARD_STORE_VIDEO = "economy_reward_store_video";
    public static final String CONFIG_TMT_ECONOMY_REWARD_DAILY = "economy_reward_daily";
    public static final String CONFIG_TMT_ECONOMY_REWARD_DAILY_VIDEO = "economy_reward_daily_video";
    public static final String CONFIG_TMT_ECONOMY_INTERVAL_DAILYREWARD = "economy_interval_dailyreward";
    public static final String CONFIG_TMT_ECONOMY_LOCAL_NOTIFICATION_FREE_CURRENCY = "localNotificationFreeCurrency";
    public static final String CONFIG_TMT_ALVOLOR_SUPPORT_EMAIL_ADDRESS = "supportEmailAddress";

    public static final String CONFIG_DEFAULT_EU_CONSENT = "defaultEUConsent";
    public static final String CONFIG_LIST_EU_GEOS = "listOfEUGeos";
    public static final String CONFIG_LOCALYTICS_LOG_EVENTS_GEOS = "localyticsLogEventsGEOs";
    public static final String CONFIG_LOCALYTICS_PUSH_NOTIFS_GEOS = "localyticsPushNotifGEOs";
    public static final String CONFIG_MAX_LEADERBOARD_COUNT = "maxLeaderboardCount";

    public static final String MAX_INTERSTITIAL_KEY = "maxInterstitial";
    public static final String MAX_BANNER_KEY = "maxBanner";
    public static final String MAX_RV_KEY = "maxRV";

    public static final String MAX_AMAZON_INT_KEY = "amazonMaxInterstitial";
    public static final String MAX_AMAZON_BANNER_KEY = "amazonMaxBanner";
    public static final String MAX_AMAZON_RV_KEY = "amazonMaxRV";

    /**
     * These hold the same strings as CONFIG_LOCALYTICS_LOG_EVENTS_GEOS and
     * CONFIG_LOCALYTICS_PUSH_NOTIFS_GEOS, so either pair of names reads the same entry.
     */
    public static final String SMALL_CONFIG_LOCALYTICS_LOG_EVENTS_GEOS = "localyticsLogEventsGEOs";
    public static final String SMALL_CONFIG_LOCALYTICS_PUSH_NOTIFS_GEOS = "localyticsPushNotifGEOs";

    public static final String CMP_CONSENT_SUCCESS_STRING = "cmpConsentSuccessString";
    public static final String CMP_CONSENT_NO_RESHOW_HRS = "cmpConsentNoReshowHrs";
    public static final String CMP_CONSENT_YES_RESHOW_HRS = "cmpConsentYesReshowHrs";
    public static final String CMP_OPT_IN = "cmpOptIn";
    public static final String CMP_OPT_OUT = "cmpOptOut";
    public static final String CMP_OPT_OUT_REQUEST_AD = "cmpOptOutRequestAd";

    public static final String WHEN_TO_SHOW_UMP = "whenToShowUMP";
    public static final String UMP_CONSENT_GEOS = "UMPConsentGEOs";
    public static final String DEFAULT_CONSENT = "defaultConsent";
    public static final String DEFAULT_DO_NOT_SELL = "defaultDoNotSell";

    public static final String INTERSTITIAL_SHOW_CONFIG_ENABLED = "interstitialShowConfigEnabled";
    public static final String INTERSTITIAL_SHOW_CONFIG_MODE = "interstitialShowConfigMode";
    public static final String TIER_1_COUNTRIES = "tier1Countries";
    public static final String TIER_2_COUNTRIES = "tier2Countries";
    public static final String TIER_3_COUNTRIES = "tier3Countries";

    public static final String INTERVAL_FOR_MULTIPLE_CROSS_PROMO = "intervalForMultipleCrossPromo";

    public static final String LOGGING_SUNSET_TIER_NUMBER = "loggingSunsetTierNumber";

    public static final String CONFIG_FAIL_SCREEN_WATCH_AD_REWARD = "failScreenWatchAdReward";
    public static final String CONFIG_FAIL_SCREEN_WATCH_AD_MAX_ADS = "failScreenWatchAdMaxAds";
    public static final String CONFIG_FAIL_SCREEN_WATCH_AD_RESET_HOURS = "failScreenWatchAdResetHours";
    public static final String CONFIG_TMT_LOSE_SCREEN_MODE = "loseScreenMode";
    public static final String CONFIG_MAX_FAILS_FOR_TOO_HARD_POPUP = "maxFailsForTooHardPopup";

    public static final String CONFIG_MAX_WRONG_ANSWERS_COUNT = "maxWrongAnswersCount";
    public static final String CONFIG_SECTIONS_ALTERNATE_ID = "alternateId";
    public static final String CONFIG_SECTIONS_IS_EVENT_PUZZLE = "isEventPuzzle";
    public static final String CONFIG_SECTIONS_IS_PROGRESSBAR_HIDDEN = "isProgressbarHidden";
    public static final String CONFIG_SECTIONS_ORDER = "order";
    public static final String CONFIG_UDID_AUTH_READ = "udidAuthenticationLevelRequirementRead";
    public static final String CONFIG_UDID_AUTH_WRITE = "udidAuthenticationLevelRequirementWrite";
    public static final String CONFIG_MAX_WRONG_ANSWERS_FOR_PUZZLE_COUNT = "maxWrongAnswersForPuzzleCount";

    public static final String CONFIG_APP_URL = "appURL";

    /**
     * Each flag becomes true only when its update method finishes parsing without an exception,
     * and is set back to false when a later update fails.
     */
    public boolean mainConfigInitialized;
    public boolean smallConfigInitialized;

    /**
     * Stays empty until a small config containing "flight" is parsed; a later small config without
     * that key keeps the previous value.
     */
    public String flight = "";
    public boolean enabledByDefault = true;
    /**
     * Analytics network entries keyed by their "networkID"; replaced as a whole by every
     * successful small-config parse.
     */
    public JSONObject analyticsNetwork;
    /**
     * The provider maps are keyed by each entry's "identifier", with the whole entry object as the
     * value.
     */
    public JSONObject solriNoProviderBasic;
    public JSONObject solriNoProviderAdvanced;
    public JSONObject solriNoProviderBidder;
    /**
     * Flattened from the "gameConfig" array into configKey to configValue pairs, so callers look
     * values up by key instead of scanning the array.
     */
    public JSONObject gameConfig;

    public JSONObject smallGameConfig;
    public JSONObject enableFeatures;
    public JSONObject iap;
    /**
     * Checkpoint objects keyed by their "id".
     */
    public JSONObject checkpoints;

    /**
     * Null until a main config carrying "achievements" arrives; a later payload without that key
     * leaves the old array in place.
     */
    public JSONArray achievements;

    /**
     * Kept from the previous update when a new payload lacks "forbiddenWords", since that lookup
     * failure is swallowed.
     */
    public JSONArray forbiddenWords;
    public JSONArray localNotifications;
    /**
     * Built from localNotifications and a Context; rebuilt by updateMainConfig and
     * resetNotificationsConfig.
     */
    public LocalNotificationsConfig localNotificationsConfig;
    /**
     * Cost values keyed by each final exam entry's "packOrder" read as a string.
     */
    public JSONObject finalExamCosts;
    public JSONObject sections;
    public JSONObject interstitialShowConfig;
    public JSONObject adBehaviorConfig;


    public JSONObject getInterstitialShowConfig() {
        return interstitialShowConfig;
    }

    /**
     * Both halves must have parsed; a successful main config alone is not enough.
     */
    public boolean isInitializationSuccessful() {
        return mainConfigInitialized && smallConfigInitialized;
    }

    public boolean hasMainConfigInitialized() {
        return mainConfigInitialized;
    }

    public boolean hasSmallConfigInitialized() {
        return smallConfigInitialized;
    }

    /**
     * Defaults to true when nothing has been stored yet, so a fresh install reports that the
     * binary config is in use.
     */
    public boolean isUsingBinaryConfig() {
        return UserDefaults.getBoolean("isUsingBinary", true);
    }

    public void setIsUsingBinaryConfig(boolean isUsingBinary) {
        // synchronize follows the put so the flag is persisted, not only held in memory.
        UserDefaults.putBoolean("isUsingBinary", isUsingBinary);
        UserDefaults.synchronize();
    }

    /**
     * Reports "0" while the binary config is in use; otherwise the parsed flight, which is the
     * empty string until a small config supplies one.
     */
    public String getSyncedFlightNumber() {
        String syncedFlightNumber;

        if (isUsingBinaryConfig()) {
            syncedFlightNumber = "0";
        } else {
            syncedFlightNumber = flight;
        }

        return syncedFlightNumber;
    }

    /**
     * Copies the input by serialising and reparsing it, so the removals below never alter the
     * caller's object. A null input throws inside the try, is logged, and null is returned; a
     * failed parse also yields null.
     */
    public JSONObject getMainConfigFromJSONObject(JSONObject jsonObject) {
        JSONObject returnObject = null;

        try {
            returnObject = new JSONObject(jsonObject.toString());

            // Strips the three keys that belong to the small config; removing a key that is absent
            // does nothing, so partial payloads are fine.
            returnObject.remove("flight");
            returnObject.remove("analyticsNetworks");
            returnObject.remove("smallGameConfig");
        } catch (Exception e) {
            KaErrorLog.getSharedInstance().logExceptionStack("Config", "getMainConfigFromJSONObject error", e);
        }

        return returnObject;
    }

    /**
     * Copies only the three small-config keys into a new object. The copies run in order and stop
     * at the first missing or mistyped key, so the result can be partial: if "flight" is missing,
     * "analyticsNetworks" is copied, "flight" throws, and "smallGameConfig" is never reached.
     */
    public JSONObject getSmallConfigFromJSONObject(JSONObject jsonObject) {
        JSONObject returnObject = new JSONObject();

        try {
            returnObject.put("analyticsNetworks", jsonObject.getJSONArray("analyticsNetworks"));
            returnObject.put("flight", jsonObject.getString("flight"));
            returnObject.put("smallGameConfig", jsonObject.getJSONArray("smallGameConfig"));
        } catch (Exception e) {
            KaErrorLog.getSharedInstance().logExceptionStack("Config", "getSmallConfigFromJSONObject error", e);
        }

        return returnObject;
    }

    /**
     * Parses each array into a temporary object first and assigns all fields together at the end,
     * so a missing required array (gameConfig, enableFeatures, iapProducts, localNotifications,
     * both provider lists, checkpoints, sections, finalExam) throws before any map is replaced and
     * the previous config stays usable. "achievements", "InterstitialShowConfig" and
     * "AdBehaviorChart" are optional.
     */
    public void updateMainConfig(JSONObject newConfig, @NonNull Context context) {
        try
        {
            /*
                Set data structures for later entry into local variables
             */
            JSONObject tempSolriNoProviderBasic = new JSONObject();
            JSONObject tempSolriNoProviderAdvanced = new JSONObject();
            JSONObject tempSolriNoProviderBidder = new JSONObject();
            JSONObject tempGameConfig = new JSONObject();
            JSONObject tempEnableFeatures = new JSONObject();
            JSONObject tempIap = new JSONObject();
            JSONObject tempCheckpoints = new JSONObject();
            JSONArray tempLocalNotifications = new JSONArray();
            JSONObject tempSections = new JSONObject();
            JSONObject tempFinalExamCosts = new JSONObject();
            JSONObject tempInterstitialShowConfig = new JSONObject();
            JSONObject tempAdBehavior = new JSONObject();

            /*
                game config
            */
            JSONArray jsonArray = newConfig.getJSONArray("gameConfig");

            for (int i = 0 ; i < jsonArray.length() ; i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // get keeps the value's JSON type, so numbers, booleans, strings and nested
                // objects all survive and callers must read them with the matching getter.
                tempGameConfig.put(json.getString("configKey"), json.get("configValue"));
            }

            /*
                enable features
            */
            jsonArray = newConfig.getJSONArray("enableFeatures");

            for (int i = 0 ; i < jsonArray.length() ; i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // Feature switches map each entry's "name" to its "enable" value, in whatever JSON
                // type the payload uses.
                tempEnableFeatures.put(json.getString("name"), json.get("enable"));
            }

            /*
                iapProducts
            */
            jsonArray = newConfig.getJSONArray("iapProducts");

            for (int i = 0 ; i < jsonArray.length() ; i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // The whole product object is stored under its "id", so callers can read any field
                // of a product by id.
                tempIap.put(json.getString("id"), json);
            }

            /*
                local notifications
            */
            jsonArray = newConfig.getJSONArray("localNotifications");

            for (int i = 0 ; i < jsonArray.length() ; i++) {
                // Copied element by element; getJSONObject throws on any element that is not an
                // object, which fails the whole main-config update.
                tempLocalNotifications.put(jsonArray.getJSONObject(i));
            }

            /*
                ad network providers

             SolriNo Provider Advanced
             */
            jsonArray = newConfig.getJSONArray("SolriNoProviderAdvanced");

            for (int i = 0 ; i < jsonArray.length() ; i++)
            {
                JSONObject json = jsonArray.getJSONObject(i);

                // A repeated identifier replaces the earlier entry.
                tempSolriNoProviderAdvanced.put(json.getString("identifier"), json);
            }

            /*
                SolriNo Provider Basic
             */

            jsonArray = newConfig.getJSONArray("SolriNoProviderBasic");

            for (int i = 0 ; i < jsonArray.length() ; i++)
            {
                JSONObject json = jsonArray.getJSONObject(i);

                tempSolriNoProviderBasic.put(json.getString("identifier"), json);
            }

            /*
                Checkpoints
             */

            jsonArray = newConfig.getJSONArray("checkpoints");

            for (int i = 0 ; i < jsonArray.length() ; i++)
            {
                JSONObject checkpointObject = jsonArray.getJSONObject(i);

                String checkpointId = checkpointObject.getString("id");
                // A repeated checkpoint id replaces the earlier checkpoint.
                tempCheckpoints.put(checkpointId, checkpointObject);
            }

            /*
                Achievements.
             */
            if (newConfig.has("achievements")) {
                // Assigned straight to the field rather than staged, so if a later step throws,
                // the new achievements are kept while the other maps keep their old values.
                achievements = newConfig.getJSONArray("achievements");
            }

            /*
                Sections, keyed by id.
             */
            jsonArray = newConfig.getJSONArray("sections");
            for (int i = 0 ; i < jsonArray.length() ; i++)
            {
                JSONObject sectionsObject = jsonArray.getJSONObject(i);

                String checkpointId = sectionsObject.getString("id");
                // Whole section objects are stored under their "id", so a repeated id keeps only
                // the last section.
                tempSections.put(checkpointId, sectionsObject);
            }

            /*
                Final exam costs, keyed by pack order.
             */

            jsonArray = newConfig.getJSONArray("finalExam");
            for (int i = 0 ; i < jsonArray.length() ; i++)
            {
                JSONObject finalExamObject = jsonArray.getJSONObject(i);

                // Android's getString coerces numbers, so a packOrder of 3 becomes the key "3" and
                // callers must look up with a string.
                String finalExamId = finalExamObject.getString("packOrder");
                // The cost keeps its JSON type; only the cost is stored, not the rest of the
                // entry.
                tempFinalExamCosts.put(finalExamId, finalExamObject.get("cost"));
            }

            /*
                Interstitial Show Config, keyed by tier.
             */
            if (newConfig.has("InterstitialShowConfig")) {
                // When the key is absent the staged object stays empty, and the assignment below
                // still replaces any earlier map with that empty one.
                jsonArray = newConfig.getJSONArray("InterstitialShowConfig");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject interstitialShowConfigObject = jsonArray.getJSONObject(i);

                    String interstitialShowConfigTier = interstitialShowConfigObject.getString("tier");
                    tempInterstitialShowConfig.put(interstitialShowConfigTier, interstitialShowConfigObject);
                }
            }

            /*
                Ad Behavior Chart, keyed by behavior.
             */
            if (newConfig.has("AdBehaviorChart")) {
                // Same handling as the interstitial block: an absent chart ends up as an empty
                // map, not the previous one.
                jsonArray = newConfig.getJSONArray("AdBehaviorChart");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject adBehaviorChartObject = jsonArray.getJSONObject(i);
                    String adBehaviorChartBehavior = adBehaviorChartObject.getString("behavior");
                    tempAdBehavior.put(adBehaviorChartBehavior, adBehaviorChartObject);
                }
            }

            /*
                Set local variables
             */
            solriNoProviderBasic = tempSolriNoProviderBasic;
            solriNoProviderAdvanced = tempSolriNoProviderAdvanced;
            // The bidder map is never filled above, so it is always set to an empty object here.
            solriNoProviderBidder = tempSolriNoProviderBidder;
            gameConfig = tempGameConfig;
            enableFeatures = tempEnableFeatures;
            iap = tempIap;
            localNotifications = tempLocalNotifications;
            checkpoints = tempCheckpoints;
            sections = tempSections;
            finalExamCosts = tempFinalExamCosts;
            interstitialShowConfig = tempInterstitialShowConfig;
            adBehaviorConfig = tempAdBehavior;

            // Built after the fields are assigned; if this constructor throws, the new maps are
            // already in place but mainConfigInitialized ends up false.
            localNotificationsConfig = new LocalNotificationsConfig(localNotifications, context);

            // Set last so the flag is true only when everything above, including the notifications
            // config, succeeded.
            mainConfigInitialized = true;

        } catch (Exception e) {
            KaErrorLog.getSharedInstance().logExceptionStack("Config", "updateMainConfig error", e);
            // Catches any exception, not only JSON ones, so a malformed payload never propagates
            // to the caller.
            mainConfigInitialized = false;
        }

        /*
         * Non crucial config is parsed in its own try and catch, so a failure here
         * does not affect the data parsed above.
         */
        try {
            // Parsed in its own try so a missing list neither throws nor clears
            // mainConfigInitialized; the exception is dropped without logging.
            forbiddenWords = newConfig.getJSONArray("forbiddenWords");
        } catch (Exception e) {}
    }

    /**
     * Returns on null input before touching any field, so smallConfigInitialized and the old
     * values are left as they were.
     */
    public void updateSmallConfig(JSONObject newConfig) {
        if (newConfig == null) {
            return;
        }

        try
        {
            JSONObject tempSmallGameConfig = new JSONObject();

        /*
            Analytics Networks
         */
            JSONObject tempAnalyticsNetwork = new JSONObject();
            // Optional: with no "analyticsNetworks" key the empty staged map still replaces the
            // previous one.
            if (newConfig.has("analyticsNetworks"))
            {
                JSONArray jsonArray = newConfig.getJSONArray("analyticsNetworks");

                for (int i = 0 ; i < jsonArray.length() ; i++)
                {
                    JSONObject json = jsonArray.getJSONObject(i);

                    tempAnalyticsNetwork.put(json.getString("networkID"), json);
                }
            }
            // Assigned before the small game config is parsed, so a JSONException further down
            // keeps the new analytics map alongside the old smallGameConfig.
            analyticsNetwork = tempAnalyticsNetwork;

            /*
                small game config
             */
            if (newConfig.has("smallGameConfig"))
            {
                JSONArray jsonArray = newConfig.getJSONArray("smallGameConfig");

                for (int i = 0 ; i < jsonArray.length() ; i++)
                {
                    JSONObject json = jsonArray.getJSONObject(i);
                    // Same configKey to configValue flattening as the main gameConfig, with the
                    // last duplicate key winning.
                    tempSmallGameConfig.put(json.getString("configKey"), json.get("configValue"));
                }
            }
            smallGameConfig = tempSmallGameConfig;


            // Only overwritten when present, so an update without "flight" keeps the earlier
            // flight.
            if (newConfig.has("flight"))
            {
                flight = newConfig.getString("flight");
            }

            smallConfigInitialized = true;
        } catch (JSONException e) {
            smallConfigInitialized = false;
            KaErrorLog.getSharedInstance().logExceptionStack("Config", "updateSmallConfig error", e);
        }
    }

    /**
     * Rebuilds the notifications config from the last parsed list without reparsing the whole main
     * config, for example with a different Context.
     */
    public void resetNotificationsConfig(Context context) {
        localNotificationsConfig = new LocalNotificationsConfig(localNotifications, context);
    }

    /**
     * Stores the current local time as month/day, hour, padded minute and AM or PM. Calendar.MONTH
     * counts from 0, hence the +1, and Calendar.HOUR is the 12-hour field running 0 to 11.
     */
    public void saveLastUpdate()
    {
        Calendar c = Calendar.getInstance();

        String am = "AM";
        // AM_PM is 0 for AM and 1 for PM.
        if (c.get(Calendar.AM_PM) == 0)
        {
            am = "AM";
        }
        else
        {
            am = "PM";
        }

        // Pads single-digit minutes so 7 prints as "07"; 42 is left unchanged.
        String min = "" + c.get(Calendar.MINUTE);
        if (min.length() == 1)
        {
            min = "0" + min;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(c.get(Calendar.MONTH) + 1).append("/").append(c.get(Calendar.DATE)).append(" ")
                .append(c.get(Calendar.HOUR)).append(":").append(min).append(" ").append(am);
        String lastUpdateString = sb.toString();

        // Written under "TMTConfigLastUpdate" and synchronized so the text survives restarts.
        UserDefaults.putString("TMTConfigLastUpdate", lastUpdateString.toString());
        UserDefaults.synchronize();
    }
}
