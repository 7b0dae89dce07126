/*
 * Holds a process-wide map of feature flags parsed from a config JSON object. The constants are
 * the keys callers pass to isFeatureEnabled. onConfigUpdated stores the JSON and turns each of its
 * keys into a boolean. A key that is absent or unreadable reads as disabled. Parsing adds or
 * overwrites entries but never removes them, so a flag dropped from a newer config keeps its
 * earlier value.
 */
package com.alrizo.tmtlite.managers;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureManager {

    public static final String INTERSTITIAL_ADS = "interstitialAds";
    public static final String VIDEO_ADS = "videoAds";
    public static final String BANNER_ADS_ENABLED = "bannerAdsEnabled";
    public static final String PRIVILIN = "privilin";
    public static final String ENERGY_SYSTEM = "energySystem";
    public static final String INTERSTITIAL_ON_CHECKPOINT = "interstitialOnCheckpoint";
    public static final String INTERSTITIAL_ON_FAIL_SCREEN = "interstitialOnFailScreen";
    public static final String INTERSTITIAL_ON_WIN_SCREEN = "interstitialOnWinScreen";
    public static final String INTERSTITIAL_ON_WIN_SCREEN_WITH_RATE_ME = "interstitialOnWinScreenWithRateMe";
    public static final String INTERSTITIAL_ON_START_SECTION = "interstitialOnStartSectionEnabled";
    public static final String INTERSTITIAL_ON_START_OVER = "interstitialOnStartOverEnabled";
    public static final String INTERSTITIAL_ON_RETRY = "interstitialOnRetryEnabled";
    public static final String INTERSTITIAL_ON_MULTITASK = "interstitialAfterMultitaskEnabled";
    public static final String FAIL_SCREEN_RV = "failScreenRV";
    public static final String NORMAL_MODE_CAN_FAIL = "normalModeCanFail";
    public static final String SHOULD_SHOW_LEVEL_SELECTION = "showLevelSelection";
    public static final String SHOULD_SHOW_POPUP_TIME_MODE = "showPopupTimeMode";
    public static final String SHOW_PERMISSION_SHARE = "showPermissionsShare";
    public static final String LEADERBOARD_RANKINGS_ENABLED = "leaderboardRankings";
    public static final String LIVE_EVENT = "liveEvent";
    public static final String LIVE_EVENT_REWARD_ON_FINAL_EXAM = "liveEventRewardOnFinalExam";
    public static final String SHOULD_SHOW_ANNOUNCEMENTS = "shouldShowAnnouncements";
    public static final String RANDOM_LEVELS = "randomLevels";
    public static final String MAX_AMAZON_ENABLED = "maxAmazonEnabled";
    public static final String MOPUB_MEDIATION_NO_FILL_RETRY_BACKOFF = "mopubMediationBackOff";
    public static final String MOPUB_DESTROY = "mopubDestroy";
    public static final String LOGGING_SUNSET_ENABLED = "loggingSunsetEnabled";
    public static final String ENABLE_FB_PDO_LDU = "enableFbPdoLdu";
    public static final String ENABLE_CMP = "enableCMP";
    public static final String TENJIN_OPT_IN_OUT_USING_CMP = "tenjinOptInOutUsingCMP";
    public static final String TENJIN_CONSENT_DMA = "tenjinConsentDMA";

    public static final String KA_DEALS = "kaDeals";

    /**
     * The singleton is created eagerly, and every static method works on it.
     */
    public static FeatureManager instance = new FeatureManager();
    public HashMap<String, Boolean> featureFlags = new HashMap<>();
    public JSONObject featureJson;

    public static boolean isFeatureEnabled(String key) {
        // Keys that were never parsed give null here, and null is reported as disabled.
        Object value = instance.featureFlags.get(key);

        if (value == null)
            return false;

        return (Boolean)value;
    }

    public static void onConfigUpdated(JSONObject featureJson) {
        instance.featureJson = featureJson;
        // The JSON must be stored before parsing because parseFeatureFlags reads the field. A null
        // argument throws NullPointerException at featureJson.keys().
        instance.parseFeatureFlags();
    }

    // A feature is enabled when its config value is the integer 1
    public final void parseFeatureFlags() {
        Iterator<String> keyIterator = featureJson.keys();

        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            try {
                // getInt accepts numbers and numeric strings: 1 or "1" enables the flag, and 0 or
                // 2 disables it. A boolean such as true throws, so the key is skipped and keeps
                // any earlier value.
                int featureEnabled = featureJson.getInt(key);
                featureFlags.put(key, featureEnabled == 1);
            } catch (JSONException e) {}
        }
    }
}
