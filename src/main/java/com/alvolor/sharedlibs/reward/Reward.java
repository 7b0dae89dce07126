package com.alvolor.sharedlibs.reward;

/**
 * Something a reward system hands out.
 */
public abstract class Reward {

    /**
     * The day of this reward in its RewardArray, 1 for the first, set when it is added. When the
     * reward is collected it is the number of days collected in the current run.
     */
    public int index;
}
