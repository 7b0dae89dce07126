package unnamed;

import android.view.View;

/**
 * A puzzle view that TouchManager can register, hit-test and move.
 */
public interface TouchableItem {
    TouchItem getItem();

    View getView();

    /** x and y are raw screen coordinates; edges count as inside. */
    boolean isInViewBounds(float x, float y);

    /** Moves the view at once to x and y in its parent. */
    void repositionView(float x, float y);

    /** Returns the view to the position given to setOriginalPosition, if any. */
    void resetViewPosition();

    void setOriginalPosition(float x, float y);
}
