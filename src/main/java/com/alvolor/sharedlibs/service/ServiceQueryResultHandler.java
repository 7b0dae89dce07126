package com.alvolor.sharedlibs.service;

import androidx.annotation.NonNull;

/**
 * Receives the outcome of a service request.
 */
public interface ServiceQueryResultHandler<T> {

    void onComplete(@NonNull QueryResult<T> queryResult);

    void onError(@NonNull Throwable error);
}
