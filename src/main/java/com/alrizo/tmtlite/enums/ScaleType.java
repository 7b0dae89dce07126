package com.alrizo.tmtlite.enums;

/**
 * ScaleType provides the different ways for the engine to scale graphic objects such as Sprites.
 * Thus, it provides the alignment for the two dimensions.
 */
public enum ScaleType {
    /**
     * Scale the sprite so it fits both horizontally AND vertically on screen.
     */
    SCALE_NORMAL,
    /**
     * Scale so that the Sprite only fits vertically.
     * This means x does NOT fit. So x will be stretched to make the scaling fit.
     */
    SCALE_X,
    /**
     * Scale so that the Sprite only fits horizontally
     * This means y does NOT fit. So y will be stretched to make the scaling fit
     */
    SCALE_Y;

    /**
     * Returns a new array in declaration order, so callers can change it without affecting others.
     * Keep it in step with new constants.
     */
    public static ScaleType[] getAllScaleTypes() {
        return new ScaleType[] {SCALE_NORMAL, SCALE_X, SCALE_Y};
    }
}
