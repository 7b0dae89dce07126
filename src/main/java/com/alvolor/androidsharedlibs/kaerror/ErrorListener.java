/*
 * Receives the error reports that KaError forwards from its static logError methods.
 */
package com.alvolor.androidsharedlibs.kaerror;

public interface ErrorListener {
    void logError(String tag, String message, String exception);
    void logError(String tag, String errorMessage, String exception, Exception ex);
}
