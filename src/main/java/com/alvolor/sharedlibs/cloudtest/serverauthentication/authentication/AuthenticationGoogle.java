/*
 * Signs a Google account in to the Ka server. It can create an account, log in, link a Google
 * account to an existing Ka user, or fetch a Google access token. Each of these builds a KaRequest
 * and hands it to KaAuthenticator. The login, create and linkPlayer entry points share one
 * pattern: when a token is held, they send it and let handleError decide on a single retry.
 * Without a token, they first ask GoogleManager for a fresh auth code, trying again after 10
 * seconds on failure. The accessToken field is shared state: handleError clears it and
 * refreshAccessToken overwrites it, so each retry reads whichever value was set last.
 */
package com.alvolor.sharedlibs.cloudtest.serverauthentication.authentication;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.cloudtest.GoogleManager;
import com.alvolor.sharedlibs.cloudtest.Interface.ErrorHandler;
import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.Request.KaRequest;
import com.alvolor.sharedlibs.cloudtest.kaAuthentication.KaAuthenticator;
import com.alvolor.sharedlibs.cloudtest.kaAuthentication.Request.KaUserGlobalData;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits mAppName, which is sent as the appName parameter in every request built here, and the
 * AuthenticationListener callback type.
 */
public class AuthenticationGoogle extends Authentication {

    /**
     * Token sent as accessTokenJson when present; null means none, which sends login, create and
     * linkPlayer down the auth-code refresh path. It starts as an empty string, which
     * hasAccessToken counts as present, so the first call takes the token path.
     */
    public String accessToken = "";
    /**
     * Filled from the refreshAccessToken reply when the result carries it; starts empty.
     */
    public String refreshToken = "";

    /**
     * Runs login only when GoogleManager already holds account data with an id; otherwise it
     * reports error 10001 without sending any request.
     */
    @Override
    public void authenticate(final Authentication.AuthenticationListener listener) {

        final GoogleManager.GoogleAccountData accountData = GoogleManager.getInstance().getAccountData();

        if(accountData != null && accountData.id != null) {
            login(new Authentication.AuthenticationListener() {
                @Override
                public void didFinishAuthentication(JSONObject json, KaPlatformUser platformUserFromAuth, KaServerError error) {
                    // Only a reply that carries both a JSON body and an error is inspected here;
                    // success, or an error without a body, passes straight through.
                    if ((json != null) && (error != null)) {
                        // Code 500022 is logged with the Google id and auth code, then login runs
                        // again with the caller's own listener. That second result bypasses this
                        // wrapper, so this branch cannot fire twice in one authenticate call.
                        if (error.getErrorCode() == 500022) {
                            String errorDetails = "googleId:" + accountData.id + ",googleAuthCode:" + accountData.auth;
                            KaErrorLog.getSharedInstance().logError("Authentication error warning: Let Dana know!", errorDetails);
                            login(listener);
                        }
                        else if (error.getErrorCode() == 500030)
                        {
                            // Code 500030 is returned without logging; the other codes below are
                            // logged first.
                            listener.didFinishAuthentication(json, platformUserFromAuth, error);
                        } else {
                            Log.e("AuthGoogle", "login error : " + error.getErrorCode() + " " + error.getErrorMessage());
                            listener.didFinishAuthentication(json, platformUserFromAuth, error);
                        }
                    } else {
                        listener.didFinishAuthentication(json, platformUserFromAuth, error);
                    }

                }
            });
        }
        else {
            Log.e("AuthGoogle", "authenticate GOOGLE DATA NULL");
            KaServerError error = new KaServerError(10001, "google not logged in");
            listener.didFinishAuthentication(null, null, error);
        }
    }

