/*
 * Adapts AdMob rewarded video ads to the SolriNo video provider base class, with the provider
 * acting as its own RewardedVideoAdListener. initializeAdProvider obtains the SDK instance, and
 * requestAd, presentAd and the readiness refresh post their SDK work to the main looper, so their
 * effects land after the calls return. Three flags are shared between the public methods and the
 * callbacks. mIsAdReadyToPresent caches whether an ad is loaded, mIsShowing marks a show in
 * progress, and mHasRewarded records whether onRewarded fired before the close, which decides
 * between the g and e listener calls.
 */
package com.solrino.providers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;

import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import unnamed.ConsentManager;
import unnamed.ErrorReporter;
import com.solrino.core.SolriNoProviderError;

public class AdmobVideoProvider extends SolriNoVideoProvider implements RewardedVideoAdListener, KaUserConsent {

    // AdMob requires an instance of RewardedVideoAd for managing interactions with a RewardedVideoAd
    @Nullable
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Cached load state, written on the main thread by the load callback and the refresh in
     * isReadyToPresentAd, and cleared on close, failure and destroy; readers see the last written
     * value.
     */
    private boolean mIsAdReadyToPresent = false;
    private boolean mIsShowing = false;
    /**
     * Set by onRewarded, then read and reset in onRewardedVideoAdClosed, so each show starts
     * without a reward.
     */
    private boolean mHasRewarded = false;
    /**
     * Defaults to false, so until updateUserDidProvideConsent(true) is called every load carries
     * the rdp and npa extras and sets the consent status.
     */
    public boolean hasGDPRConsent;

