/*
 * Serves as the base for puzzle screens: it holds the puzzle definition, the listener, the step
 * number and the progress percentage. It ties the fragment lifecycle to PuzzleSession, starting
 * the puzzle in onViewCreated and resuming it in onResume. Step and progress changes go to the
 * listener when one is set. Because mPuzzle is passed to the session as it stands at those
 * callbacks, setPuzzle has to be called before the view is created.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;

import unnamed.PuzzleSession;
import unnamed.TouchManager;
import unnamed.PuzzleDefinition;

public abstract class  PuzzleFragment extends Fragment
{
    public              PuzzleFragmentListener    mPuzzleFragmentListener;

    /**
     * Starts at 1 and is only shown, as debug step text, when AppInfo.debuggable() is true.
     */
    public              int             mCurrentPuzzleStep      = 1;
    /**
     * A percentage that subclasses set (for example 50 and then 100) before calling
     * updatePuzzleProgress, which forwards it.
     */
    public              int             mCurrentPuzzleProgress  = 0;
    public              PuzzleDefinition            mPuzzle;

    public interface PuzzleFragmentListener
    {
        void onPuzzleComplete();
        void updatePuzzleProgress( int percentage , boolean useAnimation );
        void updatePuzzleProgressWithDuration( int duration , int percentage );
        void updateInstructionTextWithString(String field);
        void cancelPuzzleProgressAnimation(int percentage);
        void updateCheatPuzzleStepText(int stepNum);
    }

    public void onPuzzleFail()
    {
        // Every failure is recorded with the argument 0.
        PuzzleSession.getInstance().recordFailure( 0 );
    }

    @Override public void onResume()
    {
        super.onResume();

        PuzzleSession.getInstance().resumePuzzle( mPuzzle );
    }

    @Override public void onViewCreated( @NonNull View view ,  @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view , savedInstanceState );
        // TouchManager is reset before the subclass's own onViewCreated code registers its views
        // and listener.
        TouchManager.reset();
        PuzzleSession.getInstance().startPuzzle( mPuzzle );
    }

    @Override public void onPause()
    {
        super.onPause();
    }

    @Override public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        updateCheatPuzzleStep();
    }

    private void updateCheatPuzzleStep()
    {
        // Nothing is shown unless AppInfo.debuggable() returns true.
        if ( !AppInfo.debuggable() )
        {
            return;
        }

        // When onCreate calls this, the listener must already be set, or no step text is sent; the
        // text is posted to the UI thread and skipped if the fragment has no activity.
        if ( getActivity() != null )
        {
            getActivity().runOnUiThread( new Runnable()
            {
                @Override public void run()
                {
                    if ( mPuzzleFragmentListener != null )
                    {
                        mPuzzleFragmentListener.updateCheatPuzzleStepText( mCurrentPuzzleStep );
                    }
                }
            } );
        }
    }

    /**
     * A hook that does nothing here; subclasses override it to stop their own animations.
     */
    public void exitingPuzzle()
    {

    }

    public void incrementPuzzleStep()
    {
        ++mCurrentPuzzleStep;

        updateCheatPuzzleStep();
    }

    public void setPuzzle( PuzzleDefinition puzzle )
    {
        mPuzzle = puzzle;
    }

    public PuzzleDefinition getPuzzle()
    {
        return mPuzzle;
    }

    public void setPuzzleFragmentListener( PuzzleFragmentListener listener )
    {
        mPuzzleFragmentListener = listener;
    }

    public int getCurrentPuzzleStep()
    {
        return mCurrentPuzzleStep;
    }

    public void setCurrentPuzzleStep( int stepNumber )
    {
        mCurrentPuzzleStep = stepNumber;

        updateCheatPuzzleStep();
    }

    /**
     * Sends the current progress without animation.
     */
    public void updatePuzzleProgress()
    {
        updatePuzzleProgress( false );
    }

    public void updatePuzzleProgress( boolean useAnimation )
    {
        // Nothing is sent when no listener has been set.
        if ( mPuzzleFragmentListener != null )
        {
            mPuzzleFragmentListener.updatePuzzleProgress( mCurrentPuzzleProgress , useAnimation );
        }
    }
}
