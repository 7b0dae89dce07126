/*
 * Runs a puzzle scene in which dragging the paper sheet onto the shredder shreds it, shrinks the
 * paper stack and raises progress, and after the fourth shred the jack views act out unplugging
 * the yellow cord. Input arrives three ways: raw touches through onTouchEvent, drags through the
 * TouchManager callbacks, and cord taps through two click listeners. Shared flags (cords
 * unplugged, jack animating, shredding) and currentScene tie these inputs to chained
 * CountDownTimers and move animations. The puzzle finishes once the red cord is unplugged and no
 * jack animation is running, either in the red click handler or when the walk back to the chair
 * ends.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack1Puzzle3FragmentBinding;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import com.alrizo.tmtlite.enums.TouchInputReaction;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

public class Pack1Puzzle3Fragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener {
    /**
     * Scene numbers are compared with "<" in the cord click handlers, so their order matters.
     */
    private static final int SCENE_1 = 1;
    private static final int SCENE_2 = 2;
    private static final int SCENE_3 = 3;
    public Pack1Puzzle3FragmentBinding mBinding;
    /**
     * These three positions are captured once, after the first layout pass, in onGlobalLayout;
     * they stay null until then, and setScene2 and the move animations read them.
     */
    public Point scene1Jack2Pos;
    public Point scene2JackUnplugTargetPos;
    public Point scene2TrashCanTargetPos;
    /**
     * Holds the result of handling ACTION_DOWN; when it is true, the matching ACTION_UP is skipped
     * so one tap is not handled twice.
     */
    private boolean mClickProcessed;
    private boolean mHasUnplugRedCord;
    private boolean mHasUnplugYellowCord;
    /**
     * Keeps the animateUnplugYellowCord tick from starting the jack swap and trash can move more
     * than once per timer run.
     */
    private boolean mUnplugYellowCordAnimating;
    /**
     * True from setScene2 until the walk back to the chair ends; meanwhile cord taps only update
     * flags and sprites, and the walk's end decides what happens next.
     */
    private boolean mJackAnimating;
    private boolean mIsShredding;
    private int currentScene;
    /**
     * Counts shred drops that passed the checks in animateDwayneShredding; counts 1–3 shrink the
     * paper stack, and the fourth finished shred leads to scene 2.
     */
    private int mShredCount;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup papersheet interaction
        mBinding.papersheet.setCustomTouchEventListener(this);
        mBinding.shredder.setCustomTouchEventListener(this);
        // Only the paper sheet is a draggable item (drag id 1); the shredder is set up as its drag
        // target (drag id 2).
        TouchItem papersheet = new TouchItem();
        papersheet.setAction(TouchItem.Action.ACTION_NONE);
        papersheet.setType(TouchItem.Type.DRAG);
        papersheet.setDragId(1);
        papersheet.setReaction(TouchInputReaction.REACTION_ASSET_SWAP);
        papersheet.setImageResource(R.drawable.p1p3_papersheet);
        papersheet.setSecondaryImageResource(R.drawable.p1p3_papersheet_secondary);
        mBinding.papersheet.setItem(papersheet);

        TouchItem shredder = new TouchItem();
        shredder.setAction(TouchItem.Action.ACTION_FAIL);
        shredder.setType(TouchItem.Type.DRAG_TARGET);
        shredder.setDragId(2);
        mBinding.shredder.setItem(shredder);
        // The drag listener is set before the views are registered, so drags on the registered
        // views reach processDragUp.
        TouchManager.setDragListener(this);
        TouchManager.registerView(mBinding.shredder, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.papersheet, mBinding.puzzleLayout);
        mBinding.powerStripRedTouchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cords cannot be tapped in scene 1; setScene1 also disables these touch areas
                // until scene2JackWalkToPlug enables them.
                if (currentScene < SCENE_2) {
                    return;
                }
                // Later taps are ignored; nothing here plugs the red cord back in.
                if (mHasUnplugRedCord) {
                    return;
                }
                mHasUnplugRedCord = true;
                if (mHasUnplugYellowCord) {
                    mBinding.powerStrip.setBackgroundResource(R.drawable.p1p3_power_strip_both_unplugged);
                } else {
                    mBinding.powerStrip.setBackgroundResource(R.drawable.p1p3_power_strip_red_unplugged);
                }
                // If jack2 is walking, the finish waits for the end of scene2JackWalkToChair,
                // which checks mHasUnplugRedCord.
                if (!mJackAnimating) {
                    mBinding.jack1.setVisibility(View.INVISIBLE);
                    mBinding.jackBored.setVisibility(View.VISIBLE);
                    finishPuzzle();
                }
            }
        });
        mBinding.powerStripYellowTouchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentScene < SCENE_2) {
                    return;
                }
                // This area only plugs the yellow cord back in; unplugging it is done by the jack
                // animation in unplugYellowCord.
                if (!mHasUnplugYellowCord) {
                    return;
                }
                mHasUnplugYellowCord = false;
                mBinding.shredder.setEnabled(true);
                if (mHasUnplugRedCord) {
                    mBinding.powerStrip.setBackgroundResource(R.drawable.p1p3_power_strip_red_unplugged);
                } else {
                    mBinding.powerStrip.setBackgroundResource(R.drawable.p1p3_power_strip_plugged);
                }
                // If the cord is plugged back in while the jack is idle and red is still plugged,
                // setScene2 sends the jack to unplug it again; during a walk, the walk's end
                // handles the repeat instead.
                if (!mJackAnimating && !mHasUnplugRedCord) {
                    setScene2();
                }
            }
        });

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the positions come from the first
                // completed layout only.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scene1Jack2Pos = new Point((int) mBinding.jack2.getX(), (int) mBinding.jack2.getY());
                scene2JackUnplugTargetPos = new Point((int) mBinding.jack2TargetPos.getX(), (int) mBinding.jack2TargetPos.getY());
                // The trash can target combines jack3's X with the trash can's own Y, so the can
                // moves only sideways.
                scene2TrashCanTargetPos = new Point((int) mBinding.jack3.getX(), (int) mBinding.trashCan.getY());
            }
        });
        // Runs before the layout listener fires, so it sets only visibility and backgrounds and
        // does not touch the captured points.
        setScene1();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle3_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float xPos = event.getRawX();
        float yPos = event.getRawY();
        // Passing null excludes nothing, so any registered item under the raw screen point can be
        // hit.
        TouchableItem dragObject = TouchManager.findItemAt(xPos, yPos, null);
        if (dragObject == null) {
            // Touches that miss every item are still consumed.
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mClickProcessed = TouchManager.handleTouch(dragObject, MotionEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_UP:
                if (mClickProcessed) {
                    return true;
                }
                mClickProcessed = TouchManager.handleTouch(dragObject, MotionEvent.ACTION_UP);
        }
        return true;
    }

    @Override
    public void onSwipeComplete(TouchableItem dragObject, SwipeDirection swipeDirection) {

    }

    @Override
    public void handleContinueState(TouchableItem dragObject) {

    }

    @Override
    public void processDragUp(float xPos, float yPos, TouchableItem dragObject) {
        // Passing dragObject keeps the dragged view from being found as its own drop target.
        TouchableItem target = TouchManager.findItemAt(xPos, yPos, dragObject);
        if (target == null) {
            TouchManager.cancelDrag(dragObject);
            dragObject.resetViewPosition();
            return;
        }
        boolean inPlace = TouchManager.canDrop(dragObject, target);
        if (inPlace) {
            dragObject.getView().setEnabled(false);
            // The centering is posted so it runs after the current touch event has been handled,
            // using the target's center point.
            dragObject.getView().post(() -> {
                Point dragTargetPoint = ViewPropertyHelper.viewCenterPoint(target.getView());
                ViewPropertyHelper.setViewCenterPoint(dragObject.getView(), dragTargetPoint);
            });
        } else {
            TouchManager.cancelDrag(dragObject);
            dragObject.resetViewPosition();
            // Shredding is reached only on this rejected-drop branch; animateDwayneShredding then
            // checks view IDs so only paper-onto-shredder drops count.
            animateDwayneShredding(target, dragObject);
        }
    }

    @Override
    public void handleUpdateState(TouchableItem dragObject) {

    }

    @Override
    public void handleFailState(TouchableItem dragObject) {

    }

    @Override
    public void OnReachTargetRotation(TouchableItem dragObject) {

    }

    private void animateDwayneShredding(TouchableItem dragTarget, TouchableItem dragObject) {
        // Drops during a running shred are ignored; the paper sheet is also disabled for that
        // time.
        if (mIsShredding) {
            return;
        }
        if (dragObject.getView().getId() != mBinding.papersheet.getId()) {
            return;
        }
        if (dragTarget.getView().getId() != mBinding.shredder.getId()) {
            return;
        }
        mShredCount++;
        // Each of the first four shreds adds 20, so four shreds give 80; later shreds add nothing,
        // and finishPuzzle sets the final 100.
        if (mShredCount <= 4) {
            mCurrentPuzzleProgress += 20;
            updatePuzzleProgress(true);
        }
        // Counts of 4 or more leave the stack views unchanged at paperStackLeast.
        switch (mShredCount) {
            case 1:
                mBinding.paperStack.setVisibility(View.GONE);
                mBinding.paperStackLess.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBinding.paperStackLess.setVisibility(View.GONE);
                mBinding.paperStackLesser.setVisibility(View.VISIBLE);
                break;
            case 3:
                mBinding.paperStackLesser.setVisibility(View.GONE);
                mBinding.paperStackLeast.setVisibility(View.VISIBLE);
                break;
        }
        mIsShredding = true;
        mBinding.papersheet.setEnabled(false);
        // With the yellow cord unplugged, the shredding sprite shows its unplugged variant.
        if (mHasUnplugYellowCord) {
            mBinding.dwayneShredding.setBackgroundResource(R.drawable.p1p3_dwayne_shredding_unplugged);
        } else {
            mBinding.dwayneShredding.setBackgroundResource(R.drawable.p1p3_dwayne_shredding);
        }
        animateJack1Angry();
        // The shred lasts 1500 ms; only onFinish matters, where the sheet is re-enabled and the
        // flag cleared so another drop can shred.
        new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mHasUnplugYellowCord) {
                    mBinding.dwayneShredding.setBackgroundResource(R.drawable.p1p3_dwayne_shredding_done_unplugged);
                } else {
                    mBinding.dwayneShredding.setBackgroundResource(R.drawable.p1p3_dwayne_shredding_idle);
                }
                mBinding.papersheet.setEnabled(true);
                mIsShredding = false;
                // The first shred to finish with a count of 4 or more in scene 1 starts scene 2;
                // after that, currentScene is no longer SCENE_1, so later shreds cannot restart
                // it.
                if (mShredCount > 3) {
                    if (currentScene == SCENE_1) {
                        setScene2();
                    }
                }
            }
        }.start();
    }

    private void animateJack1Angry() {
        // No angry reaction while jack1 is hidden, for example while jack2 is walking.
        if (mBinding.jack1.getVisibility() != View.VISIBLE) {
            return;
        }
        mBinding.angryMark.setVisibility(View.VISIBLE);
        ObjectAnimator angryAnimator = ViewAnimationManager.repeatingScaleAnimation(mBinding.angryMark, 1, 2, 500, 0);
        new CountDownTimer(1500, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick fires at start with about 1500 ms left and is skipped, so the
                // angry pose starts about 300 ms in and is set again on each later tick.
                if (millisUntilFinished < 1200) {
                    mBinding.jack1.setBackgroundResource(R.drawable.p1p3_jack1_angry);
                    angryAnimator.start();
                }
            }

            @Override
            public void onFinish() {
                mBinding.jack1.setBackgroundResource(R.drawable.p1p3_jack1_normal);
                mBinding.angryMark.setVisibility(View.INVISIBLE);
                // Ending the repeating scale animation stops the angry mark from pulsing after it
                // is hidden.
                angryAnimator.end();
            }
        }.start();
    }

    private void setScene1() {
        currentScene = SCENE_1;
        mBinding.jack1.setVisibility(View.VISIBLE);
        mBinding.jack2.setVisibility(View.INVISIBLE);
        mBinding.jack3.setVisibility(View.INVISIBLE);
        mBinding.jack4.setVisibility(View.INVISIBLE);
        mBinding.jack5.setVisibility(View.INVISIBLE);
        mBinding.powerStrip.setBackgroundResource(R.drawable.p1p3_power_strip_plugged);
        // Both cord touch areas stay disabled until scene2JackWalkToPlug enables them.
        mBinding.powerStripYellowTouchArea.setEnabled(false);
        mBinding.powerStripRedTouchArea.setEnabled(false);
    }

    private void setScene2() {
        currentScene = SCENE_2;
        // The puzzle step is counted on every call, including calls that return early because the
        // jack is already animating.
        incrementPuzzleStep();
        if (mJackAnimating) return;
        mJackAnimating = true;
        // jack2 is put back at its captured chair position and faces its default way before
        // walking; this needs onGlobalLayout to have run.
        mBinding.jack2.setX(scene1Jack2Pos.x);
        mBinding.jack2.setY(scene1Jack2Pos.y);
        mBinding.jack2.setScaleX(1);
        mBinding.jack1.setVisibility(View.INVISIBLE);
        mBinding.jack2.setVisibility(View.VISIBLE);
        mBinding.jack3.setVisibility(View.INVISIBLE);
        mBinding.jack4.setVisibility(View.INVISIBLE);
        if (!mHasUnplugYellowCord) {
            mBinding.dwayneShredding.setBackgroundResource(R.drawable.p1p3_dwayne_shredding_idle);
        }
        // A 300 ms pause before the walk to the plug starts.
        new CountDownTimer(300, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                scene2JackWalkToPlug();
            }
        }.start();
    }

    private void scene2JackWalkToPlug() {
        mBinding.powerStrip.setVisibility(View.VISIBLE);
        mBinding.orangeWire.setVisibility(View.VISIBLE);
        mBinding.yellowWire.setVisibility(View.VISIBLE);
        mBinding.powerStripYellowTouchArea.setEnabled(true);
        mBinding.powerStripRedTouchArea.setEnabled(true);
        moveToPoint(mBinding.jack2, scene2JackUnplugTargetPos, 2000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Mirroring jack2 turns it around at the plug before the unplug sequence starts.
                mBinding.jack2.setScaleX(-1);
                animateUnplugYellowCord();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void animateUnplugYellowCord() {
        // The first tick, at start, swaps jack2 for jack3 and moves the trash can over 1200 ms;
        // after 1500 ms the cord is unplugged and the walk back begins.
        new CountDownTimer(1500, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mUnplugYellowCordAnimating) return;
                mUnplugYellowCordAnimating = true;
                mBinding.jack2.setVisibility(View.INVISIBLE);
                mBinding.jack3.setVisibility(View.VISIBLE);
                mBinding.jack4.setVisibility(View.INVISIBLE);
                moveToPoint(mBinding.trashCan, scene2TrashCanTargetPos, 1200, null);
            }

            @Override
            public void onFinish() {
                // Clearing the guard lets the next unplug cycle run its tick again.
                mUnplugYellowCordAnimating = false;
                unplugYellowCord();
                scene2JackWalkToChair();
            }
        }.start();
    }

    private void unplugYellowCord() {
        if (mHasUnplugRedCord) {
            mBinding.powerStrip.setBackgroundResource(R.drawable.p1p3_power_strip_both_unplugged);
        } else {
            mBinding.powerStrip.setBackgroundResource(R.drawable.p1p3_power_strip_yellow_unplugged);
        }
        mHasUnplugYellowCord = true;
        // The shredder stays disabled while the yellow cord is out; the yellow click handler
        // enables it again.
        mBinding.shredder.setEnabled(false);
        if (mHasUnplugYellowCord) {
            mBinding.dwayneShredding.setBackgroundResource(R.drawable.p1p3_dwayne_shredding_unplugged);
        } else {
            mBinding.dwayneShredding.setBackgroundResource(R.drawable.p1p3_dwayne_shredding);
        }
    }

    /**
     * Wraps ViewAnimationManager so a view's top-left corner moves to the given point over time
     * milliseconds; the returned animator is not used by callers here.
     */
    private ViewPropertyAnimator moveToPoint(ImageView imageView, Point moveToPoint, int time, Animator.AnimatorListener listener) {
        return ViewAnimationManager.animateViewToTopLeftPoint(imageView, moveToPoint, time, listener);
    }

    private void scene2JackWalkToChair() {
        moveToPoint(mBinding.jack2, scene1Jack2Pos, 2000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // jack2 is shown mirrored and jack3 hidden as soon as the walk back begins.
                mBinding.jack2.setScaleX(-1);
                mBinding.jack2.setVisibility(View.VISIBLE);
                mBinding.jack3.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the branch, so cord taps after this point act directly instead of
                // waiting for a walk.
                mJackAnimating = false;
                mBinding.jack1.setVisibility(View.VISIBLE);
                mBinding.jack2.setVisibility(View.INVISIBLE);
                // Three outcomes: red unplugged finishes the puzzle; yellow still unplugged leaves
                // jack1 seated in its normal pose; yellow plugged back in during the walk starts
                // another unplug cycle.
                if (mHasUnplugRedCord) {
                    mBinding.jack1.setVisibility(View.INVISIBLE);
                    mBinding.jackBored.setVisibility(View.VISIBLE);
                    finishPuzzle();
                } else if (mHasUnplugYellowCord) {
                    mBinding.jack1.setBackgroundResource(R.drawable.p1p3_jack1_normal);
                } else {
                    setScene2();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void finishPuzzle() {
        // Progress jumps to 100 however many shreds were done.
        mCurrentPuzzleProgress = 100;
        updatePuzzleProgress(true);
        // Delay completion so the final state stays visible briefly
        new CountDownTimer(1500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // After the 1500 ms delay the puzzle is recorded as completed, then the fragment
                // listener is notified if one is set.
                PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);
                PuzzleFragment.PuzzleFragmentListener puzzleFragmentListener = mPuzzleFragmentListener;
                if (puzzleFragmentListener != null) {
                    puzzleFragmentListener.onPuzzleComplete();
                }
            }
        }.start();
    }
}
