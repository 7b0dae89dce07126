package com.alvolor.sharedlibs.cloudtest.kaAuthentication.Request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * The data a player account keeps across games, as a JSON object; empty for a new account.
 */
public class KaUserGlobalData {

    @NonNull
    public JSONObject data = new JSONObject();

    /**
     * Takes the given data, or keeps it empty for null. Returns this.
     */
    @NonNull
    public KaUserGlobalData initWithJSON(@Nullable JSONObject json) {
        data = json != null ? json : new JSONObject();
        return this;
    }

    @NonNull
    public JSONObject getData() {
        return data;
    }

    @NonNull
    public String getJsonString() {
        return data.toString();
    }
}
