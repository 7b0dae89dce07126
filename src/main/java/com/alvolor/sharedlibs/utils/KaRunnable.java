/*
 * Wraps a Runnable so that an optional listener's onFinish runs on the same thread right after it.
 * If the wrapped run throws, onFinish is skipped.
 */
package com.alvolor.sharedlibs.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KaRunnable implements Runnable {

    public interface KaRunnableListener {
        public void onFinish();
    }

    public Runnable runnable;
    public KaRunnableListener listener;

    public KaRunnable(@NonNull Runnable runnable, @Nullable KaRunnableListener listener) {
        this.runnable = runnable;
        this.listener = listener;
    }

    @Override
    public void run() {
        runnable.run();
        KaRunnableListener listener = this.listener;
        if(listener != null) {
            listener.onFinish();
        }
    }
}
