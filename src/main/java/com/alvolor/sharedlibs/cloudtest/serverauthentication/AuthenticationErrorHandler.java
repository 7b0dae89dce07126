/*
 * Resolves server errors for callers: the two token error codes trigger a fresh UDID login through
 * the ServerAuthenticationManager. After that login, the local player's token is copied onto the
 * CloudSaveManager's linked player when both share a user id. Both managers are plain fields set
 * through the setters on the shared instance, and they must be set before handleError receives
 * those codes. Each branch ends with one call to onResolveError, which gets true only when the
 * login succeeded and a linked player exists.
 */
package com.alvolor.sharedlibs.cloudtest.serverauthentication;

import com.alvolor.sharedlibs.cloudtest.CloudSaveManager;
import com.alvolor.sharedlibs.cloudtest.Interface.ErrorHandler;
import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;

public class AuthenticationErrorHandler {

    /**
     * Created when the class loads; getInstance just returns it.
     */
    public static final AuthenticationErrorHandler sharedInstance = new AuthenticationErrorHandler();

    public ServerAuthenticationManager serverAuthenticationManager;
    public CloudSaveManager cloudSaveManager;

    public static AuthenticationErrorHandler getInstance() {
        return sharedInstance;
    }

    public void setServerAuthenticationManager(ServerAuthenticationManager manager) {
        serverAuthenticationManager = manager;
    }

    public void setCloudSaveManager(CloudSaveManager manager) {
        cloudSaveManager = manager;
    }

    // On token errors, log in again and copy the new token to the linked player before executing the callback.
    public void handleError(KaServerError error, final ErrorHandler errorHandler) {
        switch (error.getErrorCode()) {
            case 500008:
            case 500009:
                // Generate new token and resolve the error (if there are no more error).
                serverAuthenticationManager.loginUdid(new ServerAuthenticationManager.CompletionHandler() {
                    @Override
                    public void onCompletion(KaServerError error) {

                        // A failed login reports false, so the caller learns the token was not
                        // renewed.
                        if (error != null) {
                            errorHandler.onResolveError(false);
                            return;
                        }

                        KaPlatformUser linkedPlayer = cloudSaveManager.getLinkedPlayer();
                        if (linkedPlayer == null) {
                            // something didnt go well
                            errorHandler.onResolveError(false);
                            return;
                        }

                        //keep the token
                        if (linkedPlayer.kaUserId.equals(KaPlatformUser.getLocalPlayer().kaUserId)) {
                            linkedPlayer.authToken = KaPlatformUser.getLocalPlayer().authToken;
                        }
                        errorHandler.onResolveError(true);
                    }
                });
                break;
            default:
                // Any other code is reported unresolved without a login attempt.
                errorHandler.onResolveError(false);
                break;
        }
    }
}
