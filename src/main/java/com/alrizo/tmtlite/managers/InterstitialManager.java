/*
 * Decides whether an interstitial may show at each game moment (return from multitasking, retry,
 * start over, start section, checkpoint, win and fail screens) and drives one ad through present,
 * dismiss or fail. Each moment check tests its feature flag, a cooldown measured from the last
 * dismiss and, for some moments, a counter the game increments, then defers to
 * shouldShowInterstitialAd. That common gate blocks while an ad is active or pending.
 * updateWithFlightConfig and setCountryTier load thresholds from config. When the show config is
 * enabled, a level-counter gate is added to every check and the win screen skips its own rules.
 * showInterstitialAd marks the ad active, and the provider callbacks clear that state, record the
 * dismiss time and wrap the counters down.
 */
package com.alrizo.tmtlite.managers;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.events.AdsDidDisplayEvent;
import com.alrizo.tmtlite.helper.AdProviderHelper;
import com.alrizo.tmtlite.helper.AdvertisingIdHelper;
import com.alrizo.tmtlite.helper.JsonGetterHelper;
import com.alrizo.tmtlite.interfaces.AdsManagerInterface;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.MetricsConstants;
import com.alrizo.tmtlite.models.ad.InterstitialAd;
import com.solrino.core.KooAdType;
import com.solrino.core.SolriNoListeners;
import com.solrino.core.SolriNoProvider;
import com.solrino.core.SolriNoProviderError;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.core.events.EventTriggerBackground;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.Event;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.sound.SoundPlayer;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that decides when an interstitial may show, presents it through the ad provider helper
 * and tracks its lifecycle through the SolriNo listener callbacks. All static helpers work on the
 * shared instance.
 */
public class InterstitialManager implements SolriNoListeners.SolriNoInterstitialListener, EventListener {
    /**
     * Created on the first sharedInstance call. Every static helper and every listener callback
     * reads and writes state through this object.
     */
    public static InterstitialManager instance;
    /**
     * UserDefaults key that persists across launches. Once it is true, the interval gate uses
     * intervalLevel instead of initialLevel.
     */
    public static String hasSeenInitialInterstitialKey = "hasSeenInitialInterstitial";

    public interface InterstitialManagerListener {
        void didDismissInterstitialAdFromProvider(SolriNoProvider provider, InterstitialAd interstitialAd);

        void didFailToPresentInterstitialAd(InterstitialAd interstitialAd);
    }

    // -- Properties
    public AdsManagerInterface adsManager;
    /**
     * Non-null from showInterstitialAd until the fail or dismiss callback clears it. While it is
     * set, shouldShowInterstitialAd refuses to show another ad.
     */
    public InterstitialAd currentInterstitialAd;
    public InterstitialManagerListener listener;

    public boolean enabled;
    /**
     * Set when presentation starts and cleared by the fail or dismiss callback. It is a second
     * guard against overlapping ads.
     */
    public boolean isInterstitialAdActive;
    public boolean didFailToPresentAd;

    public boolean multitaskListenersAdded;
    /**
     * Cleared by stopPreloadingAds.
     */
    public boolean preloadingAdsActive = false;

    // -- Show config
    public int showConfigMode = 1;
    /**
     * Chooses the optOut* (true) or optIn* (false) level keys in setCountryTier.
     */
    public boolean limitAdTracking;

    // -- Metrics
    public boolean wasSuccessInterstitialAdLogged;
    public boolean hasShownInterstitialAd;
    public boolean hasShownInterstitialAdLevelComplete;

    // -- Config
    public long defaultInterval = 300L;
    public int requiredLevels = 15;
    public long multitaskInitialHours;
    public double multitaskInitialLevel;
    public double checkPointInitialLevel;
    public double checkPointInterval = 1.0;
    public long multitaskTimeInterval;
    public double winScreenInterval = 1.0;
    public long checkPointSecondsRequirement;
    public long startSectionTimeInterval;
    public long winScreenTimeInterval;
    public long levelLoseSecondsRequirement;
    public double loseGameInterval = 1.0;
    public int levelLoseRequirement;

