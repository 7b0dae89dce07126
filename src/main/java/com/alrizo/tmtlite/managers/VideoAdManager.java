/*
 * Runs rewarded video ads. It asks AdProviderHelper for the best video provider, starts playback
 * through showVideoAd, and handles the provider callbacks for present, click, failure and
 * dismissal. showVideoAd stores a VideoAd in currentVideoAd; the callbacks read it to update
 * UserManager counters, log analytics and notify the VideoAdManagerListener, then clear it. State
 * is shared through a lazily created instance and several static fields. initializeManager must
 * run before any preloading, and setupMultitaskListeners ties preloading to the app entering the
 * background and foreground.
 */
package com.alrizo.tmtlite.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.events.AdsDidDisplayEvent;
import com.alrizo.tmtlite.helper.AdProviderHelper;
import com.alrizo.tmtlite.interfaces.AdsManagerInterface;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.MetricsConstants;
import com.alrizo.tmtlite.models.ad.VideoAd;
import com.alrizo.tmtlite.uservaluetracking.UserValueTracker;
import com.solrino.core.KooAdType;
import com.solrino.core.SolriNoListeners;
import com.solrino.core.SolriNoProvider;
import com.solrino.core.SolriNoProviderError;
import com.solrino.providers.SolriNoBaseProvider;
import com.alvolor.sharedlibs.core.events.EventTriggerBackground;
import com.alvolor.sharedlibs.crashlogger.KaCrashLogger;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.Event;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.sound.SoundPlayer;
import com.alvolor.sharedlibs.utils.networkutil.NetworkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Acts as the video listener for the ad layer, an app-lifecycle event listener and a crash
 * listener. Several callbacks work on sharedInstance() rather than on this.
 */
public class VideoAdManager implements SolriNoListeners.SolriNoVideoAdListenerOptional, EventListener, KaCrashLogger.KaCrashLoggerListener {

    //region Attributes
    public static boolean coinAnimationPlayedBeforeTransition = false;
    /**
     * Static, process-wide state, exposed through the static getters and setters below.
     */
    public static boolean pendingCoinsFromVideoAdAvailable = false;
    public static int pendingCoinsFromVideoAd = 0;
    /**
     * Set once by showWatchVideoAdPopup, which returns early on every later call.
     */
    public boolean videoAdPopupShown;
    public boolean adsPreloading; // whether or not the game has begun preloading the ads

    /**
     * Created on the first call to sharedInstance().
     */
    public static VideoAdManager sharedInstance;

    /**
     * Non-null from showVideoAd until the failure or dismiss callback clears it; isVideoAdActive
     * reports exactly this.
     */
    public VideoAd currentVideoAd;
    public boolean watchVideoAdPopupEnabled = false;

    public static long secondsRequiredForVideoAd = 12000;
    public static long secondsRequiredForVideoAdForAdmobRV = 25000;

    public boolean hasShownVideoAdLevelComplete;
    public boolean hasWatchedVideoAd;
    public int videoAdLevelCompletedTrigger;
    public int watchAdPopupCoinAmountTrigger; // The watch ad popup can show when the player has fewer coins than this

    /**
     * Set to true after presentAd is called and to false in the failure and dismiss callbacks;
     * appHasCrashed checks it.
     */
    public boolean isVideoAdPlaying;
    /**
     * Guards setupMultitaskListeners so the lifecycle listeners are added only once.
     */
    public boolean multitaskListenersSetup;

    // Settings for impression limit
    public int impressionLimit;
    /**
     * Both impression settings are loaded in updateWithGameConfig. impressionLimit is the watched
     * store-ad count at which the impression-limit timestamp is first recorded.
     */
    public int impressionLimitHourReset;

    public int failScreenWatchAdMaxAds; // The max number of rv ads user can watch on failed screen
    public int failScreenWatchAdResetHours; // Number of hours before the fail screen watched ad count resets.

    public int chapterMidWatchAdReward; // The coin reward to give the user for watching a video ad mid-chapter.

    // Cut-off CPM
    public double impressionLimitCutOffCPM;

    /**
     * Cleared when showVideoAd presents an ad and set by the failure callback.
     */
    public boolean didFailToPresentAd;

