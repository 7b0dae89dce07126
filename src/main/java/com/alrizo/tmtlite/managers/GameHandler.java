/*
 * Bootstraps the game's subsystems once per launch through a shared singleton, then serves as the
 * place other code looks up the managers it creates. `init` does the synchronous setup on the
 * caller's thread and starts a thread pool with two logger setup tasks. The second of these to
 * finish queues three manager init steps. A synchronized list of pending step ids lets the last
 * step to finish run the completion exactly once: load the user, apply the config, build the
 * remote data managers and notify the listener. After that, config update events reapply the
 * config, and `setGeoTier` sorts a country code into one of three tiers.
 */
package com.alrizo.tmtlite.managers;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.MoronTestApplication;
import com.alrizo.tmtlite.application.UserPreferences;
import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.config.ConfigUpdateCompleteEvent;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.events.NotificationTokenRegisteredEvent;
import com.alrizo.tmtlite.factory.ShareItemDataManager;
import com.alrizo.tmtlite.helper.AdvertisingIdHelper;
import com.alrizo.tmtlite.helper.ConfigHelper;
import com.alrizo.tmtlite.helper.GameLoader;
import com.alrizo.tmtlite.helper.InstallDateHelper;
import com.alrizo.tmtlite.helper.JsonGetterHelper;
import com.alrizo.tmtlite.helper.SaveConverter;
import com.alrizo.tmtlite.helper.SocialShareManager;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringsListHelper;
import com.alrizo.tmtlite.interfaces.GameHandlerInitializationListener;
import com.alrizo.tmtlite.managers.pushnotification.PushNotificationManager;
import com.alrizo.tmtlite.managers.remotedata.AuthDataManager;
import com.alrizo.tmtlite.managers.remotedata.TMTCloudSaveDataManager;
import com.alrizo.tmtlite.managers.remotedata.TMTRemoteDataConfig;
import com.alrizo.tmtlite.managers.remotedata.TMTRemoteDataManager;
import com.alrizo.tmtlite.managers.remotedata.TMTRemoteDataUserProfileManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.uservaluetracking.UserValueTracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.crashlogger.KaCrashLogger;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.oldEvent.Event;
import com.alvolor.sharedlibs.oldEvent.EventListener;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkUserProfile;
import com.alvolor.sharedlibs.utils.KaLocationManager;
import com.alvolor.sharedlibs.utils.KaObjectSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements two listener interfaces: the untyped one dispatches on an event name string, and the
 * typed one receives config update events.
 */
public class GameHandler implements EventListener, com.alvolor.sharedlibs.event.EventListener<ConfigUpdateCompleteEvent>
{
    /**
     * Created eagerly when the class loads; `sharedInstance` returns this same object.
     */
    public static final GameHandler instance = new GameHandler();
    public static final TimeUnit keepAliveTimeUnit = TimeUnit.SECONDS;
    /**
     * Used as both the core and the maximum pool size, so the pool runs a fixed number of threads;
     * the 60 second keep-alive only applies to threads above the core size.
     */
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
    /**
     * Unbounded queue: tasks beyond the thread count wait here in submission order instead of
     * being rejected.
     */
    public BlockingQueue<Runnable> taskQueue;
    /**
     * Holds R.string ids used only as step keys; it is read and changed inside the synchronized
     * methods `startInitIfReady` and `completeInitStep`.
     */
    public ArrayList<Integer> pendingInitSteps = new ArrayList<>();
    public ThreadPoolExecutor executor;
    /**
     * Set by the two logger setup tasks, possibly on different pool threads; `startInitIfReady`
     * needs both before it starts the manager init steps.
     */
    public boolean errorLogReady = false;
    public boolean crashLoggerReady = false;

    public static boolean loaded = false;

    public Application application;

    public Context context;
    public UserPreferences userPreferences;
    public GameHandlerInitializationListener initializationListener;
    public AdBehaviorManager adBehaviorManager;
    public DailyRewardManager dailyRewardManager;
    public MoronEngine engine;
    public PopupQueuer popupQueuer;
    public TMTRemoteDataManager remoteDataManager;
    public TMTRemoteDataConfig remoteDataConfig;
    public TMTCloudSaveDataManager cloudSaveDataManager;
    public TMTRemoteDataUserProfileManager remoteDataUserProfileManager;
    public TenjinRetentionTracker retentionTracker;
    public PushNotificationManager pushNotificationManager;
    public GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    public AuthDataManager authDataManager;
    public KaSocialNetworkUserProfile socialNetworkUserProfile;
    public SocialShareManager socialShareManager;

