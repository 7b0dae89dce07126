/*
 * A thank-you popup shown after rating, which may grant a currency reward. onCreateView builds the
 * view, sets UserManager's thank-you flag and, on a fresh creation, adds RateMeManager's reward to
 * the stored currency. The awesome button logs awesome_pressed and sets didPressYesOrNo before
 * dismissing. The close button logs close_pressed and dismisses. onDismiss logs close_pressed
 * whenever awesome was not pressed, then notifies the listener on every dismissal.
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
import com.alrizo.tmtlite.managers.RateMeManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;

public class RateMeThankYouDialog extends TMTDialogFragment {

    public interface RateMeThankYouDialogListener {
        void onRateMeThankYouDismissed();
    }

    /**
     * Only the awesome button sets this; there is no "no" action in this dialog.
     */
    private boolean didPressYesOrNo = false;
    private RateMeThankYouDialogListener mListener;

    private Button closeButton;
    private Button yesButton;

    /**
     * The width and text sizes match the other rate dialogs, so the three popups scale alike
     * through UIScaler.
     */
    private static final int POPUP_BASE_WIDTH = 550;
    private static final int TITLE_TEXT_SIZE = 40;
    private static final int MESSAGE_TEXT_SIZE = 25;
    private static final int BUTTON_TEXT_SIZE = 30;

    private void setupView(View view){

        ConstraintLayout popupLayout = view.findViewById(R.id.rateme_view);
        popupLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        KATextView ratemeTitle = view.findViewById(R.id.ratemeTitle);
        ratemeTitle.setText(StringResourceHelper.getString(R.string.rate_me_thank_you_title));
        ratemeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TITLE_TEXT_SIZE);
        // Unlike the other two rate dialogs, the title here uses the plain auto-resizing setup
        // rather than a forced resize.
        ratemeTitle.setAsAutoResizingTextViewForLocalization();

        KATextView messageText = view.findViewById(R.id.messageText);
        messageText.setText(StringResourceHelper.getString(R.string.rate_me_thank_you_message));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MESSAGE_TEXT_SIZE);
        messageText.setAsAutoResizingTextViewForLocalization();

        KATextView yesButtonText = view.findViewById(R.id.yesButtonText);
        yesButtonText.setText(StringResourceHelper.getString(R.string.awesome));
        yesButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TEXT_SIZE);
        yesButtonText.setAsAutoResizingTextViewForLocalization();
    }

    private void setupButtons(View view){
        // setupView must run first only for layout sizing; the buttons here use no fields that
        // setupView fills.
        yesButton = view.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen","ThankYou", "awesome_pressed", 0);
                // Set before dismissing because onDismiss, triggered by the dismissal, checks it.
                didPressYesOrNo = true;
                dismissAllowingStateLoss();
            }
        });

        closeButton = view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen","ThankYou", "close_pressed", 0);
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public String getPopupName() {
        return "DIALOG_RATE_ME_THANK_YOU";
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
        View view = inflater.inflate(R.layout.popup_rate_me_thank_you, container, false);

        setupView(view);
        setupButtons(view);

        // Unlike the reward below, this flag is set on every view creation, fresh or restored.
        UserManager.sharedInstance().setShouldShowRateMeThankYouPopup(true);

        // Currency is read, increased and written back through UserManager only when the reward is
        // positive; 0 or less leaves it unchanged. Example: 100 held plus a reward of 20 stores
        // 120. A view recreated from saved state grants nothing again.
        int extraCurrencyAmount = RateMeManager.getInstance().getRateMePopupReward();
        if(extraCurrencyAmount>0 && savedInstanceState == null){
            int curr = UserManager.sharedInstance().getCurrencyCount();
            curr += extraCurrencyAmount;
            UserManager.sharedInstance().setCurrencyCount(curr);
        }

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(!didPressYesOrNo){
            AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen","ThankYou", "close_pressed", 0);
        }
        if(mListener!=null){
            // Notified on every dismissal, after the analytics, whatever closed the dialog; a null
            // listener is skipped.
            mListener.onRateMeThankYouDismissed();
        }
    }

    /**
     * Optional; onDismiss is the only place that uses it.
     */
    public void setListener(RateMeThankYouDialogListener listener) {
        mListener = listener;
    }

}
