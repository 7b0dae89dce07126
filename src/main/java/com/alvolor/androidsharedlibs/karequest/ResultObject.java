package com.alvolor.androidsharedlibs.karequest;

import androidx.annotation.Nullable;

/**
 * What an HttpRequester received for a KaRequest: the status, the body and any error.
 */
public class ResultObject {
    public final int statusCode;
    @Nullable
    public final byte[] responseBody;
    @Nullable
    public final Throwable error;

    public ResultObject(int statusCode, @Nullable byte[] responseBody, @Nullable Throwable error) {
        this.statusCode = statusCode;
        this.responseBody = responseBody;
        this.error = error;
    }
}
