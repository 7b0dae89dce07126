/*
 * Runs a drag-and-drop puzzle in which two draggable views are each matched to one outline view.
 * Each pair shares a drag id: draggableItem2 goes with phoneOutline (2), and draggableItem3 goes
 * with laptopOutline (3). onViewCreated builds a TouchItem for each of the four views and
 * registers every view with TouchManager. It then makes this fragment the drag listener, so
 * processDragUp receives every release. A matching drop locks the view onto its outline and adds
 * 50 to progress. A miss sends the view back to its start, and draggableItem2 also gets its -30
 * degree tilt back. handleContinueState marks the puzzle completed and then notifies the listener.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack1Puzzle1FragmentBinding;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;

public class Pack1Puzzle1Fragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener {

    /**
     * Set in onCreateView. Every other method reads views through it, so none of them may run
     * before the view is inflated.
     */
    public Pack1Puzzle1FragmentBinding mBinding;

    private Point mPivotPoint;
    /**
     * Becomes true on the first whileDragging callback of a draggableItem2 drag, so the rotation
     * is cleared once per drag and not on every move. Each failed drop sets it back to false, so
     * the next drag straightens the view again.
     */
    private boolean hasStartedDraggingPhone;

    private CountDownTimer onboardingTimer;
    private long mTimeInMillisBeforeOnboardingShow = 8000L;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view and the container
        // attaches it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle1_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The items must be built and registered before the listener is set, because drops are
        // matched against these registrations.
        setupItems();

        TouchManager.setDragListener(this);
    }

    private void showOnboarding() {
        // The cast to AnimationDrawable below only works if this resource inflates to an animation
        // drawable; any other drawable type throws ClassCastException.
        mBinding.tapOnboarding.setImageResource(R.drawable.p1p1_tap_onboarding);
        mBinding.tapOnboarding.setVisibility(View.VISIBLE);
        ((AnimationDrawable) mBinding.tapOnboarding.getDrawable()).start();
    }

    private void cancelOnboarding() {
        // If the hint is already gone, the method returns at once and leaves onboardingTimer as it
        // is.
        if(mBinding.tapOnboarding.getVisibility() == View.GONE) {
            return;
        }
        if(onboardingTimer != null) {
            onboardingTimer.cancel();
            onboardingTimer = null;
        }
        mBinding.tapOnboarding.setVisibility(View.GONE);
    }

    private void setupItems() {

        TouchItem item1 = new TouchItem();
        item1.setAction(TouchItem.Action.ACTION_NONE);
        item1.setType(TouchItem.Type.DRAG);
        // Drag id 2 pairs this draggable with the phoneOutline target below, which uses the same
        // id. Id 3 pairs draggableItem3 with laptopOutline in the same way.
        item1.setDragId(2);
        item1.setSequenced(false);
        mBinding.draggableItem2.setItem(item1);

        TouchItem item2 = new TouchItem();
        item2.setAction(TouchItem.Action.ACTION_CONTINUE);
        item2.setType(TouchItem.Type.DRAG_TARGET);
        item2.setDragId(2);
        item2.setSequenced(false);
        mBinding.phoneOutline.setItem(item2);

        TouchItem item3 = new TouchItem();
        item3.setAction(TouchItem.Action.ACTION_NONE);
        item3.setType(TouchItem.Type.DRAG);
        item3.setDragId(3);
        item3.setSequenced(false);
        mBinding.draggableItem3.setItem(item3);

        TouchItem item4 = new TouchItem();
        item4.setAction(TouchItem.Action.ACTION_CONTINUE);
        item4.setType(TouchItem.Type.DRAG_TARGET);
        item4.setDragId(3);
        item4.setSequenced(false);
        mBinding.laptopOutline.setItem(item4);

        // Only draggableItem2 gets a move listener. Its job is to undo the view's resting tilt as
        // soon as the user starts dragging it.
        TouchManager.registerView(mBinding.draggableItem2, mBinding.puzzleLayout, new TouchManager.DragMoveListener() {
            @Override
            public void whileDragging(TouchableItem item) {
                if(!hasStartedDraggingPhone) {
                    hasStartedDraggingPhone = true;
                    mBinding.draggableItem2.setRotation(0);
                }
            }
        });

        TouchManager.registerView(mBinding.phoneOutline, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.draggableItem3, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.laptopOutline, mBinding.puzzleLayout);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void processDragUp(float x, float y, TouchableItem item) {
        TouchableItem targetItem = TouchManager.findItemAt(x, y, item);
        // No item at the release point: the drag is cancelled and the view goes back to its start.
        // The else branch below does the same for a target that does not match.
        if(targetItem == null) {
            TouchManager.cancelDrag(item);
            item.resetViewPosition();

            if(item.getView() == mBinding.draggableItem2) {
                mBinding.draggableItem2.setRotation(-30);
                // Once draggableItem2 is rotated back to -30, drawerOpen2Cover is raised above it
                // again in the z-order.
                mBinding.drawerOpen2Cover.bringToFront();
                hasStartedDraggingPhone = false;
            }
            return;
        }

        if(TouchManager.canDrop(item, targetItem)) {
            // Disabling the view stops it from being dragged again after a correct drop.
            item.getView().setEnabled(false);
            // The view is centred on its target only after posting, so the move happens on a later
            // pass of the view's message queue. Each match adds 50, so matching both pairs takes
            // progress from 0 to 100.
            item.getView().post(() -> {
                Point p = ViewPropertyHelper.viewCenterPoint(targetItem.getView());
                ViewPropertyHelper.setViewCenterPoint(item.getView(), p);
                mCurrentPuzzleProgress += 50;
                updatePuzzleProgress(true);
            });
        } else {
            TouchManager.cancelDrag(item);
            item.resetViewPosition();
            if(item.getView() == mBinding.draggableItem2) {
                mBinding.draggableItem2.setRotation(-30);
                mBinding.drawerOpen2Cover.bringToFront();
                hasStartedDraggingPhone = false;
            }
        }
    }

    @Override
    public void onSwipeComplete(TouchableItem item, SwipeDirection swipeDirection) {

    }

    @Override
    public void OnReachTargetRotation(TouchableItem item) {

    }

    @Override
    public void handleFailState(TouchableItem item) {

    }

    @Override
    public void handleContinueState(TouchableItem item) {
        // The puzzle is passed to PuzzleProgressManager before the listener is told it is complete. With no listener,
        // only the PuzzleProgressManager call happens.
        PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

        if(mPuzzleFragmentListener != null) {
            mPuzzleFragmentListener.onPuzzleComplete();
        }
    }

    @Override
    public void handleUpdateState(TouchableItem item) {

    }
}
