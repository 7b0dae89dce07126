/*
 * Runs a four-step scene puzzle in which the crate, then the doormat, then the key must each be
 * dragged onto a matching target. Drag ids pair draggables with targets (1 crate, 2 doormat, 3 key
 * to the door), and the setSceneN methods enable only the current step's views. processDragUp
 * snaps an accepted drop onto its target and advances currentScene. The last scene opens the door
 * and shows the monkey arm on the crate's side, then a five-second countdown reveals Dwayne and
 * reports completion. Taps on the door and doorbell play sounds loaded at setup.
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
import com.alrizo.tmtlite.databinding.Pack1Puzzle5aFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.PuzzleSession;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import com.alrizo.tmtlite.application.TMTSoundManager;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;

public class Pack1Puzzle5AFragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener
{
    /**
     * These set the order of currentScene; processDragUp advances from the scene in force when a
     * drop lands, and SCENE_4 ends the chain.
     */
    private static final int SCENE_1 = 1;
    private static final int SCENE_2 = 2;
    private static final int SCENE_3 = 3;
    private static final int SCENE_4 = 4;

    private static final String DOORBELL_SFX = "new_doorbell";
    private static final String DOORKNOCK_SFX = "door_knock";

    /**
     * Ticks of endPuzzle's countdown to skip before Dwayne appears; setScene4 sets it before
     * starting that countdown.
     */
    private int mShowDwayneCountdown;

    private int currentScene;

    /**
     * Set in setScene2 when the crate lands on the left target, and read in setScene4 to pick
     * which monkey arm appears.
     */
    private boolean isDoormatOnLeftSide;
    /**
     * Once true, the door's click listener stops playing the knock.
     */
    private boolean isDoorOpen;

    /**
     * Remembers whether ACTION_DOWN was handled, so ACTION_UP only tries TouchManager when the
     * down was not.
     */
    private boolean mClickProcessed;

    public Pack1Puzzle5aFragmentBinding mBinding;

    public Pack1Puzzle5AFragment()
    {

    }

    @Override
    public void OnReachTargetRotation(TouchableItem item)
    {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle5a_fragment, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void handleFailState(TouchableItem sourceItem)
    {

    }

    @Override
    public void handleContinueState(TouchableItem sourceItem)
    {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Uses raw screen coordinates to find the touched item; the event is consumed even when
     * nothing lies under the finger, and actions other than down and up are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float xPos = event.getRawX();
        float yPos = event.getRawY();

        TouchableItem overlappingItem = TouchManager.findItemAt(xPos, yPos, null);

        if (overlappingItem == null)
        {
            return true;
        }

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                mClickProcessed = TouchManager.handleTouch(overlappingItem, MotionEvent.ACTION_DOWN);

            }
            break;

            case MotionEvent.ACTION_UP:
            {
                // Avoids a second handleTouch for the same press when the down already succeeded;
                // each new down overwrites the flag.
                if (!mClickProcessed)
                {
                    mClickProcessed = TouchManager.handleTouch(overlappingItem, MotionEvent.ACTION_UP);
                }
            }
            break;
        }

        return true;
    }

    @Override
    public void handleUpdateState(TouchableItem dragTarget)
    {

    }

    private void endPuzzle()
    {
        // Counts five seconds in one-second ticks: with mShowDwayneCountdown at 2, the first two
        // ticks lower it to 1 then 0, and the third and later ticks make Dwayne visible before
        // onFinish reports the win.
        new CountDownTimer(5000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                if (mShowDwayneCountdown > 0)
                {
                    mShowDwayneCountdown--;
                }
                else
                {
                    mBinding.dwayne.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish()
            {
                PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

                if (mPuzzleFragmentListener != null)
                {
                    mPuzzleFragmentListener.onPuzzleComplete();
                }
            }
        }.start();
    }

    @Override
    public void processDragUp(float xPos, float yPos, TouchableItem draggableItem)
    {
        // Looks for a target under the drop point, passing the dragged item so it is not found
        // itself.
        TouchableItem overlappingItem = TouchManager.findItemAt(xPos, yPos, draggableItem);

        if (overlappingItem != null)
        {
            if (TouchManager.canDrop(draggableItem, overlappingItem))
            {
                // Disables the dropped view so it cannot be dragged off its target again.
                draggableItem.getView().setEnabled(false);

                // The snap and the scene change run later from the view's message queue, after the
                // current touch handling returns.
                draggableItem.getView().post(() ->
                {

                    // Centres the dropped view on the target's centre point.
                    Point adjustPoint = ViewPropertyHelper.viewCenterPoint(overlappingItem.getView());

                    ViewPropertyHelper.setViewCenterPoint(draggableItem.getView(), adjustPoint);

                    // The current scene, not the dropped item, picks the next step, so this relies
                    // on setSceneN having enabled only that step's draggable; drops in SCENE_4 do
                    // nothing.
                    switch (currentScene)
                    {
                        case SCENE_1:
                        {
                            setScene2(overlappingItem);
                            break;
                        }

                        case SCENE_2:
                        {
                            setScene3();
                            break;
                        }

                        case SCENE_3:
                        {
                            setScene4();
                            break;
                        }

                        default:
                            break;
                    }
                });
            }
            else
            {
                // A rejected drop cancels the drag and sends the item back to where it started.
                TouchManager.cancelDrag(draggableItem);
                draggableItem.resetViewPosition();
            }
        }
        else
        {
            // Same return when no target lies under the drop point.
            TouchManager.cancelDrag(draggableItem);
            draggableItem.resetViewPosition();
        }
    }

    @Override
    public void onSwipeComplete(TouchableItem gestureTarget, SwipeDirection swipeDirectionHandler)
    {

    }

    /**
     * Starting state: only the crate and its two targets are active, both monkey arms and Dwayne
     * are hidden, and the door shows the closing-door drawable.
     */
    private void setScene1()
    {
        currentScene = SCENE_1;

        mBinding.crate.setEnabled(true);
        mBinding.leftCrateDragtarget.setEnabled(true);
        mBinding.rightCrateDragtarget.setEnabled(true);

        mBinding.doormat.setEnabled(false);
        mBinding.leftDoormatDragtarget.setEnabled(false);
        mBinding.rightDoormatDragtarget.setEnabled(false);

        mBinding.key.setEnabled(false);

        mBinding.leftCrateMonkeyArm.setVisibility(View.GONE);
        mBinding.rightCrateMonkeyArm.setVisibility(View.GONE);

        mBinding.dwayne.setVisibility(View.GONE);

        mBinding.door.setBackgroundResource(R.drawable.anim_puzzle5a_closing_door);
    }

    private void setScene2(TouchableItem overlappingItem)
    {
        currentScene = SCENE_2;

        // Each of the first two steps adds 33, so progress reads 33 then 66 before setScene4 sets
        // it to 100.
        incrementPuzzleStep();
        mCurrentPuzzleProgress += 33;
        updatePuzzleProgress(true);

        mBinding.crate.setEnabled(false);
        mBinding.leftCrateDragtarget.setEnabled(false);
        mBinding.rightCrateDragtarget.setEnabled(false);

        mBinding.rightDoormatDragtarget.setEnabled(true);
        mBinding.leftDoormatDragtarget.setEnabled(true);
        mBinding.doormat.setEnabled(true);

        // Compares view ids to tell which crate target was hit; the right target leaves
        // isDoormatOnLeftSide false.
        if (overlappingItem.getView().getId() == mBinding.leftCrateDragtarget.getId())
        {
            isDoormatOnLeftSide = true;
        }
    }

    private void setScene3()
    {
        currentScene = SCENE_3;

        incrementPuzzleStep();
        mCurrentPuzzleProgress += 33;
        updatePuzzleProgress(true);

        // Which doormat target received the drop is not recorded; only the crate's side matters
        // for the ending.
        mBinding.doormat.setEnabled(false);
        mBinding.leftDoormatDragtarget.setEnabled(false);
        mBinding.rightDoormatDragtarget.setEnabled(false);
        mBinding.key.setEnabled(true);
    }

    private void setScene4()
    {
        currentScene = SCENE_4;

        mCurrentPuzzleProgress = 100;
        updatePuzzleProgress(true);

        // The key is hidden as well as disabled once it has reached the door.
        mBinding.key.setVisibility(View.GONE);
        mBinding.key.setEnabled(false);

        // The arm appears on the side where the crate was placed in scene 1.
        if (isDoormatOnLeftSide)
        {
            mBinding.leftCrateMonkeyArm.setVisibility(View.VISIBLE);
        }
        else
        {
            mBinding.rightCrateMonkeyArm.setVisibility(View.VISIBLE);
        }
        
        mBinding.crate.setVisibility(View.GONE);

        isDoorOpen = true;

        mBinding.door.setBackgroundResource(R.drawable.anim_puzzle5a_opening_door);

        // Ticks to wait before showing Dwayne
        mShowDwayneCountdown = 2;
        
        endPuzzle();
    }

    /**
     * Loads both effect ids through PuzzleSession so the door and doorbell listeners can play them
     * by the same ids.
     */
    private void setupPuzzleSounds()
    {
        List<String> assetIds = new ArrayList<>();
        assetIds.add(DOORBELL_SFX);
        assetIds.add(DOORKNOCK_SFX);
        PuzzleSession.getInstance().loadSounds(assetIds);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Makes each draggable and target report its touches to onTouchEvent above.
        mBinding.crate.setCustomTouchEventListener(this);
        mBinding.leftCrateDragtarget.setCustomTouchEventListener(this);
        mBinding.rightCrateDragtarget.setCustomTouchEventListener(this);

        mBinding.doormat.setCustomTouchEventListener(this);
        mBinding.leftDoormatDragtarget.setCustomTouchEventListener(this);
        mBinding.rightDoormatDragtarget.setCustomTouchEventListener(this);

        mBinding.key.setCustomTouchEventListener(this);

        // Horizontal-only drag with id 1; only the two crate targets, built with the same drag id,
        // belong to this step.
        TouchItem crateItem = new TouchItem();
        crateItem.setAction(TouchItem.Action.ACTION_NONE);
        crateItem.setType(TouchItem.Type.DRAG);
        crateItem.setHorizontalOnly(true);
        crateItem.setDragId(1);

        mBinding.crate.setItem(crateItem);

        TouchItem leftCrateDragTarget = new TouchItem();
        leftCrateDragTarget.setAction(TouchItem.Action.ACTION_CONTINUE);
        leftCrateDragTarget.setType(TouchItem.Type.DRAG_TARGET);
        leftCrateDragTarget.setDragId(1);
        mBinding.leftCrateDragtarget.setItem(leftCrateDragTarget);

        TouchItem rightCrateDragTarget = new TouchItem();
        rightCrateDragTarget.setAction(TouchItem.Action.ACTION_CONTINUE);
        rightCrateDragTarget.setType(TouchItem.Type.DRAG_TARGET);
        rightCrateDragTarget.setDragId(1);
        mBinding.rightCrateDragtarget.setItem(rightCrateDragTarget);

        TouchItem doormatItem = new TouchItem();
        doormatItem.setAction(TouchItem.Action.ACTION_NONE);
        doormatItem.setType(TouchItem.Type.DRAG);
        doormatItem.setHorizontalOnly(true);
        doormatItem.setDragId(2);

        mBinding.doormat.setItem(doormatItem);

        TouchItem leftDoormatDragTarget = new TouchItem();
        leftDoormatDragTarget.setAction(TouchItem.Action.ACTION_CONTINUE);
        leftDoormatDragTarget.setType(TouchItem.Type.DRAG_TARGET);
        leftDoormatDragTarget.setDragId(2);
        mBinding.leftDoormatDragtarget.setItem(leftDoormatDragTarget);

        TouchItem rightDoormatDragTarget = new TouchItem();
        rightDoormatDragTarget.setAction(TouchItem.Action.ACTION_CONTINUE);
        rightDoormatDragTarget.setType(TouchItem.Type.DRAG_TARGET);
        rightDoormatDragTarget.setDragId(2);
        mBinding.rightDoormatDragtarget.setItem(rightDoormatDragTarget);

        // The key has no horizontal-only limit, unlike the crate and the doormat.
        TouchItem keyItem = new TouchItem();
        keyItem.setAction(TouchItem.Action.ACTION_NONE);
        keyItem.setType(TouchItem.Type.DRAG);
        keyItem.setDragId(3);
        mBinding.key.setItem(keyItem);

        // The door serves both as the key's target (drag id 3) and, through its click listener, as
        // a knock button.
        TouchItem doorDragTarget = new TouchItem();
        doorDragTarget.setAction(TouchItem.Action.ACTION_CONTINUE);
        doorDragTarget.setType(TouchItem.Type.DRAG_TARGET);
        doorDragTarget.setDragId(3);
        mBinding.door.setItem(doorDragTarget);

        // TouchManager sends drops here, which is how processDragUp runs.
        TouchManager.setDragListener(this);

        // All eight touch views share puzzleLayout as their drag container.
        TouchManager.registerView(mBinding.crate, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.leftCrateDragtarget, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.rightCrateDragtarget, mBinding.puzzleLayout);

        TouchManager.registerView(mBinding.doormat, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.leftDoormatDragtarget, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.rightDoormatDragtarget, mBinding.puzzleLayout);

        TouchManager.registerView(mBinding.key, mBinding.puzzleLayout);
        TouchManager.registerView(mBinding.door, mBinding.puzzleLayout);
        
        mBinding.door.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isDoorOpen)
                {
                    return;
                }

                TMTSoundManager.getInstance().playSoundEffect(DOORKNOCK_SFX);
            }
        });

        // The doorbell is not registered with TouchManager; it only plays its sound and can be
        // tapped in any scene.
        mBinding.doorbell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TMTSoundManager.getInstance().playSoundEffect(DOORBELL_SFX);
            }
        });

        setupPuzzleSounds();

        // Runs last, after every item is registered, so the enabled flags it sets are the starting
        // state.
        setScene1();
    }
}
