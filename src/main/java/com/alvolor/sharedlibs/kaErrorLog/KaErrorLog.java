/*
 * Collects error reports, saves them to app files and posts each to a fixed endpoint, retrying
 * until the server reports no error. queueLog loads both saved lists once, skips a report already
 * cached or queued, adds it to queuedLogs, saves, and sends each queued report not in flight; a
 * reply then moves it to cachedLogs or schedules a retry after REQUEST_TIMEOUT. cachedLogs keeps
 * accepted reports so identical ones aren't sent again; setContext clears it when the app version
 * changes. Call setContext and setSerializer before logging, or loading fails and the report is
 * dropped.
 */
package com.alvolor.sharedlibs.kaErrorLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;
import com.alvolor.sharedlibs.oldNetworking.KaHttpRequestLoopJ;
import com.alvolor.sharedlibs.utils.Log;
import com.alvolor.sharedlibs.utils.ObjectSerializer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class KaErrorLog implements KaHttpRequestLoopJ.KaHttpRequestStringResponseHandler {


    public static final String ERROR_LINK = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n" +
            "                                                                               NjI5ODM3NUM0QzY2N0Q2OUY3RjAzODQyRjAwOThFNzY3RUIyOTc1MEZDQkNBMzVBNzYxRUUxNjQy\n" +
            "                                                                               RTIxMjY0NEI1RkNFN0VEQkFDNTc3MzcwRUFDQkUzQTkxNUM5RENEQURDOEY3Mg==";
    /**
     * FILENAME stores cachedLogs, the accepted reports; QUEUED_FILENAME stores queuedLogs, those
     * not yet accepted.
     */
    public static final String FILENAME = "kaErrorCached.sav";
    public static final String QUEUED_FILENAME = "kaErrorQueued.sav";
    public static final String TAG = "KaErrorLog";

    /**
     * Used only as the delay in milliseconds before a failed or rejected report is sent again,
     * here 10 s.
     */
    public static final long REQUEST_TIMEOUT = 10000L;


    public boolean isDebug = false;

    /**
     * Set after the first successful load so later calls don't read the files again and overwrite
     * the lists.
     */
    protected boolean didLoadLogs = false;
    /**
     * isSaving allows one save thread at a time; a save asked for during it sets isSavingQueued,
     * and onSaveFinished then runs exactly one more.
     */
    protected boolean isSaving = false;
    protected boolean isSavingQueued = false;

    public String appVersion = null;
    public String appPackageName = null;

    public ObjectSerializer serializer = null;
    public Context context = null;

    /**
     * Reports the server accepted; queueLog checks it so an identical report is not queued again.
     */
    protected ArrayList<HashMap<String, String>> cachedLogs = new ArrayList<HashMap<String, String>>();
    /**
     * Reports not yet accepted, in the order they were logged.
     */
    protected ArrayList<HashMap<String, String>> queuedLogs = new ArrayList<HashMap<String, String>>();
    /**
     * Reports with a post in flight or a retry pending; sendQueuedLogs skips these to avoid double
     * sends.
     */
    protected ArrayList<HashMap<String, String>> sendingLogs = new ArrayList<HashMap<String, String>>();

    protected Handler httpRequestHandler;
    protected Handler saveHandler;

    public static KaErrorLog sharedInstance;

    //********************************************************************
    //********************************************************************

    //region Extra
    public KaErrorLog() {
    }
    //endregion

    //********************************************************************
    //********************************************************************

    //region KaHttpRequestStringResponseHandler

    @Override
    public void onHttpRequestComplete(boolean success, int responseCode, String responseString, Object userData) {
        // The success flag is not consulted: any status other than 200 is a failure and retried,
        // and a 200 still has its body checked for a server error code. userData is the report map
        // handed to post.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            onRequestFailed((HashMap<String, String>) userData, responseCode);
        }else{
            //Let's parse the string and see what server responded
            handleSendResult((HashMap<String, String>) userData, responseString);
        }
    }

    private void handleSendResult(HashMap<String,String> userData, String responseString){
        // The in-flight mark is cleared before the result is checked; a retry sets it again while
        // it waits.
        sendingLogs.remove(userData);

        KaServerUtils.KaPlatformErrorCode errorCode = KaServerUtils.getErrorCode(responseString);
        // Only NoError counts as accepted; the move between lists is locked so saveLogsToStorage
        // copies a consistent pair.
        if(errorCode == KaServerUtils.KaPlatformErrorCode.NoError) {

            synchronized (this) {
                queuedLogs.remove(userData);
                cachedLogs.add(userData);
            }

            saveLogsAsync();

            Log.d(TAG, this.getClass().getName() + ": Error sent to server."
                    + String.format("\nReason: %s", userData.get("error"))
                    + String.format("\nDescription: %s", userData.get("description")));
        }else{
            Log.w(TAG, String.format("Error log sending failed. Server error: %s.", responseString));
            // Any other server code is retried after 10 s, like a non-200 status.
            retryLogAfterDelay(userData, REQUEST_TIMEOUT);
        }
    }

    //endregion

    //********************************************************************
    //********************************************************************

    //region Public

    public static KaErrorLog getSharedInstance() {
        // Creates the instance on first call; context and serializer still have to be set on it.
        if (sharedInstance == null) {
            sharedInstance = new KaErrorLog();
        }
        return sharedInstance;
    }

    public static String generateExceptionStackTraceString(Throwable e) {
        StringWriter sw = new StringWriter();
        // Captures the trace text that printStackTrace would write, then drops repeated frames.
        e.printStackTrace(new PrintWriter(sw));
        String stackTrace = sw.toString();

        stackTrace = removeDuplicateLines(stackTrace);

        return stackTrace;
    }

    private static String removeDuplicateLines(String input) {
        // Frames are split on "\n\t" and kept in a LinkedHashSet, so only the first occurrence of
        // each frame survives, in order; e.g. "E\n\tat a\n\tat b\n\tat a" becomes "E\n\tat a\n\tat
        // b". "Caused by" lines follow a plain "\n" and stay attached to the frame before them.
        Set<String> lines = new LinkedHashSet<>(Arrays.asList(input.split("\n\t")));

        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (String line : lines) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuilder.append("\n\t");
            }
            stringBuilder.append(line);
        }

        return stringBuilder.toString();
    }

    /**
     * Drops accepted reports from memory and deletes their saved file. queuedLogs stays in memory
     * and in its own file.
     */
    public void clearCache() {
        synchronized (this) {
            cachedLogs.clear();
        }

        // Without a context only memory is cleared and the saved file stays.
        if (context != null) {
            context.deleteFile(FILENAME);
        }
    }

    private void postLogToServer(final HashMap<String, String> data) {

        String errorDescription = data.get("error");
        String additionalInfo = data.get("description");

        // Such a report is not posted and gets no retry.
        if (errorDescription == null) {
            Log.e(TAG, "Invalid error name (null).");
            return;
        }

        // An empty or missing description is sent as the text "null".
        if (additionalInfo == null || additionalInfo.isEmpty()) {
            additionalInfo = "null";
        }

        final HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("appName", appPackageName);
        postParams.put("errorDescription", errorDescription);
        postParams.put("additionalInfo", additionalInfo);

        // Marked before the post so a sendQueuedLogs call during the request skips it; the
        // response path removes the mark.
        sendingLogs.add(data);
        KaHttpRequestLoopJ.post(ERROR_LINK, true, postParams, data, this);
    }

    private void retryLogAfterDelay(final HashMap<String, String> userData, long delay){
        final KaErrorLog errorLog = this;
        sendingLogs.add(userData);
        // Runs on the handler's looper; the runnable drops the mark and posts again, which marks
        // the report anew.
        getHttpRequestHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorLog.sendingLogs.remove(userData);
                sendErrorLog(errorLog, userData);
            }
        }, delay);
    }


    /**
     * Static method to be called from above runnable object
     * @param errorLog
     * @param userData
     */
    public static void sendErrorLog(KaErrorLog errorLog, HashMap userData){
        errorLog.postLogToServer(userData);
    }


    /**
     * Clears the in-flight mark and schedules another attempt, which holds the mark until it fires.
     * A report keeps retrying until the server accepts it.
     */
    public final void onRequestFailed(HashMap<String,String> userData, int responseCode) {
        sendingLogs.remove(userData);

        Log.w(TAG, String.format("Request failed. Request error: %d.", responseCode));
        retryLogAfterDelay(userData, REQUEST_TIMEOUT);
    }

    public final boolean isLogSending(HashMap<String, String> log) {
        // Compares by equals, so any map with the same keys and values counts as in flight.
        for (int i=0; i<sendingLogs.size(); i++) {
            if (sendingLogs.get(i).equals(log)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads both files once; returns false without a context or serializer and leaves didLoadLogs
     * unset so a later call tries again.
     */
    public final boolean loadLogsFromStorage() {
        if (didLoadLogs == true) {
            return true;
        }

        if (context == null) {
            Log.e(TAG, "Unable to setContext error log data; context not set.");
            return false;
        }

        if (serializer == null) {
            Log.e(TAG, "Unable to setContext error log data; serializer not set.");
            return false;
        }

        Object tmpErrorLog;
        tmpErrorLog = serializer.deserialize(context, FILENAME);

        // A list replaces the in-memory one only when it is non-empty and its first element is a
        // HashMap; a missing, empty or other file keeps the current list.
        if (tmpErrorLog != null && tmpErrorLog instanceof ArrayList
                && ((ArrayList) tmpErrorLog).size() > 0 && ((ArrayList) tmpErrorLog).get(0) instanceof HashMap) {
            cachedLogs = (ArrayList<HashMap<String, String>>) tmpErrorLog;
        }

        tmpErrorLog = serializer.deserialize(context, QUEUED_FILENAME);

        if (tmpErrorLog != null && tmpErrorLog instanceof ArrayList
                && ((ArrayList) tmpErrorLog).size() > 0 && ((ArrayList) tmpErrorLog).get(0) instanceof HashMap) {
            queuedLogs = (ArrayList<HashMap<String, String>>) tmpErrorLog;
        }

        didLoadLogs = true;
        return true;

    }

    public Handler getHttpRequestHandler() {
        // Created on first use; with a context it posts to the main looper, else to the looper of
        // the thread calling this.
        if (httpRequestHandler == null) {
            if (context == null) {
                httpRequestHandler = new Handler();
            } else {
                httpRequestHandler = new Handler(context.getMainLooper());
            }
        }

        return httpRequestHandler;
    }

    /**
     * Same rule as getHttpRequestHandler; onSaveFinished runs here, so isSaving is only cleared on
     * this looper.
     */
    public Handler getSaveHandler() {
        if (saveHandler == null) {
            if (context == null) {
                saveHandler = new Handler();
            } else {
                saveHandler = new Handler(context.getMainLooper());
            }
        }

        return saveHandler;
    }

    public final void queueLog(HashMap<String, String> data) {
        if (!loadLogsFromStorage()) {
            Log.e(TAG, "Unable to log error; failed to setContext logs from storage.");
            return;
        }

        // Duplicates are found by map equality against both lists, so a report the server already
        // accepted is not sent again until the cache is cleared.
        if (!cachedLogs.contains(data) && !queuedLogs.contains(data)) {
            String errorDescription = data.get("error");

            if (errorDescription == null) {
                Log.e(TAG, "Invalid error name (null).");
                return;
            }

            synchronized (this) {
                queuedLogs.add(data);
            }

            saveLogsAsync();
            // Also posts older queued reports that are not in flight, such as ones loaded from the
            // file.
            sendQueuedLogs();
        } else {
            Log.d(TAG, "This error has already been logged.");
        }
    }


    public final void saveLogsAsync() {
        // E.g. three calls during one running save start no new threads; they only set
        // isSavingQueued, so one more save follows.
        if (isSaving == false) {
            isSaving = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    saveLogsFromRunnable(KaErrorLog.this);
                }
            }).start();
        } else {
            isSavingQueued = true;
        }
    }

    /**
     * Static method called from the runnable in saveLogsAsync
     * @param kaErrorLog
     */
    public static void saveLogsFromRunnable(KaErrorLog kaErrorLog) {
        kaErrorLog.saveLogsToStorage();
    }

    public final void onSaveFinished() {
        isSaving = false;

        // A save requested while one ran is started now, writing the latest lists.
        if (isSavingQueued) {
            isSavingQueued = false;
            saveLogsAsync();
        }
    }

    /**
     * Static method to be called onSaveFinished
     * @param kaErrorLog
     */
    public static void onSaveComplete(KaErrorLog kaErrorLog) {
        kaErrorLog.onSaveFinished();
    }

    /**
     * Requires a serializer; the lists are copied under the lock so handleSendResult and queueLog
     * can change them while the files are written.
     */
    public final void saveLogsToStorage() {
        if (context == null) {
            Log.e(TAG, "Unable to save error log data; context not set.");
            return;
        }
        ArrayList<HashMap<String, String>> cachedCopy;
        ArrayList<HashMap<String, String>> queuedCopy;
        synchronized (this) {
            cachedCopy = new ArrayList<HashMap<String, String>>(cachedLogs);
            queuedCopy = new ArrayList<HashMap<String, String>>(queuedLogs);
        }
        serializer.serialize(context, FILENAME, cachedCopy);
        serializer.serialize(context, QUEUED_FILENAME, queuedCopy);

        // post onSaveFinished on main thread
        getSaveHandler().post(new Runnable() {
            @Override
            public void run() {
                onSaveComplete(KaErrorLog.this);
            }
        });
    }


    public void logError(String error, String additionalDescription) {

        String desc = "app version: " + appVersion;
        String udid = "udid: " + EagerPlayerSettings.getUniqueDeviceIdentifier();
        // additionalDescription must not be null. Non-empty text gets the udid line: "boom" gives
        // "app version: 1.2\nudid: U\nboom"; empty text gives just "app version: 1.2".
        desc =  (additionalDescription.equals("") ? desc : (desc + "\n" + udid + "\n"));


        HashMap<String, String> data = new HashMap<String, String>();
        data.put("error", error);
        data.put("description", desc + additionalDescription);

        queueLog(data);
    }


    public void logErrorWithObject(String error, String additionalDescription, KaErrorLogObject object) {
        String desc = "app version: " + appVersion;
        String udid = "udid: " + EagerPlayerSettings.getUniqueDeviceIdentifier();
        desc =  (additionalDescription.equals("") ? desc : (desc + "\n" + udid + "\n"));

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("error", error);
        // Same description rules as logError, with "\n" and the object's string appended; object
        // must not be null.
        data.put("description",  desc + additionalDescription + "\n" + object.objectStringify());

        queueLog(data);
    }

    public void logExceptionStack(String error, String description, Exception exception) {
        String desc = "app version: " + appVersion;
        String udid = "udid: " + EagerPlayerSettings.getUniqueDeviceIdentifier();
        // description may be null or empty and the udid line is always added: "db" gives "app
        // version: 1.2\ndb\nudid: U\n" before the trace. Calls with an Exception resolve to this
        // overload.
        desc =  ((description != null && !description.equals("")) ? (desc + "\n" + description) : desc) + "\n" + udid + "\n";

        String stackTrace = KaErrorLog.generateExceptionStackTraceString(exception);


        HashMap<String, String> data = new HashMap<String, String>();
        data.put("error", error);
        data.put("description",  desc + stackTrace);

        queueLog(data);
    }

    public void logExceptionStack(String error, String description, Throwable exception) {
        String desc = "app version: " + appVersion;
        String udid = "udid: " + EagerPlayerSettings.getUniqueDeviceIdentifier();
        // description must not be null; when empty the udid is left out, giving "app version:
        // 1.2\n" before the trace. Chosen for a Throwable that is not statically an Exception.
        desc =  (description.equals("") ? (desc + "\n") : (desc + "\n" + description + "\n" + udid + "\n"));

        String stackTrace = KaErrorLog.generateExceptionStackTraceString(exception);


        HashMap<String, String> data = new HashMap<String, String>();
        data.put("error", error);
        data.put("description",  desc + stackTrace);

        queueLog(data);
    }




    public final boolean isAppVersionChanged() {
        if (context == null) {
            Log.e(TAG, "Unable to check version; context not set.");
            return true;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("com.alvolor.pref", Context.MODE_PRIVATE);
        // Keeps the last seen version under "kaErrorVersion": a first run stores it and returns
        // false, a different version is stored and returns true. Without a context it reports
        // true.
        String prevVersion = sharedPreferences.getString("kaErrorVersion", "");

        if (prevVersion == null || prevVersion.equals("")) {
            sharedPreferences.edit().putString("kaErrorVersion", appVersion).apply();
            return false;
        } else {
            if (appVersion.equals(prevVersion)) {
                return false;
            } else {
                sharedPreferences.edit().putString("kaErrorVersion", appVersion).apply();
                return true;
            }
        }
    }

    public void sendQueuedLogs() {
        if (!loadLogsFromStorage()) {
            Log.e(TAG, "Unable to send queued logs; failed to setContext logs from storage.");
            return;
        }

        // Iterates the live list; entries in flight or waiting for a retry are skipped.
        for (int i=0; i<queuedLogs.size(); i++) {
            HashMap<String, String> data = queuedLogs.get(i);

            if (!isLogSending(data)) {
                postLogToServer(data);
            }
        }
    }



    //endregion

    //********************************************************************
    //********************************************************************

    //region Setters

    public void setAppPackageName(String packageName) {
        this.appPackageName= packageName;
    }

    public void setAppVersionName(String versionName) {
        this.appVersion= versionName;
    }

    public void setContext(Context context) {
        this.context= context;

        // Package name and version are read from PackageInfo only when the setters left them null,
        // so call the setters first to override; on lookup failure they become "".
        if (appPackageName == null || appVersion == null) {
            PackageInfo pinfo = null;
            try {
                pinfo = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException ex) {
            }

            if (appPackageName == null) {
                appPackageName = (pinfo != null) ? pinfo.packageName : "";
            }

            if (appVersion == null) {
                appVersion = (pinfo != null) ? pinfo.versionName : "";
            }
        }

        // After an app update the accepted list is cleared, so reports sent under the old version
        // can be sent again.
        if (isAppVersionChanged()) {
            clearCache();
        }
    }

    public void setSerializer(ObjectSerializer serializerObj) {
        this.serializer= serializerObj;
    }

    //endregion

}
