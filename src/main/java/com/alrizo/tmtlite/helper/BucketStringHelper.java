/*
 * Turns a coin balance, an event value or a count of solved puzzles into a range label. Each
 * method checks thresholds from the highest down and returns the first label that fits.
 */
package com.alrizo.tmtlite.helper;

public class BucketStringHelper {
    public static String getBucketStringForBalance(int balance) {

        String bucketStr;

        // balance > 1499 means 1500 and above, so 1500 gives "1.5k+" and 499 gives "150-500". Zero
        // and negative balances fall through to "0-50".
        if (balance > 1499) {
            bucketStr = "1.5k+";
        } else if (balance > 499) {
            bucketStr = "500-1.5k";
        } else if (balance > 149) {
            bucketStr = "150-500";
        } else if (balance > 49) {
            bucketStr = "50-150";
        } else {
            bucketStr = "0-50";
        }

        return bucketStr;
    }

    public static String getBucketStringForEventValue(double eventValue) {

        String bucketStr;

        // Lower bounds are inclusive: 10 gives "10-50" and 9.99 gives "3-10". Values below 0.01,
        // negatives and NaN (which fails every comparison) give "0".
        if (eventValue >= 50) {
            bucketStr = "50+";
        } else if (eventValue >= 10) {
            bucketStr = "10-50";
        } else if (eventValue >= 3) {
            bucketStr = "3-10";
        } else if (eventValue >= 1) {
            bucketStr = "1-3";
        } else if (eventValue >= .5) {
            bucketStr = "0.50-1";
        } else if (eventValue >= .25) {
            bucketStr = "0.25-0.50";
        } else if (eventValue >= .1) {
            bucketStr = "0.10-0.25";
        } else if (eventValue >= .03) {
            bucketStr = "0.03-0.10+";
        } else if (eventValue >= .01) {
            bucketStr = "0.01-0.03";
        } else {
            bucketStr = "0";
        }

        return bucketStr;
    }

    public static String getBucketStringForNumberOfSolvedPuzzles(int totalPuzzlesSolved) {

        String bucketStr;

        // For example, 200 gives "200-400" and 199 gives "100-200". Counts below 3, negatives
        // included, give "0-3".
        if (totalPuzzlesSolved >= 800) {
            bucketStr = "800+";
        } else if (totalPuzzlesSolved >= 400) {
            bucketStr = "400-800";
        } else if (totalPuzzlesSolved >= 200) {
            bucketStr = "200-400";
        } else if (totalPuzzlesSolved >= 100) {
            bucketStr = "100-200";
        } else if (totalPuzzlesSolved >= 50) {
            bucketStr = "50-100";
        } else if (totalPuzzlesSolved >= 10) {
            bucketStr = "10-50";
        } else if (totalPuzzlesSolved >= 3) {
            bucketStr = "3-10";
        } else {
            bucketStr = "0-3";
        }

        return bucketStr;
    }
}
