/*
 * Two collars act as rotation handles, and each one turns its arm about a pivot set as a fraction
 * of the arm's size. When TouchManager reports that a collar has reached its target rotation,
 * progress rises by 50 and that collar's flag is set. Once both flags are set, the two collars are
 * replaced by a locked collar. An 800 ms timer then marks the puzzle completed and notifies the
 * listener. onDestroyView cancels that timer.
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
import com.alrizo.tmtlite.databinding.Pack2Puzzle2FragmentBinding;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;

public class Pack2Puzzle2Fragment extends PuzzleFragment implements TouchManager.DragListener
{
    public Pack2Puzzle2FragmentBinding mBinding;
    /**
     * Set when TouchManager reports the matching collar at its target, and never cleared;
     * checkWinCondition needs both flags.
     */
    private boolean leftCollarTargetReached;
    private boolean rightCollarTargetReached;
    /**
     * Created lazily on the first win check, reused after that, and cancelled in onDestroyView.
     */
    private Timer mCompletionTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack2_puzzle2_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Posted so setupItems runs after the current layout pass. The points below are fractions
        // of values ViewPropertyHelper.viewWidth and viewHeight read from the views.
        view.post(new Runnable()
        {
            @Override
            public void run()
            {
                setupItems();
            }
        });
    }

    private void setupItems()
    {
        //Setup left collar
        final Point leftCollarHandlePoint = new Point((int) (ViewPropertyHelper.viewWidth(mBinding.leftCollar) * 0.25), (int) (ViewPropertyHelper.viewHeight(mBinding.leftCollar) * 0.2));
        // Pivot at 84% of the arm's width and 4% of its height; for example, an arm 100 by 200
        // pixels pivots at (84, 8).
        final Point leftArmPoint = new Point((int) (ViewPropertyHelper.viewWidth(mBinding.leftArm) * 0.84), (int) (ViewPropertyHelper.viewHeight(mBinding.leftArm) * 0.04));

        // Pivot values are in pixels relative to the arm view, so the arm rotates about this point
        // rather than its centre.
        mBinding.leftArm.setPivotX(leftArmPoint.x);
        mBinding.leftArm.setPivotY(leftArmPoint.y);

        TouchItem leftCollarItem = new TouchItem();

        mBinding.leftCollar.setItem(leftCollarItem);

        // Registers the collar as a rotation handle grabbed at leftCollarHandlePoint and linked to
        // leftArm; the per-move listener does nothing.
        TouchManager.registerRotationHandle(mBinding.leftCollar, leftCollarHandlePoint, true, 275, 285, mBinding.leftArm, new TouchManager.DragMoveListener()
        {
            @Override
            public void whileDragging(TouchableItem item)
            {

            }
        });


        //Set up right collar
        final Point rightCollarHandlePoint = new Point((int) (ViewPropertyHelper.viewWidth(mBinding.rightCollar) * 0.9), (int) (ViewPropertyHelper.viewHeight(mBinding.rightCollar) * 0.12));
        // A pivot y of 0 puts the right arm's pivot on its top edge, at 23% of its width.
        final Point rightArmPivotPoint = new Point((int) (ViewPropertyHelper.viewWidth(mBinding.rightArm) * 0.23), 0);

        mBinding.rightArm.setPivotX(rightArmPivotPoint.x);
        mBinding.rightArm.setPivotY(rightArmPivotPoint.y);

        TouchItem rightCollarItem = new TouchItem();
        mBinding.rightCollar.setItem(rightCollarItem);

        TouchManager.registerRotationHandle(mBinding.rightCollar, rightCollarHandlePoint, true, 40, 50, mBinding.rightArm, new TouchManager.DragMoveListener()
        {
            @Override
            public void whileDragging(TouchableItem item)
            {
            }
        });

        TouchManager.setDragListener(this);
    }

    /**
     * Releasing a drag has no effect in this puzzle; only the rotation reports matter.
     */
    public void processDragUp(float x, float y, TouchableItem draggableArea)
    {
    }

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
        // One report per collar adds 50 + 50 = 100 in total.
        if (area.getView() == mBinding.leftCollar)
        {
            leftCollarTargetReached = true;

            mCurrentPuzzleProgress += 50;
            updatePuzzleProgress(true);
        }

        if (area.getView() == mBinding.rightCollar)
        {
            rightCollarTargetReached = true;

            mCurrentPuzzleProgress += 50;
            updatePuzzleProgress(true);
        }

        // Checked after every report, so the win fires on whichever report completes the pair.
        checkWinCondition();
    }

    private void checkWinCondition()
    {
        if (leftCollarTargetReached && rightCollarTargetReached)
        {
            mBinding.leftCollar.setVisibility(View.GONE);
            mBinding.rightCollar.setVisibility(View.GONE);
            mBinding.collarLocked.setVisibility(View.VISIBLE);

            // Runs 800 ms after the locked collar is shown. PuzzleProgressManager.getInstance().markPuzzleCompleted and onPuzzleComplete are
            // called on the timer thread, not the UI thread.
            if (mCompletionTimer == null)
            {
                mCompletionTimer = new Timer();
            }
            // The 800 ms delay leaves the locked collar on screen briefly before completion is
            // reported.
            mCompletionTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

                    if (mPuzzleFragmentListener != null)
                    {
                        mPuzzleFragmentListener.onPuzzleComplete();
                    }
                }
            }, 800L);
        }
    }

    @Override
    public void onDestroyView()
    {
        // Cancelling drops a pending completion task, so the listener is not notified after the
        // view is gone.
        if (mCompletionTimer != null)
        {
            mCompletionTimer.cancel();
            mCompletionTimer = null;
        }
        super.onDestroyView();
    }

    public void onSwipeComplete(TouchableItem fragment, SwipeDirection model)
    {

    }
}
