/*
 * Drives a rewarded video unit, identified by configurationValue2, through a load and show cycle.
 * initializeAdProvider registers this object for that unit id, initializes the SDK and enables
 * requests. requestAd starts a load when the provider is not ready. The load callbacks settle
 * hasStartedLoad, hasLoadFailed and mAdAvailable, while open, close and show failure clear
 * availability, and close and show failure also enable canRequestAds again. isReadyToPresentAd
 * answers from these flags, but presentAd asks the SDK whether the unit is ready.
 */
package com.solrino.providers;

import android.app.Activity;

import java.util.HashMap;

import unnamed.IronSourceError;
import unnamed.IronSourceInitializer;
import unnamed.IronSourceRegistry;
import unnamed.IronSource;
import unnamed.KooAdsLog;
import com.solrino.core.SolriNoProviderError;
import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import unnamed.RewardedVideoUpdatedListener;

public class SupersonicVideoUpdatedProvider extends SolriNoVideoProvider implements KaUserConsent, RewardedVideoUpdatedListener {
    private static final String TAG = "ISRewardedVideo";
    /**
     * Set at the end of a successful initializeAdProvider; while false, requestAd does nothing and
     * isReadyToPresentAd returns false.
     */
    private boolean mHasFinishedInitializing = false;
    private boolean mAdAvailable;
    /**
     * True from loadRewardedVideo until its success or failure callback; readiness is false during
     * that time.
     */
    private boolean hasStartedLoad;
    /**
     * Set by a load failure and cleared only when the next load starts.
     */
    private boolean hasLoadFailed;

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);

        setActivity(activity);

        // With no activity set, registration and initialization are skipped and
        // mHasFinishedInitializing stays false.
        if (mActivity == null) {
            return;
        }

        // Binds this object to the unit id in configurationValue2 before the SDK is initialized.
        IronSourceRegistry.register(configurationValue2, this);

        IronSourceInitializer.getInstance().initialize(activity, configurationValue1);

        mHasFinishedInitializing = true;
        canRequestAds = true;
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd()) {
            return false;
        }

        if (!mHasFinishedInitializing) {
            return false;
        }

        if (hasStartedLoad) {
            return false;
        }

        if (hasLoadFailed) {
            return false;
        }

        return mAdAvailable;
    }

    @Override
    public void presentAd() {
        super.presentAd();

        solriNoProviderListener.onAdWillPresent(this, null);

        // Readiness here comes from the SDK for the unit id, not from the flags that
        // isReadyToPresentAd checks.
        if (this.isIronsourceRewardedVideoReady()) {
            showIronsourceRewardedVideo();
        } else {
            HashMap<String, String> errorDetails = new HashMap<>();
            errorDetails.put("details", "Not ready to present Ad");

            solriNoProviderListener.onAdFailed(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
        }
    }

    @Override
    public void requestAd() {
        super.requestAd();

        if (!mHasFinishedInitializing) {
            return;
        }

        // Example: after a failed load, hasLoadFailed makes readiness false, so the next requestAd
        // starts a new load.
        if (!isReadyToPresentAd()) {
            createSupersonicRewardedVideoAd();
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(String adUnitId, IronSourceError error) {
        KooAdsLog.log(TAG, " onRewardedVideoAdShowFailed " + adUnitId + " : " + error.getErrorMessage());

        // No close follows a failed show, so requests are re-enabled here to load a new ad.
        mAdAvailable = false;
        canRequestAds = true;

        // customData gets the message only when it exists; onAdFailed receives it either way,
        // possibly null.
        if (customData != null) {
            customData.put("details", error.getErrorMessage());
        }

        solriNoProviderListener.onAdFailed(this, customData, SolriNoProviderError.SolriNoProviderErrorInternal);
    }

    @Override
    public void onRewardedVideoAdOpened(String adUnitId) {
        solriNoProviderListener.onAdPresented(this, null);
        KooAdsLog.log(TAG, " onRewardedVideoAdOpened " + adUnitId);

        // The opened ad is used up; canRequestAds stays as it is until a close or a show failure.
        mAdAvailable = false;
    }

    @Override
    public void onRewardedVideoAdClosed(String adUnitId) {
        canRequestAds = true;
        mAdAvailable = false;
        solriNoProviderListener.onAdClosed(this, customData);
        KooAdsLog.log(TAG, " onRewardedVideoAdClosed " + adUnitId);
    }

    @Override
    public void onRewardedVideoAdRewarded(String adUnitId) {

    }

    @Override
    public void onRewardedVideoAdClicked(String adUnitId) {
        solriNoProviderListener.onAdClicked(this);
        KooAdsLog.log(TAG, " onRewardedVideoAdClicked " + adUnitId);
    }

    @Override
    public void onRewardedVideoAdLoadSuccess(String adUnitId) {
        KooAdsLog.log(TAG, " onRewardedVideoAdLoadSuccess " + adUnitId);

        hasStartedLoad = false;
        // A successful load clears the base failure flag and makes this provider ready, as long as
        // the base class also agrees.
        didFailToFetchAd = false;
        mAdAvailable = true;
    }

    @Override
    public void onRewardedVideoAdLoadFailed(String adUnitId, IronSourceError error) {
        KooAdsLog.log(TAG, " onRewardedVideoAdLoadFailed " + adUnitId + " " + error.getErrorMessage() + " " + error.getErrorCode());

        mAdAvailable = false;
        // After a failure, requests are enabled again, and hasLoadFailed keeps readiness false
        // until the next load starts.
        canRequestAds = true;
        didFailToFetchAd = true;

        hasStartedLoad = false;
        hasLoadFailed = true;
    }

    @Override
    public void updateUserDidProvideConsent(boolean didConsent) {
        IronSource.setConsent(didConsent);

        IronSource.setMetaData("do_not_sell", didConsent ? "false" : "true");
    }

    @Override
    public String sdkVersion() {
        return "6.10.1";
    }

    @Override
    public String getNetworkName() {
        return "ironsource";
    }

    @Override
    public String getPlacementId() {
        return configurationValue2;
    }

    private void createSupersonicRewardedVideoAd() {
        // Requests stay blocked until a load failure, a close or a show failure sets canRequestAds
        // again.
        canRequestAds = false;

        KooAdsLog.log(TAG, "load rewarded video ad");
        mAdAvailable = false;

        IronSource.loadRewardedVideo(configurationValue2);

        // hasLoadFailed is reset here so an earlier failure no longer blocks readiness once this
        // load succeeds.
        hasStartedLoad = true;
        hasLoadFailed = false;
    }

    private boolean isIronsourceRewardedVideoReady() {
        return IronSource.isRewardedVideoReady(configurationValue2);
    }

    private void showIronsourceRewardedVideo() {
        KooAdsLog.log(TAG, "showIronsourceRewardedVideo");

        IronSource.showRewardedVideo(configurationValue2);
    }

    public Activity getActivity() {
        return mActivity;
    }
}
