package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Random;

/**
 * Stand-in for the particle system of the Leonids library, which no registry serves: only the
 * members the puzzles call. Particles are image views of the drawable, added to the parent view,
 * that fly with a random speed and a constant acceleration for their time to live.
 */
public class ParticleSystem {

    private final Random mRandom = new Random();
    private final ViewGroup mParent;
    private final int mMaxParticles;
    private final Drawable mDrawable;
    private final long mTimeToLive;
    private float mMinSpeedX;
    private float mMaxSpeedX;
    private float mMinSpeedY;
    private float mMaxSpeedY;
    private float mAccelerationX;
    private float mAccelerationY;
    private int mAlive;

    /** Particles live timeToLive ms in the view parentViewId; at most maxParticles at once. */
    public ParticleSystem(Activity activity, int maxParticles, Drawable drawable, long timeToLive, int parentViewId) {
        mParent = activity.findViewById(parentViewId);
        mMaxParticles = maxParticles;
        mDrawable = drawable;
        mTimeToLive = timeToLive;
    }

    /** Speeds in px per ms. */
    public ParticleSystem setSpeedByComponentsRange(float minX, float maxX, float minY, float maxY) {
        mMinSpeedX = minX;
        mMaxSpeedX = maxX;
        mMinSpeedY = minY;
        mMaxSpeedY = maxY;
        return this;
    }

    /** Acceleration in px per ms², in the direction angle (degrees, 90 = down). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        mAccelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        mAccelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
        return this;
    }

    /** Emits from the emitter's edge named by gravity, for as long as the parent is shown. */
    public void emit(final View emitter, final int gravity, final int particlesPerSecond) {
        final ViewGroup parent = mParent != null ? mParent : (ViewGroup) emitter.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (!parent.isAttachedToWindow()) {
                    return;
                }
                if (mAlive < mMaxParticles) {
                    emitOne(parent, emitter, gravity);
                }
                parent.postDelayed(this, 1000 / particlesPerSecond);
            }
        });
    }

    private void emitOne(final ViewGroup parent, View emitter, int gravity) {
        int[] from = new int[2];
        int[] origin = new int[2];
        emitter.getLocationOnScreen(from);
        parent.getLocationOnScreen(origin);
        final float x = from[0] - origin[0] + mRandom.nextFloat() * emitter.getWidth();
        final float y = from[1] - origin[1] + ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                ? emitter.getHeight() : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : mRandom.nextFloat() * emitter.getHeight());
        final float speedX = mMinSpeedX + mRandom.nextFloat() * (mMaxSpeedX - mMinSpeedX);
        final float speedY = mMinSpeedY + mRandom.nextFloat() * (mMaxSpeedY - mMinSpeedY);
        final ImageView particle = new ImageView(parent.getContext());
        particle.setImageDrawable(mDrawable.getConstantState() != null ? mDrawable.getConstantState().newDrawable() : mDrawable);
        parent.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAlive++;
        ValueAnimator flight = ValueAnimator.ofFloat(0, mTimeToLive);
        flight.setDuration(mTimeToLive);
        flight.setInterpolator(new LinearInterpolator());
        flight.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            particle.setX(x + speedX * t + mAccelerationX * t * t / 2);
            particle.setY(y + speedY * t + mAccelerationY * t * t / 2);
        });
        flight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(particle);
                mAlive--;
            }
        });
        flight.start();
    }
}
