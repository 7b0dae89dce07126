/*
 * Holds one shared KADeals whose configs come from the platform.kaDeals flights service and from a
 * configs.sav file. setupWithAppName records the name and version and loads the file;
 * downloadFlightData fetches fresh data, and its handler builds the configs and passes the raw
 * JSON to save. save, saveConfigsAsync and handleDownloadResult are synchronized on the instance
 * and keep at most one write thread running: a save that arrives during a write is held in
 * queuedJson, and the write thread starts it when it finishes.
 */
package com.alvolor.sharedlibs.kaDeals;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.SaveFileHelper;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.generatedservices.flights.FlightMode;
import com.alvolor.sharedlibs.generatedservices.flights.FlightsService;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.ServiceQueryResultHandler;

import org.json.JSONObject;

public class KADeals {

    public static final String APP_KADEALS_NAME = "platform.kaDeals";
    public static final String APP_KADEALS_VERSION = "2.0";

    /**
     * Created lazily by sharedInstance; the static helpers all work on it.
     */
    public static KADeals instance;

    public String appName;
    public String appVersion;
    public KADealsConfigs configs;
    public FlightsService flightsService = null;
    public Context context;
    /**
     * Set when a save arrives during a write or with no context; only the latest queued JSON is
     * kept.
     */
    public boolean saveQueued;
    private JSONObject queuedJson;
    public boolean saving; // true when the app is saving a file for the configs
    public KADealsFlightsListener flightsListener;

    public static void setupWithAppName(String name, String version) {

        reset();
        KADeals instance = KADeals.sharedInstance();

        instance.appVersion = version;
        instance.appName = name;
        // load reads the file with whatever context is set at this point.
        instance.load();
    }

    public static void reset() {
        // No state is cleared here.
    }

    public static KADeals sharedInstance() {

        if (instance == null) {
            instance = new KADeals();
        }
        return instance;
    }

    public static void requestFlightData() {
        Log.d("video view", "requestFlightData: ");
        KADeals.sharedInstance().downloadFlightData();
    }

    public static KADealsConfigs configs() {

        KADeals instance = KADeals.sharedInstance();
        return instance.configs;
    }

    public boolean isConfigAvailable() {
        return this.configs != null;
    }

    public ServiceQueryResultHandler<JSONObject> resultHandler = new ServiceQueryResultHandler<JSONObject>() {
        @Override
        public void onComplete(@NonNull QueryResult<JSONObject> result) {

            JSONObject json = result.resultObject;
            // The parsed configs replace the current ones at once, before the file write starts.
            configs = new KADealsConfigs();
            configs.initWithData(json);
            save(json);
        }

        @Override
        public void onError(@NonNull Throwable error) {

        }
    };

    public final void downloadFlightData() {

        // A new service is built with the device identifier on each call, so each call sends its
        // own request.
        flightsService = new FlightsService(APP_KADEALS_NAME, EagerPlayerSettings.getUniqueDeviceIdentifier(), APP_KADEALS_VERSION, FlightMode.LIVE);
        flightsService.resultHandler = resultHandler;

        flightsService.executeOnBackground();
    }

    /**
     * Runs on the save thread. After the write, a queued save writes the latest queued json. A
     * failed write is logged and not retried.
     */
    public final synchronized void handleDownloadResult(boolean success, JSONObject json) {

        if (success) {
            saving = false;

            // The listener runs on the save thread, not the main thread, and only after a
            // successful write.
            if (flightsListener != null) {
                flightsListener.didSucceedDownloadingDealsFlightData();
            }

            if (saveQueued) {
                saveQueued = false;
                save(queuedJson);
            }
        } else {
            saving = false;
            Log.w("KADeals", "Saving configs failed");
            if (saveQueued) {
                saveQueued = false;
                save(queuedJson);
            }
        }
    }

    public final synchronized void saveConfigsAsync (final JSONObject json) {
        // Set before the thread starts, under the lock, so a save that comes in afterwards is
        // queued instead of starting a second writer.
        saving = true;
        (new Thread(new Runnable() {
            public void run() {
                try {
                    boolean saved = SaveFileHelper.save(context, "configs.sav", json);
                    handleDownloadResult(saved, json);
                } catch (Exception exception) {
                    com.alvolor.sharedlibs.utils.Log.printStackTrace(exception);
                }
            }
        })).start();
    }

    public void load() {
        String fileName = "configs.sav";
        String jsonString = SaveFileHelper.loadDataAsString(context, fileName);
        // A missing file leaves configs as they were; JSON that fails to parse is logged and also
        // leaves them unchanged.
        if(jsonString == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject(jsonString);
            this.configs = new KADealsConfigs();
            this.configs.initWithData(result);
        } catch (Exception exception) {
            com.alvolor.sharedlibs.utils.Log.printStackTrace(exception);
        }
    }

    public synchronized void save(JSONObject json) {
        // With no context the JSON is queued and waits for a later write to finish.
        if((!this.saving) && (context != null)) {
            saveConfigsAsync(json);
        } else {
            queuedJson = json;
            saveQueued = true;
        }
    }

    public void setContext(final Context context) {
        this.context = context;
    }

    public void setKADealsFlightsListener(KADealsFlightsListener listener) {
        this.flightsListener = listener;
    }

    public interface KADealsFlightsListener {
        void didSucceedDownloadingDealsFlightData();
    }
}
