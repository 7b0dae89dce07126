package com.alvolor.sharedlibs.cloudtest.Interface;

/**
 * Hears whether a server error was resolved, so that the failed request can be retried.
 */
public interface ErrorHandler {
    void onResolveError(boolean resolved);
}
