package unnamed;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.alrizo.tmtlite.enums.TouchInputReaction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Touch engine of the puzzle fragments. It keeps one registry of puzzle views, installs a touch
 * handler on each (drag, hold, scratch, rotation and swipe; taps are left to the view and reach
 * handleTouch through the fragment), hit-tests raw screen points, and judges drops. A drop is accepted on
 * the DRAG_TARGET with the same drag value; the target's action fires once, when the drop that
 * lands the last item of every value that has an ACTION_CONTINUE target is accepted.
 */
public final class TouchManager {

    /** Called on every move of a drag. */
    public interface DragMoveListener {
        void whileDragging(TouchableItem item);
    }

    /** Called when a held item has stayed long enough over its target. */
    public interface HoldListener {
        void onHoldComplete(TouchableItem item);
    }

    /** The fragment's side of the engine. */
    public interface DragListener {
        void processDragUp(float rawX, float rawY, TouchableItem item);

        void onSwipeComplete(TouchableItem item, SwipeDirection direction);

        void OnReachTargetRotation(TouchableItem item);

        void handleFailState(TouchableItem item);

        void handleContinueState(TouchableItem item);

        void handleUpdateState(TouchableItem item);
    }

    public interface ScratchListener {
        void onScratchStart();

        void onScratchEnd();
    }

    /** How long a scratch must go on over its target to fire the target's action. */
    private static final int SCRATCH_DURATION = 2000;

    /** Registered views, later ones on top. */
    private static final ArrayList<TouchableItem> sItems = new ArrayList<>();
    /** Accepted drops and finished holds. */
    private static final HashSet<TouchableItem> sDone = new HashSet<>();
    private static final Handler sTimers = new Handler(Looper.getMainLooper());
    private static WeakReference<DragListener> sListener = new WeakReference<>(null);
    private static WeakReference<HoldListener> sHoldListener = new WeakReference<>(null);
    private static WeakReference<View> sContainer = new WeakReference<>(null);

    private TouchManager() {
    }

    public static void setDragListener(DragListener listener) {
        sListener = new WeakReference<>(listener);
    }

    public static void setHoldListener(HoldListener listener) {
        sHoldListener = new WeakReference<>(listener);
    }

    /** The drag area for views registered without one. */
    public static void setLayoutContainer(View container) {
        sContainer = new WeakReference<>(container);
    }

    /** Registers the view; it may be dragged only inside container. */
    public static void registerView(TouchableItem item, View container) {
        register(new Touch(item, container, null));
    }

    public static void registerView(TouchableItem item, View container, DragMoveListener onDrag) {
        register(new Touch(item, container, onDrag));
    }

    public static void registerScratchView(TouchableItem item, View container, ScratchListener listener) {
        Touch touch = new Touch(item, container, null);
        touch.scratchListener = listener;
        register(touch);
    }

    /**
     * Registers a handle that turns rotating around its pivot, between minDeg and maxDeg. With
     * carryHandle the handle moves and turns along, so its point handleLocal stays in place on the
     * rotating view.
     */
    public static void registerRotationHandle(TouchableItem handle, Point handleLocal, boolean carryHandle, int minDeg, int maxDeg, View rotating, DragMoveListener onDrag) {
        Touch touch = new Touch(handle, null, onDrag);
        touch.rotating = rotating;
        touch.carryHandle = carryHandle;
        touch.minDeg = minDeg;
        touch.maxDeg = maxDeg;
        handle.getView().setPivotX(handleLocal.x);
        handle.getView().setPivotY(handleLocal.y);
        register(touch);
    }

    private static void register(Touch touch) {
        TouchableItem item = touch.item;
        sItems.remove(item);
        sDone.remove(item);
        sItems.add(item);
        item.getView().setOnTouchListener(touch);
        if (!touch.handlesGesture()) {
            // Taps and targets go on to the view's own onTouchEvent and click listeners.
            item.getView().setClickable(true);
        }
    }

