/*
 * Static helpers that build Android property animations for views: scale, fade, move, shake,
 * curve, colour and rotation. Builders such as the get...Animator and create... methods return
 * unstarted animators for callers to combine or start, while most animate... methods start the
 * animation themselves and may return it for cancelling. Several position helpers subtract half
 * the view's size from a target point so the view's centre lands on it. Loops run either through
 * infinite repeat counts or through end listeners that restart a set unless a cancel flag is set.
 * The non-repeating point paths finish by removing the view from its parent and setting the shared
 * coinRollStarted flag.
 */
package com.alrizo.tmtlite.managers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrizo.tmtlite.customviews.CancellableAnimatorListenerAdapter;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.google.android.gms.common.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static members and is used without instances; its one piece of state is the
 * coinRollStarted flag.
 */
public class ViewAnimationManager {

    /**
     * Set to true when a non-infinite path from animateViewInPointsWithListenerInfinite or
     * animateViewInThreePointWithListenerInfinite ends; it can also be written through either
     * setter, or directly since it is public.
     */
    public static boolean coinRollStarted = false;

    public static boolean isCoinRollStarted() {
        return coinRollStarted;
    }

    /**
     * Assigns and returns the new value, so it can be used inside a condition; setCoinRollStarted
     * makes the same assignment without returning it.
     */
    public static boolean setCoinRollStartedValue(boolean option) {
        return coinRollStarted = option;
    }

