/*
 * Bridges the Supersonic mediation layer to the MediaBrix SDK for rewarded video and interstitial
 * ads. It turns mediation calls into MediabrixAPI calls, and MediaBrix events back into listener
 * callbacks. initRewardedVideo and initInterstitial validate the config, store the activity and
 * call initSDK, which starts the SDK once with this adapter as its event listener. The SDK's
 * onStarted callback then acts on pending-init flags: it loads the rewarded zone and reports
 * interstitial init success. Each later event carries a zone id, which is matched against the
 * rewarded and interstitial zones from MediaBrixConfig to pick the listener to notify. Every load
 * and show call uses the activity kept in mActivity, so an init method or onResume must run first.
 */
package com.supersonic.adapters.mediabrix;

import android.app.Activity;
import android.text.TextUtils;

import com.mediabrix.android.api.IAdEventsListener;
import com.mediabrix.android.api.MediabrixAPI;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicLogger.SupersonicTag;
import com.supersonic.mediationsdk.logger.SupersonicLoggerManager;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;
import com.supersonic.mediationsdk.utils.ErrorBuilder;
import com.supersonic.mediationsdk.utils.RewardedVideoHelper;

import java.util.HashMap;

public class MediaBrixAdapter extends AbstractAdapter implements IAdEventsListener {

    // return the adapter version
    private static final String VERSION = "2.1.1";
    /**
     * Reported by getCoreSDKVersion, alongside the adapter version returned by getVersion.
     */
    private static final String CORE_SDK_VERSION = "1.8.0.18";

    // reference to the interstitial listener
    private InterstitialManagerListener mInterstitialManager;
    // reference to the rewarded video listener
    private RewardedVideoManagerListener mRewardedVideoManager;

    /**
     * The last activity passed to an init method or onResume. All later load and show calls, and
     * the onResume after a close, use it.
     */
    private Activity mActivity;

    // init flags
    private boolean mDidInit = false;
    /**
     * Set by initRewardedVideo and cleared by onStarted, which loads the rewarded zone while this
     * is set.
     */
    private boolean mDidInitRV = false;
    /**
     * Set at the end of initInterstitial and cleared by onStarted after it reports interstitial
     * init success.
     */
    private boolean mDidInitIS = false;
    /**
     * Becomes true once onStarted fires, so later initInterstitial calls report success
     * immediately.
     */
    private boolean mDidInitSuccess = false;

    /**
     * Set by loadInterstitial, so that onAdReady reports interstitial readiness only for a
     * requested load.
     */
    private boolean mDidCallLoadIS = false;



    // interstitial ready flag
    private boolean mIsISReady = false;
    // rewarded video counter
    private RewardedVideoHelper mRewardedVideoHelper = new RewardedVideoHelper();
    /**
     * Supplies the zones, app id, base URL, video cap and per-iteration limits used throughout.
     */
    private MediaBrixConfig mAdapterConfig = new MediaBrixConfig();


    // MediaBrix Adapter start
    private MediaBrixAdapter(String providerName, String providerUrl) {
        super(providerName, providerUrl);

    }


    /**
     * The only way to create the adapter, since the constructor is private; each call returns a
     * new, uninitialized instance.
     */
    public static MediaBrixAdapter startAdapter(String providerName,
                                                    String providerUrl) {
        return new MediaBrixAdapter(providerName, providerUrl);
    }

    // override iteration info functions
    @Override
    public int getMaxRVAdsPerIteration() {
        // Both per-iteration limits come from the config rather than from this class.
        return mAdapterConfig.getMaxRVAdsPerIteration();
    }

    @Override
    public int getMaxISAdsPerIteration() {
        return mAdapterConfig.getMaxISAdsPerIteration();
    }

    // return the adapter version
    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public String getCoreSDKVersion() {
        return CORE_SDK_VERSION;
    }

    @Override
    public void setRewardedVideoListener(RewardedVideoManagerListener listener) {
        mRewardedVideoManager = listener;
    }

