/*
 * Runs a hold puzzle with three water balloons: each balloon view gets a HOLD TouchItem sharing
 * drag id BALLOON_ITEM with the waterHitbox HOLD_TARGET, and TouchManager handles the touches that
 * onTouchEvent forwards. TouchManager reports back through callbacks: the hold listener adds
 * progress, handleFailState flags a failed balloon, handleUpdateState locks the balloon and, if
 * flagged, rebuilds every item, and handleContinueState completes the puzzle. setupItems needs the
 * binding, so it first runs in onViewCreated and again on each reset.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;
import com.alrizo.tmtlite.databinding.Pack1Puzzle11FragmentBinding;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;

public class Pack1Puzzle11Fragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener {

    /**
     * Source of each balloon's drag order; it is never reset, so the first setup gives orders 0,
     * 1, 2 and a rebuild gives 3, 4, 5.
     */
    private int mCounter;
    /**
     * Whether TouchManager handled the last ACTION_DOWN; if so, the matching ACTION_UP is not
     * passed on.
     */
    private boolean mClickProcessed;
    /**
     * Used as the balloons' drag id and input id, and matched by the water target's drag id.
     */
    private static final int BALLOON_ITEM = 1;

    /**
     * Set by handleFailState on the UI thread and consumed by the next handleUpdateState, which
     * performs the reset.
     */
    private boolean mShouldResetPuzzle;

    private Pack1Puzzle11FragmentBinding mBinding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle11_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupItems();
    }

    @Override
    public void OnReachTargetRotation(TouchableItem sprite) {

    }

    /**
     * No target, or one TouchManager rejects, snaps the sprite back; an accepted drop disables it
     * and centers it on the target.
     */
    @Override
    public void processDragUp(float x, float y, final TouchableItem sprite) {
        TouchableItem collidedSprite = TouchManager.findItemAt(x, y, sprite);
        if (collidedSprite == null) {
            TouchManager.cancelDrag(sprite);
            sprite.resetViewPosition();
        } else {
            final boolean result = TouchManager.canDrop(sprite, collidedSprite);
            if (result) {
                sprite.getView().setEnabled(false);
                final TouchableItem finalTargetSprite = collidedSprite;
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
    public void handleUpdateState(TouchableItem sprite) {
        // A balloon that reports an update is disabled and put back at its start position, so it
        // stays unusable until setupItems re-enables it.
        if (sprite.getItem().getInputId() == BALLOON_ITEM) {
            sprite.getView().setEnabled(false);
            sprite.resetViewPosition();
        }

        // Reset after a failed hold: progress back to 0, TouchManager state cleared, then fresh
        // items and listeners installed.
        if (mShouldResetPuzzle) {
            mCurrentPuzzleProgress = 0;
            updatePuzzleProgress();
            mShouldResetPuzzle = false;
            TouchManager.reset();
            setupItems();
        }
    }

    @Override
    public void handleContinueState(TouchableItem sprite) {
        // Completion is recorded before the listener is told.
        PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

        if (mPuzzleFragmentListener != null) {
            mPuzzleFragmentListener.onPuzzleComplete();
        }
    }

    @Override
    public void handleFailState(TouchableItem sprite) {
        // Only balloon sprites trigger a reset; the background change is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sprite.getItem().getInputId() == BALLOON_ITEM) {
                    int resId = sprite.getItem().getImageResource();
                    sprite.getView().setBackgroundResource(resId);
                    mShouldResetPuzzle = true;
                }
            }
        });
    }

    @Override
    public void onSwipeComplete(TouchableItem sprite, SwipeDirection SwipeDirection) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used; a touch with no registered item under it is still
        // consumed.
        TouchableItem sprite = TouchManager.findItemAt(event.getRawX(), event.getRawY(), null);

        if (sprite == null) {
            return true;
        }

        // Only DOWN and UP reach TouchManager here; other actions are consumed without effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mClickProcessed = TouchManager.handleTouch(sprite, MotionEvent.ACTION_DOWN);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mClickProcessed) {
                    return true;
                }
                mClickProcessed = TouchManager.handleTouch(sprite, MotionEvent.ACTION_UP);
                break;
            }
        }

        return true;
    }

    private TouchItem getBalloonItem() {
        TouchItem item = new TouchItem();
        item.setAction(TouchItem.Action.ACTION_NONE);
        item.setType(TouchItem.Type.HOLD);
        item.setDragId(BALLOON_ITEM);
        item.setDragOrder(mCounter);
        item.setHoldTime(1000);
        item.setHoldGraceTime(1000);
        // Hold failure is enabled, so a hold on this item can end in handleFailState.
        item.setHoldCanFail(true);
        item.setHoldFrames(new int[] { R.drawable.p1p11_water_balloon_1, R.drawable.p1p11_water_balloon_2, R.drawable.p1p11_water_balloon_3, R.drawable.p1p11_water_balloon_4 });
        item.setImageResource(R.drawable.p1p11_water_balloon_primary);
        item.setSecondaryImageResource(R.drawable.p1p11_water_balloon_secondary);
        // Matches BALLOON_ITEM, which handleUpdateState and handleFailState compare against.
        item.setInputId(1);

        mCounter++;

        return item;
    }

    private void resetBalloonSprite(TouchableItem balloon) {
        balloon.getView().setEnabled(true);
        // Shows the first hold frame again and re-enables a view that handleUpdateState or a drop
        // had disabled.
        balloon.getView().setBackgroundResource(R.drawable.p1p11_water_balloon_1);
    }

    private TouchManager.HoldListener mHoldListener = new TouchManager.HoldListener() {
        @Override
        public void onHoldComplete(TouchableItem sprite) {
            // Three balloons add 33 each; the last one rounds up to a full 100
            mCurrentPuzzleProgress += 33;
            if (mCurrentPuzzleProgress == 99) {
                mCurrentPuzzleProgress = 100;
            }
            updatePuzzleProgress(true);
        }
    };

    /**
     * Must run before touches arrive, since onTouchEvent finds items through TouchManager; on
     * reset it runs after TouchManager.reset() and installs four new items.
     */
    private void setupItems() {
        resetBalloonSprite(mBinding.balloon1);
        resetBalloonSprite(mBinding.balloon2);
        resetBalloonSprite(mBinding.balloon3);

        mBinding.balloon1.setItem(getBalloonItem());
        mBinding.balloon2.setItem(getBalloonItem());
        mBinding.balloon3.setItem(getBalloonItem());

        // Sequencing is off on the water target, so balloons with drag id BALLOON_ITEM can be held
        // against it in any order.
        TouchItem waterItem = new TouchItem();
        waterItem.setAction(TouchItem.Action.ACTION_CONTINUE);
        waterItem.setType(TouchItem.Type.HOLD_TARGET);
        waterItem.setDragId(BALLOON_ITEM);
        waterItem.setSequenced(false);
        mBinding.waterHitbox.setItem(waterItem);

        addInteractableView(mBinding.balloon1);
        addInteractableView(mBinding.balloon2);
        addInteractableView(mBinding.balloon3);
        addInteractableView(mBinding.waterHitbox);

        TouchManager.setDragListener(this);
        TouchManager.setHoldListener(mHoldListener);
    }

    /**
     * Routes the view's touches to this fragment and registers it with TouchManager against
     * puzzleLayout.
     */
    private void addInteractableView(TouchInputReactiveImageView view) {
        view.setCustomTouchEventListener(this);
        TouchManager.registerView(view, mBinding.puzzleLayout);
    }
}
