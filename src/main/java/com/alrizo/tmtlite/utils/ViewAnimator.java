/*
 * Plays one of two AndroidViewAnimations effects on a view through YoYo, set up by chained setters
 * before animate is called. animate stores the view and calls play at once when delay is zero or
 * less; otherwise it posts play after delay. play runs the start callback, then hands the
 * technique, repeat count, duration and pivot to YoYo. When YoYo reports the end, the complete
 * callback runs. Any exception from either callback is printed and swallowed, so the animation
 * still runs.
 */
package com.alrizo.tmtlite.utils;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.concurrent.Callable;

import javax.annotation.Nullable;

public class ViewAnimator {
    /**
     * Maps each supported effect to the YoYo Techniques value that performs it.
     */
    public enum Technique {
        Landing(Techniques.Landing),
        BounceIn(Techniques.BounceIn);

        public Techniques animatorTechnique;

        Technique(Techniques animatorTechnique) {
            this.animatorTechnique = animatorTechnique;
        }

        @NonNull
        public Techniques getAnimatorTechniques() {
            return this.animatorTechnique;
        }
    }

    @NonNull public final Technique technique;
    public float pivotX;
    public float pivotY;

    public long duration = 1000;

    public int repeatCount = 0;
    public long delay = 0;

    @Nullable public View view;

    @Nullable
    public Callable<Void> startCallback;

    @Nullable
    public Callable<Void> completeCallback;

    public ViewAnimator(Technique technique) {
        this.technique = technique;

        // Both pivot values go to YoYo unchanged unless setPivot replaces them.
        this.pivotX = Float.MAX_VALUE;
        this.pivotY = Float.MAX_VALUE;
    }

    public void animate(@NonNull View view) {
        this.view = view;
        if(this.delay <= 0) {
            play();
        }
        else {
            // The Handler binds to the calling thread's looper, so the delayed play runs on that
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    play();
                }
            }, this.delay);
        }
    }

    public final void play() {
        // view is set only by animate, so calling play directly before animate does nothing.
        if(view == null) {
            return;
        }

        // Reads the field once, so the null check and the call use the same callback.
        Callable<Void> startCallback = this.startCallback;
        if(startCallback != null) {
            try {
                startCallback.call();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        YoYo.with(technique.getAnimatorTechniques())
                .repeat(this.repeatCount)
                .duration(this.duration)
                .pivot(pivotX, pivotY)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        // This reads the field when the animation ends, not when play starts. A
                        // callback set with setOnCompleteCallback during the animation is
                        // therefore the one that runs.
                        if(completeCallback != null) {
                            try {
                                completeCallback.call();
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                })
                .playOn(view);
    }

    public ViewAnimator setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public ViewAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Sets a callback to call when the animation ends.
     *
     * @param callback The callback to call when the animation has ended.
     * @return The instance of this ViewAnimator.
     */
    public ViewAnimator setOnCompleteCallback(@Nullable Callable<Void> callback) {
        this.completeCallback = callback;
        return this;
    }

    public ViewAnimator setOnStartCallback(@Nullable Callable<Void> callback) {
        this.startCallback = callback;
        return this;
    }

    public ViewAnimator setPivot(float x, float y) {
        this.pivotX = x;
        this.pivotY = y;

        return this;
    }

    public ViewAnimator setRepeat(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }
}
