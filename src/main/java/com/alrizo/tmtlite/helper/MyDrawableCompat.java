package com.alrizo.tmtlite.helper;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Colour filters on drawables, the same on every API level.
 */
public class MyDrawableCompat {

    /**
     * Tints the drawable by multiplying its pixels with the colour.
     */
    public static void setColorFilter(Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
