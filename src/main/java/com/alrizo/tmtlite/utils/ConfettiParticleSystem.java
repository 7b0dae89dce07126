package com.alrizo.tmtlite.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Collects emission settings through chained setters and hands them to the library's
 * ParticleSystem only in stream(). Setters called after stream() do not affect particles already
 * emitting.
 */
public class ConfettiParticleSystem {
    /**
     * Underlying KonfettiView in which the particles will be generated and emitted.
     */
    @NonNull public final KonfettiView view;

    @NonNull public final ParticleSystem particleSystem;

    /**
     * These defaults apply only when the matching setter is never called. Confetti.build overrides
     * every one of them.
     */
    public long duration = 5000;
    public int particleAmount = 0;
    public double directionStart = 0;
    public double directionEnd = 360;
    public float speedMin = 0f;
    public float speedMax = 10f;
    public boolean fadeOutEnabled = false;
    public long timeToLive = 1000;
    public float minX = 0f;
    public float maxX = 0f;
    public float minY = 0f;
    public float maxY = 0f;

    @NonNull
    public Shape[] shapes = new Shape[0];

    @NonNull
    public List<Integer> colors = new ArrayList<>(0);

    @NonNull
    public Size[] sizes = new Size[0];

    /**
     * Called by {@link Confetti#build(android.app.Activity, int, long)}.
     *
     * @param konfettiView Underlying KonfettiView in which the particles will be generated and emitted.
     */
    public ConfettiParticleSystem(@NonNull KonfettiView konfettiView) {
        view = konfettiView;

        // Created once in the constructor, so each wrapper drives exactly one ParticleSystem of
        // this view.
        particleSystem = konfettiView.build();
    }


    // ================================================================================================================
    // PUBLIC
    // ================================================================================================================

    @NonNull
    public ConfettiParticleSystem setColors(@NonNull List<Integer> colors) {
        // Stored by reference, not copied. Confetti passes its shared cached list, so later
        // changes to that list show up here.
        this.colors = colors;
        return this;
    }

    /**
     * Sets the direction range in which the confetti is emitted.
     *
     * Direction of emission in degrees, 0 is right 90 is down and 180 is left.
     * @param degrees The angle to emit particles in degrees. This is used for
     *                the lower bound and the upper bound. In other words, only
     *                one direction.
     */
    @NonNull
    public ConfettiParticleSystem setDirection(double degrees) {
        // The same value is used for both bounds, so all particles leave in a single direction,
        // with no random spread.
        return setDirectionRange(degrees, degrees);
    }

    /**
     * Sets the direction range in which the confetti is emitted.
     *
     * Direction of emission in degrees, 0 is right 90 is down and 180 is left
     * A random degree value between the minimum and maximum will be calculated
     * @param minDegrees lowest degree for the random range
     * @param maxDegrees highest degree for the random range
     */
    @NonNull
    public ConfettiParticleSystem setDirectionRange(double minDegrees, double maxDegrees) {
        directionStart = minDegrees;
        directionEnd = maxDegrees;
        return this;
    }

    @NonNull
    public ConfettiParticleSystem setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Enable or disable fading out of the particles.
     */
    @NonNull
    public ConfettiParticleSystem setFadeOutEnabled2(boolean fadeOutEnabled) {
        this.fadeOutEnabled = fadeOutEnabled;
        return this;
    }

    /**
     * Sets the particle amount passed to the stream.
     * @param particleAmount the amount of particles
     */
    @NonNull
    public ConfettiParticleSystem setParticleAmount(int particleAmount) {
        this.particleAmount = particleAmount;
        return this;
    }

    /**
     * The position bounds to render the particles, takes min and max values.
     * This will be the offset where the particles are getting emitted around the emitter point.
     */
    @NonNull
    public ConfettiParticleSystem setPosition2(float minX, float maxX, float minY, float maxY) {
        // Equal minY and maxY make emission start along a single horizontal line. Equal minX and
        // maxX would make it a single vertical line.
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        return this;
    }

    @NonNull
    public ConfettiParticleSystem setShapes(@NonNull Shape[] shapes) {
        this.shapes = shapes;
        return this;
    }

    @NonNull
    public ConfettiParticleSystem setSizes(@NonNull Size[] sizes) {
        this.sizes = sizes;
        return this;
    }

    @NonNull
    public ConfettiParticleSystem setSpeed2(float minSpeed, float maxSpeed) {
        this.speedMin = minSpeed;
        this.speedMax = maxSpeed;
        return this;
    }

    @NonNull
    public ConfettiParticleSystem setTimeToLive2(long timeToLive) {
        this.timeToLive = timeToLive;
        return this;
    }

    public void stopGracefully() {
        // Delegates to the view rather than to particleSystem.
        view.stopGracefully();
    }

    public void reset() {
        view.reset();
    }

    public void stream() {
        // All settings reach the library only here. streamFor gets the particle amount and the
        // duration in milliseconds, and DURATION_INDEFINITE keeps it emitting.
        particleSystem.setDirection(this.directionStart, this.directionEnd)
                .addColors(colors).addShapes(shapes).addSizes(sizes)
                .setTimeToLive(timeToLive)
                .setSpeed(speedMin, speedMax)
                .setFadeOutEnabled(fadeOutEnabled)
                .setPosition(this.minX, this.maxX, this.minY, this.maxY)
                .streamFor(particleAmount, duration);
    }
}
