/*
 * Runs a self-rescheduling tick that advances an on-screen counter and enforces the current
 * screen's duration. Each run() updates and increments timerTime unless the counter is paused or
 * stopped. It then compares the time elapsed since timerTimestamp with the screen duration, to
 * fail or advance the engine, and reposts itself on the handler after 100 ms. setHandler binds the
 * view, handler and activity that the other methods use. finish() makes run() return before
 * reposting, which ends the chain.
 */
package com.alrizo.tmtlite.engine;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.alrizo.tmtlite.presentation.GameActivity;

public class UpdateThread implements Runnable {

    public Activity activity;
    public TextView timerView;
    public Handler handler;

    public boolean counterPaused, counterStopped;
    public int displaySeconds, displayTenths, displayHundredths;
    /**
     * elapsedRealtime base set by restartTimer; run() measures the screen deadline from it.
     */
    public long timerTimestamp = 0;
    /**
     * timerPaused starts true, so no deadline checks happen until restartTimer or resumeTimer.
     */
    public boolean timerStopped = false, timerPaused = true;
    public boolean active = true;
    /**
     * Tick count, incremented once per run() while the counter is running.
     */
    public long timerTime = 0;

    public void finish() {
        active = false;
    }

    /**
     * Splits the tick count into whole and tenth parts: 37 ticks gives tenths 3 and hundredths 7,
     * so the text is "3.7".
     */
    public final String getCounterText() {
        int tenths = (int)timerTime / 10;
        int hundredths = (int)timerTime - (tenths*10);

        String text = Integer.toString(tenths) + "." + Integer.toString(hundredths);
        return text;
    }

    /**
     * Parses the same text, so 37 ticks returns 3.7f.
     */
    public float getCounter() {
        return Float.parseFloat(getCounterText());
    }

    public boolean getPauseState() {
        return timerPaused;
    }

    public long getTimerTime() {
        return timerTime;
    }

    public long getTimerTimestamp() {
        return timerTimestamp;
    }

    public void init() {
        active = true;
    }

    public void pauseCounter() {
        counterPaused = true;
    }

    public void pauseTimer() {
        timerPaused = true;
    }

    /**
     * The visibility change goes through runOnUiThread and casts activity to GameActivity, so
     * setHandler must have bound activity and timerView first.
     */
    public void restartCounter() {
        timerTime = 0;
        counterPaused = false;
        counterStopped = false;

        if(timerView != null) {
            ((GameActivity) activity).runOnUiThread(new Runnable() {
                @java.lang.Override
                public void run() {
                    timerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Rebases the deadline, so a screen's duration is measured again from now.
     */
    public void restartTimer() {
        timerTimestamp = SystemClock.elapsedRealtime();
        timerPaused = false;
        timerStopped = false;
    }

    public void resumeCounter() {
        counterPaused = false;
    }

    public void resumeTimer() {
        timerPaused = false;
    }

    /**
     * Called before run() increments timerTime, so the first tick after a reset shows "0.0".
     */
    public final void updateDisplay() {
        displaySeconds = (int)timerTime / 10;
        displayTenths = (int)(timerTime - (displaySeconds * 10));
        displayHundredths = 0;

        if(timerView != null) {
            timerView.setText(getCounterText());
        }
    }

    @java.lang.Override
    public void run() {
        // Returning here skips the repost below, which ends the tick chain; init() only sets the
        // flag and does not post run() again.
        if(!active)  {
            return;
        }

        if(!counterPaused && !counterStopped) {
            updateDisplay();
            timerTime ++;
        }

        if(!timerPaused && !timerStopped) {
            MoronEngine engine = MoronEngine.getInstance();
            Screen screen = engine.getCurrentScreen();

            if(screen != null) {
                // The two checks below differ only in the screen's OnCompleteAction, so at most
                // one applies per tick, and neither applies while duration is zero or less.
                float duration =  screen.getDuration();

                // fails after a certain duration
                if(duration > 0 &&
                        screen.getOnComplete() == Screen.OnCompleteAction.COMPLETE_FAIL &&
                        duration <= (SystemClock.elapsedRealtime() - timerTimestamp)) {

                    // fail here
                    engine.onTimerFailFinish();
                }

                // automatically proceeds to the next screen
                if(duration > 0 &&
                        duration <= (SystemClock.elapsedRealtime() - timerTimestamp) &&
                        screen.getOnComplete() == Screen.OnCompleteAction.COMPLETE_CONTINUE) {
                    engine.nextScreen();
                }
            }
        }

        if(handler != null) {
            // Reposting every 100 ms makes one timerTime tick about a tenth of a second.
            handler.postDelayed(this, 100);
        }
    }

    /**
     * Resets the tick count and shows the counter, but does not post run(), so the caller has to
     * start the loop.
     */
    public void setHandler(GameActivity activity) {
        timerView = activity.mTimer;
        handler = GameActivity.updateHandler;
        this.activity = activity;

        timerTime = 0;

        if(timerView != null) {
            timerView.setText(String.format("%d.%d", displaySeconds, displayTenths));
            timerView.setVisibility(View.VISIBLE);
        }

        counterPaused = false;
        counterStopped = false;
    }

    public void setTimerTime(long time) {
        timerTime = time;
    }

    public void setTimerTimestamp(long timestamp) {
        timerTimestamp = timestamp;
    }

    /**
     * Sets both flags, so run() stops counting until restartCounter clears them; resumeCounter
     * clears only counterPaused and leaves counterStopped set.
     */
    public void stopCounter() {
        if(timerView != null) {
            ((GameActivity)activity).runOnUiThread(new Runnable() {
                @java.lang.Override
                public void run() {
                    timerView.setVisibility(View.GONE);
                }
            });
        }

        counterPaused = true;
        counterStopped = true;
    }

    public void stopTimer() {
        timerStopped = true;
    }
}
