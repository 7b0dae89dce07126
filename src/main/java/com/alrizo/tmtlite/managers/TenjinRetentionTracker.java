/*
 * Reports the day-1, day-3 and day-7 retention milestones to analytics, counting from the install
 * date to the server time, and remembers which days it has already sent. initialize registers the
 * listener, reads both timestamps, loads the saved set and makes a first attempt. Each
 * timestamp-updated event re-reads both times and tries again. The sent days are kept in
 * datesLogged, which is written locally through SaveLoadManager and exchanged with cloud save as
 * the same JSON, so a day already in that list is not reported again.
 */
package com.alrizo.tmtlite.managers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.helper.InstallDateHelper;
import com.alrizo.tmtlite.managers.remotedata.CloudSaveIO;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.core.TimestampUpdatedEvent;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.saveload.JsonIO;
import com.alvolor.sharedlibs.saveload.SaveLoadManager;
import com.alvolor.sharedlibs.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TenjinRetentionTracker implements JsonIO, EventListener<TimestampUpdatedEvent>, CloudSaveIO {

    public Context context;
    public AnalyticsManager analyticsManager;
    public SaveLoadManager saveLoadManager;
    /**
     * Zero means the value is not yet known. fetchInstallDate and fetchServerTime leave the field
     * unchanged when no value is available, and logging waits until both fields are non-zero.
     */
    public long installTimeMillis;
    public long serverTimeMillis;

    public List<Integer> retentionDays = new ArrayList<>();
    /**
     * Days already reported; this list is the only state that is saved or sent to the cloud.
     */
    public List<Integer> datesLogged = new ArrayList<>();


    public void initialize(Context context, AnalyticsManager analyticsManager) {
        this.context = context;
        EagerEventDispatcher.addListener(R.string.event_timestamp_updated, this);
        fetchInstallDate();
        fetchServerTime();
        this.analyticsManager = analyticsManager;
        saveLoadManager = new SaveLoadManager<>(context, getDataIdentifier(), null);
        saveLoadManager.setJsonIO(this);
        // Loading comes before the first logRetentionDays call so that saved days can already be
        // present for its duplicate check.
        saveLoadManager.load();

        // set the retentionDays to log in order from lowest to highest
        retentionDays.add(1);
        retentionDays.add(3);
        retentionDays.add(7);

        // Does nothing yet if either timestamp is still zero; the event handler retries later.
        logRetentionDays(retentionDays);
    }

    /**
     * Empties the list and persists that empty state, so every milestone becomes eligible to be
     * reported again.
     */
    private void clearDatesLogged() {
        datesLogged = new ArrayList<>();
        saveLoadManager.saveState();
    }

    /**
     * Example: if the day count between install and server time is 4, days 1 and 3 are logged
     * unless they are already in datesLogged, and day 7 is skipped. The state is saved once after
     * the loop, and only if something new was added.
     */
    public final void logRetentionDays(List<Integer> retentionDays) {
        if (!hasValidTimestamps()) {
            return;
        }

        boolean shouldSave = false;

        // 1. Execution
        for(Integer retentionDay: retentionDays) {

            // If its not the day yet, then do not process.
            if (TimeUtil.getDaysBetweenTime(installTimeMillis, serverTimeMillis) < retentionDay) {
                continue;
            }

            // If it has already been logged, then do not process. Go to next day.
            if (datesLogged.contains(retentionDay)) {
                continue;
            }

            // Process.
            analyticsManager.logRetentionDay(retentionDay, context);

            // Save
            datesLogged.add(retentionDay);
            shouldSave = true;
        }

        // 2. Saving
        if (shouldSave) {
            saveLoadManager.saveState();
        }
    }

    public final boolean hasValidTimestamps() {
        return installTimeMillis != 0
                && serverTimeMillis != 0;
    }

    public final void fetchServerTime() {
        // A value of -1 means no server time is available, and the previous serverTimeMillis stays
        // in place.
        if (EagerServerTimeHandler.currentTime() == -1) {
            return;
        }

        // Multiplying by 1000L makes the product a long; wrapping it in a Date and calling getTime
        // returns the same number.
        serverTimeMillis = new Date(EagerServerTimeHandler.currentTime() * 1000L).getTime();
    }

    public final void fetchInstallDate() {
        Date installDate = InstallDateHelper.getInstallDate();
        if (installDate == null) {
            return;
        }

        installTimeMillis = installDate.getTime();
    }

    //region JSON
    @Override
    public String getDataIdentifier() {
        // The same identifier is passed to SaveLoadManager in initialize.
        return "tenjinRetentionDatesLogged";
    }

    /**
     * Produces an object with a single datesLogged array and returns null if the put fails.
     */
    @Override
    public JSONObject getJSON() {

        JSONObject retentionDaysJson = new JSONObject();
        JSONArray datesLoggedArray = new JSONArray();

        for (Integer day : datesLogged) {
            datesLoggedArray.put(day);
        }

        try {
            retentionDaysJson.put("datesLogged", datesLoggedArray);
        } catch (JSONException e) {
            return null;
        }

        return retentionDaysJson;
    }

    /**
     * A null object leaves the list as it is. Otherwise the list is replaced, and a missing or
     * malformed array leaves it empty or holding only the entries read before the failure.
     */
    @Override
    public void update(JSONObject json) {
        if (json == null){
            return;
        }

        datesLogged = new ArrayList<>();
        try {
            JSONArray savedDatedLogged = json.getJSONArray("datesLogged");
            for (int i = 0; i < savedDatedLogged.length(); i++){
                datesLogged.add(savedDatedLogged.getInt(i));
            }

        } catch (JSONException e) {

        }
    }

    @Override
    public JSONObject getSaveDataForCloud() {

        return getJSON();
    }

    /**
     * A null cloud payload clears the list and saves. Otherwise the cloud data replaces the list
     * and is saved locally at once.
     */
    @Override
    public void loadDataFromCloud(JSONObject data) {
        if (data == null) {
            clearDatesLogged();
            return;
        }

        update(data);
        saveLoadManager.saveState();
    }

    //endregion

    //region Listeners
    @Override
    public void onEvent(@NonNull TimestampUpdatedEvent event) {

        // reset the reference values
        fetchInstallDate();
        // Both times are re-read on each event, so a value that was missing at initialize can
        // arrive here and let the retry below log any days that are due.
        fetchServerTime();

        // Attempt to log the dates

        logRetentionDays(retentionDays);
    }
    //endregion
}
