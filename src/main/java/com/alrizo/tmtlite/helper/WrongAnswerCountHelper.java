/*
 * Tracks wrong answers and failures in one shared instance that every static method reads and
 * writes. update() must run first: it loads the limits and the fail-state mode from the game
 * config and feature flags, and until then every limit is 0 and the mode is null. Gameplay then
 * calls incrementWrongAnswers or incrementFailCount, checks a limit, and clears counters with
 * resetCount or resetWrongAnswerCount. The per-puzzle count drives hasFailedNormalMode, the
 * running total drives hasLessThanAllowedWrongAnswers, and the fail count drives
 * hasFailedMaxTotals.
 */
package com.alrizo.tmtlite.helper;

import com.alrizo.tmtlite.managers.FeatureManager;

public class WrongAnswerCountHelper
{
    /**
     * The single shared state behind all the static methods. Its fields are public, so callers can
     * also change them directly.
     */
    public static WrongAnswerCountHelper sharedInstance = new WrongAnswerCountHelper();

    public int maxWrongAnswers;
    public int maxWrongAnswersForPuzzle;
    public int puzzleWrongAnswerCount;
    public int totalWrongAnswers;
    public boolean normalModeCanFail;

    public int maxFailsForTooHardPopup;
    public int failCount;

    public FailStateMode failStateMode;

    public enum FailStateMode
    {
        FAIL_STATE_PUZZLE,
        FAIL_STATE_LEVEL;

        /**
         * Only the config value 2 selects level mode; any other value, including the default 1
         * that update uses, selects puzzle mode.
         */
        public static FailStateMode getFailStateWithValue(int value)
        {
            switch (value)
            {
                case 2:
                    return FAIL_STATE_LEVEL;

                default:
                    return FAIL_STATE_PUZZLE;
            }
        }
    }

    //======================================================================
    // Public Static Methods
    //======================================================================

    public static void incrementWrongAnswers()
    {
        sharedInstance.puzzleWrongAnswerCount++;
        sharedInstance.totalWrongAnswers++;
    }

    /**
     * A partial reset clears only the current puzzle's count. A full reset also clears the running
     * total and the fail count.
     */
    public static void resetCount(boolean fullReset)
    {
        if(fullReset)
        {
            sharedInstance.totalWrongAnswers = 0;
            sharedInstance.failCount = 0;
        }

        sharedInstance.puzzleWrongAnswerCount = 0;
    }

    /**
     * In puzzle mode the per-puzzle count is always cleared. In level mode it is cleared only on a
     * full reset, so wrong answers carry over from puzzle to puzzle. The switch needs
     * failStateMode to be set by update first.
     */
    public static void resetWrongAnswerCount(boolean fullReset)
    {
        switch(sharedInstance.failStateMode)
        {
            case FAIL_STATE_PUZZLE:
            {
                sharedInstance.puzzleWrongAnswerCount = 0;
                break;
            }
            case FAIL_STATE_LEVEL:
            {
                if(fullReset)
                {
                    sharedInstance.puzzleWrongAnswerCount = 0;
                }
                break;
            }
        }
    }

    /**
     * Inclusive comparison: with a maximum of 2, a total of 2 still returns true and a total of 3
     * returns false.
     */
    public static boolean hasLessThanAllowedWrongAnswers()
    {
        return sharedInstance.maxWrongAnswers >= sharedInstance.totalWrongAnswers;
    }

    public static void incrementFailCount()
    {
        sharedInstance.failCount++;
    }

    /**
     * Reaching the per-puzzle limit counts as failure only when the normalModeCanFail feature is
     * on. Below the limit it is false either way.
     */
    public static boolean hasFailedNormalMode()
    {
        if(sharedInstance.maxWrongAnswersForPuzzle <= sharedInstance.puzzleWrongAnswerCount)
        {
            return sharedInstance.normalModeCanFail;
        }
        return false;
    }

    /**
     * True once the fail count reaches the configured threshold, which defaults to 2.
     */
    public static boolean hasFailedMaxTotals()
    {
        return sharedInstance.maxFailsForTooHardPopup <= sharedInstance.failCount;
    }

    public static int getCurrentPuzzleWrongAnswerCount()
    {
        return sharedInstance.puzzleWrongAnswerCount;
    }

    public static int getMaxWrongAnswersForPuzzleCount()
    {
        return sharedInstance.maxWrongAnswersForPuzzle;
    }

    /**
     * Re-reads every limit from the current config each time it is called, so calling it again
     * after a config change picks up the new values. The counters themselves are left untouched.
     */
    public static void update()
    {
        sharedInstance.maxWrongAnswers = JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHelper.getGameConfig(), "maxWrongAnswersCount",2);
        sharedInstance.maxWrongAnswersForPuzzle = JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHelper.getGameConfig(), "maxWrongAnswersForPuzzleCount",2);
        sharedInstance.normalModeCanFail = FeatureManager.isFeatureEnabled("normalModeCanFail");
        sharedInstance.maxFailsForTooHardPopup = JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHelper.getGameConfig(), "maxFailsForTooHardPopup",2);

        int failModeValue = JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHelper.getGameConfig(), "failStateMode",1);
        sharedInstance.failStateMode = FailStateMode.getFailStateWithValue(failModeValue);
    }
}