    /**
     * Scales the view to xy on both axes after startDelay, then back to 1, and hands both steps to
     * playAnimatorsInSequence, which starts them. The delay sits on the first child, so with
     * infinite set it is waited again on every loop: for startDelay 500, durationStart 200 and
     * durationEnd 300, one loop takes about 1000 ms plus the 100 ms restart pause.
     */
    public static AnimatorSet animateBounceUpToView(View viewToAnimate, long startDelay, final int durationStart, final int durationEnd, float xy, boolean infinite) {
        // With one value per holder the start value is read from the view when the animator
        // starts, so the bounce begins from whatever scale the view has then.
        ObjectAnimator scaleUpAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, xy),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, xy)
        );
        scaleUpAnimation.setStartDelay(startDelay);
        scaleUpAnimation.setDuration(durationStart);


        ObjectAnimator scaleDownAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
        );
        scaleDownAnimation.setDuration(durationEnd);

        List<Animator> allAnimators = new ArrayList<>();
        allAnimators.add(scaleUpAnimation);
        allAnimators.add(scaleDownAnimation);

        return playAnimatorsInSequence(allAnimators, infinite);
    }

    /**
     * view.animate() returns the view's own ViewPropertyAnimator, which later animate() calls
     * reuse, so the listener set here stays attached until replaced; alpha runs from its current
     * value to 0.
     */
    public static void animateFadeOutToView(View viewToAnimate, Animator.AnimatorListener listener, int duration) {
        viewToAnimate.animate().alpha(0).setDuration(duration).setListener(listener).start();
    }

    /**
     * Builds, but does not start, a loop that moves the view's X between x and xBack with an
     * accelerating pace, each leg lasting duration. It loops until the set is cancelled, and a
     * cancelled set never loops again, since the flag is never cleared here.
     */
    public static AnimatorSet animateMoveSideways(final View view, final int x, final int xBack, final int duration, int startDelay) {
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        Animator move = ObjectAnimator.ofFloat(view, View.X, xBack, x).setDuration(duration);
        move.setInterpolator(interpolator);
        move.setStartDelay(startDelay);
        Animator moveBack = ObjectAnimator.ofFloat(view, View.X, x, xBack).setDuration(duration);
        moveBack.setInterpolator(interpolator);

        final AnimatorSet allAnimators = new AnimatorSet();
        // play(move).after(moveBack) runs moveBack first, so the first leg goes from x to xBack;
        // the startDelay on move is waited between the two legs on every loop.
        allAnimators.play(move).after(moveBack);
        allAnimators.addListener(new CancellableAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // AnimatorSet.cancel calls onAnimationCancel before onAnimationEnd, so the
                        // flag is already set by the time this runs and the restart is skipped.
                        if (!mCanceled) {
                            allAnimators.start(); // restart if not canceled
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        mCanceled = true;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                }
        );
        return allAnimators;
    }

    /**
     * Slides the view 200 px down from its layout position while fading alpha from 1 to 0, both
     * over 200 ms, then snaps translationY back to 0 in a zero-length step. Alpha stays 0, so the
     * view ends invisible in its original place; the listener is on the whole set, so its end
     * callback comes after the snap back.
     */
    public static void animatePanDownAndFadeOut(View viewToAnimate, Animator.AnimatorListener listener) {
        ObjectAnimator moveDownAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 200f)
        );
        moveDownAnimation.setDuration(200);

        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(viewToAnimate, View.ALPHA, 1, 0);
        fadeOutAnimation.setDuration(200);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(moveDownAnimation, fadeOutAnimation);

        ObjectAnimator placePositionBack = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0)
        );
        placePositionBack.setDuration(0);

        AnimatorSet allAnimators = new AnimatorSet();
        allAnimators.playSequentially(set1, placePositionBack);
        allAnimators.addListener(listener);
        allAnimators.start();
    }

    public static void animateReducedAlphaResetToView(View viewToAnimate) {
        viewToAnimate.animate().alpha(1).setDuration(0).start();
    }

    /**
     * Zero duration makes this an instant switch to half opacity rather than a fade;
     * animateReducedAlphaResetToView switches back to 1 the same way.
     */
    public static void animateReducedAlphaToView(View viewToAnimate) {
        viewToAnimate.animate().alpha(.5f).setDuration(0).start();
    }

    /**
     * Returns both scales from their current values to 1 over 200 ms; the animator is not
     * returned, so the caller cannot cancel it.
     */
    public static void animateResetScaleToView(View viewToAnimate) {

        ObjectAnimator scaleDownAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
        );

        scaleDownAnimation.setDuration(200);
        scaleDownAnimation.start();
    }

    /**
     * Pops the view in: alpha 0 to 1 and scale up to 1.1 together over 200 ms, then scale back to
     * 1 over 120 ms, 320 ms in all. Alpha is forced to 0 at the start whatever it was, while the
     * scale starts from the view's current value.
     */
    public static void animateScaleUpAndFadeIn(View viewToAnimate) {
        ObjectAnimator scaleUpAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f)
        );

        scaleUpAnimation.setDuration(200);

        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(viewToAnimate, View.ALPHA, 0, 1);
        fadeInAnimation.setDuration(200);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(scaleUpAnimation, fadeInAnimation);

        ObjectAnimator scaleDownAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
        );
        scaleDownAnimation.setDuration(120);

        AnimatorSet allAnimators = new AnimatorSet();
        allAnimators.playSequentially(set1, scaleDownAnimation);
        allAnimators.start();
    }

    /**
     * Starts the animator from createScaleUpAnimator and returns it; listener may be null, since
     * createScaleUpAnimator adds it only when non-null.
     */
    public static Animator animateScaleUpToView(View viewToAnimate, final int duration, float xy, AnimatorListenerAdapter listener) {
        final ObjectAnimator scaleUpAnimation = createScaleUpAnimator(viewToAnimate, xy, duration, listener);

        scaleUpAnimation.start();
        return scaleUpAnimation;
    }

    /**
     * Shakes the view sideways around its current X over 100 ms, with an amplitude based on
     * ViewPropertyHelper.viewHeight. For a value of 100 and X of 50 the keyframes are 68, 32, 62,
     * 38 and 50, evenly spaced in time; the first value is the start, so the view jumps to 68 at
     * once. The int casts truncate offsets, so 0.18 times 55 gives 9.
     */
    public static void animateShakeToView(View viewToAnimate) {
        int shakingWideness = ViewPropertyHelper.viewHeight(viewToAnimate);

        //create left & right shaking moves
        ObjectAnimator shakeAnimation = ObjectAnimator.ofFloat(
                viewToAnimate,
                View.X,
                viewToAnimate.getX() + (int) (shakingWideness * 0.18f),
                viewToAnimate.getX() - (int) (shakingWideness * 0.18f),
                viewToAnimate.getX() + (int) (shakingWideness * 0.12f),
                viewToAnimate.getX() - (int) (shakingWideness * 0.12f),
                viewToAnimate.getX()
        ).setDuration(100);

        //restores the starting position once the shake ends or is cancelled
        shakeAnimation.addListener(new Animator.AnimatorListener() {
            // Captured when the listener is built, before the shake starts, so the reset always
            // returns to the pre-shake place; Y is saved too, so any Y change made during the
            // shake is undone as well.
            float startPositionX, startPositionY;

            {
                startPositionX = viewToAnimate.getX();
                startPositionY = viewToAnimate.getY();
            }

            private void resetPosition() {
                viewToAnimate.setX(startPositionX);
                viewToAnimate.setY(startPositionY);
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //prevents incomplete animation from leaving the view in a weird position
                resetPosition();
            }

            // A cancel is followed by onAnimationEnd, so the reset runs twice with the same saved
            // values.
            @Override
            public void onAnimationCancel(Animator animation) {
                //prevents incomplete animation from leaving the view in a weird position
                resetPosition();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        shakeAnimation.start();
    }

    /**
     * Same keyframes and 100 ms timing as animateShakeToView but without the restoring listener;
     * it is started and returned so the caller can cancel or end it, and a cancel leaves the view
     * at whatever X it had reached.
     */
    public static Animator animateShakeToViewAndGetAnimator(View viewToAnimate) {
        int shakingWideness = ViewPropertyHelper.viewHeight(viewToAnimate);

        //create left & right shaking moves
        ObjectAnimator shakeAnimation = ObjectAnimator.ofFloat(
                viewToAnimate,
                View.X,
                viewToAnimate.getX() + (int) (shakingWideness * 0.18f),
                viewToAnimate.getX() - (int) (shakingWideness * 0.18f),
                viewToAnimate.getX() + (int) (shakingWideness * 0.12f),
                viewToAnimate.getX() - (int) (shakingWideness * 0.12f),
                viewToAnimate.getX()
        ).setDuration(100);

        shakeAnimation.start();
        return shakeAnimation;
    }

    /**
     * Moves the view through every point in list, in order, over one shared duration, with X and Y
     * driven by two animators started together. Keyframes are spaced evenly in time, not by
     * distance, so with three points and 900 ms each leg takes 450 ms whatever its length. An
     * empty list returns null and nothing is animated.
     */
    public static AnimatorSet animateViewInPointsWithListenerInfinite(View view, ArrayList<Point> list, int duration, boolean infinite) {
        if (list.isEmpty()) {
            return null;
        }
        Point point1 = list.get(0);
        Point point2 = list.get(list.size() - 1);

        List<Integer> listPositionsX = new ArrayList<>();
        List<Integer> listPositionsY = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Point point = list.get(i);
            // Offsets by half the layout-params size so the centre, not the top-left corner, lands
            // on the point: for point (300, 400) and a 100 by 60 view the corner goes to (250,
            // 370). This relies on layout params holding pixel sizes, and integer division drops
            // an odd pixel.
            listPositionsX.add(point.x - view.getLayoutParams().width / 2);
            listPositionsY.add(point.y - view.getLayoutParams().height / 2);
        }

        //convert list to array
        int[] array = ArrayUtils.toPrimitiveArray(Arrays.asList(listPositionsX.toArray(new Integer[listPositionsX.size()])));
        // ArrayUtils.toPrimitiveArray unboxes the Integer list into int[], and these loops widen
        // each value to float for ObjectAnimator.ofFloat.
        float[] floatArray = new float[array.length];
        for (int i = 0; i < floatArray.length; i++) {
            floatArray[i] = array[i];
        }
        int[] array2 = ArrayUtils.toPrimitiveArray(Arrays.asList(listPositionsY.toArray(new Integer[listPositionsY.size()])));
        float[] floatArray2 = new float[array2.length];
        for (int i = 0; i < floatArray2.length; i++) {
            floatArray2[i] = array2[i];
        }

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, View.X, floatArray).setDuration(duration);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, View.Y, floatArray2).setDuration(duration);

        // Both animators repeat in the default restart mode, so after the last point the view
        // jumps back to the first; no removal listener is added and the view stays.
        if (infinite) {
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            // The listener sits on the Y animator alone; both share one duration and start
            // together, so its end marks the end of the whole path.
            animatorY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The parent must be a ConstraintLayout or absent, or this cast throws; a
                    // detached view skips removal and keeps its visibility.
                    ConstraintLayout parent = (ConstraintLayout) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                        view.setVisibility(View.GONE);
                    }

                    // Net effect: the flag is true after any finished non-infinite path, whatever
                    // it held before.
                    if (!isCoinRollStarted()) {
                        setCoinRollStartedValue(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }


        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animatorX, animatorY);
        mAnimatorSet.start();

        return mAnimatorSet;
    }

    /**
     * Same scheme as animateViewInPointsWithListenerInfinite for exactly three points: each centre
     * is offset by half the layout-params size, and X and Y run together in two evenly timed legs.
     * Any null point returns null; with infinite set the path repeats and the view is kept,
     * otherwise the Y animator's end removes the view from its ConstraintLayout parent and sets
     * coinRollStarted.
     */
    public static AnimatorSet animateViewInThreePointWithListenerInfinite(View view, Point point1, Point point2, Point point3, int duration, boolean infinite, Context context) {
        if (point1 == null || point2 == null || point3 == null) {
            return null;
        }

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, View.X,
                point1.x - view.getLayoutParams().width / 2,
                point2.x - view.getLayoutParams().width / 2,
                point3.x - view.getLayoutParams().width / 2
        ).setDuration(duration);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, View.Y,
                point1.y - view.getLayoutParams().height / 2,
                point2.y - view.getLayoutParams().height / 2,
                point3.y - view.getLayoutParams().height / 2
        ).setDuration(duration);

        if (infinite) {
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            animatorY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A parent of any other layout type would make this cast throw, exactly as in
                    // the list-based variant.
                    ConstraintLayout parent = (ConstraintLayout) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                        view.setVisibility(View.GONE);
                    }

                    if (!isCoinRollStarted()) {
                        setCoinRollStartedValue(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }


        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animatorX, animatorY);
        mAnimatorSet.start();


        return mAnimatorSet;
    }

    /**
     * Builds the centred two-point move with getAnimateViewInTwoPointsAnimator, attaches
     * listenerAdapter to the whole set and starts it at once; nothing is returned, so only the
     * listener can follow it.
     */
    public static void animateViewInTwoPoints(View view, Point point1, Point point2, int duration, AnimatorListenerAdapter listenerAdapter) {
        AnimatorSet animatorSet = getAnimateViewInTwoPointsAnimator(view, point1, point2, duration);
        animatorSet.addListener(listenerAdapter);
        animatorSet.start();
    }

    /**
     * Centres like getAnimateViewInTwoPointsAnimator, using ViewPropertyHelper sizes instead of
     * layout params, but both animators repeat forever and the set is started here. Repeats use
     * the restart mode, so each cycle the view jumps from point2 back to point1; the caller must
     * keep the returned set to cancel it.
     */
    public static AnimatorSet animateViewInTwoPointsAndGetAnimator(View view, Point point1, Point point2, int duration) {
        int widthBy2 = ViewPropertyHelper.viewWidth(view) / 2;
        int heightBy2 = ViewPropertyHelper.viewHeight(view) / 2;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, View.X, point1.x - widthBy2, point2.x - widthBy2).setDuration(duration);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, View.Y, point1.y - heightBy2, point2.y - heightBy2).setDuration(duration);

        //set infinite
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animatorX, animatorY);
        mAnimatorSet.start();

        return mAnimatorSet;
    }

    /**
     * Like animateViewInTwoPointsAndGetAnimator but with raw top-left coordinates: X runs from x
     * to x2 and Y from y to y2 with no half-size offset, repeating until the returned set is
     * cancelled.
     */
    public static AnimatorSet animateViewInTwoPositionAndGetAnimator(View view, int x, int y, int x2, int y2, int duration) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, View.X, x, x2).setDuration(duration);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, View.Y, y, y2).setDuration(duration);

        //set infinite
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animatorX, animatorY);
        mAnimatorSet.start();

        return mAnimatorSet;
    }

    /**
     * Centres the view on point through its ViewPropertyAnimator, which starts on its own at the
     * next frame, so no start() call is needed; any listener set earlier on that animator stays in
     * effect.
     */
    public static void animateViewToPoint(View view, Point point, int duration) {
        view.animate().setDuration(duration).x(point.x - view.getLayoutParams().width / 2).y(point.y - view.getLayoutParams().height / 2);
    }

    /**
     * Moves the view along a quadratic curve from point1 to point2, bent toward the control point
     * from getOvershootPoint, driving X and Y together from the path. The points are used as the
     * top-left position, without the half-size offset of the other point methods; the path begins
     * at point1, so the view jumps there first.
     */
    public static Animator animateViewWithCurveMotion(View view, Point point1, Point point2, long duration) {
        //control point
        Point point3 = ViewAnimationManager.getOvershootPoint(point1, point2);

        Path path = ViewAnimationManager.createCurvePath(point1, point2, point3);

        ObjectAnimator scaleUpAnimator = ObjectAnimator.ofFloat(view, View.X, View.Y, path).setDuration(duration);
        scaleUpAnimator.start();
        return scaleUpAnimator;
    }

    /**
     * Picks a control point past point2 along X in the direction of travel, at point1's height.
     * Example: point1 (100, 500) and point2 (300, 200) give direction 200 and X 300 + 60 = 360, so
     * the control point is (360, 500); going left from X 400 to 50 gives 50 - 105 = -55, clamped
     * to 0.
     */
    public static Point getOvershootPoint(Point point1, Point point2) {
        // Calculate direction based on the difference between the end and start positions
        float direction = point2.x - point1.x;
        float overshootFactor = 0.3f;

        // Apply overshoot to the X coordinate of point2
        int overshootX = (int) (point2.x + direction * overshootFactor);

        // Clamp negative X coordinates to 0
        overshootX = overshootX < 0 ? 0 : overshootX;

        // Create a new point with the overshot X and fixed Y coordinate of point1
        return new Point(overshootX, point1.y);
    }

    /**
     * Starts a new path at point1 and adds a single quadratic Bezier segment ending at point2 that
     * bends toward point3.
     */
    public static Path createCurvePath(Point point1, Point point2, Point point3) {
        Path mPath = new Path();

        // Start Position
        mPath.moveTo(point1.x, point1.y);

        // Curve to the end position through the control point
        mPath.quadTo(point3.x, point3.y, point2.x, point2.y);

        return mPath;
    }

    /**
     * Builds, without starting, an animator that blends colorFrom into colorTo per ARGB channel
     * through ArgbEvaluator and repaints the view's background with each blended value.
     */
    public static ValueAnimator changeColorAnimation(final View viewToAnimate, @ColorInt int colorFrom, @ColorInt int colorTo, int duration, int startDelay) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(duration);
        colorAnimation.setStartDelay(startDelay);
        colorAnimation.addUpdateListener(animator1 -> applyAnimatedBackgroundColor(viewToAnimate, animator1));
        return colorAnimation;
    }

    /**
     * The cast to Integer holds only for animators whose values are ints, such as the
     * ArgbEvaluator one built above.
     */
    public static void applyAnimatedBackgroundColor(final View viewToAnimate, ValueAnimator animator1) {
        viewToAnimate.setBackgroundColor((Integer) animator1.getAnimatedValue());
    }

    /**
     * Plays the animators one after another and starts the set at once. With infinite set, a
     * DelayedRestartListener restarts it about 100 ms after each end until it is cancelled, so the
     * returned set must be kept to stop the loop.
     */
    public static AnimatorSet playAnimatorsInSequence(List<Animator> allAnimators, boolean infinite) {
        final AnimatorSet allAnimator = new AnimatorSet();
        allAnimator.playSequentially(allAnimators);
        if (infinite) {
            allAnimator.addListener(new DelayedRestartListener(allAnimator));
        }
        allAnimator.start();
        return allAnimator;
    }

    /**
     * Alpha runs from 0 to 1, so the view is forced to 0 when it starts; returned unstarted so it
     * can be combined in a set.
     */
    public static Animator getAnimateFadeInToViewAnimator(View viewToAnimate, int duration) {
        final Animator animatorFadeIn;
        animatorFadeIn = ObjectAnimator.ofFloat(viewToAnimate, View.ALPHA, 0, 1);
        animatorFadeIn.setDuration(duration);
        return animatorFadeIn;
    }

    /**
     * Shrinks and fades together from alpha and scale 1 to 0, so the view jumps to 1 at the start
     * whatever it held before, and ends invisible and zero-sized until these are restored.
     */
    public static Animator getAnimateFadeOutAndScaleDownToViewAnimator(View viewToAnimate, final int duration, AnimatorListenerAdapter listenerAdapter) {
        ObjectAnimator scaleDownAndFadeOutAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f)
        );

        scaleDownAndFadeOutAnimation.setDuration(duration);
        scaleDownAndFadeOutAnimation.addListener(listenerAdapter);

        return scaleDownAndFadeOutAnimation;
    }

    /**
     * Mirror of getAnimateFadeInToViewAnimator: alpha runs from 1 to 0 and the animator is
     * returned unstarted.
     */
    public static Animator getAnimateFadeOutToViewAnimator(View viewToAnimate, final int duration) {
        final Animator animatorFadeOut;
        animatorFadeOut = ObjectAnimator.ofFloat(viewToAnimate, View.ALPHA, 1, 0);
        animatorFadeOut.setDuration(duration);
        return animatorFadeOut;
    }

    /**
     * Scale runs from 1 to 0 on both axes; the view keeps scale 0 after it ends.
     */
    public static Animator getAnimateScaleDownToViewAnimator(View viewToAnimate, final int duration) {
        ObjectAnimator scaleDownAnimator;
        scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f)
        );
        scaleDownAnimator.setDuration(duration);
        return scaleDownAnimator;
    }

    /**
     * Fixed start value 0 means the view snaps to nothing when this starts, even if it was already
     * shown at full size.
     */
    public static Animator getAnimateScaleUpToViewAnimator(View viewToAnimate, int duration) {
        final Animator animator = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        );
        animator.setDuration(duration);

        return animator;
    }

    /**
     * Builds, but does not start, a move of the view's centre from point1 to point2, shifting each
     * point by half the ViewPropertyHelper size: for width 80 and height 40, point (200, 100) puts
     * the top-left corner at (160, 80).
     */
    public static AnimatorSet getAnimateViewInTwoPointsAnimator(View view, Point point1, Point point2, int duration) {
        int widthBy2 = ViewPropertyHelper.viewWidth(view) / 2;
        int heightBy2 = ViewPropertyHelper.viewHeight(view) / 2;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, View.X, point1.x - widthBy2, point2.x - widthBy2).setDuration(duration);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, View.Y, point1.y - heightBy2, point2.y - heightBy2).setDuration(duration);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animatorX, animatorY);

        return mAnimatorSet;
    }

    /**
     * Alpha rises from 0 to alpha and both scales from 0 to scale over one duration; the listener
     * is optional and the animator is returned unstarted. The scale holders use property names,
     * which ObjectAnimator resolves to setScaleX and setScaleY by reflection.
     */
    public static Animator getFadeInAndScaleUpToViewWithAnimator(View viewToAnimate, final int duration, float alpha, float scale, AnimatorListenerAdapter listener) {
        ObjectAnimator spinAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0, alpha),
                PropertyValuesHolder.ofFloat("scaleX", 0, scale),
                PropertyValuesHolder.ofFloat("scaleY", 0, scale)
        );
        spinAnimation.setDuration(duration);
        if (listener != null) spinAnimation.addListener(listener);

        return spinAnimation;
    }

    /**
     * Fades from 0 to 1 after delay, with an optional listener; returned unstarted.
     */
    public static Animator getFadeInToViewWithDelayAnimator(View viewToAnimate, int delay, final int duration, AnimatorListenerAdapter listener) {
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(viewToAnimate, View.ALPHA, 0, 1);
        fadeInAnimation.setDuration(duration);
        fadeInAnimation.setStartDelay(delay);
        if (listener != null) fadeInAnimation.addListener(listener);
        return fadeInAnimation;
    }

    /**
     * Same as getFadeInToViewWithDelayAnimator with alpha running from 1 to 0.
     */
    public static Animator getFadeOutToViewWithDelayAnimator(View viewToAnimate, int delay, final int duration, AnimatorListenerAdapter listener) {
        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(viewToAnimate, View.ALPHA, 1, 0);
        fadeOutAnimation.setDuration(duration);
        fadeOutAnimation.setStartDelay(delay);
        if (listener != null) fadeOutAnimation.addListener(listener);
        return fadeOutAnimation;
    }

    /**
     * Delegates with zero delay.
     */
    public static Animator getMoveViewHorizontalAnimator(View viewToAnimate, float x, final int duration, AnimatorListenerAdapter listener) {
        return getMoveViewHorizontalWithDelayAnimator(viewToAnimate, x, 0, duration, listener);
    }

    /**
     * Animates translationX, the offset from the layout position, from its value at start time to
     * moveTo: a view laid out at left 100 with moveTo 50 ends with X at 150. Returned unstarted.
     */
    public static Animator getMoveViewHorizontalWithDelayAnimator(View viewToAnimate, float moveTo, int delay, final int duration, AnimatorListenerAdapter listener) {
        ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(viewToAnimate, "translationX", moveTo);
        moveAnimation.setDuration(duration);
        moveAnimation.setStartDelay(delay);
        if (listener != null) moveAnimation.addListener(listener);
        return moveAnimation;
    }

    public static Animator getMoveViewVerticalAnimator(View viewToAnimate, float y, final int duration, AnimatorListenerAdapter listener) {
        return getMoveViewVerticalWithDelayAnimator(viewToAnimate, y, 0, duration, listener);
    }

    /**
     * Vertical twin of the horizontal mover: translationY runs from its current value to moveTo,
     * so moveTo 0 returns the view to its layout position.
     */
    public static Animator getMoveViewVerticalWithDelayAnimator(View viewToAnimate, float moveTo, int delay, final int duration, AnimatorListenerAdapter listener) {
        ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(viewToAnimate, "translationY", moveTo);
        moveAnimation.setDuration(duration);
        moveAnimation.setStartDelay(delay);
        if (listener != null) moveAnimation.addListener(listener);
        return moveAnimation;
    }

    /**
     * Brings both scales back to 1 from whatever they hold when the delayed animator starts.
     */
    public static Animator getScaleResetToViewWithDelayAnimator(View viewToAnimate, int delay, final int duration, AnimatorListenerAdapter listener) {
        Animator animator = createScaleUpAnimator(viewToAnimate, 1, duration, listener);
        animator.setStartDelay(delay);
        return animator;
    }

    /**
     * Delayed createScaleUpAnimator; a scale below 1 shrinks the view.
     */
    public static Animator getScaleUpToViewWithDelayAnimator(View viewToAnimate, int delay, final int duration, float scale, AnimatorListenerAdapter listener) {
        Animator animator = createScaleUpAnimator(viewToAnimate, scale, duration, listener);
        animator.setStartDelay(delay);
        return animator;
    }

    public static Animator getScaleWithXYAnimator(final View viewToAnimate, final int duration, float scaleX, float scaleY, AnimatorListenerAdapter listener) {
        return getScaleWithXYWithDelayAnimator(viewToAnimate, 0, duration, scaleX, scaleY, listener);
    }

    /**
     * Scales X and Y to separate targets from their current values after delay, so scaleX 1.5 with
     * scaleY 1 stretches only horizontally.
     */
    public static Animator getScaleWithXYWithDelayAnimator(final View viewToAnimate, final int delay, final int duration, float scaleX, float scaleY, AnimatorListenerAdapter listener) {
        ObjectAnimator animator = scaleObjectAnimatorWithXY(viewToAnimate, scaleX, scaleY, duration, listener);
        animator.setStartDelay(delay);
        return animator;
    }

    /**
     * Animates both scales from their values at start time to scale, adds the listener only when
     * non-null and leaves starting to the caller.
     */
    public static ObjectAnimator createScaleUpAnimator(View viewToAnimate, float scale, int duration, AnimatorListenerAdapter listener) {
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat("scaleX", scale),
                PropertyValuesHolder.ofFloat("scaleY", scale)
        );
        animator.setDuration(duration);
        if (listener != null) animator.addListener(listener);

        return animator;
    }

    /**
     * Pulses the scale forever between start and end at an even pace; REVERSE plays end back to
     * start on alternate cycles, so one full pulse takes twice duration. The start delay is waited
     * once, before the first cycle, not between repeats. Returned unstarted, and it runs until
     * cancelled.
     */
    public static ObjectAnimator repeatingScaleAnimation(View viewToAnimate, float start, float end, int duration, int delay) {
        ObjectAnimator animator = scaleAnimation(viewToAnimate, start, end, duration, delay);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());

        return animator;
    }

    /**
     * Both ends are explicit, so the view jumps to start first; delay and duration are set, but it
     * is not started.
     */
    public static ObjectAnimator scaleAnimation(View viewToAnimate, float start, float end, int duration, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, start, end),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, start, end)
        );
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        return animator;
    }

    public static ObjectAnimator scaleObjectAnimatorWithXY(View viewToAnimate, float x, float y, int duration, AnimatorListenerAdapter listener) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate, PropertyValuesHolder.ofFloat("scaleX", x), PropertyValuesHolder.ofFloat("scaleY", y));
        animator.setDuration(duration);
        if (listener != null) animator.addListener(listener);
        return animator;
    }

    /**
     * Starts a one-off scale from start to end wrapped in a set; nothing is returned, so the
     * caller cannot cancel it.
     */
    public static void scaleUpAnimation(View viewToAnimate, float start, float end, int duration, int delay) {
        AnimatorSet set = new AnimatorSet();
        set.play(scaleAnimation(viewToAnimate, start, end, duration, delay));
        set.start();
    }

    public static void setCoinRollStarted(boolean coinRollStarted) {
        ViewAnimationManager.coinRollStarted = coinRollStarted;
    }

    /**
     * Centres the view on point like the void animateViewToPoint, but sets the listener on the
     * view's shared ViewPropertyAnimator and returns it for chaining or cancelling; the listener
     * stays for later animate() calls on this view until replaced.
     */
    public static ViewPropertyAnimator animateViewToPoint(View view, Point point, int duration, Animator.AnimatorListener listener) {
        return view.animate().setDuration(duration).x(point.x - view.getLayoutParams().width / 2).y(point.y - view.getLayoutParams().height / 2).setListener(listener);
    }

    /**
     * Fades alpha between any two values, for example 0.3 to 0.8; the start value is applied when
     * it starts.
     */
    public static Animator getAnimateFadeInToViewAnimator(View viewToAnimate, final int duration, float alphaFrom, float alphaTo) {
        final Animator animatorFadeIn;
        animatorFadeIn = ObjectAnimator.ofFloat(viewToAnimate, View.ALPHA, alphaFrom, alphaTo);
        animatorFadeIn.setDuration(duration);
        return animatorFadeIn;
    }

    /**
     * Same body as the from/to fade-in builder; alphaFrom and alphaTo alone fix the direction.
     */
    public static Animator getAnimateFadeOutToViewAnimator(View viewToAnimate, final int duration, float alphaFrom, float alphaTo) {
        final Animator animatorFadeOut;
        animatorFadeOut = ObjectAnimator.ofFloat(viewToAnimate, View.ALPHA, alphaFrom, alphaTo);
        animatorFadeOut.setDuration(duration);
        return animatorFadeOut;
    }

    /**
     * The delay is set on the whole set, so X and Y wait together before moving.
     */
    public static void animateViewInTwoPoints(View view, Point point1, Point point2, int duration, int delay, AnimatorListenerAdapter listenerAdapter) {
        AnimatorSet animatorSet = getAnimateViewInTwoPointsAnimator(view, point1, point2, duration);
        animatorSet.addListener(listenerAdapter);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

    /**
     * Builds on the two-argument fade-in, adding a start delay and an optional listener.
     */
    public static Animator getAnimateFadeInToViewAnimator(View viewToAnimate, int duration, int delay, @Nullable AnimatorListenerAdapter listener) {
        Animator animator = getAnimateFadeInToViewAnimator(viewToAnimate, duration);
        animator.setStartDelay(delay);
        if (listener != null) animator.addListener(listener);
        return animator;
    }

    /**
     * Builds on the two-argument fade-out, adding a start delay and an optional listener.
     */
    public static Animator getAnimateFadeOutToViewAnimator(View viewToAnimate, int duration, int delay, AnimatorListenerAdapter listener) {
        Animator animator = getAnimateFadeOutToViewAnimator(viewToAnimate, duration);
        animator.setStartDelay(delay);
        if (listener != null) animator.addListener(listener);
        return animator;
    }

    /**
     * Same scale from 1 to 0 as the two-argument getAnimateScaleDownToViewAnimator, with the given
     * listener attached.
     */
    public static Animator getAnimateScaleDownToViewAnimator(View viewToAnimate, final int duration, AnimatorListenerAdapter listenerAdapter) {
        ObjectAnimator scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f)
        );
        scaleDownAnimator.setDuration(duration);

        scaleDownAnimator.addListener(listenerAdapter);

        return scaleDownAnimator;
    }

    /**
     * Fade between from and to after delay, listener optional, built on the four-argument
     * overload.
     */
    public static Animator getAnimateFadeInToViewAnimator(View viewToAnimate, final int duration, int delay, float from, float to, @Nullable AnimatorListenerAdapter listener) {
        final Animator animator = getAnimateFadeInToViewAnimator(viewToAnimate, duration, from, to);
        animator.setStartDelay(delay);
        if (listener != null) animator.addListener(listener);

        return animator;
    }

    public static Animator getAnimateFadeOutToViewAnimator(View viewToAnimate, final int duration, int delay, float from, float to, AnimatorListenerAdapter listener) {
        final Animator animator = getAnimateFadeOutToViewAnimator(viewToAnimate, duration, from, to);
        animator.setStartDelay(delay);
        if (listener != null) animator.addListener(listener);
        return animator;
    }

    /**
     * Same as the other animateBounceUpToView overload with xy fixed at 1.2, so the view grows by
     * a fifth and returns to scale 1.
     */
    public static AnimatorSet animateBounceUpToView(View viewToAnimate, long startDelay, final int durationStart, final int durationEnd, boolean infinite) {
        ObjectAnimator scaleUpAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f)
        );
        scaleUpAnimation.setStartDelay(startDelay);
        scaleUpAnimation.setDuration(durationStart);

        ObjectAnimator scaleDownAnimation = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
        );
        scaleDownAnimation.setDuration(durationEnd);

        List<Animator> allAnimators = new ArrayList<>();
        allAnimators.add(scaleUpAnimation);
        allAnimators.add(scaleDownAnimation);

        return playAnimatorsInSequence(allAnimators, infinite);
    }

    /**
     * Moves the view's top-left corner to point. It starts on the next frame. The update listener is
     * cleared, so callers may attach their own.
     */
    public static ViewPropertyAnimator animateViewToTopLeftPoint(View view, Point point, int duration, Animator.AnimatorListener listener) {
        // Unlike animateViewToPoint, point is used as the corner directly, with no half-size
        // offset.
        return view.animate().x(point.x).y(point.y).setDuration(duration).setListener(listener).setUpdateListener(null);
    }

    /**
     * Walks the view between its current x and targetX until cancelled, turning it round (scaleX)
     * at each end. Started here.
     */
    public static Animator animateViewPatrol(final View view, int targetX, int duration) {
        // The start X is read once, here; REVERSE walks back to it on alternate cycles, and each
        // repeat flips the sign of scaleX, so a view at scale 1 faces -1 on the way back and 1
        // again after. A cancel leaves scaleX at whatever sign it reached.
        ObjectAnimator patrol = ObjectAnimator.ofFloat(view, View.X, view.getX(), targetX);
        patrol.setDuration(duration);
        patrol.setRepeatCount(ObjectAnimator.INFINITE);
        patrol.setRepeatMode(ObjectAnimator.REVERSE);
        patrol.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                view.setScaleX(-view.getScaleX());
            }
        });
        patrol.start();
        return patrol;
    }

    /**
     * Moves the view to x, with both listeners attached. Returned unstarted.
     */
    public static ObjectAnimator getMoveViewXAnimator(View view, float x, int duration, int delay, Animator.AnimatorListener listener, ValueAnimator.AnimatorUpdateListener updateListener) {
        // With one value, the start X is read when the animator starts rather than now, so a
        // delayed start still begins from where the view is at that moment.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.X, x);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addListener(listener);
        animator.addUpdateListener(updateListener);
        return animator;
    }

    /**
     * Moves the view's top-left corner from one point to the other. Started here.
     */
    public static AnimatorSet animateViewBetweenTopLeftPoints(View view, Point from, Point to, int duration, AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        // setDuration on the set overrides both children's durations, so X and Y finish together.
        set.playTogether(ObjectAnimator.ofFloat(view, View.X, from.x, to.x), ObjectAnimator.ofFloat(view, View.Y, from.y, to.y));
        set.setDuration(duration);
        set.addListener(listener);
        set.start();
        return set;
    }

    /**
     * Moves the view's top-left corner from where it is to point; the update listener hears every
     * frame. Started here.
     */
    public static AnimatorSet animateViewToTopLeftPoint(View view, Point point, int duration, AnimatorListenerAdapter listener, ValueAnimator.AnimatorUpdateListener updateListener) {
        // The update listener is on the X animator alone; both share the set's duration and run
        // together, so its calls track the whole move.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, View.X, point.x);
        moveX.addUpdateListener(updateListener);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveX, ObjectAnimator.ofFloat(view, View.Y, point.y));
        set.setDuration(duration);
        set.addListener(listener);
        set.start();
        return set;
    }

    /**
     * Turns the view by degrees from its current rotation, at an even pace when linear. Either
     * listener may be null. Started here; callers may restart it with new values.
     */
    public static ObjectAnimator animateRotationBy(View view, float degrees, int duration, boolean linear, @Nullable ValueAnimator.AnimatorUpdateListener updateListener, @Nullable AnimatorListenerAdapter listener) {
        // Start and end are read now: rotation 30 with degrees 90 runs from 30 to 120, and a later
        // restart replays those values unless new ones are set on the animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", view.getRotation(), view.getRotation() + degrees);
        animator.setDuration(duration);
        if (linear) animator.setInterpolator(new LinearInterpolator());
        if (updateListener != null) animator.addUpdateListener(updateListener);
        if (listener != null) animator.addListener(listener);
        animator.start();
        return animator;
    }

}
