/*
 * Returns the game config JSON from the config held by ConfigHandler's shared instance.
 */
package com.alrizo.tmtlite.helper;

import com.alrizo.tmtlite.config.ConfigHandler;

import org.json.JSONObject;

public class ConfigHelper {
    public static JSONObject getGameConfig() {
        return ConfigHandler.getInstance().getConfig().gameConfig;
    }
}
