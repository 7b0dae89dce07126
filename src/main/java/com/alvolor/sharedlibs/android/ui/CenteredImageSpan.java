/*
 * draw centers the drawable on the midpoint between the font's ascent and descent at baseline y,
 * then shifts it down by yOffset.
 */
package com.alvolor.sharedlibs.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An image span drawn centered on the middle of the text line, moved down by a y offset.
 */
public class CenteredImageSpan extends ImageSpan {

    public float yOffset;

    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Ascent is negative: with y 100, ascent -20 and descent 6, the middle is 100 + (-14)/2 =
        // 93, and a drawable 30 high is drawn from 93 - 15 + yOffset = 78.
        float textMiddle = y + (fontMetrics.ascent + fontMetrics.descent) / 2f;

        // save and restore keep the translation from carrying over into the drawing of the rest of
        // the text.
        canvas.save();
        canvas.translate(x, textMiddle - drawable.getBounds().height() / 2f + yOffset);
        drawable.draw(canvas);
        canvas.restore();
    }
}
