/*
 * Provides thin wrappers over FirebaseCrashlytics: log adds a message to the log sent with crash
 * reports, and the set methods attach typed custom keys to reports. updateKeys tags reports with
 * the device identifier and the synced flight number. It reads ConfigHandler's shared config each
 * time it runs, so calling it again refreshes the Flight key.
 */
package com.alrizo.tmtlite.helper;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;

public class CrashlyticsHelper {
    public static void log(@NonNull String msg) {
        FirebaseCrashlytics.getInstance().log(msg);
    }

    /**
     * Setting a key that already exists replaces its value, so the latest call wins.
     */
    public static void setBool(@NonNull String key, boolean value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
    public static void setDouble(@NonNull String key, double value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
    public static void setFloat(@NonNull String key, float value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
    public static void setInt(@NonNull String key, int value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
    public static void setLong(@NonNull String key, long value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
    public static void setString(@NonNull String key, @NonNull String string) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, string);
    }

    public static void updateKeys() {
        setString("UDID", EagerPlayerSettings.getUniqueDeviceIdentifier());
        setString("Flight", ConfigHandler.getInstance().getConfig().getSyncedFlightNumber());
    }
}
