/*
 * Wraps a MoPub interstitial whose ad unit is configurationValue1. Each requestAd made without a
 * ready ad posts a rebuild to the main looper: the old ad is destroyed, its pending expiry timer
 * is cancelled, and a new ad is created with an inline listener and loaded. A successful load
 * schedules cancelHandler on TimerManager, which destroys the unshown ad and marks the fetch as
 * failed; showing the ad cancels that timer. onDestroy tears the ad down unless it is ready and
 * the destroy is not forced. Consent is passed to MoPub's PersonalInfoManager.
 */
package com.solrino.providers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;

import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import com.solrino.core.SolriNoProviderError;
import unnamed.KooAdsLogger;
import unnamed.MoPubManager;
import unnamed.TimerManager;

public class MoPubInterstitialProvider extends SolriNoInterstitialProvider implements KaUserConsent {
    /**
     * The current ad; replaced on each rebuild and set to null by timer expiry or by teardown in
     * onDestroy.
     */
    private MoPubInterstitial mMoPubInterstitialAd;

    /**
     * Expiry task scheduled after a load; it is kept so the rebuild, the shown callback and
     * onDestroy can cancel it. It is null when no expiry is pending.
     */
    private Runnable cancelHandler;

    private void createNewMoPubInterstitialAd() {
        if (mActivity == null)
            return;

        // Posted to the main looper, so the rebuild and the canRequestAds change below happen
        // after requestAd has returned.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // The listener is detached before destroy so the old ad's callbacks no longer
                // reach this provider.
                if (mMoPubInterstitialAd != null) {
                    mMoPubInterstitialAd.setInterstitialAdListener(null);
                    mMoPubInterstitialAd.destroy();
                    mMoPubInterstitialAd = null;
                }
                // The old ad's expiry must be cancelled, otherwise it would fire later and destroy
                // the new ad.
                if (cancelHandler != null) {
                    TimerManager.getInstance().cancel(cancelHandler);
                    cancelHandler = null;
                }

                mMoPubInterstitialAd = new MoPubInterstitial(mActivity, configurationValue1);
                mMoPubInterstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {
                        solriNoProviderListener.a(MoPubInterstitialProvider.this);
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        // Dismissal passes the inherited customData field to g and then allows a
                        // new request.
                        solriNoProviderListener.g(MoPubInterstitialProvider.this, customData);
                        canRequestAds = true;
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                        // Load failure only updates flags and logs; no listener method is called.
                        canRequestAds = true;
                        didFailToFetchAd = true;
                        KooAdsLogger.log("Mopub", "Interstitial Failed " + errorCode.toString());
                    }

                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        didFailToFetchAd = false;

                        // When the timer fires, this drops a loaded but unshown ad and sets
                        // didFailToFetchAd, so the next requestAd builds a fresh ad.
                        cancelHandler = () -> {
                            if (mMoPubInterstitialAd != null) {
                                mMoPubInterstitialAd.destroy();
                                mMoPubInterstitialAd.setInterstitialAdListener(null);
                                mMoPubInterstitialAd = null;
                            }
                            canRequestAds = true;
                            didFailToFetchAd = true;
                            KooAdsLogger.log("Mopub", "Destroyed from timer");
                        };

                        // Scheduled only after a successful load, so an ad still loading never
                        // expires through this path.
                        TimerManager.getInstance().schedule(cancelHandler);

                        KooAdsLogger.log("Mopub", "Interstitial Loaded");
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                        solriNoProviderListener.f(MoPubInterstitialProvider.this, customData);

                        // Once the ad is on screen it must not be destroyed by the expiry task.
                        if (cancelHandler != null) {
                            TimerManager.getInstance().cancel(cancelHandler);
                            cancelHandler = null;
                        }
                    }
                });

                // canRequestAds stays false from here until dismissal, load failure, timer expiry
                // or teardown in onDestroy.
                canRequestAds = false;
                mMoPubInterstitialAd.load();
                KooAdsLogger.log("Mopub", "Load Ad");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void destroyAd() {
        // Only destroys the SDK object; the reference, the listener and any pending expiry timer
        // are left in place.
        if (mMoPubInterstitialAd != null) {
            mMoPubInterstitialAd.destroy();
        }
    }

    @Override
    public String getPlacementId() {
        return configurationValue1;
    }

    @Override
    public void initializeAdProvider(Activity mActivity) {

        super.initializeAdProvider(mActivity);
        MoPubManager.getInstance().initialize(mActivity, configurationValue1);
        canRequestAds = true;
        // The activity is stored after the MoPub manager has been initialized with it.
        this.mActivity = mActivity;
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd())
            return false;

        // Readiness is asked from the SDK ad object; with no ad object there is nothing to show.
        if (mMoPubInterstitialAd != null)
            return mMoPubInterstitialAd.isReady();
        else
            return false;
    }

    @Override
    public void onDestroy(Activity activity, boolean force) {
        super.onDestroy(activity, force);
        // Tears down when an ad exists and is either not ready or the destroy is forced; for
        // example, a ready ad with force false survives, while the same ad with force true is
        // destroyed.
        if ((mMoPubInterstitialAd != null && !mMoPubInterstitialAd.isReady())
                || (mMoPubInterstitialAd != null && force)) {
            KooAdsLogger.log("Destroy", name + " destroyed " + activity.getLocalClassName() + " isReady: " + mMoPubInterstitialAd.isReady() + " forced " + force);

            mMoPubInterstitialAd.setInterstitialAdListener(null);
            mMoPubInterstitialAd.destroy();
            mMoPubInterstitialAd = null;
            canRequestAds = true;

            if (cancelHandler != null) {
                TimerManager.getInstance().cancel(cancelHandler);
                cancelHandler = null;
            }
            KooAdsLogger.log("Mopub", name + " Interstitial Ad Destroyed.");
        }
    }

    @Override
    public void presentAd() {
        // b is called before the readiness check, so it fires even when presenting then fails.
        solriNoProviderListener.b(this, null);

        if (isReadyToPresentAd()) {
            try {
                // An exception thrown by show is reported as an internal error using the inherited
                // customData field.
                mMoPubInterstitialAd.show();
            } catch (Exception e) {
                solriNoProviderListener.e(this, customData, SolriNoProviderError.SolriNoProviderErrorInternal);
            }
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

        // Requests are skipped silently until the MoPub SDK reports that it is initialized;
        // canRequestAds is not changed.
        if (!MoPub.isSdkInitialized())
            return;

        // A ready ad is kept rather than reloaded; only a missing or unready ad triggers a
        // rebuild.
        if (!isReadyToPresentAd()) {
            createNewMoPubInterstitialAd();
        }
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
