/*
 * Collects analytics for the game and sends each event only to the analytics networks chosen for
 * it. initializeAnalyticsManager caches device and app identity in the eagerly built singleton.
 * setConfig then supplies a JSON object of network settings, which initializeKaAnalyticsNetworks
 * turns into network objects by reflection and registers with KaAnalytics. Each log method builds
 * a string map, usually filled first by addDeviceParams or addGameStats, wraps it in a KaEvent and
 * passes it with a KaAnalyticsNetworkType that picks the target networks. addGameStats also pushes
 * Firebase user properties and a Phoenix dimension update, so most logging calls refresh those
 * too.
 */
package com.alrizo.tmtlite.managers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.enums.AdBehaviorUserType;
import com.alrizo.tmtlite.helper.CrashlyticsHelper;
import com.alrizo.tmtlite.helper.DayOfPlayingHelper;
import com.alrizo.tmtlite.helper.sunsetHelper.LoggingSunsetHelper;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.MetricsConstants;
import com.alrizo.tmtlite.models.ad.BannerAd;
import com.alrizo.tmtlite.sessiontracker.SessionTracker;
import com.alrizo.tmtlite.store.billing.Product;
import com.alrizo.tmtlite.store.billing.TMTStoreManager;
import com.alrizo.tmtlite.uservaluetracking.UserValueTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.android.lib.deviceinfo.DeviceInfo;
import com.alvolor.sharedlibs.core.Udid;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalytics;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetwork;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkConfigData;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkType;
import com.alvolor.sharedlibs.kaAnalytics.KaEvent;
import com.alvolor.sharedlibs.kaAnalytics.analyticsNetwork.KaFirebaseAnalyticsNetwork;
import com.alvolor.sharedlibs.kaAnalytics.analyticsNetwork.KaTenjinAnalyticsNetwork;
import com.alvolor.sharedlibs.kaSesionLogs.KaSessionLogs;
import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import com.alvolor.sharedlibs.userConsent.KaUserConsentManager;
import com.alvolor.sharedlibs.utils.ClassLoaderUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that turns game, ad and purchase happenings into KaEvents; it reads counters from
 * UserManager, UserValueTracker, SessionTracker and the ad managers at the moment of each call
 * rather than keeping its own copies.
 */
public class AnalyticsManager {

    /**
     * Built when the class loads, so sharedInstance never returns null, but its identity fields
     * stay null until initializeAnalyticsManager has run.
     */
    private static AnalyticsManager instance = new AnalyticsManager();
    /**
     * Used as the Context for network setup, FirebaseAnalytics and the Phoenix dimension update;
     * set only by initializeAnalyticsManager.
     */
    private Application application;
    private String packageName;
    private String buildVersion;
    /**
     * Sent as "uniqueid" in device params and as uniqueID in every network's config data.
     */
    private String androidId;
    private String systemVersion;
    private String deviceModel;

    //tenjin network
    KaTenjinAnalyticsNetwork tenjinNetwork;

    //ka-session-log
    private KaSessionLogs sessionLogs;
    /**
     * Held only for canLogWithDependencies; the stat getters read UserManager.sharedInstance()
     * instead of this field.
     */
    private UserManager userManager;
    /**
     * JSON object whose keys are network names and whose values are each network's settings; null
     * until setConfig is called.
     */
    private JSONObject networkConfig;

    /**
     * Copied from the Firebase network's isNetworkEnabled during initializeKaAnalyticsNetworks, so
     * it stays false until that step finds a Firebase network.
     */
    private boolean firebaseEnabled; //user properties are only set when Firebase is enabled
    /**
     * Fixed once from isDebugBuild during initializeAnalyticsManager; when true, getFlightNumber
     * reports "-1" instead of the configured flight.
     */
    private boolean isDebug ;

    /**
     * Must run before any logging or network setup, because addDeviceParams and
     * createAnalyticsNetworks read the fields it fills; it writes into the existing singleton
     * rather than making a new one.
     */
    public static void initializeAnalyticsManager(Application app){
        instance.sessionLogs = KaSessionLogs.getSharedInstance(app);
        instance.application = app;
        instance.packageName = AppInfo.getPackageName();
        instance.androidId = Udid.getAndroidId();
        instance.buildVersion = AppInfo.getBuildVersion();
        instance.systemVersion = DeviceInfo.getSystemVersion();
        instance.deviceModel = DeviceInfo.getDeviceModel();
        // isDebugBuild returns false, so isDebug ends up false and getFlightNumber reads the
        // flight from ConfigHandler.
        instance.isDebug = instance.isDebugBuild();
    }

    public static AnalyticsManager sharedInstance(){
        return instance;
    }

    /**
     * Guards against building the networks twice; it is set before the config check, so a call
     * made before setConfig also blocks every later call.
     */
    boolean networksInitialized = false;
    /**
     * Call order matters: setConfig first, then this method once; the application parameter is not
     * used here, since createAnalyticsNetworks uses the cached application field.
     */
    public void initializeKaAnalyticsNetworks(Application application, Activity activity) {
        if (networksInitialized) {
            return; //already initialized
        }

        // Set ahead of the null check on purpose of the guard, which means a missing config is not
        // retried later.
        networksInitialized = true;

        if (networkConfig == null) {
            // not ready to initialize
            return;
        }

        // Only the networks that built without an exception are in this list, so a bad entry in
        // the config drops that network and keeps the rest.
        ArrayList<KaAnalyticsNetwork> networks = createAnalyticsNetworks(networkConfig, activity);
        KaAnalytics.getSharedInstance().loadAllNetworksFromAnalyticsNetworksArray(networks);

        // Networks that implement KaUserConsent are registered for GDPR consent handling, so
        // consent changes reach them along with the others.
        for (KaAnalyticsNetwork network : networks) {
            if (network instanceof KaUserConsent) {
                KaUserConsentManager.addGDPRCompliantProvider((KaUserConsent) network);
            }

            // If more than one Firebase network were loaded, the last one in iteration order would
            // set the flag.
            if (network instanceof KaFirebaseAnalyticsNetwork) {
                firebaseEnabled = network.isNetworkEnabled;
            }
        }
    }

