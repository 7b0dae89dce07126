/*
 * Keeps a game's local save in step with its cloud copy and with server authentication. initialize
 * builds a CloudSaveManager and a ServerAuthenticationManager and wires this object in as their
 * data source and listener. Their callbacks (success, failure, kaUserId or saveId mismatch,
 * invalid timestamp) land here, and each decides whether local or cloud data wins, either
 * automatically through remoteDataManagerDelegate or by asking the user through the popup
 * delegate. Popups and cloud loads that arrive before an Activity or the game screen is ready are
 * parked in pending fields and replayed by gameScreenInitializationDidFinish. Shared flags,
 * chiefly initialized, authenticated, authenticationInProgress and popupSuppressed, gate what
 * authenticate and the upload methods may do.
 */
package com.alvolor.sharedlibs.cloudtest;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.cloudtest.Interface.CloudAuthenticationDataDelegate;
import com.alvolor.sharedlibs.cloudtest.Interface.ErrorHandler;
import com.alvolor.sharedlibs.cloudtest.Interface.RemoteDataManagerDelegate;
import com.alvolor.sharedlibs.cloudtest.Interface.RemoteDataManagerLoggingInterface;
import com.alvolor.sharedlibs.cloudtest.Interface.RemoteDataManagerPopupInterface;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.cloudtest.serverauthentication.AuthenticationErrorHandler;
import com.alvolor.sharedlibs.cloudtest.serverauthentication.ServerAuthenticationManager;
import com.alvolor.sharedlibs.utils.Log;

import java.util.Date;

import org.json.JSONObject;

/**
 * Implements both managers' data-source and listener interfaces and the Google login listener, so
 * all of their callbacks arrive on this one object and share its fields. initialize must run
 * first, and the public delegate and interface fields must be set before callbacks arrive, because
 * none of them is null-checked before use.
 */
public class RemoteDataManager implements ServerAuthenticationManager.ServerAuthenticationDataSource, CloudSaveManager.CloudSaveManagerRestoreListener, ServerAuthenticationManager.ServerAuthenticationManagerListener, CloudSaveManager.CloudSaveManagerUpdateDataSource, GoogleManager.GoogleLoginListener {

    /**
     * Holds the arguments of a showRestoreOrReplaceDialog call made while no Activity was
     * available, so the same dialog can be shown later. It is a non-static inner class, so each
     * instance keeps a reference to its enclosing RemoteDataManager.
     */
    public class PendingRestoreData {
        public CloudSaveData pendingCloudData;
        public String pendingName;
        public long pendingTimestamp;
        public String pendingCloudUserId;
        public ServerAuthenticationManager.AuthenticationType pendingAuthType;

        public PendingRestoreData() {}
    }

    public Context context;
    public CloudSaveManager cloudSaveManager;
    public ServerAuthenticationManager serverAuthenticationManager;
    public RemoteDataManagerDelegate remoteDataManagerDelegate;
    public RemoteDataManagerLoggingInterface remoteDataManagerLoggingInterface;
    public RemoteDataManagerPopupInterface remoteDataManagerPopupDelegate;
    public KaPlatformUser localPlayer;
    /**
     * Becomes true only as the last step of initialize. Until then, upload, delete and
     * authenticate return early.
     */
    public boolean initialized = false;
    /**
     * Changed only through setCanAuthenticate. authenticate does nothing while this is false.
     */
    public boolean canAuthenticate = false;
    /**
     * Set by completeAuthentication and by the Google branch of onChooseDevice. Cleared by
     * initialize, authenticationDidFail and onNetworkDisconnected.
     */
    public boolean authenticated = false;
    /**
     * Re-entry guard for authenticate. Every flow that finishes an attempt clears it; while it
     * stays true, later authenticate calls do nothing.
     */
    public boolean authenticationInProgress = false;
    /**
     * Set through suppressRestorePrompts when the user picks Later or Cancel. Cleared on
     * foreground, or when a Google login reports previouslyActive. While true, deferred popups are
     * not replayed and the existing-account prompt for Google or Facebook is skipped.
     */
    public boolean popupSuppressed = false;
    /**
     * Set when a Google login arrives before the game handler has finished initializing.
     * gameScreenInitializationDidFinish replays it using the account data GoogleManager holds at
     * that moment.
     */
    public boolean pendingGoogleLogin = false;
    /**
     * Paired with pendingCloudSaveData. It marks a cloud save that arrived before the game handler
     * and screen were ready.
     */
    public boolean pendingSaveDataLoad = false;
    public String appName = null;
    public String playerName;
    /**
     * A non-null value means a blank-account popup is waiting for an Activity.
     * pendingBlankAccountType is stored with it, and a newer request overwrites both.
     */
    public String pendingBlankAccountName;
    public ServerAuthenticationManager.AuthenticationType pendingBlankAccountType;
    /**
     * A non-null value means an existing-account popup is waiting, with
     * pendingExistingAccountType. A newer request overwrites both.
     */
    public String pendingExistingAccountName;
    public ServerAuthenticationManager.AuthenticationType pendingExistingAccountType;
    /**
     * A restore-or-replace dialog waiting for an Activity. It is replaced whenever another dialog
     * request is deferred.
     */
    public PendingRestoreData pendingRestore;
    public CloudSaveData pendingCloudSaveData;
    /**
     * The Google account last handled. handleGoogleLogin ignores a repeat login for the same
     * account name, and googleDidLogin resets this to null when Google reports it is not logged
     * in.
     */
    public GoogleManager.GoogleAccountData googleAccount;

