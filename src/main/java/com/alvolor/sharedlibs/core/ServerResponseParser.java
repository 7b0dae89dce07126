package com.alvolor.sharedlibs.core;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.CompletionListener;

import org.json.JSONObject;

/**
 * Base of the parsers that turn the raw data of a server response into a result.
 */
public abstract class ServerResponseParser<T> {

    /**
     * The raw response as received.
     */
    @NonNull
    public final byte[] data;

    public ServerResponseParser(@NonNull byte[] data) {
        this.data = data;
    }

    /**
     * Parses the response on the calling thread. A server error is thrown.
     */
    public abstract T getResponse() throws Throwable;

    /**
     * Parses the response and reports the parsed JSON to the listener.
     */
    public abstract void getResponse(@NonNull CompletionListener<JSONObject> listener) throws Throwable;
}
