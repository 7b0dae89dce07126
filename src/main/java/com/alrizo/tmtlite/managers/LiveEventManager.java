/*
 * Decides whether a configured live event is running by comparing server time with a start date
 * and an end date, and grants the event's reward once by recording it in UserManager's live
 * rewards map. updateConfig must supply the window first. Until it succeeds, isEnabled stays
 * false, so the event counts as inactive and the unset dates are never compared.
 */
package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.engine.Test;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

/**
 * Singleton class that handles the management of the Live Event
 */

public class LiveEventManager
{
    private boolean isEnabled;
    private Date startDate;
    private Date endDate;
    /**
     * Default amount, used until a config provides liveEventReward.
     */
    private int eventReward = 100;

    private static LiveEventManager instance;

    //Singleton access
    public static LiveEventManager getInstance()
    {
        if(instance == null)
        {
            instance = new LiveEventManager();
        }
        return instance;
    }

    //Attempts to claim the reward if the configs allow it
    public boolean claimRewardForEvent(boolean isGameComplete)
    {
        if(!isLiveEventActive())
        {
            return false;
        }

        // The liveEventRewardOnFinalExam flag decides which calls can claim: with it on, only
        // game-complete calls pass; with it off, only the other calls pass.
        if(!isGameComplete && FeatureManager.isFeatureEnabled("liveEventRewardOnFinalExam"))
        {
            return false;
        }

        if(isGameComplete && !FeatureManager.isFeatureEnabled("liveEventRewardOnFinalExam"))
        {
            return false;
        }

        ConcurrentHashMap<String,Integer> liveRewardsMap = UserManager.sharedInstance().getLiveRewardsCollected();
        // The claim is keyed by the name of section "0"'s test, so only the first claim under that
        // name succeeds and later calls return false.
        Test firstTest = MoronEngine.getInstance().getTests().get("0");

        if(firstTest != null && liveRewardsMap != null)
        {
            String firstMapName = firstTest.getName();

            if(!liveRewardsMap.containsKey(firstMapName))
            {
                liveRewardsMap.put(firstMapName, getEventReward());
                UserManager.sharedInstance().setLiveEventRewardsCollected(liveRewardsMap);
                return true;
            }
        }
        return false;
    }

    //Returns the configured reward amount
    public int getEventReward()
    {
        return eventReward;
    }

    //Gets the remaining time on the live event, or -1 if the event isn't running
    public long getRemainingTime()
    {
        if(!isLiveEventActive())
        {
            return -1;
        }

        Date currentTime = new Date(EagerServerTimeHandler.currentTime());
        // Returns the milliseconds left. An active event's current time is at or before the end,
        // so this is never negative; 30 minutes before the end gives 1,800,000.
        return endDate.getTime() - currentTime.getTime();
    }

    //Determines if the current event is active
    public boolean isLiveEventActive()
    {
        // A server time of 0 or less makes the event inactive.
        if(EagerServerTimeHandler.currentTime() <= 0)
        {
            return false;
        }

        if(!isEnabled)
        {
            return false;
        }

        Date currentDate = new Date(EagerServerTimeHandler.currentTime());

        // Both ends count as active, so a time equal to startDate or endDate passes.
        return !(currentDate.before(startDate) || currentDate.after(endDate));
    }

    //Updates the config values
    public void updateConfig(Config config)
    {
        // Any missing or non-numeric key disables the event, though values parsed before the
        // failure are kept. The two times are passed straight to Date, so they are read as
        // milliseconds since the epoch.
        try
        {
            isEnabled = FeatureManager.isFeatureEnabled("liveEvent");
            startDate = new Date(config.gameConfig.getLong("liveEventStartUnixTime"));
            endDate = new Date(config.gameConfig.getLong("liveEventEndUnixTime"));
            eventReward = config.gameConfig.getInt("liveEventReward");
        }
        catch (JSONException exception)
        {
            isEnabled = false;
        }

    }
}
