package com.miterix.interfaces;

/**
 * Receives the errors reported by PhoenixErrorChecker.
 */
public interface PhoenixErrorListener {
    void onError(String tag, String errorMessage, Exception e);
}
