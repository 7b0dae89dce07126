/*
 * Draws a level progress bar with current-level and next-level labels at its ends. The host calls
 * setupProgress to set the maximum and the divider drawable, updateProgress for later values,
 * updateLevelIconsText for the labels, and setIsTextWhite and setupVisibility for appearance. All
 * of these except updateLevelIconsText return quietly when the views or context are not there yet.
 */
package com.alrizo.tmtlite.presentation;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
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
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.customviews.ProgressDrawable;
import com.alrizo.tmtlite.helper.StringResourceHelper;

public class GameScreenProgressBarFragment extends Fragment {

    private static final String REPLACEMENT = "@";
    private static final int LABEL_TEXT_SIZE = 24;
    private KATextView mLeftLabel;
    private KATextView mRightLabel;
    private ImageView mProgressDividedView;
    private ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_gamescreen_progress_bar, container, false);
        mProgressDividedView = rootView.findViewById(R.id.progress);
        mProgressBar = rootView.findViewById(R.id.progressbar);
        mLeftLabel = rootView.findViewById(R.id.leftIconTextView);
        // Label sizes are applied as raw pixels before auto-resizing is enabled.
        mLeftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, LABEL_TEXT_SIZE);
        mLeftLabel.setAsAutoResizingTextView();
        mRightLabel = rootView.findViewById(R.id.rightIconTextView);
        mRightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, LABEL_TEXT_SIZE);
        mRightLabel.setAsAutoResizingTextView();

        return rootView;
    }

    public void setIsTextWhite(boolean isTextWhite){
        if (mRightLabel == null || mLeftLabel == null) {
            return;
        }
        // False gives black text, so both labels always share one of the two colours.
        int color = isTextWhite ? Color.WHITE : Color.BLACK;
        mLeftLabel.setTextColor(color);
        mRightLabel.setTextColor(color);
    }

    public void setupProgress(int progress, int maxProgress){
        if (getContext() == null) {
            return;
        }
        if (mProgressDividedView == null || mProgressBar == null) {
            return;
        }
        // A new divider drawable is built on each call from the bar colour and the new maximum,
        // replacing the previous image.
        ProgressDrawable drawable = new ProgressDrawable(
                ContextCompat.getColor(getContext(), R.color.progressBarColor), maxProgress);
        mProgressDividedView.setImageDrawable(drawable);
        // ProgressBar clamps progress to the max in effect at this call, so the new max is set
        // first.
        mProgressBar.setMax(maxProgress);
        mProgressBar.setProgress(progress);
    }

    public void setupVisibility(boolean isVisible) {
        if (getView() == null) {
            return;
        }
        // GONE also removes the fragment's space from its parent's layout.
        int visibility = isVisible ? View.VISIBLE: View.GONE;
        getView().setVisibility(visibility);
    }

    /**
     * For level 3, the labels read "<lv> 3" and "<lv> 4". It requires onCreateView to have run,
     * since the labels are used without a null check.
     */
    public void updateLevelIconsText(int level) {
        String level_text = StringResourceHelper.getString(R.string.lv_text);

        String levelLeft = level_text + " " + level;

        String levelRight = level_text + " " + (level + 1);

        mLeftLabel.setText(levelLeft);
        mRightLabel.setText(levelRight);
    }


    /**
     * Keeps the maximum from the last setupProgress call, and ProgressBar clamps values beyond it.
     */
    public void updateProgress(int progress) {
        if (mProgressBar == null) {
            return;
        }

        mProgressBar.setProgress(progress);
    }
}