    /**
     * Set by initializeManager; startPreloadingAds and stopPreloadingAds call it directly.
     */
    public AdsManagerInterface mSolriNoManager;
    /**
     * The failure and dismiss callbacks call this without a null check, so it must be set before
     * an ad finishes.
     */
    public VideoAdManagerListener videoAdManagerListener;
    //endregion

    //region Methods
    //region Static Methods
    public static boolean canShowWatchAdPopup() {
        // Both conditions must hold: the popup flag is on and a provider is ready to present.
        if(!sharedInstance().watchVideoAdPopupEnabled) {
            return false;
        }

        if(!VideoAdManager.isVideoAdAvailable()){
            return false;
        }
        return true;
    }

    public static boolean canShowWatchAdPopupForUserWithCoins(int coins) {
        VideoAdManager videoAdManager = sharedInstance();

        if(!VideoAdManager.canShowWatchAdPopup()){
            return false;
        }

        // Strict comparison. Example: with a trigger of 50, 49 coins allows the popup and 50 coins
        // does not.
        if(!(coins < videoAdManager.watchAdPopupCoinAmountTrigger)){
            return false;
        }

        return true;
    }

    public static void trackVideoAdAttempt(VideoAd videoAd) {
    }

    public static void trackVideoAdStart(VideoAd videoAd){
    }


    public static void trackVideoAdShown(VideoAd videoAd){
    }

    public static int getPendingCoinsFromVideoAd() {
        return pendingCoinsFromVideoAd;
    }

    public static boolean isCoinAnimationPlayedBeforeTransition() {
        return coinAnimationPlayedBeforeTransition;
    }


    public static boolean isPendingCoinsFromVideoAdAvailable() {
        return pendingCoinsFromVideoAdAvailable;
    }

    public static boolean isVideoAdActive() {
        return VideoAdManager.sharedInstance().currentVideoAd != null;
    }

    /**
     * With no provider there is no ad; otherwise the provider's own readiness decides the result.
     */
    public static boolean isVideoAdAvailable() {

        SolriNoBaseProvider videoProvider = AdProviderHelper.getBestAd(KooAdType.KooAdTypeVideo);
        if (videoProvider == null) {
            return false;
        }

        return videoProvider.isReadyToPresentAd();
    }

    public static void setCoinAnimationPlayedBeforeTransition(boolean coinAnimationPlayedBeforeTransition) {
        VideoAdManager.coinAnimationPlayedBeforeTransition = coinAnimationPlayedBeforeTransition;
    }

    public static void setPendingCoinsFromVideoAd(int pendingCoinsFromVideoAd) {
        VideoAdManager.pendingCoinsFromVideoAd = pendingCoinsFromVideoAd;
    }

    public static void setPendingCoinsFromVideoAdAvailable(boolean pendingCoinsFromVideoAdAvailable) {
        VideoAdManager.pendingCoinsFromVideoAdAvailable = pendingCoinsFromVideoAdAvailable;
    }

    public static void setSecondsRequiredForVideoAd(long secondsRequiredForVideoAd) {
        VideoAdManager.secondsRequiredForVideoAd = secondsRequiredForVideoAd;
    }

    public static void setSecondsRequiredForVideoAdForAdmobRV(long secondsRequiredForVideoAdForAdmobRV) {
        VideoAdManager.secondsRequiredForVideoAdForAdmobRV = secondsRequiredForVideoAdForAdmobRV;
    }

    public static void setVideoAdManagerListener(VideoAdManagerListener videoAdManagerListener) {
        VideoAdManager.sharedInstance().videoAdManagerListener = videoAdManagerListener;
    }

    public static void setWatchVideoAdPopupEnabled(boolean watchVideoAdPopupEnabled) {
        VideoAdManager.sharedInstance().watchVideoAdPopupEnabled = watchVideoAdPopupEnabled;
    }

    /**
     * Creates the instance lazily, with the lifecycle listeners not yet registered.
     */
    public static VideoAdManager sharedInstance() {
        if (VideoAdManager.sharedInstance == null) {
            VideoAdManager.sharedInstance = new VideoAdManager();
            VideoAdManager.sharedInstance.multitaskListenersSetup = false;
        }

        return VideoAdManager.sharedInstance;
    }

    /**
     * Written through setCurrentStartTime when an ad is presented.
     */
    public static long currentStartTime;

