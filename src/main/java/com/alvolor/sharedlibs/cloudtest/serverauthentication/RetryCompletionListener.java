package com.alvolor.sharedlibs.cloudtest.serverauthentication;

import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.kaMultiplayer.KaMultiplayer;

import org.json.JSONObject;

/**
 * Handles the result of a retried share-data request. Errors go straight to the manager, which
 * reports them as a failure, so a failed retry is not retried again.
 */
public class RetryCompletionListener implements KaMultiplayer.kaMultiplayerListener {
    public final ErrorResolveHandler errorResolveHandler;

    public RetryCompletionListener(ErrorResolveHandler errorResolveHandler) {
        this.errorResolveHandler = errorResolveHandler;
    }

    @Override
    public void onFinish(JSONObject jsonObject, JSONObject largeData, KaServerError error) {
        final RequestCompletionListener requestCompletionListener = this.errorResolveHandler.requestCompletionListener;
        requestCompletionListener.manager.handleAuthenticationRequestCompleted(jsonObject, largeData, requestCompletionListener.type, error);
    }
}
