/*
 * Application subclass that owns startup, foreground tracking and launch analytics. onCreate
 * publishes the instance and creates the notification reward manager, the engine and the config.
 * Loading runs from setupInBackground to setup, which calls GameHandler.init once. The
 * didInitializeGameHandler callback then starts a thread that registers push notifications and
 * calls finishLoading, which runs loadInMain through GameLoader.loadGameOnMainThread. onPause and
 * onResume flip the foreground flag, end or start the session and log exit or launch events.
 * mLaunchType and mLaunchDetails are used for one launch log and then reset.
 */
package com.alrizo.tmtlite.application;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.config.TMTConfigHandler;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.events.AppEnteredForegroundEvent;
import com.alrizo.tmtlite.helper.GameLoader;
import com.alrizo.tmtlite.interfaces.GameHandlerInitializationListener;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.NotificationRewardManager;
import com.alrizo.tmtlite.models.MetricsConstants;
import com.alrizo.tmtlite.models.NotificationReward;
import com.alrizo.tmtlite.models.events.AppEnteredForegroundFromTrueBackgroundEvent;
import com.alrizo.tmtlite.models.events.GameHandlerLoadedEvent;
import com.alrizo.tmtlite.sessiontracker.SessionTracker;
import com.alvolor.sharedlibs.cloudtest.LoadingSyncHelper;
import com.alvolor.sharedlibs.core.SmurfApplication;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.Event;
import com.miterix.PhoenixCloud;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MoronTestApplication extends SmurfApplication implements GameHandlerInitializationListener {

    private UserPreferences userPreferences;

    private MoronEngine engine;

    /**
     * Set in onCreate, so getContext returns null before that.
     */
    public static MoronTestApplication instance;

    private Util util;
    private TMTSoundManager TMTSoundManager;

    /**
     * False until the first onResume and false again after each onPause.
     */
    private static boolean sApplicationIsOnForeground = false;

    private MetricsConstants.LaunchType mLaunchType = MetricsConstants.LaunchType.REGULAR;

    /**
     * An empty value means no launch source has been recorded since the last resume.
     */
    private String mLaunchDetails = "";

    /**
     * Guarded by synchronizing on this in setup, so GameHandler.init runs at most once.
     */
    private boolean mIsSetupStarted = false;
    /**
     * The completion flag is set in the same main-thread task, right after loadInMain returns.
     */
    private void finishLoading() {
        GameLoader.loadGameOnMainThread(() -> {
            loadInMain();
            LoadingSyncHelper.setsIsGameHandlerFinishedInitializing(true);
        });
    }

    public static Context getContext(){
        return instance;
    }

    public static boolean isApplicationOnForeground() {
        return sApplicationIsOnForeground;
    }

    @Override public void onCreate()
    {
        Logger.d("SafeDK|SafeDK: App> Lcom/alrizo/tmtlite/application/MoronTestApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        instance = this;

        NotificationRewardManager.init(this);

        // Initialize engine and game data
        engine = new MoronEngine(this);


        TMTConfigHandler.getInstance().initConfig(this);
    }

    @Override
    public void didInitializeGameHandler() {
        // Push registration and the hand-off to the main thread run on a new thread with
        // urgent-display priority.
        Thread seondThread = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);

            GameHandler.sharedInstance().registerPushNotification();
            finishLoading();
        });

        seondThread.start();
    }

    public void initSoundManager(){
        TMTSoundManager tmtSoundManager = new TMTSoundManager(this);
        tmtSoundManager.initialize();
    }

    public void loadInMain() {

        // Clears any launch details recorded before the game finished loading.
        mLaunchDetails = "";

        GameHandler.sharedInstance().initRemainingInMainThread();

        // The loaded flag is set before the event is dispatched, so listeners that check
        // GameHandler.isLoaded see true.
        GameHandler.setLoaded(true);
        EagerEventDispatcher.dispatch(new GameHandlerLoadedEvent());

        initSoundManager();
    }

    public void onAppLaunch() {
        // Start your tracking here
        if (!AnalyticsManager.sharedInstance().canLogWithDependencies()) {
            return;
        }
        Log.d("Log Example Geo", "Sample");
        SessionTracker.sharedInstance().startSession();
        long appLaunchTimeInSeconds =
                SessionTracker.sharedInstance().getAppLaunchTimeSeconds();

        // Reset after reading, so the next launch measures its own time.
        SessionTracker.sharedInstance().resetAppLaunchTime();

        AnalyticsManager.sharedInstance().logLaunchGame(mLaunchType, mLaunchDetails,
                appLaunchTimeInSeconds);
    }

    @Override
    public void onPause()
    {
        super.onPause( );
        // An inline event whose only content is the background-entered id.
        EagerEventDispatcher.dispatch(new Event() {
            @NonNull
            @Override
            public int getId() {
                return R.string.event_app_entered_background;
            }
        });
        sApplicationIsOnForeground = false;

        SessionTracker.sharedInstance().endSession();
        long secondsSpentInSession =
                SessionTracker.sharedInstance().getSessionTimeSeconds();
        AnalyticsManager.sharedInstance().logExitGame(
                MetricsConstants.ExitType.MULTITASK, secondsSpentInSession);

        PhoenixCloud.onFocusChanged(false);
        engine.getSolriNoManager().onAppBackground();
    }

    @Override
    public void onResume()
    {
        super.onResume( );

        // Empty details mean nothing set a launch source before this resume, so it counts as a
        // return from multitasking. Details set earlier through setLaunchType, for example
        // "LaunchByRemoteNotification", are kept.
        if (mLaunchDetails.equals("")) {
            mLaunchDetails = "LaunchByMultitask";
        }

        sApplicationIsOnForeground = true;
        EagerEventDispatcher.dispatch(new AppEnteredForegroundEvent(null, mLaunchDetails));
        onAppLaunch();
        // Reset right after logging, so these values describe a single launch.
        mLaunchType = MetricsConstants.LaunchType.REGULAR;
        mLaunchDetails = "";
        NotificationReward tempReward = NotificationRewardManager.getPushNotifRewardFromTempData();
        // A pending push reward is moved from temporary data to saved data. The push launch type
        // is set after this resume's launch was already logged, so it is what the next onAppLaunch
        // reports unless it is replaced first.
        if(tempReward != null){
            NotificationRewardManager.clearNotifData();
            NotificationRewardManager.saveNotificationData(tempReward);

            setLaunchType(MetricsConstants.LaunchType.PUSH_NOTIFICATION,
                    "LaunchByRemoteNotification");
        }

        PhoenixCloud.onFocusChanged(true);
    }

    @Override
    public void onResumeFromTrueBackground() {
        super.onResumeFromTrueBackground();
        engine.getSolriNoManager().onAppForeground();
        EagerEventDispatcher.dispatch(new AppEnteredForegroundFromTrueBackgroundEvent());
    }

    public void setLaunchType(MetricsConstants.LaunchType launchType, String launchDetails) {
        this.mLaunchType = launchType;
        this.mLaunchDetails = launchDetails;
    }

    /**
     * The lock makes the check and the set a single step, so concurrent callers cannot both reach
     * GameHandler.init.
     */
    public void setup() {
        synchronized (this) {
            if (!mIsSetupStarted) {
                mIsSetupStarted = true;
                GameHandler.sharedInstance().init(this);
            }
        }
    }

    /**
     * Clears the completion flag first. If setup already ran and the game is loaded, only the
     * final loading step runs again. Otherwise setup is scheduled on a background thread, and
     * finishLoading follows through didInitializeGameHandler.
     */
    public void setupInBackground() {
        LoadingSyncHelper.setsIsGameHandlerFinishedInitializing(false);
        if(mIsSetupStarted && GameHandler.isLoaded()){
            finishLoading();
        }
        else {
            GameLoader.loadGameOnBackground(this::setup);
        }
    }
}
