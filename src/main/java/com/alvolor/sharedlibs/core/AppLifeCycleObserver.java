package com.alvolor.sharedlibs.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.core.events.EventTriggerBackground;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.utils.Log;

/**
 * All of the Application events available to react to Lifecycle are defined in the
 * class <link>Lifecycle.Event</link>.
 *
 * These events represent the dispatch of the corresponding
 * events onto the observing component. </p> Note that there
 * is no event dispatched for {@link Lifecycle.Event#ON_CREATE}, because for its
 * observers that will always be the last method that is called.
 *
 * Same for {@link Lifecycle.Event#ON_DESTROY}, because no more callbacks will be dispatched
 * after that.
 */
public class AppLifeCycleObserver implements LifecycleObserver, EventListener<EventTriggerBackground> {

    private static final String TAG = "AppLifeCycleObserver";

    private SmurfApplication mSmurfApplication;

    /**
     * Starts false, so the first resume after launch never calls onResumeFromTrueBackground; it
     * turns true only after a resume has run.
     */
    private boolean mIsFromTrueBackground = false;

    public void initialize(SmurfApplication smurfApplication) {
        mSmurfApplication = smurfApplication;
        // mSmurfApplication is assigned first because the callbacks below call it, and the
        // observer can receive events as soon as it is added.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mLifeCycleObserver);
        EagerEventDispatcher.addListener(R.string.event_trigger_background, this);
    }

    private final LifecycleObserver mLifeCycleObserver = new LifecycleObserver() {

        /**
         * ON_START can be triggered by different ways.
         *  - Foreground to background
         *  - Background to foreground
         *  - Background notification to Foreground
         *  - Wake-up to Foreground
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onEnter() {
            mSmurfApplication.onResume();
        }

        /**
         * ON_PAUSE can be triggered by different ways.
         *  - Foreground to background
         *  - Background to foreground
         *  - Sleep mode
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onExit() {
            mSmurfApplication.onPause();
        }

        /**
         * ON_RESUME can be triggered by different ways.
         * - Sleep mode to unlock screen
         * - Background to foreground or vice verse.
         *
         * A resume counts as coming from a true background only if no
         * trigger-background event arrived since the previous resume.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResumeApp() {
            mSmurfApplication.onAppResume();
            if (mIsFromTrueBackground) {
                mSmurfApplication.onResumeFromTrueBackground();
            }

            // Armed for the next resume; an EventTriggerBackground arriving before then clears it
            // and suppresses that resume's true-background call.
            mIsFromTrueBackground = true;
        }
    };

    @Override
    public void onEvent(@NonNull EventTriggerBackground object) {
        Log.e(TAG, "on trigger background " + object.getTrigger());
        // Marks the coming pause and resume as triggered rather than a true background.
        mIsFromTrueBackground = false;
    }
}
