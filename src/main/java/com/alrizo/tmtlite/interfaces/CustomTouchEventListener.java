package com.alrizo.tmtlite.interfaces;

import android.view.MotionEvent;

/**
 * An interface to give the ability to for custom view to override touch events.
 */
public interface CustomTouchEventListener
{
    /**
     * Functions that's called when a touch event is performed by the user.
     * @param event the motion event.
     * @return true if the event has been consumed.
     */
    public boolean onTouchEvent(MotionEvent event);
}
