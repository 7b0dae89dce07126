package com.alvolor.sharedlibs.networking;

import androidx.annotation.NonNull;

/**
 * Receives the outcome of an HttpRequest.
 */
public interface HttpResponseHandler {

    void onFailure(@NonNull HttpResponse response, Throwable error);

    void onSuccess(@NonNull HttpResponse response);
}
