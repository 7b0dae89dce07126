/*
 * Base record for a shown ad: the provider, an optional mediation name and event value that take
 * precedence over the provider's own, and a total show time in seconds.
 */
package com.alrizo.tmtlite.models.ad;

import androidx.annotation.Nullable;

import com.solrino.core.SolriNoProvider;

public class MediationAd
{
    /**
     * Stays -1 until setTotalShowTimeSeconds is called, which keeps an unset time apart from a
     * real zero.
     */
    public int totalShowTimeSeconds = -1;
    public SolriNoProvider provider;
    @Nullable public String mediationName;
    @Nullable public Double mediationEventValue;

    public void setMediationName(String name) {
        mediationName = name;
    }

    public String getProviderName()
    {
        // A null or empty name falls back to provider.name(), so provider must be non-null in that
        // case; getEventValue falls back the same way when the value is null.
        if(mediationName != null && ! mediationName.equals(""))
        {
            return mediationName;
        }

        return provider.name();
    }

    public void setMediationEventValue(Double mediationEventValue) {
        this.mediationEventValue = mediationEventValue;
    }

    public Double getEventValue()
    {
        if (mediationEventValue != null) {
            return mediationEventValue;
        }

        return provider.eventValue();
    }

    public int getTotalShowTimeSeconds()
    {
        return totalShowTimeSeconds;
    }

    public void setTotalShowTimeSeconds(int time)
    {
        this.totalShowTimeSeconds = time;
    }
}
