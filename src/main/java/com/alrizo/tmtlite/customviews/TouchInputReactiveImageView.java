/*
 * Image view that shows press feedback, chosen from XML attributes or setReactionMode: a grey
 * tint, a grow-and-shrink scale, or a light grey background. It also passes touch events on to an
 * optional CustomTouchEventListener. onTouchEvent keeps mIsPressed for the current gesture: a down
 * inside the view calls handleTouchDown; leaving the bounds, a cancel or a lift calls
 * handleTouchUp; only a lift inside the bounds calls performClick. As a TouchableItem it carries a
 * TouchItem and hit-tests raw screen points. Through resetViewPosition it can jump back to a
 * position recorded with setOriginalPosition.
 */
package com.alrizo.tmtlite.customviews;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.enums.TouchInputReaction;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

import unnamed.TouchItem;
import unnamed.TouchableItem;

public class TouchInputReactiveImageView extends AppCompatImageView implements TouchableItem {
    /**
     * Marks the original position as unrecorded; resetViewPosition returns early only when both
     * coordinates still equal it.
     */
    private final static int UNASSIGNED_VALUE = -1;
    private static final int ANIMATION_DURATION = 300;

    private float mMovingItemOriginalPositionX = UNASSIGNED_VALUE;
    private float mMovingItemOriginalPositionY = UNASSIGNED_VALUE;
    /**
     * With REACTION_NONE, onTouchEvent skips all press tracking and lets the listener and super
     * see each event untouched.
     */
    private TouchInputReaction mReactionMode = TouchInputReaction.REACTION_NONE;
    /**
     * Own press flag for the gesture, separate from View.setPressed. It is set only by a down
     * inside the bounds and cleared once feedback is removed, so a finger that leaves and comes
     * back does not press again.
     */
    private boolean mIsPressed = false;
    private CustomTouchEventListener mListener;
    /**
     * Replaced by a fresh set on each down and up after the old one is cancelled, so a grow and a
     * shrink never run together.
     */
    private AnimatorSet mAnimators = new AnimatorSet();
    /**
     * Bounds in parent coordinates, rebuilt at the start of each tracked touch event so a moved or
     * resized view is hit-tested where it is now.
     */
    private Rect mRectBounds;
    private boolean mStopImmediatelyOnClick;
    private TouchItem mItem;

    /**
     * Built without attributes: the reaction stays REACTION_NONE and mStopImmediatelyOnClick stays
     * false, whereas the XML default for that flag is true.
     */
    public TouchInputReactiveImageView(Context context) {
        super(context);
    }

