/*
 * Runs a puzzle with several stages. Swiping down on the pull cord opens the blinds: this adds 25,
 * moves to step 2, enables the clouds and sun, and shows the glasses. Releasing cloud3 adds 25 the
 * first time and sets step 3. Dropping the glasses on the person adds 25. handleContinueState adds
 * 25 and sets step 4; the horizon target is the only item given ACTION_CONTINUE. Meanwhile a
 * java.util.Timer switches the person between two views every 2 s; its ticks run on a background
 * thread and are posted to the UI thread. The win needs both isDwayneFacingBackWithGlasses and
 * sunFinishSetting, and both paths call checkWinCondition, so they may finish in either order.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.app.Activity;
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
import com.alrizo.tmtlite.databinding.Pack1Puzzle20FragmentBinding;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;

public class Pack1Puzzle20Fragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener, TouchManager.DragMoveListener {

    /**
     * Given as setDragId to the clouds. A dropped item whose getDragId() equals this stays where it was dropped
     * and is not reset.
     */
    private static final int TARGETLESS_TOUCH_ID = 2;

    /**
     * Holds the result of handleTouch for the last DOWN. While it is true, the next UP is not
     * passed on, so a press already handled on DOWN is not handled twice.
     */
    private boolean mClickProcessed;

    private Pack1Puzzle20FragmentBinding mBinding;

    /**
     * Set to true whenever person1 is shown and to false whenever dwayneSide is shown, so it tells
     * switchDwayneState which view to show next.
     */
    private boolean isDwayneFacingBack;
    private boolean isDwayneFacingBackWithGlasses;
    /**
     * This flag and the next one make sure the blinds stage and the cloud stage each add their 25
     * at most once.
     */
    private boolean hasIncreasedProgressForBlinds;
    private boolean hasIncreasedProgressForCloud;
    private boolean sunFinishSetting;

    /**
     * Set to false when the glasses land. Ticks that are already queued then return without
     * switching.
     */
    private boolean mShouldSwitchDwayneState = true;

    private Timer mTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle20_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts as true, so the first tick, after 1000 ms, shows the side view.
        isDwayneFacingBack = true;

        setupItems();

        scheduleDwayneSwitch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks once the views are gone. A glasses drop may already have cancelled
        // this timer, and cancelling a Timer a second time has no effect.
        if(mTimer != null) {
            mTimer.cancel();
        }
    }

    private void setupItems() {
        // Blinds section
        enableViewsBehindBlinds(false);

        TouchItem item1 = new TouchItem();
        item1.setAction(TouchItem.Action.ACTION_UPDATE);
        item1.setType(TouchItem.Type.SWIPE);
        item1.setAxis(TouchItem.Axis.VERTICAL);
        setupItem(mBinding.pullCordHitBox, item1, mBinding.puzzleLayout);
        // End blinds section

        // Skyline section
        item1 = setupTargetlessDraggable();
        setupItem(mBinding.cloud1, item1, mBinding.cloudViewsContainer);
        item1 = setupTargetlessDraggable();
        setupItem(mBinding.cloud2, item1, mBinding.cloudViewsContainer);
        item1 = setupTargetlessDraggable();
        setupItem(mBinding.cloud3, item1, mBinding.cloudViewsContainer);

        TouchItem item2 = new TouchItem();
        item2.setAction(TouchItem.Action.ACTION_NONE);
        item2.setType(TouchItem.Type.DRAG);
        item2.setDragId(1);
        item2.setDragOrder(1);
        item2.setSequenced(false);
        item2.setBringToFront(false);
        mBinding.sun.setItem(item2);

        // The sun is registered with this fragment as its move listener, but whileDragging only
        // acts on the glasses, so sun drags change nothing there.
        TouchManager.registerView(mBinding.sun, mBinding.cloudViewsContainer, this);

        // horizon
        item2 = new TouchItem();
        item2.setAction(TouchItem.Action.ACTION_CONTINUE);
        item2.setType(TouchItem.Type.DRAG_TARGET);
        item2.setDragId(1);
        item2.setSequenced(false);
        // Drag id 1 matches the sun. ACTION_CONTINUE on this target is what separates the sun drop
        // from the other drops.
        setupItem(mBinding.horizonHitbox, item2, mBinding.cloudViewsContainer);
        // End skyline section

        // person section
        item1 = new TouchItem();
        item1.setAction(TouchItem.Action.ACTION_NONE);
        item1.setType(TouchItem.Type.DRAG);
        // Drag id 2 equals TARGETLESS_TOUCH_ID. So glasses released away from any target take the
        // targetless branch in processDragUp and stay where they were dropped, without adding
        // progress.
        item1.setDragId(2);
        mBinding.glasses.setItem(item1);

        TouchManager.registerView(mBinding.glasses, mBinding.puzzleLayout, this);

        item2 = new TouchItem();
        item2.setAction(TouchItem.Action.ACTION_NONE);
        item2.setType(TouchItem.Type.DRAG_TARGET);
        item2.setDragId(2);
        // person1 and dwayneSide share one TouchItem object, so the glasses can be dropped on
        // whichever of the two views is showing.
        setupItem(mBinding.person1, item2, mBinding.puzzleLayout);
        setupItem(mBinding.dwayneSide, item2, mBinding.puzzleLayout);
        // End of Person section

        TouchManager.setDragListener(this);
    }

    private TouchItem setupTargetlessDraggable() {
        TouchItem item = new TouchItem();
        item.setAction(TouchItem.Action.ACTION_NONE);
        item.setType(TouchItem.Type.DRAG);
        item.setDragId(TARGETLESS_TOUCH_ID);
        item.setBringToFront(false);
        return item;
    }

    private void setupItem(TouchInputReactiveImageView view, TouchItem puzzleItem, View rootLayoutRef) {
        view.setItem(puzzleItem);
        view.setCustomTouchEventListener(this);
        TouchManager.registerView(view, rootLayoutRef);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used, and the method always returns true, so a touch that
        // hits no item is consumed and does nothing.
        TouchableItem touchedTarget = TouchManager.findItemAt(event.getRawX(), event.getRawY(), null);
        if(touchedTarget == null) {
            return true;
        }
        switch(event.getAction()) {
            case MotionEvent.ACTION_UP:
                if(mClickProcessed) {
                    return true;
                }

                mClickProcessed = TouchManager.handleTouch(touchedTarget, MotionEvent.ACTION_UP);
                break;
            case MotionEvent.ACTION_DOWN:
                mClickProcessed = TouchManager.handleTouch(touchedTarget, MotionEvent.ACTION_DOWN);
                break;
        }
        return true;
    }

    @Override
    public void processDragUp(float x, float y, TouchableItem item) {
        TouchableItem targetItem = TouchManager.findItemAt(x, y, item);

        View v = item.getView();
        // whileDragging disables the horizon hit box during a glasses drag. It is turned back on
        // at every glasses release, whether the drop hits or misses.
        if(v == mBinding.glasses) {
            mBinding.horizonHitbox.setEnabled(true);
        }

        if (targetItem == null) {
            // Example: cloud1 dropped in empty space stays put and adds nothing. The first release
            // of cloud3 takes progress from 25 to 50, and later cloud3 releases only set step 3
            // again.
            if(item.getItem().getDragId() == TARGETLESS_TOUCH_ID) {
                // targetless items such as the clouds stay where they are dropped
                if(item.getView() == mBinding.cloud3) {
                    if(!hasIncreasedProgressForCloud) {
                        hasIncreasedProgressForCloud = true;
                        mCurrentPuzzleProgress += 25;
                        updatePuzzleProgress(true);
                    }
                    setCurrentPuzzleStep(3);
                }
                return;
            }
            TouchManager.cancelDrag(item);
            item.resetViewPosition();
            return;
        }

        if(TouchManager.canDrop(item, targetItem)) {
            // glasses matched on the person: increment progress
            if(item.getView() == mBinding.glasses) {
                mBinding.glasses.setVisibility(View.INVISIBLE);
                // Both the flag and the cancel are needed: cancel stops new ticks, and the flag
                // makes a tick that is already posted do nothing.
                mShouldSwitchDwayneState = false;
                mTimer.cancel();
                mCurrentPuzzleProgress += 25;
                updatePuzzleProgress(true);
                showDwayneWithGlasses();
            }

            // This applies to every matched drop, including the sun. The item is locked and then
            // centred on its target after posting.
            item.getView().setEnabled(false);
            item.getView().post(() -> {
                Point p = ViewPropertyHelper.viewCenterPoint(targetItem.getView());
                ViewPropertyHelper.setViewCenterPoint(item.getView(), p);
            });
        } else {
            // A target was found but it does not match. Targetless items still stay where they
            // were dropped, and every other item goes back to its start.
            if(item.getItem().getDragId() == TARGETLESS_TOUCH_ID) {
                // targetless items such as the clouds stay where they are dropped
                if(item.getView() == mBinding.cloud3) {
                    setCurrentPuzzleStep(3);
                    if (!hasIncreasedProgressForCloud) {
                        hasIncreasedProgressForCloud = true;
                        mCurrentPuzzleProgress += 25;
                        updatePuzzleProgress(true);
                    }
                }
                return;
            }
            TouchManager.cancelDrag(item);
            item.resetViewPosition();
        }
    }

    @Override
    public void whileDragging(TouchableItem item) {
        View v = item.getView();
        if(v == mBinding.glasses) {
            mBinding.horizonHitbox.setEnabled(false);
        }
    }

    @Override
    public void onSwipeComplete(TouchableItem item, SwipeDirection swipeDirection) {
        // Only a downward swipe opens the blinds. Other directions do nothing, and nothing here
        // closes the blinds again.
        if(swipeDirection == SwipeDirection.SWIPE_DOWN) {
            enableViewsBehindBlinds(true);
        }
    }

    private void enableViewsBehindBlinds(boolean bEnableViews) {
        mBinding.cloud1.setEnabled(bEnableViews);
        mBinding.cloud2.setEnabled(bEnableViews);
        mBinding.cloud3.setEnabled(bEnableViews);
        mBinding.sun.setEnabled(bEnableViews);

        int backgroundId = R.drawable.ch_20_sky_bg;
        if(!bEnableViews) {
            backgroundId = R.drawable.ch_20_clouds_bg;
        }
        mBinding.blindsBG.setBackgroundResource(backgroundId);

        // The stage reward is given only the first time the blinds are opened: 25 progress, step
        // 2, and the hidden glasses are swapped for the draggable ones.
        if(bEnableViews && !hasIncreasedProgressForBlinds) {
            hasIncreasedProgressForBlinds = true;

            mCurrentPuzzleProgress += 25;
            updatePuzzleProgress(true);
            setCurrentPuzzleStep(2);

            mBinding.glassesHidden.setVisibility(View.INVISIBLE);
            mBinding.glasses.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnReachTargetRotation(TouchableItem item) {

    }

    private void scheduleDwayneSwitch() {
        mShouldSwitchDwayneState = true;
        mTimer = new Timer();
        // The first tick runs after 1000 ms and then every 2000 ms. run() is called on the Timer's
        // own thread, which is why switchDwayneState posts its view changes to the UI thread.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                switchDwayneState();
            }
        }, 1000, 2000);
    }

    @Override
    public void handleFailState(TouchableItem item) {
    }

    @Override
    public void handleContinueState(TouchableItem item) {
        // Once the sun has set, the clouds and sun are disabled so they can no longer be moved.
        setCurrentPuzzleStep(4);

        mBinding.skyBG.setBackgroundResource(R.drawable.ch_20_sun_set);
        mBinding.horizon.setBackgroundResource(R.drawable.ch_20_goal_sun_set);
        mBinding.cloud1.setEnabled(false);
        mBinding.cloud2.setEnabled(false);
        mBinding.cloud3.setEnabled(false);
        mBinding.sun.setEnabled(false);

        sunFinishSetting = true;

        mCurrentPuzzleProgress += 25;
        updatePuzzleProgress(true);

        checkWinCondition();
    }

    private void checkWinCondition() {
        if(isDwayneFacingBackWithGlasses && sunFinishSetting) {
            setCurrentPuzzleStep(4);

            // Forces progress to 100 if the stages did not add up to it. For example, blinds 25 +
            // glasses 25 + sun 25 with cloud3 never moved gives 75, which is raised to 100.
            if(mCurrentPuzzleProgress != 100) {
                mCurrentPuzzleProgress = 100;
                updatePuzzleProgress(true);
            }

            PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

            if(mPuzzleFragmentListener != null) {
                mPuzzleFragmentListener.onPuzzleComplete();
            }
        }
    }

    @Override
    public void handleUpdateState(TouchableItem item) {
    }

    private void showDwayneWithGlasses() {
        mBinding.dwayneSide.setBackgroundResource(R.drawable.ch_20_back_glasses);

        // A one-shot timer. It cancels itself inside run so that its background thread ends.
        Timer t = new Timer();
        // if dwayne is currently facing back, show the side view before changing to face forward
        if(isDwayneFacingBack) {
            showDwayneFaceSide();
        }

        t.schedule(new TimerTask() {
            @Override
            public void run() {
                t.cancel();
                Activity activity = getActivity();
                // The fragment may have been detached during the 2 s wait, so the method stops
                // there without changing anything.
                if(activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDwayneFaceForward();
                        isDwayneFacingBackWithGlasses = true;
                        checkWinCondition();
                    }
                });
            }
        }, 2000);
    }

    // alternate between the forward and side views of dwayne
    private void switchDwayneState() {
        // Checked on the timer thread before posting. A tick that arrives after detach or after
        // the glasses drop does nothing.
        if(getActivity() == null || !mShouldSwitchDwayneState) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDwayneFacingBack) {
                    showDwayneFaceSide();
                    isDwayneFacingBack = false;
                } else {
                    showDwayneFaceForward();
                    isDwayneFacingBack = true;
                }
            }
        });
    }

    private void showDwayneFaceForward() {
        if(getActivity() == null) {
            return;
        }
        // runOnUiThread runs the change straight away when called on the UI thread and queues it
        // otherwise, so this method works from either thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.person1.setVisibility(View.VISIBLE);
                mBinding.dwayneSide.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showDwayneFaceSide() {
        if(getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.person1.setVisibility(View.INVISIBLE);
                mBinding.dwayneSide.setVisibility(View.VISIBLE);
            }
        });
    }
}
