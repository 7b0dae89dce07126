/*
 * Serves ironSource interstitials through the static IronSourceManager calls, keyed by the
 * placement in configurationValue2; configurationValue1 is passed to the initializer.
 * initializeAdProvider registers this object for the placement and initializes the SDK, and only
 * then are requests accepted. Load state is tracked by hasStartedLoad, hasLoadFailed and
 * mAdAvailable, which the SDK callbacks update. isReadyToPresentAd requires that all three allow
 * it, while presentAd asks the SDK directly whether the placement is ready.
 */
package com.solrino.providers;

import android.app.Activity;

import java.util.HashMap;

import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import unnamed.IronSourceError;
import unnamed.IronSourceInitializer;
import unnamed.IronSourceInterstitialListener;
import unnamed.IronSourceListenerRegistry;
import unnamed.IronSourceManager;
import com.solrino.core.SolriNoProviderError;
import unnamed.KooAdsLogger;

/*
 * SupersonicInterstitialProvider
 */
public class SupersonicInterstitialProvider extends SolriNoInterstitialProvider implements IronSourceInterstitialListener, KaUserConsent {

    private final static String TAG = "ISInterstitial";

    /**
     * Set only after registration and SDK initialization; until then requestAd returns early and
     * isReadyToPresentAd is false.
     */
    private boolean mHasFinishedInitializing = false;
    /**
     * True from the start of a load until ready or failure; while true, isReadyToPresentAd returns
     * false.
     */
    private boolean hasStartedLoad;
    /**
     * Set by a load failure and cleared only when the next load starts.
     */
    private boolean hasLoadFailed;
    /**
     * True only between onInterstitialAdReady and the ad being opened or closed, or a new load or
     * load failure.
     */
    private boolean mAdAvailable;

    private void createSupersonicInterstitialAd() {
        // canRequestAds stays false until the ad closes or the load fails; the ready callback does
        // not restore it.
        canRequestAds = false;
        KooAdsLogger.log(TAG, "load interstitial ad");
        // Cleared before loading so an earlier ad is not reported as available while the new load
        // runs.
        mAdAvailable = false;
        IronSourceManager.loadInterstitial(configurationValue2);
        hasStartedLoad = true;
        hasLoadFailed = false;
    }

    private boolean isIronsourceInterstitialReady() {
        return IronSourceManager.isInterstitialReady(configurationValue2);
    }

    private void showIronsourceInterstitial() {
        KooAdsLogger.log(TAG, "showIronsourceInterstitial");
        IronSourceManager.showInterstitial(configurationValue2);
    }

    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public String getPlacementId() {
        return configurationValue2;
    }

    @Override
    public void initializeAdProvider(Activity mActivity) {
        super.initializeAdProvider(mActivity);
        setActivity(mActivity);

        // With no activity nothing is registered and mHasFinishedInitializing stays false, so
        // every later requestAd returns early.
        if (getActivity() == null)
            return;

        // register the listener and initialize the SDK
        IronSourceListenerRegistry.addInterstitialListener(configurationValue2, this);
        IronSourceInitializer.getInstance().initialize(mActivity, configurationValue1);
        mHasFinishedInitializing = true;

        // SDK ready to load ads
        canRequestAds = true;
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd())
            return false;

        if (!mHasFinishedInitializing)
            return false;

        // For example, right after requestAd starts a load this returns false until
        // onInterstitialAdReady clears hasStartedLoad.
        if (hasStartedLoad)
            return false;

        if (hasLoadFailed)
            return false;

        return mAdAvailable;
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        solriNoProviderListener.a(this);
        KooAdsLogger.log(TAG, " onInterstitialAdClicked " + placementId);
    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        canRequestAds = true;
        // The shown ad is used up, so availability is cleared and a new request is allowed.
        mAdAvailable = false;
        solriNoProviderListener.g(this, customData);
        KooAdsLogger.log(TAG, " onInterstitialAdClosed " + placementId);

    }

    @Override
    public void onInterstitialAdLoadFailed(String placementId, IronSourceError error) {
        KooAdsLogger.log(TAG, " onInterstitialAdLoadFailed " + placementId + " " + error.getErrorMessage() + " " + error.getErrorCode());
        mAdAvailable = false;
        canRequestAds = true;
        didFailToFetchAd = true;
        hasStartedLoad = false;
        // hasStartedLoad is cleared so the in-flight block lifts; hasLoadFailed then keeps
        // readiness false until the next load.
        hasLoadFailed = true;
    }

    @Override
    public void onInterstitialAdOpened(String placementId) {
        solriNoProviderListener.f(this, null);
        KooAdsLogger.log(TAG, " onInterstitialAdOpened " + placementId);
        // Opening uses up the ad, so it is no longer counted as available.
        mAdAvailable = false;
    }

    @Override
    public void onInterstitialAdReady(String placementId) {
        KooAdsLogger.log(TAG, " onInterstitialAdReady " + placementId);
        // hasLoadFailed was already cleared when the load started, so after this the readiness
        // check depends on mAdAvailable alone.
        hasStartedLoad = false;
        didFailToFetchAd = false;
        mAdAvailable = true;
    }

    @Override
    public void onInterstitialAdShowFailed(String placementId, IronSourceError error) {
        KooAdsLogger.log(TAG, " onInterstitialAdShowFailed " + placementId + " : " + error.getErrorMessage());
        // When the inherited customData is null, the error is reported with null data and without
        // the detail.
        if (customData != null)
            customData.put("details", error.getErrorMessage());
        solriNoProviderListener.e(this, customData, SolriNoProviderError.SolriNoProviderErrorInternal);
    }

    @Override
    public void presentAd() {
        super.presentAd();
        solriNoProviderListener.b(this, null);

        // Uses the SDK's readiness for the placement rather than the flags that isReadyToPresentAd
        // checks.
        if (isIronsourceInterstitialReady()) {
            showIronsourceInterstitial();
        } else {
            HashMap<String, String> customData = new HashMap<>();
            customData.put("details", "Not ready to present Ad");
            solriNoProviderListener.e(this, customData, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
        }
    }

    @Override
    public void requestAd() {
        super.requestAd();

        if (!mHasFinishedInitializing) {
            return;
        }

        // Any state that is not ready triggers a load, including a load already in flight, which
        // is then started again.
        if (!isReadyToPresentAd()) {
            createSupersonicInterstitialAd();
        }
    }

    @Override
    public void updateUserDidProvideConsent(boolean consent) {
        IronSourceManager.setConsent(consent);
        // The do_not_sell value is the inverse of consent: consent true stores "false", consent
        // false stores "true".
        IronSourceManager.setMetaData("do_not_sell", consent ? "false" : "true");
    }

    @Override
    public String getNetworkName() {
        return "ironsource";
    }

    @Override
    public String sdkVersion() {
        return "6.10.1";
    }
}
