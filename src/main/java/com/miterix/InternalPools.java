/*
 * Recycles KoreHashMap instances through one shared stack. getMap pops a map or creates a new one,
 * and the return methods clear a map before pushing it back. A returned map must not be used by
 * its previous holder, since the next getMap may hand it to another caller.
 */
package com.miterix;

import com.cynovik.KoreHashMap;

import java.util.List;
import java.util.Map;
import java.util.Stack;

public class InternalPools {
    public static final Stack<KoreHashMap<String, Object>> pool;

    static {
        pool = new Stack<>();
    }

    public static KoreHashMap<String, Object> getMap() {
        return pool.empty() ? new KoreHashMap<String, Object>() : pool.pop();
    }

    /**
     * Maps that are not KoreHashMap are left untouched, neither cleared nor pooled.
     */
    public static void maybeReturn(Map<String, Object> map) {
        if (map instanceof KoreHashMap) {
            map.clear();
            pool.push((KoreHashMap<String, Object>) map);
        }
    }

    /**
     * Returns each map plus any nested KoreHashMap stored under custom or custom_dimension, then
     * empties the list; maps of other types are skipped by maybeReturn but still removed from the
     * list.
     */
    public static void returnChildren(List<? extends Map<String, Object>> maps) {
        for (Map<String, Object> map : maps) {
            Object customMap = map.get("custom");
            if (customMap instanceof KoreHashMap<?, ?>) {
                InternalPools.returnMap((KoreHashMap<String, Object>) customMap);
            }

            Object customDimension = map.get("custom_dimension");
            if (customDimension instanceof KoreHashMap<?, ?>) {
                InternalPools.returnMap((KoreHashMap<String, Object>) customDimension);
            }

            InternalPools.maybeReturn(map);
        }
        maps.clear();
    }

    public static void returnMap(KoreHashMap<String, Object> map) {
        map.clear();
        InternalPools.pool.push(map);
    }
}