    /**
     * Walks every key of the config object, fills a KaAnalyticsNetworkConfigData with the cached
     * app identity, loads the class named in it and hands it the config; returns an empty list for
     * a null config.
     */
    private ArrayList<KaAnalyticsNetwork> createAnalyticsNetworks(JSONObject networkConfig, Activity activity) {
        if (networkConfig == null) {
            return new ArrayList<>();
        }

        ClassLoaderUtil<KaAnalyticsNetwork> classLoaderUtil = new ClassLoaderUtil<>();
        ArrayList<KaAnalyticsNetwork> networks = new ArrayList<>();

        // JSONObject key order is not guaranteed, so the order of the returned networks, and so of
        // registration, may vary.
        Iterator<String> networkNamesIterator = networkConfig.keys();
        while (networkNamesIterator.hasNext()) {
            // The try sits inside the loop so a failure for one network (missing object, unknown
            // class, setup error) is logged to Crashlytics and the loop moves on to the next key.
            try {
                String networkName = networkNamesIterator.next();
                JSONObject networkJSONObj = networkConfig.getJSONObject(networkName);
                KaAnalyticsNetworkConfigData networkConfigData = new KaAnalyticsNetworkConfigData(networkJSONObj);
                networkConfigData.appName = packageName;
                networkConfigData.uniqueID = androidId;
                networkConfigData.buildVersion = buildVersion;
                // Uses isDebugBuild directly rather than the cached isDebug field; both come from
                // the same method.
                networkConfigData.isDebug = isDebugBuild();
                // Flight comes from getFlightNumber, so the config must already be loaded in
                // ConfigHandler when networks are built.
                networkConfigData.flight = getFlightNumber();

                // Instantiates the class named by networkConfigData.className from the
                // ANALYTICS_NETWORKS group, checked against KaAnalyticsNetwork; initializeClass
                // must run before onConfigUpdate.
                KaAnalyticsNetwork network = classLoaderUtil.loadInstance(ClassLoaderUtil.ANALYTICS_NETWORKS, networkConfigData.className, KaAnalyticsNetwork.class);
                network.initializeClass(application);
                network.onConfigUpdate(networkConfigData, activity);

                // The Tenjin network is also kept in its own field because logAdImpression calls
                // it directly, outside KaAnalytics; its two consent flags come from feature
                // toggles.
                if (network instanceof KaTenjinAnalyticsNetwork) {
                    tenjinNetwork = ((KaTenjinAnalyticsNetwork) network);
                    tenjinNetwork.setTenjinConsentDMA(FeatureManager.isFeatureEnabled("tenjinConsentDMA"));
                    tenjinNetwork.setTenjinOptInOutUsingCMP(FeatureManager.isFeatureEnabled("tenjinOptInOutUsingCMP"));
                }

                networks.add(network);
            } catch (Exception e) {
                e.printStackTrace();
                logCrashlytics("Analytics network setup failed: " + e);
            }
        }

        return networks;
    }

    /**
     * Only stores the object; networks are built from it when initializeKaAnalyticsNetworks runs.
     */
    public void setConfig(JSONObject networkConfig) {
        this.networkConfig = networkConfig;
    }

    public void setUserManager(UserManager userManager) {
        this.userManager = userManager;
    }

    /**
     * True once setUserManager has been given a non-null UserManager; nothing else is checked.
     */
    public boolean canLogWithDependencies() {
        return  userManager != null;
    }

    private boolean isDebugBuild() {
        return false;
    }

    /**
     * Maps ATTEMPT to "attempt" and SUCCESS to "success"; every other status falls to "failed", so
     * a new status value would be reported as failed.
     */
    private String getStatusName(MetricsConstants.Status status) {
        switch (status) {
            case ATTEMPT:
                return "attempt";
            case SUCCESS:
                return "success";
            default:
                return "failed";
        }
    }

