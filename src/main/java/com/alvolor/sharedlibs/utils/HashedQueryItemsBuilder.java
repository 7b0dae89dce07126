package com.alvolor.sharedlibs.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.service.QueryItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collects query items in order and, on build, appends a "hash" item that ServerHashGenerator
 * computes over all of them.
 */
public final class HashedQueryItemsBuilder {

    public final ArrayList<QueryItem> items = new ArrayList<>();
    public final HashMap<String, String> params = new HashMap<>();

    /**
     * A null value is sent, and hashed, as "".
     */
    @NonNull
    public HashedQueryItemsBuilder add(@NonNull String name, @Nullable String value) {
        String sentValue = value != null ? value : "";
        items.add(new QueryItem(name, sentValue));
        params.put(name, sentValue);
        return this;
    }

    /**
     * @param hashKey the name of the added item whose value keys the hash, such as "udid".
     */
    @NonNull
    public ArrayList<QueryItem> build(@NonNull String hashKey) {
        ArrayList<QueryItem> result = new ArrayList<>(items);
        result.add(new QueryItem("hash", ServerHashGenerator.getHash(params, hashKey)));
        return result;
    }
}
