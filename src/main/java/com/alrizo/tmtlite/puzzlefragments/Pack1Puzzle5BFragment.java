/*
 * Runs a six-scene tap puzzle inside one inflated layout, showing one scene container at a time
 * and updating the instruction text through the listener at each change. Each setSceneN records
 * the scene, switches container visibility and installs click handlers. Correct taps add to
 * mCurrentPuzzleProgress and call gotoNextScene with currentScene, which cancels any wrong-tap
 * animation and dispatches to the next setter, so scenes run strictly from 1 to 6. Wrong taps go
 * to showWrongImage, which pops a shared marker over the tapped view through the single mAnimator
 * that stopAnimation cancels. Order inside a scene is kept by view visibility and by the
 * eggCracked and correctButtonPressed counters.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack1Puzzle5bFragmentBinding;

import java.util.Timer;
import java.util.TimerTask;

import com.alrizo.tmtlite.helper.StringResourceHelper;
import unnamed.PuzzleProgressManager;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

/**
 * Each correct tap before the last scene adds 9 to the progress: one in scene 1, two in scene 2,
 * one in scene 3, five in scene 4 and one in scene 5. That is ten taps, or 90 on top of the
 * starting value. The scene 6 answer then sets the value to 100 outright.
 */
public class Pack1Puzzle5BFragment extends PuzzleFragment {
    public Pack1Puzzle5bFragmentBinding mBinding;
    private AnimatorSet mAnimator = new AnimatorSet();
    /**
     * Absolute centre of scene1 with y forced to 0. It is filled in only after the first layout,
     * so it is null before then.
     */
    private Point gameAreaCenterPoint;

