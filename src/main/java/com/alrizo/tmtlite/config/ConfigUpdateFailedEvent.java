package com.alrizo.tmtlite.config;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

/**
 * Sent when the remote config could not be fetched or parsed; the user info is the cause. The
 * config in use stays as it was.
 */
public class ConfigUpdateFailedEvent extends Event<ConfigHandler, Throwable> {

    public ConfigUpdateFailedEvent(ConfigHandler source, @NonNull Throwable error) {
        super(source, error);
    }

    @Override
    @NonNull
    public int getId() {
        return R.string.event_config_download_failed;
    }
}
