/*
 * Shows the wrong-answer overlay image at a given point and pulses its scale, then hides it when
 * the pulse ends or is cancelled. One shared instance holds the target view, which setup
 * registers, and the AnimatorSet of the current pulse. setup must run before
 * playWrongAnswerAnimation, or the play call returns without doing anything. Each play stops any
 * running pulse before it moves the view, so only one pulse shows at a time.
 */
package com.alrizo.tmtlite.managers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.alrizo.tmtlite.helper.ViewPropertyHelper;

import java.lang.ref.WeakReference;

/**
 * Singleton that keeps the current AnimatorSet and only a weak reference to the overlay image,
 * so holding it here does not keep a discarded view alive.
 */
public class WrongAnswerAnimationManager {

    public WeakReference<ImageView> targetView;
    public static WrongAnswerAnimationManager instance;

    public AnimatorSet animatorSet;

    public static WrongAnswerAnimationManager getInstance(){

        if (instance == null){
            instance = new WrongAnswerAnimationManager();
            // Creating the set here lets stopAnimation call isRunning even before any play has
            // happened.
            instance.animatorSet = new AnimatorSet();
        }
        return instance;
    }

    public static void setup(ImageView view){
        getInstance().targetView = new WeakReference<>(view);
    }

    public static void playWrongAnswerAnimation(Point centerPoint){

        WrongAnswerAnimationManager instance = getInstance();

        // Returns quietly when setup was never called or the view has since been
        // garbage-collected.
        if (instance.targetView == null || instance.targetView.get() == null)return;

        // Stopping first runs the old listener, which hides the view; the position and visibility
        // set just below then take over.
        stopAnimation();

        final ImageView view = instance.targetView.get();

        ViewPropertyHelper.setViewCenterPoint(view, centerPoint);
        view.setVisibility(View.VISIBLE);
        view.bringToFront();

        ObjectAnimator animator = ViewAnimationManager.scaleAnimation(view, 0.9f, 1.1f, 500, 0);
        // One run plus three reversed repeats makes four passes, an even count, so the scale ends
        // where it started.
        animator.setRepeatCount(3);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        instance.animatorSet = new AnimatorSet();
        instance.animatorSet.play(animator);
        instance.animatorSet.start();
    }

    public static void stopAnimation(){
        WrongAnswerAnimationManager instance = getInstance();
        if (instance.animatorSet.isRunning()){
            instance.animatorSet.cancel();
            instance.animatorSet.end();
        }
    }
}
