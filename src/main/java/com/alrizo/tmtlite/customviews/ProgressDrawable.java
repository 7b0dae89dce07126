/*
 * Draws a horizontal bar of segmentCount equal segments, separated by gaps of one fifth of the
 * height and clipped to a rounded rectangle, using the drawable level out of 10000 as progress.
 * Segments before the progress point use the paint's colour; the segment holding the point is
 * split at it into a paint-coloured left part and a fillColor right part, and every later segment
 * uses fillColor. A level change triggers a redraw.
 */
package com.alrizo.tmtlite.customviews;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class ProgressDrawable extends Drawable {
    public final Paint paint = new Paint();
    public final RectF segmentRect = new RectF();
    public int segmentCount;
    public final int fillColor;

    public ProgressDrawable(int onColor, int segments) {
        fillColor = onColor;
        segmentCount = segments;
    }

    @Override
    public void draw(Canvas canvas) {
        // Assuming level is within 0..10000
        float progress = getLevel() / 10000f;
        // Saved so the colour switch inside the loop can be undone after the loop.
        int baseColor = paint.getColor();

        Rect bounds = getBounds();
        // Each gap is a fifth of the height, and the segments share what width is left; a 400 by
        // 20 bar with 4 segments gets gaps of 4 and segments 97 wide.
        float segmentMargin = bounds.height() / 5f;
        float segmentWidth = (bounds.width() - (segmentCount - 1) * segmentMargin) / segmentCount;
        segmentRect.set(0, 0, segmentWidth, bounds.height());

        // Cliping according to roundness of the corners
        Path path = new Path();
        RectF rect = new RectF();
        rect.set(0, 0, bounds.right, bounds.bottom);
        float rx = 20;
        float ry = 20;
        path.addRoundRect(rect, rx, ry, Path.Direction.CCW);
        canvas.clipPath(path, Region.Op.INTERSECT);


        for (int i = 0; i < segmentCount; ++i) {
            float start = (float) i / segmentCount;
            float end = (float) (i + 1) / segmentCount;
            if (start <= progress && progress <= end) {
                float offset = progress - start;
                // Calculate how much the segment is "filled" by the progress level

                float mid = segmentRect.left + segmentCount * segmentWidth * offset;
                //Drawing the left part
                canvas.drawRect(segmentRect.left, segmentRect.top, mid, segmentRect.bottom, paint);
                // Changing the color to the fill color
                paint.setColor(fillColor);
                //Drawing the right part
                canvas.drawRect(mid, segmentRect.top, segmentRect.right, segmentRect.bottom, paint);
            } else
                canvas.drawRect(segmentRect, paint);
            // Setting the new position of the rectangle
            segmentRect.offset(segmentRect.width() + segmentMargin, 0);
        }
        // Restored so the next draw starts with the paint's own colour and not fillColor.
        paint.setColor(baseColor);
    }


    @Override
    public void setAlpha(int ignored) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean onLevelChange(int level) {
        // Returning true tells the framework the appearance changed with the level.
        invalidateSelf();
        return true;
    }
}
