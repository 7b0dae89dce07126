/*
 * Lets one view carry several touch delegates at once: delegates are collected in a list, and the
 * composite installs itself as that view's single touch delegate. Each touch is offered to the
 * delegates in insertion order until one of them handles it.
 */
package com.alrizo.tmtlite.helper;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TouchDelegateComposite extends KATouchDelegate{
    public static final Rect emptyRect = new Rect();

    public final List<KATouchDelegate> delegates = new ArrayList<KATouchDelegate>();
    public View delegateView;

    public TouchDelegateComposite(View delegateView) {
        // The composite's own rectangle is empty because it never hit-tests itself; all dispatch
        // happens in the overridden onTouchEvent.
        super(emptyRect, delegateView);
        this.delegateView = delegateView;
    }

    public void addDelegate(KATouchDelegate delegate) {
        if (delegate != null) {
            delegates.add(delegate);
        }
    }

    public void applyToDelegateView() {
        if (delegateView == null) {
            return;
        }

        // Posting defers setTouchDelegate to the view's message queue, so it runs on that view's
        // thread after any pending layout work.
        delegateView.post(new Runnable() {

            @Override
            public void run() {
                delegateViewOf(TouchDelegateComposite.this).setTouchDelegate(TouchDelegateComposite.this);
            }
        });
    }

    public KATouchDelegate getTouchDelegateAt(int index) {
        return delegates.get(index);
    }

    public int getTouchDelegateCount() {
        return delegates.size();
    }

    public static View delegateViewOf(TouchDelegateComposite delegate) {
        return delegate.delegateView;
    }

    public View getDelegateView() {
        return delegateView;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean res = false;
        for(TouchDelegate delegate: delegates){
            // A delegate can move the event's coordinates when it forwards it, so the original x,y
            // are restored before each delegate sees the event.
            event.setLocation(x, y);
            // The first delegate that returns true ends the loop, so delegates added earlier take
            // priority where their areas overlap.
            if(res = delegate.onTouchEvent(event)){
                break;
            }
        }
        return res;
    }
}
