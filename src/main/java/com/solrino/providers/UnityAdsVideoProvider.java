/*
 * Shows rewarded video ads for the placement in configurationValue2 through UnityAds, with the
 * same init, readiness and presentation flow as the interstitial provider. Only finish events for
 * this placement are handled: COMPLETED becomes onAdClosed, ERROR an internal failure and SKIPPED
 * a skipped failure. Start events for the placement become onAdPresented, and consent is written
 * as two MetaData entries when a context is set.
 */
package com.solrino.providers;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.HashMap;

import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import com.solrino.core.SolriNoProviderError;

public class UnityAdsVideoProvider extends SolriNoVideoProvider implements KaUserConsent, IUnityAdsListener {

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);

        mActivity = activity;
        // The last argument turns test mode off.
        UnityAds.initialize(mActivity, this.configurationValue1, false);
        UnityAds.addListener(this);
    }

    @Override
    public String sdkVersion() {
        return UnityAds.getVersion();
    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
        if (zoneId.equals(configurationValue2)) {
            // Only COMPLETED counts as a normal close. SKIPPED is reported as a failure with
            // SolriNoProviderErrorSkipped, so callers can withhold the reward.
            if (result == UnityAds.FinishState.COMPLETED) {
                solriNoProviderListener.onAdClosed(this, null);
            } else {
                // Only ERROR and SKIPPED are mapped here; any other state sends no callback.
                if (result == UnityAds.FinishState.ERROR) {
                    solriNoProviderListener.onAdFailed(this, null, SolriNoProviderError.SolriNoProviderErrorInternal);
                } else if (result == UnityAds.FinishState.SKIPPED) {
                    solriNoProviderListener.onAdFailed(this, null, SolriNoProviderError.SolriNoProviderErrorSkipped);
                }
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

        // The answer comes directly from UnityAds for this placement each time, with nothing
        // cached.
        return UnityAds.isReady(configurationValue2);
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

        // The same consent value goes under both gdpr.consent and privacy.consent, each committed
        // on its own.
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
