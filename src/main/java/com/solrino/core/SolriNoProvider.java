package com.solrino.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;

import java.util.HashMap;

//interface implemented by every ad network provider
public interface SolriNoProvider {
    //initialize the provider
    void initializeAdProvider(Activity argActivity);

    //handling of activity state
    void onCreate(Activity argActivity, Bundle savedInstanceState, HashMap extras);

    void onStart(Activity argActivity);

    void onStop(Activity argActivity);

    void onDestroy(Activity argActivity, boolean isFinishing);

    void onPause(Activity argActivity);

    void onResume(Activity argActivity);

    // Called when a new app session starts.
    void onAppNewSession();

    //load the ad
    void startPreloadingAds();

    void presentAd(Activity activity);

    void cancelAd();

    void stopPreloadingAds();

    //whether the ad provider is ready to present an ad
    boolean isReadyToPresentAd();

    //set current activity
    void setActivity(Activity argActivity);

    //update the provider with configuration data
    void updateData(HashMap data);

    //data being used in the provider
    String sdkVersion();

    /**
     * Must match the flight key for this provider, since the flight sync looks providers up by
     * that identifier before creating a new one.
     */
    String identifier();

    String name();

    String getNetworkName();

    int priority();

    double eventValue();

    HashMap<String, String> hashMapValue();

    /**
     * Also decides which per-type view limit the flight sync sets for this provider.
     */
    KooAdType kooAdType();

    /**
     * The flight sends isEnabled as an int; the implementation turns it into this boolean.
     */
    boolean isEnabled();

    int lowestSupportedSystemVersion();

    /**
     * The flight sync passes countries to updateData as one string; turning it into this array is
     * up to the implementation.
     */
    String[] getCountries();

    void setApplicationContext(Context context);

    void setCustomData(HashMap customData);

    HashMap getCustomData();

    //timer stuff
    void updateWithTimeInterval(long seconds);

    //setup the listener
    void setListener(SolriNoProviderListenerOptional listener);

    // The noFill retry multiplier should be set on the provider if a retry is happening.
    void setNoFillRetryMultiplier(int noFillMultiplier);

    String getPlacementId();

    // The actual cpm for a given provider.
    double getActualCPM();

    double getElapsedTimeSinceLastFetch();

    // The name of the mediated network.
    String getMediatedNetworkName();

    //base provider listener
    interface SolriNoProviderListener {

        void didPresentAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> infomationHash);

        void didAttempToPresentAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> errorHash);

        void didFailToPresentAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> errorHash, SolriNoProviderError reason);

        void didDismissAdWithInformation(SolriNoProvider adProvider, HashMap<String, Object> dismissHash);

        void didClickAdWithInformation(SolriNoProvider adProvider);

        /**
         * Two overloads; the second also carries an event name.
         */
        void onAdRevenue(MaxAd delegateAd);

        void onAdRevenue(String eventName, MaxAd maxAd);

    }

    interface SolriNoProviderListenerOptional extends SolriNoProviderListener {
        void didPreloadAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> preloadHash);
        /**
         * Reports only the ad unit id, not an info map.
         */
        void didFailToPreloadAdWithInformation(SolriNoProvider adProvider, String adUnitId);
        void didGiveRewardWithInformation(SolriNoProvider adProvider, HashMap<String, String> extraData, double rewardAmount);
        void showNextAdExluding(SolriNoProvider adProvider, String identifier);
    }

}
