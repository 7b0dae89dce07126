/*
 * Static getters that read one typed value from a JSONObject and return the caller's default when
 * org.json throws JSONException, which happens for a missing key or a value that can't be coerced.
 */
package com.alrizo.tmtlite.helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonGetterHelper {
    public static String getString(JSONObject data, String key, String defaultValue) {
        try {
            return data.getString(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(JSONObject data, String key, boolean defaultValue) {
        try {
            return data.getBoolean(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static int getInt(JSONObject data, String key, int defaultValue) {
        try {
            return data.getInt(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static long getLong(JSONObject data, String key, long defaultValue) {
        try {
            return data.getLong(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static JSONArray getJSONArray(JSONObject data, String key) {
        JSONArray value;
        try {
            value = data.getJSONArray(key);
        } catch (JSONException e) {
            // Falls back to a new empty array rather than null, so callers can iterate the result
            // without a check.
            value = new JSONArray();
        }
        return value;
    }
}
