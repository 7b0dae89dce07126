/*
 * Shows the player's lives as a row of pencil images: a broken pencil for each wrong answer used
 * up and a whole pencil for each one left. updateUI reads the limits from WrongAnswerCountHelper
 * and the mode from TimeModeManager, then rebuilds the row from scratch. onCreateView runs it
 * once, and it is public so it can be rerun when the counts change. It uses livesBarLayout, so it
 * must not be called before onCreateView. setupVisibility shows or hides the whole fragment view.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.helper.WrongAnswerCountHelper;
import com.alrizo.tmtlite.managers.TimeModeManager;

public class LivesFragment extends Fragment {

    LinearLayout livesBarLayout;

    private ImageView createImageView(int resId){
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundResource(resId);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With wrap-content width and weight 1 on every image, any spare row width is shared
        // equally among the pencils.
        ll.weight = 1;
        imageView.setLayoutParams(ll);
        return imageView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View thisView = inflater.inflate(R.layout.fragment_lives_bar, container, false);

        livesBarLayout = thisView.findViewById(R.id.livesBarLayout);

        updateUI();

        return thisView;
    }

    public void setupVisibility(boolean isVisible){
        // Before onCreateView or after the view is destroyed there is nothing to show or hide, so
        // the call is ignored.
        if(getView() == null){
            return;
        }
        // GONE rather than INVISIBLE, so the bar gives up its space in the parent layout.
        int toBeVisibility = isVisible ? View.VISIBLE : View.GONE;
        getView().setVisibility(toBeVisibility);
    }

    public void updateUI(){
        int maxWrongAnswers = WrongAnswerCountHelper.getMaxWrongAnswersForPuzzleCount();
        // There is one more pencil than allowed wrong answers; for example, a maximum of 2 wrong
        // answers draws 3 pencils.
        int maxLives = maxWrongAnswers+1;
        int curWrong = WrongAnswerCountHelper.getCurrentPuzzleWrongAnswerCount();
        // Timed mode leaves only a single whole pencil
        if(TimeModeManager.sharedInstance().isTimedMode()){
           // Example: with a maximum of 2 and no wrong answers yet, curWrong becomes 2, so of the
           // 3 pencils 2 are broken and 1 is whole; one wrong answer then breaks them all.
           curWrong += maxWrongAnswers;
        }

        // The row is rebuilt on every call, so the old images must be cleared first or pencils
        // would pile up.
        livesBarLayout.removeAllViews();

        for(int i = 0; i< maxLives; i++){
            // A curWrong of maxLives or more just makes every pencil broken; the row never grows
            // past maxLives images.
            if(i < curWrong){
                livesBarLayout.addView(createImageView(R.drawable.pencil_broken));
            }
            else {
                livesBarLayout.addView(createImageView(R.drawable.pencil_whole));
            }
        }
    }
}
