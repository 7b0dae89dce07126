package unnamed;

import android.content.SharedPreferences;

import com.alrizo.tmtlite.application.UserPreferences;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hints of the fragment puzzles: one per step, carried by the puzzle, and the steps the player has
 * bought, kept in the app's preferences.
 */
public final class ep {

    private static final ep sInstance = new ep();

    private ep() {
    }

    public static ep g() {
        return sInstance;
    }

    public ArrayList<String> f(wq puzzle) {
        return new ArrayList<>(puzzle.mHints);
    }

    /** Step number ("1", "2"...) to 1 when bought and 0 when not, for every step. */
    public ConcurrentHashMap<String, Integer> h(wq puzzle) {
        SharedPreferences preferences = UserPreferences.getInstance().preferences;
        ConcurrentHashMap<String, Integer> bought = new ConcurrentHashMap<>();
        for (int step = 1; step <= puzzle.f(); step++) {
            bought.put("" + step, preferences.getInt(key(puzzle, step), 0));
        }
        return bought;
    }

    public void i(wq puzzle, int step) {
        UserPreferences.getInstance().preferences.edit().putInt(key(puzzle, step), 1).apply();
    }

    private static String key(wq puzzle, int step) {
        return "puzzleHintBought_" + puzzle.e() + "_" + step;
    }
}
