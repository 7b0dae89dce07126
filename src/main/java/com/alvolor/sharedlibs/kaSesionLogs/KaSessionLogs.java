package com.alvolor.sharedlibs.kaSesionLogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;
import com.alvolor.sharedlibs.oldNetworking.KaHttpRequestLoopJ;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends session logs to the server with at most sendingCap requests in flight. Every request is
 * also kept in a disk-backed cache keyed by its "hash" value, and the cache is drained oldest
 * first.
 */
public class KaSessionLogs {
    protected String flight;
    protected String appName;
    protected String uid;
    protected String version;

    protected boolean isSaving;
    protected boolean isSaveQueued;

    public long logId;
    public boolean debugLogEnabled = false;

    /*
    This will handle how many requests are allowed to be send, if IDLE.
     */
    public int sendingCap = 1;
    /**
     * Incremented before each post and decremented in onServerResponse or onLogFailed.
     */
    public int inFlightCount = 0;

    /*
    This will hold all of the cached request from the KaSessionLogs file.
     */
    protected ConcurrentHashMap<String,HashMap<String,String>> cachedRequests;

    /*
    Shared instnce, if needed.
     */
    public static KaSessionLogs sharedInstance;
    public static String FILENAME = "kaSessionLogsv2.sav";
    public static String TAG = "KaSessionLogs";

    public int saveCounter = 0;
    public SharedPreferences preferences;

    public static String LOG_URL = "NDY1N0YyMzEwMzEwRDgzNzc2QUFBREVGRUExMEZCQUQyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n" +
            "NjI5ODM3NTlDMEI2RjZDMDM4QTBBRDBEMEZBNjU0RkY4MTE0NUM3MzZCMDFDMzg5NzY1NDQ5Mjky\n" +
            "RENGMjQzMEJFMDc0QjI=";

    public Handler mainHandler = null;
    public Context context;

    public KaSessionLogs(Context context) {
        this.context = context;

        loadCachedRequests();
        if (cachedRequests == null) {
            cachedRequests = new ConcurrentHashMap<>();
        }

        this.preferences = context.getSharedPreferences("com.alvolor.sessionlogsdefault",
                Context.MODE_PRIVATE);

        debugLogEnabled = false;

        // A stored value of 0 means nothing is in preferences, so the UserDefaults value is used
        // instead.
        this.saveCounter = preferences.getInt("SessionLogSaveCtr",0);
        if (this.saveCounter == 0) {
            this.saveCounter = UserDefaults.getInt("SessionLogSaveCtr");
        }
    }

