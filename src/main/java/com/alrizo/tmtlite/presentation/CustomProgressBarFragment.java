/*
 * Shows a progress bar with a divided overlay drawable on top of it. The host calls setupProgress
 * once to set the colour, the maximum and the starting value, then calls updateProgress to move
 * the value.
 */
package com.alrizo.tmtlite.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.ProgressDrawable;

public class CustomProgressBarFragment extends Fragment {
    private ImageView mProgressDividedView;
    private ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_custom_progress_bar, container, false);
        mProgressDividedView = mView.findViewById(R.id.progress);
        mProgressBar = mView.findViewById(R.id.progressbar);
        return mView;
    }

    /**
     * Returns silently when the fragment is detached or called before onCreateView, so an early
     * call is lost and must be repeated later. A new ProgressDrawable is built from the themed
     * colour and max on every call.
     */
    public void setupProgress(int progress, int max)
    {
        if (getContext() == null)
        {
            return;
        }

        if (mProgressDividedView == null || mProgressBar == null)
        {
            return;
        }

        ProgressDrawable progressDrawable = new ProgressDrawable(ContextCompat.getColor(getContext(), R.color.progressBarColor),  max);
        mProgressDividedView.setImageDrawable(progressDrawable);
        mProgressBar.setMax(max);
        mProgressBar.setProgress(progress);
    }

    /**
     * Changes only the value; the max and the overlay from the last setupProgress are kept, so a
     * value above that max is clamped by ProgressBar.
     */
    public void updateProgress(int progress)
    {
        if (mProgressBar == null)
        {
            return;
        }

        mProgressBar.setProgress(progress);
    }
}
