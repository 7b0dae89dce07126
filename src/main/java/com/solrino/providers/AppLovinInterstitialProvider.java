/*
 * Wraps AppLovin's interstitial SDK as an interstitial provider. requestAd loads the next ad for
 * the zone in configurationValue2 through the SDK's ad service, and adReceived keeps that ad and
 * marks it ready. presentAd then hands the ad to a dialog that onResume creates, so a resume must
 * come before a present can succeed. canRequestAds is cleared while a load is in flight and set
 * again on load failure, on hide or on a failed present. didDisplayAd, set by adDisplayed, decides
 * whether a hide is reported as a dismiss or as a present failure.
 */
package com.solrino.providers;

import android.app.Activity;
import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import com.solrino.core.SolriNoProviderError;
import com.solrino.utils.AppLovinInitializeHelper;

public class AppLovinInterstitialProvider extends SolriNoInterstitialProvider implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, KaUserConsent {
    /**
     * Built anew in onResume from the current activity; while it is null, presentAd reports not
     * ready.
     */
    private AppLovinInterstitialAdDialog interstitialAdDialog;
    /**
     * Only adReceived assigns this, so readiness also relies on mIsAdReady, which is cleared once
     * a show starts.
     */
    private AppLovinAd appLovinAd;

    /**
     * Reset at the start of each show and after each hide, so it tells whether the current showing
     * reached adDisplayed.
     */
    private boolean didDisplayAd;
    private boolean mIsAdReady;

    private void createAppLovinInterstitial() {
        if (getActivity() == null) {
            return;
        }

        // A successful load does not reopen requests; only a load failure, a hide or a failed
        // present sets this back to true.
        canRequestAds = false;

        // The zone id is the same value that getPlacementId returns.
        final String sdkKey = configurationValue2;
        final AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(getActivity().getApplicationContext());
        final AppLovinAdService adService = appLovinSdk.getAdService();
        // The result arrives on this object through adReceived or failedToReceiveAd.
        adService.loadNextAdForZoneId(sdkKey, this);
    };

    //AppLovin listeners
    @Override
    public void adClicked(AppLovinAd ad) {
        solriNoProviderListener.didClickAdWithInformation(this);
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        solriNoProviderListener.didPresentAdWithInformation(this, null);
        didDisplayAd = true;
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        canRequestAds = true;

        // A hide with no adDisplayed before it is reported as an internal present failure, not as
        // a dismiss.
        if (didDisplayAd)
            solriNoProviderListener.didDismissAdWithInformation(this, null);
        else {
            HashMap<String, String> errorDetails = new HashMap<String, String>();
            errorDetails.put("details", "Not ready to present Ad");
            solriNoProviderListener.didFailToPresentAdWithInformation(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorInternal);
        }

        // Cleared so the hide of a later showing is not taken for a displayed one.
        didDisplayAd = false;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        this.appLovinAd = appLovinAd;
        didFailToFetchAd = false;
        // Readiness needs both this flag and a non-null appLovinAd, and canRequestAds stays false,
        // so no second load starts while this ad waits.
        mIsAdReady = true;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        // Only the flag is cleared; appLovinAd keeps its value, but isReadyToPresentAd now returns
        // false.
        mIsAdReady = false;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // Marks the failure and reopens requests so the next requestAd can try again.
        didFailToFetchAd = true;
        canRequestAds = true;
        mIsAdReady = false;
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
        // The checks run in order: base readiness, a live activity, a received ad and the ready
        // flag.
        if (!super.isReadyToPresentAd())
            return false;

        if (getActivity() == null)
            return false;

        if (appLovinAd == null)
            return false;

        return mIsAdReady;
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Each resume replaces any earlier dialog with one bound to the current activity and
        // registers this object for display and click callbacks.
        interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(getActivity().getApplicationContext()), getActivity());
        interstitialAdDialog.setAdDisplayListener(this);
        interstitialAdDialog.setAdClickListener(this);
    }

    @Override
    public void presentAd(Activity activity) {
        super.presentAd(activity);
        // Any missing piece gives a not-ready failure and reopens requests, so the caller may
        // request again.
        if (appLovinAd == null || interstitialAdDialog == null || isReadyToPresentAd() == false) {
            HashMap<String, String> errorDetails = new HashMap<String, String>();
            errorDetails.put("details", "Not ready to present Ad");
            solriNoProviderListener.didFailToPresentAdWithInformation(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
            canRequestAds = true;
        }
        else {
            // Both flags are cleared before showing so this load is not shown twice and the coming
            // adHidden sees didDisplayAd only if adDisplayed fired.
            mIsAdReady = false;
            didDisplayAd = false;
            interstitialAdDialog.showAndRender(appLovinAd);
        }
    }

    @Override
    public void requestAd() {
        super.requestAd();
        // Loads only when no ready ad is held; createAppLovinInterstitial itself returns early
        // without an activity.
        if (isReadyToPresentAd() == false) {
            createAppLovinInterstitial();
        }
    }

    @Override
    public String sdkVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public void updateUserDidProvideConsent(boolean userDidProvideConsent) {
        final Context context = mApplicationContext;
        // Without an application context nothing is written to the SDK's privacy settings.
        if (context == null) {
            return;
        }

        // Consent and do-not-sell are always set as opposites: consent true gives do-not-sell
        // false, and the reverse.
        AppLovinPrivacySettings.setHasUserConsent(userDidProvideConsent, context);
        AppLovinPrivacySettings.setDoNotSell(!userDidProvideConsent, context);
    }

    @Override
    public String getNetworkName() {
        return "applovin";
    }
}
