/*
 * Runs a clock puzzle in which each tap on the clock base turns two hands until clockHand1 passes
 * a rotation threshold, then plays a short walk-off animation and reports completion. Layout
 * listeners set each hand's pivot and starting angle once its size is known, and the clock's click
 * listener calls onTapClock. The clockAnimating flag makes each tap's rotation finish before the
 * next tap is accepted.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack1Puzzle16FragmentBinding;

import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

public class Pack1Puzzle16Fragment extends PuzzleFragment implements TouchManager.DragListener
{
	// ----------------------------------------------------------------------
	// - VARIABLES
	// ----------------------------------------------------------------------
	public Pack1Puzzle16FragmentBinding mBinding;
	/**
	 * Set while a tap's rotation is running; it stays set once the puzzle completes, so further
	 * taps are ignored.
	 */
	private boolean clockAnimating;
	private boolean clockHand2Set;

	// ----------------------------------------------------------------------
	// - ANDROID LIFECYCLE
	// ----------------------------------------------------------------------
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle16_fragment, container, false);
		return mBinding.getRoot();
	}

	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		TouchManager.setDragListener(this);

		// Pivot and rotation need the hand's measured size, so setup waits for the first layout
		// pass, and each listener removes itself so its setup runs only once.
		mBinding.clockHand1.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom)
			{
				mBinding.clockHand1.removeOnLayoutChangeListener(this);
				setupClockHand1();
			}
		});

		mBinding.clockHand2.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom)
			{
				mBinding.clockHand2.removeOnLayoutChangeListener(this);
				setupClockHand2();
			}
		});

		mBinding.clockBase.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onTapClock();
			}
		});
	}

	// ----------------------------------------------------------------------
	// - FUNCTIONS
	// ----------------------------------------------------------------------
	private ViewPropertyAnimator moveToPoint(ImageView view, Point p, int duration, Animator.AnimatorListener listener)
	{
		return ViewAnimationManager.animateViewToTopLeftPoint(view, p, duration, listener);
	}

	private void setupClockHand1()
	{
		// Set Clock position
		mBinding.clockHand1.setPivotX(ViewPropertyHelper.viewWidth(mBinding.clockHand1) / 2.0f);
		// Puts the pivot at the horizontal center, 95% of the way down, so the hand turns about a
		// point near its lower end; the hand starts at 127.5 degrees.
		mBinding.clockHand1.setPivotY(ViewPropertyHelper.viewHeight(mBinding.clockHand1) * 0.95f);
		mBinding.clockHand1.setRotation(127.5f);
	}

	private void setupClockHand2()
	{
		// Set Clock position
		mBinding.clockHand2.setPivotX(ViewPropertyHelper.viewWidth(mBinding.clockHand2) * 0.95f);
		mBinding.clockHand2.setPivotY(ViewPropertyHelper.viewHeight(mBinding.clockHand2) / 2.0f);
		mBinding.clockHand2.setRotation(180f);
	}

	/**
	 * Ignored while a previous tap is animating. Each accepted tap adds 7 to progress and, over
	 * 300 ms, turns clockHand2 by 30 degrees and clockHand1 by 2.5 degrees. Starting from 127.5,
	 * clockHand1 reaches the 165 threshold on the fifteenth tap, when progress reaches 105 and is
	 * clamped to 100.
	 */
	private void onTapClock()
	{
		if(clockAnimating)
		{
			return;
		}
		else
		{
			clockAnimating = true;
		}

		mCurrentPuzzleProgress += 7;

		if(mCurrentPuzzleProgress == 105)
		{
			mCurrentPuzzleProgress = 100;
		}

		updatePuzzleProgress(true);

		ViewAnimationManager.animateRotationBy(mBinding.clockHand2, 30f, 300, false, null, null);
		ViewAnimationManager.animateRotationBy(mBinding.clockHand1, 2.5f, 300, false, null, new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationEnd(Animator animation, boolean isReverse)
					{
						// Completion is checked only after clockHand1's animation ends, using its
						// actual rotation; clockAnimating is left true on completion, so no later
						// tap is accepted.
						if(mBinding.clockHand1.getRotation() >= 165f)
						{
							mBinding.clockBase.setEnabled(false);
							mCurrentPuzzleProgress = 100;
							updatePuzzleProgress();
							onPuzzleComplete();
						}
						else
						{
							clockAnimating = false;
						}
					}
				}
		);
	}

	/**
	 * Hides the leaning figure, shows the chair, desk and walking figures, and moves jackWalking
	 * to the left edge at its current height over 1800 ms, hiding it on arrival. Completion is
	 * recorded and the listener notified right away, without waiting for the walk to end.
	 */
	private void onPuzzleComplete()
	{
		// Setup layer order
		mBinding.jackLeaning.setVisibility(View.INVISIBLE);
		mBinding.chair.setVisibility(View.VISIBLE);
		mBinding.jackDesk.setVisibility(View.VISIBLE);
		mBinding.jackWalking.setVisibility(View.VISIBLE);

		moveToPoint(mBinding.jackWalking, new Point(0, (int) mBinding.jackWalking.getY()), 1800, new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				mBinding.jackWalking.setVisibility(View.INVISIBLE);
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

		// Puzzle Complete
		PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

		if(mPuzzleFragmentListener != null)
		{
			mPuzzleFragmentListener.onPuzzleComplete();
		}
	}

	// ----------------------------------------------------------------------
	// - GAMEOBJECT EVENTS/CALLBACKS
	// ----------------------------------------------------------------------

	// ----------------------------------------------------------------------
	// - SWIPE EVENT INTERFACE IMPLEMENTATION
	// ----------------------------------------------------------------------
	@Override
	public void onSwipeComplete(TouchableItem sheet, SwipeDirection direction)
	{

	}

	// ----------------------------------------------------------------------
	// - DRAG EVENT INTERFACE IMPLEMENTATION
	// ----------------------------------------------------------------------
	@Override
	public void handleFailState(TouchableItem dragItem)
	{

	}

	@Override
	public void handleContinueState(TouchableItem dragItem)
	{

	}

	@Override
	public void handleUpdateState(TouchableItem dragItem)
	{

	}

	@Override
	public void processDragUp(float x, float y, TouchableItem answerSheet)
	{

	}

	@Override
	public void OnReachTargetRotation(TouchableItem answerSheet)
	{

	}
}