    public int rewardNotificationFadeDuration;
    public int rewardNotificationStayDuration;

    public KaLocationManager locationManager;

    public static GameHandler sharedInstance()
    {
        return instance;
    }

    public static void setLoaded(boolean loaded)
    {
        GameHandler.loaded = loaded;
    }

    public static boolean isLoaded()
    {
        return loaded;
    }

    /**
     * One of "t1", "t2" or "t3"; it stays "t3" until `setGeoTier` picks a better-matching tier.
     */
    public String geo;

    public GameHandler()
    {
        super();

        // Setup default values here
        geo = "t3";
    }

    /**
     * Must run before anything else here, because later steps use the context, application, engine
     * and executor it sets. It returns while the logger setups are still running on the pool, so
     * callers learn of completion only through `didInitializeGameHandler`.
     */
    public void init(MoronTestApplication application)
    {
        initializationListener = application;
        this.context = application;
        this.application = application;

        LocaleHelper.setup(application);

        // Setup localization strings
        LocalizationStringsListHelper.setup(application);

        new UserValueTracker(this.application);

        userPreferences = new UserPreferences(context);

        // Read save files and determine if it is the first install of the game
        handleFirstRun();

        // For old saveFile conversion
        SaveConverter.attemptToConvertSave();

        // Initialize the engine
        engine = MoronEngine.getInstance();
        MoronEngine.setInitState(true);
        engine.init();

        // Initialize advertising Id.
        AdvertisingIdHelper.setAdvertisingId(this.application);

        taskQueue = new LinkedBlockingQueue<Runnable>();
        // Fixed pool of `processorCount` threads; on a single-core device the tasks below run one
        // after another in the order they were submitted.
        executor = new ThreadPoolExecutor(processorCount, processorCount, 60, keepAliveTimeUnit, taskQueue);

        // The two logger setups run in parallel, and each one calls `startInitIfReady` when it
        // finishes.
        executor.execute(() -> setupErrorLog());
        executor.execute(() -> setupCrashLogger(application));
    }

    /**
     * Only a launch with no existing save and no stored false flag logs the first launch event.
     * Example: a fresh install reads the default true, stores false and logs. The next launch
     * reads false and logs nothing. An install that already has a save stores false without
     * logging.
     */
    public final void handleFirstRun()
    {
        if (SaveConverter.checkExistingSave())
        {
            UserDefaults.putBoolean("isFirstRun", false);
            UserDefaults. synchronize();
        }
        else if (UserDefaults.getBoolean("isFirstRun", true))
        {
            UserDefaults.putBoolean("isFirstRun", false);
            UserDefaults.synchronize();

            AnalyticsManager.sharedInstance().logFirstLaunchGame();
        }
    }

    /**
     * Called once by each of the three init steps. The last caller, whichever thread it runs on,
     * runs the completion while holding the lock. If it is called when no steps are pending, the
     * list is already empty and the completion runs as well.
     */
    public final synchronized void completeInitStep(int step)
    {
        // Boxing the id makes `remove` match the value instead of treating it as an index; an id
        // that is not in the list leaves the list unchanged.
        pendingInitSteps.remove(Integer.valueOf(step));

        if (!pendingInitSteps.isEmpty()) return;

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

        // No more work is submitted after this, and `shutdown` lets the queued tasks drain; any
        // later `execute` on this executor would be rejected.
        executor.shutdown();

        UserManager.sharedInstance().init(context);
        // The callback uses `adBehaviorManager`, which `initSocialManagers` has already created by
        // the time the last step completes.
        UserManager.sharedInstance().loadUser(new UserManager.UserManagerListener()
        {
            @Override
            public void onUserLoadData(boolean hasChanges)
            {
                if (!hasChanges)
                {
                    UserManager.sharedInstance().setDefaultValues();
                    // The defaults replaced what init converted from an old save: convert again.
                    SaveConverter.attemptToConvertSave();
                }

                UserManager.sharedInstance().removeListener();
                adBehaviorManager.setAndRefreshAdBehavior();
            }
        });

        LevelProgressionManager.getInstance().setSections(MoronEngine.getInstance().getTests());
        // `applyConfig` needs the `remoteDataConfig` created in `initSocialManagers`.
        // `createRemoteDataManagers` needs `authDataManager`, `retentionTracker` and
        // `dailyRewardManager` from the three steps, so both must stay after the pending check.
        applyConfig();
        createRemoteDataManagers();
        LeaderboardManager.sharedInstance().updateBestTimeScores();

        if (initializationListener != null)
            initializationListener.didInitializeGameHandler();
    }

