package com.alvolor.sharedlibs.reward;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewards of consecutive days, in order; built by RewardArrayBuilder.
 */
public class RewardArray<R extends Reward> {

    public final List<R> rewards;

    public RewardArray(List<R> rewards) {
        this.rewards = new ArrayList<>(rewards);
    }

    public R get(int position) {
        return rewards.get(position);
    }

    public int size() {
        return rewards.size();
    }
}
