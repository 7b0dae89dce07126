/*
 * A popup asking the player to rate the app, in one of two looks chosen by RateMeManager. Showing
 * the popup counts as an attempt: onCreateView marks the popup as shown in UserManager, raises the
 * attempt count and logs "show". Yes opens the store listing, notifies the listener, calls
 * onRateNow and logs. No notifies the listener and logs. The close button only dismisses.
 * onDismiss then logs a close unless yes or no set didPressYesOrNo. setupView must run before
 * setupButtons, because setupButtons attaches a click handler to the noButtonText that setupView
 * looks up.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.RateMeManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;

public class RateMeDialog extends TMTDialogFragment {

    public interface RateMeDialogListener {
        void onRateMeYesButtonPressed();
        void onRateMeNoButtonPressed();
    }

    private RateMeManager rateMeManager;
    /**
     * Separates an explicit yes or no from every other dismissal, such as the close button, so
     * onDismiss logs close_pressed only for the latter.
     */
    private boolean didPressYesOrNo = false;
    private RateMeDialogListener mListener;

    private Button closeButton;
    private Button yesButton;
    /**
     * Kept as a field because the no action is a click on this text view itself, found in
     * setupView and wired in setupButtons.
     */
    private com.alrizo.tmtlite.customviews.KATextView noButtonText;

    private static final int POPUP_BASE_WIDTH = 550;
    private static final int TITLE_TEXT_SIZE = 40;
    private static final int WE_HEART_YOU_TEXT_SIZE = 35;
    private static final int MESSAGE_TEXT_SIZE = 25;
    private static final int BUTTON_TEXT_SIZE = 30;

    private void setupView(View view){

        ConstraintLayout popupLayout = view.findViewById(R.id.rateme_view);
        popupLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        com.alrizo.tmtlite.customviews.KATextView ratemeTitle = view.findViewById(R.id.ratemeTitle);
        ratemeTitle.setText(StringResourceHelper.getString(R.string.love_moron_test));
        ratemeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TITLE_TEXT_SIZE);
        // The title is force-resized from its own 40 px size; the other labels use the plain
        // auto-resizing setup.
        ratemeTitle.forceAutoResizeUsingTextSizeForLocalization(TITLE_TEXT_SIZE);

        com.alrizo.tmtlite.customviews.KATextView weHeartYouText = view.findViewById(R.id.weHeartYouText);
        weHeartYouText.setText(StringResourceHelper.getString(R.string.we_love_you));
        weHeartYouText.setTextSize(TypedValue.COMPLEX_UNIT_PX, WE_HEART_YOU_TEXT_SIZE);
        weHeartYouText.setImage(R.drawable.heart_icon, "@",WE_HEART_YOU_TEXT_SIZE, WE_HEART_YOU_TEXT_SIZE);
        weHeartYouText.setAsAutoResizingTextViewForLocalization();

        LinearLayout rateMeStars = view.findViewById(R.id.ratemeStars);
        // Popup mode 1 swaps the heart line for the star row; any other mode value shows the heart
        // line and hides the stars.
        if(rateMeManager.getRateMePopupMode() == 1){
            weHeartYouText.setVisibility(View.GONE);
            rateMeStars.setVisibility(View.VISIBLE);
        }
        else {
            weHeartYouText.setVisibility(View.VISIBLE);
            rateMeStars.setVisibility(View.GONE);
        }

        com.alrizo.tmtlite.customviews.KATextView rateUsText = view.findViewById(R.id.rateusText);
        rateUsText.setText(StringResourceHelper.getString(R.string.please_write_use_review));
        rateUsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MESSAGE_TEXT_SIZE);
        rateUsText.setAsAutoResizingTextViewForLocalization();

        com.alrizo.tmtlite.customviews.KATextView yesButtonText = view.findViewById(R.id.yesButtonText);
        // The yes label comes from RateMeManager rather than a fixed string resource, unlike the
        // other labels.
        yesButtonText.setText(rateMeManager.getYesText());
        yesButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TEXT_SIZE);
        yesButtonText.setAsAutoResizingTextViewForLocalization();

        noButtonText = view.findViewById(R.id.noButtonText);
        noButtonText.setText(StringResourceHelper.getString(R.string.generic_no));
        noButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TEXT_SIZE);
        noButtonText.setAsAutoResizingTextViewForLocalization();

    }

    private void setupButtons(View view){
        yesButton = view.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TMTSoundManager.getInstance().playSoundEffect("click");
                // The store listing is looked up by this app's own package name from the context.
                Util.gotoMarketListing(getContext(), getContext().getPackageName());

                if(mListener!=null){
                    mListener.onRateMeYesButtonPressed();
                }

                // onRateNow runs after the listener call, and the logged attempt count already
                // includes the increment made when the view was created.
                rateMeManager.onRateNow();
                AnalyticsManager.sharedInstance().logRateMe("yes", rateMeManager.getRateMeAttemptCount(), false);
                AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen","RateMe", "yes_pressed", 0);
                // The flag is set before dismissing because onDismiss runs as part of the
                // dismissal and checks it.
                didPressYesOrNo = true;
                dismissAllowingStateLoss();
            }
        });

        noButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onRateMeNoButtonPressed();
                }

                // Unlike yes, no records nothing on RateMeManager; it only notifies and logs.
                AnalyticsManager.sharedInstance().logRateMe("no", rateMeManager.getRateMeAttemptCount(), false);
                AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen","RateMe", "no_pressed", 0);
                didPressYesOrNo = true;
                dismissAllowingStateLoss();
            }
        });

        closeButton = view.findViewById(R.id.closeButton);
        // Close leaves didPressYesOrNo false, so its analytics event comes from onDismiss rather
        // than from here.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public String getPopupName() {
        return "DIALOG_RATE_ME";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_rate_me, container, false);

        // The manager is fetched before setupView because setupView reads the popup mode and the
        // yes text from it.
        rateMeManager = RateMeManager.getInstance();

        setupView(view);
        setupButtons(view);

        // None of these steps checks savedInstanceState, so each creation of the view counts
        // another attempt and logs another "show", including a recreation.
        UserManager.sharedInstance().setHasShownRateMePopup(true);
        this.rateMeManager.increaseRateMeAttemptCount();
        AnalyticsManager.sharedInstance().logRateMe("show", this.rateMeManager.getRateMeAttemptCount(), false);

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers every dismissal without a yes or no, including the close button.
        if(!didPressYesOrNo){
            AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen","RateMe", "close_pressed", 0);
        }
    }

    /**
     * Optional: both button handlers skip the callback when no listener is set.
     */
    public void setListener(RateMeDialogListener listener) {
        mListener = listener;
    }

}
