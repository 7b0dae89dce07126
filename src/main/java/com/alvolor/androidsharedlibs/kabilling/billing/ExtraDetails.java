/*
 * Collects arbitrary key-value details for one purchase attempt in a map, and toString renders
 * them as newline-separated "key : value" lines.
 */
package com.alvolor.androidsharedlibs.kabilling.billing;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Set;

/**
 * Extra key-value details attached to a purchase attempt. Contains raw data.
 */
public class ExtraDetails {

    public final HashMap details;

    public ExtraDetails() {
        this.details = new HashMap<>();
    }

    public void setExtraDetail(String key, Object detail) {
        details.put(key, detail);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // setExtraDetail only ever puts String keys, and this cast of the raw key set relies on
        // that.
        for (String key: (Set<String>) details.keySet()) {
            result.append("\n").append(key).append(" : ").append(details.get(key));
        }

        return result.toString();
    }
}
