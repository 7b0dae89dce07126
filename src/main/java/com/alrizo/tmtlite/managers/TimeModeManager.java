/*
 * Decides whether timed mode is unlocked and whether the player should be sent to the first pack.
 * It uses game-config values, UserManager's unlocked sections and the normal-mode results of the
 * engine's tests. isTimeModeUnlocked and shouldPlayFirstPack share the same gates: the feature
 * flag must be on and the user must have no unlocked sections before the pack counts matter. A
 * single shared instance also holds the current timed-mode flag.
 */
package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.engine.Test;
import com.alrizo.tmtlite.managers.usermanager.UserManager;

import java.util.Map;

import org.json.JSONException;

public class TimeModeManager {

    //region Attributes
    public static final TimeModeManager sharedInstance = new TimeModeManager();

    /**
     * Starts as true until setIsTimedMode changes it.
     */
    public boolean timedMode = true;
    //endregion

    //region Methods
    //region Static Methods
    public static TimeModeManager sharedInstance() {
        return sharedInstance;
    }
    //endregion


    public int getFinalExamMinimumLevelUnlocked() {
        // The config value is used only when it is at least 1. A missing key, a non-integer value
        // or a value of 0 keeps the default of 1. Example: a config value of 5 gives 5, and -2
        // gives 1.
        int minimumPackUnlockedInt = 1;

        try {
            int minimumPackConfigValue = ConfigHandler.getInstance().getConfig().gameConfig.getInt("finalExamUnlockMinimumPack");
            if (minimumPackConfigValue >= minimumPackUnlockedInt){
                minimumPackUnlockedInt = minimumPackConfigValue;
            }
        } catch (JSONException e) {

        }
        return minimumPackUnlockedInt;
    }

    public int getNormalModeCompleted() {
        int normalModeCompleted = 0;

        Map<String, Test> tests = MoronEngine.getInstance().getTests();
        for (Map.Entry<String, Test> test : tests.entrySet()) {

            Test t = test.getValue();
            // The test with id 13 is never counted.
            if (t.hasCompletedNormalMode() && t.getId() != 13){
                normalModeCompleted++;
            }

        }

        return normalModeCompleted;
    }

    public boolean isTimeModeUnlocked() {
        if (!isTimedModeMinimumPackFeatureEnabled()) {
            return true;
        }

        if (UserManager.sharedInstance().hasUnlockedSections()) {
            return true;
        }

        int finalExamMinimumLevelRequired = getFinalExamMinimumLevelUnlocked();
        int normalModeCompleted = getNormalModeCompleted();
        // Example: with a minimum of 3, two completed tests keep timed mode locked and three
        // unlock it.
        return normalModeCompleted >= finalExamMinimumLevelRequired;
    }

    public boolean isTimedMode() {
        return timedMode;
    }

    public boolean isTimedModeMinimumPackFeatureEnabled() {
        try {
            //Returns true only when "finalExamUnlockMinimumPackEnabled" in the game config is >= 1
            int minimumPackFeatureEnabledInt = ConfigHandler.getInstance().getConfig().gameConfig.getInt("finalExamUnlockMinimumPackEnabled");
            // A missing or non-integer key lands in the catch block and turns the feature off.
            return minimumPackFeatureEnabledInt >= 1;
        } catch (JSONException e) {

        }
        return false;
    }

    public void setIsTimedMode(boolean isTimedMode) {
        timedMode = isTimedMode;
    }

    public boolean shouldPlayFirstPack() {
        if(!isTimedModeMinimumPackFeatureEnabled()){
            return false;
        }

        if (UserManager.sharedInstance().hasUnlockedSections()) {
            return false;
        }

        int finalExamMinimumLevelUnlocked = getFinalExamMinimumLevelUnlocked();

        // Applies only when the current engine test id, passed through getSectionIdByOrder, equals
        // the minimum pack number.
        if (SectionManager.getInstance().getSectionIdByOrder(MoronEngine.getInstance().getTestId()) == finalExamMinimumLevelUnlocked) {
            // The first pack is the section at order 1. Its test is then looked up using that id
            // as a string key.
            int targetLevelTestId = SectionManager.getInstance().getSectionIdByOrder(1);

            Test targetLevelTest = MoronEngine.getInstance().getTests().get(Integer.toString(targetLevelTestId));

            // Returns true only if that pack's normal mode is done but no best time above zero is
            // stored.
            if (targetLevelTest.hasCompletedNormalMode()){
                float targetLevelBestTime = targetLevelTest.getBestTime();
                if (targetLevelBestTime <= 0){ // If they have not beaten the time yet.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Requires at least one pack start and the showPopupTimeMode feature.
     */
    public boolean shouldShowTimeModePopup() {
        if (UserManager.sharedInstance().getPackStartCount() <= 0) {
            return false;
        }

        return FeatureManager.isFeatureEnabled("showPopupTimeMode");
    }
    //endregion
}
