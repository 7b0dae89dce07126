/*
 * Gives static typed access to one SharedPreferences file, opened by init and used by every later
 * call. Reads go straight to the preferences. Writes, removals and clear are staged on one shared
 * editor and are neither stored nor visible to the getters until synchronize() applies them.
 * Bundles are stored as JSON text and come back with every value as a String. Any accessor used
 * before init throws UserDefaultsInitException.
 */
package com.alvolor.androidsharedlibs.kore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserDefaults {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static void init(@NonNull Context context) {
        init(context, "com.alvolor.userdefaults");
    }

    public static void init(@NonNull Context context, @NonNull String name) {
        // Only the first init opens a file; later calls are ignored, even when they pass another
        // name.
        if (preferences == null) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public static boolean isInitialized() {
        return preferences != null;
    }

    public static boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public static SharedPreferences.Editor getEditor() {
        if (!isInitialized()) {
            throw new UserDefaultsInitException();
        }
        // The editor is created once and reused, so edits from all callers accumulate in it until
        // the next apply.
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public static SharedPreferences getPreferences() {
        if (!isInitialized()) {
            throw new UserDefaultsInitException();
        }
        return preferences;
    }

    /**
     * Takes effect only when the shared editor is next applied.
     */
    public static void clear() {
        getEditor().clear();
    }

    /**
     * The one-argument getters read a missing key as false, 0, 0.0f or null, and a key stored with
     * another type throws ClassCastException.
     */
    public static boolean getBoolean(@NonNull String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static float getFloat(@NonNull String key) {
        return getPreferences().getFloat(key, 0.0f);
    }

    public static float getFloat(@NonNull String key, float defaultValue) {
        return getPreferences().getFloat(key, defaultValue);
    }

    public static int getInt(@NonNull String key) {
        return getPreferences().getInt(key, 0);
    }

    public static int getInt(@NonNull String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static long getLong(@NonNull String key) {
        return getPreferences().getLong(key, 0);
    }

    public static long getLong(@NonNull String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static @Nullable String getString(@NonNull String key) {
        return getPreferences().getString(key, null);
    }

    public static String getString(@NonNull String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static @Nullable Set<String> getStringSet(@NonNull String key) {
        return getPreferences().getStringSet(key, null);
    }

    public static void putBoolean(@NonNull String key, boolean value) {
        getEditor().putBoolean(key, value);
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

    /**
     * Converts each entry to a JSON field and applies at once. A JSONException stops the method
     * before anything is staged, and the apply also writes any earlier pending edits on the shared
     * editor.
     */
    public static void putBundle(@NonNull String key, Bundle value) {
        JSONObject object = new JSONObject();
        try {
            for (String k : value.keySet()) {
                object.put(k, value.get(k));
            }
        } catch (JSONException e) {
            return;
        }
        getEditor().putString(key, object.toString());
        getEditor().apply();
    }

    public static Bundle getBundle(String key) {
        // A missing key and an empty stored string both give null.
        String bundleString = getPreferences().getString(key, "");
        if (bundleString.isEmpty()) {
            return null;
        }

        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(bundleString);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String k = iterator.next();
                // Every value is read back as text, so a stored int 5 comes back as the String
                // "5".
                bundle.putString(k, object.getString(k));
            }
        } catch (JSONException e) {
            // Malformed stored JSON gives null instead of a partial Bundle.
            return null;
        }
        return bundle;
    }

    public static void remove(@NonNull String key) {
        getEditor().remove(key);
    }

    /**
     * Applies every pending edit on the shared editor, writing to disk asynchronously.
     */
    public static void synchronize() {
        getEditor().apply();
    }
}
