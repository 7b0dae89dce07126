/*
 * Shows which levels of the current section are done, as check marks with green backgrounds.
 * onCreateView picks one of three layouts from the alternate test id, and onViewCreated caches the
 * progress layout. updatePuzzleProgress, which must run after the view exists, marks each
 * completed level by showing views looked up by numbered resource name.
 */
package com.alrizo.tmtlite.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.managers.LevelProgressionManager;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.models.LevelSelectionItemData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PuzzleProgressFragment extends Fragment
{
    ConstraintLayout mPuzzleProgressLayout;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        int puzzleViewID = R.layout.fragment_puzzle_progress;
        // Alternate test id 8 selects the _4 layout, 0 selects the _5 layout, and any other id
        // keeps the default.
        if (MoronEngine.getInstance().getAlternateTest().getId() == 8)
        {
            puzzleViewID = R.layout.fragment_puzzle_progress_4;
        }
        else if (MoronEngine.getInstance().getAlternateTest().getId() == 0)
        {
            puzzleViewID = R.layout.fragment_puzzle_progress_5;
        }
        final View rootView = inflater.inflate(puzzleViewID, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull final View view, @Nullable @org.jetbrains.annotations.Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mPuzzleProgressLayout = view.findViewById(R.id.puzzleProgressLayout);
    }

    /**
     * Call only after onViewCreated, which sets mPuzzleProgressLayout.
     */
    public void updatePuzzleProgress()
    {
        //Puzzle PROGRESS
        int currentTest = MoronEngine.getInstance().getTestId();
        int section = SectionManager.getInstance().getAlternateId(currentTest);

        // For alternate section ids 12 and 99, the layout is hidden and no items are marked.
        if (section == 12 || section == 99)
        {
            mPuzzleProgressLayout.setVisibility(View.GONE);
            return;
        }

        ArrayList<LevelSelectionItemData> sectionLevelDataArrayList = LevelProgressionManager.getInstance().getLevelSelectionItemsForSection(section);
        String packageName = mPuzzleProgressLayout.getContext().getPackageName();
        // Any exception in the loop is printed and ends it, so completed items after that point
        // stay unmarked.
        try
        {
            for (int i = 0; i < sectionLevelDataArrayList.size(); i++)
            {
                if (sectionLevelDataArrayList.get(i).getStatus() == LevelSelectionItemData.LevelSelectionItemStatus.COMPLETED)
                {
                    // Item index i maps to views named with i + 1, so a completed item at index 2
                    // shows check3 and greenBackground3; views for incomplete items are left as
                    // they are.
                    final int checkResourceId = getResources().getIdentifier("check" + (i + 1), "id", packageName);
                    final int bgResourceId = getResources().getIdentifier("greenBackground" + (i + 1), "id", packageName);
                    mPuzzleProgressLayout.findViewById(checkResourceId).setVisibility(View.VISIBLE);
                    mPuzzleProgressLayout.findViewById(bgResourceId).setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
