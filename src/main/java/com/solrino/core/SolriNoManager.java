/*
 * Coordinates a set of ad providers of several ad types: it registers them, decides which are
 * active, picks one to show, and relays their callbacks to app listeners. Registered providers
 * live in allProviders, and refreshProvider moves each one into or out of activeProviders using
 * its enabled flag, OS level, country list and per-type view limit; activation needs an Activity
 * to have been set first. Selection filters active providers by type, view limit and readiness,
 * sorts them by priority, and weighs the highest bidder against the first ready waterfall
 * provider. A one-second Timer passes elapsed milliseconds to active providers, and Activity
 * lifecycle calls are forwarded to them. As each provider's listener, the manager logs state to
 * Crashlytics, forwards each event to the general listener and then to the listener for the
 * provider's ad type, and counts presentations toward view limits.
 */
package com.solrino.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.alrizo.tmtlite.helper.CrashlyticsHelper;
import com.solrino.providers.SolriNoBannerProvider;
import com.alvolor.sharedlibs.utils.KaLocationManager;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

/**
 * Implements the provider listener interface so that every provider added through addProvider
 * reports its preload, present, dismiss, click, reward and failure events back here for logging
 * and fan-out.
 */
public class SolriNoManager implements SolriNoProvider.SolriNoProviderListenerOptional {

    /**
     * General listener: where it is set, callbacks that use it receive each event before the
     * type-specific listener does.
     */
    public SolriNoListeners.SolriNoListenerOptional listener;
    public SolriNoListeners.SolriNoInterstitialListener interstitialListener;
    public SolriNoListeners.SolriNoVideoAdListenerOptional videoAdListener;
    public SolriNoListeners.SolriNoOfferwallListener offerwallListener;
    public SolriNoListeners.SolriNoBannerListener bannerListener;

    /**
     * Subset of allProviders that passed shouldActivateProvider and were initialized with an
     * Activity; selection, preloading, lifecycle forwarding and timer updates only reach providers
     * in this list.
     */
    public ArrayList<SolriNoProvider> activeProviders = new ArrayList<SolriNoProvider>();
    /**
     * Every registered provider, kept unique by identifier through addProvider; activation state
     * is tracked separately in activeProviders.
     */
    public ArrayList<SolriNoProvider> allProviders = new ArrayList<SolriNoProvider>();
    /**
     * Read side of view limits, consulted by selection and by activation checks; the constructor
     * points it at viewLimitTracker, so reads see the counts written in
     * didPresentAdWithInformation unless this public field is replaced.
     */
    public SolriNoViewLimitDataSource viewLimitDataSource;
    /**
     * Write side of view limits: didPresentAdWithInformation increments its count for the
     * presenting provider and ad type.
     */
    public SolriNoProviderViewLimitTracker viewLimitTracker = new SolriNoProviderViewLimitTracker();
    public Timer updateTimer;
    /**
     * Null until the first timer tick; afterwards holds the time of the previous tick so that the
     * next tick can compute the elapsed interval.
     */
    public Date lastUpdateDate;
    /**
     * Needed by refreshProvider: while this is null, no provider can be activated, even if it
     * passes every other check.
     */
    public Activity activity;

    /**
     * Static entry point used by the timer task; it only delegates, so all tick work lives in
     * updateProvidersWithElapsedTime.
     */
    public static void onTimerTick(SolriNoManager solriNoManager) {
        solriNoManager.updateProvidersWithElapsedTime();
    }

