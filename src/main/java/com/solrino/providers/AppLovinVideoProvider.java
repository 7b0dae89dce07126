/*
 * Adapts AppLovin's incentivized interstitial as a rewarded video provider. requestAd builds a
 * fresh interstitial for the zone in configurationValue2 and preloads it with this object as load
 * listener. presentAd shows it with this object as reward, display and click listener and passes
 * no playback listener. Readiness is read from the SDK object itself. canRequestAds is cleared
 * when a preload starts and set again when the ad is displayed or the load fails.
 */
package com.solrino.providers;

import android.app.Activity;
import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import com.solrino.core.SolriNoProviderError;
import com.solrino.utils.AppLovinInitializeHelper;

/**
 * A new incentivized interstitial is created on every request. Reward verification drives the
 * closing callback; an ad hidden without a verified reward is reported as skipped.
 */
public class AppLovinVideoProvider extends SolriNoVideoProvider implements AppLovinAdRewardListener, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, KaUserConsent {
    /**
     * Replaced by every requestAd and cleared by destroyAd; isReadyToPresentAd is false while it
     * is null.
     */
    public AppLovinIncentivizedInterstitial incentivizedInterstitial;
    /**
     * Cleared when a showing starts and set by whichever of dispatchDismiss or adHidden runs
     * first, so only that one reports.
     */
    private boolean didDismissAd;

    //AppLovin listeners
    @Override
    public void adClicked(AppLovinAd ad) {
        solriNoProviderListener.didClickAdWithInformation(this);
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        // canRequestAds is restored on display.
        canRequestAds = true;
        solriNoProviderListener.didPresentAdWithInformation(this, null);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        // Without a verified reward the close is reported as skipped, so no reward is given.
        if (didDismissAd)
            return;
        didDismissAd = true;
        HashMap<String, String> errorDetails = new HashMap<String, String>();
        // The skip is sent under the DETAILS key with SKIPPED_REWARDED_VIDEO, not with the plain
        // details text used for not-ready failures.
        errorDetails.put(DETAILS, SKIPPED_REWARDED_VIDEO);
        solriNoProviderListener.didFailToPresentAdWithInformation(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorSkipped);
    }

    private void dispatchDismiss() {
        // If adHidden has already reported a skip, a reward verified after the hide returns here
        // and sends no dismiss.
        if (didDismissAd)
            return;
        didDismissAd = true;
        solriNoProviderListener.didDismissAdWithInformation(this, null);
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        // Only the failure flag is reset, because readiness comes from the SDK object and
        // canRequestAds stays false until the ad is displayed.
        didFailToFetchAd = false;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        // Dropping the reference makes isReadyToPresentAd return false until the next requestAd.
        incentivizedInterstitial = null;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        didFailToFetchAd = true;
        // Reopens requests so requestAd can build a new interstitial and retry.
        canRequestAds = true;
    }

    @Override
    public String getPlacementId() {
        return configurationValue2;
    }

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);

        final Context context = activity.getApplicationContext();
        AppLovinInitializeHelper.sharedInstance().initConsentStatus(context);

        canRequestAds = true;
        didFailToFetchAd = false;
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd())
            return false;

        if (incentivizedInterstitial == null)
            return false;

        // Readiness comes from the SDK's own loaded state; there is no local ready flag.
        return incentivizedInterstitial.isAdReadyToDisplay();
    }

    @Override
    public void presentAd(Activity activity) {
        super.presentAd(activity);
        if (isReadyToPresentAd() == true) {
            // Reset before showing so this showing can report its own close.
            didDismissAd = false;
            incentivizedInterstitial.show(activity, this, null, this,this);
        }
        else {
            HashMap<String, String> errorDetails = new HashMap<String, String>();
            errorDetails.put("details", "Not ready to present Ad");
            solriNoProviderListener.didFailToPresentAdWithInformation(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
        }
    }

    @Override
    public void requestAd() {
        super.requestAd();

        // Without an activity nothing is created and all flags keep their values.
        if (getActivity() == null)
            return;
        // When the SDK is not initialized nothing is created, and canRequestAds keeps its
        // current value.
        if (AppLovinInitializeHelper.sharedInstance().isInitialized(getActivity()) == false)
            return;

        // A new object is created on each call, and the reference to any earlier one, loaded or
        // not, is replaced.
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(configurationValue2, AppLovinSdk.getInstance(getActivity()));

        // Closed before the preload so no further request is made until the ad is displayed or the
        // load fails.
        canRequestAds = false;
        incentivizedInterstitial.preload(this);
    }

    @Override
    public String sdkVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public void updateUserDidProvideConsent(boolean userDidProvideConsent) {
        final Context context = mApplicationContext;
        if (context == null) {
            return;
        }

        AppLovinPrivacySettings.setHasUserConsent(userDidProvideConsent, context);
        // Consent and do-not-sell are set as opposites: consent true gives do-not-sell false.
        AppLovinPrivacySettings.setDoNotSell(!userDidProvideConsent, context);
    }

    public void userDeclinedToViewAd(AppLovinAd ad) { }

    @Override
    public void userOverQuota(AppLovinAd ad, Map<String, String> response) { }

    @Override
    public void userRewardRejected(AppLovinAd ad, Map<String, String> response) { }

    @Override
    public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
        // Only a verified reward reaches the listener as a dismiss, once. Rejected, over-quota,
        // declined and failed-validation callbacks do nothing; adHidden then reports a skip.
        dispatchDismiss();
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad, int responseCode) { }

    @Override
    public String getNetworkName() {
        return "applovin";
    }
}
