/*
 * Runs a timed shape-matching puzzle: after a three-second countdown a shape is shown, and the
 * player must tap the worker matched to it within a time limit. Each correct tap adds progress and
 * fades in the next shape from a fixed sequence. A wrong tap or an expired timer shows a pulsing
 * wrong mark and restarts from the first shape. Taps are disabled while each answer is judged and
 * re-enabled only when the next answer window opens, which is also when the fail timer starts.
 */
package com.alrizo.tmtlite.puzzlefragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.Pack1Puzzle14FragmentBinding;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.PuzzleProgressManager;
import com.alvolor.sharedlibs.utils.TimerTask;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

public class Pack1Puzzle14Fragment extends PuzzleFragment {

	private static final int ANIMATION_DURATION = 300;
	private Pack1Puzzle14FragmentBinding mBinding;
	private TimerTask mFailTimerTask;

	/**
	 * The shapes to answer, in order. The first entry is CIRCLE, matching the image resetGame
	 * shows before the first tap.
	 */
	private ArrayList<Shape> mAnswerSequence = new ArrayList<Shape>(Arrays.asList(
			Shape.CIRCLE, Shape.CIRCLE, Shape.SQUARE, Shape.CIRCLE, Shape.TRIANGLE, Shape.SQUARE,
			Shape.SQUARE, Shape.TRIANGLE, Shape.CIRCLE, Shape.TRIANGLE, Shape.SQUARE));

	/**
	 * Milliseconds the player has to answer each shape; the fail timer counts down from this
	 * value.
	 */
	private long mTimeToAnswer = 750;
	private int mCurrentAnswerIndex = 0;
	/**
	 * Kept as a single field so stopAnimation can cancel the wrong-mark animation from anywhere,
	 * including onDestroyView.
	 */
	private final AnimatorSet mAnimator = new AnimatorSet();

	private final TimerTask mRestartGameTimerTask = new TimerTask();
	private CountDownTimer mCountDownTimer;

	// =================================================================================
	// Enums
	// =================================================================================

	public enum Shape {SQUARE, TRIANGLE, CIRCLE}

	public enum Worker {DWAYNE, COWORKER, JACK}

	public Pack1Puzzle14Fragment() {
	}

