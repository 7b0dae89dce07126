/*
 * Hands every intercept decision for this layout to a listener. Whatever the listener returns
 * decides whether touch events are taken away from the children.
 */
package com.alrizo.tmtlite.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class InterceptTouchConstraintLayout extends ConstraintLayout {

    private OnInterceptTouchListener onInterceptTouchListener;

    public InterceptTouchConstraintLayout(Context context) {
        super(context);
    }

    public InterceptTouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // setOnInterceptTouchListener must be called before the first touch arrives, because the
        // listener is dereferenced here. Returning true sends the rest of the gesture to this
        // layout's own onTouchEvent.
        return onInterceptTouchListener.onInterceptTouch(event);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener onInterceptTouchListener) {
        this.onInterceptTouchListener = onInterceptTouchListener;
    }

    public interface OnInterceptTouchListener {
        boolean onInterceptTouch(MotionEvent event);
    }
}
