/*
 * Merges each registered CloudSaveIO into one cloud JSON object keyed by its data identifier, and
 * on restore hands each IO its own entry or null.
 */
package com.alrizo.tmtlite.managers.remotedata;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is an internal class to handle local -> cloud, cloud -> local saveIO's
 */

public class TMTCloudSaveDataManager
{
    public List<CloudSaveIO> saveIOs = new ArrayList<>();

    public void addCloudSaveIO(@NonNull CloudSaveIO saveIO)
    {
        // Duplicates, judged by equals, are skipped so one IO is not exported or restored twice.
        if(saveIOs.contains(saveIO))
        {
            return;
        }

        saveIOs.add(saveIO);
    }

    public void clearCloudSaveIOs()
    {
        saveIOs = new ArrayList<>();
    }

    public JSONObject getSaveDataForCloud() throws JSONException
    {
        JSONObject saveData = new JSONObject();

        for (CloudSaveIO saveIO : saveIOs)
        {
            // Two IOs reporting the same identifier share one key, so the one later in the list
            // overwrites the earlier.
            saveData.put(saveIO.getDataIdentifier(), saveIO.getSaveDataForCloud());
        }

        return saveData;
    }

    public void loadDataFromCloud(JSONObject cloudData) throws JSONException
    {
        for (CloudSaveIO saveIO : saveIOs)
        {
            if(cloudData == null)
            {
                saveIO.loadDataFromCloud(null);
                continue;
            }

            // A null cloud object and a missing key both give the IO null, which AuthDataManager
            // treats as a wipe.
            if(cloudData.has(saveIO.getDataIdentifier()))
            {
                // getJSONObject throws JSONException if the value is not a JSON object, which ends
                // the loop and leaves the remaining IOs unloaded.
                JSONObject saveData = cloudData.getJSONObject(saveIO.getDataIdentifier());
                saveIO.loadDataFromCloud(saveData);
            }else
            {
                saveIO.loadDataFromCloud(null);
            }
        }
    }
}
