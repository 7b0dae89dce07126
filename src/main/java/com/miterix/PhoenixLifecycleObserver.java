/*
 * Relays app foreground and background changes to one static listener: process-wide start, resume
 * and stop come from ProcessLifecycleOwner, while pause comes from each activity's pause callback.
 * When no listener is set, process start, resume and stop are recorded in flags, and
 * triggerPendingStates replays them once a listener exists. register attaches the single shared
 * instance to both sources and unregister detaches it. All state is static, so one listener serves
 * the whole process.
 */
package com.miterix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

public class PhoenixLifecycleObserver implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public interface LifecycleStateListener {
        void onStarted();
        void onPaused();
        void onStopped();
        void onResumed();
    }

    /**
     * Null until setListener is called; while it is null, process events set the pending flags
     * instead of being delivered.
     */
    private static LifecycleStateListener listener;
    private static boolean startPending;
    private static boolean resumePending;
    private static boolean stopPending;
    /**
     * The only instance, so register and unregister add and remove the same observer object.
     */
    private static PhoenixLifecycleObserver INSTANCE = new PhoenixLifecycleObserver();
    private static boolean registered = false;

    private PhoenixLifecycleObserver() {
    }

    public static boolean isRegistered() {
        return registered;
    }

    public static void register(@NonNull Application application) {
        registered = true;
        // LifecycleRegistry replays events up to the current state to a newly added observer, so
        // registering while already in the foreground fires onStart and onResume at once.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(INSTANCE);
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static void setListener(@Nullable LifecycleStateListener lifecycleStateListener) {
        listener = lifecycleStateListener;
    }

    /** Delivers process lifecycle events that arrived before a listener was set. */
    public static void triggerPendingStates() {
        if (listener == null) {
            return;
        }
        // Replays in start, resume, stop order, clearing each flag before its call. Example: with
        // no listener the process starts, stops and starts again; the second start cleared
        // stopPending, so only onStarted (plus onResumed if flagged) is delivered here.
        if (startPending) {
            startPending = false;
            listener.onStarted();
        }
        if (resumePending) {
            resumePending = false;
            listener.onResumed();
        }
        if (stopPending) {
            stopPending = false;
            listener.onStopped();
        }
    }

    public static void unregister(@NonNull Application application) {
        registered = false;
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(INSTANCE);
        application.unregisterActivityLifecycleCallbacks(INSTANCE);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Pauses that arrive with no listener are dropped, not queued like process events.
        if (listener == null) return;
        listener.onPaused();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        if (listener == null) {
            resumePending = true;
            return;
        }
        listener.onResumed();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        if (listener == null) {
            startPending = true;
            // A new start supersedes an earlier unreported stop, so the replay does not end on a
            // stale stop.
            stopPending = false;
            return;
        }
        listener.onStarted();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        if (listener == null) {
            stopPending = true;
            return;
        }
        listener.onStopped();
    }
}
