package com.alvolor.sharedlibs.cloudtest;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * A save as stored in the cloud: the game's save data, when it was saved (0 when unknown), and
 * the account and save it belongs to.
 */
public class CloudSaveData {

    @Nullable
    public JSONObject saveData;
    public long timestamp;
    @Nullable
    public String cloudKaUserId;
    @Nullable
    public String saveId;
}
