package com.alvolor.sharedlibs.saveload;

import org.json.JSONObject;

/**
 * The data side of a SaveLoadManager: gives the JSON to save and takes the JSON loaded.
 */
public interface JsonIO {

    String getDataIdentifier();

    JSONObject getJSON();

    /**
     * Called with the loaded JSON, or with null when nothing readable was saved.
     */
    void update(JSONObject json);
}