    /**
     * Only stores its arguments. The managers, localPlayer and the listener registration are
     * created later by initialize.
     */
    public RemoteDataManager(Context context, String appName) {
        this.appName = appName;
        this.context = context;
    }

    /**
     * Used by the Logout choices to undo a sign-in only when the flow that raised the popup was
     * Google.
     */
    public final void logoutIfGoogleType(ServerAuthenticationManager.AuthenticationType authType) {
        if (authType == ServerAuthenticationManager.AuthenticationType.GOOGLE) {
            GoogleManager.getInstance().logout();
        }
    }

    /**
     * The inverse of logoutIfGoogleType. Called with GOOGLE, as createOrLoginGoogle does, it makes
     * no logout call.
     */
    public final void logoutIfNotGoogleType(ServerAuthenticationManager.AuthenticationType authType) {
        if (authType != ServerAuthenticationManager.AuthenticationType.GOOGLE) {
            GoogleManager.getInstance().logout();
        }
    }

    /**
     * The delegate alone decides whether cloud data may replace local data without asking.
     * invalidTimeStampError and kaUserIdMismatch consult this before they fall back to a dialog.
     */
    public final boolean shouldAutoRestore(CloudSaveData cloudSaveData) {
        return remoteDataManagerDelegate.shouldAutoRestoreSaveDatA(cloudSaveData);
    }

    public final boolean shouldReplaceCloudData(CloudSaveData cloudSaveData) {
        return remoteDataManagerDelegate.shouldReplaceCloudSaveData(cloudSaveData);
    }

    /**
     * With no Activity, the request is stored for gameScreenInitializationDidFinish and the method
     * returns. Otherwise the popup delegate is called directly, without the runOnUiThread wrapper
     * that showRestoreOrReplaceDialog uses.
     */
    public final void showReplaceWithBlankAccount(String name, final ServerAuthenticationManager.AuthenticationType type) {
        Activity activity = getActivity();
        if (activity == null) {
            pendingBlankAccountName = name;
            pendingBlankAccountType = type;
            return;
        }
        RemoteDataManagerPopupInterface.RemoteDataManagerPopupListener listener = new RemoteDataManagerPopupInterface.RemoteDataManagerPopupListener() {
            @Override
            public void onChooseLogout() {
                // Logout re-enables uploading and ends the attempt, so authenticate can start
                // again later.
                remoteDataManagerLoggingInterface.logPopupEvent("ReplaceWithBlankAccount", "Logout");
                logoutIfGoogleType(type);
                cloudSaveManager.setIsUploadingEnabled(true);
                authenticationInProgress = false;
            }

            @Override
            public void onChooseSwitch() {
                remoteDataManagerLoggingInterface.logPopupEvent("ReplaceWithBlankAccount", "Yes");
                // Switching acts only for Google, by trying to create or log into a Google
                // account.
                if (type == ServerAuthenticationManager.AuthenticationType.GOOGLE) {
                    createOrLoginGoogle();
                }
            }

            @Override
            public void onChooseCancel() {
                // Cancel and Later log the same "Later" label and both suppress further prompts.
                remoteDataManagerLoggingInterface.logPopupEvent("ReplaceWithBlankAccount", "Later");
                suppressRestorePrompts();
            }

            @Override
            public void onChooseLater() {
                remoteDataManagerLoggingInterface.logPopupEvent("ReplaceWithBlankAccount", "Later");
                suppressRestorePrompts();
            }

            @Override
            public void onChooseYes() {
                // Dummy method
            }
        };
        remoteDataManagerPopupDelegate.showReplaceWithBlankAccount(name, listener);
    }


    public final void showReplaceWithExistingAccount(String name, final ServerAuthenticationManager.AuthenticationType type) {
        Activity activity = getActivity();
        if (activity == null) {
            pendingExistingAccountName = name;
            pendingExistingAccountType = type;
            return;
        }
        RemoteDataManagerPopupInterface.RemoteDataManagerPopupListener listener = new RemoteDataManagerPopupInterface.RemoteDataManagerPopupListener() {
            @Override
            public void onChooseLogout() {
                remoteDataManagerLoggingInterface.logPopupEvent("ReplaceWithExistingAccount", "Logout");
                logoutIfGoogleType(type);
                cloudSaveManager.setIsUploadingEnabled(true);
                authenticationInProgress = false;
            }

            @Override
            public void onChooseSwitch() {
                remoteDataManagerLoggingInterface.logPopupEvent("ReplaceWithExistingAccount", "Restore");
                // Restore takes the cloud copy. Uploading is re-enabled and the local player is
                // linked before both managers overwrite local data, and linkToUdidAccount then
                // completes authentication.
                logoutIfNotGoogleType(type);
                cloudSaveManager.setIsUploadingEnabled(true);
                cloudSaveManager.linkPlayer(localPlayer);
                cloudSaveManager.overwriteLocalData();
                serverAuthenticationManager.overwriteLocalData();
                linkToUdidAccount();
            }

            @Override
            public void onChooseCancel() {
                remoteDataManagerLoggingInterface.logPopupEvent("ReplaceWithExistingAccount", "Later");
                suppressRestorePrompts();
            }

            @Override
            public void onChooseLater() {
                remoteDataManagerLoggingInterface.logPopupEvent("ReplaceWithExistingAccount", "Later");
                suppressRestorePrompts();
            }

            @Override
            public void onChooseYes() {
                // Dummy method
            }
        };
        remoteDataManagerPopupDelegate.showReplaceWithExistingAccount(name, listener);
    }

