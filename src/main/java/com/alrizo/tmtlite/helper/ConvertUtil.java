/*
 * Converts scaled-pixel sizes to pixels with the context's display metrics, so sizes follow the
 * user's font scale.
 */
package com.alrizo.tmtlite.helper;

import android.content.Context;
import android.util.TypedValue;

public class ConvertUtil {

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
