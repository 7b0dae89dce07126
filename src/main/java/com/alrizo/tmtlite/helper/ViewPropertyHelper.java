/*
 * Reads and sets a view's size and position. Width and height are worked out through a chain of
 * fallbacks, and the centre and location helpers build on them. Positions come in three frames:
 * the parent, via getX/getY; the window; and the screen. setViewCenterPoint is the inverse of
 * viewCenterPoint, so a point read by one and passed to the other leaves the view where it was.
 */
package com.alrizo.tmtlite.helper;

import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import javax.annotation.Nonnull;

public class ViewPropertyHelper
{
    /**
     * Tries the measured width first, then the layout params width, then the laid-out width, and
     * stops at the first non-zero value. A MATCH_PARENT or WRAP_CONTENT params value is negative
     * rather than zero, so it is returned as is. The result is 0 only when all three sources are
     * 0.
     */
    public static int viewWidth(@NonNull View view)
    {
        int viewWidth = view.getMeasuredWidth();
        if(view.getLayoutParams() != null)
        {
            if (viewWidth == 0)
            {
                viewWidth = view.getLayoutParams().width;
            }
        }
        if(viewWidth == 0)
        {
            viewWidth = view.getWidth();
        }

        return viewWidth;
    }

    /**
     * Same fallback chain as viewWidth, applied to the height values.
     */
    public static int viewHeight(@NonNull View view)
    {
        int viewHeight = view.getMeasuredHeight();
        if(view.getLayoutParams() != null)
        {
            if (viewHeight == 0)
            {
                viewHeight = view.getLayoutParams().height;
            }
        }
        if(viewHeight == 0)
        {
            viewHeight = view.getHeight();
        }
        return viewHeight;
    }

    /**
     * Centre in the parent's coordinates. Half the size is found by integer division before it is
     * added: x 100 and width 51 give 100 + 25 = 125.
     */
    @NonNull
    public static Point viewCenterPoint(@NonNull View view)
    {
        int viewHeight = viewHeight(view);
        int viewWidth = viewWidth(view);
        int viewCenterX = (int) (view.getX() + (viewWidth / 2));
        int viewCenterY = (int) (view.getY() + (viewHeight / 2));
        return new Point(viewCenterX, viewCenterY);
    }

    /**
     * Top-left corner in screen coordinates, which include anything outside the window, such as
     * the status bar.
     */
    @Nonnull
    public static Point viewScreenPoint(@NonNull View view)
    {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        return new Point(viewX, viewY);
    }

    /**
     * Top-left corner relative to the window the view is attached to, not to the screen.
     */
    @Nonnull
    public static Point viewAbsolutePoint(@NonNull View view)
    {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int viewX = location[0];
        int viewY = location[1];
        return new Point(viewX, viewY);
    }

    /**
     * Window-relative centre. It uses the same halved width and height as viewCenterPoint, added
     * to the window location instead of getX/getY.
     */
    @Nonnull
    public static Point viewAbsoluteCenterPoint(@NonNull View view)
    {
        int viewHeight = viewHeight(view);
        int viewWidth = viewWidth(view);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int viewCenterX = location[0] + (viewWidth / 2);
        int viewCenterY = location[1] + (viewHeight / 2);
        return new Point(viewCenterX, viewCenterY);
    }

    /**
     * Moves the view so that its centre lands on the given parent-space point: point x 200 and
     * width 50 give setX(175).
     */
    public static void setViewCenterPoint(@NonNull View view, @NonNull Point point)
    {
        int viewWidth = viewWidth(view);
        int viewHeight = viewHeight(view);
        view.setX(point.x - (viewWidth / 2));
        view.setY(point.y - (viewHeight / 2));
    }

    /**
     * Sets the ConstraintLayout dimension ratio, such as "209:148", and applies it.
     */
    public static void setViewDimensionRatio(@NonNull View view, @NonNull String ratio)
    {
        // The cast assumes the view's parent is a ConstraintLayout. Otherwise it throws
        // ClassCastException. setLayoutParams is called again so the changed ratio takes effect in
        // the next layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.dimensionRatio = ratio;
        view.setLayoutParams(layoutParams);
    }
}
