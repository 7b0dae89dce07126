package com.alvolor.sharedlibs.reward;

import java.util.ArrayList;

public class RewardArrayBuilder<R extends Reward> {

    public final ArrayList<R> rewards = new ArrayList<>();

    public static <R extends Reward> RewardArrayBuilder<R> builder() {
        return new RewardArrayBuilder<>();
    }

    /**
     * Appends the reward of the next day and numbers it: the first added is day 1.
     */
    public RewardArrayBuilder<R> add(R reward) {
        rewards.add(reward);
        reward.index = rewards.size();
        return this;
    }

    public RewardArray<R> build() {
        return new RewardArray<>(rewards);
    }
}
