package com.alvolor.sharedlibs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Result of an asynchronous step: onComplete with the result, or onFail with what is known.
 */
public interface CompletionListener<T> {

    void onComplete(@NonNull T result) throws Throwable;

    void onFail(@Nullable Throwable error, @Nullable T result);
}
