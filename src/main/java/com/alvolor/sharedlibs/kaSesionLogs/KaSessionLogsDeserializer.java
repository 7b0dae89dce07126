package com.alvolor.sharedlibs.kaSesionLogs;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.core.ObjectDeserializer;

import java.util.HashMap;

/**
 * Reads the cached session log requests that KaSessionLogsSerializer wrote.
 */
public final class KaSessionLogsDeserializer {

    /**
     * Returns null when there is no file or it holds something else.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static HashMap<String, HashMap<String, String>> deserialize(Context context, String fileName) {
        Object cache = ObjectDeserializer.deserialize(context, fileName);
        return cache instanceof HashMap ? (HashMap<String, HashMap<String, String>>) cache : null;
    }
}
