/*
 * Holds a provider's configuration and timing state and drives its ad requests from a periodic
 * tick. updateData fills the settings from a map. initializeAdProvider and startPreloadingAds must
 * both have run before updateWithTimeInterval does anything. Each tick then adds the elapsed
 * milliseconds to the timers and calls requestAd once a delay has passed. Subclasses supply
 * requestAd, presentAd, destroyAd and readiness, and compareTo orders providers by value.
 */
package com.solrino.providers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solrino.core.KooAdType;
import com.solrino.core.SolriNoProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SolriNoBaseProvider implements SolriNoProvider, Comparable<SolriNoBaseProvider> {
    public static final String MEDIATED_NETWORK_NAME = "mediatedNetwork";
    public static final String MEDIATED_NETWORK_REVENUE = "mediatedNetworkRevenue";
    protected static final String DETAILS = "details";
    protected static final String SKIPPED_REWARDED_VIDEO = "Skipped watching rewarded video";
    protected static final String NOT_READY_TO_PRESENT = "Not ready to present Ad";
    protected boolean canRequestAds;
    protected String configurationValue1;
    protected String configurationValue2;
    protected String conFigurationValue3;
    protected boolean didFailToFetchAd;
    protected double elapsedTimeSinceAdReady;
    /**
     * Raw map that the listener receives with present attempts; setCustomData replaces the
     * reference.
     */
    protected HashMap customData = new HashMap();
    protected double elapsedTimeSinceLastFetch;
    protected boolean isAdPreloadingEnabled = false;
    protected boolean isInitialized = false;
    /**
     * Null until setListener is called; subclasses call it from their ad callbacks.
     */
    protected SolriNoProviderListenerOptional solriNoProviderListener;
    protected Context mApplicationContext;
    String[] countries;
    boolean disabledNonUSA;
    double elapsedTimeSinceInitialization;
    boolean hasExceededAvailabilityDelaySecondsInitial;
    boolean hasPerformedFirstAvailabilityCheck;
    String identifier = "ads.null";
    boolean isEnabled = true;
    int lowestSuppertedSystemVersion = 11;
    String name = "TestProviderName";
    int noFillRetryDelaySecondsMultiplier = 1;
    boolean shouldConsumeBeforeRequestingAgain;
    /**
     * eventValue is a per-impression value, which getActualCPM scales to a per-thousand figure.
     */
    double eventValue = 0;    double availabilityDelaySecondsInitial = 0;    double noFillRetryDelaySeconds = 0;    double showAdRefillDelaySeconds = 0;    int priority;
    private WeakReference<Activity> mActivity = new WeakReference<Activity>(null);
    /**
     * Minutes a loaded ad may sit unused before it is destroyed. Zero or below, including the
     * default -1, disables the timeout.
     */
    int loadedAdTimeoutMinutes = -1;

    public SolriNoBaseProvider() {
        this.setCanRequestAds(true);
        this.didFailToFetchAd = false;
        this.elapsedTimeSinceInitialization = 0;
        this.elapsedTimeSinceLastFetch = 0;
        this.hasExceededAvailabilityDelaySecondsInitial = false;
        this.hasPerformedFirstAvailabilityCheck = false;
        this.noFillRetryDelaySeconds = 0;
        this.shouldConsumeBeforeRequestingAgain = true;
    }

    public void cancelAd() {

    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    @Override
    public int compareTo(SolriNoBaseProvider another) {

        // The arguments are reversed so a list sorts by descending value. For example, eventValue
        // 0.003 (300 cents) sorts before 0.002 (200 cents).
        return Double.compare(another.getCPMCents(), this.getCPMCents());
    }

    @Override
    public double eventValue() {
        return eventValue;
    }

    public Activity getActivity() {
        return mActivity.get();
    }

    public double getActualCPM() {
        // For example, eventValue 0.002 gives a CPM of 2.0, and getCPMCents then gives 200.
        return eventValue() * 1000;
    }

    public double getCPMCents() {
        return getActualCPM() * 100;
    }

    public String getConfigurationValue1() {
        return configurationValue1;
    }

    public String[] getCountries() {
        return countries;
    }

    @Override
    public HashMap getCustomData() {
        return customData;
    }

    public double getElapsedTimeSinceLastFetch() {
        return elapsedTimeSinceLastFetch;
    }

    public String getEntryName() {
        return identifier;
    }

    @Nullable
    @Override
    public String getMediatedNetworkName() {
        return "";
    }

    public double getNoFillRetryDelay() {
        // Converts seconds to milliseconds, so 5 gives 5000. The retry multiplier is not applied
        // here.
        return noFillRetryDelaySeconds * 1000;
    }

    public void handleOnShowAdRefillDelay(long millis) {

        // Refills once the time since the last fetch passes the refill delay; for example, 30 s
        // needs more than 30000 ms accumulated. The counter resets only when a request is actually
        // made.
        if (elapsedTimeSinceLastFetch > showAdRefillDelaySeconds * 1000) {
            if (canRequestAds) {
                requestAd();
                elapsedTimeSinceLastFetch = 0;
            }
        }

    }

    public HashMap<String, String> hashMapValue() {
        return null;
    }

    public String identifier() {
        return identifier;
    }

    public void initializeAdProvider(Activity currentActivity) {
        isInitialized = true;
    }

    public boolean isDisabledCountry() {

        return false;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isReadyToPresentAd() {
        // The initial delay gate latches. With availabilityDelaySecondsInitial at 10, this returns
        // false until 10000 ms have passed since initialization, and after that the check is
        // skipped for good.
        if (!hasExceededAvailabilityDelaySecondsInitial) {
            if (elapsedTimeSinceInitialization < (availabilityDelaySecondsInitial * 1000)) {
                return false;
            } else {
                hasExceededAvailabilityDelaySecondsInitial = true;
            }
        }
        return true;
    }

    public KooAdType kooAdType() {
        return KooAdType.KooAdTypeUnset;
    }

    public int lowestSupportedSystemVersion() {
        return lowestSuppertedSystemVersion;
    }

    public String name() {
        return name;
    }

    public void onAppNewSession() {

    }

    public void onCreate(Activity currentActivity, Bundle savedInstanceState, HashMap launchOptions) {

    }

    public void onDestroy(Activity activity, boolean activityFinishing) {

    }

    public void onPause(Activity currentActivity) {

    }

    public void onResume(Activity currentActivity) {

    }

    public void onStart(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public int priority() {
        return priority;
    }

    public void presentAd(Activity currentActivity) {

    }

    // Overridden by subclasses to load an ad.
    public void requestAd() {

    }

    public String sdkVersion() {
        return "";
    }

    @Override
    public void setActivity(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }

    public void setApplicationContext(Context context) {
        mApplicationContext = context;
    }

    public void setCanRequestAds(boolean requestEnabled) {
        canRequestAds = requestEnabled;
    }

    public void setConfigurationValue1(String value) {
        configurationValue1 = value;
    }

    @Override
    public void setCustomData(HashMap hashMap) {
        customData = hashMap;
    }

    public void setIdentifier(String entryName) {
        identifier = entryName;
    }

    public void setListener(SolriNoProviderListenerOptional solriNoProviderListener) {
        this.solriNoProviderListener = solriNoProviderListener;
    }

    public void setNoFillRetryMultiplier(int multiplier) {
        this.noFillRetryDelaySecondsMultiplier = multiplier;
    }

    public void startPreloadingAds() {
        isAdPreloadingEnabled = true;
    }

    public void stopPreloadingAds() {
        isAdPreloadingEnabled = false;
    }

    /**
     * Numeric entries and countries must be present with the exact boxed type: Double for the
     * delay and eventValue entries, Integer for flags and counts. A missing entry throws
     * NullPointerException and a wrong boxed type throws ClassCastException, leaving the fields
     * set before it already updated.
     */
    public void updateData(HashMap data) {

        showAdRefillDelaySeconds = (double) data.get("showAdRefillDelaySeconds");
        availabilityDelaySecondsInitial = (double) data.get("availabilityDelaySecondsInitial");
        configurationValue1 = (String) data.get("configurationValue1");
        configurationValue2 = (String) data.get("configurationValue2");
        conFigurationValue3 = (String) data.get("configurationValue3");
        eventValue = (double) data.get("eventValue");
        identifier = (String) data.get("identifier");
        // Only 1 means true; any other integer turns the flag off.
        isEnabled = ((int) data.get("isEnabled") == 1);
        shouldConsumeBeforeRequestingAgain = ((int) data.get("shouldConsumeBeforeRequestingAgain") == 1);
        lowestSuppertedSystemVersion = (int) data.get("lowestSupportedSystemVersion");
        name = (String) data.get("name");
        noFillRetryDelaySeconds = (int) data.get("noFillRetryDelaySeconds");
        priority = (int) data.get("priority");
        // "US,CA" becomes ["US", "CA"]. Parts are not trimmed, so " CA" keeps its leading space.
        countries = ((String) data.get("countries")).split(",");
        loadedAdTimeoutMinutes = (int) data.get("loadedAdTimeoutMinutes");


    }

    public void updateWithTimeInterval(long frameTimeMillis) {

        if (!isInitialized) {
            return;
        }

        // Time since initialization accumulates even while preloading is off, so the initial
        // availability delay can already be met when preloading starts.
        elapsedTimeSinceInitialization = elapsedTimeSinceInitialization + frameTimeMillis;

        //	You must enable preloading on a specific provider if it supports this.
        if (!isAdPreloadingEnabled) {
            return;
        }

        //	If the ad is ready to present, wait?
        if (isReadyToPresentAd()) {
            elapsedTimeSinceAdReady += frameTimeMillis;

            //	If this ad has timed out.
            //	Force the ad to timeout if loadedAdTimeoutMinutes set to above 0
            if (loadedAdTimeoutMinutes > 0) {
                // With 30 minutes the limit is 1,800,000 ms. On timeout the ad is destroyed,
                // requests are re-enabled, and the code falls through to reset the ready timer and
                // go on to the fetch logic.
                boolean didTimeout = elapsedTimeSinceAdReady > (loadedAdTimeoutMinutes * 60000);
                if (didTimeout) {
                    destroyAd();
                    canRequestAds = true;
                } else {
                    //	If this provider is ready to present, dont update for this amount of time
                    return;
                }
            } else {
                //	No timeout set: keep the loaded ad and don't request another one.
                return;
            }
        }

        //	Reset the time the ad was ready.
        elapsedTimeSinceAdReady = 0;

        //	If we have requested an ad, wait?
        if (hasPerformedFirstAvailabilityCheck) {
            elapsedTimeSinceLastFetch += frameTimeMillis;

            // After a failed fetch, the retry waits for noFillRetryDelaySeconds times the
            // multiplier. For example, 5 s with a multiplier of 2 waits for more than 10000 ms.
            if (didFailToFetchAd) {

                if (elapsedTimeSinceLastFetch > (noFillRetryDelaySeconds * noFillRetryDelaySecondsMultiplier * 1000)) {
                    if (canRequestAds) {
                        requestAd();
                        elapsedTimeSinceLastFetch = 0;
                    }
                }

            } else {
                handleOnShowAdRefillDelay(frameTimeMillis);
            }

        } else {
            // The first request waits until isReadyToPresentAd has latched the initial delay;
            // after that, the fetch timers take over.
            if (canRequestAds && hasExceededAvailabilityDelaySecondsInitial) {
                requestAd();
                elapsedTimeSinceLastFetch = 0;
                hasPerformedFirstAvailabilityCheck = true;
            }
        }
    }

    /**
     * Hook for subclasses to release a loaded ad when updateWithTimeInterval times it out; it is
     * empty here.
     */
    public void destroyAd() {

    }

    @Nullable
    @Override
    public String getNetworkName() {
        return null;
    }

    @Nullable
    @Override
    public String getPlacementId() {
        return null;
    }
}