    /**
     * With a token, creates the account using it and lets handleError choose one retry. Without a
     * token, it obtains a fresh Google auth code first and then creates the account with no token.
     */
    @Override
    public void create(final Authentication.AuthenticationListener listener) {
        if(hasAccessToken())
        {
            createAccount(accessToken, GoogleManager.getInstance().getAccountData(), new Authentication.AuthenticationListener() {
                @Override
                public void didFinishAuthentication(JSONObject json, KaPlatformUser platformUserFromAuth, KaServerError error) {
                    // Every error goes to handleError, which answers true only for the codes it
                    // knows how to recover from.
                    if(error != null)
                    {
                        handleError(error, new ErrorHandler() {
                            @Override
                            public void onResolveError(boolean resolvedError) {
                                if(resolvedError)
                                {
                                    // The retry reads accessToken again, which handleError may
                                    // have just nulled or refreshAccessToken replaced. It reports
                                    // straight to the caller, so a second failure is not retried.
                                    createAccount(accessToken, GoogleManager.getInstance().getAccountData(), listener);
                                }
                                else
                                {
                                    // Unrecognised codes return the first attempt's result
                                    // unchanged.
                                    listener.didFinishAuthentication(json, platformUserFromAuth, error);
                                }
                            }
                        });
                    }
                    else
                    {
                        listener.didFinishAuthentication(json, platformUserFromAuth, error);
                    }


                }
            });
        }
        else
        {
            // The tokenless path: the request waits for GoogleManager to report a new auth code.
            GoogleManager.getInstance().refreshAuthCode(new GoogleManager.GoogleLoginListener() {
                @Override
                public void googleDidLogin(boolean loggedInToGoogle, boolean success, final GoogleManager.GoogleAccountData accountData) {
                    if(!success)
                    {
                        //Try One more time or fail the authentication
                        final Handler handler =  new Handler();
                        // Handler() with no arguments uses the Looper of the current thread, so
                        // this callback must run on a thread that has one. After 10000 ms the
                        // refresh is tried once more, and its outcome is not checked.
                        // createAccount then turns missing account data into error 2.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GoogleManager.getInstance().refreshAuthCode(new GoogleManager.GoogleLoginListener() {
                                    @Override
                                    public void googleDidLogin(boolean loggedInToGoogle, boolean success, GoogleManager.GoogleAccountData accountData) {
                                        createAccount(null, accountData, listener);
                                    }
                                });
                            }
                        }, 10000); //try again in 10 seconds.
                    }
                    else
                    {
                        // A successful refresh sends the request without a token, so the server
                        // works from the new auth code alone.
                        createAccount(null, accountData, listener);
                    }
                }
            });
        }
    }

    /**
     * Sends the account-creation request and copies selected reply fields into the returned user
     * before notifying the listener once per reply.
     */
    public final void createAccount(@Nullable String accessTokenJsonString, GoogleManager.GoogleAccountData accountData, final Authentication.AuthenticationListener listener)
    {
        // Missing account data, for example when an auth-code refresh hands back none, ends here
        // with error 2 and no request.
        if(accountData == null)
        {
            Log.e("AuthGoogle", "CREATE GOOGLE DATA NULL");
            KaServerError error = new KaServerError(2, "User cancelled");
            listener.didFinishAuthentication(null, null, error);
            return;
        }

        // A fresh KaUserGlobalData is serialized into the userGlobalData parameter of the new
        // account.
        KaUserGlobalData globalData = new KaUserGlobalData();

        KaRequest request = new KaRequest();
        request.addParameters("appName", mAppName);
        request.addParameters("googlePlayerId", accountData.id);
        request.addParameters("googleAuthCode", accountData.auth);
        request.addParameters("googlePlayerName", accountData.name);
        request.addParameters("userGlobalData", globalData.getJsonString());

        // The token is optional; with null the parameter is left out entirely rather than sent
        // empty.
        if (accessTokenJsonString != null)
        {
            request.addParameters("accessTokenJson", accessTokenJsonString);
        }

        // setKeyHash receives a parameter name, not a value. loginWithGoogle and
        // refreshAccessToken pass the same name; linkGoogleAccount passes kaUserId.
        String r = "googlePlayerId";
        request.setKeyHash(r);

        // The endpoint string is set exactly as stored, and each request method in this class
        // carries a different one.
        String encodeUrl = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0MzhEODY2NTgxNTc3Mzc0MjUy\n                                                                      NzIwODBCODUxODg0MTQyQjY5MTdDQkFFQkJBM0M1REUyQzVDOTQ0OEVFOEM5Ng==";
        request.setUrl(encodeUrl);

        KaAuthenticator.create(request, new KaAuthenticator.kaAuthenticatorListener() {
            @Override
            public void onAuthenticationComplete(JSONObject json, KaPlatformUser platformUserFromAuth, KaServerError kaServerError) {

                try {

                    // Fields are copied only from a successful reply that has a result object, and
                    // each key is optional. For example, a result holding only expire 3600 sets
                    // expiration to 3600 and leaves name, token and timestamp as the authenticator
                    // set them.
                    if ((json != null) && (kaServerError == null) && json.has("result"))
                    {
                        JSONObject result = json.getJSONObject("result");
                        if(result.has("googlePlayerName"))
                        {
                            platformUserFromAuth.name = result.getString("googlePlayerName");
                        }
                        if (result.has("googleAuthCode")) {
                            // The account reply names the auth token googleAuthCode, while the
                            // login reply names it token.
                            platformUserFromAuth.setAuthToken(result.getString("googleAuthCode"));
                        }

                        if (result.has("expire")) {
                            platformUserFromAuth.expiration = result.getLong("expire");
                        }

                        if (result.has("timestamp")) {
                            platformUserFromAuth.lastLoginDateString = result.getString("timestamp");
                        }
                    }
                }
                catch (JSONException err)
                {
                    // A malformed result replaces the server outcome with error 2 carrying the
                    // parse message. The return stops the listener from being called a second time
                    // below.
                    KaServerError error = new KaServerError(2, err.getMessage());
                    listener.didFinishAuthentication(json, platformUserFromAuth, error);
                    Log.e("AuthGoogle", err.getMessage());
                    return;
                }

                listener.didFinishAuthentication(json, platformUserFromAuth, kaServerError);
            }

        });
    }

    /**
     * Decides whether a failed request deserves one more try and answers through
     * handler.onResolveError. True means retry with the current accessToken; false means give up
     * with the original error. Codes 500032 and 500033 answer true after the token is renewed or
     * cleared, and every other code answers false at once.
     */
    public void handleError(final KaServerError error, final ErrorHandler handler)
    {
        switch (error.getErrorCode())
        {
            case 500032:
                // Code 500032 renews the token from the server, which needs the Google id and auth
                // code.
                GoogleManager.GoogleAccountData accountData = GoogleManager.getInstance().getAccountData();
                if(accountData != null)
                {
                    refreshAccessToken(accountData.id, accountData.auth, new AuthenticationListener() {
                        @Override
                        public void didFinishAuthentication(JSONObject json, KaPlatformUser platformUserFromAuth, KaServerError error) {
                            if(error != null)
                            {
                                // A failed renewal clears the token, so the retry goes without
                                // one. The 10000 ms wait spaces the retry from the failed attempt.
                                accessToken = null;
                                final Handler refreshErrorHandler =  new Handler();
                                refreshErrorHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.onResolveError(true);
                                    }
                                }, 10000);
                            }
                            else
                            {
                                // After a successful renewal, refreshAccessToken has already
                                // stored any returned token, so the retry can send it immediately.
                                handler.onResolveError(true);
                            }
                        }
                    });
                }
                else
                {
                    // Without account data nothing can be renewed, so after 10 seconds the token
                    // is cleared and a retry is requested.
                    final Handler retryHandler =  new Handler();
                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            accessToken = null;
                            handler.onResolveError(true);
                        }
                    }, 10000);
                }
                break;
            // Code 500033 gets no renewal, only the same 10-second delay and a cleared token
            // before the retry.
            case 500033:
                final Handler conflictHandler =  new Handler();
                conflictHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        accessToken = null;
                        handler.onResolveError(true);
                    }
                }, 10000);
                break;
            default:
                // Unknown codes are not retried; the caller passes its original error on.
                handler.onResolveError(false);
                break;
        }
    }

    /**
     * Only null counts as having no token; an empty string, the field's starting value, counts as
     * present.
     */
    public final boolean hasAccessToken()
    {
        return accessToken != null ? true : false;
    }

    /**
     * Links the Google account to an existing Ka user identified by player's kaUserId and
     * authToken. The player is checked before the Google data, and force adds force=1 to the
     * request.
     */
    public final void linkGoogleAccount(@Nullable String accessTokenJsonString, KaPlatformUser player, boolean force, final GoogleManager.GoogleAccountData accountData, final AuthenticationListener listener)
    {
        {
            // A player missing either its user id or its auth token cannot be linked and gets
            // error 10002 without a request.
            if ( (player.kaUserId == null) || (player.authToken == null) ) {
                Log.e("AuthGoogle", "LINK PLAYER NULL ");
                KaServerError error = new KaServerError(10002, "user error");
                listener.didFinishAuthentication(null, null, error);
                return;
            }

            // Google data without an id gets error 10001, the same code authenticate and
            // loginWithGoogle use.
            if(accountData == null || accountData.id == null) {
                Log.e("AuthGoogle", "LINK PLAYER NULL ");
                KaServerError error = new KaServerError(10001, "google not logged in");
                listener.didFinishAuthentication(null, null, error);
                return;
            }

            KaRequest request = new KaRequest();
            String se = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0NjIxNjg3NEIyMDUxNzY1NUEz\n                                                                      NjBFNTJFQTg5MzlDNzZFM0YzMDIxOUY0NUVERUYzQUJEMzE3NTZFQzVFOEE4Qw==";
            request.setUrl(se);
            request.addParameters("appName", mAppName);
            request.addParameters("kaUserId", player.kaUserId);
            request.addParameters("authToken", player.authToken);
            request.addParameters("googlePlayerId", accountData.id);
            request.addParameters("googleAuthCode", accountData.auth);

            if(accessTokenJsonString != null)
            {
                request.addParameters("accessTokenJson", accessTokenJsonString);
            }

            if(force){
                request.addParameters("force", "1");
            }

            String r = "kaUserId";
            // Unlike the Google-only requests, this one names kaUserId for setKeyHash.
            request.setKeyHash(r);

            // The existing player object goes to the authenticator alongside the request.
            KaAuthenticator.linkAuthWithGoogle(request, player, new KaAuthenticator.kaAuthenticatorListener() {
                @Override
                public void onAuthenticationComplete(JSONObject json, KaPlatformUser platformUserFromAuth, KaServerError kaServerError) {

                    // On success the returned user takes the Google display name. The shared local
                    // player is renamed too, but only when both carry the same non-null kaUserId.
                    if(kaServerError == null) {
                        platformUserFromAuth.name = accountData.name;
                        KaPlatformUser localPlayer = KaPlatformUser.getLocalPlayer();
                        if(localPlayer != null && platformUserFromAuth != null && platformUserFromAuth.kaUserId != null && localPlayer.kaUserId != null && localPlayer.kaUserId.equals(platformUserFromAuth.kaUserId)) {
                            localPlayer.name = platformUserFromAuth.name;
                        }
                    }
                    // The listener is called once here, whether or not an error came back.
                    listener.didFinishAuthentication(json, platformUserFromAuth, kaServerError);
                }
            });
        }
    }

    /**
     * Logs in by Google id and auth code. Reply handling mirrors createAccount but reads the name
     * and token keys.
     */
    public final void loginWithGoogle(@Nullable String accessTokenJsonString, GoogleManager.GoogleAccountData accountData, final AuthenticationListener listener)
    {
        if(accountData == null || accountData.id == null) {
            Log.e("AuthGoogle", "LOGIN GOOGLE DATA NULL");
            KaServerError error = new KaServerError(10001, "google not logged in");
            listener.didFinishAuthentication(null, null, error);
            return;
        }

        KaRequest request = new KaRequest();
        request.addParameters("appName", mAppName);
        request.addParameters("googlePlayerId", accountData.id);
        request.addParameters("googleAuthCode", accountData.auth);
        if(accessTokenJsonString != null)
        {
            request.addParameters("accessTokenJson", accessTokenJsonString);
        }
        String r = "googlePlayerId";
        request.setKeyHash(r);
        String encodeUrl = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0QThGOTcxMzk4RUE4REZFQ0FG\n                                                                      QTIzQTNFOUIyNzI0MjE1NTNFMTMwRkM3Qzc1NkY2MThBRDlFMTI0MUNBNTEyQQ==";
        request.setUrl(encodeUrl);

        KaAuthenticator.login(request, new KaAuthenticator.kaAuthenticatorListener() {
            @Override
            public void onAuthenticationComplete(JSONObject json, KaPlatformUser platformUserFromAuth, KaServerError kaServerError) {
                try
                {
                    // Keys are copied one by one, so a parse failure leaves the fields read before
                    // it already set.
                    if ((json != null) && (kaServerError == null) && json.has("result"))
                    {
                        JSONObject result = json.getJSONObject("result");

                        if(result.has("name"))
                        {
                            platformUserFromAuth.name = result.getString("name");
                        }

                        if (result.has("token"))
                        {
                            platformUserFromAuth.setAuthToken(result.getString("token"));
                        }

                        if (result.has("expire"))
                        {
                            platformUserFromAuth.expiration = result.getLong("expire");
                        }

                        if (result.has("timestamp"))
                        {
                            platformUserFromAuth.lastLoginDateString = result.getString("timestamp");
                        }
                    }

                }
                catch (JSONException err)
                {
                    // Unlike createAccount, a parse failure keeps the server's error, which is
                    // null inside this block. The listener therefore sees success with whatever
                    // fields were copied before the bad one.
                    Log.e("AuthGoogle", err.getMessage(), err);
                }

                listener.didFinishAuthentication(json, platformUserFromAuth, kaServerError);
            }
        });

    }

    /**
     * The same flow as create and login, applied to linking. overrideOverwriteWarning becomes the
     * force flag, and player goes unchanged to every attempt.
     */
    public void linkPlayer(final KaPlatformUser player, final boolean overrideOverwriteWarning, final AuthenticationListener listener) {

        if(hasAccessToken())
        {
            linkGoogleAccount(accessToken, player, overrideOverwriteWarning, GoogleManager.getInstance().getAccountData(), new AuthenticationListener() {
                @Override
                public void didFinishAuthentication(JSONObject json, KaPlatformUser platformUserFromAuth, KaServerError error) {
                    if(error != null)
                    {
                        handleError(error, new ErrorHandler() {
                            @Override
                            public void onResolveError(boolean resolvedError) {
                                if(resolvedError)
                                {
                                    // One retry with the current token, reported straight to the
                                    // caller so a second failure is not handled again.
                                    linkGoogleAccount(accessToken, player, overrideOverwriteWarning, GoogleManager.getInstance().getAccountData(), listener);
                                }
                                else
                                {
                                    listener.didFinishAuthentication(json, platformUserFromAuth, error);
                                }
                            }
                        });
                    }
                    else
                    {
                        listener.didFinishAuthentication(json, platformUserFromAuth, error);
                    }

                }
            });
        }
        else
        {
            GoogleManager.getInstance().refreshAuthCode(new GoogleManager.GoogleLoginListener() {
                @Override
                public void googleDidLogin(boolean loggedInToGoogle, boolean success, final GoogleManager.GoogleAccountData accountData) {
                    if(!success)
                    {
                        //Try One more time or fail the authentication
                        final Handler handler =  new Handler();
                        // After 10000 ms the auth code is refreshed again, and the link is
                        // attempted whatever that refresh reports. Missing data then ends in error
                        // 10001 from linkGoogleAccount.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GoogleManager.getInstance().refreshAuthCode(new GoogleManager.GoogleLoginListener() {
                                    @Override
                                    public void googleDidLogin(boolean loggedInToGoogle, boolean success, GoogleManager.GoogleAccountData accountData) {
                                        linkGoogleAccount(null, player, overrideOverwriteWarning, accountData, listener);
                                    }
                                });
                            }
                        }, 10000); //try again in 10 seconds.
                    }
                    else
                    {
                        linkGoogleAccount(null, player, overrideOverwriteWarning, accountData, listener);
                    }

                }
            });
        }

    }

    /**
     * The token path calls loginWithGoogle and may retry once through handleError. The tokenless
     * path refreshes the auth code first and tries that again once after 10 seconds.
     */
    @Override
    public void login(final Authentication.AuthenticationListener listener) {

        if(hasAccessToken())
        {
            loginWithGoogle(accessToken, GoogleManager.getInstance().getAccountData(), new AuthenticationListener() {
                @Override
                public void didFinishAuthentication(JSONObject json, KaPlatformUser platformUserFromAuth, KaServerError error) {
                    if (error != null)
                    {
                        handleError(error, new ErrorHandler() {
                            @Override
                            public void onResolveError(boolean resolvedError) {
                                if(resolvedError)
                                {
                                    // The retry reads accessToken again and reports directly to
                                    // the caller's listener.
                                    loginWithGoogle(accessToken, GoogleManager.getInstance().getAccountData(), listener);
                                }
                                else
                                {
                                    listener.didFinishAuthentication(json, platformUserFromAuth, error);
                                }
                            }
                        });
                    }
                    else
                    {
                        listener.didFinishAuthentication(json, platformUserFromAuth, error);
                    }
                }
            });
        }
        else
        {
            GoogleManager.getInstance().refreshAuthCode(new GoogleManager.GoogleLoginListener() {
                @Override
                public void googleDidLogin(boolean loggedInToGoogle, boolean success, final GoogleManager.GoogleAccountData accountData) {
                    if(!success)
                    {
                        //Try One more time or fail the authentication
                        final Handler handler =  new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GoogleManager.getInstance().refreshAuthCode(new GoogleManager.GoogleLoginListener() {
                                    @Override
                                    public void googleDidLogin(boolean loggedInToGoogle, boolean success, GoogleManager.GoogleAccountData accountData) {
                                        // Called whatever the second refresh reports; null or
                                        // id-less data ends in error 10001 from loginWithGoogle.
                                        loginWithGoogle(null, accountData, listener);
                                    }
                                });
                            }
                        }, 10000); //try again in 10 seconds.
                    }
                    else
                    {
                        loginWithGoogle(null, accountData, listener);
                    }
                }
            });
        }

    }

    /**
     * Requests a Google access token for id and auth and stores accessToken and refreshToken from
     * the result object. Callers must read the fields, since the listener receives only the JSON
     * and the error, with no user.
     */
    public void refreshAccessToken(String id, String auth, final AuthenticationListener listener)
    {
        KaRequest request = new KaRequest();
        request.addParameters("appName", mAppName);
        request.addParameters("googlePlayerId", id);
        request.addParameters("googleAuthCode", auth);
        request.setKeyHash("googlePlayerId");
        String encodedUrl = "QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                                  NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0QUM1MTFERTg0MDBBOTg2MUVD\n                                                                                  N0NGMjMyN0EzRDg1NTE4NzM4NzdDNTU0OTBCODYyQzdERjgyMTJDMjVDNEFFNUQxNEIwRURBOEJB\n                                                                                  MjdGRTE1QzBENEZDRjY5ODg5OUY1";
        request.setUrl(encodedUrl);

        KaAuthenticator.getGoogleAccessToken(request, new KaAuthenticator.kaAuthenticatorListener() {
            @Override
            public void onAuthenticationComplete(JSONObject json, KaPlatformUser platformUserFromAuth, KaServerError kaServerError) {
                // A server error is only logged, and both token fields keep their previous values.
                if(kaServerError != null)
                {
                    Log.e("AuthGoogle", "ERROR "+ kaServerError.getErrorCode() + " " + kaServerError.getErrorMessage());
                }
                else {
                    try {
                        // Missing keys leave the matching field untouched, so a reply without
                        // accessToken keeps whatever value was there before.
                        if (json.has("result")) {
                            JSONObject obj = json.getJSONObject("result");
                            if (obj.has("accessToken")) {
                                accessToken = obj.getString("accessToken");
                            }
                            if (obj.has("refreshToken")) {
                                refreshToken = obj.getString("refreshToken");
                            }
                        }

                        Log.e("AuthGoogle", "access token refreshed");
                    }
                    catch (JSONException err)
                    {
                        // A parse failure is logged, but the listener still gets a null error, so
                        // handleError treats the renewal as successful.
                        Log.e("AuthGoogle", "refresh token exception", err);
                    }
                }

                // The user argument is always null for this request.
                listener.didFinishAuthentication(json, null, kaServerError);
            }
        });

    }
}