    // init rewarded video
    @Override
    public synchronized void initRewardedVideo(final Activity activity, final String appKey,
                                               final String userId) {

        // The helper is reset and given the video cap on every init, so counts from an earlier
        // init do not carry over.
        mRewardedVideoHelper.reset();
        mRewardedVideoHelper.setMaxVideo(mAdapterConfig.getMaxVideos());

        // Only a valid config continues; otherwise the activity, flags and SDK are left untouched
        // here.
        ConfigValidationResult res = validateConfigBeforeInitAndCallAvailabilityChangedForInvalid(mAdapterConfig, mRewardedVideoManager);

        if (res.isValid()) {
            mActivity = activity;
            startRVTimer(mRewardedVideoManager);

            // Hands the new activity to the SDK before any load.
            MediabrixAPI.getInstance().onResume(activity);
            // Marks a pending rewarded init for onStarted to act on.
            mDidInitRV = true;
            // load right away if the sdk init was already started
            if (mDidInit) {
                MediabrixAPI.getInstance().load(activity, mAdapterConfig.getRVZone(), new HashMap<>());
            }

            // Does nothing if an earlier init already started the SDK.
            initSDK(activity);
        }

    }




    // show rewarded video
    @Override
    public void showRewardedVideo() {
    }

    @Override
    public boolean isRewardedVideoAvailable() {

        // Availability comes only from the helper, which onAdReady, onAdUnavailable and
        // showRewardedVideo update.
        boolean videoAvailable = mRewardedVideoHelper.isVideoAvailable();
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":isRewardedVideoAvailable():" + videoAvailable, 1);
        return videoAvailable;
    }


    // show rewarded video
    @Override
    public void showRewardedVideo(String placementName) {

        // Saved so that onAdRewardConfirmation can find the placement to reward after the ad.
        mRewardedVideoHelper.setPlacementName(placementName);
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":showRewardedVideo(placement:" + placementName + ")", 1);
        String rvZone = mAdapterConfig.getRVZone();
        // Uses mActivity, so an init method or onResume must already have set it.
        MediabrixAPI.getInstance().show(mActivity, rvZone);

        // notify when the video count changed the availability, otherwise mark the video as unavailable
        boolean videoAvailable = mRewardedVideoHelper.increaseCurrentVideo();
        // Short-circuit: setVideoAvailability(false) runs only when increaseCurrentVideo returns
        // false. The listener is told only when one of the two returns true.
        if (videoAvailable || mRewardedVideoHelper.setVideoAvailability(false)) {
            if (mRewardedVideoManager != null) {
                mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), MediaBrixAdapter.this);
            }
        }
    }


    @Override
    public void onResume(Activity activity) {
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":onResume()", 1);
        // Forwards the lifecycle event to the SDK and keeps the resumed activity for later load
        // and show calls.
        MediabrixAPI.getInstance().onResume(activity);
        mActivity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":onPause()", 1);
        MediabrixAPI.getInstance().onPause(activity);
    }

    /**
     * This and the next two targeting setters are empty, so age, gender and segment never reach
     * MediaBrix.
     */
    @Override
    public void setAge(int age) {
    }

    @Override
    public void setGender(String gender) {
    }

    @Override
    public void setMediationSegment(String segment) {
    }

    @Override
    public void onAdRewardConfirmation(String mediabrixId) {

        SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdRewardConfirmation",1);
        // A null or empty id is only logged, at level 2, and nothing is rewarded.
        if (TextUtils.isEmpty(mediabrixId)) {
            SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdRewardConfirmation : Mediabrix return empty string", 2);
        } else {
            // Rewards only for the rewarded zone and only when a listener is set; interstitial ids
            // fall through.
            if (mediabrixId.equals(mAdapterConfig.getRVZone()) && mRewardedVideoManager != null) {

                // The placement is looked up by the name saved in showRewardedVideo, through the
                // base class's rewarded video config.
                Placement currenctPlacement = mRewardedVideoConfig.getRewardedVideoPlacement(mRewardedVideoHelper.getPlacementName());

                mRewardedVideoManager.onRewardedVideoAdRewarded(currenctPlacement, MediaBrixAdapter.this);

            }
        }
    }

    @Override
    public void onAdClosed(String mediabrixId) {

        SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdClosed",1);
        if (TextUtils.isEmpty(mediabrixId)) {
            SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdClosed : Mediabrix return empty string", 2);
        } else {

            // On a rewarded close, the listener is told first, then the zone is reloaded so the
            // next video can become available through onAdReady.
            if (mediabrixId.equals(mAdapterConfig.getRVZone())) {


                if (mRewardedVideoManager != null) {
                    mRewardedVideoManager.onRewardedVideoAdClosed(MediaBrixAdapter.this);
                }
                // load the next ad
                MediabrixAPI.getInstance().load(mActivity, mAdapterConfig.getRVZone(), new HashMap<>());

            }
            else if (mediabrixId.equals(mAdapterConfig.getISZone()))
            {
                if (mInterstitialManager != null) {
                    mInterstitialManager.onInterstitialClose(this);
                }
            }
            // Runs for any non-empty id, even one matching neither zone, and hands the SDK the
            // stored activity again.
            MediabrixAPI.getInstance().onResume(mActivity);
        }
    }

    @Override
    public void onAdReady(String mediabrixId) {

        SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdReady : " + mediabrixId, 1);
        if (TextUtils.isEmpty(mediabrixId)) {
            SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdReady : Mediabrix return empty string", 2);
        } else {

            if (mediabrixId.equals(mAdapterConfig.getRVZone())) {
                // A ready event ends the timer started in initRewardedVideo.
                cancelRVTimer();
                // The listener is notified only when this call returns true.
                boolean isCurrentlyAvailable = mRewardedVideoHelper.setVideoAvailability(true);	// currently is available?

                if (isCurrentlyAvailable) {
                    if (mRewardedVideoManager != null) {
                        mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), MediaBrixAdapter.this);
                    }
                }
            }else if (mediabrixId.equals(mAdapterConfig.getISZone())) {
                // The load timer is cancelled even when no load was requested.
                cancelISLoadTimer();
                // Readiness is reported once per loadInterstitial call; clearing the flag means a
                // later ready event without a new load is not reported.
                if (mInterstitialManager != null && mDidCallLoadIS) {
                    mDidCallLoadIS = false;
                    // isInterstitialReady returns this until showInterstitial clears it.
                    mIsISReady = true;
                    mInterstitialManager.onInterstitialReady(this);

                }
            }
        }
    }

    @Override
    public void onAdUnavailable(String mediabrixId) {

        SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdUnavailable",1);
        if (TextUtils.isEmpty(mediabrixId)) {
            SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdUnavailable : Mediabrix return empty string", 2);
        } else {

            if (mediabrixId.equals(mAdapterConfig.getRVZone())) {
                cancelRVTimer();
                // As in onAdReady, the listener is notified only when this call returns true.
                boolean isCurrentlyAvailable = mRewardedVideoHelper.setVideoAvailability(false);    // currently available?

                if (isCurrentlyAvailable) {
                    if (mRewardedVideoManager != null) {
                        mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), MediaBrixAdapter.this);
                    }
                }
            }
            else if (mediabrixId.equals(mAdapterConfig.getISZone()))
            {
                cancelISLoadTimer();
                if (mInterstitialManager != null) {
                    // Unlike onAdReady, a load failure is reported even if no load was requested.
                    mInterstitialManager.onInterstitialLoadFailed(ErrorBuilder.buildLoadFailedError("Interstitial"), this);
                }
            }
        }

    }




    @Override
    public void onStarted(String mediabrixId) {

        // The zone id is ignored; a start-up event acts on whatever pending flags the init methods
        // have set.
        SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onStarted",1);

        if (mDidInitRV){
            // A pending rewarded init loads the rewarded zone now that the SDK is up, and clearing
            // the flag stops later start events from loading it again.
            MediabrixAPI.getInstance().load(mActivity, mAdapterConfig.getRVZone(), new HashMap<>());
            mDidInitRV = false;
        }
        if (mDidInitIS){
            if (mInterstitialManager != null) {
                mInterstitialManager.onInterstitialInitSuccess(this);
            }
            mDidInitIS = false;
        }
        // From here on, initInterstitial reports success without waiting.
        mDidInitSuccess = true;
    }



    @Override
    public void onAdShown(String mediabrixId) {

        SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdShown",1);
        if (TextUtils.isEmpty(mediabrixId)) {
            SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdShown : Mediabrix return empty string", 2);
        } else {
            if (mediabrixId.equals(mAdapterConfig.getRVZone())) {

                if (mRewardedVideoManager != null) {
                    mRewardedVideoManager.onRewardedVideoAdOpened(MediaBrixAdapter.this);
                }
            }
            else if (mediabrixId.equals(mAdapterConfig.getISZone()))
            {
                if (mInterstitialManager != null) {
                    // A shown interstitial is reported as both opened and show-success, in that
                    // order.
                    mInterstitialManager.onInterstitialOpen(this);
                    mInterstitialManager.onInterstitialShowSuccess(this);
                }
            }
        }

    }

    // functions overrides needed for interstitial ads
    @Override
    public void setInterstitialListener(InterstitialManagerListener listener) {
            mInterstitialManager = listener;
    }

    // init interstitial
    @Override
    public synchronized void initInterstitial(final Activity activity, String appKey, String userId) {

        // An invalid config stops here, before the activity or any flag changes.
        ConfigValidationResult res = validateConfigBeforeInitAndCallInitFailForInvalid(mAdapterConfig, mInterstitialManager);
        if (res.isValid()) {
            mActivity = activity;
            MediabrixAPI.getInstance().onResume(activity);


            // report init success right away if the sdk already started
            if (mDidInitSuccess) {
                // The SDK has already started, so success is reported right away rather than from
                // onStarted.
                if (mInterstitialManager != null) {
                    mInterstitialManager.onInterstitialInitSuccess(this);
                }
            }

            initSDK(activity);

            // Set after initSDK; if onStarted arrives later, it reports success and clears this
            // flag.
            mDidInitIS = true;
        }
    }

    @Override
    public void loadInterstitial() {


        String isZone = mAdapterConfig.getISZone();
        // Set before the load, so that an onAdReady arriving during or after the call is reported.
        mDidCallLoadIS = true;
        // onAdReady and onAdUnavailable for the interstitial zone cancel this timer.
        startISLoadTimer(mInterstitialManager);
        MediabrixAPI.getInstance().load(mActivity, isZone, new HashMap<>());

    }

    // shows the interstitial ad
    @Override
    public void showInterstitial() {
    }

    @Override
    public void showInterstitial(String placementName) {

        String isZone = mAdapterConfig.getISZone();
        // Cleared before showing, so isInterstitialReady returns false until a new load completes.
        mIsISReady = false;
        MediabrixAPI.getInstance().show(mActivity, isZone);
    }

    // checks the interstitial availability
    @Override
    public boolean isInterstitialReady() {
        return mIsISReady;
    }

    // init mediabrix sdk
    private synchronized void initSDK(Activity activity) {
        // Prevents a second initialize; mDidInit stays true even if onStarted never fires.
        if (!mDidInit) {
            mDidInit = true;

            String app_id = mAdapterConfig.getAppId();
            String base_url = mAdapterConfig.getBaseUrl();
            log(SupersonicTag.ADAPTER_API, getProviderName() + ":init(appId:" + app_id + ", baseUrl:" + base_url, 1);

            // Registers this adapter as the SDK's event listener, so onStarted and all onAd
            // callbacks arrive here.
            MediabrixAPI.getInstance().initialize(activity, base_url, app_id, this);

        }

    }
}
