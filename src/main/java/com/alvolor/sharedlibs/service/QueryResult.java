package com.alvolor.sharedlibs.service;

import androidx.annotation.Nullable;

/**
 * What a service made of a response.
 */
public class QueryResult<T> {

    @Nullable
    public T resultObject;
}