    /**
     * Without a provider nothing happens: no VideoAd is created, nothing is logged and no callback
     * follows, so callers get no later result in that case.
     */
    public static void showVideoAd(String placement, int coinReward, String videoAdActivitySource, Activity activity) {
        VideoAdManager videoAdManager = VideoAdManager.sharedInstance();
        SolriNoProvider videoProvider = AdProviderHelper.getBestAd(KooAdType.KooAdTypeVideo);

        if (videoProvider != null) {
            VideoAd videoAd = new VideoAd();
            videoAd.provider = videoProvider;
            videoAd.reward = coinReward;
            videoAd.videoAdSource = placement;
            videoAd.videoAdActivitySource = videoAdActivitySource;
            // Stored before presentAd so the callbacks that follow can find the ad, its reward and
            // its placement.
            videoAdManager.currentVideoAd =  videoAd;

            // used to track those who attempted to watch an ad
            AnalyticsManager.sharedInstance().logVideoAd(placement, videoProvider.name(), videoProvider.eventValue(), MetricsConstants.Status.ATTEMPT, "");

            // Sound stays paused until the failure or dismiss callback resumes it.
            SoundPlayer.pause();

            VideoAdManager.trackVideoAdShown(videoAdManager.currentVideoAd);
            VideoAdManager.trackVideoAdAttempt(videoAdManager.currentVideoAd);
            VideoAdManager.trackVideoAdStart(videoAdManager.currentVideoAd);

            videoProvider.presentAd(activity);
            // Set after presentAd returns; the failure flag is also reset for this new attempt.
            videoAdManager.isVideoAdPlaying = true;
            videoAdManager.didFailToPresentAd = false;

        }

    }

    /**
     * All six values are read in one try block. If any key is missing or not numeric, every field
     * gets the defaults, including the ones already read: an impression limit of 1, a cut-off CPM
     * of 8.0, 24 reset hours for both windows, 5 fail-screen ads and a mid-chapter reward of 80.
     */
    public static void updateWithGameConfig(Config config) {
        VideoAdManager videoAdManager = sharedInstance();

        try {
            videoAdManager.impressionLimit = config.gameConfig.getInt("videoAdsImpressionLimit");
            videoAdManager.impressionLimitHourReset = config.gameConfig.getInt("videoAdsImpressionLimitHourReset");
            videoAdManager.impressionLimitCutOffCPM = config.gameConfig.getDouble("videoAdsImpressionLimitCutOffCPM");


            videoAdManager.failScreenWatchAdMaxAds = config.gameConfig.getInt("failScreenWatchAdMaxAds");
            videoAdManager.failScreenWatchAdResetHours = config.gameConfig.getInt("failScreenWatchAdResetHours");


            videoAdManager.chapterMidWatchAdReward = config.gameConfig.getInt("chapterMidWatchAdReward");

        } catch (JSONException e) {
            // set default values
            videoAdManager.impressionLimit = 1;
            videoAdManager.impressionLimitCutOffCPM = 8.0;
            videoAdManager.impressionLimitHourReset = 24;


            videoAdManager.failScreenWatchAdMaxAds = 5;
            videoAdManager.failScreenWatchAdResetHours = 24;

            videoAdManager.chapterMidWatchAdReward = 80;
            e.printStackTrace();
        }
    }
    //endregion

    //region Public Methods

    public boolean canShowVideoAdOnFailScreen() {

        // 1. check if amount of watched ads has exceeded the max_ads threshold for the failScreen
        resetFailScreenAdCountIfExpired();

        // The count is read after the expiry reset above. Example: with a cap of 5 and a 24-hour
        // window, a user at 5 ads is refused 23 hours after the window started. At 24 hours the
        // count drops to 0 and an ad is allowed again if a provider is ready.
        if (UserManager.sharedInstance().getFailScreenWatchedAdCount() >= failScreenWatchAdMaxAds) {
            return false;
        }


        // 2. check if ads exist

        return VideoAdManager.isVideoAdAvailable();
    }

    public boolean canShowVideoAdOnFromStore() {
        // 1. Check if the config's rv economy is disabled
        AdBehaviorManager adBehaviorManager = GameHandler.sharedInstance().getAdBehaviorManager();
        // A missing AdBehaviorManager is treated as the RV economy being enabled.
        if (adBehaviorManager != null && !adBehaviorManager.isRVEconomyEnabled()) {
            return false;
        }

        // 2. check if ads exist
        return VideoAdManager.isVideoAdAvailable();
    }

