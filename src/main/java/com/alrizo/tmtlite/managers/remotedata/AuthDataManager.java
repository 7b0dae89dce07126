/*
 * Holds server authentication data as one JSON object, persisted through a SaveLoadManager under
 * "authdata.sav" and exported to the cloud save under that same identifier. The constructor
 * registers itself as the save manager's JsonIO before calling load. Each replacement of the
 * object, through update or a cloud load, is followed by saveState.
 */
package com.alrizo.tmtlite.managers.remotedata;

import android.content.Context;

import com.alvolor.sharedlibs.saveload.JsonIO;
import com.alvolor.sharedlibs.saveload.SaveLoadManager;

import org.json.JSONObject;

public class AuthDataManager implements JsonIO, CloudSaveIO
{
    public SaveLoadManager saveLoadManager;
    public JSONObject jsonObject = new JSONObject();

    public AuthDataManager(Context applicationContext)
    {
        saveLoadManager = new SaveLoadManager<Object>(applicationContext, "authdata.sav", null);
        this.saveLoadManager.setJsonIO(this);
        saveLoadManager.load();
    }

    private void clearData()
    {
        this.jsonObject = new JSONObject();
        saveLoadManager.saveState();
    }

    @Override
    public String getDataIdentifier()
    {
        return "authdata.sav";
    }

    @Override
    public JSONObject getJSON()
    {
        return jsonObject;
    }

    @Override
    public void update(JSONObject json)
    {
        // Null becomes an empty object, so getJSON and the cloud export keep handing out an
        // object.
        if(json == null)
        {
            this.jsonObject = new JSONObject();
        }else
        {
            this.jsonObject = json;
        }

        saveLoadManager.saveState();
    }

    @Override
    public JSONObject getSaveDataForCloud()
    {
        return getJSON();
    }

    @Override
    public void loadDataFromCloud(JSONObject data)
    {
        if(data == null)
        {
            // A null load, which TMTCloudSaveDataManager sends when the cloud has no entry for
            // this identifier, wipes the local auth data and saves the empty object.
            this.clearData();
        }else
        {
            update(data);
            saveLoadManager.saveState();
        }
    }
}
