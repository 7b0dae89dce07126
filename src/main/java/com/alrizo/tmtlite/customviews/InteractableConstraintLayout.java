/*
 * Lets a touch-driven drag system move this layout and snap it back. The layout carries a
 * TouchItem, tests whether a screen point falls inside its on-screen rectangle, moves itself
 * instantly, and returns to the position recorded by setOriginalPosition. resetViewPosition has
 * nothing to restore until setOriginalPosition has been called, so until then it does nothing.
 */
package com.alrizo.tmtlite.customviews;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;

public class InteractableConstraintLayout extends ConstraintLayout implements TouchableItem {

    /**
     * Marks that no original position has been recorded; resetViewPosition skips only when both
     * coordinates still equal it.
     */
    private static final int UNASSIGNED_VALUE = -1;
    private TouchItem mItem;
    private float mMovingItemOriginalPositionX = UNASSIGNED_VALUE;
    private float mMovingItemOriginalPositionY = UNASSIGNED_VALUE;

    public InteractableConstraintLayout(Context context) {
        super(context);
    }

    public InteractableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractableConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public TouchItem getItem() {
        return mItem;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The bounds are inclusive: with the view at screen x 100 and width 50, both x 100 and x 150
     * count as inside, while x 150.5 does not.
     */
    @Override
    public boolean isInViewBounds(float x, float y) {

        // Get view position
        Point viewPositionForBlackIllustrationBorders = ViewPropertyHelper.viewScreenPoint(this);
        float viewWidth = ViewPropertyHelper.viewWidth(this);
        float viewHeight = ViewPropertyHelper.viewHeight(this);

        // Check if the position is out of view bounds
        return !(x < viewPositionForBlackIllustrationBorders.x ||
                x > viewPositionForBlackIllustrationBorders.x + viewWidth ||
                y < viewPositionForBlackIllustrationBorders.y ||
                y > viewPositionForBlackIllustrationBorders.y + viewHeight);
    }

    @Override
    public void repositionView(float x, float y) {
        // A zero-duration animation moves the view at once; x and y are absolute positions, not
        // offsets.
        animate()
                .x(x)
                .y(y)
                .setDuration(0)
                .start();
    }

    @Override
    public void resetViewPosition() {
        // Return early if the view wasn't moved
        if (mMovingItemOriginalPositionX == UNASSIGNED_VALUE && mMovingItemOriginalPositionY == UNASSIGNED_VALUE)
            return;

        // Enable view if it was disabled
        post(() -> setEnabled(true));

        // Reset item to its original position
        repositionView(mMovingItemOriginalPositionX, mMovingItemOriginalPositionY);
    }

    public void setItem(TouchItem item) {
        mItem = item;
    }

    @Override
    public void setOriginalPosition(float x, float y) {
        mMovingItemOriginalPositionX = x;
        mMovingItemOriginalPositionY = y;
    }
}
