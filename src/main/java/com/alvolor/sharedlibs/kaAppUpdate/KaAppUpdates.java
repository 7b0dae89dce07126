/*
 * Keeps the update rules for this and related apps, read from a flights service named
 * platform.kaAppUpdates and cached as a JSON file. The constructor sets the service's handler,
 * starts a background fetch and then fills the fields from the cache. A server reply is reshaped
 * by parseConfig into applications (entry objects keyed by each entry's key) and config (strings
 * keyed by key), then written back through CacheConfigTask. hasNewUpdate and shouldShowAppUpdate
 * read these fields to decide whether to prompt, and shouldShowAppUpdate keeps a reminder counter
 * and a last-alert time in UserDefaults for each package name.
 */
package com.alvolor.sharedlibs.kaAppUpdate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.SaveFileHelper;
import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.generatedservices.flights.FlightMode;
import com.alvolor.sharedlibs.generatedservices.flights.FlightsService;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.ServiceQueryResultHandler;
import com.alvolor.sharedlibs.utils.JSONUtil;
import com.alvolor.sharedlibs.utils.Log;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KaAppUpdates {

    public static final String APP_UPDATE_NAME = "platform.kaAppUpdates";
    public static final String APP_UPDATE_VERSION = "1.0";


    /**
     * updateType maps isOptional "0" to Required and anything else, including a failed read, to
     * Optional.
     */
    public enum KaAppUpdateType {Optional,Required}

    /**
     * Entries from the server's applications array, keyed by their key string; while it is null,
     * hasNewUpdate and shouldShowAppUpdate return false and getData returns null.
     */
    public JSONObject applications;
    /**
     * Global settings kept as strings keyed by key; shouldShowAppUpdate reads the popup delay
     * hours from it with getDouble, which parses numeric strings.
     */
    public JSONObject config;
    public FlightsService flightsService;
    public Context context;
    public boolean caching;

    /**
     * Runs for each service reply: it rebuilds the fields from the reply, then starts a cache
     * write. On error nothing changes, so the cached values stay in use.
     */
    public ServiceQueryResultHandler<JSONObject> updateHandler = new ServiceQueryResultHandler<JSONObject>() {

        @Override
        public void onComplete(@NonNull QueryResult<JSONObject> result) {
            parseConfig(result.resultObject);
            cacheConfigIfIdle();
        }

        @Override
        public void onError(@NonNull Throwable error) {

        }
    };

    public KaAppUpdates(Context currentContext, String userID)
    {
        context = currentContext;
        flightsService = new FlightsService(APP_UPDATE_NAME, userID, APP_UPDATE_VERSION, FlightMode.LIVE);
        flightsService.resultHandler = updateHandler;
        // loadConfig starts the fetch before it reads the cache, so the cached data serves until a
        // reply replaces it.
        loadConfig();
    }

    /**
     * Produces the keyed shape that loadConfig reads back, not the arrays the server sends; a null
     * field leaves its key out, since org.json put removes the mapping for a null value.
     */
    public JSONObject JSONValue() {
        JSONObject json = new JSONObject();
        try {
            json.put("applications", this.applications);
            json.put("config", this.config);

        } catch (Exception e) {
        }
        return json;
    }

    public void checkServer(){
        flightsService.executeOnBackground();
    }

    public boolean currentAppHasNewUpdate()
    {
        return hasNewUpdate(AppInfo.getPackageName(), AppInfo.getBuildVersion());
    }

    @SuppressLint("NewApi")
    public final void cacheConfigIfIdle()
    {
        if (!caching)
        {
            caching = true;
            new CacheConfigTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /// Compares two versions. Returns 1 if the first version is older than the second version. Returns 0 if both versions match. Returns -1 if the second version is older.
    public final int compareVersions(String version1, String version2) {
        // Parts are split on dots and compared as integers, so compareVersions("1.2", "1.10")
        // compares 2 with 10 at index 1 and returns 1. A missing part counts as 0, making "1.0"
        // equal to "1", and a non-numeric part such as "1.0b" makes parseInt throw
        // NumberFormatException.
        String[] version1Arr = version1.split("\\.");
        String[] version2Arr = version2.split("\\.");

        for (int i = 0; i < Math.max(version1Arr.length, version2Arr.length); i++) {
            int currentVersionA = Integer.parseInt(i < version1Arr.length ? version1Arr[i] : "0");
            int currentVersionB = Integer.parseInt(i < version2Arr.length ? version2Arr[i] : "0");

            // Once we find a difference between the two we are comparing, return either 1 or -1 depending on which version is older.
            if(currentVersionA > currentVersionB) return -1;
            if(currentVersionA < currentVersionB) return 1;

        }

        return 0;
    }

    /**
     * Converts the server's array form into keyed objects, and a later entry with the same key
     * replaces an earlier one. Each field is assigned only after its whole loop succeeds, so a
     * malformed applications array leaves both fields unchanged, while a malformed config array
     * still lets the new applications through; every error is swallowed.
     */
    public final void parseConfig(JSONObject jsonData)
    {
        try {
            JSONArray applicationsArray = jsonData.getJSONArray("applications");
            JSONObject applicationsDict = new JSONObject();
            for (int i = 0; i < applicationsArray.length(); i++)
            {
                JSONObject currentDict = applicationsArray.getJSONObject(i);
                String key = currentDict.getString("key");
                applicationsDict.put(key, currentDict);
            }
            applications = applicationsDict;

            JSONArray configArray = jsonData.getJSONArray("config");
            JSONObject configDict = new JSONObject();
            for (int i = 0; i < configArray.length(); i++)
            {
                JSONObject currentDict = configArray.getJSONObject(i);
                String key = currentDict.getString("key");
                String value = currentDict.getString("value");
                configDict.put(key, value);
            }
            config = configDict;
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Returns null before any data is loaded; for a package with no entry, getJSONObject throws
     * JSONException.
     */
    public JSONObject getData(String appPackageName) throws JSONException {
        if (applications == null)
        {
            return null;
        }
        JSONObject applicationData = applications.getJSONObject(appPackageName);
        return applicationData;
    }

    /**
     * Accepts only the strings "1" and "0"; anything else, such as "true", throws
     * IllegalArgumentException, which the callers here catch and treat as a failed read.
     */
    public final boolean parseBool(String boolString)
    {
        if (boolString.equals("1"))
        {
            return true;
        }
        else if (boolString.equals("0"))
        {
            return false;
        }
        else
        {
            throw new IllegalArgumentException(boolString + " is not a bool. Only 1 and 0 are.");
        }
    }

    /**
     * True only when the entry's latestBuild is newer than currentBuildVersion: for a current 1.2
     * and a latest 1.3, compareVersions returns 1. A missing entry or key, or an unparsable
     * version, ends in false.
     */
    public boolean hasNewUpdate(String packageName, String currentBuildVersion)
    {
        if (applications != null) {
            try {
                JSONObject data = getData(packageName);
                String oldestVersion = data.getString("latestBuild");
                int versionComparison = compareVersions(currentBuildVersion, oldestVersion );
                if (versionComparison == 1)
                {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * The cache holds the keyed shape written by JSONValue, which is why it is read with
     * getJSONObject rather than through parseConfig.
     */
    public void loadConfig() {
        checkServer();
        JSONObject jsonData = loadFromCache();
        if (jsonData != null)
        {
            try {
                applications = jsonData.getJSONObject("applications");
                config = jsonData.getJSONObject("config");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public JSONObject loadFromCache()
    {
        // Returns null when no cache file exists; otherwise the loaded object is turned back into
        // text and parsed again through JSONUtil.
        JSONObject file = SaveFileHelper.loadDataAsJSONObject(this.context, "appUpdateAppUpdate.json");
        if(file == null)
        {
            return null;
        }
        byte[] data = file.toString().getBytes();
        if(data.length > 0) {
            String json = new String(data);
            return JSONUtil.convertToJSONObject(json);
        }
        else
        {
            return null;
        }
    }

    /**
     * Decides whether to show an update prompt now and records that decision. It returns false
     * unless the entry has showUpdate "1", a newer latestBuild and an SDK level of at least
     * lowestSupportedSystemVersion. Any exception, such as a missing key, also gives false and
     * skips the counter update.
     */
    public boolean shouldShowAppUpdate()
    {
        String appPackageName = AppInfo.getPackageName();
        String appVersion = AppInfo.getBuildVersion();

        if (applications == null)
        {
            return false;
        }

        JSONObject currentConfig = null;
        boolean shouldShowUpdateUC = false;
        boolean hasNewUpdateUC = false;
        int osLowerVersionAllowed = 0;
        boolean isOptional = true;

        try {

            currentConfig = getData(appPackageName);
            shouldShowUpdateUC = parseBool(currentConfig.getString("showUpdate"));

            if (!shouldShowUpdateUC)
            {
                return false;
            }
            hasNewUpdateUC = hasNewUpdate(appPackageName, appVersion);
            if (!hasNewUpdateUC)
            {
                return false;
            }

            osLowerVersionAllowed = currentConfig.getInt("lowestSupportedSystemVersion");
            if (Build.VERSION.SDK_INT < osLowerVersionAllowed)
            {
                return false;
            }

            int counter = UserDefaults.getInt("updateAppReminderIntervalCounter" + appPackageName);
            int maxReminderInterval = currentConfig.getInt("optionalReminderInterval");
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long lastUpdateTime = UserDefaults.getLong("updateAppLastUpdateAlertTime" + appPackageName);
            long diffInMs = currentTime - lastUpdateTime;
            // Hours come from whole minutes, so 90 minutes and 30 seconds give 1.5.
            float elapsedHrs = (float)TimeUnit.MILLISECONDS.toMinutes(diffInMs)/60.0f;

            isOptional = parseBool(currentConfig.getString("isOptional"));

            // A required update ignores the reminder counter and shows once
            // ShowRequiredPopupDelayHrs has passed since the last alert. With a delay of 24 and 25
            // elapsed hours it shows and resets both stored values; before that it returns false
            // without touching the counter.
            if (!isOptional)
            {
                double requiredPopupFrequencyHrs = config.getDouble("ShowRequiredPopupDelayHrs");
                if (elapsedHrs >= requiredPopupFrequencyHrs)
                {
                    UserDefaults.putInt("updateAppReminderIntervalCounter" + appPackageName, 0);
                    UserDefaults.putLong("updateAppLastUpdateAlertTime" + appPackageName, currentTime);
                    UserDefaults.synchronize();
                    return true;
                }
                else
                {
                    return false;
                }
            }

            // An optional update shows only once the counter has reached optionalReminderInterval
            // and ShowOptionalPopupDelayHrs has passed. With an interval of 3, counts 0, 1 and 2
            // each fall through and increment; at 3 the prompt shows if the delay has passed,
            // otherwise the counter keeps growing.
            if (counter >= maxReminderInterval)
            {
                double optionalPopupFrequencyHrs = config.getDouble("ShowOptionalPopupDelayHrs");
                if (elapsedHrs >= optionalPopupFrequencyHrs)
                {
                    UserDefaults.putInt("updateAppReminderIntervalCounter" + appPackageName, 0);
                    UserDefaults.putLong("updateAppLastUpdateAlertTime" + appPackageName, currentTime);
                    UserDefaults.synchronize();
                    return true;
                }
            }

            // Reached by each optional check that does not show, including when the counter is
            // high enough but too little time has passed.
            UserDefaults.putInt("updateAppReminderIntervalCounter" + appPackageName, counter + 1);
            UserDefaults.synchronize();

        } catch (Exception e) {

        }
        return false;
    }

    public KaAppUpdateType updateType()
    {
        // Any failure, including no data for this package, leaves this true and so yields
        // Optional.
        boolean isOptional = true;
        try {
            JSONObject data = getData(AppInfo.getPackageName());
            isOptional = parseBool(data.getString("isOptional"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!isOptional)
        {
            return KaAppUpdateType.Required;
        }
        else
        {
            return KaAppUpdateType.Optional;
        }
    }

    /**
     * Writes JSONValue to the cache file on a pool thread, then onPostExecute clears caching so
     * that the next reply can be cached.
     */
    public class CacheConfigTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public Void doInBackground(Void... voids) {
            JSONObject jsonData = JSONValue();
            String fileName = "appUpdateAppUpdate.json";
            boolean saved = SaveFileHelper.save(context, fileName, jsonData.toString(), null, true );
            Log.d("AppUpdate", "Caching config  " + saved);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            caching = false;
        }
    }
}
