/*
 * Runs a three-scene tickling puzzle. Three cushion taps, each followed by a short shake, flip the
 * cushion and reveal the feather. Scratching the jack with the feather shakes the jack and
 * animates progress toward 100, and a continue result from TouchManager finishes the puzzle.
 * currentScene gates the handlers, so taps and continue, update and fail results act differently
 * per scene. Both shakes chain themselves: each animation end picks the next point from a counter
 * and starts another move, using resting points captured after the first layout.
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
import com.alrizo.tmtlite.databinding.Pack1Puzzle6FragmentBinding;

import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import unnamed.NextPuzzleEvent;
import unnamed.PuzzleProgressManager;
import unnamed.SwipeDirection;
import unnamed.TouchItem;
import unnamed.TouchManager;
import unnamed.TouchableItem;
import com.alrizo.tmtlite.managers.ViewAnimationManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;

public class Pack1Puzzle6Fragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener, TouchManager.ScratchListener
{
	private final static int SCENE_1 = 1;
	private final static int SCENE_2 = 2;
	private final static int SCENE_3 = 3;

	/**
	 * Holds SCENE_1 or SCENE_2; setScene3 leaves it at SCENE_2.
	 */
	private int currentScene;

	/**
	 * Counts accepted cushion taps; the shake that ends after the third one starts scene 2.
	 */
	private int cushionTapCount;
	private int cushionShakeCount;
	/**
	 * Stays true for the whole four-step cushion shake, so taps during it are dropped rather than
	 * queued.
	 */
	private boolean isCushionAnimating;
	/**
	 * True between onScratchStart and onScratchEnd; while true the jack shake loop keeps cycling.
	 */
	private boolean shouldAnimateJack;
	private int jackShakeCount;
	private Point cushionOriginalPosition;
	private Point jackOriginalPosition;
	private boolean puzzleCompleted;

	public Pack1Puzzle6FragmentBinding mBinding;
	private boolean mClickProcessed;

	/**
	 * Called once from onViewCreated: only the cushion is enabled and the feather is hidden.
	 */
	private void setScene1()
	{
		currentScene = SCENE_1;
		mBinding.feather.setVisibility(View.INVISIBLE);
		mBinding.feather.setEnabled(false);
		mBinding.jack.setEnabled(false);
		mBinding.cushion.setEnabled(true);

		// currentScene is already SCENE_1 here, so resetJack only sets the jack image and cancels
		// no progress.
		resetJack();
	}

	private ViewPropertyAnimator moveToPoint(ImageView imageView, Point p, int duration, Animator.AnimatorListener listener)
	{
		return ViewAnimationManager.animateViewToTopLeftPoint(imageView, p, duration, listener);
	}
	/**
	 * Shows and enables the feather and the jack, gives the cushion its scene-2 image and disables
	 * it.
	 */
	private void setScene2()
	{
		incrementPuzzleStep();
		currentScene = SCENE_2;
		mBinding.feather.setVisibility(View.VISIBLE);
		mBinding.feather.setEnabled(true);
		mBinding.jack.setEnabled(true);
		mBinding.cushion.setBackgroundResource(R.drawable.p1p6_cushion_scene2);
		mBinding.cushion.setEnabled(false);
	}


	/**
	 * Hides the feather, shows the final jack image and reports completion.
	 */
	private void setScene3()
	{
		mBinding.feather.setVisibility(View.GONE);
		mBinding.feather.setEnabled(false);
		mBinding.jack.setImageResource(R.drawable.p1p6_jack_scene3);
		PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);
		if(mPuzzleFragmentListener != null)
			mPuzzleFragmentListener.onPuzzleComplete();
	}

	private void shakeCushion()
	{
		// Steps 1 and 2 move from the current X, so the cushion goes left then back, and steps 3
		// and 4 go to the saved position. Example: width 80 gives 10; at x 100 the moves go to 90,
		// 100, 100, 100, each in 50 ms.
		int shakeHeight = mBinding.cushion.getWidth() / 8;
		Point p = new Point();
		if (cushionShakeCount == 1)
		{
			p.x = (int) mBinding.cushion.getX() - shakeHeight;
			p.y = (int) mBinding.cushion.getY();
		}
		else if (cushionShakeCount == 2)
		{
			p.x = (int) mBinding.cushion.getX() + shakeHeight;
			p.y = (int) mBinding.cushion.getY();
		}
		else
			p = cushionOriginalPosition;

		moveToPoint(mBinding.cushion, p, 50, new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				// after the shake sequence the third tap flips the cushion
				if (cushionShakeCount > 3)
				{
					isCushionAnimating = false;
					// Scene 2 starts only after the shake ends, so the flip never happens
					// mid-animation; by then three taps have added 75 progress.
					if(cushionTapCount >= 3)
						setScene2();
					return;
				}
				cushionShakeCount++;
				shakeCushion();
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
			}
		});
	}

	private void shakeJack()
	{
		// Same stepping as the cushion, with a width/14 offset. The first scratch starts at count
		// 0, which takes the else branch and moves to the saved position before the cycle goes
		// left, back, rest, rest.
		int shakeHeight = mBinding.jack.getWidth() / 14;
		Point p = new Point();

		if (jackShakeCount == 1)
		{
			p.x = (int) mBinding.jack.getX() - shakeHeight;
			p.y = (int) mBinding.jack.getY();
		}
		else if (jackShakeCount == 2)
		{
			p.x = (int) mBinding.jack.getX() + shakeHeight;
			p.y = (int) mBinding.jack.getY();
		}
		else
			p = jackOriginalPosition;

		moveToPoint(mBinding.jack, p, 50, new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				// The loop runs only while a scratch is in progress; onScratchEnd stops it once
				// the jack is back at its original point. The count cycles 1 to 4, then wraps to 1.
				if (!shouldAnimateJack)
				{
					// If the scratch stops before step 3, jumping to 3 makes one more move to the
					// saved position, after which the loop ends.
					if (jackShakeCount < 3)
					{
						jackShakeCount = 3;
						shakeJack();
					}
					return;
				}
				if (jackShakeCount > 3)
				{
					// Resetting to 0 before the increment makes the next step 1, so the cycle
					// restarts with a left move.
					jackShakeCount = 0;
				}
				jackShakeCount++;
				shakeJack();
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
			}
		});
	}
	/**
	 * In scene 2 this cancels the progress animation from onScratchStart back to 75, the value
	 * three cushion taps reach.
	 */
	private void resetJack(){
		if(currentScene == SCENE_2){
			if(mPuzzleFragmentListener != null)
				mPuzzleFragmentListener.cancelPuzzleProgressAnimation(75);
		}
		// The jack shows its reset image in every scene.
		mBinding.jack.setImageResource(R.drawable.p1p6_jack_reset);
	}
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle6_fragment, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		mBinding.cushion.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Taps act only in scene 1; setScene2 also disables the cushion.
				if (currentScene == SCENE_1)
				{
					if (isCushionAnimating)
						return;

					isCushionAnimating = true;

					cushionTapCount++;
					// Each accepted tap adds 25, so three taps reach 75.
					mCurrentPuzzleProgress += 25;
					updatePuzzleProgress(true);

					// Only the first two taps change the image; the third relies on setScene2 for
					// its image.
					switch (cushionTapCount)
					{
						case 1:
							mBinding.cushion.setBackgroundResource(R.drawable.p1p6_cushion_tap1);
							break;

						case 2:
							mBinding.cushion.setBackgroundResource(R.drawable.p1p6_cushion_tap2);
							break;

						default:
							break;
					}

					// The shake always starts at step 1; shakeCushion runs steps 1 to 4 and then
					// clears isCushionAnimating.
					cushionShakeCount = 1;
					shakeCushion();
				}
			}
		});

		mBinding.feather.setCustomTouchEventListener(this);
		mBinding.jack.setCustomTouchEventListener(this);

		// The cushion uses ACTION_CONTINUE, so TouchManager results also reach
		// handleContinueState, which repeats the tap path without progress or image change.
		TouchItem cushionItem = new TouchItem();
		cushionItem.setAction(TouchItem.Action.ACTION_CONTINUE);
		cushionItem.setType(TouchItem.Type.TOUCHUPINSIDE);
		mBinding.cushion.setItem(cushionItem);

		TouchItem featherItem = new TouchItem();
		featherItem.setAction(TouchItem.Action.ACTION_NONE);
		featherItem.setType(TouchItem.Type.SCRATCH);
		mBinding.feather.setItem(featherItem);

		TouchItem jackItem = new TouchItem();
		jackItem.setAction(TouchItem.Action.ACTION_CONTINUE);
		jackItem.setType(TouchItem.Type.SCRATCH_TARGET);
		// Scratch area size for the jack target, read by TouchManager.
		jackItem.setScratchWidth(40);
		jackItem.setScratchHeight(20);

		mBinding.jack.setItem(jackItem);

		TouchManager.setDragListener(this);
		TouchManager.registerView(mBinding.cushion, mBinding.puzzleLayout);
		// The feather is registered as a scratch source with this fragment as listener, so
		// scratching calls onScratchStart and onScratchEnd.
		TouchManager.registerScratchView(mBinding.feather, mBinding.puzzleLayout, this);
		TouchManager.registerView(mBinding.jack, mBinding.puzzleLayout);

		ViewTreeObserver viewTree = mBinding.puzzleLayout.getViewTreeObserver();
		viewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{

			@Override
			public void onGlobalLayout()
			{

				// Removing the listener first means the positions are captured once, not
				// overwritten on later layouts.
				mBinding.puzzleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				// Read after layout, when getX and getY hold laid-out positions; the shakes return
				// to these points.
				cushionOriginalPosition = new Point((int) mBinding.cushion.getX(), (int) mBinding.cushion.getY());
				jackOriginalPosition = new Point((int) mBinding.jack.getX(), (int) mBinding.jack.getY());

			}
		});

		setScene1();
	}

	@Override
	public void handleUpdateState(TouchableItem item)
	{
		// In scene 2 an update result from TouchManager shows the tickled jack image.
		if(currentScene == SCENE_2)
			mBinding.jack.setImageResource(R.drawable.p1p6_jack_tickled);
	}

	@Override
	public void onScratchEnd()
	{
		// Only stops the loop; shakeJack's end handler brings the jack back to its saved position.
		shouldAnimateJack = false;
	}

	@Override
	public void onScratchStart()
	{
		// Starts the jack shake loop and animates progress to 100 over 2000 ms; a fail result in
		// scene 2 cancels it to 75 through resetJack.
		shouldAnimateJack = true;
		shakeJack();
		if(mPuzzleFragmentListener != null){
			int duration = 2000;
			int toProgress = 100;
			mPuzzleFragmentListener.updatePuzzleProgressWithDuration(toProgress, duration);
		}
	}

	@Override
	public void OnReachTargetRotation(TouchableItem item)
	{
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent)
	{
		// Touch routing matches Pack1Puzzle5Fragment: 0 on down, and 1 on up only if the down call
		// was not handled.
		TouchableItem touchTarget = TouchManager.findItemAt(motionEvent.getRawX(), motionEvent.getRawY(), null);
		if (touchTarget == null)
			return true;

		switch (motionEvent.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				mClickProcessed = TouchManager.handleTouch(touchTarget, 0);
				break;

			case MotionEvent.ACTION_UP:
				if (mClickProcessed)
					return true;

				mClickProcessed = TouchManager.handleTouch(touchTarget, 1);
				break;
		}

		return true;
	}

	@Override
	public void onSwipeComplete(TouchableItem triggerItem, SwipeDirection d)
	{
	}

	@Override
	public void processDragUp(float upRawX, float upRawY, TouchableItem dragTarget)
	{

		// The dragged item is excluded from the hit test; an accepted drop disables it and later
		// centers it on the target, and any other drop is cancelled and reset.
		final TouchableItem resultTarget = TouchManager.findItemAt(upRawX, upRawY, dragTarget);
		if (resultTarget == null)
		{
			TouchManager.cancelDrag(dragTarget);
			dragTarget.resetViewPosition();
			return;
		}
		if (TouchManager.canDrop(dragTarget, resultTarget))
		{
			dragTarget.getView().setEnabled(false);
			dragTarget.getView().post(() -> {
                Point center = ViewPropertyHelper.viewCenterPoint(resultTarget.getView());
                ViewPropertyHelper.setViewCenterPoint(dragTarget.getView(), center);
            });
		}
		else
		{
			TouchManager.cancelDrag(dragTarget);
			dragTarget.resetViewPosition();
		}

	}

	@Override
	public void handleContinueState(TouchableItem triggerItem)
	{
		// In scene 1 this takes the same guarded shake path as a cushion tap, but without progress
		// or an image change.
		switch (currentScene)
		{
			case SCENE_1:
				if (isCushionAnimating)
					return;

				isCushionAnimating = true;

				cushionTapCount++;
				cushionShakeCount = 1;
				shakeCushion();
				break;

			case SCENE_2:
				// A continue result in scene 2 completes the puzzle; control then falls into
				// default, which does nothing.
				puzzleCompleted = true;
				setScene3();


			default:
				break;
		}
	}

	@Override
	public void handleFailState(TouchableItem triggerItem)
	{
		// A fail result in scene 2 resets the jack and rolls progress back to 75; other scenes
		// ignore it.
		switch (currentScene)
		{
			case SCENE_2:
				resetJack();
				break;

			default:
				break;
		}
	}

	public void gotoNextPuzzle()
	{
		// Asks for the next puzzle by sending a NextPuzzleEvent through EagerEventDispatcher.
		NextPuzzleEvent event = new NextPuzzleEvent();
		EagerEventDispatcher.dispatch(event);
	}
}
