package unnamed;

import android.content.SharedPreferences;

import com.alrizo.tmtlite.application.UserPreferences;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hints of the fragment puzzles: one per step, carried by the puzzle, and the steps the player has
 * bought, kept in the app's preferences.
 */
public final class PuzzleHints {

    private static final PuzzleHints sInstance = new PuzzleHints();

    private PuzzleHints() {
    }

    public static PuzzleHints getInstance() {
        return sInstance;
    }

    public ArrayList<String> getHints(PuzzleDefinition puzzle) {
        return new ArrayList<>(puzzle.mHints);
    }

    /** Step number ("1", "2"...) to 1 when bought and 0 when not, for every step. */
    public ConcurrentHashMap<String, Integer> getBoughtHints(PuzzleDefinition puzzle) {
        SharedPreferences preferences = UserPreferences.getInstance().preferences;
        ConcurrentHashMap<String, Integer> bought = new ConcurrentHashMap<>();
        for (int step = 1; step <= puzzle.getStepCount(); step++) {
            bought.put("" + step, preferences.getInt(key(puzzle, step), 0));
        }
        return bought;
    }

    public void setHintBought(PuzzleDefinition puzzle, int step) {
        UserPreferences.getInstance().preferences.edit().putInt(key(puzzle, step), 1).apply();
    }

    private static String key(PuzzleDefinition puzzle, int step) {
        return "puzzleHintBought_" + puzzle.getId() + "_" + step;
    }
}
