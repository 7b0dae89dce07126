package com.alvolor.sharedlibs.core;

import android.content.Context;
import android.provider.Settings;

import com.alvolor.sharedlibs.utils.Log;

public final class Udid {
    public static Udid instance;

    public static void init(Context context) {
        if (instance == null) {
            instance = new Udid();
        }

        // The instance is created once, but every init replaces its context.
        instance.context = context;
    }

    /**
     * Returns the device's ANDROID_ID, one of the Unique Device Identifiers on Android.
     * The value is cached in UserDefaults after the first successful lookup.
     */
    public static String getAndroidId()
    {
        // Requires UserDefaults.init and Udid.init first, otherwise this throws. An empty value
        // means no lookup has been stored yet.
        String id = UserDefaults.getString(UserDefaults.USER_UDID, "");

        if(id.isEmpty()) {
            if (instance.context != null) {
                  id = Settings.Secure.getString(instance.context.getContentResolver(), Settings.Secure.ANDROID_ID);
                  // Stored and applied so later calls skip the Settings lookup.
                  UserDefaults.putString(UserDefaults.USER_UDID, id);
                  UserDefaults.synchronize();
            } else {
                Log.e("Udid","error failed to get id context is missing");
            }
        }

        return id;
    }

    public Context context = null;
}
