/*
 * Builds a debug overlay fragment for either the main menu or the game screen, with buttons that
 * change currency, jump between screens, show popups, fake credits and notifications, reset stored
 * data and show ad-provider status. onActivityCreated finds each control in the host activity's
 * layout, attaches its handler and records it in mCheatUIList, so that showMainMenu can show or
 * hide the whole menu at once. An ad-display listener keeps the last interstitial and video
 * provider and a success count per provider. Those values are mirrored into mDebugData, and a
 * background task writes it to a file, with at most one write in flight and at most one follow-up
 * queued behind it. A forced config sync waits for a success or failure event and also arms a
 * 20-second timer; whichever comes first shows a dialog and clears the other two, and onDestroy
 * clears them as well.
 */
package com.alrizo.tmtlite.presentation;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.applovin.sdk.AppLovinSdk;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.config.ConfigUpdateCompleteEvent;
import com.alrizo.tmtlite.config.ConfigUpdateFailedEvent;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.events.AdsDidDisplayEvent;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.interfaces.AdsManagerInterface;
import com.alrizo.tmtlite.managers.EnergyManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.InterstitialManager;
import com.alrizo.tmtlite.managers.LeaderboardManager;
import com.alrizo.tmtlite.managers.LevelProgressionManager;
import com.alrizo.tmtlite.managers.NotificationRewardManager;
import com.alrizo.tmtlite.managers.RandomLevelManager;
import com.alrizo.tmtlite.managers.RedeemCreditsManager;
import com.alrizo.tmtlite.managers.localnotifications.LocalNotificationsReceiver;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.RestoreDataSelectionData;
import com.alrizo.tmtlite.presentation.dialogs.DailyBonusDialog;
import com.alrizo.tmtlite.presentation.dialogs.DialogAutoRestore;
import com.alrizo.tmtlite.presentation.dialogs.DialogEnergy;
import com.alrizo.tmtlite.presentation.dialogs.DialogFinalExamUnlocked;
import com.alrizo.tmtlite.presentation.dialogs.DialogRestoreDataSelection;
import com.alrizo.tmtlite.presentation.dialogs.TMTDialogFragment;
import com.alrizo.tmtlite.store.billing.TMTStoreManager;
import com.alrizo.tmtlite.systems.cloudmessaging.NotificationBroadcastReceiver;
import com.alrizo.tmtlite.systems.cloudmessaging.NotificationBuilder;
import com.alrizo.tmtlite.uservaluetracking.UserValueTracker;
import com.solrino.core.KooAdType;
import com.solrino.core.SolriNoProvider;
import com.alvolor.sharedlibs.SaveFileHelper;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.core.Udid;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.generatedservices.flights.FlightsService;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditMessageBuilder;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditResult;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditType;
import com.alvolor.sharedlibs.kaAnalytics.LocalyticsLoggingHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// tmtppi cheat Main Menu
public class CheatFragment extends Fragment {
    /**
     * True while the registered views are visible; the cheatMain button passes !mShowMenu to
     * showMainMenu, which stores the new value, so each tap flips the menu.
     */
    private boolean mShowMenu = false;
    /**
     * With mIsSavingDebugDataQueued below, this forms a one-deep save queue. This flag is true
     * while a SaveDebugDataTask is running, and the queued flag records that another save was
     * asked for meanwhile. Any number of requests made during one write therefore collapse into a
     * single follow-up write.
     */
    private boolean mIsSavingDebugData;
    private boolean mIsSavingDebugDataQueued;
    /**
     * JSON object written to disk; loadDebugData leaves it non-null, and saveDebugData copies the
     * ad records and history into it under the three keys below before each write.
     */
    private JSONObject mDebugData;

    /**
     * Directory and file name are joined with no separator: "debug" + "data.json" gives
     * "debugdata.json", the same name loadDebugData reads back.
     */
    private static final String DEBUG_DIR                       = "debug";
    private static final String DEBUG_DATA_FILENAME             = "data.json";

    /**
     * Keys in mDebugData for the last video record, the last interstitial record and the
     * per-provider success array.
     */
    private static final String DEBUG_LAST_VIDEO_AD_KEY         = "debugLastVideoAdKey";
    private static final String DEBUG_LAST_INTERSTITIAL_AD_KEY  = "debugLastInterstitialAdKey";
    private static final String DEBUG_ADS_HISTORY_KEY           = "debugAdsHistoryKey";

    // Records the provider of the last displayed ad
    public class LastAdRecord {
        /**
         * toString returns only providerId, so the ads information dialog shows just this field.
         * The ad-display listener updates only providerId, so triggerBy keeps "none" unless a
         * loaded file held another value.
         */
        public String providerId;
        public String triggerBy;

        /**
         * A new record starts both fields at "none" through reset, so a fresh record prints "none"
         * in the ads information dialog.
         */
        public LastAdRecord () {
            reset();
        }

        public void reset() {
            providerId  = "none";
            triggerBy   = "none";
        }

        /**
         * Returns null if a put throws; saveDebugData stores the result under its key without
         * checking it.
         */
        public JSONObject toJson () {
            JSONObject object = new JSONObject();
            try {
                object.put("providerId", providerId);
                object.put("triggerBy", triggerBy);
            } catch (JSONException e) {
                object = null;
            }
            return object;
        }

        @Override
        public String toString () {
            return providerId;
        }

        /**
         * Reading stops at the first missing or non-string key. Fields not yet assigned stay null
         * rather than "none": an object holding only triggerBy leaves both fields null, because
         * providerId is read first and throws.
         */
        public LastAdRecord (JSONObject data) {
            try {
                providerId = data.getString("providerId");
                triggerBy = data.getString("triggerBy");
            } catch (JSONException e) {
            }
        }
    }
    private LastAdRecord mLastVideoAd;
    private LastAdRecord mLastInterstitialAd;

    // Counts the successful ad displays of one provider
    public class AdHistoryEntry {
        /**
         * Number of AdsDidDisplayEvent deliveries seen for this provider id since the last reset;
         * appendProviderList prints it only when it is above zero.
         */
        public String providerId;
        public int successCount;

        public AdHistoryEntry () {
            providerId = "none";
            successCount = 0;
        }

        /**
         * successCount is written as a string, so 3 is stored as "3"; the JSON constructor reads
         * it with getInt, which coerces a numeric string back to the int 3.
         */
        public JSONObject toJson () {
            JSONObject object = new JSONObject();
            try {
                object.put("providerId", providerId);
                object.put("successCount", String.valueOf(successCount));
            } catch (JSONException e) {
                object = null;
            }
            return object;
        }

        /**
         * Same partial-read rule as LastAdRecord: if providerId is missing, it stays null and
         * successCount keeps its default of 0.
         */
        public AdHistoryEntry (JSONObject data) {
            try {
                providerId = data.getString("providerId");
                successCount = data.getInt("successCount");
            } catch (JSONException e) {
            }
        }
    }
    /**
     * One entry per provider id, found by getDebugAdsHistoryDataWithProviderId. It is null when no
     * history could be read and no provider was registered at load time.
     */
    private ArrayList<AdHistoryEntry> mDebugAdsHistory;

    // Members

    private TextView levelInfoTextView;
    /**
     * Not added to mCheatUIList, so opening or closing the menu never hides it; only the
     * long-press alpha toggle at the end of onActivityCreated changes how it looks.
     */
    private Button answerButton;
    /**
     * Every view passed through addTextView or addButton; showMainMenu sets the same visibility on
     * all of them.
     */
    private ArrayList<View> mCheatUIList;
    /**
     * True only when the host activity is a MainMenuActivity. It decides which buttons are removed
     * and whether main-menu refresh methods run after a change.
     */
    private boolean mIsMainMenuActivity;
    /**
     * Also serves as the in-flight flag for a forced config sync: non-null from
     * forceSyncConfigRequest until clearForceSyncConfigRequest, and the sync button refuses a
     * second request while it is set.
     */
    private Timer mSyncConfigTimer;
    /**
     * Position in mPredefineUdidList chosen in the rank best-time dialog; the dialog sets it to 0
     * each time it opens, the chooser list updates it and the OK handler reads it.
     */
    private int mUsePredefineUdidIndex;
    /**
     * Pairs of display label and user id. Entry 0 holds the local player's id and the others hold
     * fixed dummy ids, which is why the "Clear Dummy User Rankings" reset starts at index 1.
     */
    private List<Pair<String, String>> mPredefineUdidList;

