package unnamed;

import com.alvolor.sharedlibs.event.EagerEventDispatcher;

/**
 * Where the player is among the fragment puzzles.
 */
public final class op {

    private static final op sInstance = new op();

    private op() {
    }

    public static op c() {
        return sInstance;
    }

    /** The puzzle being played or just completed, or null. */
    public wq b() {
        return bl.y().current();
    }

    /** True when there is no next puzzle to go on to: none is being played. */
    public boolean a() {
        return b() == null;
    }

    /** Goes on to the next puzzle: asks the host of the puzzles to open it, as the fragments do. */
    public void h() {
        EagerEventDispatcher.dispatch(new NextPuzzleEvent());
    }
}
