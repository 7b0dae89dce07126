/*
 * Shrinks a size to 95 percent and drops the fraction, so 100 gives 95 and 15 gives 14.
 */
package com.alrizo.tmtlite.helper;

public class AdjustedSizeForBannerHelper {
    public static int getAdjustedSize(int value) {
        return (int) (value * 0.95f);
    }
}
