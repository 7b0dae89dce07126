package com.alvolor.sharedlibs.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

/**
 * An HandlerThread that supports a handler and has a doRunnable method that runs the supplied runnable.
 */
public class KaHandlerThread extends HandlerThread implements Handler.Callback {

    public Handler mHandler;

    /**
     * Constructor that sets off the handler thread
     * @param name : String. Name of the thread
     */
    public KaHandlerThread(String name) {
        super(name, Process.THREAD_PRIORITY_BACKGROUND);
        start();
    }

    /**
     * Runs the given runnable on this thread, creating the handler on first use
     * @param runnable : Runnable to execute
     */
    public void doRunnable(Runnable runnable) {

        //Create new handler if none exists
        if (mHandler == null) {
            mHandler = new Handler(getLooper(), this);
        }

        //Wrap the runnable in a message and post it to this thread
        Message m = mHandler.obtainMessage(0, runnable);
        mHandler.sendMessage(m);
    }

    //Handler Callback implementation

    @Override
    public boolean handleMessage(Message message) {
        Runnable r = (Runnable) message.obj;
        r.run();
        return true;
    }
}
