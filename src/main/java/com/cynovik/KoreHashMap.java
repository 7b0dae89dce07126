/*
 * A HashMap with set-style operations on keys (difference, symmetric difference, union,
 * intersection) that route their writes through a conditional put. The three-argument put
 * overwrites a key only when its current value is null, unless priority is set, so union and
 * intersect can either keep or replace existing values. Other helpers pop values, clear the map,
 * drop blank values and print entries one per line.
 */
package com.cynovik;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class KoreHashMap<K, V> extends HashMap<K, V> {

    /**
     * Static and built lazily on the first unmapNulls call, then shared by every instance; it
     * holds null and the empty string.
     */
    public static Set<Object> blankValues;

    public void except(Map<K, V> map) {
        for (Map.Entry<K, V> currentEntry : map.entrySet()) {
            remove(currentEntry.getKey());
        }
    }

    public void symmetricExcept(Map<K, V> map) {
        for (Map.Entry<K, V> currentEntry : map.entrySet()) {
            if (containsKey(currentEntry.getKey())) {
                remove(currentEntry.getKey());
            } else {
                // Keys present in both maps are removed and keys found only in the argument are
                // added, so {a,b} against {b,c} leaves {a,c}.
                put(currentEntry.getKey(), currentEntry.getValue(), true);
            }
        }
    }

    @Nullable
    public V pop(K key) {
        // Null is returned both for an absent key and for a key mapped to null.
        V value = get(key);
        super.remove(key);
        return value;
    }

    public void remap(K key, V value) {
        if (containsKey(key)) {
            put(key, value);
        }
    }

    public String serialize() {
        return GsonUtility.convertToJSONString(this);
    }

    @Override
    public String toString() {
        Iterator<Map.Entry<K, V>> i = entrySet().iterator();

        if (!i.hasNext())
            return "";

        // For {a=1, b=2} this yields a newline, a=1, a newline, then b=2; an empty map gives an
        // empty string rather than {}.
        StringBuilder sb = new StringBuilder();
        sb.append('\n');
        for (; ; ) {
            Map.Entry<K, V> e = i.next();
            K key = e.getKey();
            V value = e.getValue();
            sb.append(key == this ? "(this Map)" : key);
            sb.append('=');
            sb.append(value == this ? "(this Map)" : value);
            if (!i.hasNext())
                return sb.toString();
            sb.append('\n');
        }
    }

    public void union(Map<K, V> map, boolean priority) {
        for (Map.Entry<K, V> currentEntry : map.entrySet()) {
            put(currentEntry.getKey(), currentEntry.getValue(), priority);
        }
    }

    public void union(Map<K, V> map) {
        union(map, false);
    }

    public void unmap(String key) {
        remove(key);
    }

    public void unmapAllKeys() {
        Iterator<Entry<K, V>> iterator = entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    public void unmapNulls() {
        if (blankValues == null) {
            blankValues = new HashSet<>();
            blankValues.add(null);
            blankValues.add("");
        }
        values().removeAll(blankValues);
    }

    public void intersect(Map<K, V> map, boolean priority) {
        Iterator<Entry<K, V>> iterator = entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<K, V> currentEntry = iterator.next();
            if (map.containsKey(currentEntry.getKey())) {
                // Replacing the value of a key that is already present is not a structural change
                // to a HashMap, so the iterator stays valid; only iterator.remove deletes entries
                // here.
                put(currentEntry.getKey(), map.get(currentEntry.getKey()), priority);
            } else {
                iterator.remove();
            }
        }
    }

    public Object put(K key, V value, boolean priority) {
        V v = get(key);
        // get returns null for a missing key and for a null value alike, so both are given the new
        // value; otherwise the old value is kept and returned.
        if (v == null || priority) {
            return super.put(key, value);
        } else {
            return v;
        }
    }
}
