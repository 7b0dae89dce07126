/*
 * Retries a failed share-data request once. After the error handler finishes, onResolveError
 * re-sends the same request for the user and type held by the stored RequestCompletionListener.
 * The new request uses a RetryCompletionListener, which hands any result, error included, straight
 * to the manager.
 */
package com.alvolor.sharedlibs.cloudtest.serverauthentication;

import com.alvolor.sharedlibs.cloudtest.Interface.ErrorHandler;

public class ErrorResolveHandler implements ErrorHandler {
    public final RequestCompletionListener requestCompletionListener;

    public ErrorResolveHandler(RequestCompletionListener requestCompletionListener) {
        this.requestCompletionListener = requestCompletionListener;
    }

    @Override
    public void onResolveError(boolean success) {
        RequestCompletionListener requestCompletionListener = this.requestCompletionListener;
        // The success flag is never read, so every call re-sends the request.
        requestCompletionListener.manager.requestUserShareData(
                requestCompletionListener.user, requestCompletionListener.type, new RetryCompletionListener(this));
    }
}