    /**
     * The cloud save manager gets its IOs registered before it is handed to the remote data
     * manager's constructor, together with the profile manager, config and auth manager.
     */
    public final void createRemoteDataManagers()
    {
        remoteDataUserProfileManager = new TMTRemoteDataUserProfileManager();

        cloudSaveDataManager = new TMTCloudSaveDataManager();
        registerCloudSaveIOs();

        remoteDataManager = new TMTRemoteDataManager(application,
                remoteDataUserProfileManager,
                remoteDataConfig,
                cloudSaveDataManager,
                authDataManager);
    }

    /**
     * Clearing first means repeated calls rebuild the same list without duplicate entries.
     * `dailyRewardManager` must already exist, or `getRewardManager` is called on null.
     */
    public final void registerCloudSaveIOs()
    {
        cloudSaveDataManager.clearCloudSaveIOs();
        cloudSaveDataManager.addCloudSaveIO(authDataManager);
        cloudSaveDataManager.addCloudSaveIO(UserManager.sharedInstance());
        cloudSaveDataManager.addCloudSaveIO(UserValueTracker.sharedInstance());
        cloudSaveDataManager.addCloudSaveIO(retentionTracker);
        cloudSaveDataManager.addCloudSaveIO(dailyRewardManager.getRewardManager());
        cloudSaveDataManager.addCloudSaveIO(LevelProgressionManager.getInstance());
        cloudSaveDataManager.addCloudSaveIO(EnergyManager.getSharedInstance());
    }