    @Override
    public int lowestSupportedSystemVersion() {
        return super.lowestSupportedSystemVersion();
    }

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);
        // With a null activity the method returns after the base call, leaving mActivity unset and
        // canRequestAds untouched; a later loadRewardedVideoAd then marks the fetch as failed.
        if (activity == null) return;
        mActivity = activity;
        ConsentManager.getInstance().initialize(mActivity);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);

        // Listener registration and the flag reset run on the UI thread, so canRequestAds turns
        // true only once this post has run.
        activity.runOnUiThread(() -> {
            if(mRewardedVideoAd == null) return;
            // Set the AdMob delegate
            mRewardedVideoAd.setRewardedVideoAdListener(AdmobVideoProvider.this);
            canRequestAds = true;
            didFailToFetchAd = false;
        });
    }

    @Override
    public void requestAd() {
        super.requestAd();
        // The cached flag may lag the SDK by one refresh, so this skip decision uses the last
        // known load state.
        if (isReadyToPresentAd()) {
            return;
        }
        loadRewardedVideoAd();
    }

    @Override
    public void presentAd() {
        super.presentAd();
        solriNoProviderListener.b(this, customData);
        // The show is posted to the main looper, so presentAd returns before the ad appears or the
        // error reaches the listener; b is sent first in either case.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // If AdMob's ad provider is currently ready to present, show it
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    // Show the full screen AdMob ad to the user
                    mIsShowing = true;
                    // mIsShowing is already true when show runs, so onDestroy keeps the instance
                    // while the ad is on screen; it is cleared on close or if show throws.
                    mRewardedVideoAd.show();
                } else {
                    // If not ready to present, then send error information
                    HashMap<String, String> errorMessage = new HashMap<>();
                    errorMessage.put("details", "Not ready to present Ad");
                    this.solriNoProviderListener.e(AdmobVideoProvider.this, errorMessage, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
                }
            }
            catch (Exception e) {
                HashMap<String, String> errorMessage = new HashMap<>();
                // getMessage may return null, and the HashMap then stores null as the details
                // value.
                errorMessage.put("details", e.getMessage());
                this.solriNoProviderListener.e(AdmobVideoProvider.this, errorMessage, SolriNoProviderError.SolriNoProviderErrorInternal);
                mIsShowing = false;
            }
        });
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd()) {
            return false;
        }

        if (mRewardedVideoAd == null) {
            return false;
        }
        // Refresh the loaded state on the main thread; the value returned is the last known one
        new Handler(Looper.getMainLooper()).post(() -> {
            if(mRewardedVideoAd != null) {
                mIsAdReadyToPresent = mRewardedVideoAd.isLoaded();
            }
        });
        // Because the refresh is posted, this returns the value from before it: if the SDK no
        // longer has a loaded ad, the first call still returns true and only a call after the post
        // has run returns false.
        return mIsAdReadyToPresent;
    }

    @Override
    public String sdkVersion() {
        return MobileAds.getVersionString();
    }

    /**
     * Example: with an ad loaded and isRemove false, the method returns early and keeps the ad;
     * with isRemove true the loaded ad is destroyed, unless mIsShowing is set, in which case
     * nothing is torn down.
     */
    @Override
    public void onDestroy(Activity activity, boolean isRemove) {
        // Keep the provider while an ad is showing, or while it is ready and not being removed
        if ((mIsAdReadyToPresent && !isRemove) || mIsShowing) {
            // Do not destroy the provider
            return;
        }

        // We are not ready to present and/or the ad provider has been removed
        mIsAdReadyToPresent = false;
        // Destroy the AdMob RewardedVideoAd instance
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(activity);
        }
        mRewardedVideoAd = null;

        // Note that this ad provider is ready to request again
        canRequestAds = true;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (mRewardedVideoAd != null) {
            // Unlike onDestroy, this destroys without conditions and uses mContext instead of an
            // activity argument; mIsShowing and canRequestAds keep their values.
            mRewardedVideoAd.destroy(mContext);
        }
        mRewardedVideoAd = null;
        mIsAdReadyToPresent = false;
    }

    @Override
    public void onPause(Activity activity) {
        if (mRewardedVideoAd != null) {
            this.mRewardedVideoAd.pause(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (mRewardedVideoAd != null) {
            this.mRewardedVideoAd.resume(activity);
        }
    }

    @Override
    public String getNetworkName() {
        return "admob";
    }

    @Override
    public String getPlacementId() {
        return configurationValue1;
    }

    private void loadRewardedVideoAd() {
        // Cleared synchronously, before the posted load runs; the catch block, a load failure and
        // a close set it back to true.
        canRequestAds = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // Without an activity the ad cannot be loaded
                if (mActivity == null) {
                    this.didFailToFetchAd = true;
                    return;
                }

                // The instance is fetched again here when onDestroy or destroyAd has nulled it.
                if (mRewardedVideoAd == null) {
                    mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
                }

                Bundle bundle = new Bundle();
                if (!hasGDPRConsent) {
                    bundle.putInt("rdp", 1);
                    bundle.putString("npa", "1");
                    ConsentManager.getInstance().setConsentStatus(mActivity, 1);
                }

                // Set the AdMob delegate
                mRewardedVideoAd.setRewardedVideoAdListener(this);

                // Request an ad
                mRewardedVideoAd.loadAd(this.configurationValue1, new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .build());
            } catch (Exception e) {
                // An exception from fetching the instance or loading is logged and turned into a
                // failed fetch that allows a new request.
                ErrorReporter.getInstance().logError("admob rv error", e.getMessage(), e);
                canRequestAds = true;
                didFailToFetchAd = true;
            }
        });
    }

    //************************************************************//
    //**                   AdMob Ad Delegate                    **//
    //**********************************************************//

    @Override
    public void onRewardedVideoAdLoaded() {
        // The loaded state is read again from isLoaded on the main thread, and c is called only
        // when that reports true.
        new Handler(Looper.getMainLooper()).post(() -> {
            if(mRewardedVideoAd == null) return;
            mIsAdReadyToPresent = mRewardedVideoAd.isLoaded();
            if (mIsAdReadyToPresent) {
                didFailToFetchAd = false;
                this.solriNoProviderListener.c(this, null);
            }
        });
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
        // f is sent here, when the video starts; onRewardedVideoAdOpened sends nothing.
        this.solriNoProviderListener.f(this, null);
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        this.solriNoProviderListener.a(this);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        mIsShowing = false;
        mIsAdReadyToPresent = false;
        canRequestAds = true;
        // Example: if onRewarded fired during this show, g is called; if the user closed the ad
        // before the reward, e is sent with the Skipped error and a details entry.
        if(mHasRewarded) {
            this.solriNoProviderListener.g(this, null);
        } else {
            HashMap<String, String> errorMessage = new HashMap<>();
            errorMessage.put("details", "Skipped watching rewarded video");
            this.solriNoProviderListener.e(this, errorMessage, SolriNoProviderError.SolriNoProviderErrorSkipped);
        }
        mHasRewarded = false;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
         mHasRewarded = true;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Indicate that this ad provider is ready to request an ad again
        canRequestAds = true;
        // A failed load makes no listener call; it only reopens requests, marks the fetch as
        // failed and clears the cached ready flag.
        didFailToFetchAd = true;
        mIsAdReadyToPresent = false;
    }

    @Override
    public void updateUserDidProvideConsent(boolean isConsentProvided) {
        // Read at the next load, so a change does not affect a request already sent.
        hasGDPRConsent = isConsentProvided;
    }
}
