package com.alvolor.sharedlibs.reward;

/**
 * A reward of an amount of currency.
 */
public class BasicReward extends Reward {

    public final int amount;

    public BasicReward(int amount) {
        this.amount = amount;
    }
}
