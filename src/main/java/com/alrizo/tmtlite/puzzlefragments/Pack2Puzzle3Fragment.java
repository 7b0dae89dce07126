/*
 * Runs a hidden-acorn puzzle in which one of five grass tufts, picked at random, hides an acorn
 * that the player uncovers by tapping and then drags onto the squirrel. onViewCreated picks the
 * acorn tuft, wires the grass taps and the squirrel-to-tree drag through setupItems, and records
 * the start positions of two animation sprites after the first layout. Dropping the squirrel on
 * the tree area plays a down-then-back animation chain that ends by calling setupItems again.
 * Dropping the acorn on the squirrel plays a to-tree-then-up chain that marks the puzzle complete.
 * Progress rises by 50 when the acorn is uncovered and is set to 100 on the acorn drop.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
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
import com.alrizo.tmtlite.databinding.Pack2Puzzle3FragmentBinding;

import java.util.Random;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

/**
 * Receives drop events as the TouchManager drag listener, which setupItems registers. That is why
 * setupItems runs again after the down-and-back chain, because that chain starts with
 * TouchManager.reset.
 */
public class Pack2Puzzle3Fragment extends PuzzleFragment implements TouchManager.DragListener
{
    //region Member Variables
    public Pack2Puzzle3FragmentBinding mBinding;
    /**
     * Top-left of squirrelDown after the first layout, captured once in onViewCreated. It is the
     * start of the going-down move and the end of the up-tree move, and it stays null until that
     * layout has happened.
     */
    private Point squirrelDownInitialLoc;
    /**
     * Top-left of squirrelToOrigLoc after the first layout. It is restored before each
     * back-to-original move, and its x is where the to-tree walk stops horizontally.
     */
    private Point squirrelToOrigLocInitialLoc;
    /**
     * Which tuft, 1 to 5, hides the acorn; it uses the same ids that the grass click lambdas pass
     * to hideForDuration.
     */
    private int grassIdWithAcorn;
    /**
     * The acorn chosen by setGrassWithAcorn; it stays invisible until its tuft is tapped.
     */
    private View targetAcornView;
    //endregion

    //region Message Handlers

    @Override
    public void OnReachTargetRotation(TouchableItem touchInputReactiveView) { }

    /**
     * The rotation, state and swipe callbacks are empty; this puzzle reacts only to grass taps and
     * to drops in processDragUp.
     */
    @Override
    public void handleUpdateState(TouchableItem touchInputReactiveImageView) { }

    @Override
    public void handleContinueState(TouchableItem touchInputReactiveImageView) { }

    @Override
    public void handleFailState(TouchableItem touchInputReactiveImageView) { }

    @Override
    public void onSwipeComplete(TouchableItem swipeReactiveImageView, SwipeDirection touchInputEvent) { }
    //endregion

    //region Lifecycle
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        // attachToRoot is false, so the fragment machinery adds the root view; every later method
        // reaches its views through mBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack2_puzzle3_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The acorn is chosen before setupItems wires the grass taps, so targetAcornView is
        // already set when hideForDuration reads it.
        setGrassWithAcorn();
        setupItems();

