/*
 * Receives the first reply to a share-data request. A reply without an error goes straight to the
 * manager's handleAuthenticationRequestCompleted. An error goes to the shared
 * AuthenticationErrorHandler together with an ErrorResolveHandler wrapping this listener. The
 * user, type and manager fields on this listener let that handler re-send the same request.
 */
package com.alvolor.sharedlibs.cloudtest.serverauthentication;

import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.kaMultiplayer.KaMultiplayer;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;

import org.json.JSONObject;

public class RequestCompletionListener implements KaMultiplayer.kaMultiplayerListener {
    public final KaPlatformUser user;
    public final ServerAuthenticationManager.AuthenticationType type;
    public final ServerAuthenticationManager manager;

    public RequestCompletionListener(ServerAuthenticationManager manager, KaPlatformUser user, ServerAuthenticationManager.AuthenticationType type) {
        this.manager = manager;
        this.user = user;
        this.type = type;
    }


    @Override
    public void onFinish(JSONObject jsonObject, JSONObject largeData, KaServerError error) {
        // An error here does not reach the manager's listener directly; the outcome comes from the
        // single retry instead.
        if (error != null) {
            AuthenticationErrorHandler.getInstance().handleError(error, new ErrorResolveHandler(this));
        } else {
            manager.handleAuthenticationRequestCompleted(jsonObject, largeData, type, error);
        }
    }
}
