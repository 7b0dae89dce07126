/*
 * Holds one platform account's id, name, session token, expiration, date strings and global data,
 * and converts it to and from HashMap and JSON forms. A single process-wide local player is
 * created lazily by getLocalPlayer and replaced with an empty one by clear. jsonValue and
 * hashmapValue write the global data as a JSON string under userGlobalData, and updateWithData
 * reads that key back by parsing the string in getJsonObject. This means the output of jsonValue
 * can be fed back into updateWithData. Within the class, the token is read through getAuthToken
 * and written through setAuthToken.
 */
package com.alvolor.sharedlibs.cloudtest.kaPlatformUser;

import com.alvolor.sharedlibs.cloudtest.kaAuthentication.Request.KaUserGlobalData;
import com.alvolor.sharedlibs.utils.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KaPlatformUser {
    public String kaUserId;
    public String name;

    public String authToken;

    public long expiration;

    public String joinedDateString;
    public String lastLoginDateString;
    public KaUserGlobalData userGlobalData = new KaUserGlobalData();

    /**
     * Shared across the process; getLocalPlayer creates it on first call, and clear swaps in a new
     * object, so references taken earlier keep pointing at the old instance.
     */
    public static KaPlatformUser localPlayer = null;
    static public KaPlatformUser getLocalPlayer() {
        if(localPlayer == null) {
            localPlayer = new KaPlatformUser();
        }
        return localPlayer;
    }

    /**
     * Replaces the local player with a fresh, empty instance.
     */
    public void clear() {
        // Assigns the static field no matter which instance it is called on; the instance itself
        // is left unchanged.
        localPlayer = new KaPlatformUser();
    }


    // copy()
    public KaPlatformUser getCopy() {
        KaPlatformUser kaPlatformUser = new KaPlatformUser();
        kaPlatformUser.kaUserId = kaUserId;
        kaPlatformUser.name = name;
        // Goes through the accessors, so the copy gets whatever getAuthToken returns.
        kaPlatformUser.setAuthToken(getAuthToken());
        kaPlatformUser.expiration = expiration;
        kaPlatformUser.joinedDateString = joinedDateString;
        kaPlatformUser.lastLoginDateString = lastLoginDateString;
        if (userGlobalData != null) {
            // Global data is rebuilt from its getData result rather than sharing the same
            // KaUserGlobalData object; a null source gives the copy an empty one instead of null.
            kaPlatformUser.userGlobalData = new KaUserGlobalData().initWithJSON(userGlobalData.getData());
        } else {
            kaPlatformUser.userGlobalData = new KaUserGlobalData();
        }
        return kaPlatformUser;
    }

    // hashmapValue()
    public HashMap hashmapValue() {
        HashMap hashMap = new HashMap();
        if(this.kaUserId != null) {
            hashMap.put("kaUserId", this.kaUserId);
        }
        if(this.name != null) {
            hashMap.put("name", this.name);
        }
        String authToken = getAuthToken();
        if(authToken != null) {
            hashMap.put("authToken", authToken);
        }
        // expiration is a primitive, so it is always written, as 0 when never set, while null
        // string fields are left out.
        hashMap.put("expiration", this.expiration);
        if(this.joinedDateString != null) {
            hashMap.put("joinedDateString", this.joinedDateString);
        }
        if(this.lastLoginDateString != null) {
            hashMap.put("lastLoginDateString", this.lastLoginDateString);
        }
        if (userGlobalData != null) {
            // Stored as a JSON string, not a nested object; readers must parse it, as
            // getJsonObject does.
            hashMap.put("userGlobalData", userGlobalData.getJsonString());
        }

        return hashMap;
    }

    // jsonValue()
    public JSONObject jsonValue() {
        JSONObject jsonObject = new JSONObject();
        try {
            if(this.kaUserId != null) {
                jsonObject.put("kaUserId", this.kaUserId);
            }
            if(this.name != null) {
                jsonObject.put("name", this.name);
            }
            String authToken = getAuthToken();
            if(authToken != null) {
                jsonObject.put("authToken", authToken);
            }
            jsonObject.put("expiration", this.expiration);
            if(this.joinedDateString != null) {
                jsonObject.put("joinedDateString", this.joinedDateString);
            }
            if(this.lastLoginDateString != null) {
                jsonObject.put("lastLoginDateString", this.lastLoginDateString);
            }
            if (userGlobalData != null) {
                jsonObject.put("userGlobalData", userGlobalData.getJsonString());
            }
        }
        catch(JSONException jsonException) {
            // On a JSONException the keys put so far stay, and the partial object is still
            // returned.
            Log.e("kaPLatformUser", "save fail: " + jsonException.getMessage());
        }

        return jsonObject;
    }

    // setAuthToken()
    public void setAuthToken(String value){
        this.authToken = value;
    }

    // update dataDictionary
    public void updateWithData(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Text that is not valid JSON leaves every field unchanged.
            updateWithData(jsonObject);
        }catch (JSONException e){
            // the raw data may hold the auth token, so it is not logged
            Log.e("KaPlatformUser", "error update with data");
        }
    }
    public void updateWithData(JSONObject data) {
        // Every field is overwritten: a key missing from data sets the string fields to null,
        // expiration to 0 and global data to whatever initWithJSON builds from null.
        this.kaUserId = getString("kaUserId", data);
        this.name = getString("name", data);
        this.setAuthToken(getString("authToken", data));
        this.expiration = getLong("expiration", data);
        this.joinedDateString = getString("joinedDateString", data);
        this.lastLoginDateString = getString("lastLoginDateString", data);
        this.userGlobalData = new KaUserGlobalData().initWithJSON(getJsonObject("userGlobalData", data));
    }

    // getAuthToken()
    public String getAuthToken() {
        return this.authToken;
    }


    public final JSONObject getJsonObject(String key, JSONObject data){
        JSONObject value = null;
        try {
            if(data.has(key)){
                // Expects the value as a string holding JSON, the form jsonValue writes; returns
                // null if the key is absent or the text does not parse.
                value = new JSONObject(data.getString(key));
            }
        }catch (JSONException e){
            Log.e("KaPlatformUser", "getJSONObject : " + e.getMessage(), e);
        }
        return value;
    }

    public final Long getLong(String key, JSONObject data){
        // Defaults to 0, so a missing or unreadable key cannot be told apart from a stored 0.
        Long value = new Long(0);
        try {
            if(data.has(key)){
                value = data.getLong(key);
            }
        }catch (JSONException e){
            Log.e("KaPlatformUser", "getLong : " + e.getMessage(), e);
        }
        return value;
    }

    public final String getString(String key, JSONObject data){
        String value = null;
        try {
            if(data.has(key)){
                // Null means absent or unreadable; errors are logged, not thrown.
                value = data.getString(key);
            }
        }catch (JSONException e){
            Log.e("KaPlatformUser", "getString : " + e.getMessage(), e);
        }
        return value;
    }
}
