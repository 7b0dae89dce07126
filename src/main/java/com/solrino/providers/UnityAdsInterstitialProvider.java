/*
 * Shows interstitial ads for the placement in configurationValue2, with configurationValue1 passed
 * to UnityAds.initialize. Listener callbacks are filtered by placement id, so events for other
 * placements are ignored. A start maps to onAdPresented, and a finish maps to onAdFailed when the
 * result is ERROR and to onAdClosed otherwise. Both readiness and presentation ask
 * UnityAds.isReady for the placement.
 */
package com.solrino.providers;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.HashMap;

import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import com.solrino.core.SolriNoProviderError;

public class UnityAdsInterstitialProvider extends SolriNoInterstitialProvider implements KaUserConsent, IUnityAdsListener {

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);

        mActivity = activity;
        UnityAds.initialize(mActivity, this.configurationValue1);
        UnityAds.addListener(this);
    }

    @Override
    public String sdkVersion() {
        return UnityAds.getVersion();
    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
        // The listener is added through a static method, so events for other placements arrive
        // here and are dropped by this check.
        if (zoneId.equals(configurationValue2)) {
            // Every result except ERROR, SKIPPED included, is reported as a normal close.
            if (result == UnityAds.FinishState.ERROR) {
                solriNoProviderListener.onAdFailed(this, null, SolriNoProviderError.SolriNoProviderErrorInternal);
            } else {
                solriNoProviderListener.onAdClosed(this, null);
            }
        }
    }

    @Override
    public void onUnityAdsReady(String s) {}

    @Override
    public void onUnityAdsStart(String zoneId) {
        if (zoneId.equals(configurationValue2)) {
            solriNoProviderListener.onAdPresented(this, null);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {}

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd()) {
            return false;
        }

        boolean ready = UnityAds.isReady(configurationValue2);

        return ready;
    }

    @Override
    public void presentAd() {
        super.presentAd();

        // onAdWillPresent comes before the check, so a call that is not ready produces it followed
        // by onAdFailed.
        solriNoProviderListener.onAdWillPresent(this, null);

        if (UnityAds.isReady(configurationValue2)) {
            UnityAds.show(mActivity, configurationValue2);
        } else {
            HashMap<String, String> errorDetails = new HashMap<>();
            errorDetails.put("details", "Not ready to present Ad");

            solriNoProviderListener.onAdFailed(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
        }
    }

    @Override
    public void updateUserDidProvideConsent(boolean didConsent) {
        // No consent is applied while no context is set.
        if (mContext == null) {
            return;
        }

        // Two MetaData objects are committed separately, one under gdpr.consent and one under
        // privacy.consent, both with the same value.
        MetaData gdprConsent = new MetaData(mContext);
        gdprConsent.set("gdpr.consent", didConsent);
        gdprConsent.commit();

        MetaData privacyConsent = new MetaData(mContext);
        privacyConsent.set("privacy.consent", didConsent);
        privacyConsent.commit();
    }

    @Override
    public String getNetworkName() {
        return "unityads";
    }

    @Override
    public String getPlacementId() {
        return configurationValue2;

    }
}
