/*
 * Tracks one puzzle's start, end, pause and retry state and sends start events to
 * AnalyticsManager. startPuzzle or resumePuzzle mark the puzzle started and log it, endPuzzle
 * clears that flag and stamps the end time, and getPuzzleTime reads the two stamps through
 * TimeUtil. A config switch decides whether the started flag gates starts and completion logging
 * at all.
 */
package com.alrizo.tmtlite.helper;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.engine.Screen;
import com.alrizo.tmtlite.engine.Test;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alvolor.sharedlibs.utils.TimeUtil;

import java.util.HashMap;

public class PuzzleLogHelper {

    public boolean paused;

    public boolean purchasedAnswer;
    public boolean didAchieveHighScore;
    public boolean isPackCompleted;
    public boolean isPackCompletedFirstTime;

    public long startTime;
    public long endTime;

    public HashMap<String, Integer> retryCounts;

    public boolean puzzleStarted;

    public static boolean puzzleStartCompleteLogFixEnabled = true;

    public PuzzleLogHelper(){
        startTime = 0;
        endTime = 0;

        retryCounts = new HashMap<>();
        puzzleStarted = false;

        purchasedAnswer = false;
        didAchieveHighScore = false;
        isPackCompleted = false;
        isPackCompletedFirstTime = false;
    }

    /**
     * Reads the "puzzleStartCompleteLogFix" game config value. Only "1" turns the gating on, and
     * any exception, such as a missing key, falls back to on.
     */
    public static void onConfigUpdate() {
        try{
            puzzleStartCompleteLogFixEnabled = ConfigHandler.getInstance().getConfig().gameConfig.getString("puzzleStartCompleteLogFix").equals("1");
        }
        catch(Exception exception){
            puzzleStartCompleteLogFixEnabled = true;
        }
    }

    /**
     * Allows a start when no puzzle is running or the running one was paused. With the gating off
     * it always allows.
     */
    public final boolean canStartPuzzle(){
        if (!puzzleStartCompleteLogFixEnabled) return true;

        return !puzzleStarted || paused;
    }

    /**
     * The paused flag is sent before it is cleared, so the event tells a resume apart from a fresh
     * start.
     */
    public final void logPuzzleStart(Test test, Screen screen){
        startTime = System.currentTimeMillis();

        AnalyticsManager.sharedInstance().logGameStart(test.getId(), screen.getQuestionOrder(),
                screen.getQuestionId(), paused, TimeModeManager.sharedInstance().isTimedMode());
        paused = false;
    }

    public boolean canLogPuzzleComplete() {
        if (!puzzleStartCompleteLogFixEnabled) return true;

        return puzzleStarted;
    }

    public void endPuzzle(){
        puzzleStarted = false;
        endTime = System.currentTimeMillis();
    }

    public long getPuzzleTime() {
        long secondsInBetween = TimeUtil.getSecondsBetweenTime(startTime, endTime);
        return secondsInBetween;
    }


    /**
     * Counts are keyed by the id as a string, and an id never retried gives 0.
     */
    public int getRetryCount(int puzzleID) {
        Integer retryCount = retryCounts.get("" + puzzleID);

        if (retryCount == null)
            return 0;
        else
            return retryCount.intValue();
    }

    public void increaseRetryCount(int puzzleID) {
        int retryCount = getRetryCount(puzzleID) + 1;
        retryCounts.put("" + puzzleID, retryCount);
    }

    public boolean isPuzzleStarted() {
        return puzzleStarted;
    }

    public void onPause(){
        paused = true;
    }

    public void onResume(){

    }

    /**
     * Restarts only a puzzle paused through onPause, and skips the canStartPuzzle check.
     */
    public void resumePuzzle(Test test, Screen screen){
        if (paused){
            puzzleStarted = true;
            logPuzzleStart(test, screen);
        }
    }

    public void startPuzzle(Test test, Screen screen){
        if (!canStartPuzzle()) return;

        puzzleStarted = true;
        logPuzzleStart(test, screen);
    }
}
