package unnamed;

import com.alvolor.sharedlibs.event.EagerEventDispatcher;

/**
 * Where the player is among the fragment puzzles.
 */
public final class PuzzleNavigator {

    private static final PuzzleNavigator sInstance = new PuzzleNavigator();

    private PuzzleNavigator() {
    }

    public static PuzzleNavigator getInstance() {
        return sInstance;
    }

    /** The puzzle being played or just completed, or null. */
    public PuzzleDefinition getCurrentPuzzle() {
        return PuzzleSession.getInstance().current();
    }

    /** True when there is no next puzzle to go on to: none is being played. */
    public boolean isLastPuzzle() {
        return getCurrentPuzzle() == null;
    }

    /** Goes on to the next puzzle: asks the host of the puzzles to open it, as the fragments do. */
    public void gotoNextPuzzle() {
        EagerEventDispatcher.dispatch(new NextPuzzleEvent());
    }
}
