/*
 * Tracks how many views one provider, named by identifier, has shown and may show for each ad
 * type, and converts that state to and from a plain map for saving. The setters treat KooAdTypeAny
 * as "interstitial and video" and write both entries. The getters for KooAdTypeAny sum those two
 * entries. updateData expects a map shaped like the one mapValue builds.
 */
package com.solrino.core;

import java.util.HashMap;

public class SolriNoTrackedProvider
{
    /**
     * These keys are shared by mapValue and updateData, so changing one breaks reading maps that
     * were saved earlier.
     */
    public static final String IDENTIFIER = "identifier";
    public static final String VIEW_COUNTS = "viewCounts";
    public static final String VIEW_LIMITS = "viewLimits";

    public String identifier;

    /**
     * KooAdTypeAny is never stored as a key in either map, and a missing key means no value has
     * been recorded for that type.
     */
    public HashMap<KooAdType, Integer> viewCounts;
    public HashMap<KooAdType, Integer> viewLimits;

    // Creating the mapvalue for the dictionary save
    public HashMap mapValue()
    {
        // The two field maps go in by reference, so later setViewCount or setViewLimit calls also
        // change the returned map until updateData replaces the fields.
        HashMap<String, Object> mapValue = new HashMap<>();

        mapValue.put(IDENTIFIER, this.identifier);
        mapValue.put(VIEW_COUNTS, this.viewCounts);
        mapValue.put(VIEW_LIMITS, this.viewLimits);

        return mapValue;
    }

    public SolriNoTrackedProvider()
    {
        this.viewCounts = new HashMap<KooAdType, Integer>();
        this.viewLimits = new HashMap<KooAdType, Integer>();
    }

    // Update view count
    public void setViewCount(int viewCount, KooAdType adType)
    {
        // Any fans out to the two concrete types, which keeps the maps free of an Any entry and
        // keeps viewCountForType(Any) consistent.
        if (adType == KooAdType.KooAdTypeAny)
        {
            this.viewCounts.put(KooAdType.KooAdTypeInterstitial, viewCount);
            this.viewCounts.put(KooAdType.KooAdTypeVideo, viewCount);
        }
        else
        {
            this.viewCounts.put(adType, viewCount);
        }
    }

    // Update view limit
    public void setViewLimit(int viewLimit, KooAdType adType)
    {
        if (adType == KooAdType.KooAdTypeAny)
        {
            this.viewLimits.put(KooAdType.KooAdTypeInterstitial, viewLimit);
            this.viewLimits.put(KooAdType.KooAdTypeVideo, viewLimit);
        }
        else
        {
            this.viewLimits.put(adType, viewLimit);
        }
    }

    /**
     * Both map entries must be present, because the HashMap copy constructor throws
     * NullPointerException on null; copying means the source map's inner maps are not shared
     * afterwards.
     */
    public void updateData(HashMap dataSource)
    {
        this.identifier = (String) dataSource.get(IDENTIFIER);
        this.viewCounts = new HashMap<KooAdType, Integer>((HashMap<KooAdType, Integer>) dataSource.get(VIEW_COUNTS));
        this.viewLimits = new HashMap<KooAdType, Integer>((HashMap<KooAdType, Integer>) dataSource.get(VIEW_LIMITS));
    }

    public int viewCountForType(KooAdType adType)
    {
        if (adType == KooAdType.KooAdTypeAny)
        {
            // A count of -1 means unrecorded and is clamped to 0 before summing; for example,
            // interstitial 3 and video unset gives 3 + 0 = 3.
            return (Math.max(0, viewCountForType(KooAdType.KooAdTypeInterstitial)) +
                    Math.max(0, viewCountForType(KooAdType.KooAdTypeVideo)));
        }
        else
        {
            // -1 separates "never recorded" from a recorded count of 0.
            int viewCount = -1;
            if (this.viewCounts.get(adType) != null)
            {
                viewCount = this.viewCounts.get(adType);
            }

            return viewCount;
        }
    }

    public int viewLimitForType(KooAdType adType)
    {
        if (adType == KooAdType.KooAdTypeAny)
        {
            // No clamp is needed here because an unset limit already reads as 0; for example,
            // interstitial 5 and video unset gives 5.
            return (viewLimitForType(KooAdType.KooAdTypeInterstitial) +
                    viewLimitForType(KooAdType.KooAdTypeVideo));
        }
        else
        {
            int viewLimit = 0;
            if (this.viewLimits.get(adType) != null)
            {
                viewLimit = this.viewLimits.get(adType);
            }

            return viewLimit;
        }
    }
}
