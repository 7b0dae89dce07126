/*
 * Builds the final-exam fail screen. It scales the layout, fills the header, fail, marker and
 * end-label texts, and then places a "you are here" marker on a progress bar by moving a vertical
 * guideline. The marker position comes from test and checkpoint state read from the MoronEngine
 * singleton. The bar spans 0.23 to 0.77 of the width, split evenly into one section per
 * checkpoint. This screen has no entry animation, so it tells the listener that the start
 * animation is complete as soon as setup finishes.
 */
package com.alrizo.tmtlite.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.engine.Checkpoint;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.utils.UIHelper;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;

public class FailScreenFinalExamFragment extends FailScreenFragment
{
    private final static float MARKER_LEFT = 0.23f;
    private final static float MARKER_RIGHT = 0.77f;
    private final static float PROGRESS_SECTION_WIDTH = 0.09f;
    private final static int HEADER_TEXT_SIZE = 32;
    private final static int FAIL_TEXT_SIZE = 170;
    private final static int MARKER_TEXT_SIZE = 20;
    private final static int PROGRESS_TEXT_SIZE = 25;

    /**
     * If SectionManager hides the bar for this test, only the bar layout is hidden and the
     * guideline is left as laid out. Any exception along the way, such as a non-numeric checkpoint
     * identifier, is logged and also leaves the guideline untouched.
     */
    private void setupView()
    {
        final Activity activity = getActivity();

        if (activity == null)
        {
            return;
        }

        try
        {
            final MoronEngine engine = MoronEngine.getInstance();
            final int testId = engine.getTestId();

            if (SectionManager.getInstance().isProgressbarHidden(testId))
            {
                final ConstraintLayout progressBarLayout = activity.findViewById(R.id.progressbar_layout);
                progressBarLayout.setVisibility(View.GONE);
                return;
            }

            final int checkpointLength = engine.getCurrentTest().getCheckpointLength();

            setProgressbarImage(checkpointLength);

            // Example with 4 checkpoints: the bar is 0.77 - 0.23 = 0.54 wide, so each section is
            // 0.135.
            final float progressLength = MARKER_RIGHT - MARKER_LEFT;
            final float eachSection = progressLength / (float)checkpointLength;
            final Checkpoint currentCheckpoint = engine.getCurrentCheckpoint();
            final int currentIdentifier = Integer.parseInt(currentCheckpoint.getIdentifier());

            float percentLocation;

            //if current screen is a checkpoint, set the line at the end of its section.
            //otherwise, place it within the section by the level progress.
            if (engine.getCurrentScreen().isCheckPoint())
            {
                // On a checkpoint screen with identifier 2, the marker sits at 0.135 * 2 = 0.27
                // from the bar start, so the guideline is at 0.50.
                percentLocation = eachSection * currentIdentifier;
            }
            else
            {
                // The identifier is treated as 1-based, so section 2 starts at 0.135. With level
                // progress 1 of 4 levels, the fraction is (1 + 1) / 4 = 0.5, so the marker sits at
                // 0.135 + 0.0675 = 0.2025 and the guideline at 0.4325.
                final float sectionStart = eachSection * (currentIdentifier - 1);
                final float sectionDuration =  (float)(currentCheckpoint.getCheckpointCurrentLevelProgress() + 1) / (float)currentCheckpoint.getCheckpointLevelCount();

                percentLocation = sectionStart + (sectionDuration * eachSection);
            }

            Guideline fragmentLineVerticalGuide = activity.findViewById(R.id.guide_marker_vertical);

            // The percent is measured from the bar's left edge, so the left offset is added before
            // it is applied.
            fragmentLineVerticalGuide.setGuidelinePercent(MARKER_LEFT + percentLocation);
        }
        catch (final Exception exception)
        {
            KaErrorLog.getSharedInstance().logExceptionStack("Fail Screen Error", "Error setting up view", exception);
        }
    }

    /**
     * Picks the bar background by checkpoint count: 4 uses "progress_3", 5 uses "progress_4", and
     * any other count keeps "progress".
     */
    private void setProgressbarImage(final int checkpointLength)
    {
        if(getActivity() == null)
        {
            return;
        }

        String progressImageName = "progress";

        switch (checkpointLength)
        {
            case 4: progressImageName = "progress_3"; break;
            case 5: progressImageName = "progress_4"; break;
            default: break;
        }

        ImageView progressImageView = getActivity().findViewById(R.id.img_progress);
        progressImageView.setBackground(Util.getDrawableByName(progressImageName));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();

        if (activity == null)
        {
            return;
        }

        // Scaling runs first, so the text sizes set below apply to the already scaled layout.
        UIHelper.scaleLayoutBasedOnEngineScale(activity.findViewById(R.id.fail_screen_fe_layout));

        UIHelper.setupTextView(activity, R.id.txt_header, HEADER_TEXT_SIZE, R.string.final_exam);
        UIHelper.setupTextView(activity, R.id.txt_fail, FAIL_TEXT_SIZE, R.string.fail);

        String youAreHere = StringResourceHelper.getString(R.string.you_are_here).toLowerCase();
        UIHelper.setupTextView(activity, R.id.txt_you_are_here, MARKER_TEXT_SIZE).setText(youAreHere);

        UIHelper.setupTextView(activity,R.id.txt_moron, PROGRESS_TEXT_SIZE).setText(StringResourceHelper.getString(R.string.moron).toLowerCase());
        UIHelper.setupTextView(activity,R.id.txt_genius, PROGRESS_TEXT_SIZE).setText(StringResourceHelper.getString(R.string.genius).toLowerCase());

        setupView();
        // The listener is called synchronously here. It is notified only if it was set before this
        // fragment reached onActivityCreated.
        onStartAnimationComplete();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_fail_screen_final_exam;
    }
}
