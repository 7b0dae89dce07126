/*
 * Fires a callback once after a delay, on a dedicated handler thread. start() passes the delay and
 * listener to CountdownThread, which posts a delayed message carrying a Runnable that checks the
 * shared cancelled flag before calling onCountdownFinish. Because schedule() clears that flag, a
 * later start() undoes an earlier cancel() for every message still pending.
 */
package com.alvolor.sharedlibs.utils;

import android.os.Handler;
import android.os.Message;

public class TimerTask {

    private volatile boolean cancelled = false;
    private CountdownThread timerThread = new CountdownThread();

    public TimerTask() {
    }

    public void cancel() {
        cancelled = true;
    }

    public void start(long milliseconds, final TimerTaskListener timerTaskListener) {
        timerThread.schedule(milliseconds, timerTaskListener);
    }

    public interface TimerTaskListener {
        void onCountdownFinish();
    }

    private class CountdownThread extends KaHandlerThread implements Handler.Callback {

        public CountdownThread() {
            super("TimerTaskThread");
        }

        public void schedule(long milliseconds, final TimerTaskListener listener) {
            cancelled = false;
            // The Handler is created on the first schedule and then reused, bound to this thread's
            // Looper.
            if (mHandler == null) {
                mHandler = new Handler(getLooper(), this);
            }
            Message message = mHandler.obtainMessage(0, new Runnable() {
                @Override
                public void run() {
                    if (!cancelled)
                        listener.onCountdownFinish();
                }
            });
            mHandler.sendMessageDelayed(message, milliseconds);
        }
    }
}