    /**
     * Construction has two side effects: a background thread starts giving the view-limit tracker
     * its Context, and a Timer begins ticking at once. Limit checks made before that thread
     * finishes run against a tracker that may not yet have its Context.
     */
    public SolriNoManager(@NonNull Context context){
        initViewLimitTrackerAsync(context);
        // The same tracker object serves as both the counter and the data source, which keeps
        // reads and writes of view counts consistent.
        viewLimitDataSource = viewLimitTracker;

        // java.util.Timer runs its tasks on its own background thread, so the tick code reads
        // activeProviders off the caller's thread.
        updateTimer = new Timer();
        // Zero delay and a 1000 ms period: the first tick runs right away and only records a start
        // time, and each later tick reports roughly one second of elapsed time.
        updateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                onTimerTick(SolriNoManager.this);
            }
        }, 0, 1000);
    }

    /**
     * Maps a provider error to the short label stored in the Crashlytics value by
     * didFailToPresentAdWithInformation; for example, SolriNoProviderErrorNotReadyToPresent
     * becomes "FailedPresent-NotReady". Any value not listed keeps the label "Unset".
     */
    private String errorName(@NonNull SolriNoProviderError error){
        String errorName = "Unset";

        switch (error){
            case SolriNoProviderErrorInternal:
                errorName = "Internal";
                break;
            case SolriNoProviderErrorSkipped:
                errorName = "Skipped";
                break;
            case SolriNoProviderErrorNotReadyToPresent:
                errorName = "NotReady";
                break;
        }

        return errorName;
    }

    /**
     * Registration only: the provider is not activated here, so it stays out of selection until
     * refreshAllProviders, refreshProvidersOfType or refreshProvider runs for it.
     */
    public void addProvider(SolriNoProvider provider){
        // Duplicates are matched by identifier: a second provider with the same identifier is
        // ignored silently, and the first one registered is kept.
        SolriNoProvider existingProvider = providerByIdentifier(provider.identifier());
        if (existingProvider == null) {
            // Makes this manager the provider's listener so that the provider's events arrive at
            // the callback methods below.
            provider.setListener(this);
            allProviders.add(provider);
        }
    }

    /**
     * Re-evaluates every registered provider, activating those that now qualify and deactivating
     * those that no longer do; null entries are skipped.
     */
    public void refreshAllProviders(){
        // Iterates over a copy so that changes to allProviders during the loop do not affect the
        // pass.
        ArrayList<SolriNoProvider> arrayCopy = new ArrayList<SolriNoProvider>(allProviders);
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;
            refreshProvider(provider);
        }
    }

    /**
     * Same as refreshAllProviders, limited to providers whose ad type equals the argument exactly;
     * KooAdTypeAny is not treated as a wildcard here.
     */
    public void refreshProvidersOfType(KooAdType kooAdType){
        ArrayList<SolriNoProvider> arrayCopy = new ArrayList<SolriNoProvider>(allProviders);

        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;

            if (provider.kooAdType() == kooAdType){
                refreshProvider(provider);
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change the registry
     * itself.
     */
    public ArrayList<SolriNoProvider> allProviders(){
        return allProviders;
    }

    /**
     * Clears each provider's listener before the lists are emptied, so that the removed providers
     * no longer have this manager set as their listener.
     */
    public void removeAllProviders(){
        ArrayList<SolriNoProvider> arrayCopy = new ArrayList<SolriNoProvider>(allProviders);
        for (SolriNoProvider provider: arrayCopy) {
            provider.setListener(null);
        }
        allProviders.clear();
        activeProviders.clear();
    }

    /**
     * Chooses one provider from a list that is normally already filtered for readiness. Bidders
     * compete on eventValue, and the waterfall side is the first ready non-bidder in list order;
     * returns null when neither side has a candidate.
     */
    @Nullable
    public final SolriNoProvider selectBestProvider(@NonNull ArrayList<SolriNoProvider> providers){
        SolriNoProvider bestBid = null;
        // An empty list has no candidate.
        if (providers.size() == 0)
            return null;

        // With a single entry, the only test is readiness: bidder or not, its eventValue is never
        // compared.
        if (providers.size() == 1){
            SolriNoProvider provider = providers.get(0);
            if (provider.isReadyToPresentAd())
                return provider;
            else
                return null;
        }

        SolriNoProvider currentWaterfallProviders = null;
        // Scans the whole list for bidders, but stops at the first ready waterfall provider. A
        // bidder placed after that point is never seen, so list order matters.
        for (SolriNoProvider provider : providers) {
            if (provider instanceof SolriNoBidderInterface) {
                // The strict greater-than keeps the earlier bidder on ties. For example, bidders A
                // at 2.0 and B at 2.0 leave A as the best bid. Bidders are not checked for
                // readiness in this loop.
                if (bestBid == null || (provider.eventValue() > bestBid.eventValue())) {
                    bestBid = provider;
                }
            } else {
                // Because the list arrives sorted by ascending priority, the first ready
                // non-bidder is the one with the lowest priority value.
                if (provider.isReadyToPresentAd()) {
                    currentWaterfallProviders = provider;
                    break;
                }
            }
        }

        // Neither side produced a candidate, for example a list holding only non-ready waterfall
        // providers.
        if (bestBid == null && currentWaterfallProviders == null)
            return null;

        if (bestBid == null)
            return currentWaterfallProviders;
        else if (currentWaterfallProviders == null)
            return bestBid;

        // Example: best bid B at 3.5 and waterfall W at 3.0, so B is returned. If W is also at
        // 3.5, B is still returned. W wins only when its value is strictly higher.
        if (bestBid.eventValue() >= currentWaterfallProviders.eventValue()){
            // The bidder wins when its value is at least the waterfall's
            return bestBid;
        } else {
            return currentWaterfallProviders;
        }
    }

    /**
     * Builds the candidate list passed to selectBestProvider: active providers sorted by priority,
     * then filtered by type, view limit and readiness. The clone leaves activeProviders unchanged
     * by the sort.
     */
    public final ArrayList<SolriNoProvider> getReadyProvidersOfType(KooAdType kooAdType){
        ArrayList<SolriNoProvider> readyProviders = new ArrayList<>();

        // Providers are ordered by ascending priority value
        ArrayList<SolriNoProvider> sortedProviders = sortProviders((ArrayList<SolriNoProvider>)activeProviders.clone());
        // The view limit lookup passes the requested type, not the provider's own type, so a
        // KooAdTypeAny request asks about KooAdTypeAny for every provider.
        for (SolriNoProvider provider: sortedProviders) {
            if (provider == null)
                continue;

            // Does provider support this ad type?
            if (provider.kooAdType() != kooAdType && kooAdType != KooAdType.KooAdTypeAny)
                continue;

            // Has the provider reached it's view limit?
            if (viewLimitDataSource.hasAdProviderReachedViewLimit(provider.identifier(), kooAdType))
                continue;

            // Is the provider ready?
            if (provider.isReadyToPresentAd()){
                // Kept in sorted order, which is what lets selectBestProvider take the first ready
                // waterfall entry as the lowest priority value.
                readyProviders.add(provider);
            }
        }

        return readyProviders;
    }

    /**
     * Same filtering as getReadyProvidersOfType, plus one extra rule: the excluded provider is
     * compared by reference, so a different instance with the same identifier is still kept.
     */
    public final ArrayList<SolriNoProvider> getReadyProvidersOfTypeExcluding(KooAdType kooAdType, SolriNoProvider providerToExclude){
        ArrayList<SolriNoProvider> readyProviders = new ArrayList<>();

        // Providers are ordered by ascending priority value
        ArrayList<SolriNoProvider> sortedProviders = sortProviders((ArrayList<SolriNoProvider>)activeProviders.clone());
        for (SolriNoProvider provider: sortedProviders) {
            if (provider == null)
                continue;

            // Does provider support this ad type?
            if (provider.kooAdType() != kooAdType && kooAdType != KooAdType.KooAdTypeAny)
                continue;

            // Has the provider reached it's view limit?
            if (viewLimitDataSource.hasAdProviderReachedViewLimit(provider.identifier(), kooAdType))
                continue;

            // Is the provider ready?
            if (!provider.isReadyToPresentAd())
                continue;

            // Is this the provider to exclude?
            if (provider == providerToExclude)
                continue;

            // Only providers that passed every check reach this point; the list stays in ascending
            // priority order.
            readyProviders.add(provider);
        }

        return readyProviders;
    }

    /**
     * Returns null when no active provider of the type is ready and under its view limit.
     */
    public SolriNoProvider getAvailableProviderOfType(KooAdType kooAdType){
        ArrayList<SolriNoProvider> readyProviders = getReadyProvidersOfType(kooAdType);
        SolriNoProvider bestProvider = selectBestProvider(readyProviders);
        return bestProvider;
    }

    /**
     * Lets a caller move on to another provider, for example after one fails, without the failing
     * instance being picked again.
     */
    public SolriNoProvider getAvailableProviderOfTypeExcluding(KooAdType kooAdType, SolriNoProvider excludedProvider){
        ArrayList<SolriNoProvider> readyProviders = getReadyProvidersOfTypeExcluding(kooAdType, excludedProvider);
        SolriNoProvider bestProvider = selectBestProvider(readyProviders);
        return bestProvider;
    }

    /**
     * Stops preloading first so that each matching active provider, bidders and waterfall alike,
     * restarts its preloading from a stopped state.
     */
    public void startPreloadingAdsOfType(KooAdType kooAdType){
        // Stop preloading existing ads first
        stopPreloadingAdsOfType(kooAdType);

        // Cloned so that refreshes running during the loop, which add to or remove from
        // activeProviders, do not change this pass.
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;

            // Does provider support this ad type?
            if (provider.kooAdType() != kooAdType && kooAdType != KooAdType.KooAdTypeAny)
                continue;

            provider.startPreloadingAds();
        }
    }

    /**
     * Starts only bidder providers and does not stop them first, unlike startPreloadingAdsOfType.
     * Non-bidders are left as they are.
     */
    public void startPreloadingBiddersOfType(KooAdType kooAdType){
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            // The instanceof test is false for null entries, so it also skips nulls without a
            // separate check.
            if (!(provider instanceof SolriNoBidderInterface))
                continue;

            // Does provider support this ad type?
            if (provider.kooAdType() != kooAdType && kooAdType != KooAdType.KooAdTypeAny)
                continue;

            provider.startPreloadingAds();
        }
    }

    /**
     * Stops every matching active provider, bidders and waterfall alike; KooAdTypeAny matches all
     * types.
     */
    public void stopPreloadingAdsOfType(KooAdType kooAdType){
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;

            // Does provider support this ad type?
            if (provider.kooAdType() != kooAdType && kooAdType != KooAdType.KooAdTypeAny)
                continue;

            provider.stopPreloadingAds();
        }
    }

    /**
     * Counterpart of startPreloadingBiddersOfType: only bidder providers of the matching type are
     * stopped.
     */
    public void stopPreloadingBiddersOfType(KooAdType kooAdType){
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (!(provider instanceof SolriNoBidderInterface))
                continue;

            // Does provider support this ad type?
            if (provider.kooAdType() != kooAdType && kooAdType != KooAdType.KooAdTypeAny)
                continue;

            provider.stopPreloadingAds();
        }
    }

    /**
     * Linear search of all registered providers, active or not, using an exact, case-sensitive
     * identifier match; returns null when none matches.
     */
    public SolriNoProvider providerByIdentifier(String identifier){
        ArrayList<SolriNoProvider> arrayCopy = new ArrayList<SolriNoProvider>(allProviders);
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;
            if (provider.identifier().equals(identifier)){
                return provider;
            }
        }

        return null;
    }

    /**
     * Matches the current country code case-insensitively against the provider's list, where the
     * entry "all" matches any country. Example: the list ["US","all"] with current code "DE"
     * returns true on the second entry. An empty list returns false.
     */
    public final boolean isAvailableInCountry(SolriNoProvider provider) {
        String[] countries = provider.getCountries();
        boolean isSupported = false;
        // The country code is fetched again for each entry; the loop stops at the first match.
        for (String country : countries) {
            boolean isCurrentCountry = KaLocationManager.getCountryCode().equalsIgnoreCase(country);
            boolean isAll = country.equalsIgnoreCase("all");
            if (isCurrentCountry || isAll){
                isSupported = true;
                break;
            }
        }

        return isSupported;
    }

    /**
     * Activation rules, checked in order: not null, OS level high enough, then either the
     * offerwall shortcut or the country, enabled, view-limit and not-already-active checks. The
     * not-already-active check keeps activeProviders free of duplicate identifiers.
     */
    public final boolean shouldActivateProvider(SolriNoProvider provider){
        if (provider == null)
            return false;

        // Example: a device on API 28 with a provider needing 29 is rejected here, before any
        // other check.
        if (isSystemVersionBelow(provider.lowestSupportedSystemVersion()))
            return false;

        // Offerwalls skip the country and view limit checks
        if (provider.isEnabled()
                && !hasActiveProviderWithIdentifier(provider.identifier())
                && provider.kooAdType() == KooAdType.KooAdTypeOfferwall)
            return true;


        // Reached by every non-offerwall provider, and by an offerwall that is disabled or already
        // active; a country mismatch rejects it without further checks.
        if (!isAvailableInCountry(provider)) {
            return false;
        }

        // An already active provider returns false here. refreshProvider then falls through to
        // shouldDeactivateProvider, which keeps it active while it is still enabled, in country
        // and under its limit.
        return provider.isEnabled()
                && !viewLimitDataSource.hasAdProviderReachedViewLimit(provider.identifier(), provider.kooAdType())
                && !hasActiveProviderWithIdentifier(provider.identifier());
    }

    /**
     * Deactivates when any of three conditions holds: disabled, view limit reached, or not
     * available in the current country. Unlike activation, no exception is made for offerwalls.
     */
    public final boolean shouldDeactivateProvider(SolriNoProvider provider){
        if (provider == null)
            return false;

        // Example: a provider that reaches its view limit after a presentation is deactivated by
        // the next refresh even though it is still enabled.
        return !provider.isEnabled()
                || viewLimitDataSource.hasAdProviderReachedViewLimit(provider.identifier(), provider.kooAdType())
                || !isAvailableInCountry(provider);
    }

    /**
     * Returns the matching active providers in their stored order, without sorting and without any
     * readiness or view-limit check.
     */
    public ArrayList<SolriNoProvider> getActiveProvidersOfType(KooAdType kooAdType) {
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        ArrayList<SolriNoProvider> providersFound = new ArrayList<>();

        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;

            if (provider.kooAdType() == kooAdType || kooAdType == KooAdType.KooAdTypeAny){
                // A banner request casts each match to SolriNoBannerProvider, so every banner type
                // provider must be that class. Only providers available for tablet are kept. A
                // KooAdTypeAny request skips the tablet filter.
                if (kooAdType == KooAdType.KooAdTypeBanner) {
                    if (((SolriNoBannerProvider)provider).isAvailableForTablet()) {
                        providersFound.add(provider);
                    }
                } else {
                    providersFound.add(provider);
                }
            }
        }

        return providersFound;
    }

    /**
     * Same filtering as getActiveProvidersOfType, but bidder providers are excluded, leaving only
     * the waterfall side.
     */
    public ArrayList<SolriNoProvider> getActiveWaterfallProvidersOfType(KooAdType kooAdType) {
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        ArrayList<SolriNoProvider> providersFound = new ArrayList<>();

        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;

            // The type match and the non-bidder test must both hold; a null entry was already
            // skipped above.
            if ((provider.kooAdType() == kooAdType || kooAdType == KooAdType.KooAdTypeAny) && !(provider instanceof SolriNoBidderInterface)){
                if (kooAdType == KooAdType.KooAdTypeBanner) {
                    if (((SolriNoBannerProvider)provider).isAvailableForTablet()) {
                        providersFound.add(provider);
                    }
                } else {
                    providersFound.add(provider);
                }
            }
        }

        return providersFound;
    }

    /**
     * Same filtering as getActiveProvidersOfType, but only bidder providers are kept.
     */
    public ArrayList<SolriNoProvider> getActiveBidderProvidersOfType(KooAdType kooAdType) {
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        ArrayList<SolriNoProvider> providersFound = new ArrayList<>();

        for (SolriNoProvider provider: arrayCopy) {
            // A null entry fails instanceof and is skipped here.
            if (!(provider instanceof SolriNoBidderInterface))
                continue;

            if (provider.kooAdType() == kooAdType || kooAdType == KooAdType.KooAdTypeAny){
                if (kooAdType == KooAdType.KooAdTypeBanner) {
                    if (((SolriNoBannerProvider)provider).isAvailableForTablet()) {
                        providersFound.add(provider);
                    }
                } else {
                    providersFound.add(provider);
                }
            }
        }

        return providersFound;
    }

    /**
     * True as soon as one active provider matches the type; with KooAdTypeAny it is true for any
     * non-empty active list.
     */
    public boolean hasActiveProviderOfType(KooAdType kooAdType){
        boolean hasActiveProviders = false;
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();

        for (SolriNoProvider provider: arrayCopy) {
            if (provider.kooAdType() == kooAdType || kooAdType == KooAdType.KooAdTypeAny){
                hasActiveProviders = true;
                break;
            }
        }

        return hasActiveProviders;
    }

    /**
     * Used by shouldActivateProvider to prevent activating a second provider with an identifier
     * that is already active. Any exception raised during the scan ends it and returns the result
     * found so far, which is false unless a match was already set.
     */
    public final boolean hasActiveProviderWithIdentifier(String identifier){
        boolean hasActiveProvider = false;
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        // Exceptions from provider calls inside the loop are caught here, so this method itself
        // never throws from the loop.
        try{
            for (SolriNoProvider provider: arrayCopy) {
                if (provider == null)
                    continue;

                provider.name();

                boolean isSameIdentifier = provider.identifier().equals(identifier);
                if (isSameIdentifier){
                    hasActiveProvider = true;
                    break;
                }
            }
        }catch (Exception e){
        }

        return hasActiveProvider;
    }

    /**
     * Compares against Build.VERSION.SDK_INT, the API level of the running device.
     */
    public final boolean isSystemVersionBelow(int apiVersion) {
        return (Build.VERSION.SDK_INT < apiVersion);
    }

    /**
     * The single point that changes activeProviders for refreshes. Activation initializes the
     * provider with the current Activity before adding it, and deactivation stops preloading
     * before removing it.
     */
    public final void refreshProvider(SolriNoProvider provider){
        try {
            if (shouldActivateProvider(provider)) {
                // Without an Activity, an eligible provider is skipped and stays inactive until a
                // later refresh runs after setActivity.
                if (activity != null) {
                    provider.initializeAdProvider(activity);
                    // If initializeAdProvider throws, the exception is caught below and the
                    // provider is not added to the active list.
                    activeProviders.add(provider);
                }
            } else if (shouldDeactivateProvider(provider)) {
                // Any exception from the checks, from stopping or from removal is swallowed, so a
                // refresh loop continues with the next provider.
                provider.stopPreloadingAds();
                activeProviders.remove(provider);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Plain accessors; the callback methods read listeners through these getters and check each
     * one for null before use.
     */
    public SolriNoListeners.SolriNoInterstitialListener getInterstitialAdListener() { return interstitialListener; }
    public SolriNoListeners.SolriNoBannerListener getBannerListener() { return bannerListener; }
    public SolriNoListeners.SolriNoVideoAdListenerOptional getVideoAdListener() { return videoAdListener; }
    public SolriNoListeners.SolriNoOfferwallListener getOfferwallListener() { return offerwallListener; }
    public SolriNoListeners.SolriNoListenerOptional getmListener() { return listener; }

    public void setInterstitialListener(SolriNoListeners.SolriNoInterstitialListener interstitialListener) { this.interstitialListener = interstitialListener; }
    public void setBannerListener(SolriNoListeners.SolriNoBannerListener bannerListener) { this.bannerListener = bannerListener; }
    public void setVideoAdListener(SolriNoListeners.SolriNoVideoAdListenerOptional videoAdListener) { this.videoAdListener = videoAdListener; }
    /**
     * Delegates to setmListener; both set the general listener, and null clears it.
     */
    public void setOptionalListener(@Nullable SolriNoListeners.SolriNoListenerOptional listener){
        setmListener(listener);
    }
    public void setmListener(@Nullable SolriNoListeners.SolriNoListenerOptional listener) { this.listener = listener; }

    /**
     * Orders providers by ascending priority(), returning -1, 0 or 1, so lower priority values
     * sort first.
     */
    public class ProviderPriorityComparator implements Comparator<SolriNoProvider> {

        @Override
        public int compare(SolriNoProvider a, SolriNoProvider b)
        {
            int priority = 0;
            if(a.priority() < b.priority())
            {
                priority = -1;
            }
            else if(a.priority() == b.priority())
            {
                priority = 0;
            }
            else
            {
                priority = 1;
            }
            return priority;
        }
    }

    /**
     * Returns a sorted copy. Collections.sort is stable, so providers with equal priority keep
     * their original relative order.
     */
    public ArrayList<SolriNoProvider> sortProviders(ArrayList<SolriNoProvider> providers) {
        ArrayList<SolriNoProvider> sortedArray = (ArrayList<SolriNoProvider>)providers.clone();
        try{
            // A null element makes the comparator throw NullPointerException when it calls
            // priority().
            Collections.sort(sortedArray, new ProviderPriorityComparator());
        }catch(NullPointerException e )
        {
            // On that failure the input list itself is returned unsorted, not the copy.
            return providers;
        }

        return sortedArray;
    }

    /**
     * Setting the same instance again is a no-op. Otherwise the new Activity is stored for later
     * activations and pushed to active providers only; inactive providers receive it through
     * initializeAdProvider when they are activated.
     */
    public void setActivity(Activity activity) {
        if (this.activity == activity){
            return;
        }

        this.activity = activity;
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;
            provider.setActivity(activity);
        }
    }

    /**
     * Lifecycle forwarding reaches active providers only; this and the following forwarding
     * methods skip null entries and loop over a clone.
     */
    public void onResume(Activity activity){
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;
            provider.onResume(activity);
        }
    }

    public void onPause(Activity activity){
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;
            provider.onPause(activity);
        }
    }
    public void onCreate(Activity activity, Bundle savedInstanceState, HashMap extras){
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;
            provider.onCreate(activity, savedInstanceState, extras);
        }
    }

    public void onStop(Activity activity){
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;
            provider.onStop(activity);
        }
    }

    public void onStart(Activity activity){
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;
            provider.onStart(activity);
        }
    }

    /**
     * Notifies each active provider that a new app session has started; inactive providers are not
     * told.
     */
    public void onAppNewSession(){
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;
            provider.onAppNewSession();
        }
    }

    /**
     * Passes isChangingConfiguration through unchanged, so each provider decides how to handle a
     * configuration change.
     */
    public void onDestroy(Activity activity, boolean isChangingConfiguration){
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;
            provider.onDestroy(activity, isChangingConfiguration);
        }
    }

    /**
     * Applies to allProviders, so inactive banner providers also get the device flag before
     * activation. Banner type providers must be SolriNoBannerProvider for the cast.
     */
    public void setDeviceForBannerAds(boolean isDeviceTable) {
        // Iterates over a clone of allProviders, so the flag also reaches banner providers that
        // are not yet active.
        ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)allProviders.clone();
        for (SolriNoProvider provider: arrayCopy) {
            if (provider == null)
                continue;

            if (provider.kooAdType() != KooAdType.KooAdTypeBanner)
                continue;

            ((SolriNoBannerProvider)provider).setIsDeviceTable(isDeviceTable);
        }
    }

    // Setup Viewlimit Tracking
    public final void setViewLimitTrackerContext(Context context){
        // Called on the background thread started by initViewLimitTrackerAsync.
        viewLimitTracker.setContext(context);
    }

    /**
     * Returns immediately; the tracker receives its Context some time later on a new thread, with
     * no completion signal.
     */
    public final void initViewLimitTrackerAsync(@NonNull Context context) {
        new Thread(() -> setViewLimitTrackerContext(context)).start();
    }

    // Timer Update
    public final void updateProvidersWithElapsedTime(){
        // Update providers with elapsed time in ms
        if (lastUpdateDate == null){
            // The first tick only records a baseline, so providers receive no interval on that
            // tick.
            lastUpdateDate = new Date();
        } else {
            Date now = new Date();
            // Milliseconds since the previous tick. Example: previous tick at 10000 ms and now at
            // 11003 ms gives 1003.
            long elapsedTimeInterval = (now.getTime() - lastUpdateDate.getTime());
            ArrayList<SolriNoProvider> arrayCopy = (ArrayList<SolriNoProvider>)activeProviders.clone();
            for (SolriNoProvider provider: arrayCopy) {
                if (provider == null)
                    continue;

                provider.updateWithTimeInterval(elapsedTimeInterval);
            }
            // Taken after the loop, so the time spent updating providers is not counted in the
            // next interval.
            lastUpdateDate = new Date();
        }
    }

    /**
     * Revenue callbacks are only logged, at error level under the APPLOVIN_REVENUE tag; they are
     * not forwarded to any listener.
     */
    @Override
    public void onAdRevenue(MaxAd ad) {
        Log.e("APPLOVIN_REVENUE", "KOO_ADS_MANAGER - onAdRevenue: " + ad);
    }

    /**
     * This overload logs only the network name, not the ad.
     */
    @Override
    public void onAdRevenue(String networkName, MaxAd ad) {
        Log.e("APPLOVIN_REVENUE", "KOO_ADS_MANAGER - onAdRevenue: " + networkName);
    }

    /**
     * Forwards the cancel to every active provider, whatever its type; there is no null check on
     * entries here.
     */
    public void cancelAd() {
        ArrayList<SolriNoProvider> providers = (ArrayList<SolriNoProvider>)activeProviders.clone();

        for (SolriNoProvider provider : providers) {
            provider.cancelAd();
        }
    }

    // Listener Callbacks
    @Override
    public void showNextAdExluding(SolriNoProvider provider, String excludedAdProvider){
        // For interstitials, the request to move on is reported as a load failure that names the
        // excluded provider, and only when that name is non-null.
        if (provider.kooAdType() == KooAdType.KooAdTypeInterstitial && excludedAdProvider != null && getInterstitialAdListener() != null){
            getInterstitialAdListener().didFailToLoadAd(provider, excludedAdProvider);
        }

        // For videos, the call is forwarded even when the excluded name is null.
        if (provider.kooAdType() == KooAdType.KooAdTypeVideo && getVideoAdListener() != null) {
            getVideoAdListener().showNextAdExcluding(provider, excludedAdProvider);
        }
    }

    @Override
    public void didPreloadAdWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, String> information){
        // Records the preload under the Crashlytics key "AD" plus the identifier, the same key
        // that the present, dismiss and failure callbacks overwrite, so it holds the latest state.
        CrashlyticsHelper.setString("AD" + provider.identifier(),"Preloaded");
        CrashlyticsHelper.log("Preloaded: " + provider.identifier());

        // Order of dispatch: the general listener first, then the listener for the provider's
        // type; interstitial and banner preloads get no type-specific call.
        if(this.getmListener() != null)
            this.getmListener().didPreloadAdWithInformation(provider, information);

        KooAdType providerType = provider.kooAdType();
        switch (providerType) {
            case KooAdTypeOfferwall: {
                if (this.getOfferwallListener() != null) {
                    this.getOfferwallListener().didReceiverOfferwall(provider, information);
                }
                break;
            }
            case KooAdTypeVideo: {
                if( getVideoAdListener() != null) {
                    getVideoAdListener().didPreloadVideoAdWithInformation(provider, information);
                }
            }
        }
    }

    @Override
    public void didFailToPreloadAdWithInformation(@NonNull SolriNoProvider provider, String error){
        if (error == null)
            error = "NA";
        // This key adds an underscore after "AD", so it is separate from the key written by the
        // other callbacks; a null error is logged as "NA".
        CrashlyticsHelper.setString("AD" + "_" + provider.identifier(),"FailedPreload-" + error);
        CrashlyticsHelper.log("FailedPreload-" + error + ": " + provider.identifier());
    }

    @Override
    public void didPresentAdWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, String> information) {
        // Banners store "AttemptedPresent" here, while didAttempToPresentAdWithInformation stores
        // "Presented" for them, the reverse of the other ad types.
        if (provider.kooAdType() == KooAdType.KooAdTypeBanner) {
            CrashlyticsHelper.setString("AD" + provider.identifier(),"AttemptedPresent");
        } else {
            CrashlyticsHelper.setString("AD" + provider.identifier(),"Presented");
        }
        // After the general listener, the type-specific listener is called; then the view count is
        // incremented for every type, whether or not any listener is set.
        if(this.getmListener() != null)
            this.getmListener().didPresentAdWithInformation(provider, information);

        // The type is read once, and the same value drives both the dispatch and the view-count
        // key, so the increment uses the type that was dispatched.
        KooAdType providerType = provider.kooAdType();
        switch(providerType){
            case KooAdTypeInterstitial:
                if (this.getInterstitialAdListener() != null) {
                    this.getInterstitialAdListener().didPresentInterstitialAdWithInformation(provider, information);
                }

                break;
            case KooAdTypeOfferwall:
                if(this.getOfferwallListener() != null) {
                    this.getOfferwallListener().didPresentOfferwallWithInformation(provider, information);
                }
                break;
            case KooAdTypeVideo:
                if(this.getVideoAdListener() != null) {
                    this.getVideoAdListener().didPresentVideoAdWithInformation(provider, information);
                }
                break;
            case KooAdTypeBanner:
                if(this.getBannerListener() != null) {
                    this.getBannerListener().didReceiveBannerAdWithInformation(provider, information);
                }
        }
        // Increase view count
        viewLimitTracker.incrementViewCountForProvider(provider.identifier(), providerType);

    }

    @Override
    public void didDismissAdWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, Object> information) {
        // Dismissals update the Crashlytics state but do not change view counts.
        CrashlyticsHelper.setString("AD" + provider.identifier(),"Dismissed");
        CrashlyticsHelper.log("Dismissed: " + provider.identifier());
        if(this.getmListener() != null)
            this.getmListener().didDismissAdWithInformation(provider, information);

        // Each ad type has its own dismiss callback; a type not listed in the switch gets only the
        // general listener call.
        KooAdType providerType = provider.kooAdType();
        switch(providerType){
            case KooAdTypeInterstitial:
                if(this.getInterstitialAdListener() != null) {
                    this.getInterstitialAdListener().didDismissInterstitialAdWithInformation(provider, information);
                }
                break;
            case KooAdTypeOfferwall:
                if(this.getOfferwallListener() != null) {
                    this.getOfferwallListener().didDismissOfferwallWithInformation(provider, information);
                }
                break;
            case KooAdTypeVideo:
                if(this.getVideoAdListener() != null) {
                    this.getVideoAdListener().didDismissVideoAdWithInformation(provider, information);
                }
                break;
            case KooAdTypeBanner:
                if(this.getBannerListener() != null) {
                    this.getBannerListener().didDismissBannerAdWithInformation(provider, information);
                }
        }
    }

    @Override
    public void didGiveRewardWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, String> information, double amount) {
        // Rewards are forwarded only for offerwall and interstitial providers, and the general
        // listener is not called; rewards from other types are dropped.
        if (provider.kooAdType() == KooAdType.KooAdTypeOfferwall) {
            if (getOfferwallListener() != null)
                getOfferwallListener().didCompleteOfferwallWithInformation(provider, information, amount);
        } else if (provider.kooAdType() == KooAdType.KooAdTypeInterstitial) {
            if (getInterstitialAdListener() != null)
                getInterstitialAdListener().didGiveRewardWithInformation(provider,information, amount);
        }
    }

    @Override
    public void didClickAdWithInformation(@NonNull SolriNoProvider provider) {
        // Clicks go to the general listener, then only to the interstitial or video listener;
        // offerwall and banner clicks get no type-specific call.
        if(this.getmListener() != null)
        this.getmListener().didClickAdWithInformation(provider);

        KooAdType providerType = provider.kooAdType();
        switch (providerType) {
            case KooAdTypeInterstitial:
                if(this.getInterstitialAdListener() != null) {
                    this.getInterstitialAdListener().didClickAdWithInformation(provider);
                }
                break;
            case KooAdTypeVideo:
                if(this.getVideoAdListener() != null){
                    this.getVideoAdListener().didClickAdWithInformation(provider);
                }
        }
    }

    @Override
    public void didFailToPresentAdWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, String> information, @NonNull SolriNoProviderError solriNoProviderError) {
        // The stored value combines "FailedPresent-" with the short label from errorName, for
        // example "FailedPresent-Skipped".
        CrashlyticsHelper.setString("AD" + provider.identifier(),"FailedPresent-"+ errorName(solriNoProviderError));
        CrashlyticsHelper.log("FailedPresent: " + provider.identifier());
        if(this.getmListener() != null)
            this.getmListener().didFailToPresentAdWithInformation(provider, information,solriNoProviderError );
        // Dispatch by ad type after the general listener has been notified.
        KooAdType providerType = provider.kooAdType();
        switch(providerType) {
            case KooAdTypeInterstitial:
                if(this.getInterstitialAdListener() != null) {
                    this.getInterstitialAdListener().didFailToPresentInterstitialAdWithInformation(provider, information, solriNoProviderError);
                }
                break;
            case KooAdTypeOfferwall:
                if(this.getOfferwallListener() != null) {
                    this.getOfferwallListener().didFailToPresentOfferwallWithInformation(provider, information, solriNoProviderError);
                }
                break;
            case KooAdTypeVideo:
                if(this.getVideoAdListener() != null){
                    this.getVideoAdListener().didFailToPresentVideoAdWithInformation(provider, information, solriNoProviderError);
                }
                break;
            // The banner failure callback takes only the error, so the information map is not
            // passed on for banners.
            case KooAdTypeBanner:
                if(this.getBannerListener() != null){
                    this.getBannerListener().didFailToReceiveBannerAdWithError(provider, solriNoProviderError);
                }
        }
    }

    @Override
    public void didAttempToPresentAdWithInformation(@NonNull SolriNoProvider provider, @Nullable HashMap<String, String> information) {
        // The information map may be null here and is passed to listeners as-is.
        if (provider.kooAdType() == KooAdType.KooAdTypeBanner) {
            CrashlyticsHelper.setString("AD" + provider.identifier(),"Presented");
        } else {
            CrashlyticsHelper.setString("AD" + provider.identifier(),"AttemptedPresent");
        }
        if(this.getmListener() != null)
        this.getmListener().didAttempToPresentAdWithInformation(provider, information);
        // The same dispatch pattern as the other callbacks, with a separate attempt callback for
        // each ad type.
        KooAdType providerType = provider.kooAdType();
        switch(providerType) {
            case KooAdTypeInterstitial:
                if(this.getInterstitialAdListener() != null) {
                    this.getInterstitialAdListener().didAttempToPresentInsterstitialAdWithInformation(provider, information);
                }
                break;
            case KooAdTypeOfferwall:
                if(this.getOfferwallListener() != null) {
                    this.getOfferwallListener().didAttemptToPresentOfferwallWithInformation(provider, information);
                }
                break;
            case KooAdTypeVideo: {
                if(this.getVideoAdListener() != null) {
                    this.getVideoAdListener().didAttemptToPresentVideoAdWithInformation(provider, information);
                    break;
                }
                break;
            }
            case KooAdTypeBanner:
                if(this.getBannerListener() != null){
                    this.getBannerListener().didAttemptToPresentBannerAdWithInformation(provider, information);
                }
        }
    }
}
