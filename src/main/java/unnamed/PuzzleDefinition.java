package unnamed;

import java.util.List;

/**
 * Definition of one fragment puzzle.
 */
public class PuzzleDefinition {

    private final int mId;
    private final int mOrder;
    private final String mFlavorText;
    /** One hint per step. */
    final List<String> mHints;

    /** flavorText is English, with '$' for a line break. */
    public PuzzleDefinition(int id, int order, String flavorText, List<String> hints) {
        mId = id;
        mOrder = order;
        mFlavorText = flavorText;
        mHints = hints;
    }

    /** Level number shown to the player. */
    public int getOrder() {
        return mOrder;
    }

    public String getFlavorText() {
        return mFlavorText;
    }

    /** Puzzle id; it names the puzzle's strings ("pack_1_flavor_text_" + id). */
    public int getId() {
        return mId;
    }

    /** Number of steps, each with one hint. */
    public int getStepCount() {
        return mHints.size();
    }
}