    /**
     * The context is only used on the first call; later calls return the existing instance.
     */
    public static KaSessionLogs getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new KaSessionLogs(context);
        }

        return sharedInstance;
    }

    public final String toLogString(HashMap<String,String> keyValueMap) {
        String logString = "";

        Iterator iterator = keyValueMap.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            String value = keyValueMap.get(key);

            // Each pair gets a ";;;" prefix and a lowercased key, while the value is kept as is,
            // e.g. {"Score":"10"} gives ";;;score=10".
            logString = logString + ";;;" + key.toLowerCase() + "=" + value;
        }

        return logString;
    }

    public final Handler getMainHandler() {
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(this.context.getMainLooper());
        }

        return this.mainHandler;
    }

    /**
     * Returns the key with the lowest saveCtr, or null if the cache is empty.
     */
    public final String getOldestRequestKey() {
        String oldestKey = null;
        int oldestCounter = -1;

        for(String key : this.cachedRequests.keySet()) {
            //we use saveCtr as our first request ordering method.
            //If it has a saveCtr field, sort it based on their order then.

            HashMap<String,String> cachedRequest = this.cachedRequests.get(key);
            // An entry without saveCtr is returned straight away, ahead of all numbered entries.
            if (cachedRequest == null || cachedRequest.get("saveCtr") == null) {
                //if we encounter null request or request with no save counter,
                //return the first key encountered on the set.
                return key;
            } else {
                // A non-numeric saveCtr throws here. In sendNextCachedRequest the catch-all
                // swallows it and nothing is sent.
                int saveCtr = Integer.parseInt(cachedRequest.get("saveCtr"));

                if (oldestCounter == -1 || oldestCounter > saveCtr) {
                    //if it is the first time, set the parameter until we found other lower counters,
                    oldestCounter = saveCtr;
                    oldestKey = key;
                }
            }
        }

        return oldestKey;
    }

    /**
     * The new value is persisted before it is written into the log, so ids keep increasing across
     * restarts.
     */
    public final void incrementLogId() {
        logId = logId + 1;
        this.preferences.edit().putLong("logId",logId).apply();
    }

    public final boolean isConfigured() {
        if (this.appName == null || this.appName.isEmpty() ||
                this.uid == null || this.uid.isEmpty() ||
                this.version == null || this.version.isEmpty()) {

            if (this.debugLogEnabled) {
                Log.v(TAG, "Operation not completed! Configure KaSessionLogs first.");
            }

            return false;
        } else {
            return true;
        }
    }

    public final void loadLogId() {
        this.logId = this.preferences.getLong("logId",0);
        if (this.logId == 0) {
            this.logId = UserDefaults.getLong("logId");
        }
    }

    public final void onServerResponse(String response,final HashMap parameter) {
        this.inFlightCount = this.inFlightCount - 1;

        // On success the entry is dropped by its hash and the next cached request is sent, so the
        // cache drains one request per response.
        if (KaServerUtils.getErrorCode(response) == KaServerUtils.KaPlatformErrorCode.NoError) {
            if (this.debugLogEnabled) {
                Log.v(TAG, "Successfully logged to server.");
            }

            //request has been logged, remove from cache.
            //find the same parameter on our cache, and remove it.

            removeCachedRequest(parameter);

            //for any cached request,.send it to the server to reduce space
            sendNextCachedRequest();
        } else if (this.debugLogEnabled) {
            Log.v(TAG, "Failed to log server, caching data to local disk.");

            cacheRequest(parameter);
        }
    }

    public final void onLogFailed(final HashMap parameter) {
        this.inFlightCount = this.inFlightCount - 1;

        if (this.debugLogEnabled) {
            Log.v(TAG, "Failed to log server, caching data to local disk.");
        }

        // The request stays in the cache. If its hash is already cached, cacheRequest leaves it
        // unchanged.
        cacheRequest(parameter);
    }

    public final void loadCachedRequests() {
        if (this.debugLogEnabled) {
            Log.v(TAG, "Trying KaSessionLogs");
        }


        // Starts empty, so a missing or unreadable file gives an empty cache instead of null.
        this.cachedRequests = new ConcurrentHashMap<>();

        HashMap<String,HashMap<String,String>> deserializedCacheRequests = KaSessionLogsDeserializer.deserialize(this.context,FILENAME);
        if (deserializedCacheRequests == null) {
            return;
        }

        for(String key : deserializedCacheRequests.keySet()) {
            this.cachedRequests.put(key,deserializedCacheRequests.get(key));
        }

        if (this.debugLogEnabled) {
            Log.v(TAG, "Done kaSessionLogs.");
        }
    }

    public final void removeCachedRequest(final HashMap<String,String> parameter) {
        String cachedRequestKey = parameter.get("hash");
        this.cachedRequests.remove(cachedRequestKey);

        saveCacheAsync(new HashMap<>(this.cachedRequests));
    }

    public final void saveCacheAsync(final HashMap<String,HashMap<String,String>> cache) {
        // While a save is running, this snapshot is not written. The file catches up with a save
        // of the current cache started when the running one finishes.
        if (!isSaving) {
            isSaving = true;

            //place the saving mechanism on a background thread so it wont interfere with the main thread
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    saveToDisk(cache);
                }
            };
            Thread backgroundThread = new Thread(r);
            backgroundThread.start();
        } else {
            isSaveQueued = true;
            if (this.debugLogEnabled) {
                Log.v(TAG, "A saved file is queued..");
            }
        }
    }

    public final void saveToDisk(final HashMap<String,HashMap<String,String>> cache) {
        //this method will be called in a separate thread apart from the calling thread.
        KaSessionLogsSerializer.serialize(this.context,FILENAME,cache.clone());

        //run the clear flag on the main thread to inform that
        //saving procedure is done.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                clearSavingFlag();
            }
        };

        // The flag is cleared on the main thread only after serialize has returned, so two saves
        // never overlap.
        getMainHandler().post(r);
    }

    public final void clearSavingFlag() {
        isSaving = false;
        if (isSaveQueued) {
            isSaveQueued = false;
            saveCacheAsync(new HashMap<>(this.cachedRequests));
        }
    }

    public final void cacheRequest(final HashMap<String,String> parameters) {
        String cachedRequestKey = parameters.get("hash");
        // A duplicate hash is ignored, which keeps its original saveCtr and does not advance the
        // counter.
        if (this.cachedRequests.get(cachedRequestKey) == null) {
            // saveCtr sets the send order and is persisted, so ordering carries across restarts.
            parameters.put("saveCtr","" + this.saveCounter);
            this.cachedRequests.put(cachedRequestKey,parameters);

            this.saveCounter = this.saveCounter + 1;
            this.preferences.edit().putInt("SessionLogSaveCtr",this.saveCounter).apply();

            //place the saving mechanism on a background thread so it wont interfere with the main thread
            saveCacheAsync(new HashMap<>(this.cachedRequests));
        }
    }

    public final void sendNextCachedRequest() {
        try {
            HashMap<String,String> cachedRequest = null;
            ArrayList<String> indexToRemoveFromCache = new ArrayList();

            ArrayList<String> unsortedCacheKeys = new ArrayList<>(this.cachedRequests.keySet());

            // Sends at most one cached request per call, and only while inFlightCount is below
            // sendingCap.
            if (1 <= (this.sendingCap - this.inFlightCount)) {
                //send one cached request if the sending cap allows it.
                if (this.cachedRequests.size() == 0) {
                    return;
                }

                String key = getOldestRequestKey();
                if (key == null && !unsortedCacheKeys.isEmpty()) {
                    key = unsortedCacheKeys.get(0);
                }

                cachedRequest = this.cachedRequests.get(key);

                if (cachedRequest == null) {
                    return;
                }

                indexToRemoveFromCache.add(key);

                final String appName = cachedRequest.get("appName");
                final String uid = cachedRequest.get("uid");
                final String version = cachedRequest.get("version");
                final String hash = cachedRequest.get("hash");
                final String log = cachedRequest.get("log");
                final String flight = cachedRequest.get("flight");
                // Only the six request fields are copied, so the local saveCtr is not sent. The
                // entry stays cached until a successful response removes it by hash.
                final HashMap<String,String> parameters = new HashMap();
                parameters.put("appName",appName);
                parameters.put("uid",uid);
                parameters.put("version",version);
                parameters.put("hash",hash);
                parameters.put("log",log);
                parameters.put("flight",flight);

                this.inFlightCount = this.inFlightCount + 1;

                KaHttpRequestLoopJ.post(LOG_URL,true,parameters,new KaHttpRequestLoopJ.KaHttpRequestStringResponseHandler() {
                    @Override
                    public void onHttpRequestComplete(boolean isSuccessful, int statusCode, String responseString, Object responseObject) {
                        if (!isSuccessful || statusCode != 200) {
                            onLogFailed(parameters);
                        } else {
                            onServerResponse(responseString,parameters);
                        }
                    }
                });
            }
        } catch(Exception e) {}
    }

    public final void sendLogData(String log) {
        if (isConfigured()) {
            if (this.debugLogEnabled) {
                Log.v(TAG, "Log data: " + log);
            }
            // Spaces are stripped before hashing so that the hash and the sent log match.
            String strippedLog = log.replaceAll(" ","");

            // The hash covers these values concatenated in this order. Changing the order or
            // contents changes every hash, and with it every cache key.
            String uidMD5 = KaServerUtils.md5(this.uid);
            ArrayList arrayHash = new ArrayList();
            arrayHash.add(uidMD5);
            arrayHash.add(this.appName);
            arrayHash.add(this.flight);
            arrayHash.add(strippedLog);
            arrayHash.add(this.uid);
            arrayHash.add(this.version);

            String strippedHash = KaServerUtils.md5(arrayHash);
            final HashMap<String,String> parameters = new HashMap();
            parameters.put("appName",this.appName);
            parameters.put("uid",this.uid);
            parameters.put("version",this.version);
            parameters.put("hash",strippedHash);
            parameters.put("log",strippedLog);
            parameters.put("flight",this.flight);


            // With a backlog, the oldest request goes out first and the new one joins the cache.
            // This keeps requests in send order.
            if (cachedRequests.size() > 0) {
                //There are cached request,
                //don't send this request immediately
                sendNextCachedRequest();
                //save this request on the cache
                cacheRequest(parameters);
            } else if (this.inFlightCount < sendingCap) {
                //send the current request,
                this.inFlightCount = this.inFlightCount + 1;

                KaHttpRequestLoopJ.post(LOG_URL,true,parameters,new KaHttpRequestLoopJ.KaHttpRequestStringResponseHandler() {
                    @Override
                    public void onHttpRequestComplete(boolean isSuccessful, int statusCode, String responseString, Object responseObject) {
                        if (!isSuccessful || statusCode != 200) {
                            onLogFailed(parameters);
                        } else {
                            onServerResponse(responseString,parameters);
                        }
                    }
                });
                //save this request on the cache
                cacheRequest(parameters);
            } else {
                //our speed cap has been reached. save the data to the disk
                cacheRequest(parameters);
            }
        }
    }


    /*
    Start the session,
    Send the misc value required for logging like the version, user id, etc.
     */
    public void startSession(String appName, String uid, String versionName, String flight) {
        // Loads the last logId before the session starts so that incrementLogId continues from it.
        loadLogId();

        this.appName = appName;
        this.uid = uid;
        this.version = versionName;
        this.flight = flight;

        if (this.debugLogEnabled) {
            Log.v(KaSessionLogs.TAG, "Session started.");
        }
    }

    /*
    Log a event with pre-defined attributres
     */
    public void logEventAsync(String eventName,String eventCategory) {
        //eventCategory is event_categry=X, X is the eventCategory
        if (isConfigured()) {
            if (this.debugLogEnabled) {
                Log.v(KaSessionLogs.TAG, "Logging event: " + eventName);
            }

            //strip white spaces from the event name
            String strippedEventName = eventName.replaceAll(" ","");
            strippedEventName = strippedEventName.toLowerCase();

            String categoryLog = "event_category=%s;;;event_name=%s";

            //strip white spaces from the event category
            String strippedCategoryName = eventCategory.replaceAll(" ","");
            strippedCategoryName = strippedCategoryName.toLowerCase();

            // For example, category "Level Up" and name "Boss Win" give
            // "event_category=levelup;;;event_name=bosswin".
            String log = String.format(categoryLog,strippedCategoryName,strippedEventName);

            sendLogData(log);
        }
    }

    /*
    Log a event with user-defined attributes
     */
    public void logEventAsync(String eventName, String eventCategory, HashMap<String,String> map) {
        if (isConfigured()) {
            if (this.debugLogEnabled) {
                Log.v(KaSessionLogs.TAG, "Logging event: " + eventName);
            }

            incrementLogId();

            // This adds "logid" to the caller's map, and it stays there after the call.
            map.put("logid", Long.toString(logId));

            //strip white spaces from the event name
            String strippedEventName = eventName.replaceAll(" ","");
            strippedEventName = strippedEventName.toLowerCase();

            String categoryLog = "event_category=%s;;;event_name=%s";

            //strip white spaces from the event category
            String strippedCategoryName = eventCategory.replaceAll(" ","");
            strippedCategoryName = strippedCategoryName.toLowerCase();

            String log = String.format(categoryLog,strippedCategoryName,strippedEventName);

            log += toLogString(map);

            sendLogData(log);
        }
    }

}
