/*
 * Runs a rain puzzle in which the player either drags the raincoat from Ella onto Buddy or drags
 * the umbrella sideways. A raincoat drop on Buddy switches Buddy to umbrella art and walks Ella,
 * Buddy and the umbrella the same distance toward the centre. When the umbrella's walk ends,
 * progress is set to 100, the puzzle is marked completed and the listener is told. Dragging the
 * umbrella first starts the same walk without it. That path fails, showing the wrong image and
 * calling resetPuzzle one second later, if Buddy passes the shed guideline while not under the
 * umbrella, or as soon as Ella's walk ends. resetPuzzle depends on the start positions that
 * onViewCreated records after layout.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack2Puzzle5FragmentBinding;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.TouchItem;
import unnamed.TouchableItem;
import com.plattysoft.leonids.ParticleSystem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

/**
 * Registers itself as TouchManager's drag listener in setupItems; processDragUp is the only
 * callback from that interface that does any work here.
 */
public class Pack2Puzzle5Fragment extends PuzzleFragment implements TouchManager.DragListener {

    /**
     * Assigned in onCreateView and read by every method below, so it is null until the view has
     * been inflated.
     */
    public Pack2Puzzle5FragmentBinding           mBinding;

    /**
     * Filled by the runnable posted in onViewCreated and written back by resetPuzzle; they stay
     * null until that runnable runs, and the int casts drop any fractional pixel offset.
     */
    private Point umbrellaOriginalPosition;
    private Point ellaOriginalPosition;
    private Point ellaNoRaincoatOriginalPosition;
    private Point buddyOriginalPosition;
    private Point buddyWalkingOriginalPosition;

    /**
     * playerMovedUmbrella makes only the first umbrella move start the walk and enables the
     * failure check; hasBuddyPassedUmbrella latches once Buddy's midpoint crosses the shed
     * guideline; hasShownRaincoat records that Ella is shown without her coat; hasFailedPuzzle
     * blocks Ella's walk-end handler after a failure. resetPuzzle clears all four.
     */
    private boolean   playerMovedUmbrella;
    private boolean   hasBuddyPassedUmbrella;
    private boolean   hasShownRaincoat;
    private boolean   hasFailedPuzzle;

    /**
     * Kept in fields so the failure check can cancel Ella and Buddy mid-walk and exitingPuzzle can
     * cancel the umbrella hand-over.
     */
    private ObjectAnimator ellaAnimator, buddyAnimator, mUmbrellaAnimator;

    // ----------------------------------------------------------------------------------------
    // PuzzleFragment Implementation
    // ----------------------------------------------------------------------------------------

    @Override public void onViewCreated (@NonNull View view , @Nullable Bundle savedInstanceState )
    {
        // The base class calls TouchManager.reset() and starts the puzzle session here, before
        // setupItems below registers this fragment's views.
        super.onViewCreated( view , savedInstanceState );

        // Posted so that it runs after layout, when getX/getY return laid-out positions; the
        // activity check skips the work if the fragment has been detached by then.
        view.post( new Runnable()
        {
            @Override public void run ()
            {
                if ( getActivity() == null )
                    return;

                // The last argument is the id of the particle system's parent view
                ParticleSystem puzzleSparkSystem = new ParticleSystem( getActivity() , 100 , getResources().getDrawable(R.drawable.particle_raincoat), 2000 , R.id.puzzle_layout );
                // Particles get no horizontal speed, a vertical speed of 0.05 to 0.1 and a small
                // acceleration at angle 90, and are emitted from particleViewPuzzle5Layout inside
                // puzzle_layout.
                puzzleSparkSystem.setSpeedByComponentsRange( 0f , 0f , 0.05f , 0.1f )
                        .setAcceleration( 0.00005f , 90 )
                        .emit(view.findViewById(R.id.particleViewPuzzle5Layout), 80, 20);

                ellaOriginalPosition            = new Point( (int)mBinding.ella.getX() , (int)mBinding.ella.getY() );
                ellaNoRaincoatOriginalPosition  = new Point( (int)mBinding.ellaNoRaincoat.getX(), (int)mBinding.ellaNoRaincoat.getY() );
                buddyOriginalPosition           = new Point( (int)mBinding.buddy.getX() , (int)mBinding.buddy.getY() );
                buddyWalkingOriginalPosition    = new Point( (int)mBinding.buddyWalking.getX() , (int)mBinding.buddyWalking.getY() );
                umbrellaOriginalPosition        = new Point( (int)mBinding.umbrella.getX() , (int)mBinding.umbrella.getY() );
            }
        } );

        setupItems();
    }

