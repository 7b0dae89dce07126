package com.alrizo.tmtlite.helper;

public class ValueHelper {

    /**
     * Return the higher value
     *
     * @param value1: First value
     * @param value2: Second value
     * @return value1 if value1 > value2, value2 otherwise
     */
    public static int getBiggerValue(int value1, int value2) {
        // On a tie both branches give the same number. This matches Math.max and Math.min for int.
        return (value1 > value2) ? value1 : value2 ;
    }

    /**
     * Return the lower value
     *
     * @param value1: First value
     * @param value2: Second value
     * @return value1 if value1 < value2, value2 otherwise
     */
    public static int getLowerValue(int value1, int value2) {
        return (value1 < value2) ? value1 : value2;
    }

}
