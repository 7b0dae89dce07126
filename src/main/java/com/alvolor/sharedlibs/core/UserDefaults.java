package com.alvolor.sharedlibs.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.utils.Log;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserDefaults
{
    public static final String USER_UDID = "userUdid";
    public static final String KEY_DID_SEE_PROFILE = "didSeeProfile";
    public static final String LAST_SHARED_SCREENSHOT_LOCATION = "lastSharedScreenshotLocation";
    public static final String KEY_IS_FIRST_RUN = "isFirstRun";

    public static final String KEY_IS_CMP_CONSENT = "isCmpConsent";
    public static final String KEY_CMP_CONSENT_DATE = "cmpConsentDate";

    public static SharedPreferences preferences;
    /**
     * One shared editor, created lazily; puts only stage changes until synchronize() or
     * putBundle() applies them.
     */
    public static SharedPreferences.Editor editor;

    /**
     * Needs init() to have set preferences, otherwise this throws.
     */
    public static SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }

        return editor;
    }

    /**
     * Staged only; the preferences empty on the next apply.
     */
    public static void clear() {
        getEditor().clear();
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     *
     * @param key
     * @return boolean value
     * If value is not present and no default value is set return false;
     */
    public static boolean getBoolean(@NonNull String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Bundles are stored as a JSON object string. A missing key reads as "", which fails to parse,
     * so this returns null, not an empty Bundle.
     */
    public static Bundle getBundle(String key) {
        JSONObject jsonObject = null;
        String bundleAsString = preferences.getString(key, "");
        Bundle bundle= new Bundle();

        try {
            jsonObject = new JSONObject(bundleAsString);
            Iterator<String> iterator = jsonObject.keys();
            while(iterator.hasNext()){
                String itString = iterator.next();
                // Every value comes back as a String, e.g. an int 3 returns as "3".
                bundle.putString(itString, jsonObject.getString(itString));
            }
        } catch (JSONException er) {
            Log.e("UserDefaults", "getMap " + er.getMessage());
            return null;
        }

        return bundle;
    }

    /**
     *
     * @param key
     * @return float value
     * If value is not present and no default value is set return 0.0;
     */
    public static float getFloat(@NonNull String key) {
        return preferences.getFloat(key, 0f);
    }

    /**
     *
     * @param key
     * @return int value
     * If value is not present and no default value is set return 0;
     */
    public static int getInt(@NonNull String key) {
        return preferences.getInt(key, 0);
    }

    /**
     *
     * @param key
     * @return long value
     * If value is not present and no default value is set return 0;
     */
    public static long getLong(@NonNull String key) {
        return preferences.getLong(key, 0);
    }

    /**
     *
     * @param key
     * @return string value
     * If value is not present and no default value is set return null;
     */
    @Nullable
    public static String getString(@NonNull String key) {
        return preferences.getString(key, null);
    }

    /**
     *
     * @param key
     * @return string set value
     * If value is not present and no default value is set return null;
     */
    @Nullable
    public static Set<String> getStringSet(@NonNull String key) {
        return preferences.getStringSet(key, null);
    }

    /**
     * Initialize default shared preference
     * @param context
     */
    public static void init(@NonNull Context context) {
        // Default preferences file name.
        init(context, "com.alvolor.userdefaults");
    }

    /**
     * Initialize shared preference
     * @param context
     */
    public static void init(@NonNull Context context, @NonNull String preferencesName) {
        // The first init wins; a later call with another name is ignored.
        if (preferences == null) {
            preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        }
    }

    public static void putBoolean(@NonNull String key, boolean value) {
        getEditor().putBoolean(key, value);
    }

    /**
     * value must be non-null. This applies at once, and because the editor is shared, it also
     * applies any changes staged by earlier puts.
     */
    public static void putBundle(@NonNull String key, Bundle value) {

        JSONObject jsonObject = new JSONObject();
        try {
            for (String itString : value.keySet()) {
                jsonObject.put(itString, ( value.get(itString) ));
            }
        } catch(JSONException er) {
            Log.e("UserDefaults", "putMap " + er.getMessage());
            return;
        }

        getEditor().putString(key, jsonObject.toString());
        getEditor().apply();
    }

    public static void putFloat(@NonNull String key, float value) {
        getEditor().putFloat(key, value);
    }

    public static void putInt(@NonNull String key, int value) {
        getEditor().putInt(key, value);
    }

    public static void putLong(@NonNull String key, long value) {
        getEditor().putLong(key, value);
    }

    public static void putString(@NonNull String key, @NonNull String value) {
        getEditor().putString(key, value);
    }

    public static void putStringSet(@NonNull String key, @NonNull Set<String> value) {
        getEditor().putStringSet(key, value);
    }

    public static void remove(@NonNull String key) {
        getEditor().remove(key);
    }

    /**
     * Validate all change in one call instead of at every put operation.
     * The changes are applied asynchronously.
     */
    public static void synchronize() {
        // apply() updates memory at once and writes to disk in the background.
        getEditor().apply();
    }

    public static boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static float getFloat(@NonNull String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public static int getInt(@NonNull String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static String getString(@NonNull String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
