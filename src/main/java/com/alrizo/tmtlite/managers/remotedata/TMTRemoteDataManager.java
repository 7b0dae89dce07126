/*
 * Connects the game to the shared RemoteDataManager cloud-save library. The constructor stores
 * itself in a static instance used by the static save, delete and activity helpers, installs
 * itself as the library's delegate next to the popup and logging managers, then tries to
 * authenticate. The library calls back for save data, gathered by TMTCloudSaveDataManager, and for
 * restores, which are spread to each CloudSaveIO and announced with a CloudDataLoaded event.
 * Conflict decisions compare coins and completed levels from the profile manager, and
 * TMTRemoteDataConfig thresholds gate udid authentication and uploads.
 */
package com.alrizo.tmtlite.managers.remotedata;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.helper.UdidValidChecker;
import com.alrizo.tmtlite.models.events.CloudDataLoaded;
import com.alvolor.sharedlibs.cloudtest.CloudSaveData;
import com.alvolor.sharedlibs.cloudtest.GoogleManager;
import com.alvolor.sharedlibs.cloudtest.Interface.CloudAuthenticationDataDelegate;
import com.alvolor.sharedlibs.cloudtest.Interface.RemoteDataManagerDelegate;
import com.alvolor.sharedlibs.cloudtest.LoadingSyncHelper;
import com.alvolor.sharedlibs.cloudtest.RemoteDataManager;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;
import com.alvolor.sharedlibs.core.Udid;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.Event;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.utils.Log;
import com.alvolor.sharedlibs.utils.networkutil.EventNetworkStateChanged;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class TMTRemoteDataManager implements RemoteDataManagerDelegate, CloudAuthenticationDataDelegate, LoadingSyncHelper.LoadingSyncHelperListener, EventListener
{
    /**
     * Set by the constructor; the static helpers dereference it, so they throw
     * NullPointerException before any instance exists, and a second construction redirects them to
     * the newer object.
     */
    public static TMTRemoteDataManager instance;

    public RemoteDataManager remoteDataManager;
    /**
     * Weak so this object does not keep a finished Activity reachable; it starts empty, so
     * getActivity returns null until setActivity runs and again once the Activity is collected.
     */
    public WeakReference<Activity> activityRef = new WeakReference<Activity>(null);

    public TMTRemoteDataUserProfileManager userProfileManager;
    public TMTRemoteDataLoggingManager loggingManager;
    public TMTRemoteDataPopupManager popupManager;
    public TMTRemoteDataConfig config;

    public TMTCloudSaveDataManager cloudSaveDataManager;
    public AuthDataManager authDataManager;

    /**
     * Computed once from the Android ID in the constructor; while false, authenticate never
     * reaches the library.
     */
    public boolean udidValid =  false;

    public Context context;

    public TMTRemoteDataManager(Context context,
                                TMTRemoteDataUserProfileManager userProfileManager,
                                TMTRemoteDataConfig config,
                                TMTCloudSaveDataManager cloudSaveDataManager,
                                AuthDataManager authDataManager)
    {
        instance = this;

        this.udidValid =  UdidValidChecker.isUdidValid(Udid.getAndroidId());

        this.context = context;

        this.authDataManager = authDataManager;

        this.config = config;
        // TMTRemoteDataConfig.onConfigUpdate uses this back-reference to call onCloudSaveEnable,
        // so it must be set before any config update.
        this.config.tmtRemoteDataManager = this;

        this.cloudSaveDataManager = cloudSaveDataManager;

        this.userProfileManager = userProfileManager;
        this.loggingManager = new TMTRemoteDataLoggingManager();

        this.popupManager = new TMTRemoteDataPopupManager(this.context);
        this.popupManager.remoteDataManager = this;
        this.popupManager.remoteDataUserProfile = this.userProfileManager;

        // Google auth needs context & key
        GoogleManager.getInstance().setContext(context);
        GoogleManager.getInstance().setServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID");

        remoteDataManager = new RemoteDataManager(context,"com.alrizo.tmtlite");
        // The delegates are attached before initialize and authenticate run; authenticate itself
        // does nothing unless config reports cloud save enabled and udidValid is true.
        remoteDataManager.remoteDataManagerDelegate = this;
        remoteDataManager.remoteDataManagerPopupDelegate = popupManager;
        remoteDataManager.remoteDataManagerLoggingInterface = this.loggingManager;
        remoteDataManager.initialize();
        remoteDataManager.setCanAuthenticate(true);
        authenticate();

        LoadingSyncHelper.addListener(this);

        EagerEventDispatcher.addListener(R.string.event_app_entered_background, this);
        EagerEventDispatcher.addListener(R.string.event_app_entered_foreground_from_true_background, this);
        EagerEventDispatcher.addListener(R.string.event_network_state_changed, this);
    }

    public static void setActivity(Activity activity)
    {
        instance.activityRef = new WeakReference<Activity>(activity);
    }

    public static void saveToCloud()
    {
        saveToCloud(false);
    }

    public static void saveToCloud(boolean showMessageOnUiThread)
    {
        instance.remoteDataManager.saveToCloud(showMessageOnUiThread);
    }

    public static void deleteCloudSaveData()
    {
        instance.remoteDataManager.deleteCloudSaveData();
    }

    public void onGameHandlerInitializationDidFinish(){}
    public void onGameScreenInitializationDidFinish()
    {
        this.remoteDataManager.gameScreenInitializationDidFinish();
    }

    public final void onNetworkStateChanged(NetworkInfo.State state)
    {
        // Only CONNECTED and DISCONNECTED reach the library; other states such as CONNECTING or
        // SUSPENDED fall through the switch and are dropped.
        switch (state)
        {
            case CONNECTED:
                this.remoteDataManager.onNetworkConnected();
                break;
            case DISCONNECTED:
                this.remoteDataManager.onNetworkDisconnected();
                break;
        }
    }

    public TMTRemoteDataPopupManager getWBRemoteDataPopupManager()
    {
        return this.popupManager;
    }

    public void onResetSaveToCloud()
    {
        this.remoteDataManager.onResetSaveToCloud();
    }

    public void authenticate()
    {
        authenticate(false);
    }

    //in case anything needs to be done when cloud save was disabled and now enabled
    public void onCloudSaveEnable()
    {
        // Reached from TMTRemoteDataConfig on an off-to-on switch and passes through the same
        // cloud-save and udid checks as any other authenticate call.
        authenticate();
    }

    public void authenticate(boolean isFacebookAuth)
    {
        // The isFacebookAuth argument is not read: both overloads authenticate only when cloud
        // save is enabled and the udid check passed, otherwise they return silently.
        if(isCloudSaveEnabled())
        {
	    if(this.udidValid == true)
	    {
            	this.remoteDataManager.authenticate();
	    }
        }
    }

    public boolean isAuthenticated()
    {
        return this.remoteDataManager.isAuthenticated();
    }

    //----------CloudSave configuration

    public boolean isCloudSaveEnabled()
    {
        return this.config.isIsCloudSaveEnabled();
    }

    public boolean isCloudSaveFacebookAuthEnabled()
    {
        return this.config.isIsFacebookAuthEnabled();
    }

    //----------GetData/Authentication delegate

    @Override
    @Nullable
    public Activity getActivity()
    {
        return this.activityRef.get();
    }

    @Override
    public JSONObject getSaveData()
    {
        JSONObject saveData = null;
        try
        {
            // On JSONException the error is logged and the library receives null.
            saveData = this.cloudSaveDataManager.getSaveDataForCloud();
        }catch (JSONException e)
        {
            Log.e("WBRmteDtaMngr", "get save data error", e);
        }

        return saveData;
    }

    @Override
    public boolean isFacebookAuthenticationEnabled()
    {
        return isCloudSaveFacebookAuthEnabled();
    }

    @Override
    public void loadDataFromCloud(@Nullable CloudSaveData cloudSaveData)
    {
        String currentPuzzleId = TMTRemoteDataLoggingManager.getCurrentUserPuzzleId();

        try
        {
            CloudDataLoaded loadEvent;
            // Missing cloud data or missing saveData both pass null to every registered
            // CloudSaveIO, which for AuthDataManager wipes its data, and the event carries false.
            if(cloudSaveData != null && cloudSaveData.saveData != null)
            {
                this.cloudSaveDataManager.loadDataFromCloud(cloudSaveData.saveData);
                loadEvent = new CloudDataLoaded(true);
            }else
            {
                loadEvent = new CloudDataLoaded(false);
                this.cloudSaveDataManager.loadDataFromCloud(null);
            }

            this.loggingManager.logRestoreFromCloudEvent(currentPuzzleId);
            // Dispatched only after every CloudSaveIO has been loaded; a JSONException from any
            // entry skips both the restore log and the event.
            EagerEventDispatcher.dispatch(loadEvent);
        } catch (JSONException e)
        {
            Log.e("WBRmteDtaMngr", "load data from cloud error", e);
        }
    }

    @Override
    public boolean shouldReplaceCloudSaveData(CloudSaveData cloudSaveData)
    {
        // With nothing usable in the cloud, local data may replace it; otherwise only when coins
        // and completed levels both match, e.g. local 100 coins and 5 levels against remote 100
        // and 5 gives true, remote 100 and 6 gives false.
        if(cloudSaveData == null || cloudSaveData.saveData == null)
        {
            return true;
        }

        TMTRemoteDataUserProfileManager.TMTRemoteDataUserProfile localProfile = this.userProfileManager.getCurrentUserProfile();
        TMTRemoteDataUserProfileManager.TMTRemoteDataUserProfile remoteProfile = this.userProfileManager.getRemoteUserProfile(cloudSaveData);

        return (localProfile.getCoins() == remoteProfile.getCoins()
                && localProfile.getCompletedLevels() == remoteProfile.getCompletedLevels());

    }

    @Override
    public boolean shouldAutoRestoreSaveDatA(CloudSaveData cloudSaveData)
    {
        if(cloudSaveData == null || cloudSaveData.saveData == null)
        {
            return false;
        }

        // Auto-restore needs the remote profile strictly ahead on both counters: local 50 coins
        // and 3 levels against remote 80 and 4 gives true, against remote 80 and 3 gives false.
        TMTRemoteDataUserProfileManager.TMTRemoteDataUserProfile localProfile = this.userProfileManager.getCurrentUserProfile();
        TMTRemoteDataUserProfileManager.TMTRemoteDataUserProfile remoteProfile = this.userProfileManager.getRemoteUserProfile(cloudSaveData);

        //if remote coins and levels both higher than - restore to remote
        if(localProfile.getCoins() < remoteProfile.getCoins() &&
                localProfile.getCompletedLevels() < remoteProfile.getCompletedLevels())
        {
            return true;
        }

        return false;
    }

    @Override
    public boolean isSaveDataValid()
    {
        // A fresh profile with 0 completed levels is reported invalid; one completed level is
        // enough.
        return this.userProfileManager.getCurrenetUserCompletedLevels() > 0;
    }

    @Override
    public void willReplaceRemoteData(String remoteUserId)
    {
        this.loggingManager.logOverwriteRemoteDataEvent(TMTRemoteDataLoggingManager.getCurrentUserPuzzleId());
    }

    //------Cloud save data config

    @Override
    public boolean isAboveUdidAuthenticationLevelRequirementWrite()
    {
        // Uses the write threshold, default 1 until game config replaces it, so with defaults a
        // player with 0 completed levels is below it.
        return this.userProfileManager.getCurrenetUserCompletedLevels() >= this.config.getUdidLeveLWrite();
    }

    @Override
    public boolean isAuthenticationEnabled()
    {
        return isCloudSaveEnabled();
    }

    @Override
    public boolean isUdidAuthenticationEnabled()
    {
        // Uses the read threshold, default 0, so with defaults udid authentication is allowed from
        // the first launch while cloud save is enabled.
        return isCloudSaveEnabled() && this.userProfileManager.getCurrenetUserCompletedLevels() >= this.config.getUdidLevelRead();
    }

    @Override
    public boolean canUploadCloudSaveData()
    {
        if(isCloudSaveEnabled() == false)
        {
            return false;
        }

        // Same level test as isAboveUdidAuthenticationLevelRequirementWrite, but refused outright
        // while cloud save is disabled.
        return this.userProfileManager.getCurrenetUserCompletedLevels() >= this.config.getUdidLeveLWrite();
    }

    //-----------Loading sync helper

    @Override
    public boolean isGameHandlerFinishedInitializing()
    {
        return LoadingSyncHelper.isGameHandlerFinishedInitializing();
    }

    @Override
    public void gameHandlerInitializationDidFinish()
    {
        onGameHandlerInitializationDidFinish();
    }

    @Override
    public boolean isGameHandlerAndGameScreenFinishedInitializing()
    {
        return LoadingSyncHelper.isGameHandlerAndGameScreenFinishedInitializing();
    }

    @Override
    public void gameScreenInitializationDidFinish()
    {
        onGameScreenInitializationDidFinish();
    }

    //-----------Cloud authentication data delegate

    @Override
    public void saveServerAuthData(JSONObject authData)
    {
        // Persists at once through AuthDataManager.update, which turns null into an empty object
        // before saving.
        this.authDataManager.update(authData);
    }

    @Override
    public JSONObject getServerAuthData()
    {
        return this.authDataManager.getJSON();
    }

    @Override
    public void onAuthenticationSucceeded()
    {

    }

    //------------Cloud save event subscriber

    public boolean canGoogleSilentSignIn()
    {
        // Fixed at one completed level, independent of the configured udid thresholds.
        return this.userProfileManager.getCurrenetUserCompletedLevels() >= 1;
    }

    @Override
    public void onEvent(@NonNull Event event)
    {
        // Event ids are string resource ids; a return from true background notifies the library
        // first and then re-runs authenticate with its cloud-save and udid checks.
        switch (event.getId())
        {
            case R.string.event_save_to_cloud:
                saveToCloud();
                break;
            case R.string.event_app_entered_background:
                this.remoteDataManager.onAppEnterBackground();
                break;
            case R.string.event_app_entered_foreground_from_true_background:
                this.remoteDataManager.onAppEnterForeground();
                authenticate();
                break;
            case R.string.event_network_state_changed:
                // The cast relies on events under this id being EventNetworkStateChanged; any
                // other type throws ClassCastException.
                EventNetworkStateChanged networkEvent = (EventNetworkStateChanged) event;
                onNetworkStateChanged(networkEvent.getState());
                break;
        }
    }

    public String logDebugInfo()
    {
        KaPlatformUser linked = this.remoteDataManager.getLinkedPlayer();
        KaPlatformUser local = this.remoteDataManager.getLocalPlayer();


        try
        {
            // Missing players print as null, e.g. no linked player yields "linked : null null"; an
            // exception while building the text returns its message instead.
            String linkedId = (linked != null ? linked.kaUserId : null);
            String linkedName = (linked != null ? linked.name : null);
            String localId = (local != null ? local.kaUserId : null);
            String localName = (local != null ? local.name : null);

            return "linked : " + linkedId + ' ' + linkedName + '\n' +
                    "local : " + localId + ' ' + localName;
        }catch (Exception e)
        {
            return e.getMessage();
        }
    }

}