    public boolean startOverEnabled;
    public boolean retryEnabled;
    public boolean multitaskEnabled;
    public boolean startSectionEnabled;
    public boolean checkPointEnabled;
    public boolean winScreenEnabled;
    public boolean failScreenEnabled;

    /**
     * Epoch milliseconds of the last successful dismiss. It stays 0 until the first dismiss, so
     * secondsSinceLastDismiss is then huge and every cooldown check passes.
     */
    public long lastDismissTimestamp;
    /**
     * These counters grow by 1 through the increment* methods. They are compared against their
     * thresholds, and the dismiss callback reduces them with modulo by those thresholds.
     */
    public double showInterstitialLoseGameCounter;
    public double showInterstitialCheckPointCounter;
    public double showInterstitialWinScreenCounter;

    // -- New Config
    public boolean showConfigEnabled = false;
    public int initialLevel = 0;
    public int intervalLevel = 0;
    /**
     * Counts progress toward the show-config interval. isIntervalConditionMet zeroes it when the
     * interval is reached.
     */
    public int conditionCounter = 0;
    public boolean showRequested = false;
    /**
     * Holds the result of the most recent isIntervalConditionMet call.
     */
    public boolean conditionMet = false;

    /**
     * Lazy creation with no locking, so the first call should happen on a single thread before
     * others use the manager.
     */
    @NonNull
    public static InterstitialManager sharedInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
            instance.multitaskListenersAdded = false;
        }
        return instance;
    }

    public static int getConditionInterstitialCounter() {
        return sharedInstance().conditionCounter;
    }

    public static boolean getInterstitialShowConfigEnabled() {
        return sharedInstance().showConfigEnabled;
    }

    public static boolean interstitialAdActive() {
        return sharedInstance().isInterstitialAdActive;
    }

    /**
     * Checks run in this order: feature flag, completed checkpoints against the configured level,
     * cooldown since last dismiss, hours since first launch, then the common gate. The common gate
     * may consume the show-config counter, so it is kept last.
     */
    public static boolean hasMetConditionsForInterstitialAdAfterMultitasking() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        if (self.multitaskEnabled == false) {
            return false;
        }
        // Reset to 1 before the read, so a missing config key leaves a requirement of one
        // completed checkpoint.
        self.multitaskInitialLevel = 1;
        try {
            self.multitaskInitialLevel = ConfigHandler.getInstance().getConfig().gameConfig.getDouble("interstitialMultitaskInitialLevelsCompleted");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        double levelRequirement = self.multitaskInitialLevel;
        int completedCheckpoints = MoronEngine.getInstance().getNumberOfCompletedCheckpoints();
        if (completedCheckpoints < levelRequirement) {
            return false;
        }
        if (self.isMultitaskIntervalElapsed() == false) {
            return false;
        }
        if (self.hasMetMultitaskHoursSinceFirstLaunch() == false) {
            return false;
        }
        return shouldShowInterstitialAd();
    }

    /**
     * Same rules as shouldShowInterstitialAdOnStartOver: cooldown, start-over flag, lose counter
     * at least levelLoseRequirement, then the common gate.
     */
    public static boolean hasMetConditionsForInterstitialAdsOnStartOver() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        int counterCondition = self.levelLoseRequirement;
        if (self.isLoseGameTimeElapsed() == false) {
            return false;
        }
        if (self.startOverEnabled == false) {
            return false;
        }
        // Double counter against an int threshold. Example: requirement 3 passes once the counter
        // reaches 3.0.
        if (self.showInterstitialLoseGameCounter < counterCondition) {
            return false;
        }
        return shouldShowInterstitialAd();
    }

    public static boolean hasMetConditionsToShowAdOnCheckPoint() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        if (self.checkPointEnabled == false) {
            return false;
        }
        // Defaults to 1 when interstitialCheckPointInitialLevel is absent, because a failed read
        // leaves this value in place.
        self.checkPointInitialLevel = 1;
        try {
            self.checkPointInitialLevel = ConfigHandler.getInstance().getConfig().gameConfig.getDouble("interstitialCheckPointInitialLevel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        double levelRequirement = self.checkPointInitialLevel;
        int completedCheckpoints = MoronEngine.getInstance().getNumberOfCompletedCheckpoints();
        if (completedCheckpoints < levelRequirement) {
            return false;
        }
        if (self.isCheckPointTimeElapsed() == false) {
            return false;
        }
        // With checkPointInterval 2, the ad is allowed on every second checkpoint. The dismiss
        // callback wraps the counter back below 2.
        if (self.showInterstitialCheckPointCounter < self.checkPointInterval) {
            return false;
        }
        return shouldShowInterstitialAd();
    }

    public static boolean hasMetNewConditionForInterstitialCounter() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        return self.conditionMet;
    }

    /**
     * Called when the interval condition is met. Callers can also use it to restart the count.
     */
    public static void resetConditionInterstitialCounter() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        self.conditionCounter = 0;
    }

    public static void incrementCheckPointInterstitialCounter() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        self.showInterstitialCheckPointCounter += 1;
    }

    public static void incrementConditionInterstitialCounter() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        self.conditionCounter++;
    }

    public static void incrementPuzzleScreenInterstitialCounter() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        self.showInterstitialLoseGameCounter += 1;
    }

    public static void incrementWinScreenInterstitialCounter() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        self.showInterstitialWinScreenCounter += 1;
    }

    public static boolean isInterstitialAdAvailable() {
        return AdProviderHelper.getBestAd(KooAdType.KooAdTypeInterstitial) != null;
    }

    /**
     * Not a pure query. On success it sets the persistent seen flag and zeroes conditionCounter,
     * so a second call right after a match returns false.
     */
    public static boolean isIntervalConditionMet() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        int counter = InterstitialManager.getConditionInterstitialCounter();
        int interval = 0;
        if (UserDefaults.getBoolean(hasSeenInitialInterstitialKey, false)) {
            interval = self.intervalLevel;
        } else {
            // Uses initialLevel until the first match marks the flag; later calls use
            // intervalLevel.
            interval = self.initialLevel;
        }

        // At-least, not exact equality. Example: initialLevel 10 matches once counter reaches 10;
        // the counter then drops to 0 and the next match needs intervalLevel increments. An
        // interval of 0 means setCountryTier has not filled the levels, and never matches.
        self.conditionMet = interval > 0 && counter >= interval;
        // Order matters: after markInitialInterstitialSeen, later calls read intervalLevel. The
        // reset makes the next match require a fresh run of increments.
        if (self.conditionMet == true) {
            markInitialInterstitialSeen();
            resetConditionInterstitialCounter();
        }
        Log.d("PAHATI", "shouldShowIntAd: counter = " + counter + " intervalLevel = " + interval);
        return self.conditionMet;
    }

    /**
     * Persists the flag so the switch from initialLevel to intervalLevel survives restarts.
     */
    public static void markInitialInterstitialSeen() {
        UserDefaults.putBoolean(hasSeenInitialInterstitialKey, true);
    }

    public static void setEnabled(boolean enabled) {
        InterstitialManager self = InterstitialManager.sharedInstance();
        self.enabled = enabled;
    }

    public static void setInterstitialManagerListener(InterstitialManagerListener listener) {
        InterstitialManager self = InterstitialManager.sharedInstance();
        self.listener = listener;
    }

    /**
     * Common gate behind every moment check. A null AdBehaviorManager imposes no restriction. The
     * checks run cheapest and stateless first. The interval check comes before ad availability, so
     * a met interval consumes the counter even when no ad is available and this returns false.
     */
    public static boolean shouldShowInterstitialAd() {
        AdBehaviorManager behaviorManager = GameHandler.sharedInstance().getAdBehaviorManager();
        if (behaviorManager != null && behaviorManager.isIntAdEnabled() == false) {
            return false;
        }
        InterstitialManager self = InterstitialManager.sharedInstance();
        if (self.enabled == false) {
            return false;
        }
        if (self.isInterstitialAdActive) {
            return false;
        }
        if (self.currentInterstitialAd != null) {
            return false;
        }
        if (self.showConfigEnabled == true && isIntervalConditionMet() == false) {
            return false;
        }
        if (InterstitialManager.isInterstitialAdAvailable() == false) {
            return false;
        }
        return true;
    }

    /**
     * Thin wrapper so callers have a shouldShow* name for the multitask moment.
     */
    public static boolean shouldShowInterstitialAdAfterMultitasking() {
        if (hasMetConditionsForInterstitialAdAfterMultitasking() == false) {
            return false;
        }
        return true;
    }

    /**
     * Shares the lose counter and lose cooldown with start over and the fail screen, but is
     * switched on by its own feature flag.
     */
    public static boolean shouldShowInterstitialAdOnRetry() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        int counterCondition = self.levelLoseRequirement;
        if (self.isLoseGameTimeElapsed() == false) {
            return false;
        }
        if (self.retryEnabled == false) {
            return false;
        }
        if (self.showInterstitialLoseGameCounter < counterCondition) {
            return false;
        }
        return shouldShowInterstitialAd();
    }

    public static boolean shouldShowInterstitialAdOnStartOver() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        int counterCondition = self.levelLoseRequirement;
        if (self.isLoseGameTimeElapsed() == false) {
            return false;
        }
        if (self.startOverEnabled == false) {
            return false;
        }
        if (self.showInterstitialLoseGameCounter < counterCondition) {
            return false;
        }
        return shouldShowInterstitialAd();
    }

    /**
     * Has no counter: only the cooldown, the feature flag and the common gate apply.
     */
    public static boolean shouldShowInterstitialAdOnStartSection() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        if (self.isStartSectionTimeElapsed() == false) {
            return false;
        }
        if (self.startSectionEnabled == false) {
            return false;
        }
        return shouldShowInterstitialAd();
    }

    public static boolean shouldShowInterstitialOnCheckpoint() {
        if (hasMetConditionsToShowAdOnCheckPoint() == false) {
            return false;
        }
        return true;
    }

    public static boolean shouldShowInterstitialOnFailScreen() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        int counterCondition = self.levelLoseRequirement;
        if (self.isLoseGameTimeElapsed() == false) {
            return false;
        }
        if (self.failScreenEnabled == false) {
            return false;
        }
        if (self.showInterstitialLoseGameCounter < counterCondition) {
            return false;
        }
        return shouldShowInterstitialAd();
    }

    /**
     * With the show config enabled, the win screen uses only the common gate and its level-counter
     * rule. The cooldown, feature flag and win counter are skipped.
     */
    public static boolean shouldShowInterstitialOnWinScreen() {
        InterstitialManager self = InterstitialManager.sharedInstance();
        double counterCondition = self.winScreenInterval;
        if (self.showConfigEnabled) {
            return shouldShowInterstitialAd();
        }
        if (self.isWinScreenTimeElapsed() == false) {
            return false;
        }
        if (self.winScreenEnabled == false) {
            return false;
        }
        // Example: winScreenInterval 2.0 and counter 1.0 blocks. At 2.0 it proceeds, and a dismiss
        // with source win screen wraps it to 0.0.
        if (self.showInterstitialWinScreenCounter < counterCondition) {
            return false;
        }
        return shouldShowInterstitialAd();
    }

    /**
     * State is set before presentAd so that shouldShowInterstitialAd rejects further shows until a
     * fail or dismiss callback arrives. The ATTEMPT analytics entry is logged here, and the
     * SUCCESS or FAILED entry is logged by the matching callback. With no ad available, only
     * logNoFill runs and no state changes.
     */
    public static void showInterstitialAd(String interstitialAdSource, Activity activity) {
        InterstitialManager self = InterstitialManager.sharedInstance();

        SolriNoProvider ad = AdProviderHelper.getBestAd(KooAdType.KooAdTypeInterstitial);
        if (ad != null) {
            self.isInterstitialAdActive = true;
            final InterstitialAd currentInterstitialAd = new InterstitialAd();
            currentInterstitialAd.provider = ad;
            currentInterstitialAd.interstitialAdSource = interstitialAdSource;
            currentInterstitialAd.value = ad.eventValue();

            self.currentInterstitialAd = currentInterstitialAd;
            self.currentInterstitialAd.adWasClicked = false;

            AnalyticsManager.sharedInstance().logInterstitialAd(ad.name(), interstitialAdSource, ad.eventValue(), MetricsConstants.Status.ATTEMPT, "");
            self.wasSuccessInterstitialAdLogged = false;
            self.didFailToPresentAd = false;

            ad.presentAd(activity);
            // Marks that an ad was shown at least once this session. It is never cleared here.
            self.hasShownInterstitialAd = true;
        } else {
            self.logNoFill(interstitialAdSource);
        }
    }

    /**
     * The reads run in sequence inside one try. The first missing or mistyped key throws, the
     * remaining fields keep their previous values, and the error is only printed. limitAdTracking
     * set here decides which level keys setCountryTier reads, so this should run before
     * setCountryTier.
     */
    public static void updateWithFlightConfig(Config config) {
        InterstitialManager self = InterstitialManager.sharedInstance();

        try {
            self.showConfigEnabled = JsonGetterHelper.getBoolean(config.gameConfig, "interstitialShowConfigEnabled", false);
            if (self.showConfigEnabled == true) {
                // A missing mode key yields 0, which falls to the default branch and asks the
                // advertising ID helper.
                self.showConfigMode = JsonGetterHelper.getInt(config.gameConfig, "interstitialShowConfigMode", 0);
                switch (self.showConfigMode) {
                    case 1:
                        self.limitAdTracking = false;
                        break;
                        
                    case 2:
                        self.limitAdTracking = true;
                        break;
                        
                    default:
                        self.limitAdTracking = AdvertisingIdHelper.isLimitAdTrackingEnabled();
                        break;
                }
            }

            self.multitaskInitialHours = config.gameConfig.getLong("interstitialMultitaskInitialHours");
            self.levelLoseRequirement = config.gameConfig.getInt("interstitialLevelLoseRequirement");
            self.levelLoseSecondsRequirement = config.gameConfig.getLong("interstitialLevelLoseSecondsRequirement");
            self.multitaskTimeInterval = config.gameConfig.getLong("interstitialMultitaskTimeInterval");
            self.startSectionTimeInterval = config.gameConfig.getLong("interstitialStartSectionTimeInterval");
            self.startOverEnabled = FeatureManager.isFeatureEnabled("interstitialOnStartOverEnabled");
            self.retryEnabled = FeatureManager.isFeatureEnabled("interstitialOnRetryEnabled");
            self.multitaskEnabled = FeatureManager.isFeatureEnabled("interstitialAfterMultitaskEnabled");
            self.startSectionEnabled = FeatureManager.isFeatureEnabled("interstitialOnStartSectionEnabled");
            self.checkPointEnabled = FeatureManager.isFeatureEnabled("interstitialOnCheckpoint");
            self.checkPointSecondsRequirement = config.gameConfig.getLong("interstitialCheckPointSecondsRequirement");
            // Read as an int and stored as a double, so fractional intervals from config are not
            // possible here.
            self.checkPointInterval = config.gameConfig.getInt("interstitialCheckPointInterval");
            self.winScreenEnabled = FeatureManager.isFeatureEnabled("interstitialOnWinScreen");
            self.failScreenEnabled = FeatureManager.isFeatureEnabled("interstitialOnFailScreen");
            self.winScreenInterval = config.gameConfig.getDouble("interstitialWinScreenInterval");
            self.winScreenTimeInterval = config.gameConfig.getLong("interstitialWinScreenTimeInterval");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // -- Virtual Methods

    public boolean isAdsDisabled() {
        return false;
    }

    public boolean canLoadAds() {
        return true;
    }

    /**
     * No-op in this class. It is called when showInterstitialAd finds no ad.
     */
    public void logNoFill(String interstitialAdSource) {

    }

    // -- Helpers
    public void initializeManager(@NonNull AdsManagerInterface adsManager) {
        this.adsManager = adsManager;
        adsManager.setInterstitialListener(this);
    }

    /**
     * Example: a dismiss 90,500 ms ago gives 90 seconds, because toSeconds truncates. All cooldown
     * checks compare this value with >=, so a requirement of 0 always passes.
     */
    public final long secondsSinceLastDismiss() {
        Date lastInterval = new Date(lastDismissTimestamp);
        Date today = new Date();
        long difference = today.getTime() - lastInterval.getTime();
        return TimeUnit.MILLISECONDS.toSeconds(difference);
    }

    public final boolean isCheckPointTimeElapsed() {
        return secondsSinceLastDismiss() >= checkPointSecondsRequirement;
    }

    public final boolean isLoseGameTimeElapsed() {
        return secondsSinceLastDismiss() >= levelLoseSecondsRequirement;
    }

    public final boolean isMultitaskIntervalElapsed() {
        return secondsSinceLastDismiss() >= multitaskTimeInterval;
    }

    public final boolean isWinScreenTimeElapsed() {
        return secondsSinceLastDismiss() >= winScreenTimeInterval;
    }

    public final boolean isStartSectionTimeElapsed() {
        return secondsSinceLastDismiss() >= startSectionTimeInterval;
    }

    /**
     * On the first call with no stored timestamp, it stores now and measures from it. That call
     * then sees 0 hours and passes only if multitaskInitialHours is 0 or less. Example: with 24
     * configured, it passes from 24 whole hours after that stored time.
     */
    public final boolean hasMetMultitaskHoursSinceFirstLaunch() {
        long firstLaunchTimestamp = UserManager.sharedInstance().getFirstLaunchTimestamp();
        if (firstLaunchTimestamp == 0) {
            UserManager.sharedInstance().setFirstLaunchTimestamp((new Date()).getTime());
            firstLaunchTimestamp = UserManager.sharedInstance().getFirstLaunchTimestamp();
        }
        Date myDate = new Date(firstLaunchTimestamp);
        Date today = new Date();
        long difference = today.getTime() - myDate.getTime();
        long hours = TimeUnit.MILLISECONDS.toHours(difference);
        return hours >= multitaskInitialHours;
    }

    /**
     * Registers at most once, and only when the show config is off. It registers the static
     * instance, so foreground and background events reach the shared manager.
     */
    public void setupMultitaskListeners() {
        if (this.multitaskListenersAdded == false && this.showConfigEnabled == false) {
            EagerEventDispatcher.addListener(R.string.event_app_entered_foreground, InterstitialManager.instance);
            EagerEventDispatcher.addListener(R.string.event_app_entered_background, InterstitialManager.instance);
            this.multitaskListenersAdded = true;
        }
    }

    public int getRequiredLevelsCompleted() {
        return requiredLevels;
    }

    /**
     * Same choice as in isIntervalConditionMet: initialLevel until the seen flag is set, then
     * intervalLevel.
     */
    public int interstitialInterval() {
        boolean hasSeenFirstInterstitial = UserDefaults.getBoolean(hasSeenInitialInterstitialKey, false);
        return hasSeenFirstInterstitial ? InterstitialManager.sharedInstance().intervalLevel : InterstitialManager.sharedInstance().initialLevel;
    }

    public boolean canStartPreloadingAds() {
        if (isAdsDisabled()) {
            return false;
        }
        return canLoadAds();
    }

    public void startPreloadingAds() {
        this.adsManager.startPreloadingAdsOfType(KooAdType.KooAdTypeInterstitial);
    }

    /**
     * The parameter does not change behavior. Preloading stops the same way in every case.
     */
    public void stopPreloadingAds(boolean relatedToNewInterval) {
        this.adsManager.stopPreloadingAdsOfType(KooAdType.KooAdTypeInterstitial);
        this.preloadingAdsActive = false;
    }

    public void setCountryTier() {
        String tier;
        try {
            String countryTier = GameHandler.sharedInstance().getGeoTier();
            // "t1" maps to "1", "t2" maps to "2", and any other tier value maps to "3".
            switch (countryTier) {
                case "t1":
                    tier = "1";
                    break;
                case "t2":
                    tier = "2";
                    break;
                default:
                    tier = "3";
                    break;
            }

            // A missing tier object throws, and the catch leaves both levels at their previous
            // values and turns the show config off.
            JSONObject nofillConfig = ConfigHandler.getInstance().getConfig().interstitialShowConfig.getJSONObject(tier);
            if (this.limitAdTracking) {
                // Keys missing inside the tier object fall back to 16 for opt-out and 10 for
                // opt-in. Both levels then stay above 0, so the interval gate can match.
                this.initialLevel = JsonGetterHelper.getInt(nofillConfig, "optOutInitialLevel", 16);
                this.intervalLevel = JsonGetterHelper.getInt(nofillConfig, "optOutIntervalLevel", 16);
            } else {
                this.initialLevel = JsonGetterHelper.getInt(nofillConfig, "optInInitialLevel", 10);
                this.intervalLevel = JsonGetterHelper.getInt(nofillConfig, "optInIntervalLevel", 10);
            }
        } catch (JSONException e) {
            String message = "setCountryTier: " + e;
            Log.e("PAHATI", message);
            this.showConfigEnabled = false;
        }
    }

    /**
     * Ties preloading to app visibility: it stops in the background and starts again on return to
     * the foreground. It only fires after setupMultitaskListeners has registered the manager.
     */
    @Override
    public void onEvent(@NonNull Event event) {
        if (event.getId() == R.string.event_app_entered_background) {
            this.stopPreloadingAds(false);
        } else if (event.getId() == R.string.event_app_entered_foreground) {
            this.startPreloadingAds();
        }
    }

    /**
     * Called only from the dismiss callback. A failed presentation does not restart any cooldown.
     */
    public final void recordDismissTime() {
        lastDismissTimestamp = (new Date()).getTime();
    }


    // -- Alvolor Ad Listeners
    @Override
    public void didAttempToPresentInsterstitialAdWithInformation(SolriNoProvider provider, HashMap<String, String> extraParams) {
    }

    @Override
    public void didFailToLoadAd(SolriNoProvider provider, String error) {
    }

    @Override
    public void didGiveRewardWithInformation(SolriNoProvider provider, HashMap<String, String> extraParams, double reward) {
    }

    /**
     * The sound paused here is resumed by the fail or dismiss callback.
     */
    @Override
    public void didPresentInterstitialAdWithInformation(SolriNoProvider provider, HashMap<String, String> extraParams) {
        EagerEventDispatcher.dispatch(new EventTriggerBackground("AD_INTERSTITIAL"));
        EagerEventDispatcher.dispatch(new AdsDidDisplayEvent(provider, KooAdType.KooAdTypeInterstitial));
        SoundPlayer.pause();
    }

    /**
     * Clears the active and current-ad state so a later shouldShowInterstitialAd can pass. The
     * FAILED entry is logged and the listener is told only when an ad was being tracked. No
     * dismiss time is recorded and no counter changes.
     */
    @Override
    public void didFailToPresentInterstitialAdWithInformation(SolriNoProvider provider, HashMap<String, String> extraParams, SolriNoProviderError error) {
        InterstitialManager self = InterstitialManager.sharedInstance();
        self.isInterstitialAdActive = false;
        self.didFailToPresentAd = true;

        String details = null;
        if (extraParams != null) {
            if (extraParams.containsKey("details") == true) {
                details = extraParams.get("details");
            }
        }

        InterstitialAd ad = self.currentInterstitialAd;
        if (ad != null) {
            AnalyticsManager.sharedInstance().logInterstitialAd(provider.name(), this.currentInterstitialAd.interstitialAdSource, provider.eventValue(), MetricsConstants.Status.FAILED, "");
            self.listener.didFailToPresentInterstitialAd(ad);
        }
        self.currentInterstitialAd = null;

        SoundPlayer.resume();
    }

    /**
     * Completes a shown ad. It records the dismiss time for the cooldowns, copies mediation
     * details from the provider's extras onto the ad, tells the listener, counts and logs a
     * success, and wraps the counter tied to the ad's source. The current ad is then cleared and
     * sound resumes.
     */
    @Override
    public void didDismissInterstitialAdWithInformation(SolriNoProvider provider, HashMap<String, Object> extraParams) {
        InterstitialManager self = InterstitialManager.sharedInstance();
        self.isInterstitialAdActive = false;
        self.didFailToPresentAd = false;

        self.recordDismissTime();

        InterstitialAd ad = self.currentInterstitialAd;
        if (ad != null) {
            if (extraParams != null) {
                if (extraParams.containsKey("AD_UNIT")) {
                    ad.setMediationName((String)extraParams.get("AD_UNIT"));
                }

                if (extraParams.containsKey("EVENT_VALUE")) {
                    Object eValue = extraParams.get("EVENT_VALUE");
                    // The EVENT_VALUE entry is applied only when it is a Double. Other types are
                    // ignored.
                    if (eValue != null && eValue instanceof Double){
                        ad.setMediationEventValue((Double) eValue);
                    }
                }
            }
            self.listener.didDismissInterstitialAdFromProvider(provider, ad);
            UserManager.sharedInstance().increaseSuccessInterstitialCount();
            AnalyticsManager.sharedInstance().logInterstitialAd(ad.getProviderName(), this.currentInterstitialAd.interstitialAdSource, this.currentInterstitialAd.getEventValue(), MetricsConstants.Status.SUCCESS, "");
            self.wasSuccessInterstitialAdLogged = true;

            if (self.loseGameInterval > 0 && (self.currentInterstitialAd.interstitialAdSource.equals(InterstitialAd.INTERSTITIAL_AD_SOURCE_START_OVER) || self.currentInterstitialAd.interstitialAdSource.equals(InterstitialAd.INTERSTITIAL_AD_SOURCE_RETRY))) {
                // For start over or retry sources, the lose counter wraps by levelLoseRequirement.
                // Example: requirement 3 and counter 5.0 gives 2.0, so one more loss re-qualifies.
                // A counter of exactly 3.0 gives 0.0.
                self.showInterstitialLoseGameCounter = self.showInterstitialLoseGameCounter % self.levelLoseRequirement;
            }

            if (self.checkPointInterval > 0 && self.currentInterstitialAd.interstitialAdSource.equals(InterstitialAd.INTERSTITIAL_AD_SOURCE_CHECKPOINT)) {
                // Example: checkPointInterval 2.0 and counter 4.0 gives 0.0, so two more
                // checkpoints are needed.
                self.showInterstitialCheckPointCounter = self.showInterstitialCheckPointCounter % self.checkPointInterval;
            }

            if (self.winScreenInterval > 0 && self.currentInterstitialAd.interstitialAdSource.equals(InterstitialAd.INTERSTITIAL_AD_SOURCE_WIN_SCREEN)) {
                // Example: winScreenInterval 2.0 and counter 3.0 gives 1.0.
                self.showInterstitialWinScreenCounter = self.showInterstitialWinScreenCounter % self.winScreenInterval;
            }
        }
        self.currentInterstitialAd = null;
        SoundPlayer.resume();
    }

    /**
     * Sets the click flag on the ad currently tracked. A click with no tracked ad is ignored.
     */
    @Override
    public void didClickAdWithInformation(SolriNoProvider provider) {
        InterstitialAd ad = InterstitialManager.sharedInstance().currentInterstitialAd;
        if (ad != null) {
            ad.adWasClicked = true;
        }
    }
}
