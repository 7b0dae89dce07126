/*
 * Runs a catapult puzzle. Holding the left or right button turns the catapult arm in chained
 * 10-degree, 250 ms steps, and a shared update listener keeps the water balloon's rotation equal
 * to the arm's, clamps the arm between 0 and 180 degrees, and enables launch only while the arm is
 * within 5 degrees of zero. Launching flies the balloon up to a vertex point and then down to a
 * target, and each upward frame is checked for overlap with the coworker. A hit resets the puzzle
 * after 800 ms, while tapping the coworker makes him duck for 750 ms so the balloon can pass.
 * Progress moves through 0, 33, 66 and 100, and the last step marks the puzzle completed.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack1Puzzle7FragmentBinding;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.TouchableItem;
import unnamed.TouchManager;
import unnamed.SwipeDirection;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

public class Pack1Puzzle7Fragment extends PuzzleFragment implements CustomTouchEventListener, TouchManager.DragListener
{

	/*
*****************************************************************
* ENUMS*
********
 */
	public enum RotateDirection
	{
		/**
		 * Direction of the current button hold; the arm update listener uses it to tell whether a
		 * limit just crossed is the one the arm is moving toward.
		 */
		LEFT ,
		RIGHT
	}

	/*
*****************************************************************
* MEMBER VARIABLES*
*******************
 */
	public Pack1Puzzle7FragmentBinding mBinding ;

	private RotateDirection mRotateDirection ;

	/**
	 * Set by the collision check and cleared by the reset; the end of the downward flight reads it
	 * to skip completion after a hit.
	 */
	public boolean mCollisionDetected ;

	public AnimatorSet        upwardAnimatorSet ;
	public AnimatorSet        downwardAnimatorSet ;
	/**
	 * Used only to schedule the end of the coworker's duck; the collision and completion delays
	 * each create their own Timer.
	 */
	public Timer              mTimer = new Timer() ;
	/**
	 * Balloon position captured after the first layout; the reset moves the balloon back here.
	 */
	public Point              originalPoint ;
	/**
	 * Runs the collision check on each frame of any animator it is attached to.
	 */
	public final ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener()
	{
		@Override
		public void onAnimationUpdate( ValueAnimator animation )
		{
			checkPlayerCollision() ;
		}
	} ;
	/**
	 * Replaced on every ACTION_DOWN, then restarted for each further step from the end listener
	 * while mShouldRotateCatapult stays true.
	 */
	private ValueAnimator mCatapultArmAnimator ;
	/**
	 * Degrees per step: -10 for left, +10 for right.
	 */
	private int           mRotationIncrement ;
	private boolean mShouldRotateCatapult ;
	/**
	 * Recomputed on every arm frame as rotation < 0 and rotation > 180; while one is set, the
	 * matching button's touches are ignored.
	 */
	private boolean hasReachedMaxLeftRotation ;
	private boolean hasReachedMaxRightRotation ;
	/**
	 * Blocks a second launch until the reset clears it.
	 */
	private boolean launchButtonPressed ;

	/*
*****************************************************************
* METHODS*
**********
 */
	@Nullable
	@Override
	public View onCreateView( @NonNull LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState )
	{
		mBinding = DataBindingUtil.inflate( inflater , R.layout.pack1_puzzle7_fragment , container , false ) ;
		return mBinding.getRoot() ;
	}//end onCreateView()

	@Override public void onViewCreated( @NonNull View view , @Nullable Bundle savedInstanceState )
	{
		super.onViewCreated( view , savedInstanceState ) ;

		// Registers this fragment to receive drag callbacks such as processDragUp.
		TouchManager.setDragListener( this ) ;

		mBinding.waterBalloon.addOnLayoutChangeListener( new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange( View v , int left , int top , int right , int bottom , int oldLeft , int oldTop , int oldRight , int oldBottom )
			{
				// Removes itself, so only the position from the first layout is kept.
				mBinding.waterBalloon.removeOnLayoutChangeListener( this ) ;
				originalPoint = new Point( ( int ) mBinding.waterBalloon.getX() , ( int ) mBinding.waterBalloon.getY() ) ;
			}
		} ) ;

		mBinding.catapultArmArea.addOnLayoutChangeListener( new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange( View v , int left , int top , int right , int bottom , int oldLeft , int oldTop , int oldRight , int oldBottom )
			{
				// Deferred because the pivots depend on measured sizes, which are zero before
				// layout.
				mBinding.catapultArmArea.removeOnLayoutChangeListener( this ) ;
				setupCatapultArm() ;
			}
		} ) ;

		setCoWorkerClickListener() ;
		setupButtons() ;

	}//end onViewCreated()

	private void checkPlayerCollision()
	{
		// While the coworker is ducking this image is invisible, so a balloon passing then does
		// not count as a hit.
		if( mBinding.coworkerImage.getVisibility() == View.VISIBLE )
		{
			Rect coworkerRect = new Rect() ;
			Rect balloonRect  = new Rect() ;
			mBinding.coworkerImage.getHitRect( coworkerRect ) ;
			mBinding.waterBalloon.getHitRect( balloonRect ) ;

			// intersect overwrites coworkerRect with the overlap; only the true or false result is
			// used.
			if( coworkerRect.intersect( balloonRect ) )
			{
				// COLLISION
				mCollisionDetected = true ;
				// Stops the coworker from ducking while the hit image shows; resetPuzzleState
				// installs the listener again.
				mBinding.coworkerImage.setOnClickListener( null ) ;
				mBinding.coworkerImage.setBackgroundResource( R.drawable.p1p7_coworker_hit ) ;
				ViewPropertyHelper.setViewDimensionRatio( mBinding.coworkerImage , "122:335" ) ;
				mBinding.waterBalloon.setVisibility( View.INVISIBLE ) ;

				if( upwardAnimatorSet != null )
				{
					if( upwardAnimatorSet.isRunning() )
					{
						upwardAnimatorSet.cancel() ;
					}//end if
				}//end if

				// Because mCollisionDetected is already true, any downward end callback this
				// triggers skips the completion branch.
				if( downwardAnimatorSet != null )
				{
					downwardAnimatorSet.end() ;
				}//end if

				// Waits 800 ms so the hit image stays visible; the task runs on the timer's own
				// thread.
				new Timer().schedule( new TimerTask()
				{
					@Override
					public void run()
					{
						resetPuzzleState() ;
					}//end run()
				} , 800 ) ;

			}//end if
		}//end if
	}//end checkPlayerCollision()

	private void resetPuzzleState()
	{
		// These two steps run on the timer thread, and the view changes below are posted to the UI
		// thread.
		mCollisionDetected = false ;
		setCoWorkerClickListener() ;

		// If the fragment is detached, there is no activity to post to, so the views are left as
		// they are.
		if( this.getActivity() == null )
		{
			return ;
		}//end if

		this.getActivity().runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				mCurrentPuzzleProgress = 0 ;
				updatePuzzleProgress() ;

				launchButtonPressed = false ;

				hasReachedMaxLeftRotation = false ;
				hasReachedMaxRightRotation = false ;

				mBinding.catapultImage.setOnClickListener( null ) ;
				// Relies on originalPoint having been set by the layout listener.
				mBinding.waterBalloon.setX( originalPoint.x ) ;
				mBinding.waterBalloon.setY( originalPoint.y ) ;

				mBinding.coworkerImage.setBackgroundResource( R.drawable.p1p7_coworker_reset ) ;
				mBinding.launchButton.setEnabled( false ) ;
				mBinding.launchButton.setBackgroundResource( R.drawable.p1p7_launch_button_disabled ) ;
				ViewPropertyHelper.setViewDimensionRatio( mBinding.coworkerImage , "133:358" ) ;
				mBinding.waterBalloon.setVisibility( View.VISIBLE ) ;
				// Puts the arm and balloon back at 50 degrees; the limit flags were cleared above,
				// so both buttons respond again.
				setupCatapultArm() ;
			}//end run()
		} ) ;
	}//end resetPuzzleState()

	private void setCoWorkerClickListener()
	{
		mBinding.coworkerImage.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				mBinding.coworkerImage.setVisibility( View.INVISIBLE ) ;
				mBinding.coworkerDuckImage.setVisibility( View.VISIBLE ) ;

				// TimerTask runs off the UI thread, so the swap back after 750 ms is posted
				// through the activity.
				mTimer.schedule( new TimerTask()
				{
					@Override
					public void run()
					{
						if( getActivity() == null )
						{
							return ;
						}//end if

						getActivity().runOnUiThread( new Runnable()
						{
							@Override
							public void run()
							{
								mBinding.coworkerImage.setVisibility( View.VISIBLE ) ;
								mBinding.coworkerDuckImage.setVisibility( View.INVISIBLE ) ;
							}//end run()
						} ) ;
					}//end run()
				} , 750 ) ;
			}//end onClick()
		} ) ;
	}//end setCoWorkerClickListener()

	private void setupButtons()
	{
		// Launch stays disabled until the arm is aligned.
		mBinding.launchButton.setEnabled( false ) ;
		ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener()
		{

			@Override
			public void onAnimationUpdate( ValueAnimator animation )
			{
				// Runs on every frame of each arm step.
				float rotation = mBinding.catapultArm.getRotation() ;
				mBinding.waterBalloon.setRotation( rotation ) ;

				// Starting at 50 and holding left, five steps reach 0; frames strictly between -5
				// and 5 enable launch, and any other frame disables it again.
				if( rotation > -5f && rotation < 5f )
				{
					mBinding.launchButton.setBackgroundResource( R.drawable.p1p7_launch_button_enabled ) ;
					mBinding.launchButton.setEnabled( true ) ;
					// Step and progress are set on every frame, so moving the arm out of the
					// window drops progress from 33 back to 0.
					setCurrentPuzzleStep( 2 ) ;

					mCurrentPuzzleProgress = 33 ;
					updatePuzzleProgress( true ) ;
				}//end if
				else
				{
					mBinding.launchButton.setBackgroundResource( R.drawable.p1p7_launch_button_disabled ) ;
					mBinding.launchButton.setEnabled( false ) ;
					setCurrentPuzzleStep( 1 ) ;

					mCurrentPuzzleProgress = 0 ;
					updatePuzzleProgress() ;
				}//end else

				hasReachedMaxLeftRotation = rotation < 0 ;
				hasReachedMaxRightRotation = rotation > 180 ;

				if( mCatapultArmAnimator != null )
				{
					if( hasReachedMaxLeftRotation || hasReachedMaxRightRotation )
					{
						// Crossing the limit opposite the hold direction means the arm is moving
						// back into range, so the step continues.
						if( hasReachedMaxRightRotation && mRotateDirection == RotateDirection.LEFT )
						{
							return ;
						}//end if
						else if( hasReachedMaxLeftRotation && mRotateDirection == RotateDirection.RIGHT )
						{
							return ;
						}//end if

						// Clearing the flag before cancel stops the end listener from chaining
						// another step.
						mShouldRotateCatapult = false ;
						mCatapultArmAnimator.cancel() ;
					}//end if
				}//end if
			}//end onAnimationUpdate()
		} ;

		AnimatorListenerAdapter anim = new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd( Animator animation , boolean isReverse )
			{
				// Chains the next step from the current angle; for example, at 30 degrees with
				// increment -10 it animates 30 to 20.
				if( mCatapultArmAnimator != null && mShouldRotateCatapult )
				{
					mCatapultArmAnimator.setFloatValues( mBinding.catapultArm.getRotation() , ( mBinding.catapultArm.getRotation() + mRotationIncrement ) ) ;
					mCatapultArmAnimator.start() ;
				}//end if

				// Trims any overshoot to the exact limit; for example, -3 becomes 0 and 183
				// becomes 180.
				if( hasReachedMaxLeftRotation )
				{
					mBinding.catapultArm.setRotation( 0f ) ;
					mBinding.waterBalloon.setRotation( 0f ) ;
				}//end if

				if( hasReachedMaxRightRotation )
				{
					mBinding.catapultArm.setRotation( 180f ) ;
					mBinding.waterBalloon.setRotation( 180f ) ;
				}//end if
			}//end onAnimationEnd()
		} ;

		mBinding.leftButton.setOnTouchListener( ( v , event ) -> {
			// Consumes but ignores every action, including ACTION_UP, while the left limit is set.
			if( hasReachedMaxLeftRotation )
			{
				return true ;
			}//end if

			switch( event.getAction() )
			{
				case MotionEvent.ACTION_DOWN:
					mRotateDirection = RotateDirection.LEFT ;
					mShouldRotateCatapult = true ;
					mRotationIncrement = -10 ;
					// Starts only the first step; later steps are chained from anim's end
					// callback.
					mCatapultArmAnimator = ViewAnimationManager.animateRotationBy( mBinding.catapultArm , -10 , 250 , true , listener , anim ) ;
					break ;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Ends the hold, so the cancelled step does not chain another.
					mShouldRotateCatapult = false ;
					mCatapultArmAnimator.cancel() ;
					break ;
			}//end switch

			// Calls performClick as custom touch handling should, and clears the pressed state.
			v.performClick() ;
			v.setPressed( false ) ;
			return true ;
		} ) ;

		mBinding.rightButton.setOnTouchListener( ( v , event ) -> {
			// Mirrors the left button for clockwise turns.
			if( hasReachedMaxRightRotation )
			{
				return true ;
			}//end if

			switch( event.getAction() )
			{
				case MotionEvent.ACTION_DOWN:
					mRotateDirection = RotateDirection.RIGHT ;
					mShouldRotateCatapult = true ;
					mRotationIncrement = 10 ;
					mCatapultArmAnimator = ViewAnimationManager.animateRotationBy( mBinding.catapultArm , 10 , 250 , true , listener , anim ) ;
					break ;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mShouldRotateCatapult = false ;
					mCatapultArmAnimator.cancel() ;
					break ;
			}//end switch

			v.performClick() ;
			v.setPressed( false ) ;
			return true ;
		} ) ;

		mBinding.launchButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				if( launchButtonPressed )
				{
					return ;
				}//end if

				launchButtonPressed = true ;
				// Progress is 66 once the balloon is in flight.
				mCurrentPuzzleProgress = 66 ;
				updatePuzzleProgress( true ) ;

				// Target view's x and y shifted up and left by half its size; for example, x 400
				// with width 40 gives 380.
				Point startPoint =
						new Point( ( int ) mBinding.vertexTarget.getX() - ( mBinding.vertexTarget.getWidth() / 2 ) ,
								( int ) mBinding.vertexTarget.getY() - ( mBinding.vertexTarget.getHeight() / 2 ) ) ;
				Point endPoint =
						new Point( ( int ) mBinding.waterBalloonTarget.getX() - ( mBinding.waterBalloonTarget.getWidth() / 2 ) ,
								( int ) mBinding.waterBalloonTarget.getY() - ( mBinding.waterBalloonTarget.getHeight() / 2 ) ) ;

				// Upward flight of 1000 ms checks for a hit on each frame; when it ends, a 500 ms
				// flight runs from startPoint to endPoint.
				upwardAnimatorSet = ViewAnimationManager.animateViewToTopLeftPoint( mBinding.waterBalloon , startPoint , 1000 , new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationEnd( Animator animation )
					{
						super.onAnimationEnd( animation ) ;
						downwardAnimatorSet = ViewAnimationManager.animateViewBetweenTopLeftPoints( mBinding.waterBalloon , startPoint , endPoint , 500 ,

								new AnimatorListenerAdapter()
								{
									@Override
									public void onAnimationEnd( Animator animation )
									{
										super.onAnimationEnd( animation ) ;
										if( !mCollisionDetected )
										{
											// we are complete
											mCurrentPuzzleProgress = 100 ;
											updatePuzzleProgress( true ) ;

											mBinding.waterBalloon.setVisibility( View.INVISIBLE ) ;
											mBinding.receptionImage.setBackgroundResource( R.drawable.p1p7_reception_hit ) ;

											// After 800 ms on the timer thread, records completion
											// and notifies the listener if one is set.
											new Timer().schedule( new TimerTask()
											{
												@Override
												public void run()
												{
													PuzzleProgressManager.getInstance().markPuzzleCompleted( mPuzzle ) ;
													if( mPuzzleFragmentListener != null )
													{
														mPuzzleFragmentListener.onPuzzleComplete() ;
													}//end if
												}//end run()
											} , 800 ) ;
										}//end if
									}//end onAnimationEnd()
								} ) ;
					}//end onAnimationEnd()
				} , new ValueAnimator.AnimatorUpdateListener()
				{
					@Override
					public void onAnimationUpdate( ValueAnimator animation )
					{
						checkPlayerCollision() ;
					}//end onAnimationUpdate()
				} ) ;
			}//end onClick()
		} ) ;
	}//end setupButtons()

	private void setupCatapultArm()
	{
		// Arm pivots at 95% of its width and half its height, and starts at 50 degrees.
		mBinding.catapultArm.setPivotX( ( int ) ( mBinding.catapultArm.getWidth() * 0.95 ) ) ;
		mBinding.catapultArm.setPivotY( ViewPropertyHelper.viewHeight( mBinding.catapultArm ) / 2f ) ;
		mBinding.catapultArm.setRotation( 50f ) ;

		int balloonWidth  = ViewPropertyHelper.viewWidth( mBinding.waterBalloon ) ;
		int balloonHeight = ViewPropertyHelper.viewHeight( mBinding.waterBalloon ) ;
		// Balloon pivot lies outside its own bounds, at its width plus 65% of the arm's width and
		// its height plus 7% of the arm's height, so the balloon swings on an arc as its rotation
		// follows the arm's.
		mBinding.waterBalloon.setPivotX( balloonWidth + ( int ) ( mBinding.catapultArm.getWidth() * 0.65 ) ) ;
		mBinding.waterBalloon.setPivotY( balloonHeight + ( int ) ( mBinding.catapultArm.getHeight() * 0.07 ) ) ;
		mBinding.waterBalloon.setRotation( 50f ) ;
	}//end setupCatapultArm()

	/*
*****************************************************************
* EVENT HANDLERS*
****************
 */
	@Override public void processDragUp( float x , float y , TouchableItem draggedObj )
	{
		// Looks for a drop target under the finger other than the dragged item itself.
		TouchableItem targetObj = TouchManager.findItemAt( x , y , draggedObj ) ;
		if( targetObj == null )
		{
			TouchManager.cancelDrag( draggedObj ) ;
			draggedObj.resetViewPosition() ;
		}//end if
		else if( TouchManager.canDrop( draggedObj , targetObj ) )
		{
			// Disables the view so it cannot be dragged again, and posts the centering to run
			// after the current touch handling.
			draggedObj.getView().setEnabled( false ) ;
			draggedObj.getView().post( () -> {
				Point p = ViewPropertyHelper.viewCenterPoint( targetObj.getView() ) ;
				ViewPropertyHelper.setViewCenterPoint( draggedObj.getView() , p ) ;
			} ) ;//end post()
		}//end else if
		else
		{
			TouchManager.cancelDrag( draggedObj ) ;
			draggedObj.resetViewPosition() ;
		}//end else
	}//end processDragUp()

	/*
*****************************************************************
* INTERFACES AND INHERITED METHODS*
**********************************
 */
	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		// Returning false leaves the event unconsumed.
		return false ;
	}//end onTouchEvent()

	@Override public void handleContinueState( TouchableItem draggedObj )
	{
	}//end handleContinueState()

	@Override public void handleFailState( TouchableItem draggedObj )
	{
	}//end handleFailState()

	@Override
	public void handleUpdateState( TouchableItem draggedObj )
	{
	}//end handleUpdateState()

	@Override
	public void OnReachTargetRotation( TouchableItem draggable )
	{
		// Shows the balloon once a draggable reaches its target rotation.
		mBinding.waterBalloon.setVisibility( View.VISIBLE ) ;
	}//end OnReachTargetRotation()

	@Override public void onSwipeComplete( TouchableItem draggedObj , SwipeDirection swipeObj )
	{
	}//end onSwipeComplete()
}//end Pack1Puzzle7Fragment
