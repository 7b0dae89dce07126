package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Record of the puzzles the player has completed. Fragments call it from timer threads too.
 */
public final class PuzzleProgressManager {

    private static final PuzzleProgressManager sInstance = new PuzzleProgressManager();

    private final Set<Integer> mCompletedIds = Collections.synchronizedSet(new HashSet<>());

    private PuzzleProgressManager() {
    }

    public static PuzzleProgressManager getInstance() {
        return sInstance;
    }

    /** Marks the puzzle completed; a fragment without a puzzle records nothing. */
    public void markPuzzleCompleted(PuzzleDefinition puzzle) {
        if (puzzle != null) {
            mCompletedIds.add(puzzle.getId());
        }
    }
}
