package com.cynovik.interfaces;

/**
 * Told each time a post of queued logs succeeds.
 */
public interface LogSentListener {
    void onLogsSent();
}
