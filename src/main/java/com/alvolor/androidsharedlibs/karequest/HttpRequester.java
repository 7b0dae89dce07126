package com.alvolor.androidsharedlibs.karequest;

/**
 * Sends a KaRequest and reports the outcome through its onRequestSent, onRequestFail and
 * onRequestSuccess.
 */
public interface HttpRequester {
    void send(KaRequest request);
}
