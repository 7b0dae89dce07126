/*
 * Polls the redeem-credits service and hands each verified, unclaimed, recent credit to a
 * listener, keeping the hashes of delivered credits on disk so a credit is not delivered twice.
 * check reloads the saved hash list on its handler thread and then starts the service;
 * resultHandler validates each entry (status, a hash over its fields, device id, earlier delivery,
 * claimed flag and age), then builds a RedeemCreditResult, notifies the listener, records the hash
 * and saves the list. Saves run on a new thread and report back on the main looper, where isSaving
 * and isSavingQueued fold overlapping saves into one follow-up write. setContext is needed before
 * check, since loading, saving, messages and the handler all use context.
 */
package com.alvolor.sharedlibs.generatedservices.redeemcredits;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.core.ObjectDeserializer;
import com.alvolor.sharedlibs.core.ObjectSerializer;
import com.alvolor.sharedlibs.kaServerUtils.KaServerUtils;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.ServiceQueryResultHandler;
import com.alvolor.sharedlibs.utils.KaHandlerThread;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemCreditsChecker {

    /**
     * Keys of the response JSON: status and result at the top level, and the RESULT_ keys inside
     * each result entry.
     */
    public static final String RESPONSE_STATUS = "status";
    public static final String RESPONSE_RESULT = "result";
    public static final String STATUS_OK   = "ok";

    public static final String RESULT_HASH = "verifyRedeemHash";
    public static final String RESULT_UID  = "uid";
    public static final String RESULT_CLAIMED  = "claimed";
    public static final String RESULT_TIME  = "time";
    public static final String RESULT_APPNAME  = "appName";
    public static final String RESULT_TYPE  = "type";
    public static final String RESULT_META_DATA  = "metaData";
    public static final String RESULT_AMOUNT  = "amount";

    /**
     * File name passed to ObjectDeserializer, ObjectSerializer and deleteFile for the hash list.
     */
    public static final String FILENAME = "kaRedeemCredits.sav";
    /**
     * Created on the first sharedInstance call; the public constructor can still make other
     * instances, each with its own service.
     */
    public static RedeemCreditsChecker instance;

    public static final String TAG = "RedeemCredits";

    public RedeemCreditsService service;
    public static final KaHandlerThread handlerThread;

    static {
        handlerThread = new KaHandlerThread("RedeemCreditsCheckerThread");
    }
    public RedeemCreditsChecker() {
        // Instance field initializers run before the constructor body, so resultHandler is already
        // built when it is handed to the service here.
        service = new RedeemCreditsService();
        service.resultHandler = resultHandler;
    }

    public static RedeemCreditsChecker sharedInstance(){
        if(instance == null) {
            instance = new RedeemCreditsChecker();
        }
        return instance;
    }

    public Context context;
    public RedeemCreditsListener listener;
    /**
     * Hashes of credits already delivered; replaced from disk at each check and appended to on
     * each delivery.
     */
    protected ArrayList<String> hashedCredits = new ArrayList<>();
    /**
     * Built lazily by getHandler.
     */
    public Handler handler = null;

    /* Save Variables */
    protected boolean isSaving;                                                             // Track state of thread writing list to disk.
    protected boolean isSavingQueued;                                                       // Whether another save is pending.


    /**
     * Loading on handlerThread keeps the disk read off the caller's thread, and the service starts
     * only after the list is loaded, so results are compared against the saved hashes.
     */
    public void check(){

        handlerThread.doRunnable(new Runnable() {
            @Override
            public void run() {
                //-- Reload the saved hash list before checking.
                hashedCredits = loadHashedCredits();
                service.executeOnBackground();
            }
        });

    }



    public ServiceQueryResultHandler<JSONObject> resultHandler = new ServiceQueryResultHandler<JSONObject>() {
        @Override
        public void onComplete(@NonNull QueryResult<JSONObject> result) {
            // The whole response is turned into a string and passed to KaServerUtils.getErrorCode;
            // any code other than NoError stops processing before any entry is read.
            String errorString = result.resultObject.toString();

            if(KaServerUtils.getErrorCode(errorString) != KaServerUtils.KaPlatformErrorCode.NoError) {
                if(AppInfo.debuggable()) {
                    Log.d(TAG, String.format("Checking for credits failed! Error: %s", errorString));
                }
                return;
            }

            try {
                // Parse Response
                JSONArray resultArray = result.resultObject.getJSONArray(RESPONSE_RESULT);

                // Entries are validated in turn; most failures return and so abandon all remaining
                // entries, while a non-ok status continues to the next entry.
                for(int i = 0; i < resultArray.length(); i++) {
                    JSONObject entry = resultArray.getJSONObject(i);
                    if (entry == null) {
                        return;
                    }

                    // Check Status
                    String status = result.resultObject.getString(RESPONSE_STATUS);

                    // Status is read from the top-level response, not from the entry, so this
                    // check gives the same answer for every entry.
                    if(status.equals(STATUS_OK) == false) {
                        if(AppInfo.debuggable()) {
                            Log.d(TAG, String.format("%s: Checking for credits failed! Error: %s", this.getClass().getName(), errorString));
                        }
                        continue;
                    }

                    // Check Response Hash
                    /*
                     md5(md5(lowercase uid) + amount + appName + claimed + metaData + time + type + uid)
                     Where uid is either upper case or lower case
                     */
                    String hash = entry.getString(RESULT_HASH);
                    if (hash == null) {
                        return;
                    }

                    // Check Response Hash
                    String uid = entry.getString(RESULT_UID);
                    if(uid == null) {
                        return;
                    }

                    // Check Lower Case UDID
                    final String uidUpper = uid.toUpperCase();
                    // Both cases of the uid are tried because the server hash may use either; the
                    // md5 of the lowercase uid stays the first field in both tries.
                    final String uidLower = uid.toLowerCase();

                    String hmd5;
                    try {
                        hmd5 = KaServerUtils.md5(uidLower);
                        if (hmd5 == null) {
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    // Fields are read by literal key names matching the RESULT_ constants;
                    // changing their order changes the hash, and then every credit fails
                    // verification.
                    ArrayList<String> verifyList = new ArrayList<>();                               // Create the list.
                    verifyList.add(hmd5);                                                           // Add the hashed udid.
                    verifyList.add(entry.getString("amount"));                                   // Add the request amount
                    verifyList.add(entry.getString("appName"));                                  // Add the app name
                    verifyList.add(entry.getString("claimed"));
                    verifyList.add(entry.getString("metaData"));
                    verifyList.add(entry.getString("time"));
                    verifyList.add(entry.getString("type"));
                    verifyList.add(uidLower);                                                       // Add the uid.

                    String responseHash = KaServerUtils.md5(verifyList);
                    String verifyHash = hash;

                    // Compare Hashes
                    if (verifyHash.equals(responseHash) == false) {
                        // Check Upper Case UDID
                        verifyList = new ArrayList<String>();

                        // Second try, identical except that the uid field is upper case.
                        verifyList.add(hmd5);
                        verifyList.add(entry.getString("amount"));                  // Add the request amount
                        verifyList.add(entry.getString("appName"));                 // Add the app name
                        verifyList.add(entry.getString("claimed"));
                        verifyList.add(entry.getString("metaData"));
                        verifyList.add(entry.getString("time"));
                        verifyList.add(entry.getString("type"));
                        verifyList.add(uidUpper);                                   // Add the uid.

                        responseHash = KaServerUtils.md5(verifyList);

                        // If neither case matches, this entry and all later ones are abandoned.
                        if (verifyHash.equals(responseHash) == false) {
                            if (AppInfo.debuggable()) {
                                Log.d(TAG, "%s: Checking for credits failed! Error: Hash Mismatch!");
                            }
                            return;
                        }
                    }

                    // Check UDID
                    String udid = EagerPlayerSettings.getUniqueDeviceIdentifier();
                    if (udid == null) {
                        Log.e(TAG, "UDID NULL");
                        return;
                    }
                    // The device id is lowercased so it compares with uidLower whatever case
                    // either side uses.
                    udid = udid.toLowerCase();
                    String contextUDID = udid;

                    if (contextUDID.equals(uidLower) == false) {
                        if (AppInfo.debuggable()) {
                            Log.d(TAG, "%s: Checking for credits failed! Error: RESULT_UID Mismatch!");
                        }
                        return;
                    }

                    // Make sure the credit has not already been claimed:
                    if (hashedCredits.contains(hash)) {
                        if (AppInfo.debuggable()) {
                            Log.d(TAG, "%s: Checking for credits failed! Error: Credit already claimed (hash)!");
                        }
                        // The hash list holds credits this device already delivered; returning
                        // here also abandons every later entry.
                        return;
                    }


                    // Make sure the credit has not already been claimed:
                    String claimed = entry.getString(RESULT_CLAIMED);
                    // A server-side claimed value of "1" is treated as already claimed.
                    if(claimed.equals("1")){
                        if(AppInfo.debuggable()) {
                            Log.d(TAG, "%s: Checking for credits failed! Error: Credit already claimed!");
                        }
                        return;
                    }

                    // Make sure the credit is not 24hours old
                    long credit_time_seconds = Long.parseLong(entry.getString(RESULT_TIME));
                    Date current_time = new Date();
                    long current_time_seconds = (current_time.getTime() / 1000);
                    // Times are in seconds, and Math.abs lets credits up to 24 hours in the future
                    // pass too; e.g. a credit 90000 s old is 25.0 hours away and rejected, while
                    // exactly 86400 s is still accepted.
                    long time_difference_s = Math.abs(current_time_seconds - credit_time_seconds);
                    int time_limit_s = 86400;
                    if(time_difference_s > time_limit_s)
                    {
                        // The hour value is used only in the debug log.
                        float time_difference_h = ((float)time_difference_s / 3600);
                        if(AppInfo.debuggable()) {
                            Log.d(TAG, String.format("%s: Credits expired (%f hrs)", this.getClass().getName(), time_difference_h));
                        }
                        return;
                    }

                    // Get redeem Type / Amount
                    RedeemCreditType creditType = RedeemCreditType.enumValue(entry.getString(RESULT_TYPE));
                    String meta = entry.getString(RESULT_META_DATA);
                    // A non-numeric amount throws NumberFormatException, which the JSONException
                    // catch below does not handle.
                    int amount = Integer.parseInt(entry.getString(RESULT_AMOUNT));

                    // Send redeem credit result
                    RedeemCreditResult redeemCreditResult = new RedeemCreditResult();
                    redeemCreditResult.creditType = creditType;
                    redeemCreditResult.metaData = meta;
                    redeemCreditResult.credit = amount;

                    // Uses context for string resources, so setContext must have been called.
                    RedeemCreditMessage redeemCreditMessage = RedeemCreditMessageBuilder.getRedeemMessage(context, creditType, amount);
                    redeemCreditResult.redeemCreditMessage = redeemCreditMessage;

                    if(listener != null) {
                        listener.receivedCredits(redeemCreditResult);
                    }

                    // Add the current hash to our list
                    hashedCredits.add(hash);                                        // Add it to our list of redeemed credits
                    // The hash is recorded after the listener has run and saved at once, so after
                    // the write completes a later check skips this credit.
                    saveHashedCredits();                                            // Save the hash list.

                    if(AppInfo.debuggable()) {
                        Log.d(TAG, String.format("%s: Checking received(%s : %s)", this.getClass().getName(), creditType.toString(), amount));
                    }
                }
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
        }

        // Service errors are dropped with no log and no listener callback.
        @Override
        public void onError(@NonNull Throwable error) {

        }
    };

    public final Handler getHandler(){
        // Created on the context's main looper, so the completion posted by writeCredits always
        // runs onSaveComplete on the main thread.
        if(handler == null) handler   = new Handler(context.getMainLooper());
        return handler;
    }
    /**
     * When deserialization gives null, the file is deleted and an empty list is used instead.
     */
    public final ArrayList<String> loadHashedCredits(){
        ArrayList<String> list = (ArrayList<String>)ObjectDeserializer.deserialize(context, FILENAME);
        if (list == null)
        {
            context.deleteFile(FILENAME);
            list = new ArrayList<String>();
        }
        return list;
    }
    /**
     * At most one write runs at a time: a save requested during a write only sets isSavingQueued,
     * and onSaveComplete then starts one more write, so several requests fold into a single
     * follow-up that writes the list as it is by then.
     */
    public final void saveHashedCredits(){
        if(isSaving == false){
            isSaving = true;
            final Runnable writeRunnable = new Runnable(){
                @Override
                public void run() {
                    writeCredits(hashedCredits);
                }
            };
            // Each write gets a new thread; the runnable reads the hashedCredits field when it
            // runs and passes that list itself to writeCredits.
            new Thread(writeRunnable).start();
        }
        else{
            isSavingQueued = true;
        }
    }
    /**
     * Runs on the main thread after a write: clears isSaving, then replays one queued save if
     * there is one.
     */
    public final void onSaveComplete(){
        isSaving = false;
        if(isSavingQueued){
            isSavingQueued = false;
            saveHashedCredits();
        }
    }
    /**
     * Serializes on the calling write thread, then posts completion through getHandler.
     */
    public final void writeCredits(ArrayList<String> list){
        ObjectSerializer.serialize(context, list, FILENAME);
        // Report completion on the main thread.
        Runnable finishedRunnable = new Runnable(){
            @Override
            public void run() {
                onSaveComplete();
            }
        };
        getHandler().post(finishedRunnable);
    }

    /* Setters */
    public void setContext(Context context) { this.context = context; }
    public void setListener(RedeemCreditsListener l) { listener = l; }

    public interface RedeemCreditsListener {
        void receivedCredits(RedeemCreditResult result);
    }
}