    /**
     * Clears the registry, the drop bookkeeping and the hold timers. Touch handlers stay on their
     * views and the listeners stay set.
     */
    public static void reset() {
        sItems.clear();
        sDone.clear();
        sTimers.removeCallbacksAndMessages(null);
    }

    /** Ends registration. The order of sequenced drops is worked out when each drop is judged. */
    public static void finishRegistration() {
    }

    /** The topmost registered, enabled and shown view at the raw screen point, other than exclude. */
    public static TouchableItem findItemAt(float rawX, float rawY, TouchableItem exclude) {
        for (int n = sItems.size() - 1; n >= 0; n--) {
            TouchableItem item = sItems.get(n);
            View view = item.getView();
            if (item != exclude && view.isEnabled() && view.isShown() && item.isInViewBounds(rawX, rawY)) {
                return item;
            }
        }
        return null;
    }

    private static TouchableItem findTarget(float rawX, float rawY, TouchItem.Type type, int dragId) {
        for (int n = sItems.size() - 1; n >= 0; n--) {
            TouchableItem item = sItems.get(n);
            View view = item.getView();
            if (item.getItem().type == type && item.getItem().dragId == dragId && view.isEnabled()
                    && view.isShown() && item.isInViewBounds(rawX, rawY)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Taps: a DEFAULT item fires its action on touch-down (0), a TOUCHUPINSIDE item on touch-up
     * (1). Returns whether the tap was processed.
     */
    public static boolean handleTouch(TouchableItem item, int action) {
        TouchItem it = item.getItem();
        if (!(it.type == TouchItem.Type.DEFAULT && action == MotionEvent.ACTION_DOWN)
                && !(it.type == TouchItem.Type.TOUCHUPINSIDE && action == MotionEvent.ACTION_UP)) {
            return false;
        }
        if (it.action == TouchItem.Action.ACTION_UPDATE && it.secondaryImage != 0) {
            item.getView().setBackgroundResource(it.secondaryImage);
        }
        dispatch(item, it.action);
        return true;
    }

    /** Judges a drop of dragged on target, and fires the target's action when it completes the puzzle. */
    public static boolean canDrop(TouchableItem dragged, TouchableItem target) {
        TouchItem item = dragged.getItem();
        TouchItem goal = target.getItem();
        if (item.type != TouchItem.Type.DRAG || goal.type != TouchItem.Type.DRAG_TARGET || !target.getView().isEnabled()
                || item.dragId != goal.dragId) {
            return false;
        }
        if (goal.sequenced) {
            for (TouchableItem other : sItems) {
                TouchItem it = other.getItem();
                if (it.type == TouchItem.Type.DRAG && it.dragId == item.dragId && !sDone.contains(other) && it.dragOrder < item.dragOrder) {
                    return false;
                }
            }
        }
        boolean wasComplete = isComplete();
        sDone.add(dragged);
        if (!wasComplete && isComplete()) {
            dispatch(target, goal.action);
        }
        return true;
    }

    /** Ends a rejected drag: the press image is taken back. The view is not moved. */
    public static void cancelDrag(TouchableItem item) {
        press(item.getView(), item.getItem(), false);
    }

    /** True when every dragged or held item whose value has an ACTION_CONTINUE target is done. */
    private static boolean isComplete() {
        for (TouchableItem target : sItems) {
            TouchItem goal = target.getItem();
            if (goal.action != TouchItem.Action.ACTION_CONTINUE || (goal.type != TouchItem.Type.DRAG_TARGET && goal.type != TouchItem.Type.HOLD_TARGET)) {
                continue;
            }
            for (TouchableItem other : sItems) {
                TouchItem it = other.getItem();
                if ((it.type == TouchItem.Type.DRAG || it.type == TouchItem.Type.HOLD) && it.dragId == goal.dragId && !sDone.contains(other)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void dispatch(TouchableItem item, TouchItem.Action action) {
        DragListener listener = sListener.get();
        if (listener == null) {
            return;
        }
        switch (action) {
            case ACTION_CONTINUE:
                listener.handleContinueState(item);
                break;
            case ACTION_FAIL:
                listener.handleFailState(item);
                break;
            case ACTION_UPDATE:
                listener.handleUpdateState(item);
                break;
            default:
                break;
        }
    }

    /** Press feedback of the item's reaction: the secondary image, or a grey tint. */
    private static void press(View view, TouchItem it, boolean down) {
        if (it.reaction == TouchInputReaction.REACTION_ASSET_SWAP && it.image != 0) {
            view.setBackgroundResource(down && it.secondaryImage != 0 ? it.secondaryImage : it.image);
        } else if (it.reaction == TouchInputReaction.REACTION_TINT && view instanceof ImageView) {
            ((ImageView) view).setColorFilter(down ? new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY) : null);
        }
    }

    /** The touch handler of one registered view. */
    private static final class Touch implements View.OnTouchListener {
        final TouchableItem item;
        final View view;
        final View container;
        final DragMoveListener onDrag;
        ScratchListener scratchListener;
        View rotating;
        boolean carryHandle;
        int minDeg;
        int maxDeg;

        boolean originSet;
        float offsetX;
        float offsetY;
        float downX;
        float downY;
        boolean swiped;
        float lastAngle;
        boolean rotationReached;
        TouchableItem holdTarget;
        TouchableItem holdReachedOn;
        boolean holdFailed;
        TouchableItem scratchTarget;
        boolean scratching;
        TouchableItem scratchedTarget;

        Touch(TouchableItem item, View container, DragMoveListener onDrag) {
            this.item = item;
            this.view = item.getView();
            this.container = container != null ? container : sContainer.get();
            this.onDrag = onDrag;
        }

        boolean handlesGesture() {
            TouchItem.Type type = item.getItem().type;
            return rotating != null || type == TouchItem.Type.DRAG || type == TouchItem.Type.HOLD || type == TouchItem.Type.SCRATCH || type == TouchItem.Type.SWIPE;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TouchItem it = item.getItem();
            int action = event.getActionMasked();
            if (!handlesGesture()) {
                if (action != MotionEvent.ACTION_MOVE) {
                    press(view, it, action == MotionEvent.ACTION_DOWN);
                }
                return false;
            }
            if (!view.isEnabled()) {
                return true;
            }
            if (rotating == null && it.type == TouchItem.Type.SWIPE) {
                swipe(event, it);
                return true;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    down(event, it);
                    break;
                case MotionEvent.ACTION_MOVE:
                    move(event, it);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    up(event, it);
                    break;
                default:
                    break;
            }
            return true;
        }

        private void down(MotionEvent event, TouchItem it) {
            offsetX = view.getX() - event.getRawX();
            offsetY = view.getY() - event.getRawY();
            if (!originSet) {
                originSet = true;
                item.setOriginalPosition(view.getX(), view.getY());
            }
            if (it.bringToFront) {
                view.bringToFront();
            }
            holdTarget = null;
            holdReachedOn = null;
            holdFailed = false;
            scratchTarget = null;
            downX = event.getRawX();
            downY = event.getRawY();
            if (rotating != null) {
                lastAngle = angleFromPivot(event);
                return;
            }
            press(view, it, true);
            track(event, it);
        }

        private void move(MotionEvent event, TouchItem it) {
            if (rotating != null) {
                rotate(event);
            } else {
                float x = event.getRawX() + offsetX;
                float y = event.getRawY() + offsetY;
                View parent = (View) view.getParent();
                if (container != null && parent != null) {
                    // The container need not be the parent, so its rectangle is taken into the
                    // parent's coordinates through both screen positions.
                    int[] area = new int[2];
                    int[] origin = new int[2];
                    container.getLocationOnScreen(area);
                    parent.getLocationOnScreen(origin);
                    float left = area[0] - origin[0];
                    float top = area[1] - origin[1];
                    x = Math.max(left, Math.min(x, left + container.getWidth() - view.getWidth()));
                    y = Math.max(top, Math.min(y, top + container.getHeight() - view.getHeight()));
                }
                if (it.horizontalOnly) {
                    y = view.getY();
                }
                if (it.verticalOnly) {
                    x = view.getX();
                }
                item.repositionView(x, y);
            }
            if (onDrag != null) {
                onDrag.whileDragging(item);
            }
            track(event, it);
        }

        private void up(MotionEvent event, TouchItem it) {
            DragListener listener = sListener.get();
            if (rotating != null || listener == null) {
                return;
            }
            if (it.type == TouchItem.Type.SCRATCH && scratching) {
                endScratch(false);
            }
            if (it.type == TouchItem.Type.HOLD && holdReachedOn != null) {
                // A filled hold ends here: the item is done unless it was held too long.
                TouchableItem target = holdReachedOn;
                sTimers.removeCallbacksAndMessages(this);
                boolean wasComplete = isComplete();
                if (!holdFailed) {
                    sDone.add(item);
                }
                boolean completes = !wasComplete && isComplete();
                listener.handleUpdateState(item);
                if (completes) {
                    dispatch(target, target.getItem().action);
                }
                return;
            }
            if (it.type == TouchItem.Type.HOLD) {
                setHoldTarget(null, it);
            }
            listener.processDragUp(event.getRawX(), event.getRawY(), item);
        }

        private void track(MotionEvent event, TouchItem it) {
            if (it.type == TouchItem.Type.HOLD && holdReachedOn == null) {
                setHoldTarget(findTarget(event.getRawX(), event.getRawY(), TouchItem.Type.HOLD_TARGET, it.dragId), it);
            } else if (it.type == TouchItem.Type.SCRATCH) {
                scratch(event, it);
            }
        }

        /** Starts the hold timers over a new target, or stops them when the item leaves it. */
        private void setHoldTarget(TouchableItem target, TouchItem it) {
            if (target == holdTarget) {
                return;
            }
            sTimers.removeCallbacksAndMessages(this);
            holdTarget = target;
            int[] frames = it.holdFrames;
            if (frames != null && frames.length > 0) {
                view.setBackgroundResource(frames[0]);
            }
            if (target == null) {
                return;
            }
            long start = SystemClock.uptimeMillis();
            for (int n = 1; frames != null && n < frames.length; n++) {
                final int frame = frames[n];
                sTimers.postAtTime(() -> view.setBackgroundResource(frame), this, start + (long) n * it.holdTime / frames.length);
            }
            sTimers.postAtTime(() -> {
                holdReachedOn = target;
                if (it.secondaryImage != 0) {
                    view.setBackgroundResource(it.secondaryImage);
                }
                HoldListener holdListener = sHoldListener.get();
                if (holdListener != null) {
                    holdListener.onHoldComplete(item);
                }
            }, this, start + it.holdTime);
            if (it.holdCanFail) {
                sTimers.postAtTime(() -> {
                    holdFailed = true;
                    DragListener listener = sListener.get();
                    if (listener != null) {
                        listener.handleFailState(item);
                    }
                }, this, start + it.holdTime + it.holdGraceTime);
            }
        }

        /**
         * A scratch is a back-and-forth over the target of at least its scratch width or height.
         * Scratching for SCRATCH_DURATION fires the target's action once; stopping before fails it.
         */
        private void scratch(MotionEvent event, TouchItem it) {
            TouchableItem target = findTarget(event.getRawX(), event.getRawY(), TouchItem.Type.SCRATCH_TARGET, it.dragId);
            if (target != scratchTarget) {
                if (scratching) {
                    endScratch(false);
                }
                scratchTarget = target;
                downX = event.getRawX();
                downY = event.getRawY();
                return;
            }
            if (target == null || scratching || target == scratchedTarget) {
                return;
            }
            TouchItem goal = target.getItem();
            if (Math.abs(event.getRawX() - downX) < goal.scratchWidth && Math.abs(event.getRawY() - downY) < goal.scratchHeight) {
                return;
            }
            scratching = true;
            if (scratchListener != null) {
                scratchListener.onScratchStart();
            }
            dispatch(target, TouchItem.Action.ACTION_UPDATE);
            sTimers.postAtTime(() -> {
                scratchedTarget = target;
                dispatch(target, goal.action);
                endScratch(true);
            }, this, SystemClock.uptimeMillis() + SCRATCH_DURATION);
        }

        private void endScratch(boolean done) {
            sTimers.removeCallbacksAndMessages(this);
            scratching = false;
            if (scratchListener != null) {
                scratchListener.onScratchEnd();
            }
            if (!done && scratchTarget != null) {
                dispatch(scratchTarget, TouchItem.Action.ACTION_FAIL);
            }
        }

        private void swipe(MotionEvent event, TouchItem it) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
                swiped = false;
                return;
            }
            DragListener listener = sListener.get();
            if (swiped || listener == null) {
                return;
            }
            float dx = event.getRawX() - downX;
            float dy = event.getRawY() - downY;
            float distance = ViewConfiguration.get(view.getContext()).getScaledTouchSlop() * 3;
            SwipeDirection direction = null;
            if (it.axis == TouchItem.Axis.HORIZONTAL && Math.abs(dx) > distance && Math.abs(dx) > Math.abs(dy)) {
                direction = dx < 0 ? SwipeDirection.SWIPE_LEFT : SwipeDirection.SWIPE_RIGHT;
            } else if (it.axis == TouchItem.Axis.VERTICAL && Math.abs(dy) > distance && Math.abs(dy) > Math.abs(dx)) {
                direction = dy < 0 ? SwipeDirection.SWIPE_UP : SwipeDirection.SWIPE_DOWN;
            }
            if (direction != null) {
                swiped = true;
                listener.onSwipeComplete(item, direction);
                dispatch(item, it.action);
            }
        }

        private float[] pivotOnScreen() {
            int[] origin = new int[2];
            ((View) rotating.getParent()).getLocationOnScreen(origin);
            return new float[]{origin[0] + rotating.getX() + rotating.getPivotX(), origin[1] + rotating.getY() + rotating.getPivotY()};
        }

        private float angleFromPivot(MotionEvent event) {
            float[] pivot = pivotOnScreen();
            return (float) Math.toDegrees(Math.atan2(event.getRawY() - pivot[1], event.getRawX() - pivot[0]));
        }

        /** Turns the rotating view with the finger, and reports once when it reaches its range. */
        private void rotate(MotionEvent event) {
            if (rotationReached) {
                return;
            }
            float angle = angleFromPivot(event);
            float delta = ((angle - lastAngle) % 360 + 540) % 360 - 180;
            lastAngle = angle;
            if (carryHandle) {
                float[] pivot = pivotOnScreen();
                int[] origin = new int[2];
                ((View) view.getParent()).getLocationOnScreen(origin);
                float hx = origin[0] + view.getX() + view.getPivotX() - pivot[0];
                float hy = origin[1] + view.getY() + view.getPivotY() - pivot[1];
                double rad = Math.toRadians(delta);
                view.setX(view.getX() + (float) (hx * Math.cos(rad) - hy * Math.sin(rad)) - hx);
                view.setY(view.getY() + (float) (hx * Math.sin(rad) + hy * Math.cos(rad)) - hy);
                view.setRotation(view.getRotation() + delta);
            }
            rotating.setRotation(rotating.getRotation() + delta);
            float degrees = (rotating.getRotation() % 360 + 360) % 360;
            DragListener listener = sListener.get();
            if (degrees >= minDeg && degrees <= maxDeg && listener != null) {
                rotationReached = true;
                listener.OnReachTargetRotation(item);
            }
        }
    }
}
