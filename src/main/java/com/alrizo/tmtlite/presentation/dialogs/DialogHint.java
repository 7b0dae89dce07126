/*
 * Shows a paged popup of hints for the current puzzle, one step at a time. Each step is either
 * unlocked, showing its hint text, or locked, offering to buy it. `setCurrentPuzzleStep` should
 * run before the view is created, because `onCreateView` renders that step through `setHintText`.
 * The arrows change `mCurrentStep` and render again. `setHintText` also sets `shouldPurchase`,
 * which decides whether the OK button buys the shown hint or closes the dialog. The `HintListener`
 * is told about each purchase, or asked to open the store when the player lacks enough currency.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.PopupHintBinding;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.PuzzleSession;
import unnamed.PuzzleHints;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.helper.UIScaler;
import unnamed.PuzzleNavigator;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import unnamed.PuzzleDefinition;

public class DialogHint extends TMTDialogFragment {

    /**
     * Bought-hint map for the current puzzle, keyed by the step number written as a decimal string
     * (step 2 is "2"). It is replaced from `PuzzleHints` on every render.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> hintsPurchased = new ConcurrentHashMap<>();
    public PopupHintBinding mBinding;
    private ArrayList<String> hints = new ArrayList<>();
    /**
     * True while the shown step is locked; set only by `setHintText` and read by
     * `onOKButtonPressed`.
     */
    private boolean shouldPurchase;
    private HintListener mListener;
    /**
     * One-based step index: step 1 shows `hints.get(0)`.
     */
    private int mCurrentStep;

    private static final int POPUP_BASE_WIDTH = 380;
    private static final int HEADER_TEXT_SIZE = 35;
    private static final int DESCRIPTION_TEXT_SIZE = 20;
    private static final int OK_BUTTON_TEXT_SIZE = 20;

    public interface HintListener {
        public void onHintPurchased();

        public void openStore();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Dialog_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before `setHintText` and `scaleViews`, since both return early
        // while `mBinding` is null.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.popup_hint, container, false);
        setHintText();
        scaleViews();

        mBinding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOKButtonPressed();
            }
        });

        return mBinding.getRoot();
    }

    private void onOKButtonPressed() {
        if (shouldPurchase) {
            //Check if you have enough coins. if not, prompt them to the shop
            if (UserManager.sharedInstance().getCurrencyCount() < PuzzleSession.getInstance().getHintCost()) {
                // The store opens and the dialog closes only when a listener is set.
                if (mListener != null) {
                    mListener.openStore();
                    dismissAllowingStateLoss();
                    return;
                }
            }
            //Purchase the hint!
            PuzzleDefinition puzzle = PuzzleNavigator.getInstance().getCurrentPuzzle();
            int hintCost = PuzzleSession.getInstance().getHintCost();
            // The cost is passed as a negative delta, so a cost of 5 becomes -5.
            Util.updateAppleCountView(-1 * hintCost);
            PuzzleHints.getInstance().setHintBought(puzzle, mCurrentStep);
            // Rendering again after marking the hint bought shows its text and clears
            // `shouldPurchase`, so the next OK press closes the dialog.
            setHintText();

            //Log the event
            AnalyticsManager.sharedInstance().logHintPurchase("success", hintCost, 110, "apple", mCurrentStep, puzzle.getId());
            if (mListener != null) {
                mListener.onHintPurchased();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void scaleViews() {
        if (mBinding == null) {
            return;
        }
        // Only the popup width goes through `UIScaler`; the three text sizes below are fixed pixel
        // values.
        mBinding.hintLayout.getLayoutParams().width = UIScaler.getScaledSize((float) POPUP_BASE_WIDTH);
        mBinding.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) HEADER_TEXT_SIZE);
        mBinding.hintDescriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) DESCRIPTION_TEXT_SIZE);
        mBinding.okButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) OK_BUTTON_TEXT_SIZE);
    }

    public void setCurrentPuzzleStep(int stepNumber) {
        mCurrentStep = stepNumber;
    }

    private void setHintText() {
        if (mBinding == null) return;
        PuzzleDefinition puzzle = PuzzleNavigator.getInstance().getCurrentPuzzle();

        hints = PuzzleHints.getInstance().getHints(puzzle);
        hintsPurchased = PuzzleHints.getInstance().getBoughtHints(puzzle);

        // Shows the position as "current/total", for example "2/5".
        mBinding.hintPositionText.setText(mCurrentStep + "/" + puzzle.getStepCount());
        if (hintsPurchased.size() > 0 && hintsPurchased.get("" + mCurrentStep) != 0) {

            //Unlocked, set text to hint text
            shouldPurchase = false;
            mBinding.hintDescriptionText.setText(hints.get(mCurrentStep - 1));
            mBinding.lockImage.setVisibility(View.INVISIBLE);
            mBinding.lockedText.setVisibility(View.INVISIBLE);

            String unlockedText = StringResourceHelper.getString(R.string.popup_unlocked) + "!";
            mBinding.okButtonText.setText(unlockedText);
        } else {
            //Showing locked state view
            shouldPurchase = true;
            mBinding.okButtonText.setText("Buy");
            mBinding.lockImage.setVisibility(View.VISIBLE);
            mBinding.lockedText.setVisibility(View.VISIBLE);
            mBinding.hintDescriptionText.setText("");
        }

        // The right arrow is active only while a later step exists: at step 4 of 5 it moves to 5,
        // and at step 5 of 5 it is greyed out with no click handler.
        if (mCurrentStep + 1 <= puzzle.getStepCount()) {
            mBinding.rightArrow.setBackgroundResource(R.drawable.popup_hint_arrow_right);
            // Each render installs fresh listeners that change `mCurrentStep` and call this method
            // again, so the page and both arrows always match the new step.
            mBinding.rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentStep++;
                    setHintText();
                }
            });
        } else {
            mBinding.rightArrow.setBackgroundResource(R.drawable.popup_hint_arrow_right_inactive);
            mBinding.rightArrow.setOnClickListener(null);
        }

        // The left arrow is active only above step 1, which keeps `mCurrentStep - 1` a valid hint
        // index.
        if (mCurrentStep - 1 > 0) {
            mBinding.leftArrow.setBackgroundResource(R.drawable.popup_hint_arrow_left);
            mBinding.leftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentStep--;
                    setHintText();
                }
            });
        } else {
            mBinding.leftArrow.setBackgroundResource(R.drawable.popup_hint_arrow_left_inactive);
            mBinding.leftArrow.setOnClickListener(null);
        }
    }

    public void setDialogHintListener(HintListener aListener) {
        mListener = aListener;
    }
}
