/*
 * Base class for fail-screen fragments. Each subclass supplies its layout ID, which is inflated
 * without attaching it to the container. It also holds one optional listener that subclasses
 * notify when their opening animation ends. Notifying does nothing if no listener has been set,
 * and a later setter call replaces the earlier listener.
 */
package com.alrizo.tmtlite.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class FailScreenFragment extends Fragment
{
    @Nullable
    private OnAnimationCompleteListener mOnAnimationCompleteListener = null;

    public abstract int getLayoutResourceID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(getLayoutResourceID(), container, false);
    }

    public void onStartAnimationComplete()
    {
        if (mOnAnimationCompleteListener != null)
        {
            mOnAnimationCompleteListener.onStartAnimationComplete();
        }
    }

    public void setOnAnimationCompleteListener(@NonNull final OnAnimationCompleteListener listener)
    {
        mOnAnimationCompleteListener = listener;
    }

    public interface OnAnimationCompleteListener
    {
        void onStartAnimationComplete();
    }
}
