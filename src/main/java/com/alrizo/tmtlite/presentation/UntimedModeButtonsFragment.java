/*
 * A fragment holding the three untimed-mode buttons: ask a friend, watch an ad and get the answer.
 * Each tap is passed to one UntimedModeButtonsListener. onCreateView inflates the layout, caches
 * the views, wires the click handlers and then calls updateDisplay. updateDisplay hides the
 * watch-ad container unless the RV economy is on and a video ad is available. It then writes the
 * coin reward label and the answer cost, or the free text when the cost is zero. updateDisplay
 * uses the fields set in onCreateView, so it needs the view to exist first.
 */
package com.alrizo.tmtlite.presentation;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.VideoAdManager;
import com.alrizo.tmtlite.utils.UIHelper;
import com.alvolor.sharedlibs.utils.Log;

import java.util.Locale;

public class UntimedModeButtonsFragment extends Fragment
{
    //******A FEW GLOBAL CONSTANTS*********
    private static final int COIN_ICON_SIZE = 16;
    /**
     * These sizes go to UIHelper.setupTextView. mGetLabel uses the medium size as raw pixels.
     */
    private static final int BUTTON_LARGE_TEXT_SIZE = 20;
    private static final int BUTTON_MEDIUM_TEXT_SIZE = 16;
    private static final int BUTTON_SMALL_TEXT_SIZE = 10;

    // *******Listener******
    public interface UntimedModeButtonsListener
    {
        void onAskFriendPressed();
        void onGetHintPressed();
        void onWatchAdPressed();
    }

    //******MEMBERS********
    private UntimedModeButtonsListener mListener;

    private ConstraintLayout mAskAFriendLayout;
    private TouchInputReactiveImageView mAskAFriendButton;

    private ConstraintLayout mWatchAdLayout;
    private TouchInputReactiveImageView mWatchAdButton;
    private KATextView mGetLabel;

    private ConstraintLayout mGetHintLayout;
    private TouchInputReactiveImageView mGetHintButton;
    private KATextView mGetHintAppleText;
    private ImageView mGetHintCoinImage;


    //*****PRIVATE METHODS*******

    private void onGetHintButtonPressed()
    {
        //Emit Listener for giving a hint
        if (mListener != null)
        {
            // When no listener is set, a tap does nothing.
            mListener.onGetHintPressed();
        }
    }

    private void onAskFriendButtonPressed()
    {
        //Emit Listener for asking a friend
        if (mListener != null)
        {
            mListener.onAskFriendPressed();
        }
    }

    private void onWatchAdButtonPressed()
    {
        if (mListener != null)
        {
            mListener.onWatchAdPressed();
        }
    }

    private void setupListeners()
    {
        //Setup Listeners on Buttons
        //Ask Friend button listener
        try
        {
            // If any of these calls throws, the exception is only logged, and the buttons after
            // the failing one get no click listener.
            mAskAFriendButton.setOnClickListener(view -> onAskFriendButtonPressed());

            //Watch Ad button listener
            mWatchAdButton.setOnClickListener(view -> onWatchAdButtonPressed());

            //Get Hint button listener
            mGetHintButton.setOnClickListener(view -> onGetHintButtonPressed());
        }
        catch (Exception exception)
        {
            Log.e("yay", Log.getStackTraceString(exception));
        }


    }

