package com.alrizo.tmtlite.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.MoronTestApplication;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.emitters.StreamEmitter;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Static entry points for streaming confetti through a KonfettiView. The colors, shapes and sizes
 * are built on first use and cached in static fields, so every later stream reuses the same
 * instances.
 */
public class Confetti {

    /**
     * Indefinite duration during which the confetti stays.
     */
    public static final long DURATION_INDEFINITE = StreamEmitter.INDEFINITE;

    @Nullable public static List<Integer> colors;

    @Nullable public static Shape[] shapes;

    @Nullable public static Size[] sizes;

    @NonNull
    public static List<Integer> getColors() {
        // Built only on the first call. Assigning colors beforehand replaces these five defaults
        // for every later stream, and the returned list is the shared cached one.
        if (colors == null) {
            colors = new ArrayList<>(5);
            colors.add(Color.rgb(245, 246, 174));
            colors.add(Color.rgb(240, 168, 217));
            colors.add(Color.rgb(240, 168, 128));
            colors.add(Color.rgb(163, 244, 163));
            colors.add(Color.rgb(207, 180, 250));
        }

        return colors;
    }

    @NonNull
    public static Context getAppContext() {
        return MoronTestApplication.getContext();
    }

    /**
     * Builds a particle system for raining confetti starting at the top going down.
     * Make sure there is a KonfettiView in the layout file whose id is #{@code confettiViewId}.
     *
     * @param activity The activity where the KonfettiView is anchored.
     * @param confettiViewId The id of the KonfettiView in the activity.
     * @param durationMillis The duration of the confetti raining.
     *
     * @return The Particle Generator to use for the view.
     * Returns {@code null} if there is
     * no KonfettiView with id {@code confettiViewId}.
     */
    @Nullable
    public static ConfettiParticleSystem build(@NonNull Activity activity, int confettiViewId, long durationMillis) {
        // A null result means no view with this id is in the activity's hierarchy. Callers treat
        // the null return as "nothing to stream".
        KonfettiView konfettiView = activity.findViewById(confettiViewId);
        if(konfettiView == null) {
            return null;
        }
        else {
            // Direction 90 emits straight down. X runs from 50 px left of the view to 50 px past
            // its width, and Y is fixed at -50, so particles start just above the top edge. For a
            // 1080 px wide view, X spans -50 to 1130. The width is read when build runs, so it
            // reflects the view's layout at that moment.
            return new ConfettiParticleSystem(konfettiView)
                    .setColors(getColors())
                    .setDirection(90)
                    .setSpeed2(25, 30)
                    .setFadeOutEnabled2(true)
                    .setTimeToLive2(2000)
                    .setShapes(getShapes())
                    .setSizes(getSizes())
                    .setParticleAmount(50)
                    .setDuration(durationMillis)
                    .setPosition2(-50f, konfettiView.getWidth() + 50f, -50f, -50f);
        }
    }


    @NonNull
    public static Shape[] getShapes() {
        if (shapes == null) {
            int[] resources = new int[] {
                    R.drawable.confetti1,
                    R.drawable.confetti2,
                    R.drawable.confetti3,
                    R.drawable.confetti4,
                    R.drawable.confetti5
            };

            // Sized from the resource list, so adding a drawable above needs no other change.
            shapes = new Shape[resources.length];
            final int N = shapes.length;
            for (int i = 0; i < N; i++) {
                @DrawableRes int drawableResId = resources[i];
                Drawable drawable = ContextCompat.getDrawable(getAppContext(), drawableResId);
                if(drawable != null) {
                    shapes[i] = new Shape.DrawableShape(drawable, true);
                }
            }
        }

        return shapes;
    }

    @NonNull
    public static Size[] getSizes() {
        if(sizes == null) {
            // Only one entry, so every particle gets this same size.
            sizes = new Size[] { new Size(20, 1000.0f) };
        }

        return sizes;
    }

    // ================================================================================================================
    // PUBLIC
    // ================================================================================================================

    /**
     * Streams confetti through a KonfettiView whose id is #{@code confettiViewId} in the given activity.
     * The duration is not indefinite; that is, the confetti will only appear for 5 seconds.
     *
     * @param activity The activity from which to get the KonfettiView.
     * @param confettiViewId The id of the KonfettiView in the activity.
     *
     * @see #streamIndefinitely(Activity, int)
     */
    @Nullable
    public static void stream(@NonNull Activity activity, int confettiViewId) {
        // Fixed five-second stream, 5000 ms.
        stream(activity, confettiViewId, 5000);
    }

    /**
     * Streams confetti through a KonfettiView whose id is #{@code confettiViewId} in the given activity.
     * The confetti will stay falling on the view until {@link KonfettiView#stopGracefully()} is manually called.
     *
     * @param activity The activity from which to get the KonfettiView.
     * @param confettiViewId The id of the KonfettiView in the activity.
     *
     * @see #stream(Activity, int)
     */
    @Nullable
    public static void streamIndefinitely(@NonNull Activity activity, int confettiViewId) {
        // Passes the library's indefinite marker, so emission continues until stopGracefully is
        // called on the view.
        stream(activity, confettiViewId, DURATION_INDEFINITE);
    }

    /**
     * Streams confetti through a KonfettiView whose id is #{@code confettiViewId} in the given activity.
     * The confetti will appear on the screen on for the given duration in milliseconds.
     * If the duration is {@link Confetti#DURATION_INDEFINITE}, the confetti will stay
     * falling on the view until {@link KonfettiView#stopGracefully()} is manually called.
     *
     * @param activity The activity from which to get the KonfettiView.
     * @param confettiViewId The id of the KonfettiView in the activity.
     * @param durationsMillis The duration in milliseconds.
     *
     * @see #stream(Activity, int)
     * @see #streamIndefinitely(Activity, int)
     */
    public static void stream(@NonNull Activity activity, int confettiViewId, long durationsMillis) {
        // A missing view makes this call a silent no-op.
        ConfettiParticleSystem particleSystem = build(activity, confettiViewId, durationsMillis);

        if(particleSystem == null) {
            return;
        }

        particleSystem.stream();
    }
}
