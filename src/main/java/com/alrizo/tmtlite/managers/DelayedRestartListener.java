/*
 * Loops an AnimatorSet with a pause: when the set ends, a RestartRunnable is posted to the main
 * looper and starts it again 100 ms later, unless the inherited mCanceled flag was set by a
 * cancel.
 */
package com.alrizo.tmtlite.managers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Looper;

import com.alrizo.tmtlite.customviews.CancellableAnimatorListenerAdapter;

public class DelayedRestartListener extends CancellableAnimatorListenerAdapter {
    public final AnimatorSet animatorSet;
    public Handler handler;
    {
        handler = new Handler(Looper.getMainLooper());
    }

    public DelayedRestartListener(AnimatorSet set) {
        animatorSet = set;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        handler.postDelayed(new RestartRunnable(this), 100);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        mCanceled = true;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // A start after a cancel is ended at once, and that end posts a runnable which sees the
        // flag and skips the restart.
        if (mCanceled) {
            animation.end(); // end if canceled
        }
    }
}
