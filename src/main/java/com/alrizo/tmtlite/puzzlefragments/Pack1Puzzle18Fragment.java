/*
 * Runs a two-stage drag puzzle. A tap on refClose switches to a second scene where more items
 * appear, and items are then dragged onto the mug target area. onViewCreated gives each view a
 * TouchItem, registers the views with TouchManager and sets scene 1; after that, drops arrive in
 * processDragUp and continue actions in handleContinueState. Each accepted drop hides the item and
 * adds 16 to the progress bar, and a rejected drop snaps the item back and flashes a wrong-answer
 * image. currentScene is the shared state that decides what a continue action does.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.graphics.Point;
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
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;
import com.alrizo.tmtlite.databinding.Pack1Puzzle18FragmentBinding;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import unnamed.NextPuzzleEvent;
import com.alvolor.sharedlibs.utils.Log;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;

public class Pack1Puzzle18Fragment extends PuzzleFragment implements TouchManager.DragListener, CustomTouchEventListener
{

    // //////////////////////////////////////////////////////////////////////////
    private static final int SCENE_1      = 1;
    /**
     * Scene ids stored in currentScene; handleContinueState has cases only for the first two, so
     * while SCENE_3 is set a continue action does nothing.
     */
    private static final int SCENE_2      = 2;
    private static final int SCENE_3      = 3;

    /**
     * Set in onCreateView; every other method reaches views through it, so none of them may run
     * before onCreateView.
     */
    public Pack1Puzzle18FragmentBinding mBinding;
    /**
     * True when the ACTION_DOWN call to TouchManager.handleTouch returned true; the following ACTION_UP is then
     * swallowed rather than passed on. Other actions leave it unchanged.
     */
    private boolean                     mClickProcessed;
    /**
     * Written only by the setScene methods and read by handleContinueState.
     */
    private int                         currentScene;

    // //////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle18_fragment, container, false);
        View view = mBinding.getRoot();
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Hit-tests the screen-space point against registered items with nothing excluded; a touch
        // on no item is still consumed, with no action.
        TouchableItem item = TouchManager.findItemAt(motionEvent.getRawX(), motionEvent.getRawY(), null);
        if (item == null) {
            return true;
        }
        // DOWN sends handleTouch code 0 and records whether it was handled. UP sends code 1 only
        // when DOWN was not handled, so a tap already handled on DOWN is not handled again. Any
        // other action is consumed and ignored.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mClickProcessed = TouchManager.handleTouch(item, 0);
                break;
            case MotionEvent.ACTION_UP:
                if (mClickProcessed) {
                    return true;
                }
                mClickProcessed = TouchManager.handleTouch(item, 1);
        }
        return true;
    }

    @Override
    public void processDragUp(float rawX, float rawY, TouchableItem item) {

        // The dragged item is excluded so the lookup finds what lies under it, not the item
        // itself.
        TouchableItem targetItem = TouchManager.findItemAt(rawX, rawY, item);

        // Dropped over empty space: the drag is cancelled and the item returns without the
        // wrong-answer flash.
        if (targetItem == null) {
            TouchManager.cancelDrag(item);
            // go back to original positon
            item.resetViewPosition();
        } else if (TouchManager.canDrop(item, targetItem)) {

            // Disabled at once so the item can't be picked up again while the posted move is
            // pending. The runnable then centres it on the target, hides it and adds 16. For
            // example, six accepted drops give 16, 32, 48, 64, 80 and 96, and the sixth is lifted
            // to 100.
            item.getView().setEnabled(false);
            item.getView().post(() -> {
                Point absLoc = ViewPropertyHelper.viewCenterPoint(targetItem.getView());
                ViewPropertyHelper.setViewCenterPoint(item.getView(), absLoc);
                item.getView().setVisibility(View.INVISIBLE);
                mCurrentPuzzleProgress += 16;
                if (mCurrentPuzzleProgress == 96) {
                    // round the last step up to a full bar
                    mCurrentPuzzleProgress = 100;
                }
                updatePuzzleProgress(true);
            });

        } else {
            // Dropped on an item that canDrop rejects: the item snaps back and the wrong-answer
            // image is shown.
            TouchManager.cancelDrag(item);
            // go back to original positon
            item.resetViewPosition();
            animateWrongAnswer();
        }
    }

    @Override
    public void onSwipeComplete(TouchableItem touchedItem, SwipeDirection direction) {

    }

    public void gotoNextPuzzle() {
        EagerEventDispatcher.dispatch(new NextPuzzleEvent());
    }

    /**
     * Shows the wrong image for 1200 ms; the 400 ms ticks do nothing, only onFinish matters. Each
     * call starts its own timer, so the first timer to finish hides the image even while a newer
     * flash is still running.
     */
    private void animateWrongAnswer() {
        mBinding.wrongImage.setVisibility(View.VISIBLE);
        new CountDownTimer(1200, 400) {
            @Override
            public void onTick(long l) {
                // do nothing
            }

            @Override
            public void onFinish() {
                mBinding.wrongImage.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Builds a DRAG item with no action; its group becomes the drag id that is compared with
     * DRAG_TARGET ids. The only target here, the mug area, has id 1, so group 2 items share no id
     * with it.
     */
    private void setDragItem(TouchInputReactiveImageView img, int group) {
        TouchItem item = new TouchItem();
        item.setAction(TouchItem.Action.ACTION_NONE);
        item.setType(TouchItem.Type.DRAG);
        item.setDragId(group);
        img.setItem(item);
    }

    /**
     * First scene: only refClose is shown. The eight items are INVISIBLE, so they keep their
     * layout space; coffeePot and sugar are not touched here and stay as laid out.
     */
    private void setScene1() {
        currentScene = SCENE_1;
        mBinding.refClose.setVisibility(View.VISIBLE);
        mBinding.refOpen.setVisibility(View.GONE);
        mBinding.milk.setVisibility(View.INVISIBLE);
        mBinding.hotSauce.setVisibility(View.INVISIBLE);
        mBinding.mustard.setVisibility(View.INVISIBLE);
        mBinding.mayonaise.setVisibility(View.INVISIBLE);
        mBinding.chicken.setVisibility(View.INVISIBLE);
        mBinding.sandwich.setVisibility(View.INVISIBLE);
        mBinding.takeOutLunch.setVisibility(View.INVISIBLE);
        mBinding.jello.setVisibility(View.INVISIBLE);
    }

    /**
     * Second scene: refClose is disabled as well as gone so it takes no more taps, and the eight
     * items become visible and draggable.
     */
    private void setScene2() {
        currentScene = SCENE_2;
        mBinding.refClose.setEnabled(false);
        mBinding.refClose.setVisibility(View.GONE);
        mBinding.refOpen.setVisibility(View.VISIBLE);
        mBinding.milk.setVisibility(View.VISIBLE);
        mBinding.hotSauce.setVisibility(View.VISIBLE);
        mBinding.mustard.setVisibility(View.VISIBLE);
        mBinding.mayonaise.setVisibility(View.VISIBLE);
        mBinding.chicken.setVisibility(View.VISIBLE);
        mBinding.sandwich.setVisibility(View.VISIBLE);
        mBinding.takeOutLunch.setVisibility(View.VISIBLE);
        mBinding.jello.setVisibility(View.VISIBLE);
    }

    private void setScene3() {
        currentScene = SCENE_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views report to this fragment, but only refClose gets a TouchItem: a
        // touch-up-inside item marked ACTION_CONTINUE.
        mBinding.refOpen.setCustomTouchEventListener(this);
        mBinding.refClose.setCustomTouchEventListener(this);
        TouchItem item = new TouchItem();
        item.setAction(TouchItem.Action.ACTION_CONTINUE);
        item.setType(TouchItem.Type.TOUCHUPINSIDE);
        mBinding.refClose.setItem(item);

        // The mug area is the only drop target. It has drag id 1 and is also marked
        // ACTION_CONTINUE.
        item = new TouchItem();
        item.setAction(TouchItem.Action.ACTION_CONTINUE);
        item.setType(TouchItem.Type.DRAG_TARGET);
        item.setDragId(1);
        mBinding.mugTouchArea.setItem(item);

        setDragItem(mBinding.coffeePot, 1);
        setDragItem(mBinding.sugar, 1);
        setDragItem(mBinding.milk, 1);
        setDragItem(mBinding.mayonaise, 1);
        setDragItem(mBinding.mustard, 1);
        setDragItem(mBinding.hotSauce, 1);
        setDragItem(mBinding.chicken, 2);
        setDragItem(mBinding.sandwich, 2);
        setDragItem(mBinding.takeOutLunch, 2);
        setDragItem(mBinding.jello, 2);

        // Each view's item is set before the view is registered. setScene1 runs last so the first
        // scene's visibility overrides the layout defaults.
        TouchManager.setDragListener(this);

        TouchManager.registerView(mBinding.refClose, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.mugTouchArea, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.coffeePot, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.sugar, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.milk, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.mayonaise, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.mustard, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.hotSauce, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.chicken, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.sandwich, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.takeOutLunch, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.jello, mBinding.puzzleLayout);
        mBinding.wrongImage.setVisibility(View.GONE);
        setScene1();
    }

    @Override
    public void handleContinueState(TouchableItem item) {
        // In scene 1 a continue action switches to scene 2, and in scene 2 it completes the
        // puzzle.
        switch (currentScene) {
            case SCENE_1:
                setScene2();
                break;
            case SCENE_2:
                // Records the puzzle with PuzzleProgressManager before notifying. The listener may be null, so it is
                // checked.
                PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);
                if (mPuzzleFragmentListener != null) {
                    mPuzzleFragmentListener.onPuzzleComplete();
                }
                break;
        }
    }

    @Override
    public void OnReachTargetRotation(TouchableItem item) {

    }

    @Override
    public void handleFailState(TouchableItem item) {

    }

    @Override
    public void handleUpdateState(TouchableItem item) {
        // Only logs; an update state changes nothing in this puzzle.
        Log.d("OSKAR", "handleUpdateState");
    }


}
