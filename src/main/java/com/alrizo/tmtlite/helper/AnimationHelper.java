/*
 * Animates a view's horizontal translation from its current value to x over 500 ms. The optional
 * listener is attached before the animation starts.
 */
package com.alrizo.tmtlite.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import javax.annotation.Nullable;

public class AnimationHelper {
    public static void slideViewX(View view, int x, @Nullable Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", x);
        animator.setDuration(500);
        if(listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
