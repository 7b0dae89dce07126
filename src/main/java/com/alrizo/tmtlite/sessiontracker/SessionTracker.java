/*
 * Records wall-clock times in milliseconds for app launch, session start and session end in one
 * shared instance, and derives the launch delay and session length in seconds from them. A zero
 * timestamp means not yet recorded, and a derived value that needs one comes back as zero. Each
 * startSession also raises a session count stored through UserDefaults, so the count carries
 * across runs.
 */
package com.alrizo.tmtlite.sessiontracker;

import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.utils.TimeUtil;

public class SessionTracker {

    /**
     * Created once when the class loads and never reassigned, so sharedInstance never returns
     * null.
     */
    private static SessionTracker instance;

    public static SessionTracker sharedInstance()
    {
        return instance;
    }

    static {
        instance = new SessionTracker();
    }

    private long appLaunchTime = 0;
    private long sessionStartTime = 0;
    private long sessionEndTime = 0;
    private int sessionCount = 0;

    public void endSession()
    {
        sessionEndTime = System.currentTimeMillis();
    }

    /**
     * Gap from onAppLaunch to startSession; returns 0 if either has not run or resetAppLaunchTime
     * cleared the launch time.
     */
    public long getAppLaunchTimeSeconds()
    {
        long launchTime = 0;

        if(appLaunchTime != 0 && sessionStartTime != 0)
        {
            launchTime = TimeUtil.getSecondsBetweenTime(appLaunchTime, sessionStartTime);
        }

        return launchTime;
    }

    public int getSessionCount()
    {
        return  sessionCount;
    }

    public long getSessionTimeSeconds() {
        long sessionTime = 0;

        if (sessionStartTime != 0 && sessionEndTime != 0) {
            sessionTime = TimeUtil.getSecondsBetweenTime(sessionStartTime, sessionEndTime);
        }

        return sessionTime;
    }

    public void onAppLaunch()
    {
        appLaunchTime = System.currentTimeMillis();
    }

    public void resetAppLaunchTime()
    {
        appLaunchTime = 0;
    }

    public void startSession()
    {
        sessionStartTime = System.currentTimeMillis();
        this.incrementSessionCount();
    }

    private void incrementSessionCount()
    {
        // Reads the stored count first so the field follows the persisted value rather than only
        // this run's calls, then writes it back and synchronizes.
        this.sessionCount = UserDefaults.getInt("sessionCount");
        this.sessionCount++;
        UserDefaults.putInt("sessionCount", this.sessionCount);
        UserDefaults.synchronize();
    }
}
