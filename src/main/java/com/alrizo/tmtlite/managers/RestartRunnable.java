/*
 * Posted by DelayedRestartListener; when run, restarts its animator set unless the listener was
 * cancelled meanwhile.
 */
package com.alrizo.tmtlite.managers;

public class RestartRunnable implements Runnable {
    public final DelayedRestartListener outer;

    public RestartRunnable(DelayedRestartListener outer) {
        this.outer = outer;
    }
    @Override
    public void run() {
        if (!outer.mCanceled) {
            outer.animatorSet.start();
        }
    }
}