        mBinding.squirrelDown.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom)
            {
                // Removing the listener first means only the first layout pass is recorded, so the
                // saved point stays fixed for later resets.
                mBinding.squirrelDown.removeOnLayoutChangeListener(this);
                // getX and getY include translation, so this is the drawn top-left in parent
                // coordinates, truncated to int.
                squirrelDownInitialLoc = new Point((int)mBinding.squirrelDown.getX(), (int)mBinding.squirrelDown.getY());
            }
        });

        mBinding.squirrelToOrigLoc.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom)
            {
                mBinding.squirrelToOrigLoc.removeOnLayoutChangeListener(this);
                squirrelToOrigLocInitialLoc = new Point((int)mBinding.squirrelToOrigLoc.getX(), (int)mBinding.squirrelToOrigLoc.getY());
            }
        });
    }
    //endregion

    //region Puzzle Specific Logic
    private void animateSquirrelGoingDown()
    {
        // Resetting to the recorded start makes every replay begin from the same place. This needs
        // squirrelDownInitialLoc, which exists only after the first layout.
        mBinding.squirrelDown.setX(squirrelDownInitialLoc.x);
        mBinding.squirrelDown.setY(squirrelDownInitialLoc.y);

        // Swaps the static squirrel for the going-down sprite so that only one squirrel image
        // shows.
        mBinding.squirrel.setVisibility(View.INVISIBLE);
        mBinding.squirrelDown.setVisibility(View.VISIBLE);

        Point destPoint = new Point((int)mBinding.squirrelDownLoc.getX(), (int)mBinding.squirrelDownLoc.getY());
        // Each leg lasts 1000 ms. Only onAnimationEnd does anything, chaining into the walk back.
        moveToPoint(mBinding.squirrelDown, destPoint, 1000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                animateSquirrelGoingOriginalLoc();
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
    }

    private void animateSquirrelGoingOriginalLoc()
    {
        mBinding.squirrelToOrigLoc.setX(squirrelToOrigLocInitialLoc.x);
        mBinding.squirrelToOrigLoc.setY(squirrelToOrigLocInitialLoc.y);

        mBinding.squirrelDown.setVisibility(View.INVISIBLE);
        mBinding.squirrelToOrigLoc.setVisibility(View.VISIBLE);

        // Only x comes from the squirrelOrigLoc marker; y is the sprite's own current y, so this
        // leg moves horizontally.
        Point destPoint = new Point((int)mBinding.squirrelOrigLoc.getX(), (int)mBinding.squirrelToOrigLoc.getY());
        moveToPoint(mBinding.squirrelToOrigLoc, destPoint, 1000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                mBinding.squirrelToOrigLoc.setVisibility(View.INVISIBLE);

                // The static squirrel is placed on the original-location marker and enabled again,
                // because processDragUp disabled it on the tree drop.
                mBinding.squirrel.setX(mBinding.squirrelOrigLoc.getX());
                mBinding.squirrel.setY(mBinding.squirrelOrigLoc.getY());

                mBinding.squirrel.setVisibility(View.VISIBLE);
                mBinding.squirrel.setEnabled(true);

                // Re-registers the squirrel, the tree area and the grass taps after the
                // TouchManager.reset done in processDragUp. The acorn is registered only once, in
                // setGrassWithAcorn.
                setupItems();

                // Ella turns shocked once the squirrel is back, reversing the swap made at the
                // tree drop.
                mBinding.ellaRelax.setVisibility(View.INVISIBLE);
                mBinding.ellaShocked.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
    }

    /**
     * Starts the completion path after the acorn drop. squirrelToTreeLoc walks to the x saved in
     * squirrelToOrigLocInitialLoc, keeping its own y, then hands off to animateSquirrelUpTree.
     */
    private void animateSquirrelGoToTree()
    {
        mBinding.squirrel.setVisibility(View.INVISIBLE);
        mBinding.squirrelToTreeLoc.setVisibility(View.VISIBLE);

        Point destPoint = new Point(squirrelToOrigLocInitialLoc.x, (int)mBinding.squirrelToTreeLoc.getY());
        moveToPoint(mBinding.squirrelToTreeLoc, destPoint, 1000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                animateSquirrelUpTree();
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
    }

    private void animateSquirrelUpTree()
    {
        mBinding.squirrelToTreeLoc.setVisibility(View.INVISIBLE);
        mBinding.squirrelUpTree.setVisibility(View.VISIBLE);
        // Ends at squirrelDownInitialLoc, the spot the going-down leg starts from, so the climb
        // mirrors that descent.
        moveToPoint(mBinding.squirrelUpTree, squirrelDownInitialLoc, 1000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                mBinding.squirrelUpTree.setVisibility(View.INVISIBLE);
                mBinding.ellaShocked.setVisibility(View.INVISIBLE);
                mBinding.ellaRelax.setVisibility(View.VISIBLE);

                // Completion is recorded before the listener is told; the listener may be null, so
                // it is checked.
                PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

                if(mPuzzleFragmentListener != null)
                    mPuzzleFragmentListener.onPuzzleComplete();
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
    }

    /**
     * Handles a tap on tuft grassIdToHide, where view is that tuft, which fades from alpha 1 to 0
     * over 1000 ms. For the acorn tuft, the click is removed, the acorn fades in and progress
     * gains 50. Any other tuft fades back in after a 10000 ms delay, so it stays hidden for about
     * ten seconds.
     */
    private void hideForDuration(final View view, final int grassIdToHide)
    {
        // Skips a tap on the acorn tuft while its acorn already shows, so progress is not raised a
        // second time.
        if(grassIdToHide == grassIdWithAcorn && targetAcornView.getVisibility() == View.VISIBLE)
            return;

        Animator animator = ViewAnimationManager.getAnimateFadeInToViewAnimator(view, 1000, 0, 1.0F, 0.0F, null);
        animator.start();

        if(grassIdToHide == grassIdWithAcorn)
        {
            // With no listener and not clickable, the acorn tuft stays hidden, and unlike the
            // other tufts it gets no fade-back-in.
            view.setOnClickListener(null);
            view.setClickable(false);

            targetAcornView.setVisibility(View.VISIBLE);
            animator = ViewAnimationManager.getAnimateFadeInToViewAnimator(targetAcornView, 1000, 0, 0.0F, 1.0F, null);
            animator.start();

            mCurrentPuzzleProgress += 50;
            updatePuzzleProgress(true);
        }
        else
        {
            // Grass without the acorn fades back in after a delay
            animator = ViewAnimationManager.getAnimateFadeInToViewAnimator(view, 1000, 10000, 0.0F, 1.0F, null);
            animator.start();
        }
    }

    /**
     * True when the acorn's absolute center lies inside the squirrel's rectangle, edges included.
     * Example: a squirrel at (100,200) sized 80x60 accepts centers with x from 100 to 180 and y
     * from 200 to 260, while a center at (181,230) fails.
     */
    private boolean isAcornDraggedToSquirrel(final View acornView)
    {
        final Point squirrelLoc = ViewPropertyHelper.viewScreenPoint(mBinding.squirrel);
        final float squirrelWidth = ViewPropertyHelper.viewWidth(mBinding.squirrel);
        final float squirrelHeight = ViewPropertyHelper.viewHeight(mBinding.squirrel);
        final Point acornLoc = ViewPropertyHelper.viewAbsoluteCenterPoint(acornView);

        return !(acornLoc.x < squirrelLoc.x || acornLoc.x > (squirrelLoc.x + squirrelWidth) || acornLoc.y < squirrelLoc.y || acornLoc.y > (squirrelLoc.y + squirrelHeight));
    }
    //endregion

    //region Utility Functions
    private ViewPropertyAnimator moveToPoint(final ImageView imageView, final Point targetLoc, final int duration, final Animator.AnimatorListener listener)
    {
        // Callers here ignore the returned animator and act only through the listener.
        ViewPropertyAnimator animator = ViewAnimationManager.animateViewToTopLeftPoint(imageView, targetLoc, duration, listener);
        return animator;
    }

    private void setGrassWithAcorn()
    {
        // nextInt(5) yields 0 to 4, so the id is 1 to 5, one per tuft and acorn pair.
        grassIdWithAcorn = new Random().nextInt(5) + 1;

        // The acorn gets drag id 2, apart from the id 1 shared by the squirrel and tree area. One
        // TouchItem is built and given only to the chosen acorn.
        TouchItem item = new TouchItem();
        item.setType(TouchItem.Type.DRAG);
        item.setAction(TouchItem.Action.ACTION_NONE);
        item.setDragId(2);

        switch(grassIdWithAcorn)
        {
            case 1:
                // Each case hides the chosen acorn, attaches the item, stores it as
                // targetAcornView and registers it for dragging within puzzleLayout. The other
                // four acorns are left untouched.
                mBinding.acorn1.setVisibility(View.INVISIBLE);
                mBinding.acorn1.setItem(item);
                targetAcornView = mBinding.acorn1;
                TouchManager.registerView(mBinding.acorn1, mBinding.puzzleLayout);
                break;
            case 2:
                mBinding.acorn2.setVisibility(View.INVISIBLE);
                mBinding.acorn2.setItem(item);
                targetAcornView = mBinding.acorn2;
                TouchManager.registerView(mBinding.acorn2, mBinding.puzzleLayout);
                break;
            case 3:
                mBinding.acorn3.setVisibility(View.INVISIBLE);
                mBinding.acorn3.setItem(item);
                targetAcornView = mBinding.acorn3;
                TouchManager.registerView(mBinding.acorn3, mBinding.puzzleLayout);
                break;
            case 4:
                mBinding.acorn4.setVisibility(View.INVISIBLE);
                mBinding.acorn4.setItem(item);
                targetAcornView = mBinding.acorn4;
                TouchManager.registerView(mBinding.acorn4, mBinding.puzzleLayout);
                break;
            case 5:
                mBinding.acorn5.setVisibility(View.INVISIBLE);
                mBinding.acorn5.setItem(item);
                targetAcornView = mBinding.acorn5;
                TouchManager.registerView(mBinding.acorn5, mBinding.puzzleLayout);
                break;
        }
    }

    /**
     * Sets this fragment as the drag listener, wires the five grass taps, and gives the squirrel
     * (DRAG) and the tree area (DRAG_TARGET) the same drag id 1. The squirrel is registered with
     * squirrelDragArea and the tree area with puzzleLayout. This runs at start and again when the
     * down-and-back chain ends.
     */
    private void setupItems()
    {
        TouchManager.setDragListener(this);

        // Each lambda passes its tuft's own id, which hideForDuration compares with
        // grassIdWithAcorn.
        mBinding.grass1.setOnClickListener(view -> hideForDuration(mBinding.grass1, 1));
        mBinding.grass2.setOnClickListener(view -> hideForDuration(mBinding.grass2, 2));
        mBinding.grass3.setOnClickListener(view -> hideForDuration(mBinding.grass3, 3));
        mBinding.grass4.setOnClickListener(view -> hideForDuration(mBinding.grass4, 4));
        mBinding.grass5.setOnClickListener(view -> hideForDuration(mBinding.grass5, 5));

        TouchItem item = new TouchItem();
        item.setAction(TouchItem.Action.ACTION_NONE);
        item.setType(TouchItem.Type.DRAG);
        item.setDragId(1);
        mBinding.squirrel.setItem(item);

        item = new TouchItem();
        item.setAction(TouchItem.Action.ACTION_NONE);
        item.setType(TouchItem.Type.DRAG_TARGET);
        item.setDragId(1);
        mBinding.treeArea.setItem(item);

        TouchManager.registerView(mBinding.squirrel, mBinding.squirrelDragArea);
        TouchManager.registerView(mBinding.treeArea, mBinding.puzzleLayout);
    }
    //endregion

    //region Drag Handling
    @Override
    public void processDragUp(final float xPos, final float yPos, final TouchableItem touchInputReactiveImageView)
    {
        // The item under the drop point is used only by the branches that follow the acorn check.
        TouchableItem targetReactiveView = TouchManager.findItemAt(xPos, yPos, touchInputReactiveImageView);

        // The acorn check comes before the target lookup. Whether it hit the squirrel is decided
        // by bounds alone, not by the drop target that TouchManager.findItemAt found.
        if(touchInputReactiveImageView == targetAcornView && isAcornDraggedToSquirrel(targetAcornView))
        {
            // The acorn is delivered: it is hidden, the to-tree chain starts and progress jumps
            // straight to 100.
            targetAcornView.setVisibility(View.INVISIBLE);
            animateSquirrelGoToTree();
            mCurrentPuzzleProgress = 100;
            updatePuzzleProgress(true);
        }
        else if(targetReactiveView == null)
        {
            // A drop on nothing hands the item back to TouchManager to cancel.
            TouchManager.cancelDrag(touchInputReactiveImageView);
        }
        else if(TouchManager.canDrop(touchInputReactiveImageView, targetReactiveView))
        {
            // An accepted squirrel-on-tree drop disables the squirrel until the return leg enables
            // it again. The rest is posted, so it runs after this drop callback returns.
            touchInputReactiveImageView.getView().setEnabled(false);
            touchInputReactiveImageView.getView().post(() -> {
                mBinding.squirrel.setX(mBinding.squirrelTree.getX());
                mBinding.squirrel.setY(mBinding.squirrelTree.getY());

                mBinding.ellaShocked.setVisibility(View.INVISIBLE);
                mBinding.ellaRelax.setVisibility(View.VISIBLE);

                // TouchManager is reset before the animation starts; setupItems registers the
                // items again when the chain ends.
                TouchManager.reset();
                animateSquirrelGoingDown();
            });
        }
        else
        {
            // A target that canDrop rejects also cancels the drag.
            TouchManager.cancelDrag(touchInputReactiveImageView);
        }
    }
    //endregion
}
