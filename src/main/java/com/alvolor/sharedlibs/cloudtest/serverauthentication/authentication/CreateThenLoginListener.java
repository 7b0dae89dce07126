/*
 * Continues after an account creation started by LoginRetryListener: a failure goes to the
 * original listener with no JSON or user, while success starts a fresh login.
 */
package com.alvolor.sharedlibs.cloudtest.serverauthentication.authentication;

import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;

import org.json.JSONObject;

public class CreateThenLoginListener implements Authentication.AuthenticationListener {
    public final LoginRetryListener retryListener;

    public CreateThenLoginListener(LoginRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void didFinishAuthentication(JSONObject jsonObject, KaPlatformUser kaPlatformUser, KaServerError error) {
        if (error != null) {
            retryListener.listener.didFinishAuthentication(null, null, error);
        } else {
            // The login reports straight to the original listener rather than the retry listener.
            // A second failure, including the code that caused the creation, is therefore reported
            // rather than retried, so the create-and-login cycle cannot loop.
            retryListener.authentication.login(retryListener.listener);
        }
    }
}
