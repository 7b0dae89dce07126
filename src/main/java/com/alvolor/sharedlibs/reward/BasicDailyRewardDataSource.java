package com.alvolor.sharedlibs.reward;

import androidx.annotation.Nullable;

/**
 * Hands out the configured rewards day after day, starting again at the first after the last.
 */
public class BasicDailyRewardDataSource<R extends Reward> {

    public final DailyRewardConfig<R> config;

    /**
     * Position of the reward handed out next.
     */
    public int index;

    public BasicDailyRewardDataSource(DailyRewardConfig<R> config, int index) {
        this.config = config;
        this.index = index;
    }

    public int getResetHour() {
        return config.resetHour;
    }

    /**
     * Returns the next reward and moves past it, or null when there are no rewards.
     */
    @Nullable
    public R nextReward() {
        if (config.rewards == null || config.rewards.size() == 0) {
            return null;
        }
        if (index < 0 || index >= config.rewards.size()) {
            index = 0;
        }
        return config.rewards.get(index++);
    }
}
