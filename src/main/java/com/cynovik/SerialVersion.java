/*
 * Parses a version string into integer segments and orders versions by comparing those segments
 * from left to right. A longer version ranks above a shorter one that it matches as far as the
 * shorter one goes, so 1.2.0 is greater than 1.2.
 */
package com.cynovik;

import androidx.annotation.NonNull;

import com.google.common.base.CharMatcher;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A version string made of dot-separated numbers, compared segment by segment.
 */
public final class SerialVersion implements Comparable<SerialVersion>{

    public ArrayList<Integer> segments;
    public String versionString;

    public SerialVersion(String versionString) {
        this.versionString = versionString;
        segments = new ArrayList<>();
        parseSegments(versionString);
    }

    public final int compareRemaining(Iterator iterator, Iterator iterator2) {
        // Called after a run of equal segments: it returns 0 when both iterators are used up, -1
        // when only the first is, and 1 otherwise.
        return !iterator.hasNext() && !iterator2.hasNext() ? 0 : !iterator.hasNext() ? -1 : 1;
    }

    public final void parseSegments(String str) {
        // We only want to compare numbers in the string, and since they are separated by '.', they are segments.
        String[] nums = CharMatcher.noneOf(".0123456789").removeFrom(str).split("\\.");
        for (int i = 0; i < nums.length; i++) {
            segments.add(Integer.parseInt(nums[i]));
        }
    }

    @Override
    @NonNull
    public String toString() {
        return versionString;
    }

    @Override
    public int compareTo(SerialVersion other) {
        Iterator first = segments.iterator();
        Iterator second = other.segments.iterator();
        int current = compareRemaining(first, second);

        while (first.hasNext() && second.hasNext()) {
            Integer f = ((Integer) (first.next()));
            Integer s = ((Integer) (second.next()));
            if (!f.equals(s)) {
                return f.compareTo(s);
            }
            // Comparing 1.2 with 1.2.3 matches both segments, then finds that only the second has
            // more left, so the result is -1.
            current = compareRemaining(first, second);
            if (current == 0)
                return 0;
        }

        return current;
    }
}
