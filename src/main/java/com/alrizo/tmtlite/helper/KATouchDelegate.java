/*
 * A TouchDelegate that also keeps the bounds rectangle it was built with, so the bounds can be
 * read back through getDelegateBounds.
 */
package com.alrizo.tmtlite.helper;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class KATouchDelegate extends TouchDelegate {

    public Rect delegateBounds;
    public KATouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        this.delegateBounds = bounds;
    }

    public Rect getDelegateBounds() {
        return delegateBounds;
    }
}
