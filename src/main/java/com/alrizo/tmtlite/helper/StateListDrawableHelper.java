/*
 * Builds a button selector that shows a gray-filtered copy of a drawable while pressed and the
 * unchanged drawable in every other state.
 */
package com.alrizo.tmtlite.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateListDrawableHelper {

    public static StateListDrawable makeSelector(Context context, int id) {
        Drawable image = context.getResources().getDrawable(id);
        // mutate() gives the copy its own state, so the color filter does not also tint other
        // drawables created from the same resource.
        Drawable pressed = image.getConstantState().newDrawable().mutate();
        MyDrawableCompat.setColorFilter(pressed, Color.GRAY); // use rgba int value of the highlight color
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[] {android.R.attr.state_pressed}, pressed);
        // A StateListDrawable uses the first state set that matches, and the empty set matches
        // everything, so the default has to be added after the pressed state.
        selector.addState(new int[] {}, image); // default
        return selector;
    }

}
