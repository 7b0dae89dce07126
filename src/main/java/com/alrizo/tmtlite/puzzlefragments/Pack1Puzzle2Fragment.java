/*
 * Runs a three-scene puzzle screen. In scene 1 the player drags the jello onto the coworker's
 * touch area, which hides the jello and makes the coworker tappable. In scene 2, tapping the
 * coworker more than three times completes the puzzle and shows the stapler. Separately, a left
 * drawer reveals a spoon that can be dropped on the jello area to swap the jello image and shake
 * it. All touches go through TouchManager, which calls back into processDragUp and
 * handleContinueState. The shake animations rely on positions captured after the first layout.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.graphics.Point;
import android.os.Bundle;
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
import com.alrizo.tmtlite.databinding.Pack1Puzzle2FragmentBinding;

import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import unnamed.NextPuzzleEvent;
import com.alrizo.tmtlite.enums.TouchInputReaction;
import unnamed.SwipeDirection;
import unnamed.TouchItem;
import unnamed.TouchManager;
import unnamed.TouchableItem;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.managers.ViewAnimationManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;

// Pack1Puzzle2
// goal:drag jello and tap coworker

public class Pack1Puzzle2Fragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener {

	//region PRIVATE_FIELDS
	private static final int SCENE_1 = 1;
	private static final int SCENE_2 = 2;
	private static final int SCENE_3 = 3;

	/**
	 * Limits scene-2 taps, and also bounds both shake loops, which stop once their counter exceeds
	 * it.
	 */
	private static final int COWORKER_TAP_COUNT = 3;

	private int currentScene;

	/**
	 * Shared toggle flipped by both drawer views; didClickLeftDrawer reads it to pick the open or
	 * closed layout.
	 */
	private boolean isSpoonVisible;

	/**
	 * Set once the spoon lands on the jello, so reopening the drawer does not show the spoon again
	 * until scene 3.
	 */
	private boolean spoonDraggedToJello;

	private Point coworkerOriginalPosition;
	private Point jelloOriginalPosition;

	private int coworkerShakeCount;
	private int jelloShakeCount;

	private int scene2CoworkerTapCount;

	/**
	 * Result of the last handled ACTION_DOWN; onTouchEvent uses it so a gesture's ACTION_UP is
	 * only handled when the down was not.
	 */
	private boolean mClickProcessed;
	//endregion  PRIVATE_FIELDS


	//region SYSTEM_METHODS
	@Override
	public void onActivityCreated(@Nullable Bundle saveInstance) {
		super.onActivityCreated(saveInstance);

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
		// attachToRoot is false because the returned root is attached by the fragment machinery,
		// not here.
		mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle2_fragment, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstance) {
		super.onViewCreated(view, savedInstance);


		mBinding.coworkerTouchArea.setCustomTouchEventListener(this);
		mBinding.jello.setCustomTouchEventListener(this);
		mBinding.spoon.setCustomTouchEventListener(this);
		mBinding.coworker.setCustomTouchEventListener(this);

		TouchItem touchItem;

		// Jello and coworkerTouchArea both use drag id 1; spoon and jelloDragArea both use drag id
		// 2.
		touchItem = new TouchItem();
		touchItem.setAction(TouchItem.Action.ACTION_NONE);
		touchItem.setType(TouchItem.Type.DRAG);
		touchItem.setDragId(1);
		mBinding.jello.setItem(touchItem);

		touchItem = new TouchItem();
		touchItem.setAction(TouchItem.Action.ACTION_NONE);
		touchItem.setType(TouchItem.Type.DRAG_TARGET);
		touchItem.setDragId(2);
		mBinding.jelloDragArea.setItem(touchItem);

		touchItem = new TouchItem();
		touchItem.setAction(TouchItem.Action.ACTION_CONTINUE);
		touchItem.setType(TouchItem.Type.DRAG_TARGET);
		touchItem.setDragId(1);
		mBinding.coworkerTouchArea.setItem(touchItem);

		touchItem = new TouchItem();
		touchItem.setAction(TouchItem.Action.ACTION_NONE);
		touchItem.setType(TouchItem.Type.DRAG);
		touchItem.setDragId(2);
		mBinding.spoon.setItem(touchItem);

		// Only this item is TOUCHUPINSIDE and tints on touch; with ACTION_CONTINUE its taps reach
		// handleContinueState.
		touchItem = new TouchItem();
		touchItem.setAction(TouchItem.Action.ACTION_CONTINUE);
		touchItem.setType(TouchItem.Type.TOUCHUPINSIDE);
		touchItem.setReaction(TouchInputReaction.REACTION_TINT);
		mBinding.coworker.setItem(touchItem);

		TouchManager.setDragListener(this);
		TouchManager.registerView(mBinding.jello, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.coworkerTouchArea, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.coworker, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.spoon, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.jelloDragArea, mBinding.puzzleLayout);

		mBinding.leftDrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isSpoonVisible = !isSpoonVisible;
				didClickLeftDrawer();
			}
		});

		mBinding.leftDrawerOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSpoonVisible = !isSpoonVisible;
				didClickLeftDrawer();
			}
		});

		mBinding.puzzleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed at once so the original positions are recorded from the first layout
				// only, before any drag or shake moves the views.
				mBinding.puzzleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				coworkerOriginalPosition = new Point((int) mBinding.coworker.getX(), (int) mBinding.coworker.getY());
				jelloOriginalPosition = new Point((int) mBinding.jello.getX(), (int) mBinding.jello.getY());
			}
		});

		setScene1();
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getRawX();
		float y = event.getRawY();
		// Raw screen coordinates are used, so the lookup happens in screen space rather than this
		// view's local space. Touches that hit no item are still consumed.
		TouchableItem item = TouchManager.findItemAt(x, y, null);
		if (item == null) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mClickProcessed = TouchManager.handleTouch(item, MotionEvent.ACTION_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				if (!mClickProcessed) {
					mClickProcessed = TouchManager.handleTouch(item, MotionEvent.ACTION_UP);
				}
				break;
		}
		return true;
	}
	//endregion SYSTEM_METHODS


	@Override
	public void onSwipeComplete(TouchableItem item, SwipeDirection swipe) {

	}

	@Override
	public void processDragUp(float x, float y, TouchableItem item) {
		// The dragged item is passed so the lookup skips it and finds what lies beneath the drop
		// point.
		final TouchableItem target = TouchManager.findItemAt(x, y, item);

		if (target == null) {
			TouchManager.cancelDrag(item);
			item.resetViewPosition();
		}
		else {
			if (TouchManager.canDrop(item, target)) {
				// Disabling the dropped view stops it from being dragged again. The snap to the
				// target's centre is posted so it runs after the current touch handling finishes.
				item.getView().setEnabled(false);
				item.getView().post(() -> {
					// Match target's position
					Point position = ViewPropertyHelper.viewCenterPoint(target.getView());
					ViewPropertyHelper.setViewCenterPoint(item.getView(), position);
					if (item.getView() == mBinding.jello) {
						if (currentScene == SCENE_1) {
							setScene2();
						}
					}
					else if (item.getView() == mBinding.spoon) {
						spoonDraggedToJello = true;
						mBinding.spoon.setVisibility(View.INVISIBLE);
						mBinding.jello.setBackgroundResource(R.drawable.jelly_spoon);
						// The spoon-in-jelly drawable has a different shape, so the jello view's
						// ratio is changed along with its background.
						ViewPropertyHelper.setViewDimensionRatio(mBinding.jello, "209:148");
						shakeJello();
					}
				});
			}
			else {
				TouchManager.cancelDrag(item);
				item.resetViewPosition();
			}
		}

	}

	@Override
	public void handleContinueState(TouchableItem item) {
		// Taps only count in scene 2. Each call restarts the shake at step 1. Example: taps 1 to 3
		// only shake; on the 4th tap the counter reaches 4, which is greater than 3, so scene 3
		// begins.
		if (currentScene == SCENE_2) {
			scene2CoworkerTapCount++;
			coworkerShakeCount = 1;
			shakeCoworker();
			if (scene2CoworkerTapCount > COWORKER_TAP_COUNT) {
				setScene3();
			}
		}
	}

	@Override
	public void handleUpdateState(TouchableItem item) {

	}

	@Override
	public void handleFailState(TouchableItem item) {

	}

	@Override
	public void OnReachTargetRotation(TouchableItem item) {

	}

	//region PRIVATE_METHODS
	private void didClickLeftDrawer() {
		if (isSpoonVisible) {
			// In scene 3 the used spoon has been put back by setScene3, so it may be shown again.
			if (!spoonDraggedToJello || currentScene == SCENE_3) {
				mBinding.spoon.setVisibility(View.VISIBLE);
			}
			mBinding.leftDrawer.setVisibility(View.INVISIBLE);
			mBinding.leftDrawerOpen.setVisibility(View.VISIBLE);
		}
		else {
			mBinding.spoon.setVisibility(View.INVISIBLE);
			mBinding.leftDrawer.setVisibility(View.VISIBLE);
			mBinding.leftDrawerOpen.setVisibility(View.INVISIBLE);
		}
	}

	private ViewPropertyAnimator moveToPoint(ImageView view, Point destination, int duration, Animator.AnimatorListener listener) {
		return ViewAnimationManager.animateViewToTopLeftPoint(view, destination, duration, listener);
	}

	private void setScene1() {
		currentScene = SCENE_1;
		mBinding.spoon.setVisibility(View.INVISIBLE);
		mBinding.stapler.setVisibility(View.GONE);
		// The coworker stays disabled until the jello is delivered, so early taps cannot count
		// toward scene 2.
		mBinding.coworker.setEnabled(false);
		isSpoonVisible = false;
		// With isSpoonVisible false, this forces the closed drawer state and hides the spoon.
		didClickLeftDrawer();
	}

	private void setScene2() {
		currentScene = SCENE_2;
		// jello
		mBinding.jello.setVisibility(View.GONE);
		// The drag-target area is hidden and disabled so that taps in scene 2 land on the coworker
		// view itself.
		mBinding.coworkerTouchArea.setVisibility(View.GONE);
		mBinding.coworkerTouchArea.setEnabled(false);
		mBinding.coworker.setBackgroundResource(R.drawable.coworker_angry);
		mBinding.coworker.setEnabled(true);
	}

	private void setScene3() {
		currentScene = SCENE_3;
		mBinding.coworker.setBackgroundResource(R.drawable.coworker_done);
		mBinding.stapler.setVisibility(View.VISIBLE);

		// A spoon that was dropped on the jello was hidden and disabled, so it is moved back and
		// shown again.
		if (spoonDraggedToJello) {
			mBinding.spoon.resetViewPosition();
			mBinding.spoon.setVisibility(View.VISIBLE);
		}

		PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);
		// The completion is recorded even when no listener is attached.
		if (mPuzzleFragmentListener != null) {
			mPuzzleFragmentListener.onPuzzleComplete();
		}
	}

	private void shakeCoworker() {

		// Each call animates one 50 ms step and then calls itself from onAnimationEnd. Starting
		// from count 1 with a width of 80, the step is 10. The coworker moves left 10, then right
		// 10 (back to its start), then twice to the recorded original position. At count 4 the
		// check in onAnimationEnd stops the loop.
		final int step = mBinding.coworker.getWidth() / 8;
		Point position = coworkerOriginalPosition;
		switch (coworkerShakeCount) {
			case 1:
				position = new Point((int) mBinding.coworker.getX() - step, (int) mBinding.coworker.getY());
				break;
			case 2:
				position = new Point((int) mBinding.coworker.getX() + step, (int) mBinding.coworker.getY());
				break;
		}

		moveToPoint(mBinding.coworker, position, 50, new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (coworkerShakeCount > COWORKER_TAP_COUNT) {
					return;
				}
				coworkerShakeCount++;
				shakeCoworker();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	private void shakeJello() {

		// Same loop as shakeCoworker with a step of width/10. jelloShakeCount starts at 0, so the
		// first move goes to the recorded original position, followed by left, right and original
		// again, stopping after count 4.
		final int step = mBinding.jello.getWidth() / 10;
		Point position = jelloOriginalPosition;

		switch (jelloShakeCount) {
			case 1:
				position = new Point((int) mBinding.jello.getX() - step, (int) mBinding.jello.getY());
				break;
			case 2:
				position = new Point((int) mBinding.jello.getX() + step, (int) mBinding.jello.getY());
				break;
		}

		moveToPoint(mBinding.jello, position, 50, new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (jelloShakeCount > COWORKER_TAP_COUNT) {
					return;
				}
				jelloShakeCount++;
				shakeJello();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	//endregion PRIVATE_METHODS

	//region PUBLIC_METHODS
	public void gotoNextPuzzle() {
		// The move to the next puzzle is left to whoever receives this event, not to this screen.
		NextPuzzleEvent event = new NextPuzzleEvent();
		EagerEventDispatcher.dispatch(event);
	}
	//endregion PUBLIC_METHODS

	public Pack1Puzzle2FragmentBinding mBinding;

}
