package com.alvolor.sharedlibs.core;

import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.sound.SoundPlayer;
import com.alvolor.sharedlibs.utils.Dispatcher;
import com.alvolor.sharedlibs.utils.TimeUtil;
import com.alvolor.sharedlibs.utils.networkutil.EventNetworkStateChanged;
import com.alvolor.sharedlibs.utils.networkutil.NetworkUtil;

/**
 * Base application; subclasses override the empty hooks below.
 */
public class SmurfApplication extends MultiDexApplication {

    private AppLifeCycleObserver mLifeCycleObserver;

    @Override
    public void onCreate() {
        super.onCreate();

        // Core modules.
        TimeUtil.init();
        // UserDefaults must come before Udid, because Udid.getAndroidId() reads and writes
        // UserDefaults.
        UserDefaults.init(this);
        Udid.init(this);
        EagerPlayerSettings.init(this);
        SoundPlayer.init(this);

        // Initialize server time class.
        initializeServerTime();

        // Start Network monitor
        NetworkUtil.initialize(this);

        // Register to Application Lifecycle event.
        mLifeCycleObserver = new AppLifeCycleObserver();
        // Its ON_START calls onResume(), which can start the fetch before the deferred init runs;
        // start()'s guard keeps that to one request.
        mLifeCycleObserver.initialize(this);

        // Add a listener to handle various network event.
        EagerEventDispatcher.addListener(R.string.event_network_state_changed, mNetworkEventStateListener);
    }

    private void initializeServerTime() {
        // Runs through Dispatcher.invokeNextFrame instead of inside onCreate; until a timestamp
        // arrives, currentTime() is -1 unless device time is forced.
        Dispatcher.invokeNextFrame(() -> {
            EagerServerTimeHandler.init();
            return null;
        });
    }

    /**
     * Invoked when the application has been resumed.
     */
    public void onResume() {
        EagerServerTimeHandler.onResume();
    }

    /**
     * Override onAppResume() to implement resume code for the application
     */
    public void onAppResume() {}

    /**
     * Override onPause() to implement pause code for the application
     */
    public void onPause() {}

    /**
     * Override onResumeFromTrueBackground() to implement true foreground code for the application
     * Ex: Stop/Start/Pause/Resume Sound, start Ads, etc...
     */
    public void onResumeFromTrueBackground() {}

    EventListener<EventNetworkStateChanged> mNetworkEventStateListener = new EventListener<EventNetworkStateChanged>() {
        @Override
        public void onEvent(@NonNull EventNetworkStateChanged object) {
            // Only CONNECTED retries the fetch; other states are ignored.
            if (object.getState() == NetworkInfo.State.CONNECTED) {
                EagerServerTimeHandler.onNetworkConnected();
            }
        }
    };
}