    /**
     * As written, isAdsDisabled returns false and canLoadAds returns true, so this returns true.
     */
    public boolean canStartPreloadingAds() {
        if (isAdsDisabled()) {
            return false;
        }

        return canLoadAds();
    }

    public final void resetFailScreenAdCountIfExpired() {

        // A timestamp of 0 or less means no fail-screen window is running.
        if(UserManager.sharedInstance().getLastWatchedFailScreenAdTimeStamp() <= 0){
            return;
        }

        long currentTime = new Date().getTime();
        long timeSinceLastWatchedAd = currentTime - UserManager.sharedInstance().getLastWatchedFailScreenAdTimeStamp();
        // toHours truncates, so 23 hours 59 minutes counts as 23 and does not reach a 24-hour
        // reset.
        long hoursSinceLastWatchedAd = TimeUnit.MILLISECONDS.toHours(timeSinceLastWatchedAd);
        // Zeroing both the timestamp and the count lets the next fail-screen ad start a fresh
        // window.
        if (hoursSinceLastWatchedAd >= failScreenWatchAdResetHours) {
            UserManager.sharedInstance().setLastWatchedFailScreenAdTimeStamp(0);
            UserManager.sharedInstance().setFailScreenWatchedAdCount(0);
        }
    }

    //endregion

    //region SolriNoListeners: SolriNoVideoAdListenerOptional
    @Override
    public void didAttemptToPresentVideoAdWithInformation(SolriNoProvider adsProvider, HashMap<String, String> info) {

    }

    @Override
    public void didPreloadVideoAdWithInformation(SolriNoProvider adsProvider, HashMap<String, String> info) {

    }

    /**
     * Saves the user and records the start time, then dispatches a background trigger followed by
     * an AdsDidDisplayEvent for this provider.
     */
    @Override
    public void didPresentVideoAdWithInformation(SolriNoProvider adsProvider, HashMap<String, String> info) {
        this.sharedInstance().resetWatchTimeForAd();
        this.sharedInstance().setCurrentStartTime(System.currentTimeMillis());
        EagerEventDispatcher.dispatch(new EventTriggerBackground("AD_VIDEO"));
        // dispatch the event
        AdsDidDisplayEvent event = new AdsDidDisplayEvent(adsProvider, KooAdType.KooAdTypeVideo);
        EagerEventDispatcher.dispatch(event);
    }

    /**
     * Marks the current ad as clicked; a click with no current ad is ignored.
     */
    @Override
    public void didClickAdWithInformation(SolriNoProvider adsProvider) {
        VideoAd videoAd = VideoAdManager.sharedInstance().currentVideoAd;
        if (videoAd != null) {
            videoAd.wasAdClicked = true;
        }
    }

    /**
     * Failure path: the listener is told first, while currentVideoAd still holds the ad. Then the
     * failure is logged, the state is cleared and sound resumes.
     */
    @Override
    public void didFailToPresentVideoAdWithInformation(SolriNoProvider adsProvider, HashMap<String, String> info, SolriNoProviderError error) {

        // The user failed to watch the video.

        VideoAdManager videoAdManager = VideoAdManager.sharedInstance();


        String reason = "";
        if (info != null && info.containsKey("details")) {
            reason = info.get("details");
        }



        videoAdManager.videoAdManagerListener.failedToPlayAd(videoAdManager.currentVideoAd);

        // With no current ad, the analytics placement is logged as no_details.
        String videoAdSource = "no_details";
        if (videoAdManager.currentVideoAd != null){
            videoAdSource = videoAdManager.currentVideoAd.videoAdSource;
        }
        AnalyticsManager.sharedInstance().logVideoAd(videoAdSource, adsProvider.name(), adsProvider.eventValue(), MetricsConstants.Status.FAILED, "");

        // From here on, isVideoAdActive reports false and later callbacks see no current ad.
        videoAdManager.currentVideoAd = null;
        videoAdManager.hasWatchedVideoAd = false;

        SoundPlayer.resume();

        videoAdManager.isVideoAdPlaying = false;
        videoAdManager.didFailToPresentAd = true;
        setPendingVideoAdRewardOnCrashRewardToZero();
    }

