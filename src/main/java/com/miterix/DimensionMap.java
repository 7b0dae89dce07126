/*
 * Keeps a current set of string-keyed values and pushes each change into snapshot maps it handed
 * out earlier. makeTrackedMap copies the current entries into a pooled map and records it. After
 * that, set and put write each new value into every recorded map. clearTrackedObjects returns
 * those maps to InternalPools and forgets them. clear and remove change only backingMap, not the
 * tracked copies, and most other Map methods delegate directly to backingMap.
 */
package com.miterix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynovik.KoreHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DimensionMap implements Map<String, Object> {
    public KoreHashMap<String, Object> backingMap;
    public List<KoreHashMap<String, Object>> trackedMaps;

    public DimensionMap() {
        backingMap = new KoreHashMap<>();
        trackedMaps = new ArrayList<>();
    }

    /**
     * True only when key is present and its value equals value; a present key holding null matches
     * only null, and an absent key never matches, so set("k", null) on a new key still stores it.
     */
    public final boolean matchesValue(String key, Object value) {
        boolean exists = backingMap.containsKey(key);
        if (!exists) {
            return false;
        } else {
            Object existingObject = backingMap.get(key);
            if (existingObject == null) {
                return value == null;
            } else {
                return existingObject.equals(value);
            }
        }
    }

    public final void propagateToTracked(String key, Object value) {
        for (KoreHashMap<String, Object> map : trackedMaps) {
            map.put(key, value);
        }
    }

    @Override
    public void clear() {
        backingMap.clear();
    }

    /**
     * Returned maps are cleared by the pool and may be handed to other callers by getMap, so
     * holders of tracked maps must stop using them after this call.
     */
    public void clearTrackedObjects() {
        for (KoreHashMap<String, Object> map : trackedMaps) {
            InternalPools.returnMap(map);
        }
        trackedMaps.clear();
    }

    @Override
    public boolean containsKey(@Nullable Object key) {
        return backingMap.containsKey(key);
    }

    @Override
    public boolean containsValue(@Nullable Object value) {
        return backingMap.containsValue(value);
    }

    /**
     * Compares sizes, then checks that each local key exists in values with an equal value; a
     * local null value only requires the key to be present in values.
     */
    public boolean deepEquals(Map<String, Object> values) {
        if (backingMap.size() != values.size()) return false;

        for (Map.Entry<String, Object> entry : backingMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (!values.containsKey(key)) return false;
            if (value != null && !value.equals(values.get(key))) return false;
        }

        return true;
    }

    @NonNull
    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return backingMap.entrySet();
    }

    public Object get(String key) {
        return backingMap.get(key);
    }

    @Override
    public boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @NonNull
    @Override
    public Set<String> keySet() {
        return backingMap.keySet();
    }

    /**
     * The caller shares the returned map with this object, which keeps writing changes into it
     * until clearTrackedObjects.
     */
    public KoreHashMap<String, Object> makeTrackedMap() {
        KoreHashMap<String, Object> trackedMap = makeUntrackedMap();
        trackedMaps.add(trackedMap);
        return trackedMap;
    }

    /**
     * Snapshot copy from the pool; later changes here are not reflected in it.
     */
    public KoreHashMap<String, Object> makeUntrackedMap() {
        KoreHashMap<String, Object> untrackedMap = InternalPools.getMap();
        for (String key : backingMap.keySet()) {
            Object val = backingMap.get(key);
            untrackedMap.put(key, val);
        }
        return untrackedMap;
    }

    @Override
    public void putAll(@NonNull Map<? extends String, ?> map) {
        throw new RuntimeException("not implemented");
    }

    /**
     * After release, backingMap is null, so any later call that reads it throws
     * NullPointerException.
     */
    public void release() {
        backingMap = null;
    }

    @Nullable
    @Override
    public Object remove(@Nullable Object key) {
        return backingMap.remove(key);
    }

    /**
     * Example: with k=1 stored, set("k", 1) does nothing, while set("k", 2) updates backingMap and
     * every tracked map.
     */
    public void set(String key, Object value) {
        if (!matchesValue(key, value)) {
            backingMap.put(key, value);
            propagateToTracked(key, value);
        }
    }

    @Override
    public int size() {
        return backingMap.size();
    }

    @Override
    @NonNull
    public Collection<Object> values() {
        return backingMap.values();
    }

    @Nullable
    @Override
    public Object get(@Nullable Object key) {
        return backingMap.get(key);
    }

    @Nullable
    @Override
    public Object put(String key, Object value) {
        // Unlike set, this propagates to tracked maps even when the value is unchanged.
        Object previous = backingMap.put(key, value);
        propagateToTracked(key, value);
        return previous;
    }
}
