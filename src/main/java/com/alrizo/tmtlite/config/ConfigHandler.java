package com.alrizo.tmtlite.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.helper.VersionMismatchChecker;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.generatedservices.flights.FlightMode;
import com.alvolor.sharedlibs.generatedservices.flights.FlightsService;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.ServiceQueryResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the running Config. initConfig parses the defaults shipped in the assets, then asks the
 * flights server for the current config; each server answer replaces the parsed values and is
 * announced with ConfigUpdateCompleteEvent, or ConfigUpdateFailedEvent when it cannot be used.
 */
public class ConfigHandler {

    /**
     * Same document shape as a server answer: main and small config parts in one object.
     */
    public static final String DEFAULT_CONFIG_FILE = "config/defaultConfig.json";

    public static ConfigHandler instance;

    public Config config = new Config();
    public ConfigDownloader configDownloader;
    public Context context;
    public boolean appUpdated;

    public static ConfigHandler getInstance() {
        if (instance == null) {
            instance = new ConfigHandler();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public ConfigDownloader getConfigDownloader() {
        return configDownloader;
    }

    /**
     * True for the whole session when this launch is the first one after an install or upgrade.
     */
    public boolean didAppUpdate() {
        return appUpdated;
    }

    public void initConfig(@NonNull Context context) {
        this.context = context.getApplicationContext();

        // initialize reads the stored version before check overwrites it with the current one.
        VersionMismatchChecker.initialize(context);
        appUpdated = VersionMismatchChecker.check(context);

        JSONObject defaults = JSONHelper.convertJSONStringToJSONObject(context, DEFAULT_CONFIG_FILE, JSONHelper.JSONHelperMode.GET_FROM_BINARY);
        applyConfig(defaults);
        config.setIsUsingBinaryConfig(true);

        configDownloader = new ConfigDownloader(this);
        retrieveRemoteData();
    }

    public void retrieveRemoteData() {
        if (configDownloader != null) {
            configDownloader.download();
        }
    }

    /**
     * Parses a combined config document into the running Config. Returns false, leaving the
     * previous values where a part fails, when either part does not parse.
     */
    public boolean applyConfig(JSONObject json) {
        config.updateMainConfig(config.getMainConfigFromJSONObject(json), context);
        config.updateSmallConfig(config.getSmallConfigFromJSONObject(json));

        if (!config.isInitializationSuccessful()) {
            return false;
        }

        config.saveLastUpdate();
        onConfigUpdated();
        return true;
    }

    public void onRemoteConfigReceived(JSONObject json) {
        if (json == null || !applyConfig(json)) {
            onRemoteConfigFailed(new JSONException("Remote config could not be parsed"));
            return;
        }

        config.setIsUsingBinaryConfig(false);
        EagerEventDispatcher.dispatch(new ConfigUpdateCompleteEvent(this, config));
    }

    public void onRemoteConfigFailed(@NonNull Throwable error) {
        EagerEventDispatcher.dispatch(new ConfigUpdateFailedEvent(this, error));
    }

    /**
     * Called after every successful parse, the defaults included; subclasses hand the config on.
     */
    public void onConfigUpdated() {
    }

    /**
     * Fetches this app's flight from the flights server and passes the answer back.
     */
    public static class ConfigDownloader implements ServiceQueryResultHandler<JSONObject> {

        public final ConfigHandler handler;
        public final FlightsService service = new FlightsService(FlightMode.LIVE);

        public ConfigDownloader(ConfigHandler handler) {
            this.handler = handler;
            service.resultHandler = this;
        }

        public FlightsService getService() {
            return service;
        }

        public void download() {
            service.executeOnBackground();
        }

        @Override
        public void onComplete(@NonNull QueryResult<JSONObject> result) {
            handler.onRemoteConfigReceived(result.resultObject);
        }

        @Override
        public void onError(@NonNull Throwable error) {
            handler.onRemoteConfigFailed(error);
        }
    }
}
