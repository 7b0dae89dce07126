/*
 * Sits between a UDID login and the caller's listener, turning two specific error codes into
 * follow-up actions on the same AuthenticationUDID. One code leads to creating the account and
 * then logging in, and the other logs a warning with the udid and logs in once more. Any other
 * error, and success, reaches the caller unchanged.
 */
package com.alvolor.sharedlibs.cloudtest.serverauthentication.authentication;

import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;

import org.json.JSONObject;

public class LoginRetryListener implements Authentication.AuthenticationListener {

    public final AuthenticationUDID authentication;
    public final Authentication.AuthenticationListener listener;

    public LoginRetryListener(AuthenticationUDID authentication, Authentication.AuthenticationListener listener) {
        this.authentication = authentication;
        this.listener = listener;
    }

    @Override
    public void didFinishAuthentication(JSONObject jsonObject, KaPlatformUser kaPlatformUser, KaServerError error) {
        if (error != null) {
            if (error.getErrorCode() == 500024) {
                // Create the player, then login
                authentication.create(new CreateThenLoginListener(this));
                return;
            }

            // Log a warning, then retry the login
            if (error.getErrorCode() == 500022) {
                KaErrorLog.getSharedInstance().logError("Authentication error warning: Let TM know!", "udid=" + authentication.udid);
                // The retry is given the caller's listener, not this one, so a repeated failure is
                // reported once instead of being retried again.
                authentication.login(listener);
                return;
            }
        }

        listener.didFinishAuthentication(jsonObject, kaPlatformUser, error);
    }

}
