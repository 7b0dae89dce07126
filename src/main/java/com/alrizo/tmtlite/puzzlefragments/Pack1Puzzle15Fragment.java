/*
 * Runs a drop puzzle in which a stapler, a pencil box and a phone are dragged onto three targets
 * while three papers slide out from a drawer position toward those targets and can be swiped back
 * up. onViewCreated wires every view to TouchManager and to this fragment, then a chain of
 * CountDownTimers (setScene1, slideAllPapers, slidePapersBackAfterCoundown) moves the papers in
 * and out. The mPaper* flags are shared by the animation callbacks, the swipe handler and the drop
 * handler to decide whether a paper slides out, restarts its slide or returns. Each accepted drop
 * adds 33 to progress, and once all three targets are disabled the puzzle is marked complete.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;
import com.alrizo.tmtlite.databinding.Pack1Puzzle15FragmentBinding;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alvolor.sharedlibs.utils.Log;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

public class Pack1Puzzle15Fragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener
{
	// ----------------------------------------------------------------------
	// - VARIABLES
	// ----------------------------------------------------------------------
	public Pack1Puzzle15FragmentBinding mBinding;

	/**
	 * True while a paper is out of the drawer: set when slidePapers starts moving it toward its
	 * target and cleared when slidePaperBack starts returning it; both methods check it to skip a
	 * repeated move.
	 */
	private boolean mPaper1MovedPosition;
	private boolean mPaper2MovedPosition;
	private boolean mPaper3MovedPosition;
	/**
	 * Set when a paper's slide-out animation ends and cleared when its slide-back animation ends;
	 * adjustPaperPosition reads it to send a paper resting at its target back instead of out
	 * again.
	 */
	private boolean mShouldSlidebackPaper1;
	private boolean mShouldSlidebackPaper2;
	private boolean mShouldSlidebackPaper3;
	/**
	 * True only during a paper's slide-out animation; adjustPaperPosition passes it as
	 * shouldMoveAgain so that a paper still in flight restarts toward its updated destination.
	 */
	private boolean mPaper1IsMoving;
	private boolean mPaper2IsMoving;
	private boolean mPaper3IsMoving;
	/**
	 * Cursor for slideAllPapers; it is incremented before use, so starting from 0 the first tick
	 * slides paper2 (index 1), then paper3, then paper1.
	 */
	private int mPaperIndex;

	/**
	 * Records whether TouchManager handled the last ACTION_DOWN, so onTouchEvent can skip
	 * forwarding the matching ACTION_UP.
	 */
	private boolean mClickProcessed;

	/**
	 * Timers started by this fragment, cancelled when the view is destroyed.
	 */
	private final List<CountDownTimer> mTimers = new ArrayList<>();

	// ----------------------------------------------------------------------
	// - ANDROID LIFECYCLE
	// ----------------------------------------------------------------------
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle15_fragment, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView()
	{
		// Stops running paper animations and pending timers so that their callbacks, which read
		// mBinding and the paper flags, no longer fire once the view is gone.
		mBinding.paper1.animate().cancel();
		mBinding.paper2.animate().cancel();
		mBinding.paper3.animate().cancel();
		for(CountDownTimer timer : mTimers)
		{
			timer.cancel();
		}
		mTimers.clear();
		super.onDestroyView();
	}

	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Assigning Touch Listeners
		mBinding.stapler.setCustomTouchEventListener(this);
		mBinding.pencilBox.setCustomTouchEventListener(this);
		mBinding.phone.setCustomTouchEventListener(this);
		mBinding.target1.setCustomTouchEventListener(this);
		mBinding.target2.setCustomTouchEventListener(this);
		mBinding.target3.setCustomTouchEventListener(this);
		mBinding.paper1.setCustomTouchEventListener(this);
		mBinding.paper2.setCustomTouchEventListener(this);
		mBinding.paper3.setCustomTouchEventListener(this);

		// Setting up Draggable Objects
		setDragItem(mBinding.stapler);
		setDragItem(mBinding.pencilBox);
		setDragItem(mBinding.phone);

		// Setting up Targets
		setDragTarget(mBinding.target1);
		setDragTarget(mBinding.target2);
		setDragTarget(mBinding.target3);

		// Setting up Papers
		TouchItem paper1Item = new TouchItem();
		// Papers are swipe items limited to the vertical axis; onSwipeComplete handles an upward
		// swipe on one of them by sending it back.
		paper1Item.setAction(TouchItem.Action.ACTION_NONE);
		paper1Item.setType(TouchItem.Type.SWIPE);
		paper1Item.setAxis(TouchItem.Axis.VERTICAL);
		mBinding.paper1.setItem(paper1Item);

		TouchItem paper2Item = new TouchItem();
		paper2Item.setAction(TouchItem.Action.ACTION_NONE);
		paper2Item.setType(TouchItem.Type.SWIPE);
		paper2Item.setAxis(TouchItem.Axis.VERTICAL);
		mBinding.paper2.setItem(paper2Item);

		TouchItem paper3Item = new TouchItem();
		paper3Item.setAction(TouchItem.Action.ACTION_NONE);
		paper3Item.setType(TouchItem.Type.SWIPE);
		paper3Item.setAxis(TouchItem.Axis.VERTICAL);
		mBinding.paper3.setItem(paper3Item);

		// Listening for drop events
		TouchManager.setDragListener(this);

		// Registers each interactive view with puzzleLayout as its container; onTouchEvent and
		// processDragUp later look items up through TouchManager.findItemAt.
		TouchManager.registerView(mBinding.stapler, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.pencilBox, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.phone, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.target1, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.target2, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.target3, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.paper1, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.paper2, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.paper3, mBinding.puzzleLayout);

		// Starting Scene 1
		setScene1();
	}

	// ----------------------------------------------------------------------
	// - FUNCTIONS
	// ----------------------------------------------------------------------
	private ViewPropertyAnimator moveToPoint(ImageView view, Point p, int duration, Animator.AnimatorListener listener)
	{
		return ViewAnimationManager.animateViewToTopLeftPoint(view, p, duration, listener);
	}

	private void setDragItem(TouchInputReactiveImageView view)
	{
		TouchItem dragItem = new TouchItem();
		dragItem.setAction(TouchItem.Action.ACTION_NONE);
		dragItem.setType(TouchItem.Type.DRAG);
		view.setItem(dragItem);
	}

	private void setDragTarget(TouchInputReactiveImageView view)
	{
		TouchItem dragTarget = new TouchItem();
		dragTarget.setAction(TouchItem.Action.ACTION_CONTINUE);
		dragTarget.setType(TouchItem.Type.DRAG_TARGET);
		view.setItem(dragTarget);
	}

	/**
	 * Animates a paper from its current position to just above its target over 2000 ms; index 0
	 * and 1 select paper1 and paper2, and any other value selects paper3. The call is skipped if
	 * the paper is already out, unless shouldMoveAgain is set, which adjustPaperPosition uses to
	 * redirect a paper still in flight.
	 */
	private void slidePapers(int index, boolean shouldMoveAgain)
	{
		TouchInputReactiveImageView imageView = null;
		int destinationX = 0;
		int destinationY = 0;

		switch(index)
		{
			case 0:
				imageView = mBinding.paper1;
				destinationX = (int) mBinding.target1.getX();
				// While the target is enabled the paper stops half a target height above the
				// target's top, and once a drop has disabled it the paper stops a full height
				// above; for example, a 200 px target at y=800 gives 700 before the drop and 600
				// after.
				destinationY = (int) mBinding.target1.getY() - (mBinding.target1.isEnabled() ? (mBinding.target1.getHeight() / 2) : mBinding.target1.getHeight());

				if(mPaper1MovedPosition && !shouldMoveAgain)
				{
					return; // return if paper1 has moved position already
				}
				else
				{
					mPaper1MovedPosition = true;
					mPaper1IsMoving = true;
				}
				break;

			case 1:
				imageView = mBinding.paper2;
				destinationX = (int) mBinding.target2.getX();
				destinationY = (int) mBinding.target2.getY() - (mBinding.target2.isEnabled() ? (mBinding.target2.getHeight() / 2) : mBinding.target2.getHeight());

				if(mPaper2MovedPosition && !shouldMoveAgain)
				{
					return; // return if paper2 has moved position already
				}
				else
				{
					mPaper2MovedPosition = true;
					mPaper2IsMoving = true;
				}
				break;

			default:
				imageView = mBinding.paper3;
				destinationX = (int) mBinding.target3.getX();
				destinationY = (int) mBinding.target3.getY() - (mBinding.target3.isEnabled() ? (mBinding.target3.getHeight() / 2) : mBinding.target3.getHeight());

				if(mPaper3MovedPosition && !shouldMoveAgain)
				{
					return; // return if paper3 has moved position already
				}
				else
				{
					mPaper3MovedPosition = true;
					mPaper3IsMoving = true;
				}
				break;
		}

		final int finalIndex = index;
		moveToPoint(imageView, new Point(destinationX, destinationY), 2000, new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				// Arrival marks the paper as resting at its target, which makes a later drop on
				// that target call slidePaperBack.
				switch(finalIndex)
				{
					case 0:
						mShouldSlidebackPaper1 = true;
						mPaper1IsMoving = false;
						break;

					case 1:
						mShouldSlidebackPaper2 = true;
						mPaper2IsMoving = false;
						break;

					default:
						mShouldSlidebackPaper3 = true;
						mPaper3IsMoving = false;
						break;
				}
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
	 * Starts a 4000 ms timer that ticks every 1000 ms; each tick advances mPaperIndex through the
	 * cycle 0 to 2 and slides that paper out, leaving papers that are already out where they are.
	 */
	private void slideAllPapers()
	{
		CountDownTimer timer = new CountDownTimer(4000, 1000)
		{
			@Override
			public void onTick(long millisUntilFinished)
			{
				mPaperIndex++;
				if(mPaperIndex > 2)
				{
					mPaperIndex = 0;
				}
				slidePapers(mPaperIndex, false);
			}

			@Override
			public void onFinish()
			{

			}
		};
		mTimers.add(timer);
		timer.start();
	}

	/**
	 * Waits 3000 ms after a paper has returned to the drawer and then slides it out again.
	 */
	private void slidePapersBackAfterCoundown(int index)
	{
		CountDownTimer timer = new CountDownTimer(3000, 1000)
		{
			@Override
			public void onTick(long millisUntilFinished)
			{

			}

			@Override
			public void onFinish()
			{
				slidePapers(index, false);
			}
		};
		mTimers.add(timer);
		timer.start();
	}

	private void slidePaperBack(final ImageView imageView, final int index)
	{
		// Target Y position for papers to move to
		int targetPositionY = (int) mBinding.paperOriginalPos.getY() - (mBinding.paperOriginalPos.getHeight() / 2);

		// A paper that is not out stays where it is. Otherwise its moved flag is cleared at the
		// start of the return, so a slidePapers call made during the return animation is not
		// blocked.
		switch(index)
		{
			case 0:
				if(!mPaper1MovedPosition)
				{
					return; // return if paper1 is still in top drawer already
				}
				else
				{
					mPaper1MovedPosition = false;
				}
				break;

			case 1:
				if(!mPaper2MovedPosition)
				{
					return; // return if paper2 is still in top drawer already
				}
				else
				{
					mPaper2MovedPosition = false;
				}
				break;

			default:
				if(!mPaper3MovedPosition)
				{
					return; // return if paper3 is still in top drawer already
				}
				else
				{
					mPaper3MovedPosition = false;
				}
				break;
		}

		moveToPoint(imageView, new Point(
				(int) mBinding.paperOriginalPos.getX(), targetPositionY), 1500,
				new Animator.AnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{

					}

					@Override
					public void onAnimationEnd(Animator animation)
					{
						switch(index)
						{
							case 0:
								mShouldSlidebackPaper1 = false;
								break;

							case 1:
								mShouldSlidebackPaper2 = false;
								break;

							default:
								mShouldSlidebackPaper3 = false;
								break;
						}

						// Because the slide-back flag was cleared first, a drop during the 3000 ms
						// wait slides the paper out instead of back.
						slidePapersBackAfterCoundown(index);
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
	 * Called after a drop lands on the target at index. A paper resting at that target is sent
	 * back to the drawer. Otherwise slidePapers runs: a paper in flight restarts toward the new,
	 * higher spot of the now-disabled target, and a paper in the drawer slides out.
	 */
	private void adjustPaperPosition(int index)
	{
		ImageView paper = null;
		boolean paperIsMoving = false;
		boolean shouldSlideBackPaper = false;

		switch(index)
		{
			case 0:
				paper = mBinding.paper1;
				paperIsMoving = mPaper1IsMoving;
				shouldSlideBackPaper = mShouldSlidebackPaper1;
				break;

			case 1:
				paper = mBinding.paper2;
				paperIsMoving = mPaper2IsMoving;
				shouldSlideBackPaper = mShouldSlidebackPaper2;
				break;

			default:
				paper = mBinding.paper3;
				paperIsMoving = mPaper3IsMoving;
				shouldSlideBackPaper = mShouldSlidebackPaper3;
				break;
		}

		Log.d("RALFH", "shouldSlideback: " + shouldSlideBackPaper);

		if(!shouldSlideBackPaper)
		{
			slidePapers(index, paperIsMoving);
		}
		else
		{
			slidePaperBack(paper, index);
		}
	}

	/**
	 * processDragUp disables targets one by one as drops land, so all three being disabled means
	 * every item has been placed.
	 */
	private void checkPuzzleFinish()
	{
		// Return if still have enabled targets
		if(mBinding.target1.isEnabled())
		{
			return;
		}

		if(mBinding.target2.isEnabled())
		{
			return;
		}

		if(mBinding.target3.isEnabled())
		{
			return;
		}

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
		// Only an upward swipe on one of the three papers sends it back; other directions and
		// other views are ignored.
		if(direction == SwipeDirection.SWIPE_UP)
		{
			int index = -1;

			if(sheet.getView().getId() == mBinding.paper1.getId())
			{
				index = 0;
			}
			else if(sheet.getView().getId() == mBinding.paper2.getId())
			{
				index = 1;
			}
			else if(sheet.getView().getId() == mBinding.paper3.getId())
			{
				index = 2;
			}

			if(index >= 0)
			{
				slidePaperBack((ImageView) sheet.getView(), index);
			}
		}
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

	/**
	 * Handles the end of a drag. A release over nothing, or over an item that TouchManager.canDrop
	 * rejects, cancels the drag and puts the item back. An accepted drop disables the dragged view
	 * at once; a posted runnable then centers it on the target, disables the target and adjusts
	 * the matching paper.
	 */
	@Override
	public void processDragUp(float x, float y, TouchableItem answerSheet)
	{
		final TouchableItem releaseReponse = TouchManager.findItemAt(x, y, answerSheet);

		if(releaseReponse == null)
		{
			TouchManager.cancelDrag(answerSheet);
			answerSheet.resetViewPosition();
		}
		else
		{
			if(TouchManager.canDrop(answerSheet, releaseReponse))
			{
				answerSheet.getView().setEnabled(false);

				answerSheet.getView().post(new Runnable()
				{
					@Override
					public void run()
					{
						final Point targetPos = ViewPropertyHelper.viewCenterPoint(releaseReponse.getView());

						ViewPropertyHelper.setViewCenterPoint(answerSheet.getView(), targetPos);

						releaseReponse.getView().setEnabled(false);

						if(releaseReponse.getView().getId() == mBinding.target1.getId())
						{
							adjustPaperPosition(0);
						}
						else if(releaseReponse.getView().getId() == mBinding.target2.getId())
						{
							adjustPaperPosition(1);
						}
						else if(releaseReponse.getView().getId() == mBinding.target3.getId())
						{
							adjustPaperPosition(2);
						}

						// Three drops give 33, 66 and then 99, which is raised to 100 so the final
						// value is full.
						mCurrentPuzzleProgress += 33;

						if(mCurrentPuzzleProgress == 99)
						{
							mCurrentPuzzleProgress = 100;
						}

						updatePuzzleProgress(true);
						checkPuzzleFinish();
					}
				});
			}
			else
			{
				TouchManager.cancelDrag(answerSheet);
				answerSheet.resetViewPosition();
			}
		}
	}

	@Override
	public void OnReachTargetRotation(TouchableItem answerSheet)
	{

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Hit-tests with screen coordinates and no excluded item; touches that land on no
		// registered item are still consumed by returning true.
		TouchableItem touchedSheet = TouchManager.findItemAt(event.getRawX(), event.getRawY(), null);

		if(touchedSheet == null)
		{
			return true;
		}

		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN :
				mClickProcessed = TouchManager.handleTouch(touchedSheet, MotionEvent.ACTION_DOWN);
				break;

			case MotionEvent.ACTION_UP :
				// If TouchManager already handled the ACTION_DOWN, the release is consumed without
				// a second handleTouch call.
				if(mClickProcessed)
				{
					return true;
				}
				else
				{
					mClickProcessed = TouchManager.handleTouch(touchedSheet, MotionEvent.ACTION_UP);
				}
				break;
		}

		return true;
	}

	// ----------------------------------------------------------------------
	// - SCENES
	// ----------------------------------------------------------------------
	private void setScene1()
	{
		// Waits 1200 ms after the view is set up before the papers start sliding out; the timer is
		// tracked so that onDestroyView can cancel it.
		CountDownTimer countDownTimer = new CountDownTimer(1200, 300)
		{
			@Override
			public void onTick(long millisUntilFinished)
			{

			}

			@Override
			public void onFinish()
			{
				slideAllPapers();
			}
		};
		mTimers.add(countDownTimer);
		countDownTimer.start();
	}
}
