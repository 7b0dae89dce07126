/*
 * Counts how many ads each provider and the app as a whole have shown, per ad type, and compares
 * them against configured limits. Per-provider data lives in SolriNoTrackedProvider objects
 * created lazily by identifier and persisted to a file. Global interstitial and video counts and
 * limits are plain fields kept only in memory. Callers check limits through
 * hasAdProviderReachedViewLimit, record shows with incrementViewCountForProvider, and set limits
 * with setViewLimit and setGlobalViewLimit. setContext loads the saved file once, and saves reach
 * disk only after a context is set; writes run on a background thread, with overlapping requests
 * folded into one follow-up write.
 */
package com.solrino.core;

import android.content.Context;

import com.alvolor.sharedlibs.SaveFileHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SolriNoProviderViewLimitTracker implements SolriNoViewLimitDataSource {

    /**
     * Keyed by provider identifier; saveToFile iterates a copy of it on a background thread while
     * other threads may add entries.
     */
    public ConcurrentHashMap<String, SolriNoTrackedProvider> trackedProviders;
    /**
     * Set when counts are reset or on the first save, and saved as epoch milliseconds.
     */
    public Date trackedDate;

    public Context context;
    public boolean isEnabled;
    /**
     * Guards setContext so the file is loaded only once per tracker.
     */
    public boolean contextLoaded = false;
    /**
     * A negative global limit means unlimited; the constructor sets both global limits to -1.
     */
    public int interstitialViewLimit;
    /**
     * Global counts are not written by saveToFile, so they start at zero for each new tracker.
     */
    public int interstitialViewCount;
    public int videoViewCount;
    public int videoViewLimit;
    /**
     * saving marks a write in progress and saveQueued records a request made meanwhile; both
     * change under the tracker's lock through save and finishSave.
     */
    public boolean saving;
    public boolean saveQueued;

    public SolriNoProviderViewLimitTracker() {
        trackedProviders = new ConcurrentHashMap<>();
        // Set the default limit
        setGlobalViewLimit(-1, KooAdType.KooAdTypeAny);
    }

    /**
     * Runs at the end of every write, including one whose exception was caught. For example, three
     * save calls during a write set saveQueued once, so exactly one extra write follows.
     */
    public final synchronized void finishSave() {
        saving = false;
        if (saveQueued) {
            saveQueued = false;
            save();
        }
    }

    /**
     * Never returns null. An unknown identifier gets a new entry, stored at once, with zero counts
     * and limit -1 (unlimited) for interstitial and video.
     */
    public final SolriNoTrackedProvider getTrackedProvider(String identifier) {
        SolriNoTrackedProvider trackedProvider = trackedProviders.get(identifier);
        if (trackedProvider == null) {
            trackedProvider = new SolriNoTrackedProvider();
            trackedProvider.identifier = identifier;
            trackedProvider.setViewCount(0, KooAdType.KooAdTypeInterstitial);
            trackedProvider.setViewLimit(-1, KooAdType.KooAdTypeInterstitial);
            trackedProvider.setViewCount(0, KooAdType.KooAdTypeVideo);
            trackedProvider.setViewLimit(-1, KooAdType.KooAdTypeVideo);
            trackedProviders.put(identifier, trackedProvider);
        }
        return trackedProvider;
    }

    @Override
    public boolean hasAdProviderReachedViewLimit(String identifier, KooAdType type) {
        return hasProviderReachedViewLimit(identifier, type) || hasReachedGlobalLimitForType(type);
    }

    /**
     * A negative limit means unlimited; otherwise the limit is reached once count >= limit. For
     * example, limit 3 with count 3 gives true, and limit -1 with count 50 gives false.
     */
    public boolean hasProviderReachedViewLimit(String identifier, KooAdType type) {

        SolriNoTrackedProvider trackedProvider = getTrackedProvider(identifier);

        int providerViewCount = trackedProvider.viewCountForType(type);
        int providerViewLimit = trackedProvider.viewLimitForType(type);

        // A limit of 0 with no views counts as not reached, while one recorded view makes 1 >= 0
        // true.
        if (providerViewCount == 0 && providerViewLimit == 0)
            return false;

        if(providerViewLimit < 0)
            return false;

        return providerViewCount >= providerViewLimit;
    }

    /**
     * Types other than Any, Interstitial and Video have no global limit and report false.
     */
    public boolean hasReachedGlobalLimitForType(KooAdType type) {

        boolean globalViewLimitReached = false;

        switch (type) {
            case KooAdTypeAny:
                // Any is reached if either the interstitial or the video limit is reached.
                globalViewLimitReached = hasReachedGlobalLimitForType(KooAdType.KooAdTypeInterstitial) || hasReachedGlobalLimitForType(KooAdType.KooAdTypeVideo);
                break;
            case KooAdTypeInterstitial:
                if (interstitialViewLimit >= 0 && interstitialViewCount >= interstitialViewLimit)
                    globalViewLimitReached = true;
                break;
            case KooAdTypeVideo:
                if (videoViewLimit >= 0 && videoViewCount >= videoViewLimit)
                    globalViewLimitReached = true;
                break;
        }
        return globalViewLimitReached;
    }

    /**
     * The provider's count rises for any type, but only interstitial and video shows add to the
     * global counts; every call triggers a save.
     */
    public void incrementViewCountForProvider(String identifier, KooAdType type) {
        SolriNoTrackedProvider trackedProvider = getTrackedProvider(identifier);
        trackedProvider.setViewCount(trackedProvider.viewCountForType(type) + 1, type);
        switch (type) {
            case KooAdTypeInterstitial:
                interstitialViewCount += 1;
                break;
            case KooAdTypeVideo:
                videoViewCount += 1;
                break;
        }
        save();
    }

    /**
     * Starts a new counting period by passing KooAdTypeAny to each tracked provider and zeroing
     * the global counts; it does not save on its own.
     */
    public final void resetViewCounts() {
        trackedDate = new Date();
        for (String identifier : trackedProviders.keySet()) {
            SolriNoTrackedProvider trackedProvider = getTrackedProvider(identifier);
            trackedProvider.setViewCount(0, KooAdType.KooAdTypeAny);
        }
        interstitialViewCount = 0;
        videoViewCount = 0;
    }

    // Always reports no elapsed time, so saved view counts are never reset on load.
    public final long elapsedMillis(Date date1, Date date2) {
        long timeElapsedMilliseconds = 0;
        return timeElapsedMilliseconds;
    }

    /**
     * Reads the file written by saveToFile, restoring only the video and interstitial counts and
     * limits. A missing file leaves state unchanged, and on a parse error the trace is printed and
     * entries read so far are kept.
     */
    public void load() {
        String dataString = SaveFileHelper.loadDataAsString(context, "trackedprovider.sav");
        if(dataString == null)
            return;

        try {
            JSONObject saveData = new JSONObject(dataString);
            long trackedDateMilliseconds = (long) saveData.get("trackedDate");
            trackedDate = new Date(trackedDateMilliseconds);

            JSONObject trackedProvidersData = new JSONObject(saveData.getString("providerMaps")) ;
            Iterator<String> iter = trackedProvidersData.keys();

            while(iter.hasNext()) {
                String identifier = iter.next();
                // A loaded entry replaces any in-memory entry with the same identifier.
                JSONObject trackedProviderData = (JSONObject) trackedProvidersData.get(identifier);

                HashMap trackedProviderDict = new HashMap();
                trackedProviderDict.put("identifier", trackedProviderData.getString("identifier"));

                JSONObject viewCounts = (JSONObject) trackedProviderData.get("viewCounts");
                HashMap viewCountsMatrix = new HashMap();

                viewCountsMatrix.put(KooAdType.KooAdTypeVideo, viewCounts.getInt("KooAdTypeVideo"));
                viewCountsMatrix.put(KooAdType.KooAdTypeInterstitial, viewCounts.getInt("KooAdTypeInterstitial"));

                trackedProviderDict.put("viewCounts", viewCountsMatrix);

                JSONObject viewLimits = (JSONObject) trackedProviderData.get("viewLimits");
                HashMap viewLimitsMatrix = new HashMap();
                viewLimitsMatrix.put(KooAdType.KooAdTypeVideo, viewLimits.getInt("KooAdTypeVideo"));
                viewLimitsMatrix.put(KooAdType.KooAdTypeInterstitial, viewLimits.getInt("KooAdTypeInterstitial"));

                trackedProviderDict.put("viewLimits", viewLimitsMatrix);

                SolriNoTrackedProvider trackedProvider = new SolriNoTrackedProvider();
                trackedProvider.updateData(trackedProviderDict);
                trackedProviders.put(identifier, trackedProvider);
            }

            Date timeNow = new Date();
            if (elapsedMillis(trackedDate, timeNow) > 0) {
                resetViewCounts();
                save();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a background write when none is running and a context is set; otherwise it only sets
     * saveQueued, which finishSave acts on after the current write.
     */
    public synchronized void save() {
        if(!saving && context != null) {
            saveInBackground();
        } else {
            saveQueued = true;
        }
    }

    /**
     * Serializes a snapshot of the providers and writes it, then calls finishSave after the try
     * block so the saving flag is cleared even when an exception was caught.
     */
    public final void saveToFile() {
        JSONObject trackedProviderMapping = new JSONObject();
        try {
            //check date is set in case
            if (trackedDate == null) {
                // Gives the file a date on first save, so load always finds one.
                trackedDate = new Date();
            }

            long trackedDateMilliseconds = trackedDate.getTime();
            trackedProviderMapping.put("trackedDate", trackedDateMilliseconds);

            HashMap providerMaps = new HashMap();
            // Iterating a copy keeps the key set fixed while other threads add providers.
            ConcurrentHashMap<String, SolriNoTrackedProvider> trackedProvidersCopy = new ConcurrentHashMap<>(trackedProviders);
            for (String identifier : trackedProvidersCopy.keySet()) {
                SolriNoTrackedProvider trackedProvider = getTrackedProvider(identifier);
                HashMap trackedProviderDict = trackedProvider.mapValue();
                providerMaps.put(identifier, trackedProviderDict);
            }
            trackedProviderMapping.put("providerMaps", providerMaps);

            String savedDataString;

            synchronized (trackedProviderMapping) {
                savedDataString = trackedProviderMapping.toString();
            }
            SaveFileHelper.save(context, "trackedprovider.sav", savedDataString, null, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finishSave();
    }

    /**
     * Called from the synchronized save, so saving is set before any other caller can check it.
     */
    public final void saveInBackground() {
        saving = true;
        Thread thread = new Thread(() -> saveToFile());
        thread.start();
    }

    public void setViewCount(int viewCount, String identifier, KooAdType type) {
        getTrackedProvider(identifier).setViewCount(viewCount, type);
        save();
    }

    /**
     * The flight sync calls this with dailyViewLimit; each call writes to disk.
     */
    public void setViewLimit(int viewLimit, String identifier, KooAdType type) {
        getTrackedProvider(identifier).setViewLimit(viewLimit, type);
        save();
    }

    /**
     * Types without a matching case, such as Banner, are ignored. For example, (5, Any) sets both
     * the interstitial and video limits to 5.
     */
    public void setGlobalViewLimit (int viewLimit, KooAdType type) {
        switch (type) {
            case KooAdTypeInterstitial:
                interstitialViewLimit = viewLimit;
                break;
            case KooAdTypeVideo:
                videoViewLimit = viewLimit;
                break;
            case KooAdTypeAny:
                interstitialViewLimit = viewLimit;
                videoViewLimit = viewLimit;
                break;
        }
    }

    /**
     * Loads saved data only on the first call; later calls just replace the context used for
     * future saves.
     */
    public void setContext(Context c) {
        this.context = c;
        if (!contextLoaded) {
            load();
            contextLoaded = true;
        }
    }
}
