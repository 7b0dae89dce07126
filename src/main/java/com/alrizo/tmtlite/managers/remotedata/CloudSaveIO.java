package com.alrizo.tmtlite.managers.remotedata;

import org.json.JSONObject;

/**
 * Contract for data stored as one keyed JSON entry in the combined cloud save.
 */
public interface CloudSaveIO
{
    String getDataIdentifier();
    JSONObject getSaveDataForCloud();
    void loadDataFromCloud(JSONObject jsonObject);
}