    @Nullable @Override public View onCreateView( @NonNull LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState )
    {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate( inflater , R.layout.pack2_puzzle5_fragment , container , false );

        return mBinding.getRoot();
    }

    /**
     * Cancelling the umbrella animator skips its completion handler (see its onAnimationCancel),
     * so leaving mid-hand-over does not mark the puzzle completed.
     */
    @Override public void exitingPuzzle() {
        super.exitingPuzzle();
        if(mUmbrellaAnimator != null)
            mUmbrellaAnimator.cancel();
    }

    // ----------------------------------------------------------------------------------------
    // TouchManager.DragListener Implementation
    // ----------------------------------------------------------------------------------------

    @Override public void handleContinueState( TouchableItem item ) {}

    /**
     * Like handleContinueState, these DragListener callbacks have nothing to do in this puzzle.
     */
    @Override public void handleUpdateState( TouchableItem item ) {}

    @Override public void OnReachTargetRotation( TouchableItem item ) {}

    /**
     * There are three outcomes: nothing under the release point, a target that refuses the item,
     * or a target that accepts it. Both refusals put the raincoat back, show Ella with her coat
     * again and cancel the drag.
     */
    @Override public void processDragUp( float rawX , float rawY , TouchableItem dragging )
    {
        TouchableItem target = TouchManager.findItemAt( rawX , rawY , dragging );

        if ( target == null )
        {
            // Only the raincoat has visual state to undo here; an umbrella released over empty
            // space just has its drag cancelled.
            if ( dragging == mBinding.raincoat )
            {
                mBinding.raincoat.resetViewPosition();
                mBinding.raincoat.setBackgroundResource( R.color.puzzle_5_raincoat_static );
                mBinding.ellaNoRaincoat.setVisibility( View.INVISIBLE );
                mBinding.ella.setVisibility( View.VISIBLE );

                hasShownRaincoat = false;
            }

            TouchManager.cancelDrag( dragging );
        }
        else
        {
            if ( TouchManager.canDrop( dragging , target ) )
            {
                // Disabling the view stops the dropped item from being picked up again while the
                // posted work below runs.
                dragging.getView().setEnabled( false );

                // The raincoat and Buddy are both set up with drag id 1 in setupItems. The posted
                // block acts only when the dropped view is the raincoat.
                dragging.getView().post( () ->
                {
                    if ( dragging.getView() == mBinding.raincoat )
                    {
                        mBinding.raincoat.setVisibility( View.INVISIBLE );
                        mBinding.raincoat.resetViewPosition();

                        // Buddy's standing and walking images switch to the umbrella variants, and
                        // the umbrella is disabled so a drag cannot start the other walk during
                        // the hand-over.
                        mBinding.buddy.setBackgroundResource( R.drawable.puzzle_5_buddy_umbrella_stop );
                        mBinding.buddyWalking.setBackgroundResource( R.drawable.puzzle_5_buddy_umbrella );

                        mBinding.umbrella.setEnabled( false );

                        // Passing true makes the umbrella walk too; completion then comes from the
                        // umbrella animator's end handler.
                        animateEllaAndBuddyMoveToRight( true );

                        // The halfway mark of 50 is sent with animation now; the umbrella
                        // animator's end handler raises it to 100.
                        mCurrentPuzzleProgress = 50;
                        updatePuzzleProgress( true );
                    }
                } );
            }
            else
            {
                if ( dragging.getView() == mBinding.raincoat )
                {
                    mBinding.raincoat.resetViewPosition();
                    mBinding.raincoat.setBackgroundResource( R.color.puzzle_5_raincoat_static );

                    hasShownRaincoat = false;

                    mBinding.ellaNoRaincoat.setVisibility( View.INVISIBLE );
                    mBinding.ella.setVisibility( View.VISIBLE );

                }

                TouchManager.cancelDrag( dragging );
            }
        }
    }

    // ----------------------------------------------------------------------------------------
    // Helper Methods
    // ----------------------------------------------------------------------------------------

