/*
 * Picks one of two click sound names, each with even chance, from one shared Random.
 */
package com.alrizo.tmtlite.helper;

import java.util.Random;

public class ClickHelper {
    public static Random random = new Random();
    public static String getClickSound() {
        if (random.nextBoolean()) {
            return "click1";
        } else {
            return "click2";
        }
    }
}
