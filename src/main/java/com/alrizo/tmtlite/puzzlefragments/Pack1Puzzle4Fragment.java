/*
 * Runs a timed stealth puzzle: the player drags the laptop, and the first drag movement starts a
 * ten-second countdown whose completion marks the puzzle solved. Three java.util.Timer schedules
 * turn Jack between back, right and left. Each turn hops to the UI thread to set jackState and,
 * for the sideways poses, tests the laptop against that side's fail area. The same test runs on
 * every drag move, so moving into a watched area or being caught when Jack turns both lead to
 * handleFailState. That cancels the countdown, and 800 ms later resetPuzzle clears progress and
 * returns the laptop.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alvolor.sharedlibs.utils.Log;

public class Pack1Puzzle4Fragment extends PuzzleFragment implements TouchManager.DragListener
{
    private ConstraintLayout mPuzzleLayout;

    private TouchInputReactiveImageView mLaptopImage;

    private TouchInputReactiveImageView mDragtargetView1;
    private TouchInputReactiveImageView mDragtargetView2;

    private KATextView mTimerText;

    private ImageView jackImage;

    private ImageView wrongImage;

    private View leftFailArea;
    private View rightFailArea;

    /**
     * Each Timer drives one of Jack's poses; the schedules set in onViewCreated combine into one
     * repeating cycle.
     */
    private final Timer timer1 = new Timer();
    private final Timer timer2 = new Timer();
    private final Timer timer3 = new Timer();

    /**
     * Seconds the laptop must stay unseen after the first drag; the countdown runs mDurationToWin
     * * 1000 ms in 1000 ms steps.
     */
    private final int mDurationToWin = 10;

    /**
     * Applied in raw pixels (COMPLEX_UNIT_PX) in onViewCreated, so it does not scale with screen
     * density or font settings.
     */
    private static final int TIMER_TEXT_SIZE = 30;

    private CountDownTimer mWinCountDownTimer;

    private boolean jackSeenMissingLaptop;
    /**
     * Keeps to one countdown per attempt; resetPuzzle clears it so the next drag starts a fresh
     * one.
     */
    private boolean hasStartedTimer;

    /**
     * Blocks repeated handleFailState calls while the 800 ms reset is pending, since drag moves
     * and Jack's turns can both trigger it.
     */
    private boolean puzzleFailed;

    private Point mLaptopOriginalPoint;

    /**
     * Null until the first timer task runs, about one second after onViewCreated; checkIfFail
     * ignores drags before that.
     */
    private JackState jackState;
    private boolean hasMovedToPlant;

    private TimerTask mTimerTask1;
    private TimerTask mTimerTask2;
    private TimerTask mTimerTask3;

    public enum JackState
    {
        LEFT, BACK, RIGHT
    }

    private TouchItem mDragTarget1, mDragTarget2, mDraggableItem;

    /**
     * Called on each drag step: the first call starts the countdown, and later ones only re-check
     * visibility.
     */
    private TouchManager.DragMoveListener dragListener = new TouchManager.DragMoveListener()
    {
        @Override
        public void whileDragging(TouchableItem sender)
        {
            startCountdownTimer();

            checkIfFail();
        }
    };

    /**
     * Only the LEFT and RIGHT poses have fail areas; BACK never fails, which gives the window for
     * moving the laptop.
     */
    private void checkIfFail()
    {
        // If when you move the laptop and overlap Jack's vision while looking right/left then its fail

        if (jackState == null)
            return;

        if (jackState.equals(JackState.LEFT))
        {
            if (isViewOverlapping(leftFailArea))
            {
                handleFailState(null);
            }
        }

        if (jackState.equals(JackState.RIGHT))
        {
            if (isViewOverlapping(rightFailArea))
            {
                handleFailState(null);
            }
        }
    }

    /**
     * getHitRect gives each rectangle in its own parent's coordinates, so the test assumes the
     * laptop and the area share a parent. Rect.intersect returns whether they overlap and also
     * shrinks rect1 to the overlap, so fresh Rects are built on each call.
     */
    private boolean isViewOverlapping(View dragTarget)
    {
        Rect rect1 = new Rect();
        Rect rect2 = new Rect();

        mLaptopImage.getHitRect(rect1);
        dragTarget.getHitRect(rect2);

        return rect1.intersect(rect2);
    }

    @Override
    public void OnReachTargetRotation(TouchableItem sender)
    {

    }

    /**
     * Release is not handled here; the countdown started by the drag keeps running after the
     * finger lifts.
     */
    @Override
    public void processDragUp(float x, float y, TouchableItem sourceItem)
    {

    }


    @Override
    public void onSwipeComplete(TouchableItem gestureTarget, SwipeDirection swipeDirectionHandler)
    {

    }

    private void puzzleFail()
    {
        resetPuzzle();
    }

    /**
     * Reached from a delayed post on the UI thread, so the view changes run at once and no fail
     * check can interleave with the reset.
     */
    private void resetPuzzle()
    {
        // Cancelled again here so no tick can add progress after it is zeroed below.
        if (mWinCountDownTimer != null)
            mWinCountDownTimer.cancel();

        mCurrentPuzzleProgress = 0;
        updatePuzzleProgress();

        jackSeenMissingLaptop = false;
        // Clearing this lets the next drag start a new countdown.
        hasStartedTimer = false;

        if (getActivity() != null)
        {
            // On the UI thread runOnUiThread runs the block at once, so the wrong marker hides as
            // the laptop jumps back.
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    mTimerText.setText("");
                    wrongImage.setVisibility(View.INVISIBLE);
                    mLaptopImage.resetViewPosition();
                }
            });
        }

        // Cleared last, so handleFailState stays blocked until the rest of the reset has run.
        puzzleFailed = false;
    }

    /**
     * Builds the three pose tasks once; the null checks keep an existing task, because a TimerTask
     * can be scheduled only once.
     */
    private void setupRunnables()
    {
        if (mTimerTask1 == null)
        {
            mTimerTask1 = new TimerTask()
            {
                @Override
                public void run()
                {
                    // Timer tasks run on the timer's own thread; once the fragment is detached
                    // getActivity() is null and the turn is skipped.
                    if (getActivity() == null)
                        return;

                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            jackImage.setBackgroundResource(R.drawable.anim_jack_parallax_right);
                            // LEFT reuses the right-facing drawable at normal scale, while the
                            // RIGHT task mirrors it with scaleX -1.
                            jackImage.setScaleX(1f);
                            jackState = JackState.LEFT;

                            // Checks at the moment of turning, so a laptop already lying inside
                            // the watched area fails without any drag.
                            checkIfFail();

                            Log.d("PUZZLE4", "LEFT");
                        }
                    });
                }
            };
        }

        if (mTimerTask2 == null)
        {
            mTimerTask2 = new TimerTask()
            {
                @Override
                public void run()
                {
                    if (getActivity() == null)
                        return;

                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            jackImage.setBackgroundResource(R.drawable.anim_jack_parallax_back);
                            jackState = JackState.BACK;

                            Log.d("PUZZLE4", "BACK");
                        }
                    });
                }
            };
        }

        if (mTimerTask3 == null)
        {
            mTimerTask3 = new TimerTask()
            {
                @Override
                public void run()
                {
                    if (getActivity() == null)
                        return;

                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            jackImage.setBackgroundResource(R.drawable.anim_jack_parallax_right);
                            jackImage.setScaleX(-1f);
                            jackState = JackState.RIGHT;

                            checkIfFail();

                            Log.d("PUZZLE4", "RIGHT");
                        }
                    });
                }
            };
        }
    }

    private void setupModels()
    {
        mDraggableItem = new TouchItem();
        mDraggableItem.setAction(TouchItem.Action.ACTION_NONE);
        mDraggableItem.setType(TouchItem.Type.DRAG);
        mDraggableItem.setDragId(1);
        mDraggableItem.setSequenced(false);
        mLaptopImage.setItem(mDraggableItem);

        // Registers the laptop with the drag move listener, which is how dragging reaches
        // startCountdownTimer and checkIfFail.
        TouchManager.registerView(mLaptopImage, mPuzzleLayout, dragListener);
    }

    public Pack1Puzzle4Fragment()
    {

    }

    @Override
    public void exitingPuzzle()
    {
        super.exitingPuzzle();

        // A cancelled Timer accepts no new tasks, so the schedules in onViewCreated cannot run
        // again on this instance.
        timer1.cancel();
        timer2.cancel();
        timer3.cancel();

        if (mWinCountDownTimer != null)
        {
            mWinCountDownTimer.cancel();
            mWinCountDownTimer = null;
        }
    }

    @Override
    public void handleFailState(TouchableItem sourceItem)
    {
        if (puzzleFailed)
            return;

        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    wrongImage.setVisibility(View.VISIBLE);
                }
            });
        }

        // Set before the delayed reset is queued, so checks during the next 800 ms return early.
        puzzleFailed = true;

        // Stops the countdown now, so it cannot finish and report a win before the reset.
        if (mWinCountDownTimer != null)
            mWinCountDownTimer.cancel();

        // The reset runs 800 ms later on the UI thread, and the wrong marker stays visible until
        // then.
        mLaptopImage.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                puzzleFail();
            }
        }, 800);
    }

    @Override
    public void handleContinueState(TouchableItem sourceItem)
    {

    }

    @Override
    public void handleUpdateState(TouchableItem dragTarget)
    {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.pack_1_puzzle_4_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mPuzzleLayout = (ConstraintLayout) view.findViewById(R.id.rootContainerLayout);

        jackImage = (ImageView) view.findViewById(R.id.puzzle_4_jack_image);

        mLaptopImage = (TouchInputReactiveImageView) view.findViewById(R.id.puzzle_4_laptop_image);
        // Records the laptop's position after its first layout, when getX and getY hold placed
        // values; the listener removes itself so later layouts do not overwrite it.
        mLaptopImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                mLaptopImage.removeOnLayoutChangeListener(this);

                mLaptopOriginalPoint = new Point((int) mLaptopImage.getX(), (int) mLaptopImage.getY());
            }
        });

        mDragtargetView1 = (TouchInputReactiveImageView) view.findViewById(R.id.puzzle_4_dragtarget_1);
        mDragtargetView2 = (TouchInputReactiveImageView) view.findViewById(R.id.puzzle_4_dragtarget_2);

        leftFailArea = view.findViewById(R.id.puzzle_4_fail_view_left);
        rightFailArea = view.findViewById(R.id.puzzle_4_fail_view_right);

        mTimerText = (KATextView) view.findViewById(R.id.puzzle_4_timer_text);

        wrongImage = (ImageView) view.findViewById(R.id.puzzle_4_wrong_image);

        mTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TIMER_TEXT_SIZE);


        // Drop and swipe callbacks from TouchManager come to this fragment, where they are left
        // empty.
        TouchManager.setDragListener(this);

        setupModels();

        setupRunnables();

        // With these delays and periods Jack turns every 1.5 s: BACK at 1000 ms, RIGHT at 2500,
        // BACK at 4000, LEFT at 5500, BACK at 7000, RIGHT at 8500, and so on, as the 3000 ms BACK
        // period interleaves with the two 6000 ms side periods.
        timer1.scheduleAtFixedRate(mTimerTask2, 1 * 1000, 3 * 1000);
        timer2.scheduleAtFixedRate(mTimerTask3, 2500, 6 * 1000);
        timer3.scheduleAtFixedRate(mTimerTask1, 5500, 6 * 1000);
    }

    private void startCountdownTimer()
    {
        if (hasStartedTimer)
            return;

        hasStartedTimer = true;

        mWinCountDownTimer = new CountDownTimer(mDurationToWin * 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Integer division of the remaining milliseconds gives whole seconds, for example
                // 6400 ms shows 6.
                mTimerText.setText("" + millisUntilFinished / 1000);

                // Each tick adds 10 points to the shared progress value, which resetPuzzle sets
                // back to 0 on a fail.
                mCurrentPuzzleProgress += 10;
                updatePuzzleProgress(true);

                Log.d("PUZZLE 4", "" + millisUntilFinished / 1000);
            }

            // Reached only if no fail cancelled the countdown before its ten seconds ran out.
            @Override
            public void onFinish()
            {
                mLaptopImage.setEnabled(false);

                PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

                if (mPuzzleFragmentListener != null)
                    mPuzzleFragmentListener.onPuzzleComplete();
            }
        };

        // Sets the starting figure immediately, before the first tick replaces it.
        mTimerText.setText("10");

        mWinCountDownTimer.start();
    }
}
