/*
 * A follow-up popup that offers help by email instead of asking for a rating, with a "later"
 * option and a close button. Help calls AlvoLorSupport.sendEmail, and both help and later log
 * under "RateMeHelp" and set didPressYesOrNo before dismissing. Unlike RateMeDialog, the listener
 * is notified only from onDismiss, after the analytics. So it fires once for each way the dialog
 * closes and does not say which button was used. This dialog reads and writes no RateMeManager or
 * UserManager state.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.AlvoLorSupport;

public class RateMeNoRatingDialog extends TMTDialogFragment {

    public interface RateMeNoRatingDialogListener {
        void onRateMeNoRatingDismissed();
    }

    /**
     * Set only by help and later, so onDismiss logs close_pressed for the close button and for any
     * other dismissal.
     */
    private boolean didPressYesOrNo = false;
    private RateMeNoRatingDialogListener mListener;

    private Button closeButton;
    private Button yesButton;
    /**
     * A field because setupButtons attaches the "later" action to this text view, which setupView
     * finds first; setupView must therefore run first.
     */
    private com.alrizo.tmtlite.customviews.KATextView noButtonText;

    private static final int POPUP_BASE_WIDTH = 550;
    private static final int TITLE_TEXT_SIZE = 40;
    private static final int MESSAGE_TEXT_SIZE = 25;
    private static final int BUTTON_TEXT_SIZE = 30;

    private void setupView(View view){

        ConstraintLayout popupLayout = view.findViewById(R.id.rateme_view);
        popupLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        KATextView ratemeTitle = view.findViewById(R.id.ratemeTitle);
        ratemeTitle.setText(StringResourceHelper.getString(R.string.rate_me_no_rating_title));
        ratemeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TITLE_TEXT_SIZE);
        // The title is force-resized from its own size, while the message and button texts use the
        // plain auto-resizing setup.
        ratemeTitle.forceAutoResizeUsingTextSizeForLocalization(TITLE_TEXT_SIZE);

        KATextView messageText = view.findViewById(R.id.messageText);
        messageText.setText(StringResourceHelper.getString(R.string.rate_me_no_rating_message));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MESSAGE_TEXT_SIZE);
        messageText.setAsAutoResizingTextViewForLocalization();

        KATextView yesButtonText = view.findViewById(R.id.yesButtonText);
        yesButtonText.setText(StringResourceHelper.getString(R.string.help));
        yesButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TEXT_SIZE);
        yesButtonText.setAsAutoResizingTextViewForLocalization();

        noButtonText = view.findViewById(R.id.noButtonText);
        // The "no" slot of this shared layout is labelled "later" and only logs and dismisses.
        noButtonText.setText(StringResourceHelper.getString(R.string.popup_account_later));
        noButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TEXT_SIZE);
        noButtonText.setAsAutoResizingTextViewForLocalization();

    }

    private void setupButtons(View view){
        yesButton = view.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The email request is handed off with the current context; the dialog then logs
                // and dismisses without waiting for any result.
                AlvoLorSupport.sendEmail(getContext());

                AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen","RateMeHelp", "help_pressed", 0);
                // Set before dismissing, since onDismiss runs during the dismissal and reads it.
                didPressYesOrNo = true;
                dismissAllowingStateLoss();
            }
        });

        noButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen","RateMeHelp", "later_pressed", 0);
                didPressYesOrNo = true;
                dismissAllowingStateLoss();
            }
        });

        closeButton = view.findViewById(R.id.closeButton);
        // Logs nothing itself; the close_pressed event comes from onDismiss because the flag stays
        // false.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public String getPopupName() {
        return "DIALOG_RATE_ME_NO_RATING";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the DialogFragment.
        View view = inflater.inflate(R.layout.popup_rate_me_no_rating, container, false);

        setupView(view);
        setupButtons(view);

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(!didPressYesOrNo){

            AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen","RateMeHelp", "close_pressed", 0);
        }
        // Runs after the analytics on every dismissal, whichever button caused it; with no
        // listener set, the callback is just skipped.
        if(mListener!=null){
            mListener.onRateMeNoRatingDismissed();
        }
    }

    public void setListener(RateMeNoRatingDialogListener listener) {
        mListener = listener;
    }

}
