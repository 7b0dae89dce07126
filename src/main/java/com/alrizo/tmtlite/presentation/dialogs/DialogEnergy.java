/*
 * Offers the player an energy refill. The close button just dismisses the popup, while the yes
 * button either claims a free recharge or asks the listener to play an ad, chosen by EnergyManager
 * state at the moment of the press. When the view is built, setupViews reads that same state to
 * set the texts and the button look, so what is shown reflects creation time while the click path
 * checks the state again.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.EnergyManager;

/**
 * Later : close the dialog
 * Yes : watch ads
 */

public class DialogEnergy extends TMTDialogFragment
{
    /**
     * Callbacks for the yes button; each press that reaches onWatchedAdClicked with a listener set
     * fires exactly one of the two.
     */
    public interface DialogEnergyListener
    {
        void onFreeButtonPressed();
        void onWatchAdForEnergyPressed();
    }

    private DialogEnergyListener mListener;

    public void setListener(DialogEnergyListener listener)
    {
        mListener = listener;
    }

    @Override
    public String getPopupName() {
        return "DIALOG_ENERGY";
    }

    /**
     * With no listener the press is ignored and the popup stays open; with one, the free-recharge
     * check picks the callback and the popup then closes.
     */
    private void onWatchedAdClicked()
    {
        if (mListener != null)
        {
            if (EnergyManager.getSharedInstance().hasFreeEnergyRecharge())
            {
                mListener.onFreeButtonPressed();
            }
            else
            {
                mListener.onWatchAdForEnergyPressed();
            }
            dismissAllowingStateLoss();
        }
    }
    private void setupViews(View rootView)
    {
        rootView.findViewById(R.id.closeButton).setOnClickListener(v -> dismissAllowingStateLoss());
        rootView.findViewById(R.id.yesButton).setOnClickListener(v -> onWatchedAdClicked());

        KATextView rateTextView = rootView.findViewById(R.id.rateusText);
        Button watchAdButton = rootView.findViewById(R.id.yesButton);
        KATextView freeTextView = rootView.findViewById(R.id.freeTextView);

        // In the free case the ad icon is hidden but still takes its space, and the free label
        // appears at a size scaled from a base of 8.
        if (EnergyManager.getSharedInstance().hasFreeEnergyRecharge())
        {
            rootView.findViewById(R.id.adIcon).setVisibility(View.INVISIBLE);

            freeTextView.setVisibility(View.VISIBLE);
            freeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIScaler.getScaledSize(8));
            rateTextView.setText("Get 2 more energy!");
        }

        // This check runs after the free case, so when both hold, the max-energy message replaces
        // the free one. setClickable(false) has to come after setOnClickListener above, because
        // setting a listener makes the view clickable again; setPressed keeps the button drawn in
        // its pressed state.
        if (EnergyManager.getSharedInstance().isMaxEnergy())
        {
            rateTextView.setText("Energy is at max! Refill is not available.");
            watchAdButton.setClickable(false);
            watchAdButton.setPressed(true);
            watchAdButton.setBackgroundResource(R.drawable.gray_button_shape);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.popup_energy, container);
        setupViews(rootView);
        return rootView;
    }
}