    private static final int SCENE_1 = 1;
    private static final int SCENE_2 = 2;
    private static final int SCENE_3 = 3;
    private static final int SCENE_4 = 4;
    private static final int SCENE_5 = 5;
    private static final int SCENE_6 = 6;
    /**
     * The scene that handlers pass to gotoNextScene. Each setSceneN sets it first, so a handler
     * reads the scene on show at the moment it is tapped.
     */
    private int currentScene;
    /**
     * Progress through scene 5's red, blue, green order: 0 before red, 1 after red, 2 after blue.
     * A wrong tap shows the marker but leaves the count unchanged.
     */
    private int correctButtonPressed;
    /**
     * Number of eggs cracked in scene 4, from 0 to 5. Egg N is accepted only while this equals
     * N-1.
     */
    private int eggCracked;
    /**
     * Makes the scene 6 answer complete the puzzle only once, even if it is tapped again.
     */
    private boolean mHasCompletedPuzzle;
    /**
     * Milliseconds per pass of the wrong-marker scale, and also the pause after the fifth egg
     * before scene 5.
     */
    private static final int ANIMATION_DURATION = 500;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle5b_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View sizes are zero until the first layout, so the centre is read in a one-shot listener
        // that removes itself on its first callback.
        mBinding.scene1.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mBinding.scene1.removeOnLayoutChangeListener(this);
                gameAreaCenterPoint = ViewPropertyHelper.viewAbsoluteCenterPoint(mBinding.scene1);
                gameAreaCenterPoint.y = 0;
            }
        });
        // setScene1 installs the text and handlers but changes no container visibility.
        setScene1();
    }

    /**
     * Takes the scene being left, not the one to enter. For example, a correct tap in scene 3
     * passes SCENE_3, which calls incrementPuzzleStep and enters scene 4. Leaving scenes 3, 4 and
     * 5 calls incrementPuzzleStep; leaving scenes 1 and 2 does not.
     */
    private void gotoNextScene(int previousScene){
        // Cancelling first hides a wrong marker still pulsing over the old scene before the next
        // container appears.
        stopAnimation();
        switch (previousScene){
            case SCENE_1:
                setScene2();
                break;
            case SCENE_2:
                setScene3();
                break;
            case SCENE_3:
                incrementPuzzleStep();
                setScene4();
                break;
            case SCENE_4:
                incrementPuzzleStep();
                setScene5();
                break;
            case SCENE_5:
                incrementPuzzleStep();
                setScene6();
                break;
            case SCENE_6:
                puzzleComplete();
                break;
            default: ; // Impossible to get here
        }
    }

    /**
     * Records completion with the progress manager before notifying the listener. The listener
     * call is skipped when none is attached, but the recorded completion is not.
     */
    private void puzzleComplete(){
        PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);
        if(mPuzzleFragmentListener != null){
            mPuzzleFragmentListener.onPuzzleComplete();
        }
    }

    /**
     * Red is the only correct answer; blue, green and orange each pop the marker over themselves.
     */
    private void setScene1(){
        currentScene = SCENE_1;
        if(mPuzzleFragmentListener != null){
            mPuzzleFragmentListener.updateInstructionTextWithString(StringResourceHelper.getString(R.string.p1p5b_instruction_1_scene1));
        }
        mBinding.redButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gotoNextScene runs before the progress bump, so scene 2 is already set up when
                // the progress update fires.
                gotoNextScene(currentScene);
                mCurrentPuzzleProgress+=9;
                updatePuzzleProgress(true);
                // Keeps a second tap on red from running this handler again.
                mBinding.redButton.setClickable(false);
            }
        });

        mBinding.blueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each wrong handler passes the centre of its own view as the point the marker
                // moves to.
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.blueButton));
            }
        });

        mBinding.greenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.greenButton));
            }
        });

        mBinding.orangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.orangeButton));
            }
        });
    }

    /**
     * Three taps are needed in order: earth, then sun, then jupiter. The order is read from
     * visibility, since a hidden earth unlocks the sun and a hidden sun unlocks jupiter.
     */
    private void setScene2(){
        currentScene = SCENE_2;
        if(mPuzzleFragmentListener != null){
            mPuzzleFragmentListener.updateInstructionTextWithString(StringResourceHelper.getString(R.string.p1p5b_instruction_2_scene2));
        }

        mBinding.scene1.setVisibility(View.GONE);
        mBinding.scene2.setVisibility(View.VISIBLE);


        mBinding.earthImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding earth earns no progress and can be repeated with no further effect beyond
                // the instruction text.
                mBinding.earthImage.setVisibility(View.INVISIBLE);
                if(mPuzzleFragmentListener != null){
                    mPuzzleFragmentListener.updateInstructionTextWithString(StringResourceHelper.getString(R.string.p1p5b_instruction_3_earth_hidden));
                }
            }
        });

        mBinding.sunImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the sun before earth is hidden counts as wrong and changes nothing else.
                if(mBinding.earthImage.getVisibility() == View.INVISIBLE){
                    mBinding.sunImage.setVisibility(View.INVISIBLE);
                    if(mPuzzleFragmentListener != null){
                        mPuzzleFragmentListener.updateInstructionTextWithString(StringResourceHelper.getString(R.string.p1p5b_instruction_4_sun_hidden));
                    }
                    mCurrentPuzzleProgress+=9;
                    updatePuzzleProgress(true);
                }
                else{
                    showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.sunImage));
                }
            }
        });

        mBinding.jupiterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jupiter counts only once the sun is hidden, which itself needs earth hidden, so
                // reaching this branch means all three were tapped in order.
                if(mBinding.sunImage.getVisibility() == View.INVISIBLE){
                    mBinding.jupiterImage.setVisibility(View.INVISIBLE);
                    mCurrentPuzzleProgress+=9;
                    updatePuzzleProgress(true);
                    gotoNextScene(currentScene);
                    // By this point the switch to scene 3 has already hidden the scene2 container.
                    mBinding.scene2.setEnabled(false);
                }
                else{
                    showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.jupiterImage));
                }
            }
        });

        mBinding.duckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The duck is never a right answer in this scene.
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.duckImage));
            }
        });
    }

    private void setScene3(){
        currentScene = SCENE_3;
        if(mPuzzleFragmentListener != null){
            mPuzzleFragmentListener.updateInstructionTextWithString(StringResourceHelper.getString(R.string.p1p5b_instruction_5_scene3));
        }
        mBinding.scene2.setVisibility(View.GONE);
        mBinding.scene3.setVisibility(View.VISIBLE);
        // Plus is the one correct symbol; the other three handlers only show the marker.
        mBinding.plusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNextScene(currentScene);
                mCurrentPuzzleProgress+=9;
                updatePuzzleProgress(true);
                // Keeps a repeat tap on plus from advancing the scene a second time.
                mBinding.plusImage.setClickable(false);
            }
        });

        mBinding.multiplyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.multiplyImage));
            }
        });

        mBinding.divideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.divideImage));
            }
        });

        mBinding.minusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.minusImage));
            }
        });
    }

    private void setScene4(){
        currentScene = SCENE_4;
        if(mPuzzleFragmentListener != null){
            mPuzzleFragmentListener.updateInstructionTextWithString(StringResourceHelper.getString(R.string.p1p5b_instruction_6_scene4));
        }
        mBinding.scene3.setVisibility(View.GONE);
        mBinding.scene4.setVisibility(View.VISIBLE);

        // Eggs must be cracked in number order: egg1 at count 0, egg2 at count 1, and so on. A tap
        // out of turn, or a second tap on a cracked egg, fails the check and shows the marker. For
        // example, with eggCracked at 2, tapping egg2 is wrong, and only egg3 moves the count to
        // 3.
        mBinding.egg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eggCracked == 0){
                    // The cracked drawable is only the visible sign; the counter is what the other
                    // egg handlers test.
                    mBinding.egg1.setBackgroundResource(R.drawable.p1p5b_egg_cracked);
                    mCurrentPuzzleProgress+=9;
                    updatePuzzleProgress(true);
                    eggCracked = 1;
                }
                else{
                    showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.egg1));
                }
            }
        });

        mBinding.egg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eggCracked == 1){
                    mBinding.egg2.setBackgroundResource(R.drawable.p1p5b_egg_cracked);
                    mCurrentPuzzleProgress+=9;
                    updatePuzzleProgress(true);
                    eggCracked = 2;
                }
                else{
                    showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.egg2));
                }
            }
        });

        mBinding.egg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eggCracked == 2){
                    mBinding.egg3.setBackgroundResource(R.drawable.p1p5b_egg_cracked);
                    mCurrentPuzzleProgress+=9;
                    updatePuzzleProgress(true);
                    eggCracked = 3;
                }
                else{
                    showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.egg3));
                }
            }
        });

        mBinding.egg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eggCracked == 3){
                    mBinding.egg4.setBackgroundResource(R.drawable.p1p5b_egg_cracked);
                    mCurrentPuzzleProgress+=9;
                    updatePuzzleProgress(true);
                    eggCracked = 4;
                }
                else{
                    showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.egg4));
                }
            }
        });

        mBinding.egg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eggCracked == 4){
                    // The count moves to 5 and egg5 stops taking taps, so this branch cannot
                    // schedule a second timer.
                    eggCracked = 5;
                    mBinding.egg5.setClickable(false);
                    mBinding.egg5.setBackgroundResource(R.drawable.p1p5b_egg_cracked);
                    mCurrentPuzzleProgress+=9;
                    updatePuzzleProgress(true);
                    // The advance waits ANIMATION_DURATION ms so the fifth cracked egg is seen
                    // before scene 4 is hidden.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling inside run lets the timer's background thread finish
                            // after this single task.
                            timer.cancel();
                            // run executes on the timer thread, so view changes are posted to the
                            // UI thread. When the fragment is detached, getActivity returns null
                            // and the advance is dropped.
                            if(getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // currentScene is read only when this runs, after the
                                        // delay, not when the egg was tapped.
                                        gotoNextScene(currentScene);
                                    }
                                });
                            }
                        }
                    },ANIMATION_DURATION);
                }
                else{
                    showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.egg5));
                }
            }
        });
    }

    /**
     * The order is red, blue, then green, and orange is always wrong. Only the final green tap
     * earns progress and advances.
     */
    private void setScene5(){
        currentScene = SCENE_5;
        mBinding.scene4.setVisibility(View.GONE);
        mBinding.scene5.setVisibility(View.VISIBLE);
        if(mPuzzleFragmentListener != null){
            mPuzzleFragmentListener.updateInstructionTextWithString(StringResourceHelper.getString(R.string.p1p5b_instruction_7_scene5));
        }
        mBinding.redButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Red counts only as the first press. After that it shows the marker but does not
                // reset the count.
                if(correctButtonPressed == 0){
                    correctButtonPressed = 1;
                }
                else{
                    showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.redButton2));
                }
            }
        });

        mBinding.blueButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(correctButtonPressed == 1){
                    // With the count at 1 this makes it 2, which unlocks green.
                    correctButtonPressed ++;
                }
                else{
                    showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.blueButton2));
                }
            }
        });

        mBinding.greenButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Green pressed before both red and blue, for example at count 1, is wrong.
                if(correctButtonPressed == 2){
                    mCurrentPuzzleProgress+=9;
                    updatePuzzleProgress(true);
                    gotoNextScene(currentScene);
                    mBinding.greenButton2.setClickable(false);
                }
                else{
                    showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.greenButton2));
                }
            }
        });

        mBinding.orangeButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.orangeButton2));
            }
        });
    }

    /**
     * Only duck4 is correct; ducks 1 to 3 only show the marker.
     */
    private void setScene6(){
        currentScene = SCENE_6;
        mBinding.scene5.setVisibility(View.GONE);
        mBinding.scene6.setVisibility(View.VISIBLE);
        if(mPuzzleFragmentListener != null){
            mPuzzleFragmentListener.updateInstructionTextWithString(StringResourceHelper.getString(R.string.p1p5b_instruction_8_scene6));
        }

        mBinding.duck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.duck1));
            }
        });

        mBinding.duck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.duck2));
            }
        });

        mBinding.duck3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWrongImage(ViewPropertyHelper.viewCenterPoint(mBinding.duck3));
            }
        });

        mBinding.duck4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the clickable change both stop a repeat tap from completing the
                // puzzle twice.
                if(!mHasCompletedPuzzle) {
                    mHasCompletedPuzzle = true;
                    // The value is set, not added, so progress ends at exactly 100 whatever the
                    // earlier sum was.
                    mCurrentPuzzleProgress = 100;
                    updatePuzzleProgress(true);
                    // Leaving scene 6 calls puzzleComplete rather than another scene setter.
                    gotoNextScene(currentScene);
                    mBinding.duck4.setClickable(false);
                }
            }
        });
    }

    /**
     * Moves the shared marker view to the given point, raises it above its siblings and pulses it.
     * Its listener hides it again whether the pulse finishes or is cancelled.
     */
    private void showWrongImage(Point imageLocation){
        // Cancelling the previous pulse runs its hide listener before this call shows the marker
        // at the new point, so a quick second wrong tap just moves the marker.
        stopAnimation();
        ViewPropertyHelper.setViewCenterPoint(mBinding.wrongImage, imageLocation);
        mBinding.wrongImage.setVisibility(View.VISIBLE);
        mBinding.wrongImage.bringToFront();
        ObjectAnimator wrongImageAnimator = ViewAnimationManager.scaleAnimation(mBinding.wrongImage,0.9f,1.1f,ANIMATION_DURATION,0);
        // Three reverse-mode repeats give four passes in alternating direction before the end
        // listener hides the marker.
        wrongImageAnimator.setRepeatCount(3);
        wrongImageAnimator.setRepeatMode(ValueAnimator.REVERSE);
        wrongImageAnimator.setInterpolator(new FastOutSlowInInterpolator());
        wrongImageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.wrongImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mBinding.wrongImage.setVisibility(View.GONE);
            }
        });
        // The pulse runs through the field mAnimator so that stopAnimation, and therefore
        // gotoNextScene, can cancel it.
        mAnimator.play(wrongImageAnimator);
        mAnimator.start();
    }

    /**
     * Does nothing when no pulse is running. Otherwise it cancels the pulse, which fires the
     * listener that hides the marker.
     */
    private void stopAnimation(){
        if(mAnimator.isRunning()){
            mAnimator.cancel();
            mAnimator.end();
        }
    }
}
