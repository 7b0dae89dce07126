/*
 * Event signalling that a cloud load finished; it carries one flag, read through hasData, that
 * tells whether data is present, and it is identified by the event_cloud_data_loaded resource id.
 */
package com.alrizo.tmtlite.models.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class CloudDataLoaded extends Event
{
    public boolean dataPresent;

    public boolean hasData()
    {
        return dataPresent;
    }

    public CloudDataLoaded(boolean dataPresent)
    {
        super();

        this.dataPresent = dataPresent;
    }

    @Override
    @NonNull
    public int getId()
    {
        return R.string.event_cloud_data_loaded;
    }
}
