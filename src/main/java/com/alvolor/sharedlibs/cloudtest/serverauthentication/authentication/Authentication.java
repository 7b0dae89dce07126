package com.alvolor.sharedlibs.cloudtest.serverauthentication.authentication;

import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;

import org.json.JSONObject;

/**
 * One way of signing in to the company server; mAppName is sent with every request.
 */
public abstract class Authentication {

    public String mAppName;

    public void setAppName(String appName) {
        this.mAppName = appName;
    }

    /**
     * True when the local player holds an account id and an auth token.
     */
    public boolean isAuthenticated() {
        KaPlatformUser player = KaPlatformUser.getLocalPlayer();
        return player.kaUserId != null && player.getAuthToken() != null;
    }

    public abstract void authenticate(AuthenticationListener listener);

    public abstract void login(AuthenticationListener listener);

    public abstract void create(AuthenticationListener listener);

    public interface AuthenticationListener {
        void didFinishAuthentication(JSONObject jsonObject, KaPlatformUser kaPlatformUser, KaServerError error);
    }
}
