/*
 * Connects an offerwall SDK to the SolriNo provider listener. initializeAdProvider starts
 * IronSourceInitTask, which reads the SDK user id in the background and then, on the main thread,
 * passes it (or a default when it is empty) to initIronSource, which registers this object as
 * offerwall listener and initializes the offerwall unit. Readiness depends on two flags:
 * mIsAvailable follows onOfferwallAvailable, and mHasFetchedFirstCredit is set by the first credit
 * callback, which also reports the ad as loaded to the listener. Until that first credit arrives,
 * isReadyToPresentAd requests credits and answers false, so the first presentation needs one
 * credit round trip.
 */
package com.solrino.providers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.ironsource.adapters.supersonicads.SupersonicConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.IronSourceDefaults;
import unnamed.IronSourceError;
import unnamed.IronSource;
import com.solrino.core.SolriNoOfferwallProvider;
import com.solrino.core.SolriNoProviderError;
import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import unnamed.OfferwallListener;

public class SupersonicOfferwallProvider extends SolriNoOfferwallProvider implements OfferwallListener, KaUserConsent {

    /**
     * Keys of the map that onOfferwallAdCredited passes to onAdRewarded.
     */
    public static final String KEY_TOTAL_CREDITS = "total_credit";
    public static final String KEY_CREDITS = "credits";
    public static final String KEY_TOTAL_FLAG = "total_flag";

    /**
     * Set to true by onOfferwallAdCredited and never set back to false here; while false,
     * isReadyToPresentAd calls checkCredits and returns false.
     */
    private boolean mHasFetchedFirstCredit = false;
    /**
     * Holds the last value from onOfferwallAvailable; while false, both checkCredits and
     * isReadyToPresentAd stop early.
     */
    private boolean mIsAvailable = false;

    /**
     * Fetches the user id off the main thread; the provider is held weakly so a pending task does
     * not keep it reachable, and both steps do nothing once it is gone.
     */
    public static class IronSourceInitTask extends AsyncTask<Void, Void, String> {
        private WeakReference<SupersonicOfferwallProvider> supersonicOfferwallProviderWeakReference;
        private String appKey = "";

        private IronSourceInitTask(WeakReference<SupersonicOfferwallProvider> supersonicOfferwallProviderWeakReference, String appKey) {
            this.supersonicOfferwallProviderWeakReference = supersonicOfferwallProviderWeakReference;
            this.appKey = appKey;
        }

        @Override
        public String doInBackground(Void... params) {
            // Starts empty so every early exit yields the empty string, which onPostExecute
            // replaces with the default id.
            String userId = "";

            SupersonicOfferwallProvider supersonicOfferwallProvider = supersonicOfferwallProviderWeakReference.get();
            if (supersonicOfferwallProvider == null) {
                return userId;
            }

            Activity activity = supersonicOfferwallProvider.mActivity;
            // The SDK is queried with the application context; with no activity the id stays
            // empty.
            Object obj = activity != null ? activity.getApplicationContext() : null;

            if (obj != null) {
                Context context = (Context) obj;

                userId = IronSource.getUserId(context);
            }

            return userId;
        }

        @Override
        public void onPostExecute(String userId) {
            SupersonicOfferwallProvider supersonicOfferwallProvider = supersonicOfferwallProviderWeakReference.get();
            if (supersonicOfferwallProvider == null) {
                return;
            }

            // Null and empty ids both fall back to IronSourceDefaults' default before
            // initialization continues.
            if (userId == null || userId.isEmpty()) {
                userId = IronSourceDefaults.getDefaultUserId();
            }

            supersonicOfferwallProvider.initIronSource(userId);
        }
    }

    /**
     * Runs only after the user id is known; the listener and user id are set before initialize so
     * the SDK has both when the offerwall unit starts.
     */
    public void initIronSource(String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        IronSource.setOfferwallListener(this);
        IronSource.setUserId(userId);

        IronSource.initialize(mActivity, configurationValue1, IronSource.AD_UNIT.OFFERWALL);
        isAdPreloadingEnabled = true;
    }

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);

        this.mActivity = activity;

        // Initialization is asynchronous: the SDK is set up later, when the task's onPostExecute
        // calls initIronSource, not before this method returns.
        new IronSourceInitTask(new WeakReference<SupersonicOfferwallProvider>(this), configurationValue1).execute();
    }

    @Override
    public int lowestSupportedSystemVersion() {
        return super.lowestSupportedSystemVersion();
    }

    @Override
    public void checkCredits() {
        // Credit requests are skipped until the SDK has reported the offerwall available.
        if (!mIsAvailable) {
            return;
        }

        super.checkCredits();

        // The answer arrives asynchronously in onOfferwallAdCredited.
        IronSource.requestOfferwallCredits();
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // onAdLoaded is sent only on the first credit callback, which is what tells the listener
        // the offerwall is loaded.
        if (!mHasFetchedFirstCredit) {
            solriNoProviderListener.onAdLoaded(this, null);
        }

        mHasFetchedFirstCredit = true;

        // Example: credits 5, total 20, flag false gives {credits=5, total_credit=20,
        // total_flag=false}, and 5 is also passed on its own as the reward amount.
        HashMap<String, Object> userDict = new HashMap<>();
        userDict.put(KEY_CREDITS, credits);
        userDict.put(KEY_TOTAL_CREDITS, totalCredits);
        userDict.put(KEY_TOTAL_FLAG, totalCreditsFlag);

        solriNoProviderListener.onAdRewarded(this, userDict, credits);

        return true;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) {

    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd()) {
            return false;
        }

        if (!mIsAvailable) {
            return false;
        }

        // First-time path: asks for credits and reports not ready; a later call can pass once
        // onOfferwallAdCredited has set the flag.
        if (!mHasFetchedFirstCredit) {
            checkCredits();
            return false;
        }

        return IronSource.isOfferwallReady();
    }

    @Override
    public void onOfferwallAvailable(boolean available) {
        mIsAvailable = available;
    }

    @Override
    public void onOfferwallOpened() {
        solriNoProviderListener.onAdPresented(this, null);
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError error) {
        // Only the SDK's error message is forwarded, under "details", as an internal error.
        HashMap<String, String> errorDetails = new HashMap<>();
        errorDetails.put("details", error.getErrorMessage());

        solriNoProviderListener.onAdFailed(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorInternal);
    }

    @Override
    public void onOfferwallClosed() {
        solriNoProviderListener.onAdClosed(this, null);
    }

    @Override
    public void presentAd() {
        super.presentAd();

        // onAdWillPresent is sent before the readiness check, so a presentation that is not ready
        // produces it followed by onAdFailed.
        solriNoProviderListener.onAdWillPresent(this, null);

        // isReadyToPresentAd may itself call checkCredits here if no credit has been received yet.
        if (this.isReadyToPresentAd()) {
            IronSource.showOfferwall();
        } else {
            HashMap<String, String> errorDetails = new HashMap<>();
            errorDetails.put("details", "Not ready to present Ad");

            solriNoProviderListener.onAdFailed(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
        }
    }

    @Override
    public void updateUserDidProvideConsent(boolean didConsent) {
        IronSource.setConsent(didConsent);

        // The do_not_sell value is the inverse of consent: consenting sends "false", refusing
        // sends "true".
        IronSource.setMetaData("do_not_sell", didConsent ? "false" : "true");
    }
}
