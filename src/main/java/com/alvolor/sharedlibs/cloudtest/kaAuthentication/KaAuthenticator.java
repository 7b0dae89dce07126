/*
 * Sends authentication requests to the server and turns replies into listener callbacks.
 * postRequest posts the parameters, parses the body as JSON and maps a failed request, a missing
 * body or a top-level "error" object into a KaServerError. Each public method wraps it and hands
 * its listener a platform user alongside the result. create and login also copy fields from the
 * "result" object onto the shared local player from KaPlatformUser.getLocalPlayer, so those calls
 * change state other code reads.
 */
package com.alvolor.sharedlibs.cloudtest.kaAuthentication;

import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.Request.KaRequest;
import com.alvolor.sharedlibs.cloudtest.kaAuthentication.Request.KaUserGlobalData;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.oldNetworking.KaHttpRequestLoopJ;
import com.alvolor.sharedlibs.utils.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KaAuthenticator {

    /**
     * Each path calls the listener once: a parsed body with an optional error from its "error"
     * object, a null result with the HTTP status on failure, or a null result with code 2 when
     * parsing fails.
     */
    public static void postRequest(String url, boolean shouldDecrypt, HashMap<String, String> params, final KaRequest.RequestListener listener){
        KaHttpRequestLoopJ.post(url, shouldDecrypt, params, new KaHttpRequestLoopJ.KaHttpRequestStringResponseHandler() {
            @Override
            public void onHttpRequestComplete(boolean wasSuccessful, int statusCode, String responseString, Object extras) {
                JSONObject result = null;
                KaServerError err = null;
                try {
                    if(wasSuccessful && responseString != null){
                        result = new JSONObject(responseString);
                        // A reply can carry both a result and an error; listeners receive both.
                        if(result.has("error")){
                            JSONObject errorReturn = result.getJSONObject("error");
                            err = new KaServerError(errorReturn);
                        }
                    } else{
                        // A failed request or null body gets the same "no internet" text whatever
                        // the cause, e.g. a 500 reply yields code 500.
                        err = new KaServerError(statusCode,"no internet");
                    }

                    listener.onRequestComplete(result, err);

                } catch (JSONException e) {
                    // Code 2 covers a body that is not JSON or whose "error" field is not an
                    // object; any parsed result is dropped.
                    err = new KaServerError(2,  e.getMessage());
                    listener.onRequestComplete(null, err);
                    Log.e("KaAuthenticator", "JsonException : " + e.getMessage());
                }

            }
        });
    }

    public interface kaAuthenticatorListener{
        void onAuthenticationComplete(JSONObject result, KaPlatformUser player, KaServerError err);
    }

    /**
     * On a clean reply, stores result.kaUserId on the local player when present, then reports the
     * full reply.
     */
    public static void create(KaRequest request, final kaAuthenticatorListener listener){
        postRequest(request.getUrl(), request.shouldDecrypt(), request.getParameters(), new KaRequest.RequestListener() {
            @Override
            public void onRequestComplete(JSONObject result, KaServerError error) {
                // Fetched even on error and passed to the listener unchanged in that case.
                KaPlatformUser player = KaPlatformUser.getLocalPlayer();
                if(result != null && error == null) {
                    try {
                        if(result.has("result")) {
                            JSONObject r = result.getJSONObject("result");
                            if(r.has("kaUserId"))
                                player.kaUserId = r.getString("kaUserId");
                        }
                    } catch (JSONException e) {
                        KaServerError err = new KaServerError(2, e.getMessage());
                        // Returns right after so the listener is not called a second time below.
                        listener.onAuthenticationComplete(result, player, err);
                        Log.e("KaAuthenticator", e.getMessage());
                        return;
                    }
                }
                listener.onAuthenticationComplete(result, player, error);
            }
        });
    }

    /**
     * Passes the raw reply through without reading it or touching the player; the listener must
     * extract what it needs from result.
     */
    public static void getGoogleAccessToken(KaRequest request, final kaAuthenticatorListener listener){
        postRequest(request.getUrl(), request.shouldDecrypt(), request.getParameters(), new KaRequest.RequestListener() {
            @Override
            public void onRequestComplete(JSONObject result, KaServerError error) {
                KaPlatformUser player = KaPlatformUser.getLocalPlayer();
                listener.onAuthenticationComplete(result, player, error);

            }
        });
    }

    /**
     * Reports the reply against the user the caller passed, not the local player, and changes none
     * of its fields; linkAuthWithGoogle below behaves the same.
     */
    public static void linkAuth(KaRequest request, final KaPlatformUser userToBeLinked, final kaAuthenticatorListener listener){
        postRequest(request.getUrl(), request.shouldDecrypt(), request.getParameters(), new KaRequest.RequestListener() {
            @Override
            public void onRequestComplete(JSONObject result, KaServerError error) {
                listener.onAuthenticationComplete(result, userToBeLinked, error);
            }
        });
    }

    public static void linkAuthWithGoogle(KaRequest request, final KaPlatformUser userToBeLinked, final kaAuthenticatorListener listener){
        postRequest(request.getUrl(), request.shouldDecrypt(), request.getParameters(), new KaRequest.RequestListener() {
            @Override
            public void onRequestComplete(JSONObject result, KaServerError error) {
                listener.onAuthenticationComplete(result, userToBeLinked, error);
            }
        });
    }

    /**
     * Unlike the two link methods above, reports against the local player.
     */
    public static void linkAuthWithUdid(KaRequest request, final kaAuthenticatorListener listener){
        postRequest(request.getUrl(), request.shouldDecrypt(), request.getParameters(), new KaRequest.RequestListener() {
            @Override
            public void onRequestComplete(JSONObject result, KaServerError error) {
                KaPlatformUser user = KaPlatformUser.getLocalPlayer();
                listener.onAuthenticationComplete(result, user, error);
            }
        });
    }

    /**
     * On a clean reply, copies login fields onto the local player: kaUserId is read
     * unconditionally, while token, expire and name are copied only when present.
     */
    public static void login(KaRequest request, final kaAuthenticatorListener listener){
        postRequest(request.getUrl(), request.shouldDecrypt(), request.getParameters(), new KaRequest.RequestListener() {
            @Override
            public void onRequestComplete(JSONObject result, KaServerError error) {
                KaPlatformUser user = KaPlatformUser.getLocalPlayer();
                if(result != null && error == null) {
                    try {
                        if (result.has("result")) {
                            JSONObject r = result.getJSONObject("result");
                            //TODO: check if value exist

                            user.kaUserId = r.getString("kaUserId");


                            if (r.has("token"))
                                user.authToken = r.getString("token");
                            if (r.has("expire"))
                                user.expiration = r.getLong("expire");
                            if (r.has("name"))
                                user.name = r.getString("name");
                            if (r.has("userGlobalData")) {
                                // Read as a string and parsed again into a JSONObject before
                                // KaUserGlobalData.initWithJSON builds the user's global data.
                                JSONObject userGlobalDataJson = new JSONObject(r.getString("userGlobalData"));

                                user.userGlobalData = new KaUserGlobalData().initWithJSON(userGlobalDataJson);
                            } else {
                                Log.e("KaAuthenticator","NO USER GLOBAL DATA!!!!");
                                // Without this entry the user gets an empty KaUserGlobalData
                                // instead of keeping null or an older value.
                                user.userGlobalData = new KaUserGlobalData();
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure is logged and reported as error code 2 with the raw
                        // result, and the user's fields may be partly updated.
                        Log.e("KaAuthenticator", e.getMessage(), e);
                        error = new KaServerError(2, e.getMessage());
                    }
                }
                // Reached on every path, with the original error when the request already failed
                // and code 2 when parsing failed.
                listener.onAuthenticationComplete(result, user, error);
            }
        });
    }

    /**
     * The reply and any error are ignored, so callers cannot learn whether the change succeeded.
     */
    public static void updateUserName(KaRequest request){
        postRequest(request.getUrl(), request.shouldDecrypt(), request.getParameters(), new KaRequest.RequestListener() {
            @Override
            public void onRequestComplete(JSONObject result, KaServerError error) {
            }
        });
    }
}
