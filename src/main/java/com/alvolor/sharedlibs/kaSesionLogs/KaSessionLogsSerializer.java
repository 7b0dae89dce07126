package com.alvolor.sharedlibs.kaSesionLogs;

import android.content.Context;

import com.alvolor.sharedlibs.core.ObjectSerializer;

/**
 * Writes the cached session log requests to a private file.
 */
public final class KaSessionLogsSerializer {

    public static boolean serialize(Context context, String fileName, Object cache) {
        return ObjectSerializer.serialize(context, cache, fileName);
    }
}
