/*
 * Holds the persisted authentication state: the linked player and the id it had when linked, the
 * local saveId, the time of the last upload, and the last server save record.
 * getUserDataFromStoredLargeData turns the record's userDataS3 field, a URL-encoded JSON string,
 * into a map of its top-level keys.
 */
package com.alvolor.sharedlibs.cloudtest.serverauthentication;

import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerAuthenticationSaveData {
    /**
     * Milliseconds from Date.getTime, set by the manager's updateAuthenticationData; it is 0 until
     * first set.
     */
    public long lastUploadTimestamp;
    public String lastUploadPacketVersionName;
    public String lastkaUserId;

    public String saveId;
    public KaPlatformUser linkedPlayer;
    public JSONObject storedLargeData;

    @Nullable
    public KaPlatformUser getLinkedPlayer() {
        return this.linkedPlayer;
    }

    public void setLinkedPlayer(KaPlatformUser linkedPlayer) {
        this.linkedPlayer = linkedPlayer;
    }

    public String getSaveId() {
        return this.saveId;
    }

    public void setSaveId(String saveId) {
        this.saveId = saveId;
    }

    /**
     * Returns a new map on each call. The map is empty when there is no stored record, or when
     * userDataS3 is missing or not valid JSON; such errors are logged, not thrown. For example, a
     * userDataS3 value that decodes to {"saveId":"s1"} gives a map with one entry.
     */
    public HashMap getUserDataFromStoredLargeData() {
        HashMap dataHashMap = new HashMap();
        if(this.storedLargeData == null) return dataHashMap;

        try {
            String jsonString = storedLargeData.getString("userDataS3");
            String jsonStringParsed = null;
            try {
                jsonStringParsed = URLDecoder.decode(jsonString, "UTF-8");
            }
            catch(UnsupportedEncodingException e) {
                // The Java platform always supports UTF-8, so this branch is not expected to run.
                Log.e("ServerAuthSaveData", "UnsupportedEncodingException " + e.getMessage());
            }
            JSONObject output = new JSONObject(jsonStringParsed);

            Iterator<String> keys = output.keys();

            String key = null;
            while(keys.hasNext()) {
                key = keys.next();
                dataHashMap.put(key, output.get(key));
            }
        }
        catch(JSONException e) {
            Log.e("ServerAuthSaveData", "getStoredLargeData error : " + e.getMessage());
        }

        return dataHashMap;
    }
}