    /********************************************************************/
    // Member Functions

    private void saved (SaveDebugDataTask task, Boolean success) {
        // Called on the main thread from onPostExecute. The success value is not inspected, so the
        // busy flag clears whether or not the write succeeded.
        mIsSavingDebugData = false;

        // this has queue before, save it here again
        if (mIsSavingDebugDataQueued) {
            mIsSavingDebugDataQueued = false;
            saveDebugData();
        }
    }

    /**
     * Writes one JSON snapshot to a file off the main thread. The three setters must be called
     * before execute, because doInBackground reads the fields. As an inner class it calls back
     * into this fragment through CheatFragment.this.
     */
    public class SaveDebugDataTask extends AsyncTask<Void,Void,Boolean>{

        public JSONObject data;
        public String directory;
        public String fileName;

        public void setData (JSONObject data){
            this.data = data;
        }
        public void setDirectory (String directory) {
            this.directory = directory;
        }
        public void setFileName (String fileName) {
            this.fileName = fileName;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // Once the fragment is detached there is no context, so the task returns false;
            // onPostExecute still runs and reaches saved, which clears the busy flag.
            Context context = CheatFragment.this.getContext();
            if(context == null) return false;
            // The JSON is serialised here on the background thread. data is the same object as
            // mDebugData, so a change made on the main thread before toString runs ends up in this
            // write.
            Boolean result = SaveFileHelper.save(context, directory + fileName, this.data.toString(), null, true);
            return result;
        }

        @Override
        public void onPostExecute (Boolean save) {
            CheatFragment.this.saved(this, save);
        }
    }

    /**
     * Any caller can ask for a save at any time; while a write is running, the request is only
     * recorded and saved replays it once.
     */
    private void saveDebugData() {
        if (mIsSavingDebugData) {
            mIsSavingDebugDataQueued = true;
            return;
        }

        mIsSavingDebugData = true;


        try {
            // Copies the current ad records into the container on every save, replacing the values
            // written last time.
            if (mLastVideoAd != null) {
                mDebugData.put(DEBUG_LAST_VIDEO_AD_KEY, mLastVideoAd.toJson());
            }
            if (mLastInterstitialAd != null) {
                mDebugData.put(DEBUG_LAST_INTERSTITIAL_AD_KEY, mLastInterstitialAd.toJson());
            }
            // Rebuilds the history array from the list each time. An empty list is not written, so
            // the key keeps whatever value mDebugData already held.
            if (mDebugAdsHistory != null) {
                JSONArray array = new JSONArray();
                for (AdHistoryEntry data : mDebugAdsHistory) {
                    array.put(data.toJson());
                }
                if (array.length() > 0) {
                    mDebugData.put(DEBUG_ADS_HISTORY_KEY, array);
                }
            }
        } catch (JSONException e) {
            // A failed put drops the container to null, so the null check below skips the write.
            mDebugData = null;
        }

        if (mDebugData != null) {
            // A new task is made for every save because an AsyncTask instance can be executed only
            // once.
            SaveDebugDataTask task = new SaveDebugDataTask();
            task.setData(mDebugData);
            task.setDirectory(DEBUG_DIR);
            task.setFileName(DEBUG_DATA_FILENAME);
            task.execute();
        }
    }

    /**
     * Reads the file synchronously on the calling thread. Each part is parsed in its own try, so
     * one damaged part does not discard the others. On return both last-ad records and mDebugData
     * are non-null.
     */
    private void loadDebugData(){
        // Same name that SaveDebugDataTask writes to ("debug" + "data.json"); a missing or empty
        // file skips parsing, and all state is built fresh below.
        String rawData = SaveFileHelper.loadDataAsString(this.getContext(), "debugdata.json");

        if (rawData != null && !rawData.isEmpty()) {
            try {
                mDebugData = new JSONObject(rawData);
                try {
                    // getJSONObject throws when the key is absent or not an object; the catch sets
                    // the record to null, and a fresh record replaces it further down.
                    JSONObject lastVideoAd = mDebugData.getJSONObject(DEBUG_LAST_VIDEO_AD_KEY);
                    if(lastVideoAd != null){
                        mLastVideoAd = new LastAdRecord(lastVideoAd);
                    }
                } catch (JSONException e) {
                    mLastVideoAd = null;
                }

                try {
                    JSONObject lastInterstitialAd = mDebugData.getJSONObject(DEBUG_LAST_INTERSTITIAL_AD_KEY);
                    mLastInterstitialAd = new LastAdRecord(lastInterstitialAd);

                } catch (JSONException e) {
                    mLastInterstitialAd = null;
                }

                // The list is created before the array is read. An error in any element sets the
                // whole list to null: an array whose third element is not an object also loses the
                // first two entries.
                mDebugAdsHistory = new ArrayList<AdHistoryEntry> ();

                try {
                    JSONArray array = mDebugData.getJSONArray(DEBUG_ADS_HISTORY_KEY);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        AdHistoryEntry entry = new AdHistoryEntry(data);
                        mDebugAdsHistory.add(entry);
                    }

                } catch (JSONException e) {
                    mDebugAdsHistory = null;
                }
            } catch (JSONException e) {
                // When the text is not valid JSON at all, the container is dropped; the records,
                // history and container are then all rebuilt from scratch below.
                mDebugData = null;
            }
        }

        // make sure the last ad records aren't null
        if (mLastVideoAd == null) {
            mLastVideoAd = new LastAdRecord();
        }

        if (mLastInterstitialAd == null) {
            mLastInterstitialAd = new LastAdRecord();
        }

        // Providers known to the engine's ad manager at this moment; they seed the history when
        // none was read.
        ArrayList<SolriNoProvider> allSolriNoProvider  = MoronEngine.getInstance().getSolriNoManager().allProviders();

        // A zeroed history is built only when nothing could be read. A history loaded from the
        // file is kept as it is, so a provider without a saved entry gets no count: the lookup
        // returns null and the listener skips it.
        if (allSolriNoProvider.size() > 0 && mDebugAdsHistory == null) {
            mDebugAdsHistory = new ArrayList<AdHistoryEntry> ();
            for (SolriNoProvider provid : allSolriNoProvider ) {
                AdHistoryEntry adHistory = new AdHistoryEntry();
                adHistory.providerId = provid.identifier();
                adHistory.successCount = 0;
                mDebugAdsHistory.add(adHistory);
            }
        }

