package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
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
import com.alrizo.tmtlite.databinding.Pack1Puzzle12FragmentBinding;

import java.util.ArrayList;
import java.util.Random;
import java.util.TimerTask;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alvolor.sharedlibs.utils.Log;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

public class Pack1Puzzle12Fragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener {

    /**
     * The duration of one lane move. BALLON_SPEED is the duration of one balloon drop, which is
     * longer than one 1000 ms tick.
     */
    private static final int PLAYER_SPEED = 700; //ms
    private static final int BALLON_SPEED = 1800; //ms

    public Pack1Puzzle12FragmentBinding mBinding; //data binding.

    private ArrayList<ImageView> mVentList = new ArrayList<>(); //this is ventilation pipe.

    private ArrayList<ImageView> mBalloonBurstList = new ArrayList<>(); //effect when balloon burst.

    private ArrayList<ImageView> mBalloonList = new ArrayList<>(); //water balloon.

    private ArrayList<Point> mBalloonOriginalPosition = new ArrayList<>(); //initial position for water balloon.

    private ArrayList<Point> mBalloonTargetPosition = new ArrayList<>(); //target water balloon to go.

    private int mCountdown; //used for puzzle start countdown.

    private Random mRandom = new Random();

    private int mPreviousIndex = -1; //to avoid repeat water balloon selected.

    private int mCurrentPosition = -1; //this is current horizontal position of player.

    private boolean mPlayerMoving; //is player moving.

    private boolean mPlayerLose = false; //does player lose this puzzle.

    private boolean mBalloonDropStarted; //does balloon drop process have started.

    private boolean mClickProcessed; //does click detection for the game have processed (this is for TouchManager input detection).

    private CountDownTimer mGameTimer; //countdown timer for the game.

    private CountDownTimer mResetGameTimer; //timer that resets the game after player lose.


