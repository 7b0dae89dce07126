package com.alvolor.sharedlibs.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs work on the main thread after the current message, that is, on the next frame.
 */
public final class Dispatcher {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void invokeNextFrame(final Callable<?> callable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callable.call();
                } catch (Exception e) {
                    Log.e("Dispatcher", "invokeNextFrame failed", e);
                }
            }
        });
    }
}
