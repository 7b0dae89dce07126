package com.alrizo.tmtlite.config;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

/**
 * Sent after a remote config has been applied; ConfigHandler.getConfig() already holds it.
 */
public class ConfigUpdateCompleteEvent extends Event<ConfigHandler, Config> {

    public ConfigUpdateCompleteEvent(ConfigHandler source, Config config) {
        super(source, config);
    }

    @Override
    @NonNull
    public int getId() {
        return R.string.event_config_download_complete;
    }
}
