/*
 * Runs a tap-and-drag puzzle. The buddy view can be dragged sideways and slides back if released
 * left of where it started. Tapping the bag area reveals treats and swaps buddy for buddyLookUp,
 * which chases the dragged treats; once it falls behind Ella, Ella walks toward the right edge,
 * pausing and resuming under checks in the treat animator's update listener. Shared flags carry
 * this walk state between listeners, and every drag or animation frame calls updateLeashLength to
 * stretch the leash between anchor points on Ella and buddyLookUp. The layout callbacks must
 * record positions and lengths before any of this runs.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack2Puzzle4FragmentBinding;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

public class Pack2Puzzle4Fragment extends PuzzleFragment implements TouchManager.DragListener {

    /**
     * Fractions of Ella's and buddyLookUp's widths at which the two leash ends are anchored,
     * measured from each view's left edge.
     */
    private static final float ELLA_LEASH_POS_MULTIPLIER = 0.84f;
    private static final float BUDDY_LEASH_POS_MULTIPLIER = 0.72f;

    public Pack2Puzzle4FragmentBinding mBinding;
    private ObjectAnimator mBuddyAnimator, mEllaAnimator;
    /**
     * Buddy's x and y as first laid out; processDragUp compares against it, so it must be set
     * before the first drag ends.
     */
    private Point mBuddyOriginalPosition;
    private boolean speechBubbleShowing;
    private boolean isTreatsActive;
    private float leashOriginalLength;
    private float ellaDistanceToTravel;
    /**
     * Walk state shared by the treat animator and Ella's animator: started is set once and never
     * cleared, while paused is set on each stop and cleared by animateEllaToRight.
     */
    private boolean ellaStartedWalking, ellaPausedWalking;
    /**
     * Only written when checkIfEllaShouldStop reports a stop, so it keeps the side buddyLookUp was
     * on at the last pause.
     */
    private boolean isBuddyAhead;
    /**
     * Set once Ella's left edge gets past buddyLookUp, and never cleared; until then Ella cannot
     * pause.
     */
    private boolean hasEllaPassedBuddy;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack2_puzzle4_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupItems();
        // Each layout listener removes itself, so it runs only on the first layout and later
        // relayouts do not overwrite the stored values.
        mBinding.buddy.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mBinding.buddy.removeOnLayoutChangeListener(this);
                mBuddyOriginalPosition = new Point((int) mBinding.buddy.getX(), (int) mBinding.buddy.getY());
            }
        });
        mBinding.leash.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mBinding.leash.removeOnLayoutChangeListener(this);
                // With the pivot at the left edge, scaleX stretches or mirrors the leash from the
                // x that updateLeashLength sets.
                mBinding.leash.setPivotX(0);
                leashOriginalLength = ViewPropertyHelper.viewWidth(mBinding.leash);
            }
        });

        // Posting defers the read until after layout, when widths and Ella's x are real. The
        // result equals Ella's walk distance from her start, which animateEllaToRight uses as the
        // full-length reference.
        view.post(new Runnable() {
            @Override
            public void run() {
                ellaDistanceToTravel = ViewPropertyHelper.viewWidth(mBinding.puzzleLayout) - ViewPropertyHelper.viewWidth(mBinding.ella) - mBinding.ella.getX();
            }
        });
    }

    /**
     * The rotation, fail, update and continue callbacks do nothing in this puzzle.
     */
    @Override
    public void OnReachTargetRotation(TouchableItem item) {

    }

    @Override
    public void handleFailState(TouchableItem item) {

    }

    @Override
    public void handleUpdateState(TouchableItem item) {

    }

    @Override
    public void handleContinueState(TouchableItem item) {

    }

    @Override
    public void processDragUp(float livePositionX, float livePositionY, TouchableItem item) {
        // Only a release left of the start triggers the return; a buddy released to the right
        // stays where it is.
        if(item.getView() == mBinding.buddy &&
                mBinding.buddy.getX() < mBuddyOriginalPosition.x) {

            animateBuddyMoveToOriginalPosition();
        }

    }

    @Override
    public void onSwipeComplete(TouchableItem item, SwipeDirection swipeType) {

    }

    /**
     * Called on every treat drag event; it aims a fresh 500 ms slide of buddyLookUp at the treats.
     */
    private TouchManager.DragMoveListener mTreatDragListener = new TouchManager.DragMoveListener() {
        @Override
        public void whileDragging(TouchableItem item) {
            // Example: treats at x 500 with width 60 give 470. If buddyLookUp sits at x 300 with
            // width 100 (centre 350), 470 is right of centre, so it faces right and the target
            // becomes 370, putting its right edge at 470.
            int treatsX = (int) mBinding.treats.getX() - ViewPropertyHelper.viewWidth(mBinding.treats)/2;
            if(treatsX < mBinding.buddyLookUp.getX() + ViewPropertyHelper.viewWidth(mBinding.buddyLookUp)/2.0f) {
                // Flip buddyLookUp horizontally
                mBinding.buddyLookUp.setScaleX(-1f);
            }
            else {
                // Flip buddyLookUp back
                mBinding.buddyLookUp.setScaleX(1f);
                treatsX -= ViewPropertyHelper.viewWidth(mBinding.buddyLookUp);
            }
            // A new drag event replaces the running slide, so buddyLookUp always heads for the
            // latest treat position, starting from wherever it is now.
            if(mBuddyAnimator != null && mBuddyAnimator.isRunning()) {
                mBuddyAnimator.cancel();
            }
            mBuddyAnimator = moveToPoint(mBinding.buddyLookUp, treatsX, 500, 0, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateLeashLength();
                    // Nothing happens to Ella until buddyLookUp's x plus a sixth of buddy's width
                    // is left of Ella's x.
                    if(checkIfBuddyBehindElla()) {
                        if(!ellaStartedWalking) {
                            // Make Ella walk to right
                            ellaStartedWalking = true;
                            // The chase animator is cancelled from inside its own update callback.
                            // Buddy's drag and Ella's speech-bubble tap are then removed so they
                            // cannot interfere with the walk.
                            mBuddyAnimator.cancel();
                            mBinding.buddyLookUp.setScaleX(1f);
                            mBinding.buddy.setOnTouchListener(null);
                            mBinding.buddy.setOnClickListener(null);
                            mBinding.ella.setOnClickListener(null);
                            animateEllaToRight(500);
                        }
                        if(ellaPausedWalking) {
                            // isBuddyAhead holds the side from when Ella stopped. Here buddyLookUp
                            // is already behind Ella again, so the chase is stopped and the walk
                            // resumes at once.
                            if(isBuddyAhead) {
                                mBuddyAnimator.cancel();
                                mBinding.buddyLookUp.setScaleX(1f);
                                mBinding.buddyLookUp.setOnTouchListener(null);
                                animateEllaToRight(500);
                            }
                            else if(hasBuddyCaughtUp()) {
                                animateEllaToRight(500);
                            }
                        }
                    }
                }
            });
            mBuddyAnimator.start();
        }
    };

    private TouchManager.DragMoveListener mBuddyDragListener = new TouchManager.DragMoveListener() {
        @Override
        public void whileDragging(TouchableItem item) {
            updateLeashLength();
        }
    };

    /**
     * The argument is passed to moveToPoint as the start delay; the run time itself is derived
     * from the remaining distance.
     */
    private void animateEllaToRight(int duration) {
        final int finalPosX = ViewPropertyHelper.viewWidth(mBinding.puzzleLayout) - ViewPropertyHelper.viewWidth(mBinding.ella);
        // Scales a full 5000 ms walk by the fraction of distance left. Example: if
        // ellaDistanceToTravel is 1000 and Ella is 400 short of finalPosX, the run lasts 400 /
        // 1000 × 5000 = 2000 ms.
        int actualAnimationDuration = (int) (((finalPosX - (int) mBinding.ella.getX()) / ellaDistanceToTravel) * 5000);

        ellaPausedWalking = false;

        mEllaAnimator = moveToPoint(mBinding.ella, finalPosX, actualAnimationDuration, duration,
                new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after a cancel too. Checking Ella's x separates
                // arriving at the edge from a pause.
                if(mBinding.ella.getX() >= finalPosX) {
                    // Puzzle complete
                    mBinding.treats.setEnabled(false);
                    puzzleComplete();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateLeashLength();
                // Until Ella passes buddyLookUp, checkIfEllaShouldStop would already see it
                // trailing, so the flag keeps Ella from stopping right after she starts.
                if(!hasEllaPassedBuddy &&
                        mBinding.ella.getX() > mBinding.buddyLookUp.getX() + ViewPropertyHelper.viewWidth(mBinding.buddy)) {
                    hasEllaPassedBuddy = true;
                }
                if(checkIfEllaShouldStop() && hasEllaPassedBuddy) {
                    // Pause walking
                    ellaPausedWalking = true;
                    // The cancel leaves ellaPausedWalking set, so the treat animator's update
                    // listener can decide when to resume.
                    mEllaAnimator.cancel();
                }
            }
        });
        mEllaAnimator.start();

    }

    /**
     * Buddy counts as behind Ella once buddyLookUp's x plus a sixth of ViewPropertyHelper.viewWidth(buddy) is left of
     * Ella's x.
     */
    private boolean checkIfBuddyBehindElla() {
        return mBinding.buddyLookUp.getX() + ViewPropertyHelper.viewWidth(mBinding.buddy)/6.0f < mBinding.ella.getX();
    }

    /**
     * Example: Ella at x 400 with width 200 ends at 600, and buddyLookUp has width 90, so the
     * trailing limit is 370. At x 250 (end 340) Ella stops with isBuddyAhead false. At x 620 she
     * stops with it true. At x 550 (end 640) she stops, but isBuddyAhead is false because 550 is
     * not past 600.
     */
    private boolean checkIfEllaShouldStop() {
        float ellaStartX = mBinding.ella.getX();
        float ellaEndX = ellaStartX + ViewPropertyHelper.viewWidth(mBinding.ella);
        float buddyLookUpStartX = mBinding.buddyLookUp.getX();
        float buddyLookUpEndX = buddyLookUpStartX + ViewPropertyHelper.viewWidth(mBinding.buddyLookUp);

        // Returns true when buddyLookUp trails Ella's left edge by more than a third of
        // ViewPropertyHelper.viewWidth(buddyLookUp), or reaches past her right edge.
        if(buddyLookUpEndX < ellaStartX - ViewPropertyHelper.viewWidth(mBinding.buddyLookUp)/3.0f
                || buddyLookUpEndX > ellaEndX) {
            isBuddyAhead = buddyLookUpStartX > ellaEndX;
            return true;
        }
        return false;
    }

    private boolean hasBuddyCaughtUp() {
        float buddyLookUpEndX = mBinding.buddyLookUp.getX() + ViewPropertyHelper.viewWidth(mBinding.buddyLookUp);
        float ellaStartX = mBinding.ella.getX();
        return buddyLookUpEndX > ellaStartX;
    }

    private void animateBuddyMoveToOriginalPosition() {
        // Slides buddy back to its recorded x over 2000 ms after a 1000 ms delay, redrawing the
        // leash on every frame.
        moveToPoint(mBinding.buddy, mBuddyOriginalPosition.x, 2000, 1000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateLeashLength();
            }
        }).start();
    }

    /**
     * The caller decides when to start the returned animator; the two listeners are passed through
     * unchanged.
     */
    private ObjectAnimator moveToPoint(ImageView imageView, float xPos, int duration, int startDelay,
                                       Animator.AnimatorListener animatorListener,
                                       ValueAnimator.AnimatorUpdateListener updateListener) {

        return ViewAnimationManager.getMoveViewXAnimator(imageView, xPos, duration, startDelay, animatorListener, updateListener);
    }

    private void showSpeechBubble() {
        // The flag stops repeated taps from stacking timers while a sequence is running; the final
        // task resets it.
        if(!speechBubbleShowing) {
            speechBubbleShowing = true;
            mBinding.speechBubbleGroup.setVisibility(View.VISIBLE);
            // TimerTask runs on a background thread, so each step posts its view changes to the UI
            // thread. A step is skipped if the fragment is no longer attached.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.speechBubbleGroup.setVisibility(View.INVISIBLE);
                            // Flip buddy
                            mBinding.buddy.setScaleX(-1f);
                        }
                    });
                }
            }, 1000);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // At 1500 ms buddy is replaced by buddyLookUp facing left.
                            mBinding.buddy.setVisibility(View.INVISIBLE);
                            mBinding.buddyLookUp.setVisibility(View.VISIBLE);
                            mBinding.buddyLookUp.setScaleX(-1f);
                        }
                    });
                }
            }, 1500);

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Last step, so the timer thread ends once this task returns.
                    timer.cancel();
                    if(getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // At 2500 ms, once the treats are out, buddyLookUp stays visible and
                            // turns right. Otherwise the original buddy view comes back, facing
                            // right.
                            if(isTreatsActive) {
                                mBinding.buddyLookUp.setScaleX(1f);
                            }
                            else {
                                mBinding.buddyLookUp.setVisibility(View.INVISIBLE);
                                mBinding.buddyLookUp.setScaleX(1f);
                                mBinding.buddy.setScaleX(1f);
                                mBinding.buddy.setVisibility(View.VISIBLE);
                            }
                            speechBubbleShowing = false;
                        }
                    });
                }
            }, 2500);
        }
    }

    private void setupItems() {
        // Registers this fragment for drag-up callbacks; buddy may only be dragged horizontally.
        TouchManager.setDragListener(this);
        TouchItem itemBuddy = new TouchItem();
        itemBuddy.setType(TouchItem.Type.DRAG);
        itemBuddy.setHorizontalOnly(true);
        mBinding.buddy.setItem(itemBuddy);

        // The bag tap hides its own area, so it runs once. It sets progress to 50, shows draggable
        // treats and swaps buddy for buddyLookUp, which the treat listener then moves.
        mBinding.bagTapArea.setOnClickListener(v -> {
            mBinding.bagTapArea.setVisibility(View.GONE);
            isTreatsActive = true;
            // Update progress
            mCurrentPuzzleProgress = 50;
            updatePuzzleProgress(true);
            mBinding.treats.setVisibility(View.VISIBLE);
            TouchItem itemTreats = new TouchItem();
            itemTreats.setType(TouchItem.Type.DRAG);
            mBinding.treats.setItem(itemTreats);
            mBinding.buddy.setVisibility(View.INVISIBLE);
            mBinding.buddyLookUp.setVisibility(View.VISIBLE);
            TouchManager.registerView(mBinding.treats, mBinding.puzzleLayout, mTreatDragListener);
        });
        mBinding.ella.setOnClickListener(v -> showSpeechBubble());
        TouchManager.registerView(mBinding.buddy, mBinding.puzzleLayout, mBuddyDragListener);
    }

    /**
     * Reached only from Ella's walk ending at the right edge; it records full progress, marks the
     * puzzle completed and notifies the listener if one is set.
     */
    private void puzzleComplete() {
        mCurrentPuzzleProgress = 100;
        updatePuzzleProgress(true);

        PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);
        if(mPuzzleFragmentListener != null) {
            mPuzzleFragmentListener.onPuzzleComplete();
        }
    }

    private void updateLeashLength() {
        int ellaLeashX = (int) (mBinding.ella.getX() + ViewPropertyHelper.viewWidth(mBinding.ella) * ELLA_LEASH_POS_MULTIPLIER);
        int buddyLookUpLeashX = (int) (mBinding.buddyLookUp.getX() + ViewPropertyHelper.viewWidth(mBinding.buddyLookUp) * BUDDY_LEASH_POS_MULTIPLIER);
        // Example: Ella at x 400 with width 200 anchors at 568. buddyLookUp at x 200 with width
        // 100 anchors at 272. A gap of 296 over an original length of 148 gives scale 2.
        float scale = (Math.abs(ellaLeashX - buddyLookUpLeashX) / leashOriginalLength);

        // The leash's left edge is pinned to Ella's anchor with pivot 0. A negative scale mirrors
        // it to extend leftward when buddyLookUp's anchor is left of Ella's.
        if(ellaLeashX > buddyLookUpLeashX) {
            // Flip horizontally
            mBinding.leash.setScaleX(-1 * scale);
        }
        else {
            mBinding.leash.setScaleX(scale);
        }
        mBinding.leash.setX(ellaLeashX);
    }
}
