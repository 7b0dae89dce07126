/*
 * Collects the rewards and the reset hour through chained setters, and hands them to
 * DailyRewardConfig in build().
 */
package com.alvolor.sharedlibs.reward;

public class DailyRewardConfigBuilder<R extends Reward> {

    public RewardArray<R> rewards;
    public int resetHour;

    public static <R extends Reward> DailyRewardConfigBuilder<R> builder() {
        return new DailyRewardConfigBuilder<>();
    }

    public DailyRewardConfigBuilder<R> setRewards(RewardArray<R> rewards) {
        this.rewards = rewards;
        return this;
    }

    public DailyRewardConfigBuilder<R> setResetHour(int resetHour) {
        this.resetHour = resetHour;
        return this;
    }

    /**
     * Fields that were never set pass on as null rewards and reset hour 0.
     */
    public DailyRewardConfig<R> build() {
        return new DailyRewardConfig<>(rewards, resetHour);
    }
}
