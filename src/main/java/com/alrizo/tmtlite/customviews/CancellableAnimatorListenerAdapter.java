/*
 * Adds a single public boolean field to the platform AnimatorListenerAdapter.
 */
package com.alrizo.tmtlite.customviews;

import android.animation.AnimatorListenerAdapter;

public class CancellableAnimatorListenerAdapter extends  AnimatorListenerAdapter
{
    public boolean mCanceled;
}
