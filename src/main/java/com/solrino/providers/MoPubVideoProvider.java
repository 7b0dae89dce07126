/*
 * Serves MoPub rewarded videos through the static MoPubRewardedVideos API, keyed by the ad unit in
 * configurationValue1. initializeAdProvider initializes the shared manager and registers this
 * object as the rewarded-video listener through a static setter. Readiness is asked from the SDK
 * on each call instead of being stored. requestAd clears canRequestAds and loads on the UI thread;
 * close and load failure set it back, and so does a playback error.
 */
package com.solrino.providers;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Set;

import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import com.solrino.core.SolriNoProviderError;
import unnamed.MoPubManager;

/*
 * MoPub video Rewarded provider
 */
public class MoPubVideoProvider extends SolriNoVideoProvider implements MoPubRewardedVideoListener, KaUserConsent {

    @Override
    public String getPlacementId() {
        return configurationValue1;
    }

    @Override
    public void initializeAdProvider(Activity mActivity) {
        super.initializeAdProvider(mActivity);
        MoPubManager.getInstance().initialize(mActivity, configurationValue1);
        // The listener is set through a static call, so callbacks arrive here for the ad unit
        // regardless of which method started the load.
        MoPubRewardedVideos.setRewardedVideoListener(this);
        canRequestAds = true;
        this.mActivity = mActivity;
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd())
            return false;

        // Availability is asked from the SDK for this ad unit, so no local ready flag has to be
        // kept in step.
        return MoPubRewardedVideos.hasRewardedVideo(configurationValue1);
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        solriNoProviderListener.a(this);
    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        canRequestAds = true;
        solriNoProviderListener.g(this, null);
    }

    /**
     * Completion is ignored, so no reward is passed on to the listener from this provider.
     */
    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds,
                                         @NonNull MoPubReward reward) {
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId,
                                           @NonNull MoPubErrorCode errorCode) {
        // Load failure updates flags only; no listener method is called.
        didFailToFetchAd = true;
        canRequestAds = true;
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        // canRequestAds stays false after a successful load until the video is closed.
        didFailToFetchAd = false;
    }

    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId,
                                             @NonNull MoPubErrorCode errorCode) {
        canRequestAds = true;
        // The error detail is written into the inherited customData map itself, so it stays in
        // that map after this call.
        customData.put("details", errorCode.toString());
        solriNoProviderListener.e(this, customData, SolriNoProviderError.SolriNoProviderErrorInternal);
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
        solriNoProviderListener.f(this, null);
    }

    @Override
    public void presentAd() {
        super.presentAd();

        // b is called before availability is checked, so it fires even when presenting then fails.
        solriNoProviderListener.b(this, null);

        if (MoPubRewardedVideos.hasRewardedVideo(configurationValue1)) {
            MoPubRewardedVideos.showRewardedVideo(configurationValue1);
        } else {
            HashMap<String, String> customData = new HashMap<>();
            customData.put("details", "Not ready to present Ad");
            solriNoProviderListener.e(this, customData, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
        }
    }

    @Override
    public void requestAd() {
        super.requestAd();

        if (mActivity == null)
            return;

        // Requests are ignored until the MoPub SDK reports it is initialized; canRequestAds stays
        // as it was.
        if (!MoPub.isSdkInitialized())
            return;

        // Cleared before the load is posted, so it is already false when requestAd returns.
        canRequestAds = false;
        mActivity.runOnUiThread(() -> MoPubRewardedVideos.loadRewardedVideo(configurationValue1));
    }

    @Override
    public void updateUserDidProvideConsent(boolean consent) {
        PersonalInfoManager personalInformationManager = MoPub.getPersonalInformationManager();

        // With no personal-info manager, the consent change is dropped.
        if (personalInformationManager != null) {
            if (consent)
                personalInformationManager.grantConsent();
            else
                personalInformationManager.revokeConsent();
        }
    }

    @Override
    public String getNetworkName() {
        return "mopub";
    }

    @Override
    public String sdkVersion() {
        return "5.15.0";
    }
}
