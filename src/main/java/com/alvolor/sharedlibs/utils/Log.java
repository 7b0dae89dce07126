/*
 * Passes each call to the android.util.Log method of the same level, with the same tag. Messages
 * go through String.valueOf, so a null message is logged as the text "null" instead of reaching
 * the platform as null.
 */
package com.alvolor.sharedlibs.utils;

import androidx.annotation.Nullable;

/**
 * Logging facade over android.util.Log, so the shared libraries log through one place.
 */
public final class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, String.valueOf(message), throwable);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        android.util.Log.v(tag, String.valueOf(message));
    }

    public static void v(String tag, String message, Throwable throwable) {
        android.util.Log.v(tag, String.valueOf(message), throwable);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, String.valueOf(message));
    }

    /**
     * A null throwable gives an empty string, as android.util.Log.getStackTraceString returns for
     * null.
     */
    public static String getStackTraceString(@Nullable Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }

    /**
     * Logs at error level under the fixed tag "printStackTrace", so a null throwable logs an empty
     * message.
     */
    public static void printStackTrace(@Nullable Throwable throwable) {
        android.util.Log.e("printStackTrace", getStackTraceString(throwable));
    }
}