    //timer for puzzle game.
    private void setupGameTimer() {
        // About 13 ticks, one per second. The first three only count down (mCountdown starts at
        // 3), and each later tick adds 10 progress and tries to start a drop.
        mGameTimer = new CountDownTimer(13000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (mCountdown > 0) {
                    mBinding.timerText.setText("Get Ready in " + mCountdown); //show countdown before start puzzle.
                    mCountdown--;
                } else {

                    if (mPlayerLose) {
                        return; //don't do anything if player already lose.
                    }

                    //this is to give effect of progress.
                    mCurrentPuzzleProgress = mCurrentPuzzleProgress + 10;
                    updatePuzzleProgress(true);

                    //Start game!!!
                    mBinding.timerText.setText("");

                    startDroppingBalloons();

                    // Only the first game tick that finds mPlayerMoving false animates the player
                    // to the centre. Later swipes move the player through onSwipeComplete.
                    if (!mPlayerMoving) {
                        mPlayerMoving = true;
                        animatePlayer(null);
                    }
                }
            }

            @Override
            public void onFinish() {
                //player win.
                if (!mPlayerLose) {
                    playerWin();
                    Log.d("PUZZLE 14", "PLAYER WIN");
                }
            }
        };
    }

    //set balloon start position and target position.
    private void setWaterBalloonPosition() {
        // These positions are read from laid-out views, so this must run after layout.
        // onGlobalLayout calls it.
        mBalloonOriginalPosition.clear();
        mBalloonOriginalPosition.add(new Point((int) mBinding.balloon1.getX(), (int) mBinding.balloon1.getY()));
        mBalloonOriginalPosition.add(new Point((int) mBinding.balloon2.getX(), (int) mBinding.balloon2.getY()));
        mBalloonOriginalPosition.add(new Point((int) mBinding.balloon3.getX(), (int) mBinding.balloon3.getY()));

        mBalloonTargetPosition.clear();
        mBalloonTargetPosition.add(new Point((int) mBinding.balloon1.getX(), (int) mBinding.ballonTargetTopGuide.getY()));
        mBalloonTargetPosition.add(new Point((int) mBinding.balloon2.getX(), (int) mBinding.ballonTargetTopGuide.getY()));
        mBalloonTargetPosition.add(new Point((int) mBinding.balloon3.getX(), (int) mBinding.ballonTargetTopGuide.getY()));
    }

    //initialise balloon list.
    private void createBalloonList() {
        mBalloonList.clear();
        mBalloonList.add(mBinding.balloon1);
        mBalloonList.add(mBinding.balloon2);
        mBalloonList.add(mBinding.balloon3);
    }

    //initialise decoration list.
    private void setDecoration() {
        mVentList.clear();
        mVentList.add(mBinding.vent1);
        mVentList.add(mBinding.vent2);
        mVentList.add(mBinding.vent3);

        mBalloonBurstList.clear();
        mBalloonBurstList.add(mBinding.balloonBurst1);
        mBalloonBurstList.add(mBinding.balloonBurst2);
        mBalloonBurstList.add(mBinding.balloonBurst3);
    }


    //reset game values and start the game timer.
    private void resetGame() {
        mCountdown = 3; //this is countdown before start puzzle.
        mPreviousIndex = -1;
        mCurrentPosition = -1;
        mPlayerLose = false;

        hideDecoration();

        mCurrentPuzzleProgress = 0;
        updatePuzzleProgress();

        // Restores the normal player image after the lose image.
        mBinding.pat.setImageResource(R.drawable.p1p12_pat_idle);

        resetBalloonPosition();

        resetPlayerPosition();

        // mGameTimer is null after exitingPuzzle, so a reset after leaving the puzzle does not
        // restart the game.
        if (mGameTimer != null) {
            mGameTimer.start();
        }
    }

    //reset player position.
    private void resetPlayerPosition() {
        // This centres the player on the guide, for example guide x 500 and width 120 gives x 440.
        int x = (int) mBinding.patMidGuide.getX() - mBinding.pat.getWidth() / 2;
        mBinding.pat.setX(x);
        mCurrentPosition = 1; //centre position.
    }

    //hide all decoration.
    private void hideDecoration() {
        for (int i = 0; i < mVentList.size(); i++) {
            mVentList.get(i).setBackgroundResource(R.drawable.p1p12_vent_closed);
        }

        for (int i = 0; i < mBalloonBurstList.size(); i++) {
            mBalloonBurstList.get(i).setVisibility(View.GONE);
        }
    }

    //reset balloon.
    private void resetBalloonPosition() {
        for (int i = 0; i < mBalloonList.size(); i++) {
            ImageView balloon = mBalloonList.get(i);
            Point p = mBalloonOriginalPosition.get(i);
            balloon.setX(p.x);
            balloon.setY(p.y);
            balloon.setVisibility(View.INVISIBLE);
        }
    }

    private void timerStart() {
    }

    //step for detecting collision between player and balloon.
    private boolean hasPlayerCollideWithBalloon() {
        for (int i = 0; i < mBalloonList.size(); i++) {
            ImageView balloon = mBalloonList.get(i);
            // resetBalloonPosition sets balloons INVISIBLE at their start points, so only the
            // falling balloon can collide.
            if (balloon.getVisibility() != View.INVISIBLE) { //only check for collision if balloon not hidden.
                Rect patRect = new Rect();
                Rect balloonRect = new Rect();
                mBinding.pat.getHitRect(patRect);
                balloon.getHitRect(balloonRect);

                if (patRect.intersect(balloonRect)) {
                    playerLose();
                    return true;
                }
            }
        }

        return false;
    }

    //trigger moveToPoint method in ViewAnimationManager class.
    private ViewPropertyAnimator moveToPoint(ImageView view, Point target, int duration, Animator.AnimatorListener listener) {
        return ViewAnimationManager.animateViewToTopLeftPoint(view, target, duration, listener);
    }


    // player move sideway.
    private void animatePlayer(SwipeDirection swipeDir) {
        //update last position.
        if (swipeDir == SwipeDirection.SWIPE_LEFT) {
            // Lanes are 0 (left), 1 (middle) and 2 (right). Left stops at 0, right stops at 2, and
            // a null direction recentres to 1.
            if (mCurrentPosition > 0) {
                mCurrentPosition = mCurrentPosition - 1;
            }
        } else if (swipeDir == SwipeDirection.SWIPE_RIGHT) {
            if (mCurrentPosition <= 1) {
                mCurrentPosition = mCurrentPosition + 1;
            }
        } else {
            mCurrentPosition = 1; //set into centre position.
        }

        int x = 0;

        // Any lane other than 0 or 2 falls to the middle guide.
        switch (mCurrentPosition) {
            case 0:
                x = (int) mBinding.patLeftGuide.getX() - mBinding.pat.getWidth() / 2;
                break;
            default:
                x = (int) mBinding.patMidGuide.getX() - mBinding.pat.getWidth() / 2;
                break;
            case 2:
                x = (int) mBinding.patRightGuide.getX() - mBinding.pat.getWidth() / 2;
                break;
        }

        Point point = new Point(x, (int) mBinding.pat.getY());

        moveToPoint(mBinding.pat, point, PLAYER_SPEED, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    //initiate the balloon dropping.
    private void startDroppingBalloons() {

        // Called on every game tick, but only one balloon falls at a time. A new drop waits for
        // the first tick after the 1800 ms drop ends or is cancelled.
        if (mBalloonDropStarted) {
            return; //balloon already dropping, wait until it finished.
        }

        hideDecoration();

        int index = mRandom.nextInt(3);

        //we randomize the balloon drop index, but if new index is same as the previous one, we shift it to a neighbouring index.
        if (index == mPreviousIndex) {
            if (index >= 0 && index < 2) {
                index = index + 1;
            } else {
                index = index - 1;
            }
        }

        mPreviousIndex = index;

        mBalloonDropStarted = true;

        // The balloon, target, original-position, vent and burst lists share indexes 0..2, one per
        // column, so they must keep the same order.
        Point targetPoint = mBalloonTargetPosition.get(index);
        final ImageView balloon = mBalloonList.get(index); //random balloon.
        balloon.setVisibility(View.VISIBLE); //set visibility.

        final ImageView balloonBurst = mBalloonBurstList.get(index); //the burst.

        ImageView vent = mVentList.get(index);
        vent.setBackgroundResource(R.drawable.p1p12_vent_open); //open the vent.

        //listener to continuously check collision.
        ValueAnimator.AnimatorUpdateListener balloonCollisionListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Checked on every animation frame. The first hit cancels this drop, and the
                // cancel path puts the balloon back without showing the burst.
                if (hasPlayerCollideWithBalloon()) {
                    animator.cancel();
                }
            }
        };

        // Ends a drop, however it was animated.
        Animator.AnimatorListener balloonDropListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            // A drop that reaches its target without a hit shows the burst for that column.
            // hideDecoration clears it again at the next drop.
            @Override
            public void onAnimationEnd(Animator animator) {
                mBalloonDropStarted = false;
                resetBalloonPosition();
                balloonBurst.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mBalloonDropStarted = false;
                resetBalloonPosition();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        };

        //depends on android version to determine animation method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            moveToPoint(balloon, targetPoint, BALLON_SPEED, balloonDropListener).setUpdateListener(balloonCollisionListener);

        } else {
            ObjectAnimator ballonAnimator = ObjectAnimator.ofFloat(balloon, View.Y, targetPoint.y)
                    .setDuration(BALLON_SPEED);

            ballonAnimator.addUpdateListener(balloonCollisionListener);

            ballonAnimator.addListener(balloonDropListener);

            ballonAnimator.start();
        }
    }

    //when player lose.
    private void playerLose() {
        // The collision listener can fire on several frames in a row, so only the first hit ends
        // the round.
        if(mPlayerLose){
            return; //don't continue if player already lose.
        }

        mPlayerLose = true;

        mBinding.timerText.setText("You Lose!");
        mBinding.pat.setImageResource(R.drawable.p1p12_pat_dizzy); //show dizzy pat

        if (mGameTimer != null) {
            mGameTimer.cancel();
        }

        //reset timer, so game will refresh itself after 3 seconds of player lose.
        mResetGameTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                resetGame();
            }
        }.start();
    }

    //when player beat puzzle.
    private void playerWin() {
        mBinding.timerText.setText("You Win!");

        mBinding.pat.setImageResource(R.drawable.p1p12_pat_victory); //show victory pat.

        java.util.Timer timer = new java.util.Timer();

        // This runs on the java.util.Timer's own thread 800 ms after the win, not on the UI
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

                if (mPuzzleFragmentListener != null) {
                    mPuzzleFragmentListener.onPuzzleComplete();
                }
            }
        }, 800);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle12_fragment, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35.0f);

        //custom touch event this is to detect when player swipe.
        mBinding.touchArea.setCustomTouchEventListener(this);

        //setup TouchManager for listening swipe action.
        TouchItem item = new TouchItem();
        item.setAction(TouchItem.Action.ACTION_UPDATE);
        item.setType(TouchItem.Type.SWIPE);
        item.setAxis(TouchItem.Axis.HORIZONTAL);
        mBinding.touchArea.setItem(item);

        TouchManager.setDragListener(this);
        TouchManager.registerView(mBinding.touchArea, mBinding.puzzleLayout);


        //assign game values once the view layout is ready, because they depend on layout positions.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the setup below runs only once even if layout
                // happens again.
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setWaterBalloonPosition();

                createBalloonList();

                setDecoration();

                setupGameTimer();

                // Must come after setupGameTimer, or resetGame would find mGameTimer null and not
                // start the game.
                resetGame(); //setup game value for the first time.

            }
        });

    }