	private void setupCountdownTimer(){
		mCountDownTimer = new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {

				// The first tick arrives just under 3000 ms, for example 2999 / 1000 = 2, so
				// adding 1 shows 3, then 2, then 1.
				long seconds = millisUntilFinished / 1000;

				mBinding.timerText.setText("Get Ready in " + (seconds + 1));
			}

			@Override
			public void onFinish() {
				mBinding.timerText.setText("");
				// The first answer window opens here, together with its fail timer.
				enableTapOnWorkers();
				startFailTimer();
			}
		};
	}

	private void resetGame(){
		if(getActivity() == null){
			return;
		}

		// Posted to the UI thread because this also runs from the restart timer's callback and it
		// changes views.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mCurrentPuzzleProgress = 0;
				updatePuzzleProgress();
				mCurrentAnswerIndex = 0;

				// Puts back the first shape of the sequence, since a failed round may have left
				// another shape showing.
				mBinding.shape.setImageResource(R.drawable.p1p14_shape_circle);

				if(mCountDownTimer != null){
					mCountDownTimer.start();
				}
			}
		});
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.pack1_puzzle14_fragment, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mBinding.timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25.0f);

		mBinding.dwayne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				evaluateInput(Worker.DWAYNE);
			}
		});

		mBinding.coworker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				evaluateInput(Worker.COWORKER);
			}
		});

		mBinding.jack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				evaluateInput(Worker.JACK);
			}
		});

		setupCountdownTimer();

		// Posted so the game starts only once the view has been attached.
		view.post(new Runnable() {
			@Override
			public void run() {
				disableTapOnWorkers();
				resetGame();
			}
		});
	}

	@Override
	public void onDestroyView() {
		// Stops every pending timer and animation so none of their callbacks touches mBinding
		// after the view is gone.
		if (mFailTimerTask != null) {
			mFailTimerTask.cancel();
		}
		mRestartGameTimerTask.cancel();
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		stopAnimation();
		super.onDestroyView();
	}

	private void evaluateInput(Worker worker){
		// Disabling taps first means a second tap cannot be judged before the next shape is ready.
		disableTapOnWorkers();

		if (isCorrectInput(worker)) {
			// There are 11 answers at 9 each, so after the last one progress is 99 and is rounded
			// up to 100.
			mCurrentPuzzleProgress += 9;
			if (mCurrentPuzzleProgress == 99) {
				mCurrentPuzzleProgress = 100;
			}
			updatePuzzleProgress(true);
			setNextAnswer();
		}
		else {
			// Cancels the pending timeout so failPuzzle is not run a second time for the same
			// answer.
			mFailTimerTask.cancel();
			failPuzzle();
		}
	}

	private void failPuzzle(){
		if(getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					disableTapOnWorkers();
					showWrongImage();
				}
			});
		}
	}

	private void puzzleComplete(){
		disableTapOnWorkers();

		mCurrentPuzzleProgress = 100;
		updatePuzzleProgress();

		PuzzleProgressManager.getInstance().markPuzzleCompleted(mPuzzle);

		if (mPuzzleFragmentListener != null) {
			mPuzzleFragmentListener.onPuzzleComplete();
		}
	}

	/**
	 * DWAYNE answers SQUARE, COWORKER answers TRIANGLE and JACK answers CIRCLE; for example, at
	 * index 2 (SQUARE) only a DWAYNE tap is correct.
	 */
	private boolean isCorrectInput(Worker worker){
		Shape answer = mAnswerSequence.get(mCurrentAnswerIndex);
		switch (worker){
			case DWAYNE:
				return answer == Shape.SQUARE;
			case COWORKER:
				return answer == Shape.TRIANGLE;
			case JACK:
				return answer == Shape.CIRCLE;
			default:
				return false;
		}
	}

	private void setNextAnswer(){
		// Cancels the timer of the answer just given before the next one starts its own.
		mFailTimerTask.cancel();
		mCurrentAnswerIndex++;
		// Reaching the end of the sequence completes the puzzle, and no new window is opened.
		if (mCurrentAnswerIndex >= mAnswerSequence.size()) {
			puzzleComplete();
			return;
		}

		Shape next = mAnswerSequence.get(mCurrentAnswerIndex);

		int imgId = 0;

		switch (next) {
			case CIRCLE:
				imgId = R.drawable.p1p14_shape_circle;
				break;
			case SQUARE:
				imgId = R.drawable.p1p14_shape_square;
				break;
			case TRIANGLE:
				imgId = R.drawable.p1p14_shape_triangle;
				break;
		}

		mBinding.shape.setImageResource(imgId);
		ViewAnimationManager.getAnimateFadeInToViewAnimator(mBinding.shape, ANIMATION_DURATION, 0, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation, boolean isReverse) {
				// Taps and the timeout start only after the fade-in, so the player gets the full
				// 750 ms once the shape is visible.
				enableTapOnWorkers();
				startFailTimer();
			}
		}).start();
	}

	private void startFailTimer(){
		mFailTimerTask = new TimerTask();
		mFailTimerTask.start(mTimeToAnswer, new TimerTask.TimerTaskListener() {
			@Override
			public void onCountdownFinish() {
				failPuzzle();
			}
		});
	}

	private void enableTapOnWorkers(){
		mBinding.jack.setClickable(true);
		mBinding.dwayne.setClickable(true);
		mBinding.coworker.setClickable(true);
	}

	private void disableTapOnWorkers(){
		mBinding.jack.setClickable(false);
		mBinding.dwayne.setClickable(false);
		mBinding.coworker.setClickable(false);
	}

	private void showWrongImage(){
		stopAnimation();
		mBinding.wrongImage.setVisibility(View.VISIBLE);
		mBinding.wrongImage.bringToFront();

		// With 3 repeats in reverse mode the scale runs four times at 300 ms each, 1200 ms in all,
		// the same as the restart delay below.
		ObjectAnimator animator = ViewAnimationManager.scaleAnimation(mBinding.wrongImage, 0.9f, 1.1f, ANIMATION_DURATION, 0);
		animator.setRepeatCount(3);
		animator.setRepeatMode(ObjectAnimator.REVERSE);
		animator.setInterpolator(new FastOutSlowInInterpolator());
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mBinding.wrongImage.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				mBinding.wrongImage.setVisibility(View.GONE);
			}
		});

		mAnimator.play(animator);
		mAnimator.start();

		// The game resets 1200 ms after the wrong mark appears; resetGame then restarts the
		// countdown.
		mRestartGameTimerTask.start(1200, new TimerTask.TimerTaskListener() {
			@Override
			public void onCountdownFinish() {
				resetGame();
			}
		});
	}

	private void stopAnimation(){
		if(mAnimator.isRunning()){
			// Calling end after cancel leaves the set in its finished state before it is played
			// again.
			mAnimator.cancel();
			mAnimator.end();
		}
	}
}