    /**
     * Builds a No_Fill_Event with device params and the ad type, adding "triggered_by" only when a
     * trigger is given, and sends it to Firebase and Phoenix.
     */
    private void logNoFillEvent(@NonNull String type, @Nullable String triggeredBy) {
        HashMap<String, String> metricsData = new HashMap<>();
        addDeviceParams(metricsData);
        metricsData.put("type", type);
        if (triggeredBy != null) metricsData.put("triggered_by", triggeredBy);

        KaEvent event = new KaEvent();
        event.evntName = "No_Fill_Event";
        event.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(event, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Despite the name, this is the current GMT date when the event is logged, with a one-based
     * month and no zero padding: the fifth day of the third month of year Y gives "Y-3-5".
     */
    private String getStartDate() {
        Calendar current = Calendar.getInstance();
        current.setTimeZone(TimeZone.getTimeZone("GMT"));
        int day = current.get(Calendar.DAY_OF_MONTH);
        int month = current.get(Calendar.MONTH);
        int year = current.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1.
        String start_date = year + "-" + (month + 1) + "-" + day;
        return start_date;
    }

    /**
     * Current GMT time of the call, unpadded: 09:05:07 becomes "9:5:7".
     */
    private String getStartTime() {
        Calendar current = Calendar.getInstance();
        current.setTimeZone(TimeZone.getTimeZone("GMT"));
        int hour = current.get(Calendar.HOUR_OF_DAY);
        int minute = current.get(Calendar.MINUTE);
        int second = current.get(Calendar.SECOND);
        String start_time = hour + ":" + minute + ":" + second;
        return start_time;
    }

    private void logCrashlytics(String message) {
        CrashlyticsHelper.log(message);
    }

    /**
     * Returned as a string so it can go straight into metric maps and Firebase user properties.
     */
    private String getPuzzleCount() {
        return "" + UserManager.sharedInstance().getTotalPuzzlesCompleted();
    }

    private String getCurrencyBalance() {
        return "" + UserManager.sharedInstance().getCurrencyCount();
    }

    /**
     * Picks the first matching case: subscribers first, then no-ads-dedicated users who turned the
     * rewarded-video toggle off in settings, then whether VideoAdManager has an ad ready; any
     * exception leaves the default "not_met".
     */
    private String getRewardedAdStatus() {
        String reason = "not_met";

        try {
            GameHandler gameHandler = GameHandler.sharedInstance();
            AdBehaviorManager adManager = gameHandler.getAdBehaviorManager();

            // A null AdBehaviorManager skips both user-type checks and goes straight to the ad
            // availability check.
            if (null != adManager && adManager.getAdBehaviorUserType() == AdBehaviorUserType.SUBSCRIBERS) {
                reason = "not met (subscriber)";
            } else if (
                adManager != null &&
                        adManager.getAdBehaviorUserType() == AdBehaviorUserType.NO_ADS_DEDICATED &&
                        !UserManager.sharedInstance().getSettingsNoAdsRVToggle()
            ) {
                reason = "not met (no ads dedicated, disabled on settings)";
            } else if (VideoAdManager.isVideoAdAvailable()) {
                // Our ad manager has an ad ready to be played
                reason = "ready";
            } else if (!VideoAdManager.isVideoAdAvailable()){
                reason = "no_fill";
            }
        }catch (Exception e) {

        }

        return reason;
    }

    /**
     * Non-free users get an exempt label from getExemptReason; free users (or a null manager) get
     * "ready" when the multitask interstitial conditions are met, "no fill" when no interstitial
     * is loaded, and "not met" otherwise; exceptions keep "not_met".
     */
    private String getInterstitialMultitaskStatus() {
        String reason = "not_met";

        try {
            GameHandler gameHandler = GameHandler.sharedInstance();
            AdBehaviorManager adManager = gameHandler.getAdBehaviorManager();

            // Any user type other than FREE_USERS counts as exempt here, unlike
            // getRewardedAdStatus, which singles out only two types.
            if (adManager != null && adManager.getAdBehaviorUserType() != AdBehaviorUserType.FREE_USERS) {
                reason = getExemptReason(adManager);
            } else if (InterstitialManager.hasMetConditionsForInterstitialAdAfterMultitasking()) {
                // Our ad manager has an ad ready to be played
                reason = "ready";
            } else if (!InterstitialManager.isInterstitialAdAvailable()){
                reason = "no fill";
            } else {
                reason = "not met";
            }
        }catch (Exception e) {

        }

        return reason;
    }

    /**
     * Same decision order as getInterstitialMultitaskStatus, but "ready" depends on the checkpoint
     * conditions of InterstitialManager.
     */
    private String getCheckpointAdStatus() {
        String reason = "not_met";

        try {
            GameHandler gameHandler = GameHandler.sharedInstance();
            AdBehaviorManager adManager = gameHandler.getAdBehaviorManager();

            if (adManager != null && adManager.getAdBehaviorUserType() != AdBehaviorUserType.FREE_USERS) {
                reason = getExemptReason(adManager);
            } else if (InterstitialManager.hasMetConditionsToShowAdOnCheckPoint()) {
                // Our ad manager has an ad ready to be played
                reason = "ready";
            } else if (!InterstitialManager.isInterstitialAdAvailable()){
                reason = "no fill";
            } else {
                reason = "not met";
            }
        }catch (Exception e) {

        }

        return reason;
    }

    /**
     * Same decision order again, with "ready" based on the start-over interstitial conditions;
     * logGameStart and logGameComplete pick this one when their last flag is true.
     */
    private String getStartOverAdStatus() {
        String reason = "not_met";

        try {
            GameHandler gameHandler = GameHandler.sharedInstance();
            AdBehaviorManager adManager = gameHandler.getAdBehaviorManager();

            if (adManager != null && adManager.getAdBehaviorUserType() != AdBehaviorUserType.FREE_USERS) {
                reason = getExemptReason(adManager);
            } else if (InterstitialManager.hasMetConditionsForInterstitialAdsOnStartOver()) {
                // Our ad manager has an ad ready to be played
                reason = "ready";
            } else if (!InterstitialManager.isInterstitialAdAvailable()){
                reason = "no fill";
            } else {
                reason = "not met";
            }
        }catch (Exception e) {

        }

        return reason;
    }

    /**
     * Labels the user type that made the user exempt; a non-free type other than SPENDERS,
     * NO_ADS_DEDICATED or SUBSCRIBERS, or a null manager, gives "not met".
     */
    private String getExemptReason(AdBehaviorManager adManager) {
        String exemptType = "not met";

        if (null != adManager && adManager.getAdBehaviorUserType() == AdBehaviorUserType.SPENDERS) {
            exemptType = "exempt (spender)";
        } else if (adManager != null && adManager.getAdBehaviorUserType() == AdBehaviorUserType.NO_ADS_DEDICATED) {
            exemptType = "exempt (no_ad_dedicated)";
        } else if (adManager != null && adManager.getAdBehaviorUserType() == AdBehaviorUserType.SUBSCRIBERS) {
            exemptType = "exempt (subscriber)";
        }

        return exemptType;
    }

    /**
     * Turns a pack index into the name sent as "pack_name"; 0 to 13 and 99 have fixed names and
     * any other number, including negatives, gives "New Pack".
     */
    private String getPackName(int packNum) {
        String packName="New Pack";

        switch (packNum){
            case 0:
                packName = "2020_July_Library_pack";
                break;
            case 1:
                packName = "Old School";
                break;
            case 2:
                packName = "Late Registration";
                break;
            case 3:
                packName = "Winter Break";
                break;
            case 4:
                packName = "Food Fight";
                break;
            case 5:
                packName = "Skip Day";
                break;
            case 6:
                packName = "Tricky Treat";
                break;
            case 7:
                packName = "Refresher";
                break;
            case 8:
                packName = "Superhero";
                break;
            case 9:
                packName = "Recess Time";
                break;
            case 10:
                packName = "Field Trip";
                break;
            case 11:
                packName = "Mad Lab";
                break;
            case 12:
                packName = "Remix";
                break;
            case 13:
                packName = "Old School Alternate";
                break;
            case 99:
                packName = "Reunion";
                break;
        }

        return packName;
    }

    /**
     * Label for the Firebase and Phoenix launch event: push and URL scheme launches get their own
     * labels, and every other launch type, local notifications included, counts as "direct".
     */
    private String getLaunchTypeLabel(MetricsConstants.LaunchType launchType) {
        String type = "direct";
        switch (launchType) {
            case PUSH_NOTIFICATION:
                type = "push";
                break;
            case URL_SCHEME:
                type = "custom_url";
                break;
        }
        return type;
    }

    /**
     * Returns "-1" in debug, otherwise the flight string from the loaded config; called for device
     * params, game stats, network config and Firebase user properties.
     */
    private String getFlightNumber() {
        if (isDebug) {
            return "-1";
        }

        return ConfigHandler.getInstance().getConfig().flight;
    }

    /**
     * The numbered getters read counters from the user and value trackers each time, so metrics
     * reflect the state at the moment of logging.
     */
    private int getPackStartCount2() {
        return UserManager.sharedInstance().getPackStartCount();
    }

    private int getBestTimesCount2() {
        return UserManager.sharedInstance().getBestTimesCount();
    }

    /**
     * Only MULTITASK has its own name; every other exit type is reported as "forcequit".
     */
    private String getExitTypeName(MetricsConstants.ExitType exitType) {
        String exitTypeName = "forcequit";
        switch (exitType) {
            case MULTITASK:
                exitTypeName = "multitask";
                break;
        }

        return exitTypeName;
    }

    private int getInAppPurchaseCount2() {
        return UserValueTracker.sharedInstance().getInAppPurchaseCount();
    }

    private int getSuccessInterstitialCount2() {
        return UserManager.sharedInstance().getSuccessInterstitialCount();
    }

    private int getWatchedRVCount2() {
        return UserManager.sharedInstance().getWatchedRVCount();
    }

    /**
     * Source name for the session-log and Crashlytics line, which, unlike getLaunchTypeLabel, also
     * names local notifications; unknown types give "default".
     */
    private String getLaunchSourceName(MetricsConstants.LaunchType launchType) {
        String source = "default";
        switch (launchType) {
            case LOCAL_NOTIFICATION:
                source = "localnotification";
                break;
            case PUSH_NOTIFICATION:
                source = "pushnotification";
                break;
            case URL_SCHEME:
                source = "customurl";
                break;
        }

        return source;
    }

    /**
     * Shared identity block for session-log, no-fill and ad-impression events; startdate and
     * starttime are taken fresh on each call, so two events logged a second apart can differ.
     */
    private void addDeviceParams(HashMap<String, String> metricsData) {
        metricsData.put("device", deviceModel);
        metricsData.put("android", systemVersion);
        metricsData.put("startdate", getStartDate());
        metricsData.put("starttime", getStartTime());
        metricsData.put("uniqueid", androidId);
        metricsData.put("version", buildVersion);
        metricsData.put("flight", getFlightNumber());
    }

    /**
     * Fills the shared player stats and then, as side effects, refreshes Firebase user properties
     * and the Phoenix dimension, so every event built with it also updates those.
     */
    private void addGameStats(HashMap<String, String> metricsData) {
        metricsData.put("puzzle_count", "" + getPuzzleCount());
        metricsData.put("pack_count", "" + getBestTimesCount2());
        metricsData.put("game_count", "" + getPackStartCount2());
        metricsData.put("session_count", "" + getSessionCount());
        metricsData.put("coin_bal", "" + getCurrencyBalance());
        // getDaysPlayed updates the day-of-playing data before reading it, so this entry reflects
        // the current day.
        metricsData.put("days_of_playing", "" + getDaysPlayed());

        addFlightNumber(metricsData);
        // When Firebase is enabled this reads all the counters a second time, including another
        // day-of-playing update.
        setFirebaseUserProperties();
        updatePhoenixDimension();
    }

    /**
     * Skipped until a Firebase network has been loaded and found enabled; each property is sent as
     * a string, with has_no_ads as "true" or "false".
     */
    private void setFirebaseUserProperties() {
        if (!firebaseEnabled) {
            return;
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(application);

        firebaseAnalytics.setUserProperty("Flight_Number", getFlightNumber());
        firebaseAnalytics.setUserProperty("Puzzle_Count", getPuzzleCount());
        firebaseAnalytics.setUserProperty("Pack_Count", "" + getBestTimesCount2());
        firebaseAnalytics.setUserProperty("Game_Count", "" + getPackStartCount2());
        firebaseAnalytics.setUserProperty("Session_Count", "" + getSessionCount());
        firebaseAnalytics.setUserProperty("Current_Balance", "" + getCurrencyBalance());
        firebaseAnalytics.setUserProperty("Days_Of_Playing", "" + getDaysPlayed());
        firebaseAnalytics.setUserProperty("has_no_ads", UserManager.sharedInstance().hasNoAds() ? "true" : "false");
        firebaseAnalytics.setUserProperty("iap_count", "" + UserValueTracker.sharedInstance().getInAppPurchaseCount());
    }

    private void updatePhoenixDimension() {
        PhoenixDimensionManager.updateDimension(application);
    }

    /**
     * Used on its own by events that carry only the flight, such as First_Launch and
     * Tutorial_Complete.
     */
    private void addFlightNumber(HashMap<String, String> metricsData) {
        metricsData.put("flight", getFlightNumber());
    }

    /**
     * Updates the stored day-of-playing data first, then returns the updated count.
     */
    private int getDaysPlayed() {
        DayOfPlayingHelper.updateUserDayOfPlayingData(UserManager.sharedInstance());

        return UserManager.sharedInstance().getDaysOfPlaying();
    }

    /**
     * Public because other code reads the session count as a string too; the value comes from
     * SessionTracker at call time.
     */
    public String getSessionCount() {
        return "" + SessionTracker.sharedInstance().getSessionCount();
    }

    /**
     * Goes straight to the Tenjin network object, which createAnalyticsNetworks assigns only when
     * a Tenjin network was loaded from the config.
     */
    public void logAdImpression(String application_id, JSONObject payload) {
        tenjinNetwork.logImpression(application_id, payload);
    }


    /**
     * Sends the MAX ad impression to Tenjin and then builds a separate Firebase ad_impression
     * event from the same ad.
     */
    public void logAdImpression(MaxAd ad) {
        tenjinNetwork.logImpression(ad);
        logFirebaseAdImpression(ad);
    }

    /**
     * Reports the ad revenue as given by the ad, with a fixed "USD" currency and the MAX network,
     * format label and ad unit id, to Firebase only.
     */
    public void logFirebaseAdImpression(MaxAd ad) {
        double revenue = ad.getRevenue();

        // impression value
        HashMap<String, String> meticsData = new HashMap<>();
        addDeviceParams(meticsData);

        meticsData.put("ad_platform",   "appLovin");
        meticsData.put("ad_source",     ad.getNetworkName());
        meticsData.put("ad_format",     ad.getFormat().getLabel());
        meticsData.put("ad_unit_name",  ad.getAdUnitId());
        meticsData.put("value",         String.valueOf(revenue));
        meticsData.put("currency",      "USD");

        KaEvent fbEvent = new KaEvent();
        fbEvent.evntName = "ad_impression";
        fbEvent.category = "Monetization";
        fbEvent.setMetricsData(meticsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(fbEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE);
    }

    /**
     * The revenue figure is kept only for SUCCESS: eventValue times 1000, truncated, e.g. 0.0025
     * becomes 2 and 0.0004 becomes 0, and only positive values add the customerValueIncreaseAmount
     * entry.
     */
    public void logBannerAd(BannerAd bannerAd, MetricsConstants.Status status, String source) {
        logCrashlytics("LTV_Ad_Banner : " + source + " - " + bannerAd.provider.name() + " - " + getStatusName(status));
        int value = 0;
        switch (status) {
            case SUCCESS:
                value = (int)(bannerAd.provider.eventValue() * 1000.0);
                break;
        }

        HashMap<String, String> metricsData = new HashMap<>();
        addGameStats(metricsData);
        metricsData.put("network", bannerAd.provider.name());
        metricsData.put("state", getStatusName(status));
        metricsData.put("source", source);

        // Unlike the interstitial and video events, the value increase goes into the string map
        // here rather than through addOtherMetricsData.
        if(value>0){
            metricsData.put("customerValueIncreaseAmount", "" + value);
        }

        // Custom data may name a mediated network and its revenue; each is copied only when it has
        // the expected type (String, Double), and the revenue goes in as "value".
        HashMap<String,Object> customData = bannerAd.provider.getCustomData();
        if(customData!=null){
            if(customData.containsKey("mediatedNetwork")){
                Object testMediatedNetwork = customData.get("mediatedNetwork");
                if(testMediatedNetwork instanceof String ){
                    metricsData.put("mediated_network",(String) testMediatedNetwork);
                }
            }

            if(customData.containsKey("mediatedNetworkRevenue")){
                Object testMediatedNetworkRevenue= customData.get("mediatedNetworkRevenue");
                if(testMediatedNetworkRevenue instanceof Double){
                    metricsData.put("value",Double.toString((Double) testMediatedNetworkRevenue));
                }
            }
        }

        KaEvent crEvent = new KaEvent();
        crEvent.evntName = "LTV_Ad_Banner";
        crEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(crEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Sends up to three events: a start or complete event to Tenjin, Firebase and Phoenix plus a
     * Facebook copy with product details, both only for ATTEMPT or SUCCESS, and an LTV_IAP event
     * for every status.
     */
    public void logIAP(@Nullable Product inAppProduct, MetricsConstants.Status status) {
        if(status.equals(MetricsConstants.Status.ATTEMPT) ||
           status.equals(MetricsConstants.Status.SUCCESS)) {
            String eventName = "Purchase_Start";
            // Only SUCCESS changes the name, since the outer check leaves just ATTEMPT and SUCCESS
            // here.
            switch (status) {
                case SUCCESS:
                    eventName = "Purchase_Complete";
                    break;
            }

            HashMap<String, String> metricsData = new HashMap<>();

            KaEvent tjEvent = new KaEvent();
            tjEvent.evntName = eventName;
            tjEvent.category = "Monetization";
            tjEvent.setMetricsData(metricsData);
            KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(tjEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_TENJIN_FIREBASE_PHOENIX);

            //fb part
            if(inAppProduct!=null){
                HashMap<String, String> metricsData2 = new HashMap<>();
                metricsData2.put("value", "" + inAppProduct.getDollarPrice());
                metricsData2.put("iap_name", inAppProduct.getName());
                metricsData2.put("iap_id", inAppProduct.getId());

                KaEvent fbEvent = new KaEvent();
                fbEvent.evntName = eventName;
                fbEvent.setMetricsData(metricsData2);
                KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(fbEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FACEBOOK);
            }
        }

        // These defaults give an LTV_IAP event with empty ids and zero counts when the product is
        // null.
        int value = 0;
        String item_id = "";
        String item_name = "";
        int coin_count = 0;
        if(inAppProduct!=null){
            if (status.equals(MetricsConstants.Status.SUCCESS)) {
                // Dollar price times 1000, truncated to int and counted only on success: a 2.50
                // price gives 2500.
                value = (int) (inAppProduct.getDollarPrice() * 10.0 * 100.0);
            }

            item_id = inAppProduct.getProductId();
            coin_count = inAppProduct.getCoins();
            item_name = inAppProduct.getName();
        }

        HashMap<String, String> metricsData = new HashMap<>();
        addGameStats(metricsData);
        metricsData.put("state", getStatusName(status));
        metricsData.put("value", "" + value);
        metricsData.put("iap_id", item_id);
        metricsData.put("iap_name", item_name);
        metricsData.put("coin_count", "" + coin_count);
        // Purchase count comes from UserValueTracker at the time of logging.
        metricsData.put("count", "" + getInAppPurchaseCount2());

        KaEvent crEvent = new KaEvent();
        crEvent.evntName = "LTV_IAP";
        crEvent.setMetricsData(metricsData);
        // The value increase is attached only for a positive value, so attempts, failures and free
        // products do not add one.
        if(value>0) crEvent.addOtherMetricsData("customerValueIncreaseAmount", value);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(crEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Reads the purchase JSON and signature from a successful purchase result Intent, finds the
     * store product whose id matches, and sends one IAP_Success event with its dollar price to
     * Tenjin and Phoenix.
     */
    public void logIAPTransaction(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results and missing data send nothing.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

        try {
            JSONObject jsonObject = new JSONObject(purchaseData);
            String productId = jsonObject.getString("productId");
            List<Product> products = TMTStoreManager.getInstance().getProducts();

            if (products != null) {
                HashMap<String, String> metricsData = new HashMap<>();
                // Only the first product with a matching id is logged; the return ends the method
                // right after, and no match logs nothing.
                for (Product product : products) {
                    if (productId.equals(product.getProductId())) {
                        metricsData.put("product_id", productId);
                        metricsData.put("currency", "USD");
                        // Quantity is always reported as 1 and the currency as "USD", whatever the
                        // purchase data holds.
                        metricsData.put("quantity", "" + 1);
                        metricsData.put("unit_price", "" + product.getDollarPrice());
                        metricsData.put("purchase_data", purchaseData);
                        metricsData.put("data_signature", dataSignature);

                        KaEvent crEvent = new KaEvent();
                        crEvent.evntName = "IAP_Success";
                        crEvent.setMetricsData(metricsData);
                        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(crEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_TENJIN_PHOENIX);

                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the achievement id and name along with game stats to Firebase and Phoenix, after a
     * Crashlytics breadcrumb.
     */
    public void logAchievementComplete(String id, String name) {
        String eventNameStr = "Achievement_Complete";
        logCrashlytics(eventNameStr);
        HashMap<String, String> metricsData = new HashMap<>();
        addGameStats(metricsData);
        metricsData.put("achievement_id", id);
        metricsData.put("achievement_name", name);

        KaEvent event = new KaEvent();
        event.evntName = eventNameStr;
        event.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(event, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Adds the absolute amount to a running total in UserValueTracker and sends Coins_Spent once,
     * the first time the tracker says enough coins were spent; later calls return at once.
     */
    public void logCurrencySpent(int amount) {
        if (UserValueTracker.sharedInstance().hasLoggedCoinSpentMilestone()) {
            // already logged the milestone, lets skip
            return;
        }

        // Math.abs makes a negative delta count the same as a positive one.
        UserValueTracker.sharedInstance().addCoinSpentAmount(Math.abs(amount));
        if (UserValueTracker.sharedInstance().hasSpentEnoughCoins()) {
            // Time to log the coin spent milestone and set it as logged
            UserValueTracker.sharedInstance().setHasLoggedCoinSpentMilestone(true);
            CrashlyticsHelper.log("Coins_Spent : 200");

            HashMap<String, String> metricsData = new HashMap<>();
            // "200" is a fixed value, not the accumulated total.
            metricsData.put("Coins_Amount", "200");

            KaEvent crEvent = new KaEvent();
            crEvent.evntName = "Coins_Spent";
            crEvent.setMetricsData(metricsData);
            KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(crEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FACEBOOK_PHOENIX);
        }
    }

    /**
     * Sends three App_Exit events: a Heartbeat session-log entry with device params, an empty
     * Tenjin event, and a Firebase and Phoenix event with game stats, time in seconds and rewarded
     * and interstitial readiness.
     */
    public void logExitGame(MetricsConstants.ExitType exitType, long timeSec) {
        String eventNameStr = "App_Exit";
        logCrashlytics(eventNameStr + " : " + getExitTypeName(exitType));
        HashMap<String, String> metricsData = new HashMap<>();
        addDeviceParams(metricsData);

        String type = getExitTypeName(exitType);
        if (type != null) metricsData.put("type", type);
        metricsData.put("level", getPuzzleCount());
        metricsData.put("sc_bal", getCurrencyBalance());

        KaEvent sessionLogEvent = new KaEvent();
        sessionLogEvent.evntName = eventNameStr;
        sessionLogEvent.category = "Heartbeat";
        sessionLogEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(sessionLogEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_KASESSION_LOG);

        HashMap<String, String> metricsData1 = new HashMap<>();
        KaEvent tenjinEvent = new KaEvent();
        tenjinEvent.evntName = eventNameStr;
        tenjinEvent.setMetricsData(metricsData1);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(tenjinEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_TENJIN);

        HashMap<String, String> metricsData2 = new HashMap<>();
        addGameStats(metricsData2);
        metricsData2.put("type", getExitTypeName(exitType));
        metricsData2.put("time_sec", "" + timeSec);
        // Readiness is checked at exit time, so it reflects ad state as the app leaves, through
        // the multitask interstitial rules.
        metricsData2.put("rv_ready", getRewardedAdStatus());
        metricsData2.put("ad_ready", getInterstitialMultitaskStatus());

        KaEvent fbEvent = new KaEvent();
        fbEvent.evntName = eventNameStr;
        fbEvent.setMetricsData(metricsData2);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(fbEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Carries only the flight number, so it does not touch the Firebase user properties or the
     * Phoenix dimension.
     */
    public void logFirstLaunchGame() {
        String eventNameStr = "First_Launch";
        logCrashlytics(eventNameStr);
        HashMap<String, String> metricsData = new HashMap<>();
        addFlightNumber(metricsData);
        KaEvent phoenixEvent = new KaEvent();
        phoenixEvent.evntName = eventNameStr;
        phoenixEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(phoenixEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Metric keys are bound by position, not by parameter name: enterName goes to retry, elDibula
     * to purchased_answer, noInput to victory, fiftyPercent to first_complete, invalidInputAmount
     * to pack_play_count, hideNumber to high_score and recursion to is_timed; callers must pass
     * values in that order.
     */
    public void logGameComplete(int packNumber,
                                int puzzleOrder,
                                int puzzleNumber,
                                boolean enterName,
                                int enterNameTimes,
                                boolean elDibula,
                                long time,
                                long totalTime,
                                boolean noInput,
                                String errorMessage,
                                boolean packDone,
                                boolean fiftyPercent,
                                int invalidInputAmount,
                                boolean hideNumber,
                                boolean recursion
    ) {
        String eventNameStr = "Game_Complete";
        logCrashlytics(eventNameStr);
        HashMap<String, String> metricsData = new HashMap<>();
        metricsData.put("pack_name", getPackName(packNumber));
        metricsData.put("puzzle_order", "" + puzzleOrder);
        metricsData.put("puzzle_id", "" + puzzleNumber);
        metricsData.put("retry", "" + enterName);
        metricsData.put("retry_count", "" + enterNameTimes);
        metricsData.put("purchased_answer", "" + elDibula);
        metricsData.put("time_sec", "" + time);
        metricsData.put("total_time_sec", "" + totalTime);
        // Booleans here are written as "true" or "false", while logGameStart writes "1" or "0".
        metricsData.put("victory", "" + noInput);
        metricsData.put("current_energy",  "" + EnergyManager.getSharedInstance().getCurrentEnergy());
        // The last flag picks which interstitial status is reported: start-over when true,
        // checkpoint otherwise.
        metricsData.put("ad_ready", recursion ? getStartOverAdStatus() : getCheckpointAdStatus());
        metricsData.put("rv_ready", getRewardedAdStatus());
        metricsData.put("pack_complete", "" + packDone);
        metricsData.put("first_complete", "" + fiftyPercent);
        metricsData.put("pack_play_count", "" + invalidInputAmount);
        metricsData.put("high_score", "" + hideNumber);
        metricsData.put("is_timed", "" + recursion);
        // Added last, so any key also set by addGameStats would overwrite the entries above; the
        // keys in use do not overlap.
        addGameStats(metricsData);

        KaEvent phoenixEvent = new KaEvent();
        phoenixEvent.evntName = eventNameStr;
        phoenixEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(phoenixEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Sends the level as level_identifier to Firebase, Tenjin, Facebook and Phoenix, with no game
     * stats.
     */
    public void logGameMilestone(int level) {
        String eventNameStr = "Puzzle_Complete";
        HashMap<String, String> metricsData = new HashMap<>();
        metricsData.put("level_identifier", Integer.toString(level));

        KaEvent event = new KaEvent();
        event.evntName = eventNameStr;
        event.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(event, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_AND_TENJIN_AND_FACEBOOK_AND_PHOENIX);
    }

    /**
     * NoLogic goes to multitask_in and recursion to is_timed, both as "1" or "0"; recursion also
     * selects start-over rather than checkpoint interstitial status.
     */
    public void logGameStart(int packNumber,
                             int puzzleOrder,
                             int puzzleNumber,
                             boolean NoLogic,
                             boolean recursion
    ) {
        String eventNameStr = "Game_Start";
        logCrashlytics(eventNameStr);

        HashMap<String, String> metricsData = new HashMap<>();
        // Game stats go in first here, so the entries below would win on any shared key.
        addGameStats(metricsData);
        metricsData.put("pack_name", getPackName(packNumber));
        metricsData.put("puzzle_order", "" + puzzleOrder);
        metricsData.put("puzzle_id", "" + puzzleNumber);
        metricsData.put("multitask_in", "" + (NoLogic ? "1" : "0"));
        metricsData.put("is_timed",  "" + (recursion ? "1" : "0"));
        metricsData.put("rv_ready", getRewardedAdStatus());
        metricsData.put("current_energy", "" + EnergyManager.getSharedInstance().getCurrentEnergy());
        metricsData.put("ad_ready", recursion ? getStartOverAdStatus() : getCheckpointAdStatus());

        KaEvent phoenixEvent = new KaEvent();
        phoenixEvent.evntName = eventNameStr;
        phoenixEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(phoenixEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Parameters map to keys by position: title to state, lastPuzzle to value, enterName to
     * player_choice, action to type and elDibula to reward.
     */
    public void logInteractWithMenu(String title, int lastPuzzle, String enterName, String action, String elDibula) {
        String eventNameStr = "Interact_With_Menu";
        logCrashlytics(eventNameStr);

        HashMap<String, String> metricsData = new HashMap<>();
        addGameStats(metricsData);
        metricsData.put("state", title);
        metricsData.put("value", String.valueOf(lastPuzzle));
        metricsData.put("player_choice", enterName);
        metricsData.put("type", action);
        metricsData.put("reward", elDibula);

        KaEvent phoenixEvent = new KaEvent();
        phoenixEvent.evntName = eventNameStr;
        phoenixEvent.setMetricsData(metricsData);
        // The event name is passed to LoggingSunsetHelper before the event is sent.
        LoggingSunsetHelper.eventNameInTierNumberLogging(phoenixEvent.evntName);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(phoenixEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Sends where the popup was shown, the action, the player's choice and an amount, with game
     * stats, to Firebase and Phoenix.
     */
    public void logInteractWithPopup(String location, String action, String choice, int amount) {
        String eventNameStr = "Interact_With_Popup";
        logCrashlytics(eventNameStr);

        HashMap<String, String> metricsData = new HashMap<>();
        addGameStats(metricsData);
        metricsData.put("source", location);
        metricsData.put("type", action);
        metricsData.put("player_choice", choice);
        metricsData.put("value", String.valueOf(amount));

        KaEvent phoenixEvent = new KaEvent();
        phoenixEvent.evntName = eventNameStr;
        phoenixEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(phoenixEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * On SUCCESS the revenue is scaled by 1000 and truncated, so 0.0123 becomes 12; other statuses
     * report 0 and attach no value increase.
     */
    public void logInterstitialAd(String adName, String source, double revenue, MetricsConstants.Status status, String error) {
        logCrashlytics("LTV_Ad_Interstitial" + " : " + source + " - " + adName + " - " + getStatusName(status));
        int value = 0;
        switch (status) {
            case SUCCESS:
                value = (int) (revenue * 1000);
                break;
        }

        HashMap<String, String> metricsData = new HashMap<>();
        addGameStats(metricsData);
        metricsData.put("network", adName);
        metricsData.put("state", getStatusName(status));
        metricsData.put("value", "" + value);
        metricsData.put("source", source);
        metricsData.put("count", "" + getSuccessInterstitialCount2());
        // A null or empty error is replaced so the details entry always has a value.
        if (error == null || error.equals("")) {
            error = "no_details";
        }
        metricsData.put("details", error);

        KaEvent crEvent = new KaEvent();
        crEvent.evntName = "LTV_Ad_Interstitial";
        crEvent.setMetricsData(metricsData);
        if(value>0) {
            crEvent.addOtherMetricsData("customerValueIncreaseAmount", value);
        }
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(crEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Same three-event layout as logExitGame; sessionID is not put in any event, and the Firebase
     * and Phoenix event gets the launch label and time in seconds.
     */
    public void logLaunchGame(MetricsConstants.LaunchType launchType, String sessionID, long time) {
        String eventNameStr = "App_Launch";
        logCrashlytics(eventNameStr + " : " + getLaunchSourceName(launchType));
        HashMap<String, String> metricsData = new HashMap<>();
        addDeviceParams(metricsData);

        // The session-log event uses the long source name, while the Firebase event below uses the
        // shorter label from getLaunchTypeLabel.
        String launchSourceName = getLaunchSourceName(launchType);
        if (launchSourceName != null) metricsData.put("type", launchSourceName);
        metricsData.put("level", getPuzzleCount());
        metricsData.put("sc_bal", getCurrencyBalance());

        KaEvent sessionLogEvent = new KaEvent();
        sessionLogEvent.evntName = eventNameStr;
        sessionLogEvent.category = "Heartbeat";
        sessionLogEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(sessionLogEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_KASESSION_LOG);

        HashMap<String, String> metricsData1 = new HashMap<>();
        KaEvent tenjinEvent = new KaEvent();
        tenjinEvent.evntName = eventNameStr;
        tenjinEvent.setMetricsData(metricsData1);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(tenjinEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_TENJIN);

        HashMap<String, String> metricsData2 = new HashMap<>();
        addGameStats(metricsData2);
        metricsData2.put("type", getLaunchTypeLabel(launchType));
        metricsData2.put("time_sec", "" + time);

        KaEvent fbEvent = new KaEvent();
        fbEvent.evntName = eventNameStr;
        fbEvent.setMetricsData(metricsData2);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(fbEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * The flag goes to is_rewarded as "1" or "0".
     */
    public void logRateMe(String rateUsPageUsed, int attempts, boolean multitaskSuccess) {
        logCrashlytics("Rate_Us" + " : " + rateUsPageUsed);

        HashMap<String, String> metricsData = new HashMap<>();
        addGameStats(metricsData);
        metricsData.put("attempts", "" + attempts);
        metricsData.put("is_rewarded", "" + (multitaskSuccess ? "1" : "0"));

        KaEvent phoenixEvent = new KaEvent();
        phoenixEvent.evntName = "Rate_Us";
        phoenixEvent.setMetricsData(metricsData);

        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(phoenixEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * Sends the retention day number to Firebase, Tenjin, Facebook and Phoenix without game stats;
     * the context is not used.
     */
    public void logRetentionDay(int retentionDay, Context context) {
        String eventNameStr = "Retention_Day";
        HashMap<String, String> metricsData = new HashMap<>();
        metricsData.put("retention_day_identifier", Integer.toString(retentionDay));

        KaEvent crEvent = new KaEvent();
        crEvent.evntName = eventNameStr;
        crEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(crEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_AND_TENJIN_AND_FACEBOOK_AND_PHOENIX);
    }

    /**
     * The location goes out as "network" and the clicked button as "state".
     */
    public void logShare(String clickedButton, String location) {
        String eventNameStr = "Share";
        logCrashlytics(eventNameStr + " : " + clickedButton + " - " + location);

        HashMap<String, String> metricsData = new HashMap<>();
        addGameStats(metricsData);
        metricsData.put("network", location);
        metricsData.put("state", clickedButton);

        KaEvent phoenixEvent = new KaEvent();
        phoenixEvent.evntName = eventNameStr;
        phoenixEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(phoenixEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * coinBalance is sent as "value", packType as "item_id" and attempt as "type", so callers such
     * as logHintPurchase reuse these slots for other data.
     */
    public void logSoftCurrencyPurchase(String state,
                                        String itemClicked,
                                        int coinBalance,
                                        int packType,
                                        String attempt) {
        String eventNameStr = "Soft_Currency_Purchase";
        logCrashlytics(eventNameStr);

        HashMap<String, String> metricsData = new HashMap<>();
        addGameStats(metricsData);
        metricsData.put("state", state);
        metricsData.put("value", String.valueOf(coinBalance));
        metricsData.put("item_id", String.valueOf(packType));
        metricsData.put("item_name", itemClicked);
        metricsData.put("type", attempt);

        KaEvent phoenixEvent = new KaEvent();
        phoenixEvent.evntName = eventNameStr;
        phoenixEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(phoenixEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }

    /**
     * A hint bought in a fragment puzzle, logged as a soft currency purchase named after the puzzle
     * and step.
     */
    public void logHintPurchase(String state, int cost, int itemId, String currency, int step, int puzzleId) {
        // By position, cost becomes value, itemId becomes item_id and currency becomes type;
        // puzzle 12, step 3 gives the item name "Hint_12_3".
        logSoftCurrencyPurchase(state, "Hint_" + puzzleId + "_" + step, cost, itemId, currency);
    }

    /**
     * Logs to Crashlytics through CrashlyticsHelper directly, then sends only the flight number to
     * Firebase, Tenjin, Facebook and Phoenix.
     */
    public void logTutorialComplete() {
        String eventNameStr = "Tutorial_Complete";
        CrashlyticsHelper.log(eventNameStr);

        HashMap<String, String> metricsData = new HashMap<>();
        addFlightNumber(metricsData);

        KaEvent crEvent = new KaEvent();
        crEvent.evntName = eventNameStr;
        crEvent.setMetricsData(metricsData);
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(crEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_AND_TENJIN_AND_FACEBOOK_AND_PHOENIX);
    }

    /**
     * The value is revenue times 1000, truncated, on SUCCESS only, e.g. 0.02 gives 20; count is
     * the number of watched rewarded videos from UserManager.
     */
    public void logVideoAd(String source, String adName, double revenue, MetricsConstants.Status status, String error) {
        logCrashlytics("LTV_Ad_Video" + " : " + source + " - " + adName + " - " + getStatusName(status));
        int value = 0;
        switch (status) {
            case SUCCESS:
                value = (int) (revenue * 1000);
                break;
        }

        HashMap<String, String> metricsData = new HashMap<>();
        addGameStats(metricsData);
        metricsData.put("network", adName);
        metricsData.put("state", getStatusName(status));
        metricsData.put("value", "" + value);
        metricsData.put("source", source);
        metricsData.put("count", "" + getWatchedRVCount2());
        if (error != null) {
            error.equals("");
        }

        KaEvent crEvent = new KaEvent();
        crEvent.evntName = "LTV_Ad_Video";
        crEvent.setMetricsData(metricsData);
        if(value>0) {
            crEvent.addOtherMetricsData("customerValueIncreaseAmount", value);
        }
        KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(crEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);
    }
    /**
     * Only the first and third completions are reported; other counts send nothing.
     */
    public void logVideoAdSuccessCount(int count) {
        if (count == 1 || count == 3) {
            KaEvent tjEvent = new KaEvent();
            // Tenjin gets a name with spaces while Firebase and Phoenix get one with underscores,
            // e.g. "RV 3 Complete" and "RV_3_Complete"; Locale.ENGLISH keeps the digits ASCII on
            // any device locale.
            tjEvent.evntName = String.format(Locale.ENGLISH, "RV %d Complete", count);
            KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(tjEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_TENJIN);

            KaEvent eventCount = new KaEvent();
            eventCount.evntName = String.format(Locale.ENGLISH, "RV_%d_Complete", count);
            KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(eventCount, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE_PHOENIX);

            // The third completion also sends Ad_Video_Success to Facebook.
            if(count==3){
                KaEvent fbEvent = new KaEvent();
                fbEvent.evntName = "Ad_Video_Success";
                KaAnalytics.getSharedInstance().logEventWithAllowedNetworks(fbEvent, KaAnalyticsNetworkType.ANALYTICS_NETWORK_FACEBOOK);
            }
        }
    }

    /**
     * Reports a banner no-fill with no trigger, so the event carries no triggered_by entry.
     */
    public void logWaterfallBannerNoFill() {
        logNoFillEvent("banner", null);
    }
}
