package com.alvolor.sharedlibs.reward;

/**
 * The daily rewards and the hour (0-23, UTC) at which a new reward day begins.
 */
public class DailyRewardConfig<R extends Reward> {

    public final RewardArray<R> rewards;
    public final int resetHour;

    public DailyRewardConfig(RewardArray<R> rewards, int resetHour) {
        this.rewards = rewards;
        this.resetHour = resetHour;
    }
}
