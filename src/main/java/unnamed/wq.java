package unnamed;

/**
 * Definition of one fragment puzzle.
 */
public class wq {

    private final int mId;
    private final int mOrder;
    private final String mFlavorText;
    private final int mStepCount;

    /** flavorText is English, with '$' for a line break. */
    public wq(int id, int order, String flavorText, int stepCount) {
        mId = id;
        mOrder = order;
        mFlavorText = flavorText;
        mStepCount = stepCount;
    }

    /** Level number shown to the player. */
    public int getOrder() {
        return mOrder;
    }

    public String b() {
        return mFlavorText;
    }

    /** Puzzle id; it names the puzzle's strings ("pack_1_flavor_text_" + id). */
    public int e() {
        return mId;
    }

    /** Number of steps, each with one hint. */
    public int f() {
        return mStepCount;
    }
}
