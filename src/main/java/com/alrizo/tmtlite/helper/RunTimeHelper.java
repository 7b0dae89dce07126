/*
 * Logs how long code takes. A Runnable is timed in one call, with a running average across calls,
 * or a span is opened by startTimer() and closed by endTimer() through the shared startNanos.
 */
package com.alrizo.tmtlite.helper;

import com.alvolor.sharedlibs.utils.Log;

import java.util.concurrent.TimeUnit;

public final class RunTimeHelper {

    public static long startNanos;

    /**
     * Uses its own local start time rather than the static field, so it does not disturb a
     * startTimer/endTimer span. The average is totalTime over runCount in whole milliseconds, e.g.
     * runs of 10 and 15 ms give 12.
     */
    public static void checkRunTime(Runnable runnable) {

        long startNanos = System.nanoTime();

        runnable.run();

        long estimatedNanos = System.nanoTime();

        int currentRun = ++runCount;
        long executionTime = (estimatedNanos - startNanos) / 1000000;

        totalTime += executionTime;

        int averageTime = totalTime / currentRun;

        Log.e("yay", "Run #" + runCount + ": Execution time: " + executionTime + " ms\nAverage: " + averageTime);
    }

    public static void startTimer() {

        startNanos = System.nanoTime();
    }

    public static void endTimer() {

        long estimatedNanos = System.nanoTime();

        long estimatedMilis = TimeUnit.NANOSECONDS.toMillis(estimatedNanos - startNanos);

        long estimatedSeconds = TimeUnit.MILLISECONDS.toSeconds(estimatedMilis);

        // Shows 1234 ms as "1.234". The millisecond part is zero-padded to three digits.
        Log.e("yay", "Execution time: " + estimatedSeconds + "." + String.format("%03d", estimatedMilis - TimeUnit.SECONDS.toMillis(estimatedSeconds)));
    }

    public static int runCount;
    public static int totalTime;
}