    public TouchInputReactiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupValuesFromAttributes(context, attrs);

    }

    public TouchInputReactiveImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupValuesFromAttributes(context, attrs);
    }

    private void handleRecolorOnTouchDown() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorLightGray));
    }

    private void handleRecolorOnTouchUp() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void handleTintOnTouchDown() {
        setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    }

    private void handleTintOnTouchUp() {
        setColorFilter(null);
    }

    private void handleExpansionOnTouchDown() {
        mAnimators.cancel();
        mAnimators = new AnimatorSet();
        mAnimators.play(ViewAnimationManager.scaleAnimation(this, 1.0f, 1.1f, ANIMATION_DURATION, 0));
        mAnimators.start();
    }

    private void handleExpansionOnTouchUp() {
        mAnimators.cancel();
        mAnimators = new AnimatorSet();
        mAnimators.play(ViewAnimationManager.scaleAnimation(this, 1.1f, 1.0f, ANIMATION_DURATION, 0));
        mAnimators.start();
    }

    private void setupRectForBounds() {
        mRectBounds = new Rect(getLeft(), getTop(), getRight(), getBottom());
    }

    private void setupValuesFromAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // obtainStyledAttributes accepts a null attrs and then returns defaults. Indices 0 and 1
        // are positions in the styleable array, read as the stop-on-click flag (default true) and
        // the reaction mode value (default 0).
        TypedArray xmlAttributes = context.obtainStyledAttributes(attrs, R.styleable.TouchInputReactiveImageView);

        int reactionMode = xmlAttributes.getInt(1, 0);
        mStopImmediatelyOnClick = xmlAttributes.getBoolean(0, true);

        // Values are copied out before recycle, since the TypedArray must not be read after it is
        // returned.
        xmlAttributes.recycle();

        mReactionMode = TouchInputReaction.getEnumWithValue(reactionMode);
    }

    /**
     * setPressed updates the drawable state for any state-list drawables; the switch then adds the
     * current mode's own effect.
     */
    public void handleTouchDown() {
        setPressed(true);
        switch (mReactionMode) {
            case REACTION_NONE:
                break;
            case REACTION_TINT:
                handleTintOnTouchDown();
                break;
            case REACTION_EXPAND:
                handleExpansionOnTouchDown();
                break;
            case REACTION_RECOLOR:
                handleRecolorOnTouchDown();
                break;
        }
    }

    public void handleTouchUp() {
        setPressed(false);
        switch (mReactionMode) {
            case REACTION_NONE:
                break;
            case REACTION_TINT:
                handleTintOnTouchUp();
                break;
            case REACTION_EXPAND:
                handleExpansionOnTouchUp();
                break;
            case REACTION_RECOLOR:
                handleRecolorOnTouchUp();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mReactionMode == TouchInputReaction.REACTION_NONE) {

            if (mListener != null) {
                mListener.onTouchEvent(event);
            }

            return super.onTouchEvent(event);
        }

        setupRectForBounds();

        // Coordinates are truncated to whole pixels before the bounds test.
        final int X = (int) event.getX();
        final int Y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // getX and getY are relative to this view, so adding getLeft and getTop moves them
                // into the parent coordinates of mRectBounds. Example: left 100, top 50 and size
                // 80 by 40 give bounds (100,50,180,90). Local (10,5) maps to (110,55) and is
                // inside, while local x 80 maps to 180 and is outside, because Rect.contains
                // excludes the right and bottom edges.
                if (mRectBounds.contains(X + this.getLeft(), Y + this.getTop())) {
                    mIsPressed = true;
                    handleTouchDown();

                    // The listener's result becomes the return value. By the usual Android
                    // dispatch rule, returning false for a down stops the rest of this gesture
                    // from reaching the view.
                    if (mListener != null) {
                        return mListener.onTouchEvent(event);
                    }

                    return super.onTouchEvent(event);
                } else {
                    return super.onTouchEvent(event);
                }
            }
            case MotionEvent.ACTION_MOVE: {
                // Leaving the bounds ends feedback once. Later moves back inside do nothing
                // because mIsPressed is already false, and the matching up then makes no click
                // here.
                if (!mRectBounds.contains(X + this.getLeft(), Y + this.getTop())
                        && mIsPressed) {
                    mIsPressed = false;
                    handleTouchUp();

                    return super.onTouchEvent(event);
                } else {
                    return super.onTouchEvent(event);
                }
            }
            // Cancel drops the feedback and never clicks.
            case MotionEvent.ACTION_CANCEL: {
                if (mIsPressed) {
                    mIsPressed = false;
                    handleTouchUp();
                }

                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_UP: {
                if (!mIsPressed) {
                    return super.onTouchEvent(event);
                }

                if (!mRectBounds.contains(X + this.getLeft(), Y + this.getTop())
                        && mIsPressed) {
                    return super.onTouchEvent(event);
                }

                // Feedback is removed before performClick, so when mStopImmediatelyOnClick is set,
                // performClick acts on the set that handleTouchUp just started; the listener sees
                // the up last.
                mIsPressed = false;
                handleTouchUp();
                performClick();

                if (mListener != null) {
                    return mListener.onTouchEvent(event);
                }

                return super.onTouchEvent(event);
            }
            // Other actions, including multi-touch pointer actions whose getAction value carries a
            // pointer index, remove the feedback but leave mIsPressed unchanged.
            default:
                handleTouchUp();

                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // When the flag is set, the running press animation is stopped before super handles the
        // click.
        if (mAnimators != null && mStopImmediatelyOnClick) {
            mAnimators.cancel();
            mAnimators.end();
        }

        return super.performClick();
    }

    public void repositionView(float x, float y) {
        // A zero-duration ViewPropertyAnimator places the view at x, y within its parent by
        // adjusting its translation.
        this.animate()
                .x(x)
                .y(y)
                .setDuration(0)
                .start();
    }

    /**
     * Clears the effects of all three modes whatever the current one is; setReactionMode calls it
     * so that switching modes leaves no earlier effect behind.
     */
    public void resetView() {
        setScaleX(1.0f);
        setScaleY(1.0f);
        setColorFilter(null);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void resetViewPosition() {
        // If only one coordinate was recorded, the other still holds -1 and is used as it is.
        if ((mMovingItemOriginalPositionX == UNASSIGNED_VALUE)
                && (mMovingItemOriginalPositionY == UNASSIGNED_VALUE)) {
            return;
        }

        // Re-enabling is posted to the message queue, so it happens after the current call
        // finishes, while the move starts now.
        this.post(() -> setEnabled(true));
        repositionView(mMovingItemOriginalPositionX,
                mMovingItemOriginalPositionY);
    }

    public void setCustomTouchEventListener(final CustomTouchEventListener listener) {
        mListener = listener;
    }

    /**
     * Must be called before resetViewPosition, which does nothing until a position is recorded.
     */
    public void setOriginalPosition(float x, float y) {
        mMovingItemOriginalPositionX = x;
        mMovingItemOriginalPositionY = y;
    }

    public void setReactionMode(int reactionMode) {
        setReactionMode(TouchInputReaction.getEnumWithValue(reactionMode));
    }

    public void setReactionMode(TouchInputReaction reactionMode) {
        resetView();
        mReactionMode = reactionMode;
    }

    @Override
    public TouchItem getItem() {
        return mItem;
    }

    public void setItem(TouchItem item) {
        mItem = item;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * x and y are raw screen coordinates. Edges count as inside.
     */
    @Override
    public boolean isInViewBounds(float x, float y) {
        // Example: if viewScreenPoint gives (200,300) and the width and height helpers give 100
        // and 50, then x from 200 to 300 and y from 300 to 350 all hit. This differs from the
        // edge-exclusive Rect check in onTouchEvent.
        Point screenPoint = ViewPropertyHelper.viewScreenPoint(this);
        return !(x < screenPoint.x || x > screenPoint.x + ViewPropertyHelper.viewWidth(this)
                || y < screenPoint.y || y > screenPoint.y + ViewPropertyHelper.viewHeight(this));
    }
}
