/*
 * Wraps the SDK's rewarded video unit as a SolriNo video provider. initializeAdProvider registers
 * this object as listener and initializes the unit. Availability is cached in mAdAvailable: SDK
 * availability changes set it, opening and any failed show clear it, and isReadyToPresentAd asks
 * the SDK again while it is false. hasReachedCap is set when a show fails with the cap error and
 * blocks readiness until onAppNewSession clears it.
 */
package com.solrino.providers;

import android.app.Activity;

import java.util.HashMap;

import unnamed.IronSourceError;
import unnamed.IronSource;
import com.solrino.core.SolriNoProviderError;
import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import unnamed.RewardedVideoListener;
import unnamed.RewardedVideoPlacement;

public class SupersonicVideoProvider extends SolriNoVideoProvider implements KaUserConsent, RewardedVideoListener {
    /**
     * Set only in onRewardedVideoAdShowFailed for the cap error code and cleared only by
     * onAppNewSession.
     */
    private boolean hasReachedCap;
    /**
     * A true value is trusted without asking the SDK; a false value makes every readiness query
     * ask the SDK again.
     */
    private boolean mAdAvailable;

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);

        mActivity = activity;
        IronSource.setRewardedVideoListener(this);
        IronSource.initialize(mActivity, configurationValue1, IronSource.AD_UNIT.REWARDED_VIDEO);
        // Rewarded video is enabled with the application context, after initialize.
        IronSource.setRewardedVideoEnabled(mActivity.getApplicationContext(), true);
    }

    @Override
    public int lowestSupportedSystemVersion() {
        // Raises the minimum to at least 11: a field value of 9 gives 11, a value of 14 stays 14.
        return Math.max(11, lowestSuppertedSystemVersion);
    }

    @Override
    public void onAppNewSession() {
        hasReachedCap = false;
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        // Pause and resume reach the SDK after the base class has handled them.
        IronSource.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        IronSource.onResume(activity);
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd()) {
            return false;
        }

        if (hasReachedCap) {
            return false;
        }

        // The SDK is asked only while the cache is false, so after an open or a failure the next
        // query asks again.
        if (!mAdAvailable) {
            mAdAvailable = IronSource.isRewardedVideoAvailable();
        }

        return mAdAvailable;
    }

    public void onRewardedVideoAdStarted() {

    }

    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(RewardedVideoPlacement rewardedVideoPlacement) {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        solriNoProviderListener.onAdClosed(this, null);

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        mAdAvailable = available;

        // Only a change to available is reported; losing availability sends nothing to the
        // listener.
        if (mAdAvailable) {
            solriNoProviderListener.onAdLoaded(this, null);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        solriNoProviderListener.onAdPresented(this, null);

        mAdAvailable = false; // We should require another request here.
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        // 526: the ad cap has been reached
        if (error.getErrorCode() == 526)
        {
            solriNoProviderListener.onAdCapReached(this, null);
            // The listener hears onAdCapReached before the generic onAdFailed below.
            hasReachedCap = true;
        }
        // Cleared on every show failure, not only on the cap case.
        mAdAvailable = false;

        HashMap<String, String> errorDetails = new HashMap<>();
        errorDetails.put("details", error.toString());

        solriNoProviderListener.onAdFailed(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorInternal);
    }

    @Override
    public void onRewardedVideoAdClicked(RewardedVideoPlacement rewardedVideoPlacement) {
        solriNoProviderListener.onAdClicked(this);
    }

    @Override
    public void presentAd() {
        solriNoProviderListener.onAdWillPresent(this, null);

        // Unlike isReadyToPresentAd, this asks the SDK directly and ignores hasReachedCap and the
        // cached flag.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideoAd();
        } else {
            HashMap<String, String> errorDetails = new HashMap<>();
            errorDetails.put("details", "Not ready to present Ad");

            solriNoProviderListener.onAdFailed(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);

            mAdAvailable = false; // Ad not available, we are sure of this.
        }
    }

    @Override
    public void updateUserDidProvideConsent(boolean didConsent) {
        IronSource.setConsent(didConsent);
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
        // Fixed placement name that this provider does not read from configuration.
        return "DefaultRewardedVideo";
    }
}
