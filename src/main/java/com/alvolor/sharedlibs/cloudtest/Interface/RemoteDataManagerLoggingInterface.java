package com.alvolor.sharedlibs.cloudtest.Interface;

/**
 * Analytics of the remote data manager: authentication results and the answers to its popups.
 */
public interface RemoteDataManagerLoggingInterface {
    void logAuthenticationFail(String error, int responseCode, String category);
    void logAuthenticationSuccess(String userName, String userId);
    void logPopupEvent(String action, String popupMsg);
}