    /**
     * Saves the user through resetWatchTimeForAd and calls both pending-reward hooks.
     */
    public void resetPendingAdRewardForCrashAndForceQuitCases() {
        this.sharedInstance().resetWatchTimeForAd();
        this.sharedInstance().setPendingVideoAdRewardOnForceQuitToZero();
        this.sharedInstance().setPendingVideoAdRewardOnCrashRewardToZero();
    }

    /**
     * Success path: the listener is told first, even when currentVideoAd is null. The counters and
     * analytics below run only when an ad is current.
     */
    @Override
    public void didDismissVideoAdWithInformation(SolriNoProvider adsProvider, HashMap<String, Object> info) {

        VideoAdManager videoAdManager = VideoAdManager.sharedInstance();
        videoAdManager.videoAdManagerListener.successfullyPlayedAd(videoAdManager.currentVideoAd);

        // Updates the information in the current video Ad
        if (videoAdManager.currentVideoAd != null) {
            if (info != null){
                // Mediation details are copied only when present. AD_UNIT is cast to String, and
                // EVENT_VALUE is taken only if it is a Double.
                if (info.containsKey("AD_UNIT")) {
                    videoAdManager.currentVideoAd.setMediationName((String) info.get("AD_UNIT"));
                }
                if (info.containsKey("EVENT_VALUE")) {
                    Object eventValueObj = info.get("EVENT_VALUE");
                    if (eventValueObj != null && eventValueObj instanceof Double) {
                        videoAdManager.currentVideoAd.setMediationEventValue((Double) eventValueObj);
                    }
                }
            }
            clearPendingVideoAdState();
            VideoAd currentVideoAd = videoAdManager.currentVideoAd;
            if (currentVideoAd.videoAdSource.equals(VideoAd.VIDEO_AD_SOURCE_STORE)) {

                // increase the user's watched RV count. That was how many times he had watched an RV.
                UserManager.sharedInstance().addWatchedRVForImpressionLimit();

                // The timestamp is set only while it is 0, at the moment the watched count first
                // reaches impressionLimit. Example: with the default limit of 1, the first store
                // ad sets it.
                if (UserManager.sharedInstance().getLastImpressionLimitTimestamp() == 0 && UserManager.sharedInstance().getWatchRVForImpressionLimit() >= this.impressionLimit) {
                    UserManager.sharedInstance().setLastImpressionLimitTimeStamp(new Date().getTime());
                }

            } else if (currentVideoAd.videoAdSource.equals(VideoAd.VIDEO_AD_SOURCE_FAIL_SCREEN)) {

                UserManager.sharedInstance().increaseFailScreenWatchedAdCount();
                long lastWatchedFailScreenAdTimestamp = UserManager.sharedInstance().getLastWatchedFailScreenAdTimeStamp();
                // The fail-screen window starts at the first ad, and later ads do not move it
                // until resetFailScreenAdCountIfExpired clears it.
                if (lastWatchedFailScreenAdTimestamp == 0) {
                    UserManager.sharedInstance().setLastWatchedFailScreenAdTimeStamp(new Date().getTime());
                }
            }


            // Modifies analytics information
            UserManager.sharedInstance().increaseWatchedRvCount();

            // Every current ad that ends here, whatever its placement, adds to the total watched
            // count and is passed to UserValueTracker with the provider's event value.
            UserValueTracker.sharedInstance().logWatchVideoAd(new Date(), adsProvider.eventValue());

            // Read after the increment, so the logged success count includes this ad.
            int watchVideoAdCount = UserManager.sharedInstance().getWatchedRVCount();



            AnalyticsManager.sharedInstance().logVideoAd(videoAdManager.currentVideoAd.videoAdSource, currentVideoAd.getProviderName(), currentVideoAd.getEventValue(), MetricsConstants.Status.SUCCESS, "");
            AnalyticsManager.sharedInstance().logVideoAdSuccessCount(watchVideoAdCount);

        }

        // prepare for the next ad.
        videoAdManager.currentVideoAd = null;
        // This reset runs even when no ad was current, so a dismiss without an ad still clears the
        // playing flag and resumes sound.
        videoAdManager.isVideoAdPlaying = false;
        resetPendingAdRewardForCrashAndForceQuitCases();
        SoundPlayer.resume();
    }

    @Override
    public void showNextAdExcluding(SolriNoProvider adsProvider, String type) {

    }

    public boolean isAdsDisabled() {
        return false;
    }

