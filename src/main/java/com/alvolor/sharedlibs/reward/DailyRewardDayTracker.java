package com.alvolor.sharedlibs.reward;

import java.io.Serializable;

/**
 * What the daily reward remembers between runs: the days collected in the current run and when
 * the last reward was collected (server time in seconds, 0 for never).
 */
public class DailyRewardDayTracker implements Serializable {

    private static final long serialVersionUID = 1L;

    public int index;
    public long lastTimestamp;
}
