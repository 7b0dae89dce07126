/*
 * Runs a desk-search puzzle. Tapping either drawer reveals the notebook or the sticky note,
 * tapping those opens zoomed images through the shared popup queue, and tapping the laptop opens a
 * code-entry dialog whose text comes back through handleTextInput. Touches go from onTouchEvent to
 * TouchManager, which reports ACTION_UPDATE items to handleUpdateState; that method picks a branch
 * by comparing the item with each bound view. Progress grows by 33 for the second drawer and 33
 * for the first notebook look, then jumps to 100 on the right code, which also marks the puzzle
 * completed and stops new laptop dialogs.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack1Puzzle5FragmentBinding;
import com.alrizo.tmtlite.presentation.dialogs.DialogZoomIn;
import com.alrizo.tmtlite.presentation.dialogs.DialogZoomInLaptop;

import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import com.alrizo.tmtlite.managers.PopupQueuer;
import unnamed.PuzzleProgressManager;
import unnamed.SwipeDirection;
import unnamed.TouchItem;
import unnamed.TouchManager;
import unnamed.TouchableItem;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;

public class Pack1Puzzle5Fragment extends PuzzleFragment
		implements CustomTouchEventListener, TouchManager.DragListener, DialogZoomInLaptop.ZoomInListener
{
	private static final int REPOSITION_ANIMATION_DURATION = 400;

	/**
	 * Set when drawer1 and drawer2 are opened; didFinishStep needs both before the step advances.
	 */
	public boolean shownNote = false;
	public boolean showmHint = false;

	private TouchItem mDrawer1Item;
	private TouchItem mDrawer2Item;
	private TouchItem mNotebookItem;
	private TouchItem mStickyNoteItem;
	private TouchItem mLaptopItem;

	private boolean mAlreadyCorrect; // set once the correct code has been entered
	private Pack1Puzzle5FragmentBinding mBinding;
	private boolean hasIncrementProgressForNote;
	private boolean mClickProcessed;
	private PopupQueuer mPopupQueuer;
	private boolean puzzleDisabled;

	/**
	 * Advances the puzzle step only once both drawers are open, so whichever drawer is opened
	 * second triggers it.
	 */
	private void didFinishStep()
	{
		if (showmHint && shownNote)
			incrementPuzzleStep();
	}

	/**
	 * Builds one TouchItem per tappable view, each with ACTION_UPDATE so taps end in
	 * handleUpdateState. It then registers every view with TouchManager against puzzleLayout so
	 * findItemAt can hit-test it. The drawers and the notebook start unsequenced with a second
	 * image; the notebook is switched to sequenced and selected on its first tap.
	 */
	private void setupItems()
	{
		mDrawer1Item = new TouchItem();
		mDrawer1Item.setSequenced(false);
		mDrawer1Item.setImageResource(R.drawable.p1p5_drawer_primary);
		mDrawer1Item.setSecondaryImageResource(R.drawable.p1p5_drawer_secondary);
		mDrawer1Item.setAction(TouchItem.Action.ACTION_UPDATE);
		mBinding.drawer1.setItem(mDrawer1Item);
		mBinding.drawer1.setCustomTouchEventListener(this);

		mDrawer2Item = new TouchItem();
		mDrawer2Item.setSequenced(false);
		mDrawer2Item.setImageResource(R.drawable.p1p5_drawer_primary);
		mDrawer2Item.setSecondaryImageResource(R.drawable.p1p5_drawer_secondary);
		mDrawer2Item.setAction(TouchItem.Action.ACTION_UPDATE);
		mBinding.drawer2.setItem(mDrawer2Item);
		mBinding.drawer2.setCustomTouchEventListener(this);

		mNotebookItem = new TouchItem();
		mNotebookItem.setSequenced(false);
		mNotebookItem.setImageResource(R.drawable.p1p5_notebook);
		mNotebookItem.setSecondaryImageResource(R.drawable.p1p5_notebook_secondary);
		mNotebookItem.setAction(TouchItem.Action.ACTION_UPDATE);
		mBinding.notebook.setItem(mNotebookItem);
		mBinding.notebook.setCustomTouchEventListener(this);

		mStickyNoteItem = new TouchItem();
		mStickyNoteItem.setAction(TouchItem.Action.ACTION_UPDATE);
		mBinding.hintNote.setItem(mStickyNoteItem);
		mBinding.hintNote.setCustomTouchEventListener(this);

		mLaptopItem = new TouchItem();
		mLaptopItem.setAction(TouchItem.Action.ACTION_UPDATE);
		mBinding.laptop.setItem(mLaptopItem);
		mBinding.laptop.setCustomTouchEventListener(this);

		// TouchManager is used through static calls, so this replaces whatever drag listener and
		// layout container were set before.
		TouchManager.setDragListener(this);
		TouchManager.setLayoutContainer(mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.drawer1, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.drawer2, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.notebook, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.hintNote, mBinding.puzzleLayout);
		TouchManager.registerView(mBinding.laptop, mBinding.puzzleLayout);
	}

	private void setupViews(View view)
	{
		// The notebook and sticky note stay hidden until the drawers that hold them are tapped.
		mBinding.notebook.setVisibility(View.GONE);
		mBinding.hintNote.setVisibility(View.GONE);
		setupItems();
	}

	private void showZoomInDialog(@DrawableRes int imageId)
	{
		// Zoom dialogs go through the shared PopupQueuer instead of being shown directly, so they
		// are ordered with other queued popups.
		DialogZoomIn dialogZoomIn = new DialogZoomIn();
		dialogZoomIn.setImageToZoom(imageId);

		mPopupQueuer.addPopupToQueue(dialogZoomIn);
		mPopupQueuer.startQueuedPopup();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setupViews(view);

		// mPopupQueuer is null until this line; the notebook, note and laptop branches of
		// handleUpdateState use it.
		mPopupQueuer = GameHandler.sharedInstance().getPopupQueuer();
	}

	@Override
	public void handleUpdateState(TouchableItem view)
	{
		// Branches by identity against the bound views, not by item type.
		if (view == mBinding.drawer1)
		{
			mBinding.notebook.setVisibility(View.VISIBLE);
			mBinding.drawer1.setEnabled(false);
			shownNote = true;
			didFinishStep();
		}
		else if (view == mBinding.drawer2)
		{
			mBinding.hintNote.setVisibility(View.VISIBLE);
			mBinding.drawer2.setEnabled(false);
			showmHint = true;
			didFinishStep();
			// Only the second drawer adds progress; together with the first notebook look the
			// total before the code is 66.
			mCurrentPuzzleProgress += 33;
			updatePuzzleProgress(true);

		}
		else if (view == mBinding.notebook)
		{
			mBinding.notebook.getItem().setSequenced(true);
			mBinding.notebook.getItem().setSelected(true);
			showZoomInDialog(R.drawable.p1p5_notebook);
			// progress for the notebook is only granted on the first look
			if(!hasIncrementProgressForNote) {
				mCurrentPuzzleProgress += 33;
				updatePuzzleProgress(true);
				hasIncrementProgressForNote = true;
			}
		}
		else if (view == mBinding.hintNote)
		{
			showZoomInDialog(R.drawable.p1p5_hint_note_zoom);
		}
		else if (view == mBinding.laptop)
		{
			// After the correct code puzzleDisabled is set, so tapping the laptop no longer queues
			// a dialog.
			if (puzzleDisabled)
				return;

			mBinding.laptop.setBackgroundResource(R.drawable.p1p5_laptop_tapped);

			DialogZoomInLaptop dialog = new DialogZoomInLaptop();
			dialog.setListener(this);
			// The dialog gets the notebook item's state and whether the sticky note is visible,
			// which is true only after drawer2 has been opened.
			dialog.setFlags(mBinding.notebook.getItem().getState(), mBinding.hintNote.getVisibility() == View.VISIBLE);
			mPopupQueuer.addPopupToQueue(dialog);
			mPopupQueuer.startQueuedPopup();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle5_fragment, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void handleContinueState(TouchableItem view)
	{
	}

	@Override
	public void handleFailState(TouchableItem view)
	{
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent)
	{
		// Hit-tests the raw screen point against the registered items; a touch outside every item
		// is still consumed and otherwise ignored.
		TouchableItem touchTarget = TouchManager.findItemAt(motionEvent.getRawX(), motionEvent.getRawY(), null);

		if (touchTarget == null)
			return true;

		switch (motionEvent.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// TouchManager is called with 0 on down and with 1 on up; if the down call reports
				// it handled the touch, the matching up is skipped.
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
	public void OnReachTargetRotation(TouchableItem item)
	{
	}

	@Override
	public void onSwipeComplete(TouchableItem trigger, SwipeDirection swipeDirection)
	{

	}

	@Override
	public void handleTextInput(String text)
	{
		// Once solved, later input is ignored, so completion and the listener callback happen only
		// once.
		if (mAlreadyCorrect)
			return;

		// the code entered on the laptop completes the puzzle
		if (text.equalsIgnoreCase("2552019"))
		{
			mAlreadyCorrect = true;

			// Pending popups are dropped so no queued dialog appears over the completed puzzle;
			// the code comparison above ignores letter case.
			mPopupQueuer.clearPopupList();

			mCurrentPuzzleProgress = 100;
			updatePuzzleProgress(true);

			PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

			if (mPuzzleFragmentListener != null)
				mPuzzleFragmentListener.onPuzzleComplete();

			puzzleDisabled = true;
		}
		else
		{
			// A wrong code puts back the idle laptop image, undoing the tapped image set when the
			// dialog was opened.
			mBinding.laptop.setBackgroundResource(R.drawable.p1p5_laptop_idle);
		}
	}

	@Override
	public void processDragUp(float upRawX, float upRawY, TouchableItem dragTarget)
	{
		// The dragged item is excluded from the hit test, so this finds what lies under it at the
		// release point.
		final TouchableItem resultTarget = TouchManager.findItemAt(upRawX, upRawY, dragTarget);

		if (resultTarget == null)
		{
			// ResetDrag object

			TouchManager.cancelDrag(dragTarget);
			dragTarget.resetViewPosition();
			return;
		}

		// On an accepted drop the dragged view is disabled, and post runs the centering on the
		// target after the current event handling returns.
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
			// ResetDrag object

			TouchManager.cancelDrag(dragTarget);
			// A rejected drop is cancelled in TouchManager and the view goes back to its starting
			// position.
			dragTarget.resetViewPosition();
		}
	}
}
