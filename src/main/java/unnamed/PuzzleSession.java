package unnamed;

import com.alrizo.tmtlite.application.TMTSoundManager;

import java.util.List;

/**
 * The puzzle being played: started and resumed by PuzzleFragment, closed by the win screen.
 */
public final class PuzzleSession {

    /** Price of one hint, in apples. */
    private static final int HINT_COST = 30;

    private static final PuzzleSession sInstance = new PuzzleSession();

    private PuzzleDefinition mPuzzle;
    private int mFailCount;

    private PuzzleSession() {
    }

    public static PuzzleSession getInstance() {
        return sInstance;
    }

    /** Starts a session for the puzzle. */
    public void startPuzzle(PuzzleDefinition puzzle) {
        mPuzzle = puzzle;
        mFailCount = 0;
    }

    /** Resumes the session of the puzzle. */
    public void resumePuzzle(PuzzleDefinition puzzle) {
        mPuzzle = puzzle;
    }

    /** Records a failed attempt; the puzzle restarts at the given progress. */
    public void recordFailure(int progress) {
        mFailCount++;
    }

    /** Closes the finished puzzle. */
    public void closePuzzle() {
        mPuzzle = null;
        mFailCount = 0;
    }

    /** The puzzle being played, or null. */
    PuzzleDefinition current() {
        return mPuzzle;
    }

    public int getHintCost() {
        return HINT_COST;
    }

    /** Loads the puzzle's sound effects, named by asset, into the sound pool. */
    public void loadSounds(List<String> soundNames) {
        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if (soundManager == null) {
            return;
        }
        for (String name : soundNames) {
            soundManager.addSoundFile(name, soundManager.context);
        }
    }
}
