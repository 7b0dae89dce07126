/*
 * Runs a timing puzzle: tapping patRope drops two water balloons at once, and the player wins only
 * if one lands on jackLeaning and the other on the patrolling coworkerImage. A repeating Timer
 * toggles jackLeaning and jackWorking, and a patrol animator moves coworkerImage. Per-frame update
 * listeners on both balloon drops test whether the hit rects overlap. Every hit and every drop end
 * goes through checkIfWin, which after 800 ms either marks the puzzle complete or calls
 * resetPuzzle. The start positions captured by the one-shot layout listeners in onViewCreated must
 * exist before resetPuzzle runs, since it moves the views back to them.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack1Puzzle10FragmentBinding;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

public class Pack1Puzzle10Fragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener {

    /**
     * Top-left positions of the two balloons, recorded on their first layout and restored by
     * resetPuzzle; they stay null until that layout has happened.
     */
    private Point jackBalloonOriginalPoint;
    private Point dwayneBalloonOriginalPoint;
    /**
     * Top-left of coworkerImage before its patrol starts, used by resetPuzzle to restart the
     * patrol from the same spot.
     */
    private Point dwayneOriginalPoint;
    /**
     * Set by the first rope tap after a reset; while true, further taps only change the rope image
     * and drop nothing.
     */
    private boolean waterBalloonReleased;
    /**
     * True from the moment a reset is accepted until its UI-thread work finishes, so reset
     * requests that arrive in between return at once.
     */
    private boolean resetting;
    /**
     * Once true, checkIfWin and resetPuzzle return at once, so the win is reported a single time
     * and the scene is no longer reset.
     */
    private boolean hasWon;

    public Pack1Puzzle10FragmentBinding mBinding;

    /**
     * Patrol animator from ViewAnimationManager, kept so a hit can stop coworkerImage where it is.
     */
    private Animator mDwayneAnimator;

    /**
     * Drives the jackLeaning/jackWorking toggle; scheduleJackSwitch swaps in a new instance each
     * time because a cancelled Timer cannot accept new tasks.
     */
    public Timer timer = new Timer();

    /**
     * Read on the Timer thread by switchJackState; cleared on a hit so the wet pose is not toggled
     * away.
     */
    private boolean mShouldSwitchJackState = true;
    /**
     * Hit flags for the two balloons; checkIfWin needs both true in the same attempt, and
     * resetPuzzle uses them to undo only the hit that happened.
     */
    private boolean mJackHit;
    private boolean mDwayneHit;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle10_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // coworkerTarget's X is only valid after layout, so the patrol starts from this listener,
        // which removes itself so later layout passes do not start the patrol again.
        mBinding.coworkerTarget.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mBinding.coworkerTarget.removeOnLayoutChangeListener(this);
                dwayneOriginalPoint = new Point((int) mBinding.coworkerImage.getX(), (int) mBinding.coworkerImage.getY());
                animateDwayne();
            }
        });

        scheduleJackSwitch();

        mBinding.patRope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pulled image is set on every tap, but the drop below runs once per attempt.
                mBinding.patRope.setBackgroundResource(R.drawable.p1p10_pat_rope_pulled);
                if (waterBalloonReleased) {
                    return;
                }

                waterBalloonReleased = true;
                dropBalloons();
            }
        });

        // One-shot listener recording the balloon's laid-out position for resetPuzzle; the next
        // listener does the same for the other balloon.
        mBinding.waterBalloonJack.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mBinding.waterBalloonJack.removeOnLayoutChangeListener(this);
                jackBalloonOriginalPoint = new Point((int) mBinding.waterBalloonJack.getX(), (int) mBinding.waterBalloonJack.getY());
            }
        });

        mBinding.waterBalloonDwayne.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mBinding.waterBalloonDwayne.removeOnLayoutChangeListener(this);
                dwayneBalloonOriginalPoint = new Point((int) mBinding.waterBalloonDwayne.getX(), (int) mBinding.waterBalloonDwayne.getY());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the toggle timer so switchJackState no longer posts work once the view is gone.
        timer.cancel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, so this fragment consumes no forwarded touch events; the rope uses its
        // own click listener.
        return false;
    }

    @Override
    public void processDragUp(float x, float y, final TouchableItem sprite) {
        // With no item under the release point, or one TouchManager rejects, the sprite snaps
        // back; otherwise it is disabled and centered on the target.
        TouchableItem collidedSprite = TouchManager.findItemAt(x, y, sprite);
        if (collidedSprite == null) {
            TouchManager.cancelDrag(sprite);
            sprite.resetViewPosition();
        } else {
            final boolean result = TouchManager.canDrop(sprite, collidedSprite);
            if (result) {
                sprite.getView().setEnabled(false);
                final TouchableItem finalTargetSprite = collidedSprite;
                // Posted to the view's queue, so the centering runs after the current drag
                // callback has returned.
                sprite.getView().post(() -> {
                    Point finalPoint = ViewPropertyHelper.viewCenterPoint(finalTargetSprite.getView());
                    ViewPropertyHelper.setViewCenterPoint(sprite.getView(), finalPoint);
                });
            } else {
                TouchManager.cancelDrag(sprite);
                sprite.resetViewPosition();
            }
        }
    }

    @Override
    public void OnReachTargetRotation(TouchableItem sprite) {

    }

    @Override
    public void handleFailState(TouchableItem sprite) {

    }

    @Override
    public void handleContinueState(TouchableItem sprite) {

    }

    @Override
    public void handleUpdateState(TouchableItem sprite) {

    }

    @Override
    public void onSwipeComplete(TouchableItem sprite, SwipeDirection SwipeDirection) {

    }

    /**
     * Update listeners fire on every animation frame, so the hit tests follow the falling balloons
     * the whole way down rather than only at the end.
     */
    public final ValueAnimator.AnimatorUpdateListener jackBalloonListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            checkJackCollision();
        }
    };

    public final ValueAnimator.AnimatorUpdateListener dwayneBalloonListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            checkDwayneCollision();
        }
    };

    /**
     * Needs coworkerTarget laid out first, since its X is the patrol's destination; the animator
     * is kept so a hit can cancel it.
     */
    private void animateDwayne() {
        mDwayneAnimator = ViewAnimationManager.animateViewPatrol(mBinding.coworkerImage, (int) mBinding.coworkerTarget.getX(), 2000);
    }

    private void checkDwayneCollision() {
        // getHitRect gives each view's bounds in its parent's coordinates; intersect reports
        // whether they overlap.
        Rect imageRect = new Rect();
        Rect balloonRect = new Rect();

        mBinding.coworkerImage.getHitRect(imageRect);
        mBinding.waterBalloonDwayne.getHitRect(balloonRect);

        boolean collision = imageRect.intersect(balloonRect);

        if (collision) {
            mDwayneHit = true;
            // Null until the first layout callback has started the patrol.
            if (mDwayneAnimator != null) {
                mDwayneAnimator.cancel();
            }

            mBinding.coworkerImage.setBackgroundResource(R.drawable.p1p10_coworker_hit);
            // The hit drawable comes with a new width:height ratio so ConstraintLayout resizes the
            // view to match it.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.coworkerImage.getLayoutParams();
            params.dimensionRatio = "99:331";
            mBinding.coworkerImage.setLayoutParams(params);

            checkIfWin();
        }
    }

    /**
     * Called on each hit and at each balloon's drop end. Example: both balloons hit in one drop,
     * so progress becomes 100 and completion follows 800 ms later; if a drop ends with only one
     * hit recorded, a reset is scheduled 800 ms later instead.
     */
    private void checkIfWin() {
        if (hasWon) {
            return;
        }

        if (mJackHit && mDwayneHit) {
            hasWon = true;
            mCurrentPuzzleProgress = 100;
            updatePuzzleProgress(true);
            // The completion task runs 800 ms later on this new Timer's own thread, not the UI
            // thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

                    if (mPuzzleFragmentListener != null) {
                        mPuzzleFragmentListener.onPuzzleComplete();
                    }
                }
            }, 800);
        } else {
            // The reset also runs on a Timer thread, which is why resetPuzzle hands its view
            // changes to runOnUiThread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    resetPuzzle();
                }
            }, 800);
        }
    }

    private void checkJackCollision() {
        // Only the leaning pose can be hit; while jackWorking shows instead, the balloon passes
        // with no effect.
        if (mBinding.jackLeaning.getVisibility() == View.VISIBLE) {
            Rect imageRect = new Rect();
            Rect balloonRect = new Rect();

            mBinding.jackLeaning.getHitRect(imageRect);
            mBinding.waterBalloonJack.getHitRect(balloonRect);

            boolean collision = imageRect.intersect(balloonRect);

            if (collision) {
                mJackHit = true;
                // Stopping the toggle keeps jackWet the only visible pose until resetPuzzle
                // reschedules it.
                mShouldSwitchJackState = false;
                timer.cancel();

                mBinding.waterBalloonJack.setVisibility(View.INVISIBLE);
                mBinding.jackLeaning.setVisibility(View.INVISIBLE);
                mBinding.jackWet.setVisibility(View.VISIBLE);

                checkIfWin();
            }

        }
    }

    /**
     * Both balloons fall together for 1800 ms, each keeping its own X and ending at the Y of
     * waterBalloonJackTargetTopGuide; below KitKat nothing is animated.
     */
    private void dropBalloons() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            moveToPoint(mBinding.waterBalloonJack, new Point((int) mBinding.waterBalloonJack.getX(), (int) mBinding.waterBalloonJackTargetTopGuide.getY()), 1800, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mBinding.waterBalloonJack.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A balloon that reaches the guide is swapped for its target view, and
                    // checkIfWin then decides between win and reset.
                    mBinding.waterBalloonJackTarget.setVisibility(View.VISIBLE);
                    mBinding.waterBalloonJack.setVisibility(View.INVISIBLE);
                    checkIfWin();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).setUpdateListener(jackBalloonListener);

            moveToPoint(mBinding.waterBalloonDwayne, new Point((int) mBinding.waterBalloonDwayne.getX(), (int) mBinding.waterBalloonJackTargetTopGuide.getY()), 1800, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mBinding.waterBalloonDwayne.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mBinding.waterBalloonDwayneTarget.setVisibility(View.VISIBLE);
                    mBinding.waterBalloonDwayne.setVisibility(View.INVISIBLE);
                    checkIfWin();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).setUpdateListener(dwayneBalloonListener);
        }
    }

    /**
     * Delegates to ViewAnimationManager and returns its ViewPropertyAnimator so dropBalloons can
     * chain a frame listener onto it.
     */
    private ViewPropertyAnimator moveToPoint(ImageView view, Point point, int duration, Animator.AnimatorListener listener) {
        return ViewAnimationManager.animateViewToTopLeftPoint(view, point, duration, listener);
    }

    /**
     * Returns the scene to its pre-drop state: undoes whichever hit happened, puts both balloons
     * back at their recorded positions and re-arms the rope.
     */
    private void resetPuzzle() {
        if (resetting) {
            return;
        }

        if (hasWon) {
            return;
        }

        resetting = true;

        // View changes must run on the UI thread, and this method is reached from a Timer thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mJackHit) {
                        mBinding.jackLeaning.setVisibility(View.VISIBLE);
                        mBinding.jackWet.setVisibility(View.GONE);
                        // Restarts the toggle that the hit had cancelled.
                        scheduleJackSwitch();
                        mJackHit = false;
                    }

                    if (mDwayneHit) {
                        mBinding.coworkerImage.setBackgroundResource(R.drawable.p1p10_coworker_hit_both);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.coworkerImage.getLayoutParams();
                        // Swapped together with the background so the view's proportions follow
                        // the new drawable.
                        params.dimensionRatio = "136:328";
                        mBinding.coworkerImage.setLayoutParams(params);

                        // Back to the recorded start, with horizontal scale at 1, before the
                        // patrol restarts.
                        mBinding.coworkerImage.setX(dwayneOriginalPoint.x);
                        mBinding.coworkerImage.setY(dwayneOriginalPoint.y);
                        mBinding.coworkerImage.setScaleX(1.0f);
                        animateDwayne();
                        mDwayneHit = false;
                    }

                    // These steps run on every reset, including a miss where neither flag was set.
                    mBinding.waterBalloonJackTarget.setVisibility(View.INVISIBLE);
                    mBinding.waterBalloonDwayneTarget.setVisibility(View.INVISIBLE);

                    mBinding.waterBalloonJack.setX(jackBalloonOriginalPoint.x);
                    mBinding.waterBalloonJack.setY(jackBalloonOriginalPoint.y);
                    mBinding.waterBalloonDwayne.setX(dwayneBalloonOriginalPoint.x);
                    mBinding.waterBalloonDwayne.setY(dwayneBalloonOriginalPoint.y);

                    mBinding.patRope.setBackgroundResource(R.drawable.p1p10_pat_rope_idle);

                    // Only from here on does a rope tap drop balloons again.
                    waterBalloonReleased = false;

                    resetting = false;
                }
            });
        }
    }

    /**
     * First switch comes 1000 ms after scheduling, then every 2000 ms at a fixed rate.
     */
    private void scheduleJackSwitch() {
        mShouldSwitchJackState = true;
        // Ends the Timer this one replaces, including the unused one the field starts with.
        timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                switchJackState();
            }
        }, 1000, 2000);
    }

    /**
     * Called on the Timer thread; the swap itself is posted to the UI thread. Each call flips
     * between jackWorking and jackLeaning, so with a 2000 ms period the leaning pose shows for
     * 2000 ms out of every 4000.
     */
    private void switchJackState() {
        if (getActivity() != null && mShouldSwitchJackState) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBinding.jackWorking.getVisibility() == View.VISIBLE) {
                        mBinding.jackLeaning.setVisibility(View.VISIBLE);
                        mBinding.jackWorking.setVisibility(View.INVISIBLE);
                    } else {
                        mBinding.jackLeaning.setVisibility(View.INVISIBLE);
                        mBinding.jackWorking.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
