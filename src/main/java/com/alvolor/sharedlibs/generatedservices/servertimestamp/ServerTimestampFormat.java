/*
 * Lists the timestamp formats, which has one constant, UNIX, carrying the text label that toString
 * returns.
 */
package com.alvolor.sharedlibs.generatedservices.servertimestamp;

import androidx.annotation.NonNull;

/**
 * Format enum for Timestamp
 */

public enum ServerTimestampFormat {

    UNIX("unixstamp");

    public final @NonNull String label;

    private ServerTimestampFormat(String label) {
        this.label = label;
    }

    /**
     * Returns a new array on each call, so callers may change it without affecting others.
     */
    public static ServerTimestampFormat[] all() {
        return new ServerTimestampFormat[] {
            ServerTimestampFormat.UNIX
        };
    }

    @Override
    public String toString() {
        return label;
    }
}
