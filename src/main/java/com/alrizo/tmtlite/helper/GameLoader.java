package com.alrizo.tmtlite.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.utils.KaHandlerThread;
import com.alvolor.sharedlibs.utils.KaRunnable;

/**
 * Class that handles loading of the game on a thread other than the main
 */
public class GameLoader {

    /**
     * One shared loader thread, used by every load call for the life of the process.
     */
    public static KaHandlerThread loaderThread = new KaHandlerThread("GameLoaderThread");

    public static Looper getLooper() {
        return loaderThread.getLooper();
    }

    /**
     * Loads game on separate thread
     *
     * @param background Background work
     * @param finished   Work after background finishes. Runs on main thread
     */
    public static void loadGameAsync(@NonNull final Runnable background, @NonNull final Runnable finished) {
        KaRunnable loadRunnable = new KaRunnable(background, new KaRunnable.KaRunnableListener() {
            @Override
            public void onFinish() {
                // finished runs only after background has completed, and it is posted to the main
                // looper, so it may touch the UI.
                new Handler(Looper.getMainLooper()).post(finished);
            }
        });
        loaderThread.doRunnable(loadRunnable);
    }

    /**
     * Loads the game async without callback
     *
     * @param background Work to be done
     */
    public static void loadGameOnBackground(@NonNull final Runnable background) {
        // No callback is made, so nothing is told when this work completes.
        loaderThread.doRunnable(background);
    }

    /**
     * Loads the game on the main thread
     *
     * @param background Work to be done
     */
    public static void loadGameOnMainThread(@NonNull final Runnable background) {
        // The work is posted rather than run inline. Even when called on the main thread, it runs
        // after the current main-thread work.
        new Handler(Looper.getMainLooper()).post(background);
    }
}
