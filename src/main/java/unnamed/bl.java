package unnamed;

import com.alrizo.tmtlite.application.TMTSoundManager;

import java.util.List;

/**
 * The puzzle being played: started and resumed by PuzzleFragment, closed by the win screen.
 */
public final class bl {

    /** Price of one hint, in apples. */
    private static final int HINT_COST = 30;

    private static final bl sInstance = new bl();

    private wq mPuzzle;
    private int mFailCount;

    private bl() {
    }

    public static bl y() {
        return sInstance;
    }

    /** Starts a session for the puzzle. */
    public void N0(wq puzzle) {
        mPuzzle = puzzle;
        mFailCount = 0;
    }

    /** Resumes the session of the puzzle. */
    public void n0(wq puzzle) {
        mPuzzle = puzzle;
    }

    /** Records a failed attempt; the puzzle restarts at the given progress. */
    public void Y(int progress) {
        mFailCount++;
    }

    /** Closes the finished puzzle. */
    public void X() {
        mPuzzle = null;
        mFailCount = 0;
    }

    /** The puzzle being played, or null. */
    wq current() {
        return mPuzzle;
    }

    public int r() {
        return HINT_COST;
    }

    /** Loads the puzzle's sound effects, named by asset, into the sound pool. */
    public void K0(List<String> soundNames) {
        TMTSoundManager soundManager = TMTSoundManager.getInstance();
        if (soundManager == null) {
            return;
        }
        for (String name : soundNames) {
            soundManager.addSoundFile(name, soundManager.context);
        }
    }
}
