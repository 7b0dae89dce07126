package unnamed;

import java.util.List;

/**
 * Definition of one fragment puzzle.
 */
public class wq {

    private final int mId;
    private final int mOrder;
    private final String mFlavorText;
    /** One hint per step. */
    final List<String> mHints;

    /** flavorText is English, with '$' for a line break. */
    public wq(int id, int order, String flavorText, List<String> hints) {
        mId = id;
        mOrder = order;
        mFlavorText = flavorText;
        mHints = hints;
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
        return mHints.size();
    }
}
