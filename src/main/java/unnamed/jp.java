package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Record of the puzzles the player has completed. Fragments call it from timer threads too.
 */
public final class jp {

    private static final jp sInstance = new jp();

    private final Set<Integer> mCompletedIds = Collections.synchronizedSet(new HashSet<>());

    private jp() {
    }

    public static jp g() {
        return sInstance;
    }

    /** Marks the puzzle completed; a fragment without a puzzle records nothing. */
    public void j(wq puzzle) {
        if (puzzle != null) {
            mCompletedIds.add(puzzle.e());
        }
    }
}
