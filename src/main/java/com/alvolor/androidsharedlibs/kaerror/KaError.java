/*
 * Forwards error reports to a single static ErrorListener shared by the whole process. Until one
 * is assigned, every logError call is dropped without effect.
 */
package com.alvolor.androidsharedlibs.kaerror;

public class KaError {
    public static ErrorListener errorListener;

    public static void logError(String tag, String errorMessage, String exception) {
        if (errorListener != null) {
            errorListener.logError(tag, errorMessage, exception);
        }
    }

    public static void logError(String tag, String errorMessage, String exception, Exception ex) {
        if (errorListener != null) {
            errorListener.logError(tag, errorMessage, exception, ex);
        }
    }
}
