package unnamed;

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
}