    private void setupItems()
    {
        TouchManager.setDragListener( this );

        // As a DRAG item with drag id 1, the raincoat pairs with Buddy's DRAG_TARGET of the same
        // id.
        TouchItem ella_raincoat = new TouchItem();
        ella_raincoat.setType( TouchItem.Type.DRAG );
        ella_raincoat.setAction( TouchItem.Action.ACTION_NONE );
        ella_raincoat.setDragId( 1 );
        mBinding.raincoat.setItem( ella_raincoat );

        TouchItem buddy = new TouchItem();
        buddy.setType( TouchItem.Type.DRAG_TARGET );
        buddy.setAction( TouchItem.Action.ACTION_NONE );
        buddy.setDragId( 1 );
        mBinding.buddy.setItem( buddy );

        // The umbrella is a horizontal-only drag item with no drag id; its effect comes from its
        // move listener, not from a drop.
        TouchItem umbrella = new TouchItem();
        umbrella.setType( TouchItem.Type.DRAG );
        umbrella.setHorizontalOnly( true );
        mBinding.umbrella.setItem( umbrella );

        TouchManager.registerView( mBinding.raincoat , mBinding.puzzleLayout , new TouchManager.DragMoveListener()
        {
            // whileDragging fires repeatedly during a drag, and the hasShownRaincoat flag limits
            // the image swap to once per pickup; processDragUp clears the flag when the drop
            // fails.
            @Override public void whileDragging( TouchableItem item )
            {
                // Once the raincoat is picked up, show Ella without it
                if ( !hasShownRaincoat )
                {
                    mBinding.ella.setVisibility( View.INVISIBLE );
                    mBinding.ellaNoRaincoat.setVisibility( View.VISIBLE );
                    mBinding.raincoat.setBackgroundResource( R.drawable.puzzle_5_raincoat_static_stop );

                    hasShownRaincoat = true;
                }
            }
        } );

        // Buddy is registered without a move listener because it only serves as the raincoat's
        // drop target.
        TouchManager.registerView( mBinding.buddy , mBinding.puzzleLayout );

        TouchManager.registerView( mBinding.umbrella , mBinding.puzzleLayout , new TouchManager.DragMoveListener()
        {
            @Override public void whileDragging( TouchableItem dragging )
            {
                // Only the first umbrella movement starts the walk, so later drag moves cannot
                // restart the animators.
                if ( !playerMovedUmbrella )
                {
                    playerMovedUmbrella = true;
                    animateEllaAndBuddyMoveToRight( false );
                }
                else
                {
                    int childCount = mBinding.puzzleLayout.getChildCount();
                    ArrayList< View > comboPieceOnScene = new ArrayList<>();

                    for ( int i = 0; i < childCount; i++ )
                    {
                        View child = mBinding.puzzleLayout.getChildAt( i );
                        comboPieceOnScene.add( child );
                    }
                }
            }
        } );
    }

