package com.alvolor.sharedlibs.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One name and value pair of a service query.
 */
public final class QueryItem {

    @NonNull
    public final String name;
    @Nullable
    public final String value;

    public QueryItem(@NonNull String name, @Nullable String value) {
        this.name = name;
        this.value = value;
    }
}
