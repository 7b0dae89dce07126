/*
 * Authenticates a platform user either by device id (UDID) or through Google. It then fetches that
 * user's shared save data from the server and checks it against the locally persisted
 * ServerAuthenticationSaveData, reporting the result through serverAuthenticationManagerListener.
 * dataSource must be set before initialize, which reads its delegate, loads saved data and creates
 * both authenticators; the listener and the local player must be set before results arrive. A
 * successful authenticate goes through requestAuthenticationData and requestUserShareData. The
 * reply reaches handleAuthenticationRequestCompleted directly or after one retry, and is judged by
 * handleLocalPlayerCheck when there is no server save, or by handleStoredLargeData otherwise.
 */
package com.alvolor.sharedlibs.cloudtest.serverauthentication;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.cloudtest.GoogleManager;
import com.alvolor.sharedlibs.cloudtest.Interface.CloudAuthenticationDataDelegate;
import com.alvolor.sharedlibs.cloudtest.KaServerError;
import com.alvolor.sharedlibs.cloudtest.Request.KaRequest;
import com.alvolor.sharedlibs.cloudtest.kaAuthentication.KaAuthenticator;
import com.alvolor.sharedlibs.cloudtest.kaMultiplayer.KaMultiplayer;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.cloudtest.serverauthentication.authentication.Authentication;
import com.alvolor.sharedlibs.cloudtest.serverauthentication.authentication.AuthenticationGoogle;
import com.alvolor.sharedlibs.cloudtest.serverauthentication.authentication.AuthenticationUDID;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.core.Udid;
import com.alvolor.sharedlibs.utils.Log;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerAuthenticationManager implements ServerAuthenticationSerializer.ServerAuthenticationSerializerListener {

    /**
     * Names the authentication path that produced a result; the value is passed back unchanged in
     * each listener callback.
     */
    public enum AuthenticationType {
        UDID,
        GOOGLE,
        FACEBOOK
    }

    public Context context;
    public String appName;
    public ServerAuthenticationSerializer serializer;

    //AuthenticationData
    public ServerAuthenticationSaveData saveData;

    //LocalPlayer
    public KaPlatformUser localPlayer;
    /**
     * Device id, read once in the constructor. initialize uses it as both the UDID login name and
     * the password, and authenticateUDID uses it as a fallback local player name.
     */
    public String udid;

    //ServerAuthenticationListener
    public interface ServerAuthenticationManagerListener {
        public void authenticationDidFail(ServerAuthenticationManager.AuthenticationType type, KaServerError error);

        /**
         * errorCase carries the server account name when a server save was checked, otherwise an
         * empty string.
         */
        public void authenticationDidSucceed(AuthenticationType type, String errorCase);

        public void invalidTimeStampError(KaPlatformUser user, JSONObject storedLargeData, AuthenticationType type);

        /**
         * errorCase is the server account name, or empty with null storedLargeData when the
         * mismatch was found from local ids only.
         */
        public void kaUserIdMismatch(String errorCase, JSONObject storedLargeData, ServerAuthenticationManager.AuthenticationType type);

        public void saveIdMismatch(JSONObject storedLargeData, ServerAuthenticationManager.AuthenticationType type, String errorCase);
    }
    /**
     * Called on every authentication result, so it must be set before any authenticate call is
     * made.
     */
    public ServerAuthenticationManagerListener serverAuthenticationManagerListener;

    //Authentication
    public AuthenticationUDID udidAuthentication;
    public AuthenticationGoogle googleAuthentication;

    //datasource
    public interface ServerAuthenticationDataSource {
        /**
         * When this returns false, or when no dataSource is set, authenticateUDID does nothing and
         * no callback fires.
         */
        boolean isUdidAuthenticationEnabled();

        CloudAuthenticationDataDelegate getDelegate();
    }
    public ServerAuthenticationDataSource dataSource;

    /**
     * Only builds state; neither authenticator exists until initialize runs.
     */
    public ServerAuthenticationManager(Context context, String appName) {
        this.context = context;
        this.appName = appName;
        this.udid = Udid.getAndroidId();
        this.saveData = new ServerAuthenticationSaveData();
        this.serializer = new ServerAuthenticationSerializer();
        // Registering as the serializer's listener lets didLoadAuthenticaionData replace saveData
        // once loaded data is reported.
        this.serializer.listener = this;
    }

    public void initialize(String gameSavePath) {
        // dataSource must be non-null here, because its delegate is given to the serializer before
        // anything is loaded.
        this.serializer.setDelegate(dataSource.getDelegate());
        this.serializer.loadData(gameSavePath);

        this.googleAuthentication = new AuthenticationGoogle();
        this.googleAuthentication.setAppName(appName);
        this.udidAuthentication = new AuthenticationUDID();
        this.udidAuthentication.setAppName(appName);

        // The device id serves as both login name and password for UDID authentication.
        this.udidAuthentication.udid = this.udid;
        this.udidAuthentication.password = this.udid;
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * API
     * ---------------------------------------------------------------------------------------------
     */
    public void authenticateUDID() {
        // Both a data source and its enabled flag are required; otherwise the call returns without
        // contacting the server or notifying anyone.
        if (dataSource != null && dataSource.isUdidAuthenticationEnabled()) {
            this.udidAuthentication.authenticate(new Authentication.AuthenticationListener() {
                @Override
                public void didFinishAuthentication(JSONObject json, KaPlatformUser kaPlatformUser, KaServerError error) {
                    Log.e("ServerAuthManager", "authenticate udid : " + json);
                    if(error == null) {
                        // A local player without a name gets the device id as its name before save
                        // data is requested, which needs setLocalPlayer to have been called.
                        if(ServerAuthenticationManager.this.localPlayer.name == null) {
                            ServerAuthenticationManager.this.localPlayer.name = ServerAuthenticationManager.this.udid;
                        }
                        // The share data fetched is for the player returned by the authenticator,
                        // not for localPlayer.
                        ServerAuthenticationManager.this.requestAuthenticationData(
                                kaPlatformUser, ServerAuthenticationManager.AuthenticationType.UDID);
                    }
                    else {
                        ServerAuthenticationManager.this.serverAuthenticationManagerListener.authenticationDidFail(
                                ServerAuthenticationManager.AuthenticationType.UDID, error);
                    }
                }
            });
        }
    }

    public void createGoogle(final CompletionHandler completionHandler) {
        // When Google is not signed in, the call only logs and completionHandler is never invoked.
        if (GoogleManager.getInstance().isLoggedIn()) {
            this.googleAuthentication.create(new Authentication.AuthenticationListener() {
                @Override
                public void didFinishAuthentication(JSONObject json, KaPlatformUser kaPlatformUser, KaServerError error) {
                    completionHandler.onCompletion(error);
                }
            });
        } else {
            Log.e("ServerAuthManager", "error authenticate google, authenticated : " + googleAuthentication.isAuthenticated() + " logged in: " + GoogleManager.getInstance().isLoggedIn());
        }
    }

    public void authenticateGoogle() {
        if (GoogleManager.getInstance().isLoggedIn()) {
            this.googleAuthentication.authenticate(new Authentication.AuthenticationListener() {
                @Override
                public void didFinishAuthentication(JSONObject json, KaPlatformUser kaPlatformUser, KaServerError error) {
                    if (error != null) {
                        // This one error code is not reported as a failure. It follows the same
                        // path as a reply with no server save, since null largeData and null error
                        // lead to handleLocalPlayerCheck.
                        final int errorNoAccount = 500030;
                        if (error.getErrorCode() == errorNoAccount) {
                            handleAuthenticationRequestCompleted(null, null, AuthenticationType.GOOGLE, null);
                        } else {
                            ServerAuthenticationManager.this.serverAuthenticationManagerListener.authenticationDidFail(
                                    ServerAuthenticationManager.AuthenticationType.GOOGLE, error);
                        }
                    } else {
                        // Unlike the UDID path, this fetches data for
                        // KaPlatformUser.getLocalPlayer() rather than for the user passed to the
                        // callback.
                        ServerAuthenticationManager.this.requestAuthenticationData(KaPlatformUser.getLocalPlayer(), ServerAuthenticationManager.AuthenticationType.GOOGLE);
                    }
                }
            });
        } else {
            Log.e("ServerAuthManager", "error authenticate google, authenticated : " + googleAuthentication.isAuthenticated() + " logged in: " + GoogleManager.getInstance().isLoggedIn());
        }
    }

    //request sharedSaveData to get saveId.
    public void requestAuthenticationData(KaPlatformUser authenticatedPlayer, ServerAuthenticationManager.AuthenticationType authenticationType) {
        // A null player ends the flow silently: no request is sent and no listener callback fires.
        if(authenticatedPlayer == null) return;

        // The RequestCompletionListener keeps the player and type so that a failed request can be
        // re-sent once through ErrorResolveHandler.
        this.requestUserShareData(authenticatedPlayer, authenticationType, new RequestCompletionListener(this, authenticatedPlayer, authenticationType));
    }

    // take the saveId from the stored large data and save it locally
    public void overwriteLocalData() {
        // Reads from the decoded userDataS3 of the last server save, which handleStoredLargeData
        // records in saveData.
        HashMap dataHashMap = saveData.getUserDataFromStoredLargeData();

        if (dataHashMap.get("saveId") != null) {
            saveData.setSaveId((String) dataHashMap.get("saveId"));
        } else {
            Log.e("ServerAuthManager", "Error overwriteLocalData: saveId = null");
        }
        // The data is persisted even when saveId is missing; in that case the previous local
        // saveId is kept.
        serializer.saveAuthenticationData(saveData);
    }

    public void linkPlayer(KaPlatformUser linkedPlayer) {
        if (linkedPlayer != null) {
            // linkedPlayer and lastkaUserId are written together in both branches. The validity
            // checks require the linked kaUserId to equal lastkaUserId, so changing one alone
            // would lead to a mismatch report.
            saveData.setLinkedPlayer(linkedPlayer);
            saveData.lastkaUserId = linkedPlayer.kaUserId;
        } else {
            saveData.setLinkedPlayer(null);
            saveData.lastkaUserId = null;
        }
        serializer.saveAuthenticationData(saveData);
    }

    public void setLocalPlayer(KaPlatformUser localPlayer) {
        this.localPlayer = localPlayer;
    }

    public void updateAuthenticationData() {
        // Uses the current server time; a null date becomes timestamp 0, which the check in the
        // overload rejects.
        updateAuthenticationData(EagerServerTimeHandler.currentDate());
    }

    public void updateAuthenticationData(@Nullable Date date) {
        long timeStamp = 0;
        if(date != null) {
            timeStamp = date.getTime();
        }

        // Stamping needs a linked player with kaUserId and authToken and a non-zero time.
        // Otherwise only an error is logged and lastUploadTimestamp keeps its old value.
        if (saveData.getLinkedPlayer() != null && saveData.getLinkedPlayer().kaUserId != null
                && saveData.getLinkedPlayer().authToken != null && timeStamp != 0) {
            // handleStoredLargeData later compares this value with the server save's
            // saveTimestamp. A server 1500 against a local 1200 reports invalidTimeStampError,
            // while a server 1000 against a local 1200 succeeds.
            saveData.lastUploadTimestamp = timeStamp;

            serializer.saveAuthenticationData(saveData);
        } else {
            Log.e("ServerAuthManager", "updateAuthenticationData error ");
        }
    }

    public void updatePlayerData(final KaPlatformUser linkedPlayer) {
        // The guard checks localPlayer's fields, while the values sent in the request are taken
        // from linkedPlayer.
        if (this.localPlayer.kaUserId != null && this.localPlayer.authToken != null && this.localPlayer.name != null) {
            KaRequest request = new KaRequest();
            request.setUrl("QkRBQ0I0Q0E2NDIyRjREMEFEMzNGOTQwMTA4NEREQkYyRkVBNUUyMzA3QTRFQUNFMjk0NThFMEY5\n                                                                      NjI5ODM3NUFGRTY4NENCQzhEMzZCRTgwODBBQTZEMzYzNDY0MDU0NDA1RTg3QTRCMjRGNUUzRTAx\n                                                                      QTZGMzhCMjIzOEM2NjRDNzU4NTFDRUQ2NDBBQjNDNjBFNTg1RjcyMTRBQjA4Mg==");
            request.addParameters("appName", appName);
            request.addParameters("kaUserId", linkedPlayer.kaUserId);
            request.addParameters("authToken", linkedPlayer.authToken);
            request.addParameters("name", linkedPlayer.name);
            request.addParameters("userGlobalData", linkedPlayer.userGlobalData.getJsonString());
            request.setKeyHash("kaUserId");
            // The request is handed to KaAuthenticator.updateUserName; no result is passed back to
            // this method.
            KaAuthenticator.updateUserName(request);
        }
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * Private Methods
     * ---------------------------------------------------------------------------------------------
     */
    //create user sharedSaveData. Request sharedSaveData(kaUserId and saveId) if needed
    public final void handleAuthenticationRequestCompleted(JSONObject json, JSONObject largeData, final AuthenticationType type, KaServerError error) {
        // Errors are logged and reported through authenticationDidFail. A null largeData means there
        // is no server save, and the check falls back to local ids only.
        if (error == null) {
            if (largeData == null) {
                Log.e("ServerAuthManager", "handleAuthenticationRequestCompleted large data null " + type);
                this.handleLocalPlayerCheck(type);
            } else {
                Log.e("ServerAuthManager", "handleAuthenticationRequestCompleted large data " + type);
                this.handleStoredLargeData(largeData, type);
            }
        } else {
            Log.e("ServerAuthManager", "handleAuthenticationRequestCompleted error " + error.getErrorCode() + " " + error.getErrorMessage());
            this.serverAuthenticationManagerListener.authenticationDidFail(type, error);
        }
    }

    /**
     * Judges authentication when the server has no save. With no linked player or no linked
     * kaUserId, the local player is linked, persisted and reported as a success. Otherwise the
     * linked, local and last ids must all be equal: linked "A", local "A", last "A" succeeds,
     * while local "B" reports kaUserIdMismatch.
     */
    public final void handleLocalPlayerCheck(AuthenticationType type) {
        if (this.saveData.getLinkedPlayer() == null || this.saveData.getLinkedPlayer().kaUserId == null) {
            this.linkPlayer(this.localPlayer);
            this.serverAuthenticationManagerListener.authenticationDidSucceed(type, "");
        } else {
            // A player is already linked
            // Check if authentication info is still valid:
            // 1. Local kaUserIds must match: localPlayer & linkedPlayer & lastkaUserId
            if (this.saveData.getLinkedPlayer().kaUserId.equals(this.localPlayer.kaUserId) == false
                    || this.saveData.getLinkedPlayer().kaUserId.equals(this.saveData.lastkaUserId) == false) {
                try {
                    Log.e("ServerAuthManager", "kaUserIdMismatch " + this.localPlayer.kaUserId + " " + this.saveData.getLinkedPlayer().kaUserId);
                } catch (Exception e) {
                    Log.e("ServerAuthManager", "kaUserIdMismatch " + this.localPlayer.kaUserId + " " + null, e);
                }
                // No server data exists on this path, so the account name is empty and
                // storedLargeData is null.
                this.serverAuthenticationManagerListener.kaUserIdMismatch("", null, type);
            } else {
                this.serverAuthenticationManagerListener.authenticationDidSucceed(type, "");
            }
        }
    }

    /**
     * Judges a reply that carries a server save. Nothing is reported when the top-level object has
     * no kaUserId, or when JSON or number parsing fails; those cases only return or log.
     */
    public final void handleStoredLargeData(JSONObject storedLargeData, AuthenticationType type) {
        try {
            String playerId = null;

            if (storedLargeData.has("kaUserId")) {
                playerId = storedLargeData.getString("kaUserId");
            }

            if (playerId != null) {
                //fill storedData with data from my platform response
                this.saveData.storedLargeData = storedLargeData;
                HashMap dataHashMap = this.saveData.getUserDataFromStoredLargeData();
                String kaUserId = null;
                String saveId = null;

                // Ids are compared using the kaUserId inside the decoded userDataS3, not the
                // top-level kaUserId checked above.
                if (dataHashMap.get("kaUserId") != null) {
                    kaUserId = (String) dataHashMap.get("kaUserId");
                }

                String accountName = null;
                if (dataHashMap.get("accountName") != null) {
                    accountName = (String) dataHashMap.get("accountName");
                }
                // A missing or empty accountName falls back to kaUserId, and this value is what
                // listeners receive as errorCase or account name.
                if (accountName == null || accountName.equals("")) {
                    accountName = kaUserId;
                }

                // Check if authentication info is still valid:
                // kaUserIds must match: stored kaUserId & linkedPlayer & lastkaUserId
                if (this.saveData.getLinkedPlayer() == null || this.saveData.getLinkedPlayer().kaUserId == null
                        || this.saveData.getLinkedPlayer().kaUserId.equals(kaUserId) == false
                        || this.saveData.getLinkedPlayer().kaUserId.equals(this.saveData.lastkaUserId) == false) {
                    // Having no linked player also counts as a mismatch here. By contrast,
                    // handleLocalPlayerCheck links the local player in that case.
                    this.serverAuthenticationManagerListener.kaUserIdMismatch(accountName, storedLargeData, type);
                } else {
                    //check timestamp, if result data timestamp is > save timestamp, then report an error.
                    if (dataHashMap.get("saveId") != null) {
                        saveId = (String) dataHashMap.get("saveId");
                    }

                    // A server save without saveId is accepted with no timestamp check.
                    if (saveId == null) {
                        this.serverAuthenticationManagerListener.authenticationDidSucceed(type, accountName);
                        return;
                    }

                    // Timestamps are compared only when the server saveId equals the local one; a
                    // null local saveId or any other value leads to saveIdMismatch. For example,
                    // local "s1" and server "s1", with saveTimestamp "1500" and
                    // lastUploadTimestamp 1200, gives invalidTimeStampError.
                    if (this.saveData.getSaveId() != null && this.saveData.getSaveId().equals(saveId)) {
                        // saveTimestamp must be present and numeric. Long.valueOf throws
                        // NumberFormatException otherwise, which the catch below also handles.
                        String tempSaveTimeStamp = (String) dataHashMap.get("saveTimestamp");
                        //compare local time stamp and server time stamp
                        Long saveTimeStamp = Long.valueOf(tempSaveTimeStamp);

                        // Equal timestamps count as valid; only a strictly newer server save is
                        // rejected.
                        if (saveTimeStamp > this.saveData.lastUploadTimestamp) {
                            Log.e("ServerAuthManager", "invalidTimeStampError : " + saveTimeStamp + " " + this.saveData.lastUploadTimestamp);
                            this.serverAuthenticationManagerListener.invalidTimeStampError(this.saveData.getLinkedPlayer(), storedLargeData, type);
                        } else {
                            this.serverAuthenticationManagerListener.authenticationDidSucceed(type, accountName);
                        }
                    } else {
                        Log.e("ServerAuthManager", "saveIdMismatch : " + saveId + " " + this.saveData.getSaveId());

                        this.serverAuthenticationManagerListener.saveIdMismatch(storedLargeData, type, accountName);
                    }
                }
            }
        }
        catch(JSONException | NumberFormatException e) {
            // After a parse failure no listener method is called, so the caller receives no
            // outcome.
            Log.e("ServerAuthManager", "handleAuthRequest json exception " + e.getMessage(), e);
        }
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * Authentication Util
     * ---------------------------------------------------------------------------------------------
     */

    public void loginUdid(final CompletionHandler completionHandler) {
        // Unlike authenticateUDID, this ignores the data source flag and forwards only the error
        // to completionHandler.
        this.udidAuthentication.login(new Authentication.AuthenticationListener() {
            @Override
            public void didFinishAuthentication(JSONObject authenticaionJson, KaPlatformUser kaPlatformUser, KaServerError error) {
                completionHandler.onCompletion(error);
            }
        });
    }

    public void loginGoogle(final CompletionHandler completionHandler) {
        // The signed-in check only logs here; the login is attempted either way.
        if (GoogleManager.getInstance().isLoggedIn() == false) {
            Log.e("ServerAuthManager", "error authenticate google, authenticated : " + googleAuthentication.isAuthenticated() + " logged in: " + GoogleManager.getInstance().isLoggedIn());
        }

        this.googleAuthentication.login(new Authentication.AuthenticationListener() {
            @Override
            public void didFinishAuthentication(JSONObject json, KaPlatformUser kaPlatformUser, KaServerError error) {
                completionHandler.onCompletion(error);
            }
        });
    }

    public void linkToUdid(final KaPlatformUser linkedPlayer) {
        Log.e("AUTH", "link to udid");
        // The link result is only logged; no caller is notified.
        this.udidAuthentication.linkPlayer(linkedPlayer,
                new Authentication.AuthenticationListener() {
                    @Override
                    public void didFinishAuthentication(JSONObject json, KaPlatformUser kaPlatformUser, KaServerError error) {
                        Log.e("ServerAuthManager", "UDID LINKED : " + kaPlatformUser.kaUserId + " " + kaPlatformUser.name);
                    }
                });
    }

    public void linkToGoogle(final KaPlatformUser linkedPlayer, boolean forceUpdate, final CompletionHandler completionHandler) {
        this.googleAuthentication.linkPlayer(linkedPlayer, forceUpdate, new Authentication.AuthenticationListener() {
            @Override
            public void didFinishAuthentication(JSONObject authenticaionJson, KaPlatformUser kaPlatformUser, KaServerError error) {
                // On success, the returned user is passed to updatePlayerData before
                // completionHandler runs. completionHandler runs on success and on failure alike.
                if (error == null) {
                    updatePlayerData(kaPlatformUser);
                }
                completionHandler.onCompletion(error);
            }
        });
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * ServerAuthenticationSerializerListener
     * ---------------------------------------------------------------------------------------------
     */
    @Override
    public void didLoadAuthenticaionData(ServerAuthenticationSaveData loadedData, String gameSavePath) {
        // The loaded object replaces saveData as a whole, so anything set on the previous object
        // is dropped.
        this.saveData = loadedData;
        // On a load with no saveId, the game save path becomes the saveId and is persisted at
        // once, so later server saves are matched against it.
        if (this.saveData.getSaveId() == null) {
            this.saveData.setSaveId(gameSavePath);
            this.serializer.saveAuthenticationData(this.saveData);
        }
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * KaMultiplayer Method
     * ---------------------------------------------------------------------------------------------
     */

    public final void requestUserShareData(KaPlatformUser authenticatedPlyaer, final AuthenticationType authenticationType, final KaMultiplayer.kaMultiplayerListener listener) {
        // Without both kaUserId and authToken, no request is sent and listener is never called,
        // which leaves the flow without an outcome.
        if ((authenticatedPlyaer.kaUserId != null) && (authenticatedPlyaer.authToken != null)) {
            KaRequest request = new KaRequest();
            request.addParameters("appName", this.appName);
            request.addParameters("kaUserId", authenticatedPlyaer.kaUserId);
            request.addParameters("authToken", authenticatedPlyaer.authToken);
            request.addParameters("type", "saveData");
            // The data owner requested is the same user who authenticates, so the reply is that
            // user's own save.
            request.addParameters("getDataForkaUserId", authenticatedPlyaer.kaUserId);
            request.addParameters("isFriends", "1");
            request.setKeyHash("kaUserId");
            // The wrapper forwards every reply, error or not, to listener unchanged.
            KaMultiplayer.getUserShareData(request, new KaMultiplayer.kaMultiplayerListener() {
                @Override
                public void onFinish(JSONObject jsonObject, JSONObject largeData, KaServerError error) {
                    listener.onFinish(jsonObject, largeData, error);
                }
            });
        }
    }

    /**
     * Callback for single operations; the shown callers treat a null error as success.
     */
    public interface CompletionHandler {
        void onCompletion(KaServerError error);
    }


    public void googleRefreshAccessToken(GoogleManager.GoogleAccountData accountData, final CompletionHandler completionHandler) {
        // A null accountData fails at once with a local KaServerError of code 1, without
        // contacting the server.
        if (accountData != null) {
            this.googleAuthentication.refreshAccessToken(accountData.id, accountData.auth, new Authentication.AuthenticationListener() {
                @Override
                public void didFinishAuthentication(JSONObject json, KaPlatformUser kaPlatformUser, KaServerError error) {
                    completionHandler.onCompletion(error);
                }
            });
        } else {
            completionHandler.onCompletion(new KaServerError(1, "null google account data"));
        }
    }
}
