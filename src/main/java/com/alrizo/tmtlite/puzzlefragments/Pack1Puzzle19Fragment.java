/*
 * Runs a timed obstacle puzzle. One second after start, dwayneImage is animated horizontally
 * toward jackCoffee, and on every animation frame its hit rectangle is tested against chairArea
 * and the coworker. The player must drag the chair (vertical only) so its bottom is above the
 * desk's bottom edge, and drag the cookie onto the coworker; each of these earns 50 progress. If
 * dwayneImage meets the chair area while the chair is still low, or meets the coworker before the
 * cookie was given, a timed fall sequence plays. resetPuzzle then restores views, flags, progress
 * and touch registration and starts the run again. When the run ends after both obstacles were
 * passed, the puzzle is marked completed once.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack1Puzzle19FragmentBinding;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

public class Pack1Puzzle19Fragment extends PuzzleFragment implements TouchManager.DragListener {

    public Pack1Puzzle19FragmentBinding mBinding;

    /**
     * Top-left of dwayneImage at its first layout; resetPuzzle restores only its x.
     */
    private Point originalDwaynePoint;
    /**
     * Desk bottom edge (y plus height) from its first layout; willHitChair compares the chair's
     * bottom with it.
     */
    private float deskY;
    /**
     * Set when the coworker accepts the cookie; decides whether meeting the coworker fails the run
     * or passes it.
     */
    private boolean hasPickedupCookie;
    /**
     * Both this flag and hasPassedCoWorker must be true when the run animation ends for the puzzle
     * to complete; checkCollision sets them.
     */
    private boolean hasPassedChair;
    private boolean hasPassedCoWorker;
    /**
     * Kept so the fall sequence can cancel the run.
     */
    private ViewPropertyAnimator dwayneAnimator;
    /**
     * Stops onAnimationEnd from reporting completion twice; it is never cleared.
     */
    private boolean goingToWinscreen;
    /**
     * Set as soon as a fall starts so later frames skip the collision checks until resetPuzzle
     * clears it.
     */
    private boolean puzzleFailed;
    /**
     * Whether the chair's +50 is currently counted, so repeated chair drops add it or remove it
     * only once.
     */
    private boolean hasIncreasedProgressFromChair;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle19_fragment, container, false);
        View view = mBinding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TouchManager.setDragListener(this);
        // Both listeners remove themselves on their first call, so the position values are read
        // once, after the first layout pass.
        mBinding.dwayneImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mBinding.dwayneImage.removeOnLayoutChangeListener(this);
                originalDwaynePoint = new Point((int) mBinding.dwayneImage.getX(), (int) mBinding.dwayneImage.getY());
            }
        });

        mBinding.deskImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mBinding.deskImage.removeOnLayoutChangeListener(this);
                deskY = mBinding.deskImage.getY() + mBinding.deskImage.getHeight();
            }
        });
        // Registration happens before the run is scheduled, so drags work during the run.
        setupInteractables();
        startPuzzle();
    }

    private void setupInteractables() {
        TouchItem item = new TouchItem();
        // The chair moves only vertically and has no drag id, so its drops are judged by position
        // in processDragUp rather than by a target.
        item.setVerticalOnly(true);
        item.setType(TouchItem.Type.DRAG);

        mBinding.chairImage.setItem(item);
        item = new TouchItem();
        item.setAction(TouchItem.Action.ACTION_NONE);
        item.setType(TouchItem.Type.DRAG);
        item.setDragId(1);
        mBinding.cookieImage.setItem(item);

        item = new TouchItem();
        item.setAction(TouchItem.Action.ACTION_NONE);
        item.setType(TouchItem.Type.DRAG_TARGET);
        item.setDragId(1);

        mBinding.coworkerImage.setItem(item);
        // finishRegistration follows the three registrations; resetPuzzle runs this whole method
        // again after TouchManager.reset.
        TouchManager.registerView(mBinding.chairImage, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.cookieImage, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.coworkerImage, mBinding.puzzleLayout);
        TouchManager.finishRegistration();
    }

    @Override
    public void processDragUp(float rawX, float rawY, TouchableItem item) {
        TouchableItem targetItem = TouchManager.findItemAt(rawX, rawY, item);

        // Runs on every chair drop, whatever the target. For example, chair clear gives 0 → 50;
        // chair dropped low again gives 50 → 0 and re-arms the +50. Only the chair's own +50 is
        // taken back, never the cookie's.
        if (item.getView() == mBinding.chairImage) {
            if (willHitChair()) {
                if (hasIncreasedProgressFromChair) {
                    mCurrentPuzzleProgress -= 50;
                    updatePuzzleProgress();
                    hasIncreasedProgressFromChair = false;
                }
            } else {
                if (!hasIncreasedProgressFromChair) {
                    hasIncreasedProgressFromChair = true;
                    mCurrentPuzzleProgress += 50;
                    updatePuzzleProgress(true);
                }
            }
        }

        // No target: only the cookie is sent back, and the chair stays where it was dropped, which
        // is how it gets raised.
        if (targetItem == null) {
            if (item.getView() == mBinding.cookieImage) {
                TouchManager.cancelDrag(item);
                // go back to original positon
                item.resetViewPosition();
            }

        } else if (TouchManager.canDrop(item, targetItem)) {
            // Cookie accepted: the coworker switches to the eating image, the cookie counts as
            // given so the coworker no longer fails the run, and the second 50 is added; with the
            // chair already raised, progress goes 50 → 100.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.cookieImage.setVisibility(View.INVISIBLE);
                    mBinding.coworkerImage.setVisibility(View.INVISIBLE);
                    mBinding.coworkerEating.setVisibility(View.VISIBLE);
                    hasPickedupCookie = true;
                    setCurrentPuzzleStep(2);
                    mCurrentPuzzleProgress += 50;
                    updatePuzzleProgress(true);
                }
            });
        } else if (item.getView() == mBinding.cookieImage) {
            TouchManager.cancelDrag(item);
            // go back to original positon
            item.resetViewPosition();
        }
    }

    @Override
    public void onSwipeComplete(TouchableItem touchedItem, SwipeDirection swipeDirection) {

    }

    @Override
    public void handleContinueState(TouchableItem touchedEntity) {

    }

    @Override
    public void OnReachTargetRotation(TouchableItem item) {

    }

    @Override
    public void handleFailState(TouchableItem item) {

    }

    @Override
    public void handleUpdateState(TouchableItem item) {

    }

    /**
     * True when the chair's bottom is below the desk's bottom. Example: deskY 600, chair y 450 and
     * height 200 give 650 > 600, so a run into the chair area fails.
     */
    private boolean willHitChair() {
        return (mBinding.chairImage.getY() + mBinding.chairImage.getHeight()) > deskY;
    }


    /**
     * Delegates to ViewAnimationManager; the returned animator is the one the fall sequence
     * cancels.
     */
    private ViewPropertyAnimator moveToPoint(ImageView imageView, Point toPoint, int speed, Animator.AnimatorListener animatorListener) {
        return ViewAnimationManager.animateViewToTopLeftPoint(imageView, toPoint, speed, animatorListener);
    }

    /**
     * java.util.Timer runs the task on its own background thread after 1000 ms, not on the UI
     * thread.
     */
    private void startPuzzle() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                animateDwayneRun();
            }
        }, 1000);
    }

    private void animateDwayneRun() {
        // ViewPropertyAnimator.setUpdateListener needs API 19 (KITKAT); below it no run starts and
        // no collision is ever checked.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The target keeps the current y and ends one jackCoffee width left of jackCoffee's
            // left edge, so the run is horizontal; 4000 is passed as the speed argument.
            dwayneAnimator = moveToPoint(mBinding.dwayneImage, new Point((int) mBinding.jackCoffee.getX() - mBinding.jackCoffee.getWidth(), (int) mBinding.dwayneImage.getY()), 4000, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mBinding.dwayneImage.bringToFront();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Animator calls onAnimationEnd after a cancel as well, so this also runs when
                    // a fall cancels the run; the two flags decide whether it counts as a win.
                    if (hasPassedChair && hasPassedCoWorker) {
                        if (goingToWinscreen) {
                            return;
                        }
                        goingToWinscreen = true;
                        PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);
                        if (mPuzzleFragmentListener != null) {
                            mPuzzleFragmentListener.onPuzzleComplete();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Collisions are polled once per animation frame through this listener.
            dwayneAnimator.setUpdateListener(dwayneUpdateListener);
        }
    }

    public final ValueAnimator.AnimatorUpdateListener dwayneUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            checkCollision();
        }
    };

    private void checkCollision() {
        if(puzzleFailed){
            return;
        }
        // Rect.intersect replaces dwayneRect with the overlap when it returns true, so after a
        // chair-area hit the coworker test uses only that overlap.
        Rect dwayneRect = new Rect();
        Rect deskRect = new Rect();
        Rect cowerkerRect = new Rect();

        mBinding.dwayneImage.getHitRect(dwayneRect);
        mBinding.chairArea.getHitRect(deskRect);
        mBinding.coworkerImage.getHitRect(cowerkerRect);

        // Meeting the chair area: a low chair starts the fall. Otherwise the chair counts as
        // passed, and if the cookie was not given the coworker switches to its ducking image.
        if (dwayneRect.intersect(deskRect)) {
            mBinding.dwayneImage.bringToFront();
            if (willHitChair()) {
                startFallingSequence();
            } else if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hasPassedChair = true;
                        if (!hasPickedupCookie) {
                            mBinding.coworkerImage.setVisibility(View.INVISIBLE);
                            mBinding.coworkerDuck.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        // Meeting the coworker without the cookie fails the run, and with it passes. This runs
        // every frame, so the flag is set again on each overlapping frame.
        if (dwayneRect.intersect(cowerkerRect)) {
            if (!hasPickedupCookie) {
                startFallingSequence();
            } else {
                hasPassedCoWorker = true;
            }
        }
    }

    /**
     * Posts the reset to the UI thread and is skipped when the fragment has no activity. Progress
     * and hasIncreasedProgressFromChair are cleared together so the chair's +50 can be earned
     * again.
     */
    private void resetPuzzle() {
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mCurrentPuzzleProgress = 0;
                    hasIncreasedProgressFromChair = false;
                    updatePuzzleProgress();
                    TouchManager.reset();
                    mBinding.coworkerImage.setVisibility(View.VISIBLE);
                    mBinding.coworkerDuck.setVisibility(View.INVISIBLE);
                    mBinding.coworkerEating.setVisibility(View.INVISIBLE);
                    mBinding.cookieImage.setVisibility(View.VISIBLE);
                    // Back to the idle frame and its aspect ratio; only x is restored because the
                    // run never changes y.
                    updateDimensionRatio(mBinding.dwayneImage, "264:316");
                    mBinding.dwayneImage.setBackgroundResource(R.drawable.p1p19_dwayne_idle);
                    mBinding.dwayneImage.setX(originalDwaynePoint.x);
                    mBinding.jackCoffee.setBackgroundResource(R.drawable.p1p19_jack_coffee_idle);
                    mBinding.chairImage.resetViewPosition();
                    mBinding.cookieImage.resetViewPosition();
                    puzzleFailed = false;
                    hasPickedupCookie = false;
                    hasPassedChair = false;
                    hasPassedCoWorker = false;

                    // Items are rebuilt and registered again after TouchManager.reset, then the
                    // run is rescheduled with the same 1 s delay.
                    setupInteractables();
                    startPuzzle();
                }
            });
        }
    }

    /**
     * puzzleFailed is set at once so the following frames stop calling this again. The timer then
     * shows fall frames at 0, 500 and 1500 ms and resets at 2500 ms; each UI step is skipped when
     * there is no activity.
     */
    private void startFallingSequence() {
        Timer timer = new Timer();
        puzzleFailed = true;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateDimensionRatio(mBinding.dwayneImage, "284:313");
                            mBinding.dwayneImage.setBackgroundResource(R.drawable.p1p19_dwayne_fall_1);
                        }
                    });
                }
            }
        }, 0);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The run stops at the second fall frame, 500 ms into the fall.
                            if (dwayneAnimator != null) {
                                dwayneAnimator.cancel();
                            }
                            updateDimensionRatio(mBinding.dwayneImage, "358:134");
                            mBinding.dwayneImage.setBackgroundResource(R.drawable.p1p19_dwayne_fall_2);
                            mBinding.jackCoffee.setBackgroundResource(R.drawable.p1p19_jack_coffee_fall_2);
                        }
                    });
                }
            }
        }, 500);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateDimensionRatio(mBinding.dwayneImage, "358:195");
                            mBinding.dwayneImage.setBackgroundResource(R.drawable.p1p19_dwayne_fall_3);
                            mBinding.jackCoffee.setBackgroundResource(R.drawable.p1p19_jack_coffee_fall_3);
                        }
                    });
                }
            }
        }, 1500);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                resetPuzzle();
            }
        }, 2500);
    }

    /**
     * Sets the ConstraintLayout dimensionRatio (width:height) and reapplies the params so the next
     * layout uses it; the view must sit in a ConstraintLayout or the cast throws
     * ClassCastException.
     */
    private void updateDimensionRatio(View view, String ratio) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.dimensionRatio = ratio;
        view.setLayoutParams(layoutParams);
    }
}
