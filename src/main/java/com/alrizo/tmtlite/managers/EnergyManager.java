/*
 * Tracks a regenerating energy pool. Consuming energy starts a regen clock, and a one-second Timer
 * grants one energy per full regen interval since that clock started, capped at maxEnergy. The
 * energy count and the clock start are saved through SaveLoadManager and through cloud save, which
 * share the same JSON, and loading from either restarts the timer. Timestamps are in milliseconds,
 * taken from server time when it is available and from the device clock otherwise. It is a lazy
 * singleton, and initialize(context) must run to load state and start ticking.
 */
package com.alrizo.tmtlite.managers;

import android.content.Context;

import com.alrizo.tmtlite.events.EnergyRegeneratedEvent;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.managers.remotedata.CloudSaveIO;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.saveload.JsonIO;
import com.alvolor.sharedlibs.saveload.SaveLoadManager;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class EnergyManager implements JsonIO, CloudSaveIO {
    public int currentEnergy = 5;
    public int maxEnergy = 5;
    public Timer regenTimer;
    public long regenStartTimestamp;
    /**
     * The interval is in seconds, so it is multiplied by 1000 wherever it is compared with
     * millisecond timestamps.
     */
    public long regenIntervalSeconds = 2 * 60 * 60;
    public int watchAdEnergyReward = 2;
    public boolean rechargeActive;
    public SaveLoadManager<EnergyManager> saveLoadManager;
    public int freeRechargePuzzleThreshold = 70;

    public static EnergyManager instance;

    public int getMaxEnergy() {
        return maxEnergy;
    }

    public boolean isMaxEnergy() {
        return currentEnergy >= maxEnergy;
    }

    public int getWatchAdEnergyReward() {
        return watchAdEnergyReward;
    }

    public boolean hasFreeEnergyRecharge() {
        // A free recharge is offered only while the user's total completed puzzles is below the
        // threshold, which defaults to 70.
        return UserManager.sharedInstance().getTotalPuzzlesCompleted() < freeRechargePuzzleThreshold;
    }

    public static EnergyManager getSharedInstance() {
        if (instance == null) {
            instance = new EnergyManager();
        }

        return instance;
    }

    public void initialize(Context context) {
        saveLoadManager = new SaveLoadManager<>(context, "energyManager.sav", null);
        saveLoadManager.setJsonIO(this);
        saveLoadManager.load();
    }

    public boolean isEnabled() {
        return FeatureManager.isFeatureEnabled(FeatureManager.ENERGY_SYSTEM);
    }

    public void startTimer() {
        // With the energy feature flag off, no timer runs and no energy regenerates.
        if (!isEnabled()) return;

        // The previous timer is cancelled so that repeated update calls, such as a local load
        // followed by a cloud load, don't stack timers.
        if (regenTimer != null) {
            regenTimer.cancel();
        }
        regenTimer = new Timer();
        regenTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runTimerTick(EnergyManager.this);
            }
        }, 0, 1000);
    }

    public static void runTimerTick(EnergyManager energyManager) {
        energyManager.onTick();
    }

    public final void onTick() {
        applyElapsedRegen();
    }

    // Grants one energy per full regen interval elapsed since the timer started
    public final synchronized void applyElapsedRegen() {
        long currentTime = getCurrentTime();
        long timerElapsedTimeMs = currentTime - regenStartTimestamp;
        // Example: with an interval of 7200 s and 15,000,000 ms elapsed, 15,000,000 / 7,200,000
        // gives 2 energy. The start then advances by 14,400,000 ms, which keeps 600,000 ms of
        // partial progress.
        int rechargeCount = (int)(timerElapsedTimeMs / (regenIntervalSeconds * 1000));

        if (rechargeCount > 0) {
            // With a stored start of 0, the elapsed time spans the whole clock value, so the first
            // tick moves the start to within one interval of now. At full energy rechargeEnergy
            // leaves the count unchanged.
            regenStartTimestamp += regenIntervalSeconds * 1000 * rechargeCount;
            rechargeEnergy(rechargeCount, true);
        }
    }

    public final void beginRegen() {
        // Regen starts only when energy is below max and no regen is running, so spending more
        // energy mid-interval doesn't reset the clock.
        if (currentEnergy <= maxEnergy - 1  && !rechargeActive) {
            rechargeActive = true;
            regenStartTimestamp = getCurrentTime();
        }
    }

    public long getCurrentTime() {
        // Server time is treated as seconds and scaled to milliseconds, and -1 means it is
        // unavailable.
        if (EagerServerTimeHandler.currentTime() != -1) {
            return EagerServerTimeHandler.currentTime() * 1000L;
        } else {
            return new Date().getTime();
        }
    }

    public long getTimeRemainingForEnergy() {
        if (regenStartTimestamp < 0)
            return -1;

        // Example: with a 7,200,000 ms interval and 1,800,000 ms elapsed, 5,400,000 ms remain.
        return (regenIntervalSeconds * 1000) - (getCurrentTime() - regenStartTimestamp);
    }

    public boolean hasEnergyAvailable() {
        return currentEnergy > 0;
    }

    public synchronized void consumeEnergy() {
        if (currentEnergy > 0) {
            currentEnergy--;
            beginRegen();
            saveState();
        }
    }

    public synchronized void rechargeEnergy(int increment, boolean useMax) {
        // With useMax false, as for an ad reward, energy can go above max and the regen clock is
        // left alone.
        if (!useMax) {
            currentEnergy +=  increment;
        } else if (currentEnergy < maxEnergy) {
            currentEnergy += increment;

            if (currentEnergy > maxEnergy) {
                currentEnergy = maxEnergy;
            }

            // Reaching max clears the clock and rechargeActive, so the next consumeEnergy restarts
            // regen from that moment.
            if (currentEnergy == maxEnergy) {
                this.regenStartTimestamp = 0;
                rechargeActive = false;
            }
        }

        // The event and the save happen even when nothing changed, for example when energy was
        // already full.
        EagerEventDispatcher.dispatch(new EnergyRegeneratedEvent());
        saveState();
    }

    public int getCurrentEnergy() {
        return currentEnergy;
    }

    @Override
    public String getDataIdentifier() {
        return "energyManager.sav";
    }

    @Override
    public JSONObject getJSON() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("currentEnergy", currentEnergy);
            jsonObject.put("startTimerTimeStamp", regenStartTimestamp);
            return jsonObject;
        } catch (JSONException e) {
            // Returns null if serialization fails.
            return null;
        }
    }

    @Override
    public void update(JSONObject json) {
        // A first run has no save, and its energy regenerates all the same.
        if (json == null) {
            startTimer();
            return;
        }

        try {
            currentEnergy = json.getInt("currentEnergy");
            regenStartTimestamp = json.getLong("startTimerTimeStamp");
        } catch (JSONException e) {}
        rechargeActive = regenStartTimestamp > 0 && currentEnergy < maxEnergy;

        startTimer();
    }

    public void updateConfig(JSONObject configJson) {
        maxEnergy = JSONHelper.getIntWithJsonObjectOrDefaultValue(configJson, "energyMax", 5);
        regenIntervalSeconds = JSONHelper.getLongWithJsonObjectOrDefaultValue(configJson, "energyRegenTime", 2 * 60 * 60);
        watchAdEnergyReward = JSONHelper.getIntWithJsonObjectOrDefaultValue(configJson, "watchAdEnergyReward", 2);
        freeRechargePuzzleThreshold = JSONHelper.getIntWithJsonObjectOrDefaultValue(configJson, "energyPuzzleCountFree", 70);
        // The new interval applies at once, so a shorter interval can grant pending energy right
        // away.
        applyElapsedRegen();
    }

    public final void saveState() {
        if (saveLoadManager != null) {
            saveLoadManager.saveState();
        }
    }

    @Override
    public JSONObject getSaveDataForCloud() {
        return getJSON();
    }

    @Override
    public void loadDataFromCloud(JSONObject jsonObject) {
        // Null cloud data is ignored, unlike update(null), which still starts the timer.
        if (jsonObject == null) {
            return;
        }

        update(jsonObject);
    }
}
