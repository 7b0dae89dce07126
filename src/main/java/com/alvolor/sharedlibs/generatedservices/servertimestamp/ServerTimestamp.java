/*
 * Immutable holder for one long timestamp value.
 */
package com.alvolor.sharedlibs.generatedservices.servertimestamp;

import java.util.Locale;

/**
 * Value object for Timestamp
 */

public final class ServerTimestamp {

    public final long value;

    public ServerTimestamp(long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, e.g. value=42.
        return String.format(Locale.ENGLISH, "value=%d", this.value);
    }
}
