/*
 * Computes points on the display from the activity's DisplayMetrics with integer pixel math.
 * getScreenCenter halves the width and height, rounding down.
 */
package com.alrizo.tmtlite.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenCenterGetter {
    public static Point getScreenCenter(Activity mActivity){
        Resources mResources = mActivity.getResources();
        DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

        int centerX = mDisplayMetrics.widthPixels/2;
        int centerY = mDisplayMetrics.heightPixels/2;
        return new Point(centerX, centerY);
    }

    /**
     * Gives a point near the top-right corner. On a 1080x1920 screen, x = 1080 - (360 - 154) = 874
     * and y = 1920 - 1824 = 96.
     */
    public static Point getTemporaryDestinationPoint(Activity mActivity){
        Resources mResources = mActivity.getResources();
        DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

        int destinationX = (mDisplayMetrics.widthPixels/3) - (mDisplayMetrics.widthPixels/7);
        int destinationY = mDisplayMetrics.heightPixels*19/20;

        return new Point(mDisplayMetrics.widthPixels - destinationX, mDisplayMetrics.heightPixels - destinationY);
    }
}