    private void setupViewVisibility()
    {
        // This first value never lasts, because both branches below overwrite it.
        int watchAdsVisibility = View.VISIBLE;
        // Both conditions must hold. For example, with the RV economy on but no video ready, the
        // container becomes GONE.
        if(GameHandler.sharedInstance().getAdBehaviorManager().isRVEconomyEnabled()
                && VideoAdManager.isVideoAdAvailable())
        {
            watchAdsVisibility = View.VISIBLE;
        }
        else
        {
            watchAdsVisibility = View.GONE;
        }

        //View not visible if RV Economy is not enabled or Video Ad is not ready
        mWatchAdLayout.setVisibility(watchAdsVisibility);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        final View view = inflater.inflate(R.layout.fragment_untimed_mode_buttons, container, false);

        //Setup Ask Friend Button
        mAskAFriendLayout = view.findViewById(R.id.askFriendContainer);
        mAskAFriendButton = view.findViewById(R.id.askFriendButton);
        UIHelper.setupTextView(view, R.id.askFriendLabel, R.string.ask_a_friend, BUTTON_LARGE_TEXT_SIZE);

        //Setup Watch Ad Button
        mWatchAdLayout = view.findViewById(R.id.watchAdContainer);
        mWatchAdButton = view.findViewById(R.id.watchAdButton);
        UIHelper.setupTextView(view, R.id.watchAdLabel, R.string.watch_ad, BUTTON_SMALL_TEXT_SIZE);

        //AutoResizing Text View (responsive), setup for large screen sizes
        mGetLabel = view.findViewById(R.id.getLabel);
        // The base size of 16 px is set before auto-resizing is switched on, so resizing starts
        // from that size.
        mGetLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_MEDIUM_TEXT_SIZE);
        mGetLabel.setAsAutoResizingTextView();

        //Setup Get Hint Button
        mGetHintLayout = view.findViewById(R.id.getHintContainer);
        mGetHintButton = view.findViewById(R.id.getHintButton);
        UIHelper.setupTextView(view, R.id.getHintLabel, R.string.get_answer, BUTTON_MEDIUM_TEXT_SIZE);

        // The amount text is left empty here and filled in by updateDisplay with the cost or the
        // free text.
        mGetHintAppleText = UIHelper.setupTextView(view, R.id.getHintAmountTextView, 0, BUTTON_SMALL_TEXT_SIZE);
        mGetHintCoinImage = view.findViewById(R.id.getHintAppleImage);

        // Listeners and display are set up only after every field above is assigned, because
        // updateDisplay dereferences them.
        setupListeners();
        updateDisplay();
        return view;

    }

    //**********PUBLIC METHODS**************
    public void setListener(UntimedModeButtonsListener listener)
    {
        mListener = listener;
    }

    public void setupVisibility(boolean isVisible)
    {
        // getView() is null before onCreateView and after the view is destroyed. A call at those
        // times is ignored and not remembered.
        if (getView() == null)
        {
            return;
        }

        // GONE takes the fragment's root view out of the layout, not just out of sight.
        final int visibility = isVisible ? View.VISIBLE : View.GONE;
        getView().setVisibility(visibility);
    }

    public void updateDisplay()
    {
        //Hide the Watch Ad button if it cannot be used
        setupViewVisibility();

        // The reward comes from the "breaktime_watch_reward" key of gameConfig, and 30 is passed
        // as the default value. Locale.ENGLISH keeps the digits ASCII.
        final String watchAdAmountText = String.format(Locale.ENGLISH,
                "%d", JSONHelper.getIntWithJsonObjectOrDefaultValue(ConfigHandler.getInstance().getConfig().gameConfig, "breaktime_watch_reward", 30));
        // The %d in the localized text is swapped for the "@ " marker and the amount is added at
        // the end. For example, a template "Get %d" with a reward of 30 gives "Get @ 30".
        final String watchAdText = StringResourceHelper.getString(R.string.get_coin_text).replace("%d", "@ ") + watchAdAmountText;
        mGetLabel.setText(watchAdText);
        // "@" is passed to setImage as the marker for the 16×16 coin drawable.
        mGetLabel.setImage(R.drawable.coin,"@",COIN_ICON_SIZE,COIN_ICON_SIZE);

        //Update Apples For Current Level
        final int costs = MoronEngine.getInstance().getAnswerCostsForCurrentSection();
        String costText = StringResourceHelper.getString(R.string.free_text);
        if(costs > 0)
        {
            costText = String.format(Locale.ENGLISH,"%d", costs);
            mGetHintCoinImage.setVisibility(View.VISIBLE);
        }
        else
        {
            mGetHintCoinImage.setVisibility(View.GONE);
        }

        mGetHintAppleText.setText(costText);
    }

}
