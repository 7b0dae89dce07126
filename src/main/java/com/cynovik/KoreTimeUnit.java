/*
 * Holds an amount together with its TimeUnit and compares instances by their total in
 * milliseconds, so 1 SECONDS equals 1000 MILLISECONDS.
 */
package com.cynovik;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

/*
 * A value paired with its time unit; two instances are equal
 * when they amount to the same number of milliseconds.
 */

public class KoreTimeUnit {

    public final TimeUnit timeUnit;
    public long value;

    public KoreTimeUnit(long value, TimeUnit timeUnit) {
        this.value = value;
        this.timeUnit = timeUnit;
    }

    // Copy constructor
    public KoreTimeUnit(KoreTimeUnit toCopy) {
        this.value = toCopy.value;
        this.timeUnit = toCopy.timeUnit;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean result = (obj instanceof KoreTimeUnit);
        // The conversion truncates, so 500 MICROSECONDS and 0 SECONDS both come to 0 ms and count
        // as equal.
        result = result && (((KoreTimeUnit) obj).toMillis() == toMillis());
        return result;
    }

    @Override
    public int hashCode() {
        long millis = toMillis();
        // Folds the 64-bit millisecond count into an int the same way Long.hashCode does, which
        // keeps it consistent with equals; value is not final, so changing it also changes the
        // hash.
        return (int) (millis ^ (millis >>> 32));
    }

    public TimeUnit getTimeUnit() {
        return this.timeUnit;
    }

    public long getValue() {
        return this.value;
    }

    public long toMillis() {
        return toMillis(timeUnit, value);
    }

    public static long toMillis(TimeUnit timeUnit, long value) {
        return timeUnit.toMillis(value);
    }
}