    /**
     * Replays a stored request. gameScreenInitializationDidFinish sets pendingRestore to null
     * right after this call.
     */
    public final void showPendingRestore(PendingRestoreData pendingRestore) {
        showRestoreOrReplaceDialog(pendingRestore.pendingName, pendingRestore.pendingCloudData, pendingRestore.pendingTimestamp, pendingRestore.pendingCloudUserId, this.pendingRestore.pendingAuthType);
    }

    /**
     * Without an Activity, a fresh PendingRestoreData captures all five arguments and replaces any
     * earlier one. With an Activity, the popup is posted through runOnUiThread, because Android
     * view work must run on the main thread.
     */
    public final void showRestoreOrReplaceDialog(final String name, final CloudSaveData cloudSaveData, final long timestamp, final String cloudUserId, final ServerAuthenticationManager.AuthenticationType authType) {
        Activity activity = getActivity();
        if (activity == null) {
            this.pendingRestore = new PendingRestoreData();
            this.pendingRestore.pendingName = name;
            this.pendingRestore.pendingCloudData = cloudSaveData;
            this.pendingRestore.pendingTimestamp = timestamp;
            this.pendingRestore.pendingCloudUserId = cloudUserId;
            this.pendingRestore.pendingAuthType = authType;
        } else {
            // Cloud and Device forward to this class's onChooseCloud and onChooseDevice. Later
            // only suppresses prompts and ends the attempt.
            RemoteDataManagerPopupInterface.RemoteDataManagerPopupDataSelectionListener listener = new RemoteDataManagerPopupInterface.RemoteDataManagerPopupDataSelectionListener() {
                @Override
                public void onChooseCloud(ServerAuthenticationManager.AuthenticationType type) {
                    RemoteDataManager.this.onChooseCloud(type);
                }

                @Override
                public void onChooseDevice(ServerAuthenticationManager.AuthenticationType type) {
                    RemoteDataManager.this.onChooseDevice(type);
                }

                @Override
                public void onChooseLater() {
                    suppressRestorePrompts();
                }
            };

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    remoteDataManagerPopupDelegate.showRestoreOrReplacePopup(name, cloudSaveData, timestamp, cloudUserId, authType, listener);
                }
            });
        }
    }

    /**
     * Does nothing until initialize has finished. The Date returned by uploadSaveData goes to
     * updateAuthenticationData in the same call, regardless of what the listener later reports.
     */
    public final void uploadSaveDataToCloud() {
        if (initialized == false) {
            return;
        }

        CloudSaveManager.CloudManagerUpdateDataListener listener = new CloudSaveManager.CloudManagerUpdateDataListener() {
            @Override
            public void didUpdateSaveData(KaServerError error) {
                // Only failures are acted on. They go to the shared AuthenticationErrorHandler,
                // which decides whether to retry.
                if (error != null) {
                    AuthenticationErrorHandler.getInstance().handleError(error, new ErrorHandler() {
                        @Override
                        public void onResolveError(boolean shouldRetry) {
                            if (shouldRetry) {
                                // The retry passes no listener, so its result is not handled here.
                                cloudSaveManager.uploadSaveData(null);
                            }
                        }
                    });
                }
            }
        };
        Date cloudTimestamp = cloudSaveManager.uploadSaveData(listener);
        serverAuthenticationManager.updateAuthenticationData(cloudTimestamp);
    }

    /**
     * Runs only when initialized, canAuthenticate, not yet authenticated and no attempt in
     * progress. For example, a second call made while the first is still in flight returns at
     * once. Every request here uses the UDID type.
     */
    public void authenticate() {

        if ((initialized && canAuthenticate && !authenticated && !authenticationInProgress)) {
            authenticationInProgress = true;

            // A missing kaUserId or authToken on the local player means there are no credentials
            // to send, so a UDID authentication starts from scratch.
            if (localPlayer.kaUserId == null || localPlayer.authToken == null) {
                serverAuthenticationManager.authenticateUDID();
            } else {
                // With credentials, the linked player is preferred over the local one when
                // requesting authentication data.
                KaPlatformUser player = cloudSaveManager.getLinkedPlayer();
                if (player != null) {
                    serverAuthenticationManager.requestAuthenticationData(player, ServerAuthenticationManager.AuthenticationType.UDID);
                } else {
                    serverAuthenticationManager.requestAuthenticationData(localPlayer, ServerAuthenticationManager.AuthenticationType.UDID);
                }
            }
        }
    }

    /**
     * Clears both flags so a later authenticate call, such as the one made on network reconnect,
     * can retry. error must be non-null, because its code and message are read.
     */
    @Override
    public void authenticationDidFail(ServerAuthenticationManager.AuthenticationType authenticationType, KaServerError error) {
        com.alvolor.sharedlibs.utils.Log.e("RemoteDataManager", "AUTH DID FAIL! " + error.getErrorCode() + " " + error.getErrorMessage());

        authenticationInProgress = false;
        authenticated = false;
        // Concatenating with "" turns the authentication type into text for the logging interface.
        remoteDataManagerLoggingInterface.logAuthenticationFail(authenticationType + "", error.getErrorCode(), error.getErrorMessage());
    }

    /**
     * Links the linked player, or the local player when none is linked, to the cloud manager and
     * re-enables uploading. linkToUdidAccount then completes authentication, which replaces the
     * playerName set here with that player's name.
     */
    @Override
    public void authenticationDidSucceed(ServerAuthenticationManager.AuthenticationType authenticationType, String name) {
        this.playerName = name;
        KaPlatformUser linkedPlayer = getLinkedPlayer();
        if (linkedPlayer == null) {
            linkedPlayer = localPlayer;
        }
        cloudSaveManager.linkPlayer(linkedPlayer);
        cloudSaveManager.setIsUploadingEnabled(true);
        linkToUdidAccount();

        // Logs the kaUserId of the player that was just linked.
        remoteDataManagerLoggingInterface.logAuthenticationSuccess(authenticationType + "", linkedPlayer.kaUserId);
    }

    /**
     * Mirrors uploadSaveDataToCloud. It returns early until initialized, routes failures to the
     * error handler with a listener-less retry, and passes the returned Date straight to
     * updateAuthenticationData.
     */
    public void deleteCloudSaveData() {
        if (!initialized) {
            return;
        }

        CloudSaveManager.CloudManagerUpdateDataListener listener = new CloudSaveManager.CloudManagerUpdateDataListener() {
            @Override
            public void didUpdateSaveData(KaServerError error) {
                if (error != null) {
                    AuthenticationErrorHandler.getInstance().handleError(error, new ErrorHandler() {
                        @Override
                        public void onResolveError(boolean shouldRetry) {
                            if (shouldRetry) {
                                cloudSaveManager.deleteCloudSaveData(null);
                            }
                        }
                    });
                }
            }
        };
        Date deleteTimestamp = cloudSaveManager.deleteCloudSaveData(listener);
        serverAuthenticationManager.updateAuthenticationData(deleteTimestamp);
    }

    /**
     * Delivery is delayed until both the game handler and the game screen report ready. Only one
     * save is held, so a newer one arriving before the replay replaces the older.
     */
    @Override
    public void didReceiveSaveData(CloudSaveData cloudSaveData) {
        if (remoteDataManagerDelegate.isGameHandlerAndGameScreenFinishedInitializing() == false) {
            pendingSaveDataLoad = true;
            pendingCloudSaveData = cloudSaveData;
        } else {
            loadCloudData(cloudSaveData);
        }
    }

    /**
     * Replays deferred work in a fixed order: the cloud save load, then the Google login, then the
     * restore dialog, the existing-account popup and the blank-account popup. Popups are skipped
     * while popupSuppressed is true, and their pending values stay set for a later call.
     */
    public void gameScreenInitializationDidFinish() {
        if (pendingSaveDataLoad == true) {
            loadCloudData(pendingCloudSaveData);
            pendingSaveDataLoad = false;
        }

        if (pendingGoogleLogin == true) {
            pendingGoogleLogin = false;
            // Passes previouslyActive as false, so this replay never clears popupSuppressed.
            handleGoogleLogin(false, GoogleManager.getInstance().getAccountData());
        }


        // Pending values are cleared only after their popup is requested. A suppressed request
        // stays queued.
        if (this.pendingRestore != null && popupSuppressed == false) {
            showPendingRestore(this.pendingRestore);
            this.pendingRestore = null;
        }
        if (pendingExistingAccountName != null && popupSuppressed == false) {
            showReplaceWithExistingAccount(pendingExistingAccountName, pendingExistingAccountType);
            pendingExistingAccountName = null;
            pendingExistingAccountType = null;
        }
        if (pendingBlankAccountName != null && popupSuppressed == false) {
            showReplaceWithBlankAccount(pendingBlankAccountName, pendingBlankAccountType);
            pendingBlankAccountName = null;
            pendingBlankAccountType = null;
        }
    }

    /**
     * The cast requires the delegate to also implement CloudAuthenticationDataDelegate; otherwise
     * this throws ClassCastException.
     */
    @Override
    public CloudAuthenticationDataDelegate getDelegate() {
        return (CloudAuthenticationDataDelegate) remoteDataManagerDelegate;
    }

    /**
     * Returns null when the cloud manager has no linked player. Many branches below treat that as
     * "no account linked yet".
     */
    @Nullable
    public KaPlatformUser getLinkedPlayer() {
        return cloudSaveManager.getLinkedPlayer();
    }

    @Nullable
    public KaPlatformUser getLocalPlayer() {
        return localPlayer;
    }

    /**
     * Supplies the cloud manager with the save JSON taken from the game's delegate.
     */
    @Override
    public JSONObject getSaveData() {
        return remoteDataManagerDelegate.getSaveData();
    }

    /**
     * A report of not logged in clears googleAccount, so a later login with the same name is not
     * ignored. A login that arrives before the game handler is ready only sets pendingGoogleLogin,
     * and its previouslyActive value is not kept.
     */
    @Override
    public void googleDidLogin(boolean previouslyActive, boolean wasLoggedIn, GoogleManager.GoogleAccountData accountData) {
        if (!wasLoggedIn) {
            googleAccount = null;
        } else {
            if (remoteDataManagerDelegate.isGameHandlerFinishedInitializing()) {
                handleGoogleLogin(previouslyActive, accountData);
            } else {
                pendingGoogleLogin = true;
            }
        }
    }

    /**
     * The cloud manager is created first because its save id is passed into the server manager's
     * initialize. Authentication is reset to false, and initialized is set last, so guarded
     * methods stay off until every manager and listener is wired.
     */
    public void initialize() {
        authenticated = false;
        cloudSaveManager = new CloudSaveManager(context);
        cloudSaveManager.restoreListener = this;
        cloudSaveManager.appName = this.appName;

        serverAuthenticationManager = new ServerAuthenticationManager(context, appName);
        serverAuthenticationManager.dataSource = this;
        serverAuthenticationManager.initialize(cloudSaveManager.getSaveId());
        cloudSaveManager.dataSource = this;

        // The shared error handler gets both managers, so its resolutions can act on the same
        // instances this class uses.
        AuthenticationErrorHandler.getInstance().setCloudSaveManager(cloudSaveManager);
        AuthenticationErrorHandler.getInstance().setServerAuthenticationManager(serverAuthenticationManager);

        localPlayer = KaPlatformUser.getLocalPlayer();

        // If a linked player is stored, its JSON is copied into localPlayer, so both start out
        // describing the same user.
        KaPlatformUser linkedPlayer = cloudSaveManager.getLinkedPlayer();
        if (linkedPlayer != null) {
            localPlayer.updateWithData(linkedPlayer.jsonValue().toString());
        }
        serverAuthenticationManager.serverAuthenticationManagerListener = this;
        serverAuthenticationManager.setLocalPlayer(localPlayer);
        // Registers for Google login callbacks, which arrive in googleDidLogin.
        GoogleManager.getInstance().addListener(this);
        initialized = true;
    }

    /**
     * Resolves a timestamp conflict in one of four ways, checked in this order. An empty cloud
     * save is overwritten with local data. Otherwise the delegate may allow an automatic restore
     * from cloud, or an automatic replacement of the cloud copy. Failing both, the user is asked.
     * The first three paths link linkedUser and finish through completeAuthentication.
     */
    @Override
    public void invalidTimeStampError(KaPlatformUser linkedUser, JSONObject responseData, ServerAuthenticationManager.AuthenticationType authType) {
        final CloudSaveData cloudSaveData = cloudSaveManager.getCloudSaveData(responseData);
        // A null saveData means the cloud holds no save, so nothing is lost by pushing local data
        // up.
        if (cloudSaveData.saveData == null) {
            KaPlatformUser localPlayerCopy = linkedUser;
            cloudSaveManager.linkPlayer(localPlayerCopy);
            cloudSaveManager.setIsUploadingEnabled(true);
            // The Date from overwriteRemoteData is passed to updateAuthenticationData, as in
            // uploadSaveDataToCloud.
            Date cloudTimeStamp = cloudSaveManager.overwriteRemoteData();
            remoteDataManagerDelegate.willReplaceRemoteData("invalid timestamp null");
            serverAuthenticationManager.updateAuthenticationData(cloudTimeStamp);
            completeAuthentication(localPlayerCopy);

        } else if (shouldAutoRestore(cloudSaveData)) {
            com.alvolor.sharedlibs.utils.Log.e("invalid", "autoReplaceLocal");
            KaPlatformUser player = linkedUser;
            cloudSaveManager.linkPlayer(player);
            cloudSaveManager.overwriteLocalData();
            serverAuthenticationManager.overwriteLocalData();
            completeAuthentication(player);
        } else if (shouldReplaceCloudData(cloudSaveData)) {
            com.alvolor.sharedlibs.utils.Log.e("invalid", "autoReplaceCloud");
            KaPlatformUser player = linkedUser;
            cloudSaveManager.linkPlayer(player);
            cloudSaveManager.overwriteRemoteData();
            remoteDataManagerDelegate.willReplaceRemoteData("invalid timestamp auto");
            completeAuthentication(player);
        } else {
            // Uploading is turned off while the user decides, so local data is not pushed over the
            // cloud copy first. onChooseCloud and onChooseDevice turn it back on.
            cloudSaveManager.setIsUploadingEnabled(false);
            com.alvolor.sharedlibs.utils.Log.e("invalid", "choose invalid");
            showRestoreOrReplaceDialog(playerName, cloudSaveData, cloudSaveData.timestamp, cloudSaveData.cloudKaUserId, authType);
        }
    }

    public boolean isAuthenticated() {
        return this.authenticated;
    }

    @Override
    public boolean isUdidAuthenticationEnabled() {
        return remoteDataManagerDelegate.isUdidAuthenticationEnabled();
    }

    /**
     * Branches on two facts: whether the cloud save has data, and whether a player is linked. For
     * example, with an empty cloud, no linked player and the game handler ready, local data is
     * written to the cloud and authentication completes through linkToUdidAccount.
     */
    @Override
    public void kaUserIdMismatch(String serverKaUserId, JSONObject responseData, ServerAuthenticationManager.AuthenticationType authenticationType) {
        final CloudSaveData cloudSaveData = cloudSaveManager.getCloudSaveData(responseData);
        if (cloudSaveData.saveData == null) {
            if (getLinkedPlayer() == null) {
                cloudSaveManager.setIsUploadingEnabled(true);
                KaPlatformUser player = localPlayer;
                cloudSaveManager.linkPlayer(player);
                // If the game handler is not ready, the player is only linked and authentication
                // data updated, with no remote overwrite. authenticated stays false and the
                // attempt ends, so authenticate can run again later.
                if (remoteDataManagerDelegate.isGameHandlerFinishedInitializing()) {
                    Date cloudTimeStamp = cloudSaveManager.overwriteRemoteData();
                    remoteDataManagerDelegate.willReplaceRemoteData("kauserid mismatch null");
                    serverAuthenticationManager.linkPlayer(player);
                    serverAuthenticationManager.updateAuthenticationData(cloudTimeStamp);
                    linkToUdidAccount();
                } else {
                    com.alvolor.sharedlibs.utils.Log.e("RemoteDataManager", "NOT FINISHED INITIALIZE YET!!!!!");
                    serverAuthenticationManager.linkPlayer(player);
                    serverAuthenticationManager.updateAuthenticationData();
                    authenticationInProgress = false;
                }

            } else {
                // A linked player with an empty cloud save raises the blank-account popup, keyed
                // by the server's kaUserId.
                showReplaceWithBlankAccount(serverKaUserId, authenticationType);
            }
        } else if (getLinkedPlayer() == null) {
            // Cloud data is restored automatically only when the delegate allows it and
            // isAboveUdidAuthenticationLevelRequirementWrite is false. Otherwise the user is
            // asked.
            if (shouldAutoRestore(cloudSaveData) && remoteDataManagerDelegate.isAboveUdidAuthenticationLevelRequirementWrite() == false) {
                cloudSaveManager.setIsUploadingEnabled(true);
                KaPlatformUser player = localPlayer;
                cloudSaveManager.linkPlayer(player);
                cloudSaveManager.overwriteLocalData();
                serverAuthenticationManager.overwriteLocalData();
                linkToUdidAccount();
            } else {
                cloudSaveManager.setIsUploadingEnabled(false);
                showRestoreOrReplaceDialog(playerName, cloudSaveData, cloudSaveData.timestamp, cloudSaveData.cloudKaUserId, authenticationType);
            }
        } else {
            // For Google or Facebook sign-ins that already have a linked player, the
            // existing-account popup is shown unless prompts are suppressed.
            if (authenticationType == ServerAuthenticationManager.AuthenticationType.GOOGLE || authenticationType == ServerAuthenticationManager.AuthenticationType.FACEBOOK) {
                if (!popupSuppressed) {
                    showReplaceWithExistingAccount(serverKaUserId, authenticationType);
                }
            } else {
                // Other authentication types follow the same auto-restore rule as the unlinked
                // case above, falling back to the dialog.
                if (remoteDataManagerDelegate.isAboveUdidAuthenticationLevelRequirementWrite() == false) {
                    if (shouldAutoRestore(cloudSaveData)) {
                        cloudSaveManager.setIsUploadingEnabled(true);
                        KaPlatformUser player = localPlayer;
                        cloudSaveManager.linkPlayer(player);
                        cloudSaveManager.overwriteLocalData();
                        serverAuthenticationManager.overwriteLocalData();
                        linkToUdidAccount();
                    } else {
                        cloudSaveManager.setIsUploadingEnabled(false);
                        showRestoreOrReplaceDialog(playerName, cloudSaveData, cloudSaveData.timestamp, cloudSaveData.cloudKaUserId, authenticationType);
                    }
                } else {
                    cloudSaveManager.setIsUploadingEnabled(false);
                    showRestoreOrReplaceDialog(playerName, cloudSaveData, cloudSaveData.timestamp, cloudSaveData.cloudKaUserId, authenticationType);
                }
            }
        }
    }

    /**
     * Uploads on backgrounding only when isCloudUploadAllowed and the delegate reports valid save
     * data.
     */
    public void onAppEnterBackground() {
        if (isCloudUploadAllowed() && isSaveDataValid()) {
            uploadSaveDataToCloud();
        }
    }

    public void onAppEnterForeground() {
        // Clears suppression, so deferred popups can show on the next replay.
        popupSuppressed = false;
    }

    /**
     * Takes the cloud copy. The local player is linked, both managers overwrite local data, and
     * linkToUdidAccount completes authentication.
     */
    public void onChooseCloud(ServerAuthenticationManager.AuthenticationType authenticationType) {
        KaPlatformUser player = localPlayer;
        cloudSaveManager.setIsUploadingEnabled(true);
        cloudSaveManager.linkPlayer(player);
        cloudSaveManager.overwriteLocalData();
        serverAuthenticationManager.overwriteLocalData();
        linkToUdidAccount();
    }

    /**
     * Keeps device data. For Google with an active Google login, the account is first linked to
     * Google (passing true), and only on success is the cloud overwritten and the UDID link made.
     * Any other case overwrites the cloud at once and updates authentication data.
     */
    public void onChooseDevice(final ServerAuthenticationManager.AuthenticationType authenticationType) {
        if (authenticationType == ServerAuthenticationManager.AuthenticationType.GOOGLE && GoogleManager.getInstance().isLoggedIn()) {
            KaPlatformUser player = getLinkedPlayer();
            if (player == null) {
                player = localPlayer;
            }
            final KaPlatformUser destinationPlayer = player;


            ServerAuthenticationManager.CompletionHandler linkCompletionHandler = new ServerAuthenticationManager.CompletionHandler() {
                @Override
                public void onCompletion(KaServerError kaServerError) {
                    if (kaServerError != null) {
                        authenticationDidFail(ServerAuthenticationManager.AuthenticationType.GOOGLE, kaServerError);
                        return;
                    }
                    // The linked player is read again after linking finishes, rather than reusing
                    // destinationPlayer.
                    KaPlatformUser lPlayer = getLinkedPlayer();
                    if (lPlayer == null) {
                        lPlayer = localPlayer;
                    }
                    KaPlatformUser player = lPlayer;

                    cloudSaveManager.setIsUploadingEnabled(true);
                    cloudSaveManager.linkPlayer(player);
                    cloudSaveManager.overwriteRemoteData();
                    remoteDataManagerDelegate.willReplaceRemoteData("Choose device data");
                    authenticated = true;
                    playerName = player.name;
                    serverAuthenticationManager.linkPlayer(player);
                    serverAuthenticationManager.linkToUdid(player);
                    remoteDataManagerDelegate.onAuthenticationSucceeded();
                    authenticationInProgress = false;
                }
            };

            serverAuthenticationManager.linkToGoogle(destinationPlayer, true, linkCompletionHandler);
        } else {
            KaPlatformUser lPlayer = getLinkedPlayer();
            if (lPlayer == null) {
                lPlayer = localPlayer;
            }
            KaPlatformUser player = lPlayer;

            cloudSaveManager.setIsUploadingEnabled(true);
            cloudSaveManager.linkPlayer(player);
            Date cloudTimestamp = cloudSaveManager.overwriteRemoteData();
            remoteDataManagerDelegate.willReplaceRemoteData("Choose device data");
            serverAuthenticationManager.linkPlayer(player);
            serverAuthenticationManager.updateAuthenticationData(cloudTimestamp);
            // This branch ends the attempt without setting authenticated or calling
            // onAuthenticationSucceeded.
            authenticationInProgress = false;
        }
    }

    public void onNetworkConnected() {
        // authenticate still applies its own flag checks, so this does nothing if an attempt is
        // running or already succeeded.
        authenticate();
    }

    public void onNetworkDisconnected() {
        // Losing the network marks the session unauthenticated, so the next reconnect's
        // authenticate call can proceed.
        authenticated = false;
    }

    public void onResetSaveToCloud() {
        // Unlike onAppEnterBackground and saveToCloud, this does not check isSaveDataValid.
        if (!isCloudUploadAllowed()) {
            return;
        }
        uploadSaveDataToCloud();
    }

    @Override
    public void saveIdMismatch(JSONObject responseData, ServerAuthenticationManager.AuthenticationType authenticationType, String name) {
        CloudSaveData cloudSaveData = cloudSaveManager.getCloudSaveData(responseData);
        if (cloudSaveData.saveData == null) {
            authenticationDidSucceed(authenticationType, name);
        } else {
            cloudSaveManager.setIsUploadingEnabled(false);
            showRestoreOrReplaceDialog(playerName, cloudSaveData, cloudSaveData.timestamp, cloudSaveData.cloudKaUserId, authenticationType);
        }
    }

    public void saveToCloud(boolean forceSave) {
        // forceSave skips the permission and validity checks, but uploadSaveDataToCloud still
        // returns early before initialize.
        if (forceSave == true || (isCloudUploadAllowed() && isSaveDataValid())) {
            uploadSaveDataToCloud();
        }
    }

    public void setCanAuthenticate(boolean canAuthenticate) {
        this.canAuthenticate = canAuthenticate;
    }

    // Helper Methods

    public final boolean isCloudUploadAllowed() {
        if (!initialized) return false;

        if (!remoteDataManagerDelegate.isGameHandlerFinishedInitializing()) return false;

        return getLinkedPlayer() == null || remoteDataManagerDelegate.canUploadCloudSaveData();
    }

    /**
     * Marks success, takes the name from linkedPlayer, links it on the server manager and notifies
     * the delegate. linkedPlayer must be non-null. The in-progress flag is cleared last.
     */
    public final void completeAuthentication(KaPlatformUser linkedPlayer) {
        authenticated = true;
        this.playerName = linkedPlayer.name;
        serverAuthenticationManager.linkPlayer(linkedPlayer);
        remoteDataManagerDelegate.onAuthenticationSucceeded();
        authenticationInProgress = false;
    }


    @Nullable
    public final Activity getActivity() {
        return remoteDataManagerDelegate.getActivity();
    }

    /**
     * Returns early when authentication is disabled, when the same account name was already
     * handled, or when there is no local player. accountData must be non-null. googleAccount is
     * recorded before the asynchronous token refresh, so repeated logins are ignored meanwhile.
     * After the refresh, an unlinked device authenticates with Google; a linked one links the
     * account, with one retry if the error handler allows it.
     */
    public final void handleGoogleLogin(boolean previouslyActive, GoogleManager.GoogleAccountData accountData) {
        if (!remoteDataManagerDelegate.isAuthenticationEnabled()) return;

        if ((googleAccount != null && googleAccount.name.equals(accountData.name))) {
            return;
        }

        if (KaPlatformUser.getLocalPlayer() == null) {
            return;
        }

        if (previouslyActive) {
            // A login reported as previously active clears suppression so restore prompts can show
            // again.
            popupSuppressed = false;
        }

        googleAccount = accountData;

        final GoogleManager.GoogleAccountData finalAccountData = accountData;
        serverAuthenticationManager.googleRefreshAccessToken(accountData, new ServerAuthenticationManager.CompletionHandler() {
            @Override
            public void onCompletion(KaServerError error) {
                if (getLinkedPlayer() == null) {
                    serverAuthenticationManager.authenticateGoogle();
                } else {
                    linkGoogleAccount(finalAccountData, new ServerAuthenticationManager.CompletionHandler() {
                        @Override
                        public void onCompletion(KaServerError error) {
                            if (error != null) {
                                AuthenticationErrorHandler.getInstance().handleError(error, new ErrorHandler() {
                                    @Override
                                    public void onResolveError(boolean canRetry) {
                                        if (canRetry) {
                                            linkGoogleAccount(finalAccountData, new ServerAuthenticationManager.CompletionHandler() {
                                                @Override
                                                public void onCompletion(KaServerError error) {
                                                    if (error != null) {
                                                        // A failure after the single retry is reported as a
                                                        // Google authentication failure, as is a refused
                                                        // retry.
                                                        authenticationDidFail(ServerAuthenticationManager.AuthenticationType.GOOGLE, error);
                                                    }
                                                }
                                            });
                                        } else {
                                            authenticationDidFail(ServerAuthenticationManager.AuthenticationType.GOOGLE, error);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    public final boolean isSaveDataValid() {
        return remoteDataManagerDelegate.isSaveDataValid();
    }

    /**
     * Ends the current attempt and stops deferred popups from being replayed until suppression is
     * cleared.
     */
    public final void suppressRestorePrompts() {
        popupSuppressed = true;
        authenticationInProgress = false;
    }

    /**
     * Tries to create a Google account, then logs in. A create error with code 500029 still
     * proceeds to login; any other create error, or any login error, fails authentication. After a
     * successful login, the local player is linked, local data is cleared and authentication
     * completes.
     */
    public final void createOrLoginGoogle() {
        serverAuthenticationManager.createGoogle(new ServerAuthenticationManager.CompletionHandler() {
            @Override
            public void onCompletion(KaServerError kaServerError) {
                if (kaServerError != null) {
                    if (kaServerError.getErrorCode() != 500029) {
                        authenticationDidFail(ServerAuthenticationManager.AuthenticationType.GOOGLE, kaServerError);
                    } else {
                        serverAuthenticationManager.loginGoogle(new ServerAuthenticationManager.CompletionHandler() {
                            @Override
                            public void onCompletion(KaServerError kaServerError) {
                                if (kaServerError != null) {
                                    authenticationDidFail(ServerAuthenticationManager.AuthenticationType.GOOGLE, kaServerError);
                                } else {
                                    logoutIfNotGoogleType(ServerAuthenticationManager.AuthenticationType.GOOGLE);
                                    cloudSaveManager.setIsUploadingEnabled(true);
                                    cloudSaveManager.linkPlayer(localPlayer);
                                    cloudSaveManager.clearLocalData();
                                    linkToUdidAccount();
                                }
                            }
                        });
                    }
                } else {
                    serverAuthenticationManager.loginGoogle(new ServerAuthenticationManager.CompletionHandler() {
                        @Override
                        public void onCompletion(KaServerError kaServerError) {
                            if (kaServerError != null) {
                                authenticationDidFail(ServerAuthenticationManager.AuthenticationType.GOOGLE, kaServerError);
                            } else {
                                logoutIfNotGoogleType(ServerAuthenticationManager.AuthenticationType.GOOGLE);
                                cloudSaveManager.setIsUploadingEnabled(true);
                                cloudSaveManager.linkPlayer(localPlayer);
                                cloudSaveManager.clearLocalData();
                                linkToUdidAccount();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses the linked player, or a copy of localPlayer from getCopy when none is linked.
     * Authentication is completed before the server manager links that player to the UDID account.
     */
    public final void linkToUdidAccount() {
        KaPlatformUser destinationPlayer = getLinkedPlayer();
        if (destinationPlayer == null) {
            destinationPlayer = localPlayer.getCopy();
        }
        completeAuthentication(destinationPlayer);
        serverAuthenticationManager.linkToUdid(destinationPlayer);
    }

    /**
     * Links the linked player to Google, passing false where onChooseDevice passes true. Error
     * 500034 restarts Google authentication, error 500043 raises the blank-account popup, and any
     * other error goes to completionHandler. On success the handler is not called.
     */
    public final void linkGoogleAccount(final GoogleManager.GoogleAccountData accountData, final ServerAuthenticationManager.CompletionHandler completionHandler) {
        serverAuthenticationManager.linkToGoogle(getLinkedPlayer(), false, new ServerAuthenticationManager.CompletionHandler() {
            @Override
            public void onCompletion(KaServerError kaServerError) {
                if (kaServerError != null) {
                    int errorCode = kaServerError.getErrorCode();

                    if (errorCode == 500034) {
                        serverAuthenticationManager.authenticateGoogle();
                    } else if (errorCode == 500043) {
                        showReplaceWithBlankAccount(accountData.name, ServerAuthenticationManager.AuthenticationType.GOOGLE);
                    } else {
                        completionHandler.onCompletion(kaServerError);
                    }

                } else {
                    // Each player and kaUserId is null-checked before equals. Only when the linked
                    // and local ids match is an upload attempted and success reported; otherwise
                    // Google authentication starts again.
                    if (getLinkedPlayer() != null && localPlayer != null && getLinkedPlayer().kaUserId != null && localPlayer.kaUserId != null && getLinkedPlayer().kaUserId.equals(localPlayer.kaUserId)) {
                        if (isCloudUploadAllowed() && isSaveDataValid()) {
                            uploadSaveDataToCloud();
                        }
                        authenticationDidSucceed(ServerAuthenticationManager.AuthenticationType.GOOGLE, accountData.name);
                    } else {
                        serverAuthenticationManager.authenticateGoogle();
                    }
                }
            }
        });
    }

    /**
     * Hands the save to the game's delegate and drops the stored copy.
     * gameScreenInitializationDidFinish clears pendingSaveDataLoad itself.
     */
    public final void loadCloudData(CloudSaveData cloudSaveData) {
        remoteDataManagerDelegate.loadDataFromCloud(cloudSaveData);
        pendingCloudSaveData = null;
    }
}