    /**
     * A value of true (raincoat given to Buddy) also walks the umbrella and leads to completion. A
     * value of false (umbrella dragged first) walks only Ella and Buddy, and that path ends in
     * failure and a reset. Every animator is built with a duration of 2000 and an offset of 500.
     */
    private void animateEllaAndBuddyMoveToRight( final boolean handUmbrellaToBuddy )
    {
        // Buddy and the umbrella shift by the same distance as Ella, so their spacing is kept.
        // Example: with viewWidth values of 1000 and 200, ellaTargetX is 400; if Ella is at 100, all
        // three move 300.
        final float ellaTargetX  = ViewPropertyHelper.viewWidth( mBinding.puzzleLayout ) / 2.0f - ViewPropertyHelper.viewWidth( mBinding.ella ) / 2.0f ;
        final float ellaMoveDist = ellaTargetX - mBinding.ella.getX();
        final float buddyTargetX = mBinding.buddy.getX() + ellaMoveDist;
        final float umbrellaTargetX = mBinding.umbrella.getX() + ellaMoveDist;

        // Whichever Ella image is visible is animated; after a raincoat pickup that is
        // ellaNoRaincoat.
        ellaAnimator = moveToPoint( ( mBinding.ella.getVisibility() == View.VISIBLE ) ? mBinding.ella : mBinding.ellaNoRaincoat ,
                ellaTargetX , 2000 , 500 , new Animator.AnimatorListener()
        {
            @Override public void onAnimationStart( Animator animation ) {}
            @Override public void onAnimationRepeat( Animator animation ) {}

            @Override public void onAnimationEnd( Animator animation )
            {
                // On the umbrella-first path, reaching the end of the walk without an earlier
                // failure still fails: the wind shows, the umbrella is thrown and a reset follows.
                // On the raincoat path this handler does nothing. Android's cancel() also delivers
                // onAnimationEnd, so without the hasFailedPuzzle check a failure would run this a
                // second time.
                if (!hasFailedPuzzle && !handUmbrellaToBuddy)
                {
                    mBinding.umbrella.setEnabled( false );

                    mBinding.windEffect1.setVisibility( View.VISIBLE );
                    mBinding.windEffect2.setVisibility( View.VISIBLE );

                    animateUmbrellaThrown();

                    if ( getActivity() != null )
                    {
                        getActivity().runOnUiThread( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mBinding.wrongImage.setVisibility(View.VISIBLE);
                            }
                        } );
                    }

                    if ( getActivity() != null )
                    {
                        getActivity().runOnUiThread( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mBinding.wrongImage.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    // TimerTask runs on a background thread, which is why resetPuzzle hands its
                    // view work to the UI thread; cancelling the timer inside its only task ends
                    // its thread.
                    final Timer resetTimer = new Timer();
                    resetTimer.schedule(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            resetTimer.cancel();
                            resetPuzzle();
                        }
                    }, 1000);
                }
            }

            @Override public void onAnimationCancel( Animator animation ) {}
        } , new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {}
        } );

        ellaAnimator.start();

        // The standing Buddy is hidden and the walking Buddy animated instead; bringToFront draws
        // it above the other children of its parent.
        mBinding.buddy.setVisibility( View.INVISIBLE );
        mBinding.buddyWalking.setVisibility( View.VISIBLE );
        mBinding.buddyWalking.bringToFront();

        buddyAnimator = moveToPoint( mBinding.buddyWalking , buddyTargetX, 2000 , 500 , new Animator.AnimatorListener()
        {
            @Override public void onAnimationStart( Animator animation ) {}
            @Override public void onAnimationEnd( Animator animation ) {}
            @Override public void onAnimationRepeat( Animator animation ) {}
            @Override public void onAnimationCancel( Animator animation ) {}
        } , new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // The failure check applies only once the player has dragged the umbrella.
                if ( playerMovedUmbrella )
                {
                    if ( !hasBuddyPassedUmbrella )
                    {
                        // This latches: once true it stays true until resetPuzzle. Example: x 100
                        // and width 80 give a midpoint of 140, which passes a guideline at x 130.
                        hasBuddyPassedUmbrella =
                                ( mBinding.buddyWalking.getX() + ViewPropertyHelper.viewWidth( mBinding.buddyWalking ) / 2.0f ) > mBinding.shedGuideline.getX();
                    }

                    // hasFailedPuzzle is set before Ella's animator is cancelled, because that
                    // cancel delivers Ella's onAnimationEnd, which must then see the failure and
                    // skip its own throw and reset.
                    if ( isUmbrellaNotOverBuddy() && hasBuddyPassedUmbrella )
                    {
                        hasFailedPuzzle = true;

                        if( ellaAnimator != null)
                            ellaAnimator.cancel();
                        if( buddyAnimator != null)
                            buddyAnimator.cancel();

                        if ( getActivity() != null )
                        {
                            getActivity().runOnUiThread( new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mBinding.wrongImage.setVisibility(View.VISIBLE);
                                }
                            } );
                        }

                        final Timer resetTimer = new Timer();
                        resetTimer.schedule(new TimerTask()
                        {
                            @Override
                            public void run()
                            {
                                resetTimer.cancel();
                                resetPuzzle();
                            }
                        }, 1000);
                    }
                }
            }
        } );

        buddyAnimator.start();

        if ( handUmbrellaToBuddy )
        {
            // The umbrella moves by the same ellaMoveDist, so it stays over Buddy during the walk.
            mUmbrellaAnimator = moveToPoint( mBinding.umbrella , umbrellaTargetX , 2000 , 500 , new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart( Animator animation ) {}
                @Override
                public void onAnimationRepeat( Animator animation ) {}

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    mBinding.umbrella.setEnabled( false );

                    mBinding.windEffect1.setVisibility( View.VISIBLE );
                    mBinding.windEffect2.setVisibility( View.VISIBLE );

                    animateUmbrellaThrown();

                    // Completion happens in order: progress 100 is sent to the listener, the
                    // puzzle is recorded as completed with PuzzleProgressManager, then
                    // onPuzzleComplete fires if a listener is set.
                    mCurrentPuzzleProgress = 100;
                    updatePuzzleProgress( true );
                    PuzzleProgressManager.getInstance().markPuzzleCompleted( mPuzzle );
                    if ( mPuzzleFragmentListener != null )
                    {
                        mPuzzleFragmentListener.onPuzzleComplete();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Removing listeners during cancel leaves ValueAnimator no listener to send
                    // onAnimationEnd to, so a cancelled hand-over never reaches the completion
                    // code above.
                    animation.removeAllListeners();

                }
            } , new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {}
            } );

            mUmbrellaAnimator.start();
        }
    }

    /**
     * Animates the umbrella from its current position to (0, 0) over 800 ms; resetPuzzle later
     * moves it back to its recorded start.
     */
    private void animateUmbrellaThrown()
    {
        Point umbrellaTarget = new Point( (int)mBinding.umbrella.getX(), (int)mBinding.umbrella.getY() );

        Point buddyTarget =  new Point(0, 0);

        ViewAnimationManager.animateViewInTwoPoints(mBinding.umbrella, umbrellaTarget, buddyTarget, 800, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
            }
        });
    }


    /**
     * getHitRect gives each view's rect in its parent's coordinates, so the test compares like
     * with like only when both views share a parent; Rect.intersect also shrinks umbrellaRect to
     * the overlap.
     */
    private boolean willCollideToUmbrella( View view )
    {
        Rect viewHitRect = new Rect();
        Rect umbrellaRect = new Rect();

        view.getHitRect( viewHitRect );
        mBinding.umbrella.getHitRect( umbrellaRect );

        return umbrellaRect.intersect( viewHitRect );
    }

    /**
     * Called from Timer threads, so all view changes are posted to the UI thread; if the fragment
     * is detached the reset is skipped.
     */
    private void resetPuzzle()
    {
        if ( getActivity() == null )
            return;

        getActivity().runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                // Views go back to their recorded starts and default images: Ella coated, standing
                // Buddy visible, walking Buddy hidden, umbrella enabled and wind hidden.
                mBinding.raincoat.resetViewPosition();
                mBinding.raincoat.setBackgroundResource( R.color.puzzle_5_raincoat_static );

                mBinding.ellaNoRaincoat.setVisibility( View.INVISIBLE );
                mBinding.ella.setVisibility( View.VISIBLE );
                mBinding.ella.setX( ellaOriginalPosition.x );
                mBinding.ella.setY( ellaOriginalPosition.y );
                mBinding.ellaNoRaincoat.setX( ellaNoRaincoatOriginalPosition.x );
                mBinding.ellaNoRaincoat.setY( ellaNoRaincoatOriginalPosition.y );

                mBinding.buddy.setX( buddyOriginalPosition.x );
                mBinding.buddy.setY( buddyOriginalPosition.y );
                mBinding.buddy.setBackgroundResource( R.drawable.puzzle_5_buddy_stop );
                mBinding.buddy.setVisibility( View.VISIBLE );

                mBinding.buddyWalking.setX( buddyWalkingOriginalPosition.x );
                mBinding.buddyWalking.setY( buddyWalkingOriginalPosition.y );
                mBinding.buddyWalking.setBackgroundResource( R.drawable.puzzle_5_buddy_frames );
                mBinding.buddyWalking.setVisibility( View.INVISIBLE );

                mBinding.umbrella.setX( umbrellaOriginalPosition.x );
                mBinding.umbrella.setY( umbrellaOriginalPosition.y );
                mBinding.umbrella.setEnabled( true );

                mBinding.windEffect1.setVisibility( View.INVISIBLE );
                mBinding.windEffect2.setVisibility( View.INVISIBLE );

                // Clearing the flags lets the next umbrella drag start the walk again and re-arms
                // the failure check.
                hasShownRaincoat = false;
                playerMovedUmbrella = false;
                hasBuddyPassedUmbrella = false;
                hasFailedPuzzle = false;

                mBinding.wrongImage.setVisibility( View.INVISIBLE );
            }
        } );
    }


    /**
     * The umbrella spans [left, left + viewWidth]. Example: left 300 and 200 give 300..500, so a
     * midpoint of 520 returns true and 400 returns false. A midpoint exactly on an edge counts as
     * covered.
     */
    private boolean isUmbrellaNotOverBuddy()
    {
        float umbrellaLeft   = mBinding.umbrella.getX();
        float umbrellaRight  = umbrellaLeft + ViewPropertyHelper.viewWidth( mBinding.umbrella );
        float buddyWalkingMidPoint = mBinding.buddyWalking.getX() + ViewPropertyHelper.viewWidth( mBinding.buddyWalking ) / 2.0f;

        return umbrellaLeft > buddyWalkingMidPoint || umbrellaRight < buddyWalkingMidPoint;
    }

    /**
     * A thin wrapper over ViewAnimationManager.getMoveViewXAnimator; every caller here calls
     * start() on the returned animator itself.
     */
    private ObjectAnimator moveToPoint( final ImageView animVie , float targetX , int duration , int offsetTime ,
                                        Animator.AnimatorListener animatorListener ,
                                        ValueAnimator.AnimatorUpdateListener animatorUpdateListener )
    {
        return ViewAnimationManager.getMoveViewXAnimator( animVie , targetX , duration , offsetTime , animatorListener , animatorUpdateListener );
    }

    @Override public void handleFailState( TouchableItem dragging ) {}

    @Override public void onSwipeComplete( TouchableItem dragging , SwipeDirection direction ) {}
}
