/*
 * Acts as the launcher screen. onCreate installs the splash screen, applies immersive landscape
 * mode, sets up analytics, works out from the intent extras how the app was launched, registers
 * for the game-handler-loaded event and starts background setup on the application. When that
 * event arrives, onEvent calls mainMenu, which opens MainMenuActivity with a zoom transition and
 * closes this screen. The static weak instance reference and the fullscreenRunnable posted through
 * uiHandler are the state these steps share. The runnable is posted again after volume key
 * presses.
 */
package com.alrizo.tmtlite.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.splashscreen.SplashScreen;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.MoronTestApplication;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.InitializationTracker;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.NotificationRewardManager;
import com.alrizo.tmtlite.managers.pushnotification.PushNotificationManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.MetricsConstants;
import com.alrizo.tmtlite.models.events.GameHandlerLoadedEvent;
import com.alrizo.tmtlite.sessiontracker.SessionTracker;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

public class LoadingActivity extends Activity implements EventListener<GameHandlerLoadedEvent>

{
    public boolean isActive = true;
    public boolean isLoaded;
    public boolean isLaunching;
    public Handler handler;
    public Handler uiHandler;
    public Handler redirect;
    /**
     * Weak, so this static field does not keep a finished activity alive; it is set in onCreate.
     */
    public static WeakReference<LoadingActivity> instance;


    public MoronEngine engine;
    /**
     * Makes the status and navigation bars translucent, requests landscape and enters sticky
     * immersive fullscreen; posted through uiHandler from onCreate and again after a volume key
     * press.
     */
    public Runnable fullscreenRunnable = new Runnable()
    {
        public void run()
        {
            Window window = LoadingActivity.this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LoadingActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LoadingActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    };

    /**
     * Passes an intent delivered to an existing instance on to the push notification manager; if
     * the game handler has no manager yet, the intent goes no further here.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        PushNotificationManager pushNotificationManager = GameHandler.sharedInstance().getPushNotificationManager();
        if (pushNotificationManager != null)
        {
            pushNotificationManager.onNewIntent(this, intent);
        }
    }

    /**
     * Records the launch type on the application from the extras "launchType" and "origin". Cases:
     * launchTypeLocal with origin local records the local type, clears stored notification data,
     * records the push type and saves the reward read from the extras. launchTypeLocal with any
     * other origin records only the local type. launchTypePush with one of the two listed origins
     * clears, records push and saves the reward, while any other origin records nothing. No
     * extras, another launchType, or a null launchType or origin records a regular launch.
     */
    public final void processLaunchIntent()
    {
        MoronTestApplication app = (MoronTestApplication) this.getApplication();

        Intent launchIntent = getIntent();
        Bundle extras = launchIntent.getExtras();
        if (extras != null)
        {
            String launchType = extras.getString("launchType");
            String origin = extras.getString("origin");
            if (launchType != null && origin != null && launchType.equals("launchTypeLocal"))
            {
                app.setLaunchType(MetricsConstants.LaunchType.LOCAL_NOTIFICATION, "LaunchByLocalNotification");
                if (origin.equals("local"))
                {
                    NotificationRewardManager.clearNotifData();
                    app.setLaunchType(MetricsConstants.LaunchType.PUSH_NOTIFICATION, "LaunchByRemoteNotification");
                    NotificationRewardManager.saveNotificationData(NotificationRewardManager.getNotificationReward(extras));
                }
            }
            else if (launchType != null && origin != null && launchType.equals("launchTypePush"))
            {
                if (origin.equals("localytics") || origin.equals("firebase"))
                {
                    NotificationRewardManager.clearNotifData();
                    app.setLaunchType(MetricsConstants.LaunchType.PUSH_NOTIFICATION, "LaunchByRemoteNotification");
                    NotificationRewardManager.saveNotificationData(NotificationRewardManager.getNotificationReward(extras));
                }
            }
            else
            {
                app.setLaunchType(MetricsConstants.LaunchType.REGULAR, "LaunchNormally");
            }
        }
        else
        {
            app.setLaunchType(MetricsConstants.LaunchType.REGULAR, "LaunchNormally");
        }
    }
    /**
     * Runs when the game handler has loaded. It gives analytics the user manager, runs the
     * application's launch hook, then opens MainMenuActivity and finishes, so going back does not
     * return to the loading screen.
     */
    public void mainMenu()
    {
        AnalyticsManager.sharedInstance().setUserManager(UserManager.sharedInstance());
        MoronTestApplication app = (MoronTestApplication) this.getApplication();
        app.onAppLaunch();
        Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
        safeStartActivity(this, i);
        // The pending transition applies to the start just requested, so this call sits between
        // the start call and finish.
        LoadingActivity.this.overridePendingTransition(R.anim.zoom_in_popupwindow, R.anim.zoom_out_popupwindow);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The androidx splash screen must be installed before super.onCreate.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        SessionTracker.sharedInstance().onAppLaunch();

        uiHandler = new Handler();

        // Posted rather than run inline, so the flags are applied on a later main-loop pass after
        // setContentView.
        uiHandler.post(fullscreenRunnable);


        instance = new WeakReference<>(this);
        MoronTestApplication app = (MoronTestApplication) this.getApplication();

        engine = MoronEngine.getInstance();

        // Creates the analytics manager before the sharedInstance calls below give it its network
        // config and initialize the networks.
        AnalyticsManager.initializeAnalyticsManager(app);

        AnalyticsManager.sharedInstance().setConfig(ConfigHandler.getInstance().getConfig().analyticsNetwork);


        AnalyticsManager.sharedInstance().initializeKaAnalyticsNetworks(this.getApplication(), this);


        // Runs before setupInBackground, so the launch type is on the application before
        // background setup begins.
        processLaunchIntent();

        // Close a duplicate launcher instance when the app is already initialized
        if (!isTaskRoot())
        {
            // All three checks must hold: the LAUNCHER category, ACTION_MAIN as the action, and
            // the tracker reporting that initialization is done. A null action fails the second
            // check before equals is reached.
            if (
                    getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) &&
                            getIntent().getAction() != null &&
                            getIntent().getAction().equals(Intent.ACTION_MAIN) &&
                            InitializationTracker.isInitialized()
            )
            {
                finish();
            }
        }

        // After this, onEvent moves on to the main menu; the listener is in place before
        // setupInBackground starts.
        EagerEventDispatcher.addListener(R.string.event_gamehandler_loaded, this);

        app.setupInBackground();

        isLoaded = false;
        isLaunching = false;
    }

    @Override
    @Nullable
    public View onCreateView(@Nullable View parent, @NonNull String name,
                             @NonNull Context context, @NonNull AttributeSet attrs)
    {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        isActive = false;
    }

    public void onPause()
    {
        super.onPause();
        isActive = false;
    }

    public void onStop()
    {
        super.onStop();
        isActive = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The fullscreen flags are reapplied 500 ms after a volume key; the event still goes to
        // super so the volume change itself happens.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            uiHandler.postDelayed(fullscreenRunnable, 500);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On API level 26 every orientation request is dropped, including the landscape request in
     * fullscreenRunnable; other levels pass it through.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation)
    {
        if (Build.VERSION.SDK_INT != 26)
        {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Receives the event registered for in onCreate.
     */
    @Override
    public void onEvent(@NonNull GameHandlerLoadedEvent event) {
        mainMenu();
    }
    /**
     * Logs a fixed debug line, then starts the activity; a null intent returns without starting
     * anything.
     */
    public static void safeStartActivity(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)
        return;
        context.startActivity(intent);
    }
}
