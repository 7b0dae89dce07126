package com.alvolor.sharedlibs.reward;

import androidx.annotation.Nullable;

/**
 * Decides from the time it is handed whether a daily reward is due, and which. Days begin at the
 * config's reset hour (UTC); one reward can be collected per day. Collecting on the day after the
 * last collection continues the run, and a missed day starts it again at the first reward.
 */
public class DailyRewardHandler<R extends Reward> {

    public static final long SECONDS_PER_DAY = 24 * 60 * 60;

    public final BasicDailyRewardDataSource<R> dataSource;
    public final DailyRewardDayTracker dayTracker;

    public DailyRewardHandler(BasicDailyRewardDataSource<R> dataSource, DailyRewardDayTracker dayTracker) {
        this.dataSource = dataSource;
        this.dayTracker = dayTracker;
    }

    /**
     * The reward day of a time in seconds.
     */
    public long dayOf(long timeStamp) {
        return Math.floorDiv(timeStamp - dataSource.getResetHour() * 3600L, SECONDS_PER_DAY);
    }

    /**
     * False for an unknown time (0 or less) and on the day of the last collection.
     */
    public boolean canCollectReward(long timeStamp) {
        if (timeStamp <= 0) {
            return false;
        }
        return dayTracker.lastTimestamp <= 0 || dayOf(timeStamp) > dayOf(dayTracker.lastTimestamp);
    }

    /**
     * Returns the reward of the day and records it, or null when none is due.
     */
    @Nullable
    public R collectReward(long timeStamp) {
        if (!canCollectReward(timeStamp)) {
            return null;
        }

        if (dayTracker.lastTimestamp > 0 && dayOf(timeStamp) - dayOf(dayTracker.lastTimestamp) > 1) {
            dataSource.index = 0;
        }

        R reward = dataSource.nextReward();
        if (reward != null) {
            dayTracker.index = reward.index;
            dayTracker.lastTimestamp = timeStamp;
        }
        return reward;
    }
}