//  NOT USED FOR FP.
    @Override
    public void OnReachTargetRotation(TouchableItem draggedItem) {

    }

    @Override
    public void processDragUp(float x, float y, TouchableItem draggedItem) {
        TouchableItem targetItem = TouchManager.findItemAt(x, y, draggedItem);

        // if there is no target, return to original position
        if (targetItem == null) {
            TouchManager.cancelDrag(draggedItem);
            draggedItem.resetViewPosition();
            return;
        }

        if (TouchManager.canDrop(draggedItem, targetItem)) {
            draggedItem.getView().setEnabled(false);
            // The view is disabled first, and the move is posted so it runs on a later pass of the
            // UI thread.
            draggedItem.getView().post(() -> {
                android.graphics.Point draggedPoint = ViewPropertyHelper.viewCenterPoint(targetItem.getView());
                ViewPropertyHelper.setViewCenterPoint(draggedItem.getView(), draggedPoint);
            });
        } else {
            TouchManager.cancelDrag(draggedItem);
            draggedItem.resetViewPosition();
        }
    }

    @Override
    public void exitingPuzzle() {
        // Nulling the timer also stops later resets from starting it again.
        if (mGameTimer != null) {
            mGameTimer.cancel();
            mGameTimer = null;
            Log.d("PUZZLE 12", "TIMER CANCELED");
        }
    }

    //if swipe complete.
    @Override
    public void onSwipeComplete(TouchableItem draggedItem, SwipeDirection swipeDirection) {

        // Any direction other than SWIPE_LEFT moves the player right.
        if (swipeDirection == SwipeDirection.SWIPE_LEFT) {
            // move player left

            animatePlayer(SwipeDirection.SWIPE_LEFT);


        } else {
            // move player right

            animatePlayer(SwipeDirection.SWIPE_RIGHT);

        }
    }

//  NOT USED FOR FP.
    @Override
    public void handleFailState(TouchableItem draggedItem) {

    }

//  NOT USED FOR FP.
    @Override
    public void handleUpdateState(TouchableItem draggedItem) {

    }

//  NOT USED FOR FP.
    @Override
    public void handleContinueState(TouchableItem draggedItem) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every touch is consumed, even when no item is under the finger.
        TouchableItem draggedItem = TouchManager.findItemAt(event.getRawX(), event.getRawY(),
                null);

        if (draggedItem == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mClickProcessed = TouchManager.handleTouch(draggedItem, MotionEvent.ACTION_DOWN);
                break;

            }
            case MotionEvent.ACTION_UP: {
                // If the ACTION_DOWN call returned true, the matching ACTION_UP is consumed
                // without a second call.
                if (mClickProcessed) {
                    return true;
                }

                mClickProcessed = TouchManager.handleTouch(draggedItem, MotionEvent.ACTION_UP);
                break;
            }
        }

        return true;
    }
}