    /**
     * Runs on a pool thread alongside the other two steps. It creates `dailyRewardManager`, which
     * the completion later registers for cloud saves.
     */
    public final void initConfigDependentManagers()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);

        RateMeManager.getInstance().initRateMeManager();

        // Initialize managers
        SectionManager.getInstance().updateConfig();

        BreaktimeManager.getInstance().init();
        EnergyManager.getSharedInstance().initialize(application);
        dailyRewardManager = new DailyRewardManager(context);

        // Registers this object for config download completion; `onEvent` ignores updates until
        // `remoteDataConfig` exists.
        EagerEventDispatcher.addListener(R.string.event_config_download_complete, this);

        completeInitStep(R.string.config_dependent_managers_initialization_2);
    }

    /**
     * Creates the auth manager, remote data config, social profile, share manager and ad behavior
     * manager that the completion and the user load callback depend on.
     */
    public final void initSocialManagers()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);

        authDataManager = new AuthDataManager(application);
        remoteDataConfig = new TMTRemoteDataConfig();
        ShareItemDataManager.sharedInstance().loadData(context);
        socialNetworkUserProfile = new KaSocialNetworkUserProfile();
        socialNetworkUserProfile.initialize(application, ShareItemDataManager.sharedInstance().getAskItemsData());

        socialShareManager = new SocialShareManager(socialNetworkUserProfile, application);

        adBehaviorManager = new AdBehaviorManager();

        EagerEventDispatcher.addListener(R.string.event_config_download_complete, this);

        completeInitStep(R.string.config_dependent_managers_initialization_3);
    }

    /**
     * Creates `retentionTracker` and `popupQueuer`. It needs no config, so it is submitted first.
     */
    public final void initIndependentManagers()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);

        InstallDateHelper.getInstance().initialize();

        retentionTracker = new TenjinRetentionTracker();
        retentionTracker.initialize(application, AnalyticsManager.sharedInstance());

        popupQueuer = new PopupQueuer();

        completeInitStep(R.string.independent_managers_initialization);
    }

    /**
     * Both logger tasks call this, and the lock makes sure only one of them sees both flags set.
     */
    public final synchronized void startInitIfReady()
    {
        if (!errorLogReady || !crashLoggerReady) return;
        // Both setups may find both flags set; the init steps start only once.
        errorLogReady = crashLoggerReady = false;

        // All three ids are added before any step is submitted, so an early finishing step cannot
        // find the list empty and run the completion too soon.
        pendingInitSteps.add(R.string.independent_managers_initialization);
        pendingInitSteps.add(R.string.config_dependent_managers_initialization_2);
        pendingInitSteps.add(R.string.config_dependent_managers_initialization_3);

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

        executor.execute(() -> initIndependentManagers());
        // Puts the remaining two steps behind `initIndependentManagers` in the queue; with enough
        // threads all three run at once.
        startParallelInit();
    }

    public final void startParallelInit()
    {
        executor.execute(() -> initConfigDependentManagers());
        executor.execute(() -> initSocialManagers());
    }

    /**
     * Sets up the shared error log, sends logs queued before it was ready, then reports readiness.
     */
    public final void setupErrorLog()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

        KaErrorLog.getSharedInstance().setContext(application);
        KaErrorLog.getSharedInstance().setAppPackageName(AppInfo.getPackageName());
        KaErrorLog.getSharedInstance().setAppVersionName(AppInfo.getBuildVersion());
        KaErrorLog.getSharedInstance().setSerializer(KaObjectSerializer.getSharedInstance());

        KaErrorLog.getSharedInstance().sendQueuedLogs();

        // Must be set before `startInitIfReady`, which reads it under the lock.
        errorLogReady = true;
        startInitIfReady();
    }

    /**
     * Same pattern as `setupErrorLog`, and also passes a device id and the loader's looper to the
     * crash logger.
     */
    public final void setupCrashLogger(MoronTestApplication application)
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

        KaCrashLogger.initialize(GameLoader.getLooper());

        KaCrashLogger.getSharedInstance().setContext(application);
        KaCrashLogger.getSharedInstance().setAppPackageName(AppInfo.getPackageName());
        KaCrashLogger.getSharedInstance().setAppVersionName(AppInfo.getBuildVersion());
        KaCrashLogger.getSharedInstance().setDeviceId(EagerPlayerSettings.getUniqueDeviceIdentifier());
        KaCrashLogger.getSharedInstance().setSerializer(KaObjectSerializer.getSharedInstance());
        KaCrashLogger.getSharedInstance().sendQueuedLogs();

        crashLoggerReady = true;
        startInitIfReady();
    }

    public void initRemainingInMainThread()
    {
    }

    @Override
    public void onEvent(@NonNull ConfigUpdateCompleteEvent configUpdateCompleteEvent)
    {
        // Init ends with applyConfig, so an update that arrives before remoteDataConfig exists is applied then.
        if (remoteDataConfig == null) return;
        applyConfig();
    }

    @Override
    public void onEvent(Event globalEvent)
    {
        // Only "locationUpdated" is handled; every other event name is ignored.
        switch (globalEvent.getName())
        {
            case "locationUpdated":
                handleLocationUpdatedForLocalyticsAndFirebase();
                break;
        }
    }

    public void handleLocationUpdatedForLocalyticsAndFirebase()
    {
    }

    /**
     * Runs once at the end of init and again on each ConfigUpdateCompleteEvent received once
     * remoteDataConfig exists. Each call replaces
     * locationManager with a new instance.
     */
    private void applyConfig()
    {
        // Each call reads the current config again, so a repeat after an update picks up the new
        // values.
        Config config = ConfigHandler.getInstance().getConfig();

        LiveEventManager.getInstance().updateConfig(config);
        remoteDataConfig.onConfigUpdate(config);
        applyMopubRetryConfig();
        EnergyManager.getSharedInstance().updateConfig(config.gameConfig);

        // `getInt` throws when a key is missing or not a number. Both values then fall back
        // together: a config with a fade of 300 and no stay value ends with 500 and 1250.
        try
        {
            rewardNotificationFadeDuration = config.gameConfig.getInt("rewardNotificationFadeDuration");
            rewardNotificationStayDuration = config.gameConfig.getInt("rewardNotificationStayDuration");
        }
        catch (JSONException e)
        {
            rewardNotificationFadeDuration = 500;
            rewardNotificationStayDuration = 1250;
        }

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(application);
        googleMobileAdsConsentManager.setConfig(config.gameConfig);

        // Consent information is requested only while the "enableCMP" feature flag is on; the
        // consent config is set on every call.
        if (FeatureManager.isFeatureEnabled("enableCMP"))
            googleMobileAdsConsentManager.initConsentInformation(application);

        locationManager = new KaLocationManager(application, "tmtlite", "YOUR_LOCATION_API_KEY");
    }

    public AdBehaviorManager getAdBehaviorManager()
    {
        return adBehaviorManager;
    }
    public DailyRewardManager getDailyRewardManager(){ return dailyRewardManager; }

    public PopupQueuer getPopupQueuer()
    {
        return popupQueuer;
    }
    public TMTRemoteDataManager getRemoteDataManager(){return remoteDataManager;}

    public GoogleMobileAdsConsentManager getGoogleMobileAdsConsentManager()
    {
        return googleMobileAdsConsentManager;
    }

    /**
     * Created on first request and reused afterwards, so the token callback and the event listener
     * update the same instance.
     */
    public PushNotificationManager getPushNotificationManager()
    {
        if (pushNotificationManager == null)
            pushNotificationManager = new PushNotificationManager();

        return pushNotificationManager;
    }

    /**
     * The token can arrive two ways, through the registered event or through the Firebase task,
     * and both end in `setPushRegistrationID`.
     */
    public void registerPushNotification()
    {
        EagerEventDispatcher.addListener(R.string.event_notification_token_registered, notificationTokenListener);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>()
        {
            @Override
            public void onComplete(@NonNull Task<String> task)
            {
                // A failed token request is dropped without a retry; the event listener can still
                // supply a token later.
                if (!task.isSuccessful())
                    return;

                String token = task.getResult();
                getPushNotificationManager().setPushRegistrationID(token);
            }
        });
    }

    public KaSocialNetworkUserProfile getSocialNetworkUserProfile()
    {
        return socialNetworkUserProfile;
    }

    public SocialShareManager getSocialShareManager()
    {
        return socialShareManager;
    }

    public Application getApplication(){ return application; }

    /**
     * Forwards the token from a registration event to the lazily created push manager.
     */
    public com.alvolor.sharedlibs.event.EventListener<NotificationTokenRegisteredEvent> notificationTokenListener = new com.alvolor.sharedlibs.event.EventListener<NotificationTokenRegisteredEvent>()
    {
        @Override
        public void onEvent(@NonNull NotificationTokenRegisteredEvent event)
        {
            getPushNotificationManager().setPushRegistrationID(event.token);
        }
    };


    public String getGeoTier()
    {
        return geo;
    }
    public int getRewardNotificationFadeDuration(){ return rewardNotificationFadeDuration; }
    public int getRewardNotificationStayDuration(){ return rewardNotificationStayDuration; }

    /**
     * Uses the comma-separated "UMPConsentGEOs" config string when present; a missing key throws
     * `JSONException` and the built-in list is returned instead.
     */
    public String getGameConfigListUMPConsentGEOs()
    {
        String geoList = "at,be,bg,hr,cy,cz,dk,ee,fi,fr,de,gr,hu,is,ie,it,lv,li,lt,lu,mt,nl,no,pl,pt,ro,sk,si,es,se,gb";
        try
        {
            geoList = ConfigHandler.getInstance().getConfig().gameConfig.getString("UMPConsentGEOs");
        }
        catch (JSONException e)
        {
            geoList = "at,be,bg,hr,cy,cz,dk,ee,fi,fr,de,gr,hu,is,ie,it,lv,li,lt,lu,mt,nl,no,pl,pt,ro,sk,si,es,se,gb";
        }
        return geoList;
    }

    public final void applyMopubRetryConfig()
    {
        int retrySeconds = JsonGetterHelper.getInt(ConfigHandler.getInstance().getConfig().gameConfig, "mopubMediationNoFillRetryDefaultSeconds", 2);
        int retryMult = JsonGetterHelper.getInt(ConfigHandler.getInstance().getConfig().gameConfig, "mopubMediationNoFillRetryMultiplier", 4);
        int retryMax = JsonGetterHelper.getInt(ConfigHandler.getInstance().getConfig().gameConfig, "mopubMediationNoFillRetryBackOffMax", 180);
        boolean isOn = FeatureManager.isFeatureEnabled("mopubMediationBackOff");
    }

    /**
     * `country` must not be null. The config lists and the country are both lowercased, so "US"
     * matches "us". Example: "DE" is not in the default tier 1 list but is in tier 2, so the
     * result is "t2". A code found in neither list gives "t3".
     */
    public void setGeoTier(String country)
    {
        JSONObject gameConfig = ConfigHelper.getGameConfig();

        // configure tier list one
        String tier1Countries = JsonGetterHelper.getString(gameConfig, "tier1Countries", "au,ca,cn,hk,jp,mo,nz,no,kr,ch,tw,gb,us").toLowerCase();
        // The split is on "," alone, so a configured entry like " ca" keeps its space and no
        // longer matches "ca".
        List<String> t1Arr = new ArrayList<String>(Arrays.asList(tier1Countries.split(",")));

        // Tier 1 is checked first, so a code listed in both tiers gets "t1".
        if (t1Arr.contains(country.toLowerCase()))
        {
            geo = "t1";
            return;
        }

        String tier2Countries = JsonGetterHelper.getString(gameConfig, "tier2Countries","ag,at,be,bm,vg,ky,dk,fi,fr,de,gl,is,ie,it,xk,kw,lu,my,mt,nl,pr,qa,rw,sa,sg,za,es,se,th,ae").toLowerCase();
        List<String> t2Arr = new ArrayList<String>(Arrays.asList(tier2Countries.split(",")));

        if (t2Arr.contains(country.toLowerCase()))
        {
            geo = "t2";
            return;
        }

        // Reached for any country not found in either list, which also resets an earlier tier.
        geo = "t3";
    }
}