    //endregion


    public boolean canLoadAds(){
        return true;
    }

    /**
     * Must run before any preloading call, because start and stop use mSolriNoManager.
     */
    public void initializeManager(@NonNull AdsManagerInterface adsManager) {
        // Registering as the video listener is what routes the present, failure and dismiss
        // callbacks to this class.
        mSolriNoManager = adsManager;
        adsManager.setVideoAdListener(this);
    }

    public static boolean canShowVideoAdOnLevelComplete(){
        return false;
    }

    public int getVideoAdLevelCompletedTrigger(){

        return videoAdLevelCompletedTrigger;
    }

    public void checkForPendingVideoAdRewardOnCrash() {

    }

    public void checkForPendingVideoAdRewardOnForceQuit(){

    }

    public final void clearPendingVideoAdState() {

    }

    public void logNoFill(Context context, String videoAdSource){
        NetworkUtil.isNetworkAvailable(context);
    }

    public void setupMultitaskListeners() {
        // Registers the shared instance, which need not be this one, for foreground and background
        // events.
        if (!multitaskListenersSetup) {
            // Set up event listeners
            EagerEventDispatcher.addListener(R.string.event_app_entered_foreground, sharedInstance);
            EagerEventDispatcher.addListener(R.string.event_app_entered_background, sharedInstance);
            multitaskListenersSetup = true;
        }
    }

    @Override
    public void onEvent(@NonNull Event event) {
        // Entering the background stops video preloading and entering the foreground restarts it;
        // other event ids are ignored. Both paths need initializeManager to have run.
        if (event.getId() == R.string.event_app_entered_background) {
            // stop preloading ads
            stopPreloadingAds();
        } else if (event.getId() == R.string.event_app_entered_foreground) {
            // start preloading ads
            startPreloadingAds();
        }
    }

    @Override
    public void appHasCrashed() {
        // Acts only when the shared instance reports an ad playing and this instance has a current
        // ad.
        if (sharedInstance().isVideoAdPlaying && this.currentVideoAd != null) {
            handlePendingVideoAdOnCrash();
        }

    }

    public final void handlePendingVideoAdOnCrash() {

    }

    public void setPendingVideoAdRewardOnForceQuitToZero() {

    }

    public void setPendingVideoAdRewardOnCrashRewardToZero() {

    }

    public int getPendingVideoAdRewardOnCrashReward() {
        return 0;
    }


    public int getVideoRewardFromIapStore() {
        return 0;
    }


    public void setCurrentStartTime(long currentStartTime) {
        // Writes the static field, so the value is shared across all instances.
        this.currentStartTime = currentStartTime;
    }

    public void resetWatchTimeForAd() {


        // Persists the current user state.
        UserManager.sharedInstance().saveUser();
    }

    public int getChapterMidWatchAdReward() {
        return chapterMidWatchAdReward;
    }



    public void showWatchVideoAdPopup() {
        // A one-time flag; nothing in this class resets it after the first call.
        if (this.videoAdPopupShown) {
            return;
        }

        this.videoAdPopupShown = true;
    }

    /**
     * Starts preloading video ads.
     */
    public void startPreloadingAds() {
        // only load video ads
        mSolriNoManager.startPreloadingAdsOfType(KooAdType.KooAdTypeVideo);
        // Only the video ad type is preloaded; adsPreloading records the last call.
        adsPreloading = true;
    }

    /**
     * Stops preloading video ads. Called when the app enters the background.
     */
    public void stopPreloadingAds() {
        //only stop preloading video ads
        mSolriNoManager.stopPreloadingAdsOfType(KooAdType.KooAdTypeVideo);
        // Counterpart of startPreloadingAds; afterwards adsPreloading is false.
        adsPreloading = false;
    }

    //endregion

    //region Listeners
    public interface VideoAdManagerListener {
        void onPressWatchVideoAdPopup(int coins);
        /**
         * Called from the dismiss callback, possibly with a null ad.
         */
        void successfullyPlayedAd(VideoAd videoAd);
        /**
         * Called from the failure callback with the ad that failed, or with null if no ad was
         * current.
         */
        void failedToPlayAd(VideoAd videoAd);
        void didAddPendingCoinsFromCrashVideoAd();
        void didAddPendingCoinsFromForceQuitedVideoAd();
    }
    //endregion
}
