package com.alvolor.sharedlibs.core;

import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.service.ServiceConfig;
import com.alvolor.sharedlibs.sound.SoundPlayer;
import com.alvolor.sharedlibs.utils.Dispatcher;
import com.alvolor.sharedlibs.utils.Log;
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
        initServerUrl();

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

    /**
     * Setting, as meta-data of the app's manifest: com.alvolor.sharedlibs.SERVER_URL (scheme and
     * host, e.g. "http://localhost:8080") points the services at another server before their first
     * request; when absent, ServiceConfig's own host is used.
     */
    private void initServerUrl() {
        try {
            Bundle settings = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            String url = settings != null ? settings.getString("com.alvolor.sharedlibs.SERVER_URL") : null;
            if (url != null) {
                Uri uri = Uri.parse(url);
                ServiceConfig.defaultConfig = new ServiceConfig(uri.getScheme(), uri.getEncodedAuthority());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SmurfApplication", "initServerUrl: " + e);
        }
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