        // Guarantees a container for saveDebugData to fill, even after a missing or unreadable
        // file.
        if (mDebugData == null) {
            mDebugData = new JSONObject();
        }
    }

    /**
     * Sets every count to zero in place and keeps the entries, then saves. Nothing happens when
     * there is no history.
     */
    private void resetDataOfDebugAdsHistory(){
        if(mDebugAdsHistory != null){
            Iterator<AdHistoryEntry> iterator = mDebugAdsHistory.iterator();
            while (iterator.hasNext()) {
                iterator.next().successCount = 0;
            }
            saveDebugData();
        }
    }

    /**
     * Linear search that returns the first entry whose id equals providerId. It returns null when
     * the list is null or nothing matches, and callers treat null as "no count kept".
     */
    private AdHistoryEntry getDebugAdsHistoryDataWithProviderId(String providerId){
        if(mDebugAdsHistory != null){
            Iterator<AdHistoryEntry> iterator = mDebugAdsHistory.iterator();
            while (iterator.hasNext()) {
                AdHistoryEntry entry = iterator.next();
                if (entry.providerId.equals(providerId)) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Held in a field so that the same instance is passed to addListener and removeListener. On
     * failure it shows the flight info with the error's message and then ends the request.
     */
    private EventListener<ConfigUpdateFailedEvent> configUpdateFailedEventListener = (configUpdateFailedEvent) -> {
        String info = getFlighstInfo();
        String msg = "Force Sync Config failed\n";
        msg += info + "\nError Message: " + configUpdateFailedEvent.getUserInfo().getMessage();
        showForceSyncConfigMessage(msg);
        clearForceSyncConfigRequest();
    };

    /**
     * On success it shows the flight info prefixed with "Successfully" and ends the request, which
     * also cancels the timeout.
     */
    private EventListener<ConfigUpdateCompleteEvent> configUpdateCompleteEventListener = (configUpdateCompleteEvent) -> {
        String msg = "Successfully " + getFlighstInfo();
        showForceSyncConfigMessage(msg);
        clearForceSyncConfigRequest();
    };

    /**
     * Removes both config listeners and cancels the timeout. It can run more than once: after the
     * first call only the listener removal repeats, because the timer is already null.
     */
    private void clearForceSyncConfigRequest() {
        EagerEventDispatcher.removeListener(R.string.event_config_download_complete, configUpdateCompleteEventListener);
        EagerEventDispatcher.removeListener(R.string.event_config_download_failed, configUpdateFailedEventListener);

        if (mSyncConfigTimer == null) return;
        // Cancelling and nulling the timer resets the in-flight flag the sync button checks.
        mSyncConfigTimer.cancel();
        mSyncConfigTimer = null;
    }

    private void forceSyncConfigRequest() {
        // Listeners are registered before retrieveRemoteData starts, so an outcome event raised
        // during or soon after that call is not missed.
        EagerEventDispatcher.addListener(R.string.event_config_download_complete, configUpdateCompleteEventListener);
        EagerEventDispatcher.addListener(R.string.event_config_download_failed, configUpdateFailedEventListener);
        ConfigHandler.getInstance().retrieveRemoteData();
        // Whichever comes first, success, failure or this 20000 ms (20 s) timeout, calls
        // clearForceSyncConfigRequest; that removes the listeners and cancels the timer, so the
        // other outcomes produce no second dialog.
        mSyncConfigTimer = new Timer();
        TimerTask mMyTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, which is why
                // showForceSyncConfigMessage hops to the UI thread.
                String info = getFlighstInfo();
                String msg = "Force Sync Config failed, request timeout\n" + info;
                showForceSyncConfigMessage(msg);
                clearForceSyncConfigRequest();
            }
        };
        mSyncConfigTimer.schedule(mMyTimerTask, 20000);
    }

    private void showForceSyncConfigMessage (String message) {
        // Callers may be on the timer thread, so the dialog is built inside runOnUiThread, where
        // Android views must be created.
        getActivity().runOnUiThread(()->{
            AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
            build.setTitle("Sync Config");
            build.setMessage(message);
            build.show();
        });
    }

    /**
     * Returns "" when the flight service's version is empty; otherwise a version "3" gives
     * "Version: 3, IsLive: " followed by the value of the flight field.
     */
    private String getFlighstInfo() {
        String info = "";
        FlightsService fligts = ConfigHandler.getInstance().getConfigDownloader().getService();
        String version = fligts.version;
        if (!version.isEmpty()) {
            info = "Version: " + version + ", IsLive: " + fligts.flight;
        }
        return info;
    }

    /**
     * Appends one line per provider in list order with a status of READY, REQUESTING with elapsed
     * time, or OFF, followed by an optional success-count line. It returns the same builder it was
     * given, so callers can chain or reassign.
     */
    private StringBuilder appendProviderList (StringBuilder info, ArrayList<SolriNoProvider> providerList) {
        for (SolriNoProvider provid : providerList ){
            info.append("\n" + provid.name());

            if (provid.isEnabled()) {
                if (provid.isReadyToPresentAd()) {
                    info.append(" - READY");
                } else {
                    info.append(" ...REQUESTING [");
                    // Milliseconds since the last fetch become seconds, then minutes and hours.
                    // For example, 125000 ms gives 125 s and 2 min, so "2m" is written, seconds
                    // become 125 - 120 = 5, and the text ends "[2m5s]"; 45000 ms gives "[45s]".
                    double elapsedTime = provid.getElapsedTimeSinceLastFetch() / 1000.0;
                    int elapsedSecond = (int)elapsedTime;
                    int elapsedMinute = elapsedSecond / 60;
                    int elapsedHour = 0;
                    elapsedHour = elapsedMinute / 60;
                    if (elapsedHour > 0) {
                        info.append(elapsedHour + "h");
                        elapsedMinute -= (elapsedHour * 60);
                    }
                    if (elapsedMinute > 0){
                        info.append(elapsedMinute + "m");
                        elapsedSecond -= (elapsedMinute * 60);
                    }
                    info.append(elapsedSecond + "s]");
                }
            } else {
                info.append(" - OFF");
            }

            // Looks up the stored count by provider identifier; no entry counts as 0, and a line
            // is added only when the count is above zero.
            int successCount = 0;
            AdHistoryEntry entry = getDebugAdsHistoryDataWithProviderId(provid.identifier());
            if (entry != null) {
                successCount = entry.successCount;
            }
            if (successCount > 0) {
                info.append("\n\t\t^--#success history: " + successCount);
            }

        }

        return info;
    }

    /**
     * Looks the view up in the host activity's hierarchy, where the fragment's layout is attached
     * by now, sets its text and registers it for showMainMenu. Every call appends, including
     * repeat calls from updateInterstitialCounter.
     */
    private TextView addTextView (int id, String text) {
        TextView textView = getActivity().findViewById(id);
        textView.setText(text);
        mCheatUIList.add(textView);

        return textView;
    }

    /**
     * Same lookup-and-register pattern as addTextView, attaching the click handler; the button is
     * returned for callers that need it.
     */
    private Button addButton (int id, View.OnClickListener e) {
        Button btn = getActivity().findViewById(id);
        btn.setOnClickListener(e);
        mCheatUIList.add(btn);

        return btn;
    }

    /**
     * index is the current screen and num the last screen index, so the label reads e.g. "LEVEL:
     * 4/9" for screen 4 of a 10-screen test.
     */
    private void updateLevelInfo (int index, int num){
        levelInfoTextView.setText("LEVEL: "+ index +"/" + num);
    }

    /**
     * Overwrites the currency count rather than adding to it; the add button passes the current
     * count plus 300.
     */
    private void setApples (int apples){
        UserManager.sharedInstance().setCurrencyCount(apples);
    }

    /**
     * Dialogs go through the game's popup queue rather than being shown directly, so they wait
     * their turn behind other queued popups.
     */
    private void showDialog(TMTDialogFragment dialog) {
        GameHandler.sharedInstance().getPopupQueuer().addPopupAndStartQueue(dialog);
    }

    private void showMainMenu(boolean show){
        // Stores the new state first, so the cheatMain toggle reads the right value next time.
        mShowMenu = show;

        if (show)
        {
            for (View i : mCheatUIList)
            {
                i.setVisibility(View.VISIBLE);
            }

            // In the main menu the level label stays hidden; elsewhere it is refreshed from the
            // engine before being shown, so it reflects the current screen each time the menu
            // opens.
            if (mIsMainMenuActivity)
            {
                levelInfoTextView.setVisibility(View.GONE);
            }
            else
            {
                updateLevelInfo(MoronEngine.getInstance().getCurrentScreenIndex(),
                        MoronEngine.getInstance().getCurrentTest().getScreens().size() - 1);
                levelInfoTextView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // Hides every registered view, including the interstitial labels added by
            // updateInterstitialCounter once they have been registered.
            for (View i : mCheatUIList)
            {
                i.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Packages a credit of the given type, amount and metadata into a RedeemCreditResult with a
     * display message built for that type and amount, then hands it to
     * RedeemCreditsManager.receivedCredits.
     */
    private void receivedRedeemCredits(RedeemCreditType creditType, int credit, String metaData){
        RedeemCreditResult redeemCreditResult = new RedeemCreditResult();
        redeemCreditResult.credit = credit;
        redeemCreditResult.creditType = creditType;
        redeemCreditResult.metaData = metaData;
        redeemCreditResult.redeemCreditMessage = RedeemCreditMessageBuilder.getRedeemMessage(getContext(), creditType, credit);
        RedeemCreditsManager.sharedInstance().receivedCredits(redeemCreditResult);
    }

    private void testLocalyticsPush(Bundle notificationPayload, String pushTitle)
    {
        // Builds a broadcast to NotificationBroadcastReceiver carrying the payload plus launchType
        // and origin extras, so tapping the test notification goes through the same receiver as a
        // real push tap.
        Intent playPushIntent = new Intent(getContext(), NotificationBroadcastReceiver.class);
        playPushIntent.setAction("notificationclicked");
        playPushIntent.putExtras(notificationPayload);
        playPushIntent.putExtra("launchType", "launchTypePush");
        playPushIntent.putExtra("origin", "localytics");
        PendingIntent playPushPendingIntent = null;
        // Android 12 and later require an explicit mutability flag on PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // newest payload is delivered.
        playPushPendingIntent = PendingIntent.getBroadcast(getContext(), 1, playPushIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // Posts a notification with the given title whose tap fires the pending broadcast.
        NotificationBuilder.buildNotification(getContext(), pushTitle, playPushPendingIntent, 0);
    }

    /**
     * Updates the last-ad record only for interstitial and video displays; other ad types change
     * no record but still raise the provider's success count. The debug file is saved only when a
     * history entry exists for the provider.
     */
    private EventListener<AdsDidDisplayEvent> adsDidDisplayEventEventListener = adsDidDisplayEvent -> {
        String succProviderId = adsDidDisplayEvent.getProvider().identifier();
        if (adsDidDisplayEvent.getType() == KooAdType.KooAdTypeInterstitial) {
            mLastInterstitialAd.providerId = succProviderId;

        } else if (adsDidDisplayEvent.getType() == KooAdType.KooAdTypeVideo) {
            mLastVideoAd.providerId = succProviderId;
        }


        AdHistoryEntry entry = getDebugAdsHistoryDataWithProviderId(succProviderId);
        if (entry != null) {
            entry.successCount++;

            saveDebugData();
        }
    };

    private void addListeners(){
        // Paired with removeListeners in onDestroy; both pass the same field instance, which
        // removal relies on.
        EagerEventDispatcher.addListener(R.string.event_ads_did_display, adsDidDisplayEventEventListener);
    }

    private void removeListeners(){
        EagerEventDispatcher.removeListener(R.string.event_ads_did_display, adsDidDisplayEventEventListener);
    }
    /********************************************************************/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // All wiring happens here, once the host activity exists and its views can be found. Save
        // flags and the id list are set up first, then loadDebugData runs before addListeners so
        // the records exist before any ad event arrives, then each button is attached.
        super.onActivityCreated(savedInstanceState);
        mCheatUIList = new ArrayList<View>();

        final Activity activity = getActivity();

        // Check which activity is showing

        mIsMainMenuActivity = false;

        // Casting null yields null and leaves the flag false; a host of any other type throws
        // ClassCastException, which the empty catch absorbs, so only a real MainMenuActivity sets
        // it.
        try {
            MainMenuActivity mainMenu = (MainMenuActivity) activity;
            if(mainMenu != null) {
                mIsMainMenuActivity = true;
            }
        } catch (Exception e) {

        }

        //Set save flag
        mIsSavingDebugData = false;
        // Both save flags start cleared, so the first saveDebugData call writes at once.
        mIsSavingDebugDataQueued = false;

        mPredefineUdidList = new ArrayList<Pair<String, String>>();
        // Entry 0 is the local player's own id, so the rank best-time dialog defaults to writing
        // the real account's score.
        mPredefineUdidList.add(new Pair<String, String>("My UDID", KaPlatformUser.getLocalPlayer().kaUserId));
        mPredefineUdidList.add(new Pair<String, String>("Dummy1", "12345678"));
        mPredefineUdidList.add(new Pair<String, String>("Dummy2", "87654321"));

        mUsePredefineUdidIndex = 0;

        // Loaded before the listener is added, because the listener writes into the records this
        // call guarantees are non-null.
        loadDebugData();
        addListeners();

        // Shows the device's Android id; being registered, it hides and shows with the rest of the
        // menu.
        addTextView(R.id.udidTextView, "UDID:" + Udid.getAndroidId());
        levelInfoTextView = addTextView(R.id.levelInfoTextView, "");

        // AnswerButton
        answerButton = (Button)getActivity().findViewById(R.id.answerButton);

        if (mIsMainMenuActivity)
        {
            // In the main menu the answer button is removed from layout; since it is never
            // registered, showMainMenu cannot bring it back.
            answerButton.setVisibility(View.GONE);
        }
        else
        {
            // Advances exactly one screen per tap and stops at the last index. With 10 screens max
            // is 9: a tap at index 8 moves to 9 and shows "LEVEL: 9/9", and a tap at 9 does
            // nothing.
            answerButton.setOnClickListener(clickedView -> {
                int currentIndex = MoronEngine.getInstance().getCurrentScreenIndex();
                int max = MoronEngine.getInstance().getCurrentTest().getScreens().size() - 1;

                if (currentIndex >= max){
                    return;
                }

                MoronEngine.getInstance().nextScreen();
                updateLevelInfo(currentIndex + 1, max);
            });
        }

        // SkipByQuestionOrderButton

        if (!mIsMainMenuActivity)
        {
            addButton(R.id.skipByQuestionOrder, e->{
             // build skip by question order dialog
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                // The hint's upper bound is taken from the question order of the second-to-last
                // screen (index size - 2); the OK handler checks against a different bound.
                int maxIndex = MoronEngine.getInstance().getCurrentTest().getScreens().size() - 2;
                int maxQuestionOrder = MoronEngine.getInstance().getCurrentTest().getScreen(maxIndex).getQuestionOrder();
                alert.setTitle("Skip By Question Order");
                alert.setMessage("Enter ID:");

                final EditText input = new EditText(activity);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setText("");
                input.requestFocus();
                input.setHint("0 - " + maxQuestionOrder);
                alert.setView(input);

                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // The skip button exists only outside the main menu, so the host is
                        // expected to be a GameActivity here; a null host ends the click early.
                        GameActivity gameActivity = (GameActivity)activity;
                        if (gameActivity == null){
                            return;
                        }

                        String value = input.getText().toString();

                        try
                        {
                            int newQuestionOrder = Integer.parseInt(value);
                            // Question order must be at least 1, and it is also checked against
                            // max, the last screen index. With 10 screens, max is 9, so inputs 9
                            // and above are refused.
                            if (newQuestionOrder < 1)
                            {
                                Toast.makeText(getContext(),"Error on skip by level, must be greater than 0", Toast.LENGTH_LONG).show();
                                return;
                            }

                            int max = MoronEngine.getInstance().getCurrentTest().getScreens().size() - 1;
                            if (newQuestionOrder >= max)
                            {
                                Toast.makeText(getContext(),"Error on skip by level, must be lower or equal to " + max, Toast.LENGTH_LONG).show();
                                return;
                            }

                            int newIndex = 0;

                            // Picks the first screen, scanning from index 0 below max, whose
                            // question order is at least the requested one. For orders 1, 1, 2, 3
                            // on screens 0 to 3, input 2 selects screen 2; if none matches,
                            // newIndex stays 0.
                            for (int i = 0; i < max; i++)
                            {
                                if (MoronEngine.getInstance().getCurrentTest().getScreen(i).getQuestionOrder() >= newQuestionOrder)
                                {
                                    newIndex = i;
                                    break;
                                }
                            }

                            // The engine's mUThread counter is resumed before the jump, and the
                            // menu is closed only after setScreen succeeds.
                            MoronEngine.mUThread.resumeCounter();
                            MoronEngine.getInstance().setScreen(newIndex);
                            showMainMenu(false);

                        }catch(Exception e)
                        {
                            Toast.makeText(getContext(),"Error on skip by level, " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
                Dialog d = alert.create();
                Window window = d.getWindow();
                // SOFT_INPUT_STATE_VISIBLE opens the keyboard together with the dialog, so the
                // number field can be typed at once; the other input dialogs below repeat this
                // pattern.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                d.show();
            });
        }
        else
        {
            // Removed in the main menu and never registered, so showMainMenu does not make it
            // visible again.
            Button skipByQuestionOrderButton    = (Button)getActivity().findViewById(R.id.skipByQuestionOrder);
            skipByQuestionOrderButton.setVisibility(View.GONE);
        }

        // AddApplesButton
        addButton(R.id.addApplesButton, e -> {

            // Adds 300 to the current count, then also calls consumeEnergy; in the main menu the
            // screen is refreshed so the new count shows.
            setApples(UserManager.sharedInstance().getCurrencyCount() + 300);
            EnergyManager.getSharedInstance().consumeEnergy();
            if (mIsMainMenuActivity)
            {
                MainMenuActivity mainActivity = (MainMenuActivity) activity;
                mainActivity.updateMainMenuState();
            }
        });


        // SetApplesButton
        addButton(R.id.setApplesButton, e->{
            // build set apples dialog
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle("Set Apples");
            alert.setMessage("Enter apples amount:");

            final EditText input = new EditText(activity);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setText("1");
            input.requestFocus();
            alert.setView(input);

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    String value = input.getText().toString();

                    try
                    {
                        int amount = Integer.parseInt(value);
                        // Zero is accepted and negatives are refused; text that is not an integer
                        // throws inside the try and ends in the error toast.
                        if (amount < 0)
                        {
                            Toast.makeText(getContext(),"Error on set apples, must be greater or equal to 0", Toast.LENGTH_LONG).show();
                            return;
                        }

                        setApples(amount);
                        if (mIsMainMenuActivity)
                        {
                            MainMenuActivity mainActivity = (MainMenuActivity) activity;
                            mainActivity.updateMainMenuState();
                        }
                        // The menu closes only after a valid amount has been applied.
                        showMainMenu(false);

                    }catch(Exception e)
                    {
                        Toast.makeText(getContext(),"Error on set apples, " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            Dialog d = alert.create();
            Window window = d.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            d.show();
        });

        // ForceSyncConfigButton
        addButton(R.id.forceSyncConfigButton, e->{
            // A null timer means no sync is in flight; otherwise only a wait message is shown, so
            // two requests never overlap.
            if (mSyncConfigTimer == null) {
                forceSyncConfigRequest();
                Toast.makeText(getContext(), "Requesting Sync Config", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "Sync Config in progress... please wait", Toast.LENGTH_LONG).show();
            }
            // The menu closes right away; the outcome arrives later as a "Sync Config" dialog.
            showMainMenu(false);

        });

        // ADS information
        addButton(R.id.adsInformationButton, e->{

            // Reuses a layout that holds a message view and a list; only the scrollable text is
            // used here, and the list is hidden.
            View subView = getLayoutInflater().inflate(R.layout.cheat_information_list, null);
            TextView tvMsg = (TextView) subView.findViewById(R.id.tv_msg);
            tvMsg.setMovementMethod(new ScrollingMovementMethod());
            final ListView lv_items = (ListView ) subView.findViewById(R.id.lv_items);
            lv_items.setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Ads Information");
            builder.setView(subView);

            StringBuilder info = new StringBuilder();

            info.append("\n");
            info.append("->mLastVideoAd");
            info.append("\n");
            // String concatenation calls LastAdRecord.toString, so only the provider id, or
            // "none", appears.
            info.append("\t\t- " + mLastVideoAd);

            info.append("\n");
            info.append("->mLastInterstitialAd");
            info.append("\n");
            info.append("\t\t- " + mLastInterstitialAd);

            AdsManagerInterface adsManager = MoronEngine.getInstance().getSolriNoManager();
            ArrayList<SolriNoProvider> allProviders  = adsManager.allProviders();
            ArrayList<SolriNoProvider> bannerProviderEnabled = new ArrayList<SolriNoProvider>();
            ArrayList<SolriNoProvider> interstitialProviderEnabled = new ArrayList<SolriNoProvider>();
            ArrayList<SolriNoProvider> offerwallProviderEnabled = new ArrayList<SolriNoProvider>();
            ArrayList<SolriNoProvider> videoProviderEnabled = new ArrayList<SolriNoProvider>();

            ArrayList<SolriNoProvider> bannerProviderDisabled = new ArrayList<SolriNoProvider>();
            ArrayList<SolriNoProvider> interstitialProviderDisabled = new ArrayList<SolriNoProvider>();
            ArrayList<SolriNoProvider> offerwallProviderDisabled = new ArrayList<SolriNoProvider>();
            ArrayList<SolriNoProvider> videoProviderDisabled = new ArrayList<SolriNoProvider>();

            // Sorts each provider into one of eight lists by ad type and enabled state; a type
            // outside these four cases is left out of the report.
            for (SolriNoProvider provid : allProviders ){
                switch (provid.kooAdType()){
                    case KooAdTypeBanner:
                        if (provid.isEnabled()) {
                            bannerProviderEnabled.add(provid);
                        } else {
                            bannerProviderDisabled.add(provid);
                        }
                        break;
                    case KooAdTypeInterstitial:
                        if (provid.isEnabled()) {
                            interstitialProviderEnabled.add(provid);
                        } else {
                            interstitialProviderDisabled.add(provid);
                        }
                        break;
                    case KooAdTypeOfferwall:
                        if (provid.isEnabled()) {
                            offerwallProviderEnabled.add(provid);
                        } else {
                            offerwallProviderDisabled.add(provid);
                        }
                        break;
                    case KooAdTypeVideo:
                        if (provid.isEnabled()) {
                            videoProviderEnabled.add(provid);
                        } else {
                            videoProviderDisabled.add(provid);
                        }
                        break;
                }
            }

            // Enabled groups print first in the order banner, video, interstitial, offerwall, then
            // the disabled groups in the same order.
            info.append("\n\n=BANNER=");
            info = appendProviderList(info, bannerProviderEnabled);

            info.append("\n\n=VIDEO=");
            info = appendProviderList(info, videoProviderEnabled);

            info.append("\n\n=INTERSTITIAL=");
            info = appendProviderList(info, interstitialProviderEnabled);

            info.append("\n\n=OFFERWALL=");
            info = appendProviderList(info, offerwallProviderEnabled);

            info.append("\n\n=DISABLED BANNER=");
            info = appendProviderList(info, bannerProviderDisabled);

            info.append("\n\n=DISABLED VIDEO=");
            info = appendProviderList(info, videoProviderDisabled);

            info.append("\n\n=DISABLED INTERSTITIAL=");
            info = appendProviderList(info, interstitialProviderDisabled);

            info.append("\n\n=DISABLED OFFERWALL=");
            info = appendProviderList(info, offerwallProviderDisabled);

            info.append("\n\n");

            tvMsg.setText(info.toString());
            final Dialog dialog = builder.create();

            // The hidden list gets an empty click handler, so the item click performed below after
            // show changes nothing.
            lv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            dialog.show();

            lv_items.setItemChecked(0, true);
            lv_items.performItemClick(lv_items.getSelectedView(), 0, 0);
        });

        // RedeemCredits
        addButton(R.id.redeemCreditsButton, e->{

            // Option order matches the switch indices below: 0 COIN, 1 NOADS, 2 SECTION, 3
            // UNLOCK_SECTIONS.
            final String[] optionList = {
                    RedeemCreditType.COIN.toString(),
                    RedeemCreditType.NOADS.toString(),
                    RedeemCreditType.SECTION.toString(),
                    RedeemCreditType.UNLOCK_SECTIONS.toString()};

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Redeem Credits List");

            builder.setItems(optionList, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case 0: {
                            AlertDialog.Builder amountDialog = new AlertDialog.Builder(activity);
                            amountDialog.setTitle("Add Apples (coin)");
                            amountDialog.setMessage("Amount:");
                            final EditText input = new EditText(activity);
                            input.setInputType(InputType.TYPE_CLASS_NUMBER);
                            input.setText("1");
                            input.requestFocus();
                            amountDialog.setView(input);

                            amountDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {
                                        // The entered amount is passed straight through as the
                                        // credit, with no lower bound; text that is not an integer
                                        // ends in the error toast.
                                        int amount = Integer.parseInt(input.getText().toString());
                                        receivedRedeemCredits(RedeemCreditType.COIN, amount, "");
                                    } catch (Exception e) {
                                        Toast.makeText(getContext(),"Error on adding apples, " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                            Dialog d = amountDialog.create();
                            Window window = d.getWindow();
                            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            d.show();
                            break;
                        }
                        case 1: {
                            // NOADS and UNLOCK_SECTIONS carry credit 0 and empty metadata; only
                            // the type matters to the call.
                            receivedRedeemCredits(RedeemCreditType.NOADS, 0, "");
                            break;
                        }
                        case 2: {
                            AlertDialog.Builder sectionDialog = new AlertDialog.Builder(activity);
                            sectionDialog.setTitle("Choose Section (section)");
                            // The labels start at "0 - " while showing section1_title onward; the
                            // position of the tapped item, not the title, is sent as the credit,
                            // so the first item sends 0.
                            final String[] sectionName = {
                                    "0 - " + StringResourceHelper.getString(R.string.section1_title),
                                    "1 - " + StringResourceHelper.getString(R.string.section2_title),
                                    "2 - " + StringResourceHelper.getString(R.string.section3_title),
                                    "3 - " + StringResourceHelper.getString(R.string.section4_title),
                                    "4 - " + StringResourceHelper.getString(R.string.section5_title),
                                    "5 - " + StringResourceHelper.getString(R.string.section6_title),
                            };

                            sectionDialog.setItems(sectionName, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int section) {

                                    AlertDialog.Builder bestTimeDialog = new AlertDialog.Builder(activity);
                                    bestTimeDialog.setTitle("Set Best Time (section)");

                                    bestTimeDialog.setMessage(sectionName[section]);
                                    final EditText input = new EditText(activity);

                                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    input.setText("1.1");
                                    input.requestFocus();
                                    bestTimeDialog.setView(input);

                                    bestTimeDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            try {
                                                float bestTime = Float.parseFloat(input.getText().toString());
                                                // Metadata is built by concatenation with the value
                                                // quoted. Input 1.1 parses to 1.1f and gives
                                                // {"bestTime":"1.1"}, and the section position is
                                                // sent as the credit.
                                                receivedRedeemCredits(RedeemCreditType.SECTION, section, "{\"bestTime\":\"" + bestTime + "\"}");
                                            } catch (Exception e) {
                                                Toast.makeText(getContext(),"Error on setting best time , " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    });
                                    Dialog d = bestTimeDialog.create();
                                    Window window = d.getWindow();
                                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                    d.show();
                                }
                            });
                            Dialog d = sectionDialog.create();
                            Window window = d.getWindow();
                            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            d.show();
                            break;
                        }
                        case 3: {
                            receivedRedeemCredits(RedeemCreditType.UNLOCK_SECTIONS, 0, "");
                            break;
                        }
                    }
                }
            });
            builder.show();

            // Runs right after the list is shown, so the menu closes before any option is picked.
            showMainMenu(false);
        });

        // Notifications
        addButton(R.id.notificationsButton, e->{
            // Option order matches the switch below: 0 posts one local notification, 1 schedules
            // all of them, 2 builds a push-style notification.
            final String[] optionList = {
                "Local - Your free lunch of 15 apples...",
                "Local - All",
                "Localytics - Stuck? Tap here for 30 free apples!"};

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Redeem Credits List");

            builder.setItems(optionList, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    AlarmManager alarmManager = (AlarmManager)(getContext().getSystemService( Context.ALARM_SERVICE ));
                    // Built from the tapped label and shown as a toast after whichever option ran.
                    String msg = optionList[which] + " - notification has been set, please open your notif while the app is in background, close or active";

                    switch (which) {
                        case 0: {

                            Intent intent = new Intent(getContext(), LocalNotificationsReceiver.class);
                            // Extras a LocalNotificationsReceiver broadcast carries here: id,
                            // interval, action, a title for each Android range, notification id,
                            // body and a non-repeating flag.
                            intent.putExtra("id", 1);
                            intent.putExtra("timeIntervalInHours", 0);
                            intent.putExtra("action", "freeCurrency");
                            intent.putExtra("titleAndroid6Below", "Your free lunch of 15 apples is ready. Come back!");
                            intent.putExtra("titleAndroid7Above", "Your free lunch of 15 🍏 is ready. Come back!");
                            intent.putExtra("notifId", 1);
                            intent.putExtra("text", "We’ve got 15 apples for you the next time you play. 🍎");
                            intent.putExtra("isRepeating", false);

                            // A trigger time of 0 with RTC_WAKEUP is the epoch, already in the
                            // past, so AlarmManager delivers the broadcast almost immediately.
                            long time = 0;

                            PendingIntent pending = PendingIntent.getBroadcast(getContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                            alarmManager.set( AlarmManager.RTC_WAKEUP, time, pending);

                            break;
                        }
                        case 1: {
                            // Hands scheduling to the engine's local notifications manager; the
                            // extra toast asks the tester to wait.
                            MoronEngine.getInstance().getLocalNotificationsManager().scheduleAllNotificationsForCheat();

                            Toast.makeText(getContext(), "Please wait", Toast.LENGTH_LONG).show();
                            break;
                        }
                        case 2: {
                            Bundle notificationPayload = new Bundle();
                            // The payload carries a "freeCurrency" value of "30", matching the
                            // amount in the title passed with it.
                            notificationPayload.putString("freeCurrency", "30");
                            testLocalyticsPush(notificationPayload, "Stuck? 🤔 Tap here for 30 free apples!");

                            break;
                        }
                    }

                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

                    showMainMenu(false);
                }
            });
            builder.show();
        });


        // ShowHintButton
        addButton(R.id.showHintButton, e->{
            // Turns on the engine's cheat mode, then confirms with a toast and closes the menu.
            MoronEngine.getInstance().setCheatModeEnabled(true);
            Toast.makeText(getContext(), "Hint showed", Toast.LENGTH_LONG).show();
            showMainMenu(false);
        });


        // UnlockAllPacksButton
        addButton(R.id.unlockAllPacksButton, e->{
            // Marks all sections as unlocked for the user; in the main menu the section list is
            // refreshed so the change shows at once.
            UserManager.sharedInstance().setHasUnlockedSections(true);

            if (mIsMainMenuActivity)
            {
                MainMenuActivity mainActivity = (MainMenuActivity) activity;
                mainActivity.refreshMainMenuSections();
            }

            showMainMenu(false);
        });

        // ShowPopUpButton
        addButton(R.id.showPopupButton, e->{

            // The list is built at click time, and "Free Lunch" appears only in the main menu, so
            // item positions differ between hosts.
            final List<String> optionList = new ArrayList<String>();

            optionList.add("Rate Me");
            optionList.add("Rate Me Thank you");

            if (mIsMainMenuActivity) {
                optionList.add("Free Lunch");
            }

            optionList.add("Auto Restore");
            optionList.add("Restore Data Selection");
            optionList.add("New Update");
            optionList.add("Breaktime");
            optionList.add("Daily Bonus");
            optionList.add("Final Exam Unlocked");
            optionList.add("Fail Screen Final Exam");
            optionList.add("Fail Screen Normal");
            optionList.add("Success Screen");
            optionList.add("Energy");


            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Popups");

            String[] optionListArray = new String[optionList.size()];
            optionListArray = optionList.toArray(optionListArray);
            builder.setItems(optionListArray, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The tapped position is turned back into its label and the switch runs on the
                    // text, so the shifting positions never pick the wrong popup.
                    String selectedItem = optionList.get(which);
                    switch (selectedItem){
                        case "Free Lunch":{
                            // Raises the engine's free-lunch flag before starting
                            // FreeLunchActivity.
                            MoronEngine.getInstance().setFreeLunchUp(true);

                            Intent intent = new Intent(getContext(), FreeLunchActivity.class);
                            startActivity(intent);

                            showMainMenu(false);
                            break;
                        }
                        case "Breaktime": {
                            MoronEngine.getInstance().cheatBreaktimePopup();
                            break;
                        }
                        case "Final Exam Unlocked":{
                            DialogFinalExamUnlocked dialog2 = new DialogFinalExamUnlocked();
                            dialog2.selectedTestID(1);
                            showDialog(dialog2);
                            break;
                        }
                        case "Rate Me": {
                            MoronEngine.getInstance().cheatShowRateMePopup();

                            showMainMenu(false);
                            break;
                        }
                        case "Rate Me Thank you":{
                            MoronEngine.getInstance().cheatShowRateMeThankYouPopup();

                            showMainMenu(false);
                            break;
                        }
                        case "Energy":{
                            DialogEnergy dialog2 = new DialogEnergy();
                            showDialog(dialog2);
                            break;
                        }
                        case "Success Screen":{
                            Intent intent = new Intent(getContext(), SuccessActivity.class);
                            startActivity(intent);
                            break;
                        }
                        case "Fail Screen Normal":{
                            Intent intent = new Intent(getContext(), FailScreenNormalActivity.class);
                            startActivity(intent);
                            showMainMenu(false);
                            break;
                        }
                        case "Fail Screen Final Exam":{
                            Intent intent = new Intent(getContext(), FailScreenFinalExamActivity.class);
                            // Fixed sample extras fill the final-exam fail screen with display
                            // values without playing a test.
                            intent.putExtra("section_index",3);
                            intent.putExtra("section_question_count",5);
                            intent.putExtra("question_index",2);
                            intent.putExtra("currency",312);
                            intent.putExtra("retry_cost",5);
                            intent.putExtra("get_answer_cost",30);
                            startActivity(intent);
                            showMainMenu(false);
                            break;
                        }
                        case "Auto Restore":
                            showDialog(new DialogAutoRestore());
                            break;
                        case "Restore Data Selection":
                            // Sample restore data built from the current time and fixed numbers,
                            // shown through the popup queue with a null second argument.
                            RestoreDataSelectionData data = new RestoreDataSelectionData(new Date().getTime(), 1, 500, new Date().getTime() , 2 , 600);
                            showDialog(DialogRestoreDataSelection.newInstance(data, null));
                            break;
                        case "New Update": {
                            // Hands the host activity to the engine, which opens the update popup.
                            MoronEngine.getInstance().openNewUpdatePopup(activity);
                            break;
                        }
                        case "Daily Bonus":{
                            DailyBonusDialog dailyBonusDialog = new DailyBonusDialog();
                            showDialog(dailyBonusDialog);
                            break;
                        }
                    }
                }
            });
            builder.show();
        });

        // SetRankBestTimeButton
        addButton(R.id.setRankBestTimeButton, e->{

            AlertDialog.Builder sectionDialog = new AlertDialog.Builder(activity);
            sectionDialog.setTitle("Choose Section (section)");
            // Lists nine sections labelled 0 to 8; the tapped position becomes the rank argument
            // plus one in the OK handler.
            final String[] sectionName = {
                    "0 - " + StringResourceHelper.getString(R.string.section0_title),
                    "1 - " + StringResourceHelper.getString(R.string.section1_title),
                    "2 - " + StringResourceHelper.getString(R.string.section2_title),
                    "3 - " + StringResourceHelper.getString(R.string.section3_title),
                    "4 - " + StringResourceHelper.getString(R.string.section4_title),
                    "5 - " + StringResourceHelper.getString(R.string.section5_title),
                    "6 - " + StringResourceHelper.getString(R.string.section6_title),
                    "7 - " + StringResourceHelper.getString(R.string.section7_title),
                    "8 - " + StringResourceHelper.getString(R.string.section8_title),
            };

            sectionDialog.setItems(sectionName, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int section) {

                    AlertDialog.Builder bestTimeDialog = new AlertDialog.Builder(activity);

                    bestTimeDialog.setTitle("Set Rank Best Time (section)");

                    bestTimeDialog.setMessage(sectionName[section]);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);

                    // Every time the dialog opens, the chosen id starts at entry 0, the local
                    // player's own id, and the button shows it as "label : id".
                    mUsePredefineUdidIndex = 0;
                    Button idsElement = new Button(activity);
                    idsElement.setText(mPredefineUdidList.get(mUsePredefineUdidIndex).first + " : " + mPredefineUdidList.get(mUsePredefineUdidIndex).second);
                    linearLayout.addView(idsElement);

                    LinearLayout user = new LinearLayout(activity);
                    user.setOrientation(LinearLayout.HORIZONTAL);

                    ImageView img = new ImageView(activity);
                    img.setImageResource(R.drawable.profile_picture_1);
                    user.addView(img);

                    img.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view){

                        }
                    });

                    EditText userIdsElement = new EditText(activity);
                    userIdsElement.setHint("Player Name");
                    userIdsElement.setText("Player1");
                    user.addView(userIdsElement);
                    linearLayout.addView(user);
                    ViewGroup.LayoutParams params=img.getLayoutParams();
                    params.width = 80;
                    params.height = 80;
                    user.setLayoutParams(params);
                    ViewGroup.LayoutParams params2=userIdsElement.getLayoutParams();
                    params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    user.setLayoutParams(params2);

                    EditText bestTimeElement = new EditText(activity);
                    bestTimeElement.setText("1.1");
                    bestTimeElement.requestFocus();
                    linearLayout.addView(bestTimeElement);

                    bestTimeDialog.setView(linearLayout);

                    List<String> ids = new ArrayList<String>();
                    // Labels are added in the same order as mPredefineUdidList, so the tapped
                    // position in the chooser is a direct index into that list.
                    for (Pair pair: mPredefineUdidList ){
                        ids.add((String) pair.first);
                    }
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setItems(ids.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing an id updates the shared index, the button text and the
                            // player-name field to that entry's label.
                            mUsePredefineUdidIndex = which;
                            idsElement.setText(mPredefineUdidList.get(mUsePredefineUdidIndex).first + " : " + mPredefineUdidList.get(mUsePredefineUdidIndex).second);
                            userIdsElement.setText(mPredefineUdidList.get(mUsePredefineUdidIndex).first);
                        }
                    });

                    idsElement.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view){
                            alertDialog.show();
                        }
                    });


                    bestTimeDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                // Reads the id at the chosen index, the typed name, the server
                                // time and the best time; a value that is not a number throws and
                                // ends in the toast below.
                                String fakeUdid = mPredefineUdidList.get(mUsePredefineUdidIndex).second;
                                String userName = userIdsElement.getText().toString();
                                Date date = new Date(EagerServerTimeHandler.currentTime());
                                float bestTime = Float.parseFloat(bestTimeElement.getText().toString());
                                // The rank passed on is the list position plus one, so picking "0
                                // - ..." sends rank 1.
                                int rank = section +1;

                                // Set our best time if using our Udid
                                if (mUsePredefineUdidIndex == 0) {
                                    UserManager.sharedInstance().setBestTime(rank, bestTime);
                                }

                                // The score is sent only if LeaderboardManager.canSendBestTime
                                // accepts this time; otherwise nothing is sent and no message
                                // appears.
                                if (LeaderboardManager.sharedInstance().canSendBestTime(bestTime)) {
                                        LeaderboardManager.sharedInstance().sendBestTimeWithId(fakeUdid, bestTime, userName, "tmtppi_1", false, date, rank);
                                }
                        } catch (Exception e) {
                                Toast.makeText(getContext(),"Error setting rank best time, " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }

                        }
                    });
                    Dialog d = bestTimeDialog.create();
                    Window window = d.getWindow();
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    d.show();
                }
            });
            Dialog d = sectionDialog.create();
            Window window = d.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            d.show();
        });

        // ConsumeAllPurchasesButton
        addButton(R.id.consumeAllPurchasesButton, e->{
            // Clears the no-ads flag locally, then asks the store manager to consume purchases, so
            // they can be bought again.
            UserManager.sharedInstance().setHasNoAds(false);
            TMTStoreManager.getInstance().setForceConsume(true);
            TMTStoreManager.forceConsume();
            Toast.makeText(getContext(),"Consumed all purchases!", Toast.LENGTH_LONG).show();

            showMainMenu(false);
        });


        // GenerateSectionXMLButton
        addButton(R.id.generateSectionXMLButton, e->{
            // Does something only in the main menu; in the game screen the tap has no effect.
            if (mIsMainMenuActivity)
            {
                MainMenuActivity mainActivity = (MainMenuActivity) activity;
                mainActivity.generateSectionXML();
            }
        });


        // UpdateSectionCheckPointsButton
        addButton(R.id.updateSectionCheckPointsButton, e->{
            if (mIsMainMenuActivity)
            {
                // build section dialog
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle("Enter Section");

                final EditText input = new EditText(activity);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setText("1");
                input.requestFocus();
                alert.setView(input);

                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        try
                        {
                            // Parses the section number and passes it to the main menu's
                            // updateSectionCheckPoints; any failure ends in a toast.
                            int section = Integer.parseInt(input.getText().toString());
                            MainMenuActivity mainActivity = (MainMenuActivity) activity;
                            mainActivity.updateSectionCheckPoints(section);
                        }catch(Exception e)
                        {
                            Toast.makeText(getContext(),"Error on adding apples, " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
                Dialog d = alert.create();
                Window window = d.getWindow();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                d.show();
            }

        });

        // ResetDataButton
        addButton(R.id.resetDataButton, e->{

            // Option order matches the switch below: 0 wipes all stored game state, 1 zeroes only
            // the ad success counts, 2 removes the dummy users' leaderboard scores.
            final String[] optionList = {
                    "Entire Game",
                    "ADS Number Of Success History",
                    "Clear Dummy User Rankings"
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Reset Data");

            builder.setItems(optionList, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        // Clears UserDefaults, then resets the engine, user value tracker,
                        // analytics helper, notification rewards and level progression, each
                        // through its own resetData call.
                        case 0: {

                            // UserDefaults
                            UserDefaults.clear();

                            // Engine
                            MoronEngine.getInstance().resetData();

                            // User Tracker
                            UserValueTracker.sharedInstance().resetData();

                            // Localytics
                            LocalyticsLoggingHelper.getInstance().resetData();

                            // Notifications
                            NotificationRewardManager.getInstance().resetData();

                            // LevelProgressionManager
                            LevelProgressionManager.getInstance().resetData();

                            // Ads
                            mLastInterstitialAd.reset();
                            // Resets both last-ad records to "none", then zeroes the success
                            // history, which also saves the debug file.
                            mLastVideoAd.reset();
                            resetDataOfDebugAdsHistory();

                            // Local leaderboard data
                            LeaderboardManager.sharedInstance().clearAllSectionRankProfile();

                            // After the wipe, the main menu refreshes its state and sections,
                            // while any other host activity is finished.
                            showMainMenu(false);

                            if (mIsMainMenuActivity)
                            {
                                MainMenuActivity mainActivity = (MainMenuActivity) activity;
                                mainActivity.updateMainMenuState();
                                mainActivity.refreshMainMenuSections();
                            }
                            else
                            {
                                activity.finish();
                            }

                            break;
                        }
                        case 1: {
                            resetDataOfDebugAdsHistory();
                            break;
                        }
                        case 2: {

                            // Starts at index 1 so the local player's own score, entry 0, is kept.
                            for (int i = 1; i < mPredefineUdidList.size(); i++) {
                                LeaderboardManager.sharedInstance().clearScoreWithUserId(mPredefineUdidList.get(i).second);
                            }

                            break;
                        }
                    }
                }
            });
            builder.show();
        });

        // TestXmlButton
        addButton(R.id.testXmlButton, e->{
            // requestPermissions only starts the system request and returns at once; loadDebugXML
            // runs without waiting for the answer. 12314 is the request code passed with it.
            ActivityCompat.requestPermissions(activity,new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 12314);

            // When the debug XML does not load, the tap ends here and no game screen starts.
            if (MoronEngine.getInstance().loadDebugXML() == false)
            {
                return;
            }

            // Marks the engine with test id 999 and checkpoint 0, passes the same index as an
            // extra, then opens the game screen.
            MoronEngine.getInstance().setTestId(999);

            Intent nextIntent = new Intent(getActivity(), GameActivity.class);
            nextIntent.putExtra("selectedCheckpointIndex", 0 );
            MoronEngine.getInstance().setSelectedCheckpointIndex(0);
            startActivity(nextIntent);
        });




        addButton(R.id.changeRandomLevelSeedButton, e->{
             // build seed dialog
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle("Set seed:");

            final EditText input = new EditText(getContext());
            // The field starts with the current seed, so pressing OK unchanged keeps it.
            input.setText("" + RandomLevelManager.getSeed());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            alert.setView(input);

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    String value = input.getText().toString();
                    if (value == null || value.isEmpty())
                    {
                        return;
                    }
                    // After the new seed is stored, the engine's tests are passed to
                    // LevelProgressionManager.setSections again, so the sections are rebuilt with
                    // it.
                    long seed = Long.parseLong(value);
                    RandomLevelManager.setSeed(seed);
                    LevelProgressionManager.getInstance().setSections(MoronEngine.getInstance().getTests());
                }
            });
            alert.show();
        });

        addButton(R.id.changeRandomLevelNumberButton, e->{
            // build random level max dialog
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle("Set random level max:");

            final EditText input = new EditText(getContext());
            input.setText("" + RandomLevelManager.getMaxLevels());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            alert.setView(input);

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    String value = input.getText().toString();
                    if (value == null || value.isEmpty())
                    {
                        return;
                    }
                    int maxLevel;
                    try
                    {
                        // Text that is not an integer is ignored silently; a valid number replaces
                        // the random level max, and the sections are rebuilt as for the seed.
                        maxLevel = Integer.parseInt(value);
                    }
                    catch (NumberFormatException ex)
                    {
                        return;
                    }
                    RandomLevelManager.setMaxLevels(maxLevel);
                    LevelProgressionManager.getInstance().setSections(MoronEngine.getInstance().getTests());
                }
            });
            alert.show();
        });

        // Mediation debugger
        addButton(R.id.showMediationDebugger, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Opens the ad SDK's built-in mediation debugger for this context.
                AppLovinSdk sdk = AppLovinSdk.getInstance(getContext());
                sdk.showMediationDebugger();
            }
        });


        // Reset cheat main menu show
        showMainMenu(false);
        // The menu starts hidden; the interstitial labels are filled after that call, so they keep
        // their layout visibility until the menu is first toggled.
        updateInterstitialCounter();
        View cheatMainBackgroundImage = activity.findViewById(R.id.cheatMainBackground);
        Button cheatMainButton = (Button)activity.findViewById(R.id.cheatMain);

        // A short tap flips the menu through mShowMenu.
        cheatMainButton.setOnClickListener(view -> showMainMenu(!mShowMenu));
        cheatMainButton.setOnLongClickListener(view -> {

            // A long press switches the entry button, its background and a visible answer button
            // between fully transparent and opaque. Views with alpha 0 still receive touches, so
            // the hidden controls keep working. Returning true consumes the long press.
            if (cheatMainButton.getAlpha() > 0)
            {
                cheatMainButton.setAlpha(0);
                cheatMainBackgroundImage.setAlpha(0);
                if (answerButton.getVisibility()!=View.GONE) {
                    answerButton.setAlpha(0);
                }
            }
            else
            {
                cheatMainButton.setAlpha(1);
                cheatMainBackgroundImage.setAlpha(1);
                if (answerButton.getVisibility()!=View.GONE) {
                    answerButton.setAlpha(1);
                }
            }

            return true;
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.cheat, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the ad listener and ends any pending sync, so neither the event handlers nor the
        // timeout run after the fragment is destroyed.
        removeListeners();
        clearForceSyncConfigRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the interstitial labels each time the fragment becomes active again.
        updateInterstitialCounter();
    }

    /**
     * Shows the interstitial counter, the interval and the geo tier. Each call registers the three
     * labels again through addTextView, so they show and hide with the menu.
     */
    public void updateInterstitialCounter(){
        // Update interstitial ads counter
        int counter = InterstitialManager.getConditionInterstitialCounter();
        int interval = InterstitialManager.sharedInstance().interstitialInterval();

        // The labels are blanked when there is no host, interstitial display is turned off in
        // config, the interval is 0, or ads are disabled.
        if (getActivity() == null ||
                (InterstitialManager.getInterstitialShowConfigEnabled()==false) ||
                (interval == 0) ||
                (InterstitialManager.sharedInstance().isAdsDisabled()))
        {
            addTextView(R.id.interstitialCounterTextView, "");
            addTextView(R.id.interstitialIntervalTextView, "");
            addTextView(R.id.tierTextView, "");
            return;
        }

        // The "%d" placeholder is replaced by plain text substitution, so a counter of 3 gives
        // "Counter = 3" and an interval of 5 gives "Interval = 5".
        addTextView(R.id.interstitialCounterTextView, "Counter = %d".replace("%d", Integer.toString(counter)));
        addTextView(R.id.interstitialIntervalTextView, "Interval = %d".replace("%d", Integer.toString(interval)));
        addTextView(R.id.tierTextView, GameHandler.sharedInstance().getGeoTier());
    }
}
