package com.alvolor.sharedlibs.core;

import com.alvolor.sharedlibs.utils.Log;

/**
 * Logs under the class name of the object that reports.
 */
public final class DebugLog {

    public static void error(Object source, String message) {
        Log.e(source.getClass().getSimpleName(), message);
    }
}
