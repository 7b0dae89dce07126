/*
 * Captures uncaught exceptions as text crash reports, keeps them in a queue saved to a file
 * through the injected serializer, and uploads them to a server later. The constructor makes this
 * logger the process-wide uncaught-exception handler and wraps whatever handler was there before.
 * logCrash formats a crash, appends it to queuedLogs and writes the queue out at once. setContext
 * and setSerializer must be called before anything can be saved or loaded. sendQueuedLogs reloads
 * the file and posts each entry; the HTTP callback removes an entry on success or schedules a
 * delayed resend on the handler.
 */
package com.alvolor.sharedlibs.crashlogger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.KaAppseeAndKaErrorLogHelper;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;
import com.alvolor.sharedlibs.oldNetworking.KaHttpRequestLoopJ;
import com.alvolor.sharedlibs.utils.Log;
import com.alvolor.sharedlibs.utils.ObjectSerializer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class KaCrashLogger implements KaHttpRequestLoopJ.KaHttpRequestStringResponseHandler {

    /**
     * Single instance, created by initialize or lazily by getSharedInstance; the crash handler
     * logs through it.
     */
    public static KaCrashLogger sharedInstance;

    public final String platform = "Android";
    public Context context = null;
    public String appPackageName = null;
    public String appVersionName = null;
    public String deviceId = null;
    /**
     * Negative until setContext loads the stored counter; generateLogId returns 0 while it is
     * negative.
     */
    public int logId = -10;
    public ObjectSerializer serializer = null;
    public Handler handler;
    public int maxRetries = 5;
    /**
     * Shared by every queued log rather than counted per log; sendLogAfterDelay stops scheduling
     * once this reaches maxRetries.
     */
    public int retryCount = 0;
    /**
     * The handler that was current before this logger replaced it; a recorded crash is passed on
     * to it after logging.
     */
    public Thread.UncaughtExceptionHandler defaultExceptionHandler = null;
    public String deviceModel = null;
    public SharedPreferences preferences = null;
    public KaCrashLoggerListener crashListener;
    /**
     * Pending entries, each a map with a single "crashLog" key; loadQueuedLogs can replace the
     * list with the file contents, and it shrinks when the server accepts an entry.
     */
    public ArrayList<HashMap<String, String>> queuedLogs = new ArrayList<>();
    public long startTime = 0;
    public String osVersion = null;
    public HashMap<String, String> latestLog = null;
    public int crashCount = 0;
    /**
     * With the value 1, only the first uncaught exception seen by an instance is recorded.
     */
    public int maxCrashCount = 1;

    public interface KaCrashLoggerListener {
        void appHasCrashed();
    }

    /**
     * Holds one crash's fields; only its toString text leaves the logger.
     */
    public class CrashLogEntry {
        public String appVersion = "";
        public String date = "";
        public String deviceId = "";
        public String model = "";
        public String reason = "";
        public int logId = 0;
        public String stackTrace = "";
        public String systemName = "";
        public String systemVersion = "";   //OSVersion Number
        public long timeSpent = 0;

        @Override
        public String toString() {
            // Builds one "key = value;" line per field, such as "logId = 3;", with the stack trace
            // on lines of its own at the end; this text is all that gets uploaded for a crash.
            return  String.format("logId = %d;", this.logId) +
                    String.format("\ndate = %s;", this.date) +
                    String.format("\nbuildVersion = %s;", this.appVersion) +
                    String.format("\nmodel = %s;", this.model) +
                    String.format("\nsystemName = %s;", this.systemName) +
                    String.format("\nsystemVersion = %s;", this.systemVersion) +
                    String.format("\ntimeSpent = %s;", Long.toString(this.timeSpent, 10)) +
                    String.format("\nuid = %s;",this.deviceId) +
                    String.format("\nreason = %s;",this.reason) +
                    String.format("\nstackTrace = \n%s;", this.stackTrace);
        }
    }

    /**
     * If initialize has not run, this creates the instance with no looper, and initialize then has
     * no effect.
     */
    public static KaCrashLogger getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new KaCrashLogger(null);
        }
        return sharedInstance;
    }

    /**
     * Initialize the KaCrashLogger instance with a timer thread. This method should be called
     * before {@link #getSharedInstance()}.
     *
     * @param looper the looper to be passed to create the timer thread.
     */
    public static void initialize(@NonNull Looper looper) {
        // Only the first call creates the instance; calls made later, or after getSharedInstance,
        // keep the existing instance and its handler.
        if (sharedInstance == null) {
            sharedInstance = new KaCrashLogger(looper);
        }
    }

    public static String removeDuplicateStackLines(String stackTrace) {
        // Splitting on newline-tab separates the frames, and the LinkedHashSet keeps the first
        // occurrence of each in order, so "E\n\tat a\n\tat b\n\tat a" becomes "E\n\tat a\n\tat b";
        // lines that do not start with a tab stay joined to the piece before them.
        Set<String> lines = new LinkedHashSet<>(Arrays.asList(stackTrace.split("\n\t")));
        StringBuilder result = new StringBuilder();
        // The separator is put back only between pieces, so no leading or trailing newline-tab
        // appears.
        boolean first = true;
        for (String line : lines) {
            if (first) {
                first = false;
            } else {
                result.append("\n\t");
            }
            result.append(line);
        }
        return result.toString();
    }

    public KaCrashLogger(@Nullable Looper looper) {
        super();

        if (looper != null) {
            // A caller-supplied looper decides which thread runs the delayed resends.
            this.handler = new Handler(looper);
        } else {
            // Handler() needs a Looper on the calling thread, so the main looper is used when none
            // exists; delayed resends are posted to this handler.
            if (Looper.myLooper() == null) {
                this.handler = new Handler(Looper.getMainLooper());
            } else {
                this.handler = new Handler();
            }
        }

        this.queuedLogs = new ArrayList<>();
        // Reference point for timeSpent in crash entries, measured from construction.
        this.startTime = System.currentTimeMillis();
        // The API level number, such as "30", is used as the OS version text.
        this.osVersion = Integer.toString(Build.VERSION.SDK_INT, 10);

        String deviceModel = Build.MODEL;
        String deviceManufacturer = Build.MANUFACTURER;

        // Avoids repeating the maker: MODEL "SM-X" with MANUFACTURER "samsung" gives "samsung
        // SM-X", while a model that already begins with the manufacturer name is kept as is (the
        // check is case-sensitive).
        if(deviceModel.startsWith(deviceManufacturer)) {
            this.deviceModel = deviceModel;
        } else {
            this.deviceModel = deviceManufacturer + " " + deviceModel;
        }

        final KaCrashLogger self = this;
        //initialize default exception handler
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Replaces the process-wide handler; each new instance wraps whichever handler was
        // current, including one set by an earlier instance.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                self.handleUncaughtException(t, e);
            }
        });
    }

    public final boolean canRecordCrash(){
        // With crashCount 0 and maxCrashCount 1 this returns true once; after one recorded crash
        // it returns false.
        if(crashCount < maxCrashCount) return true;
        return false;
    }

    public final void handleUncaughtException(Thread t, Throwable e) {
        // The listener is told about every uncaught exception, before the crash count is checked.
        if(crashListener != null) {
            crashListener.appHasCrashed();
        }
        if(canRecordCrash()){

            //record crash only when crash occurs the first time
            crashCount++;
            // Logs through the shared instance, which need not be this one, and writes the entry
            // to storage before the previous handler runs.
            KaCrashLogger.getSharedInstance().logCrash(e);
            defaultExceptionHandler.uncaughtException(t, e);
        }
    }

    public void setContext(Context c) {
        this.context = c;
        this.preferences = c.getSharedPreferences("com.alvolor.sharedlibs.crashlogger.KaCrashLogger.pref", Context.MODE_PRIVATE);
        // Loads the last issued id, defaulting to 0; this also lifts logId from its negative start
        // so that generateLogId begins issuing ids.
        this.logId = this.preferences.getInt("NEXT_LOG_ID", 0);

        // Values already set through the setters take priority; only the missing ones are read
        // from the package info, and an empty string is used if the lookup fails.
        if ((this.appPackageName == null) || (this.appVersionName == null)) {

            PackageInfo pInfo = null;

            try {
                pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("KaCrashLogger", "Name not found exception on context package", e);
            }

            if (this.appPackageName == null) {
                this.appPackageName = (pInfo != null ? pInfo.packageName : "");
            }
            if (this.appVersionName == null){
                this.appVersionName = (pInfo != null ? pInfo.versionName : "");
            }
        }
        // Runs last because it needs the context, and it may delete the saved queue file.
        deleteOldLogs();
    }

    public void setKaCrashLoggerListener(KaCrashLoggerListener listener){
        this.crashListener = listener;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSerializer(ObjectSerializer serializer) {
        this.serializer = serializer;
    }

    public final boolean hasVersionChanged(){
        if(context != null){
            int previousVersionCode = UserDefaults.getInt("com.kooapp.app.versionkey");
            int newVersionCode = 0;
            try {
                //get new version code
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // If the lookup throws, newVersionCode stays 0 and is compared and stored as 0.
                newVersionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

             //compare version codes
            if(previousVersionCode == -1 || previousVersionCode != newVersionCode){
                //has version changed
                UserDefaults.putInt("com.kooapp.app.versionkey", newVersionCode);
                // The new code has just been stored, so a second call on the same install returns
                // false.
                return true;
            }
        }
        // Without a context nothing is compared or stored.
        return false;
    }

    public final long getTimeSpentSeconds() {
        // Integer division truncates: 12,345 ms since construction gives 12.
        return (System.currentTimeMillis() - this.startTime) / 1000;
    }

    public final void deleteOldLogs() {
        //if crashLogs from previous app version found, delete the logs
        if(hasVersionChanged()) {
            // Removes only the saved file; entries already in queuedLogs stay in memory.
            boolean result = this.context.deleteFile("kaCrashLogQueued.sav");
            Log.d("KaCrashLogger", "Old logs deleted : " + Boolean.toString(result));
        }
    }

    public final String getFormattedDate() {
        // Locale.US keeps the digits Latin whatever the device locale is, and Z appends the
        // numeric zone offset, such as +0000.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(new Date());
    }

    public final int generateLogId() {
        // Increments and then persists, so with a stored value of 4 this returns 5 and saves 5;
        // the stored value is the last id issued.
        if (this.preferences != null && this.logId >= 0) {
            ++this.logId;
            this.preferences.edit().putInt("NEXT_LOG_ID", this.logId).apply();
            return this.logId;
        } else {
            //this should not happen because the preferences should be set by now
            return 0;
        }
    }

    public static String generateExceptionStackTraceString(Throwable throwable){
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Writes the full trace, including its cause chain, into the string buffer before repeated
        // frame lines are dropped.
        throwable.printStackTrace(pw);
        return removeDuplicateStackLines(sw.toString());
    }

    public void logCrash(Throwable e) {
        // Fields the caller never set, such as deviceId, carry null into the entry and appear as
        // "null" in its text.
        CrashLogEntry entry = new CrashLogEntry();
        entry.appVersion = this.appVersionName;                 //App version name
        entry.date = getFormattedDate();                        //TimeStamp
        entry.deviceId = this.deviceId;                         //UID
        entry.model = this.deviceModel;                         //Device model
        entry.reason = e.toString();                            //exception message
        entry.logId = generateLogId();                          //LogId
        entry.stackTrace = generateExceptionStackTraceString(e); //StackTrace
        entry.systemName = platform;                            //'Android'
        entry.systemVersion = osVersion;                        //use SDK INT as OS version number
        entry.timeSpent = getTimeSpentSeconds();

        // Goes through enqueueLog, which writes to storage at once, because this runs inside the
        // crash handler.
        this.saveCrashLog(entry);
    }

    public final void saveCrashLog(CrashLogEntry logEntry) {
        HashMap<String, String> data = new HashMap<>();
        // Only the formatted text is kept, under the "crashLog" key that sendLog reads back.
        data.put("crashLog", logEntry.toString());

        this.enqueueLog(data);
    }


    //save crash logs to persistant storage
    public final void saveQueuedLogs() {
        // Without a context or a serializer the entry stays only in memory and is lost if the
        // process ends.
        if (this.context == null) {
            Log.e("KaCrashLogger", "Unable to save crash log data; context not set.");
            return;
        }

        if (this.serializer == null) {
            Log.e("KaCrashLogger", "Unable to save crash log data; serializer not set.");
            return;
        }

        // Writes the whole queue and overwrites the previous file contents.
        this.serializer.serialize(this.context, "kaCrashLogQueued.sav", this.queuedLogs);
    }

    //add crash log to queueLogs and save
    public final void enqueueLog(HashMap<String, String> data) {
        //set the latest log
        this.latestLog = data;

        //add the log to queueLogs
        this.queuedLogs.add(data);

        //store queueLogs
        this.saveQueuedLogs();
    }

    public HashMap<String, String> getLatestLog() {
        return latestLog;
    }

    //load Queued logs  from persistant storage
    public final void loadQueuedLogs() {
        if (this.context == null) {
            Log.e("KaCrashLogger", "Unable to setContext crash log data; context not set.");
            return;
        }

        if (this.serializer == null) {
            Log.e("KaCrashLogger", "Unable to setContext crash log data; serializer not set.");
            return;
        }

        Object result = this.serializer.deserialize(this.context, "kaCrashLogQueued.sav");

        // An empty list, or one whose first element is not a HashMap, leaves the in-memory queue
        // untouched; otherwise the file replaces it, and entries held only in memory are dropped.
        if (result != null && result instanceof ArrayList) {
            ArrayList list = (ArrayList)result;

            if (list.size() > 0) {              // Do not cast from an unknown generic ArrayList, just do it the dynamic way
                if (list.get(0) instanceof HashMap) {
                    // The last element becomes latestLog, which matches enqueueLog appending at
                    // the end.
                    this.queuedLogs = list;

                    // Set the latest log
                    this.latestLog = (HashMap<String, String>)list.get(list.size() - 1);
                }
            }
        }
    }

    //send crash logs after specific time if error occurs
    public void sendLogAfterDelay(final HashMap<String, String> data, long milliseconds) {

        //send crashLog to server
        if (this.retryCount < this.maxRetries) {
            // Counted before posting, so the fifth scheduled resend uses up the budget for every
            // later failure.
            this.retryCount++;

            // Posts to the handler's looper thread; sendLog runs there after the delay, and its
            // reply comes back through onHttpRequestComplete.
            this.handler.postDelayed(
                new Runnable(){
                    @Override
                    public void run(){
                        sendLog(data);
                    }
                },
                milliseconds
            );
        }
        else {
            Log.e("KaCrashLogger", "Max retry count");
        }


    }

    public final void handleServerResponse(HashMap<String, String> data, String responseContent) {
        // Even with HTTP 200 the body is checked for a platform error code, and only NoError
        // counts as delivered.
        KaServerUtils.KaPlatformErrorCode errorCode = KaServerUtils.getErrorCode(responseContent);

        if (errorCode == KaServerUtils.KaPlatformErrorCode.NoError) {
            Log.d("KaCrashLogger", "Crash log submitted.");

            // Removal matches by map contents, so an equal entry loaded from the file is removed
            // too; the shorter queue is then rewritten.
            this.queuedLogs.remove(data);
            this.saveQueuedLogs();
        } else {
            Log.w("KaCrashLogger", String.format("Crash log sending failed. Server error: %s.", responseContent));
            // Fixed 10-second delay; the retry draws on the same retryCount as every other log.
            this.sendLogAfterDelay(data, 10000);
        }
    }

    public final void handleSendError(int errorCode, HashMap<String, String> data) {
        Log.e("KaCrashLogger", String.format("Crash log sending failed. Request error: %d.", errorCode));
        this.sendLogAfterDelay(data, 10000);
    }

    //repsonse if crash log data is submitted to server
    @Override
    public void onHttpRequestComplete(boolean success, int responseCode, String responseContent, Object userData) {
        // userData is the map that sendLog passed to post, so the cast recovers the queued entry.
        HashMap<String, String> data = (HashMap<String, String>)userData;

        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
                this.handleServerResponse(data, responseContent);
                break;

            case HttpURLConnection.HTTP_CREATED:
            case HttpURLConnection.HTTP_ACCEPTED:
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
            case HttpURLConnection.HTTP_NO_CONTENT:
            case HttpURLConnection.HTTP_RESET:
            case HttpURLConnection.HTTP_PARTIAL:
                // These other 2xx codes are logged and then fall through to default, where they
                // are handled as failures with a delayed resend.
                KaAppseeAndKaErrorLogHelper.logError("CrashLogger", "response code:" + responseCode);

            default:
                // Any code other than 200, including error codes, schedules a resend.
                this.handleSendError(responseCode, data);
                break;
        }
    }

    public void sendLog(HashMap<String, String> data) {
        // Reads only the formatted text; appName and version come from this logger's current
        // values, not from those at crash time.
        String crashLog = data.get("crashLog");
        HashMap<String, Object> postData = new HashMap<String, Object>();
        postData.put("appName", this.appPackageName);
        postData.put("crashLog", crashLog);
        postData.put("version", this.appVersionName);

        // Submit crash log
        KaHttpRequestLoopJ.post("QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                               NjI5ODM3NUM0QzY2N0Q2OUY3RjAzODQyRjAwOThFNzY3RUIyOTc1NTFEQzM3MkZCRjQ4Q0ZENkZC\n                                                                               NjJEN0E3OUY1RTQ4RENEQkFDNTc3MzcwRUFDQkUzQTkxNUM5RENEQURDOEY3Mg==",
                true, postData,
                data, this);
    }

    public void sendQueuedLogs() {
        //log crash messages

        this.loadQueuedLogs();

        //send queued logs to server
        if (this.queuedLogs.size() > 0) {
            // Each entry is posted without waiting for earlier replies, and each result arrives
            // separately in onHttpRequestComplete.
            Log.i("KaCrashLogger", String.format("Sending %d crash logs to the server...", this.queuedLogs.size()));

            for (HashMap<String, String> log : this.queuedLogs) {
                this.sendLog(log);
            }
        }
        else {
            Log.i("KaCrashLogger", "No crash logs to send.");
        }
    }

}
