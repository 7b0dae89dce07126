/*
 * A Runnable that blocks on its own monitor. Each time another thread calls notify on this object,
 * it sleeps 100 ms and then requests garbage collection. Stop clears the flag, but the loop only
 * sees it after the next wake-up.
 */
package com.alrizo.tmtlite.application;

public class CleanerThread implements Runnable {

    public volatile boolean running = true;

    public void Stop() {
        running = false;
    }

    public synchronized void run() {
        while (running) {
            try {
                this.wait();
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt skips the garbage collection request and goes straight back to
                // checking running.
                continue;
            }
            System.gc();
        }
    }

}
