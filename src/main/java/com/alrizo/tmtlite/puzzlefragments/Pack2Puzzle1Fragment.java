/*
 * Runs a three-step puzzle. First, dragging the door stopper sideways past the centre of the open
 * door hides it. Then a tap on the open door swaps it for the closed door. Then a tap on the buddy
 * cage opens the cage, marks the puzzle completed and notifies the listener. Each step raises
 * mCurrentPuzzleProgress and calls updatePuzzleProgress. Taps on the two other cages show a
 * one-second "no" image through a Timer, and a flag keeps repeated taps from stacking.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack2Puzzle1FragmentBinding;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;

public class Pack2Puzzle1Fragment extends PuzzleFragment implements TouchManager.DragListener
{
    /**
     * Set in onCreateView and null before it, so setupItems and every callback depend on the view
     * having been created.
     */
    public Pack2Puzzle1FragmentBinding mBinding;
    /**
     * True from the moment the "no" image appears until the timer's UI task restores the normal
     * image; while true, further cage taps are ignored.
     */
    private boolean mIsShowingNoState;
    /**
     * Kept only so onDestroyView can cancel a pending restore.
     */
    private Timer mNoStateTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Passing false for attachToParent returns an unattached root, which the fragment
        // framework then adds to the container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack2_puzzle1_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setupItems();
    }

    @Override
    public void onDestroyView()
    {
        // Cancelling drops any pending restore task, so the flag is also reset here because the
        // task that would have cleared it no longer runs.
        if (mNoStateTimer != null)
        {
            mNoStateTimer.cancel();
            mNoStateTimer = null;
        }
        mIsShowingNoState = false;
        super.onDestroyView();
    }

    private void setupItems()
    {
        mBinding.monkeyCage.setOnClickListener(v -> showEllaNoState());
        mBinding.angryCage.setOnClickListener(v -> showEllaNoState());

        // The stopper moves only horizontally and drops nowhere by itself; processDragUp decides
        // its fate from where it is released.
        TouchItem stopper = new TouchItem();
        stopper.setAction(TouchItem.Action.ACTION_NONE);
        stopper.setType(TouchItem.Type.DRAG);
        stopper.setDragId(1);
        stopper.setHorizontalOnly(true);
        mBinding.doorStopper.setItem(stopper);

        TouchManager.registerView(mBinding.doorStopper, mBinding.puzzleLayout);

        // Registers this fragment so TouchManager routes processDragUp and the other listener
        // callbacks here.
        TouchManager.setDragListener(this);
    }

    public void processDragUp(float x, float y, TouchableItem draggableArea)
    {
        // A null target means the release point is over no drop target; the stopper then counts
        // only if it sits past the door centre.
        TouchableItem targetArea = TouchManager.findItemAt(x, y, draggableArea);

        if (targetArea == null)
        {
            if (draggableArea.getView() == mBinding.doorStopper && shouldHideDoorStopper())
            {
                mCurrentPuzzleProgress += 33;
                updatePuzzleProgress(true);

                mBinding.doorStopper.setVisibility(View.GONE);

                // The door listener is attached only after the stopper is hidden, so the door
                // cannot be opened out of order.
                mBinding.openDoor.setOnClickListener((v) ->
                {
                    mCurrentPuzzleProgress += 33;
                    updatePuzzleProgress(true);

                    mBinding.openDoor.setVisibility(View.GONE);
                    mBinding.closeDoor.setVisibility(View.VISIBLE);


                    // Nested inside the door click, so the cage cannot be opened before the door
                    // is closed.
                    mBinding.buddyCage.setOnClickListener((v2) ->
                    {
                        // Set to 100 rather than adding another 33, since 33 + 33 + 33 would stop
                        // at 99.
                        mCurrentPuzzleProgress = 100;
                        updatePuzzleProgress(true);

                        mBinding.buddyCage.setBackgroundResource(R.drawable.buddy_cage_open);

                        PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

                        if (mPuzzleFragmentListener != null)
                        {
                            mPuzzleFragmentListener.onPuzzleComplete();
                        }

                        // Stops a second tap from marking completion and notifying the listener
                        // again.
                        mBinding.buddyCage.setClickable(false);
                    });
                });

                return;
            }

            TouchManager.cancelDrag(draggableArea);
            draggableArea.resetViewPosition();

            return;
        }

        if (TouchManager.canDrop(draggableArea, targetArea))
        {
            draggableArea.getView().setEnabled(false);

            // Posted to the view's queue, so the centring on the target runs after this callback
            // returns.
            draggableArea.getView().post(() ->
            {

                Point bottomPos = ViewPropertyHelper.viewCenterPoint(targetArea.getView());

                ViewPropertyHelper.setViewCenterPoint(draggableArea.getView(), bottomPos);
            });
        }
        else
        {
            TouchManager.cancelDrag(draggableArea);
            draggableArea.resetViewPosition();
        }
    }

    /**
     * These DragListener callbacks, and onSwipeComplete below, do nothing here; only processDragUp
     * drives this puzzle.
     */
    public void handleUpdateState(TouchableItem area)
    {

    }

    public void handleContinueState(TouchableItem area)
    {

    }

    public void handleFailState(TouchableItem area)
    {

    }

    public void OnReachTargetRotation(TouchableItem area)
    {

    }

    /**
     * True only when the stopper's screen x is strictly greater than the door's centre x on
     * screen. For example, door centre 200 and stopper 250 gives true, and 200 gives false.
     */
    private boolean shouldHideDoorStopper()
    {
        // For a door at screen x 120 with width 160, the centre is 120 + 80 = 200; integer
        // division drops the half pixel for odd widths.
        int doorCenterX = ViewPropertyHelper.viewScreenPoint(mBinding.openDoor).x
                + ViewPropertyHelper.viewWidth(mBinding.openDoor) / 2;
        Point doorStopperPos = ViewPropertyHelper.viewScreenPoint(mBinding.doorStopper);

        return doorStopperPos.x > doorCenterX;
    }

    private void showEllaNoState()
    {
        if (mIsShowingNoState)
        {
            return;
        }

        mIsShowingNoState = true;
        mBinding.ella.setVisibility(View.INVISIBLE);
        mBinding.ellaNo.setVisibility(View.VISIBLE);

        // The task cancels its own Timer through this local, independent of whatever mNoStateTimer
        // later holds.
        Timer timer = new Timer();
        mNoStateTimer = timer;
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                timer.cancel();
                if (getActivity() != null)
                {
                    // TimerTask runs on the timer's background thread, so the view changes are
                    // sent to the UI thread.
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mBinding.ellaNo.setVisibility(View.INVISIBLE);
                            mBinding.ella.setVisibility(View.VISIBLE);
                            mIsShowingNoState = false;
                        }
                    });
                }
            }
        }, 1000L);
    }

    public void onSwipeComplete(TouchableItem fragment, SwipeDirection model)
    {

    }
}
