/*
 * Signs a player in with a device identifier and password, creates that account when needed, and
 * links the identifier to an existing player. authenticate wraps the caller's listener in
 * LoginRetryListener, which answers certain login error codes by calling create or login again on
 * this same object. All three operations therefore share udid, password and the inherited
 * mAppName. Each operation builds a KaRequest, chooses which parameter the request keys its hash
 * on, and reports through a KaAuthenticator callback.
 */
package com.alvolor.sharedlibs.cloudtest.serverauthentication.authentication;

import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.Request.KaRequest;
import com.alvolor.sharedlibs.cloudtest.kaAuthentication.KaAuthenticator;
import com.alvolor.sharedlibs.cloudtest.kaAuthentication.Request.KaUserGlobalData;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationUDID extends Authentication {

    /**
     * Sent unchanged in every request this class builds, so both fields must be set before any
     * call.
     */
    public String udid;
    public String password;

    @Override
    public void authenticate(AuthenticationListener listener) {
        // The retry listener may run create and then login, or login a second time, before the
        // caller's listener hears the result.
        login(new LoginRetryListener(this, listener));
    }

    @Override
    public void login(final AuthenticationListener listener) {
        KaRequest kaRequest = new KaRequest();
        kaRequest.addParameters("appName", mAppName);
        kaRequest.addParameters("udid", udid);
        kaRequest.addParameters("password", password);
        // Login and create key the hash on udid, while linkPlayer keys it on kaUserId.
        kaRequest.setKeyHash("udid");

        String url = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0REM3ODA4RjQ4NzA0QThCRjVC\n                                                                      MEZFRjVEOUNDMDE2OUNEM0Q1NTBEQTRGNUI0ODNDQUY0RDQ1MzhCQzNBQjBERQ==";
        kaRequest.setUrl(url);
        KaAuthenticator.login(kaRequest, new KaAuthenticator.kaAuthenticatorListener() {
            @Override
            public void onAuthenticationComplete(JSONObject jsonObject, KaPlatformUser kaPlatformUser, KaServerError error) {
                listener.didFinishAuthentication(jsonObject, kaPlatformUser, error);
            }
        });
    }

    @Override
    public void create(final AuthenticationListener listener) {
        // A fresh KaUserGlobalData is serialized as the new account's initial global data, sent
        // with the fixed display name.
        KaUserGlobalData userGlobalData = new KaUserGlobalData();

        KaRequest kaRequest = new KaRequest();
        kaRequest.addParameters("appName", mAppName);
        kaRequest.addParameters("udid", udid);
        kaRequest.addParameters("password", password);
        kaRequest.addParameters("name", "Player");
        kaRequest.addParameters("userGlobalData", userGlobalData.getJsonString());
        kaRequest.setKeyHash("udid");

        String url = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0NENGQUQ4MTMyRThBMTA1NjhG\n                                                                      QTNGQzdCQjNDMkY2OEY4NzhGQ0ExRTcxODUyNkNBQkZFRTYxMTk0M0EyQjQwMA==";
        kaRequest.setUrl(url);

        KaAuthenticator.create(kaRequest, new KaAuthenticator.kaAuthenticatorListener() {
            @Override
            public void onAuthenticationComplete(JSONObject jsonObject, KaPlatformUser kaPlatformUser, KaServerError error) {
                try {
                    if (error == null) {
                        // On success, kaUserId is copied from the result object onto the returned
                        // user. Without a result the user is passed on unchanged, and an error
                        // passes straight through.
                        if (jsonObject != null) {
                            if (jsonObject.has("result")) {
                                JSONObject jsonResult = jsonObject.getJSONObject("result");
                                kaPlatformUser.kaUserId = jsonResult.getString("kaUserId");
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON failure replaces the server outcome with error code 2, carrying the
                    // parse message. The return keeps the listener from being called a second time
                    // below.
                    listener.didFinishAuthentication(jsonObject, kaPlatformUser, new KaServerError(2, e.getMessage()));
                    Log.e("AuthUDID", e.getMessage(), e);
                    return;
                }

                listener.didFinishAuthentication(jsonObject, kaPlatformUser, error);
            }
        });
    }

    /**
     * Sends the target player's kaUserId and authToken with force set to "1". targetPlayer must be
     * non-null, because its fields are read while the request is built.
     */
    public void linkPlayer(KaPlatformUser targetPlayer, final AuthenticationListener listener) {
        KaRequest kaRequest = new KaRequest();
        kaRequest.addParameters("appName", mAppName);
        kaRequest.addParameters("udid", udid);
        kaRequest.addParameters("password", password);
        kaRequest.addParameters("kaUserId", targetPlayer.kaUserId);
        kaRequest.addParameters("authToken", targetPlayer.authToken);
        kaRequest.addParameters("force", "1");
        kaRequest.setKeyHash("kaUserId");

        String url = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0NjIxNjg3NEIyMDUxNzY1NUEz\n                                                                      NjBFNTJFQTg5MzlDNzY1NzYzQUJBNzJDRTQzQUE5MDg0QUYzMDY3ODA2NjBCNA==";
        kaRequest.setUrl(url);
        // A NullPointerException is logged together with the udid and kaUserId, and the listener
        // is then called with an error and the target player.
        try {
            KaAuthenticator.linkAuthWithUdid(kaRequest, new KaAuthenticator.kaAuthenticatorListener() {
                @Override
                public void onAuthenticationComplete(JSONObject jsonObject, KaPlatformUser kaPlatformUser, KaServerError error) {
                    listener.didFinishAuthentication(jsonObject, kaPlatformUser, error);
                }
            });
        } catch (NullPointerException e) {
            String message = "udid " + udid;
            message += "\nkaUserId " + targetPlayer.kaUserId;
            KaErrorLog.getSharedInstance().logExceptionStack("udid link player npe", message, e);
            listener.didFinishAuthentication(null, targetPlayer, new KaServerError(2, e.getMessage()));
        }
    }
}
