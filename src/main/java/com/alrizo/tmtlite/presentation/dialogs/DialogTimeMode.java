/*
 * A popup that lets the player choose between a timed mode and a free mode, and hands the choice
 * back through a listener. The listener must be set with setListener before onCreate runs. If it
 * is still null then, the dialog dismisses itself at once, and each click also dismisses rather
 * than call a null listener. onCreateView wires both image clicks, then handleTextViews sizes the
 * popup and its six labels. A choice does not close the dialog here; the listener receives the
 * dialog instance so it can dismiss it.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.helper.UIScaler;

public class DialogTimeMode extends TMTDialogFragment {

    public static final String NAME = "DialogTimeMode";
    private DialogTimeModeListener mListener;
    /**
     * Only the popup width goes through UIScaler; the text sizes below are applied as raw pixels,
     * unscaled.
     */
    public static final int POPUP_BASE_WIDTH = 600;
    public static final int TITLE_TEXT_SIZE = 60;
    public static final int SUB_TITLE_TEXT_SIZE = 25;
    public static final int BUTTON_TITLE_TEXT_SIZE = 23;
    public static final int BUTTON_SUBTITLE_TEXT_SIZE = 17;

    /**
     * Each callback is passed the dialog itself, because neither click handler dismisses the
     * dialog after a valid choice.
     */
    public interface DialogTimeModeListener{
        void onChooseFreeMode(DialogTimeMode dialogTimeMode);
        void onChooseTimedMode(DialogTimeMode dialogTimeMode);
    }

    @Override
    public String getPopupName() {
        return "DIALOG_TIME_MODE";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate;
        // STYLE_NO_TITLE drops the window title and R.style.PopupDialog supplies the theme.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
        // A missing listener at creation means no choice could ever be delivered, so the dialog
        // closes instead of showing dead buttons.
        if(mListener==null){
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to container when container is non-null and
        // then returns container; the other dialogs pass false instead.
        View thisView = inflater.inflate(R.layout.popup_time_mode, container);
        thisView.findViewById(R.id.imageTimeMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is rechecked on click because it may have been cleared with
                // setListener(null) after creation.
                if(mListener==null){
                    dismissAllowingStateLoss();
                }
                else {
                    mListener.onChooseTimedMode(DialogTimeMode.this);
                }
            }
        });

        thisView.findViewById(R.id.imageFreeMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener==null){
                    dismissAllowingStateLoss();
                }
                else{
                    mListener.onChooseFreeMode(DialogTimeMode.this);
                }
            }
        });

        handleTextViews(thisView);
        return thisView;
    }

    /**
     * Every label first gets a fixed pixel size; the two button titles are then force-resized from
     * their own size, while the rest use the plain auto-resizing setup.
     */
    private void handleTextViews(View view){

        ConstraintLayout popupLayout = view.findViewById(R.id.popup_layout);
        // The width is written into the existing layout params before the first layout pass, so no
        // requestLayout is needed for it to apply.
        popupLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        KATextView popupTitle = view.findViewById(R.id.popupTitle);
        KATextView popupSubTitle = view.findViewById(R.id.popupSubTitle);
        KATextView timeModeTitle = view.findViewById(R.id.timeModeTitle);
        KATextView timeModeSubTitle = view.findViewById(R.id.timeModeSubTitle);
        KATextView freeModeTitle = view.findViewById(R.id.freeModeTitle);
        KATextView freeModeSubTitle = view.findViewById(R.id.freeModeSubTitle);

        popupTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TITLE_TEXT_SIZE);
        popupSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, SUB_TITLE_TEXT_SIZE);
        timeModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TITLE_TEXT_SIZE);
        timeModeSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_SUBTITLE_TEXT_SIZE);
        freeModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TITLE_TEXT_SIZE);
        freeModeSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_SUBTITLE_TEXT_SIZE);

        popupTitle.setAsAutoResizingTextViewForLocalization();
        popupSubTitle.setAsAutoResizingTextViewForLocalization();
        timeModeTitle.forceAutoResizeUsingTextSizeForLocalization(BUTTON_TITLE_TEXT_SIZE);
        timeModeSubTitle.setAsAutoResizingTextViewForLocalization();
        freeModeTitle.forceAutoResizeUsingTextSizeForLocalization(BUTTON_TITLE_TEXT_SIZE);
        freeModeSubTitle.setAsAutoResizingTextViewForLocalization();

    }

    /**
     * Must be called before the dialog reaches onCreate; otherwise onCreate dismisses it.
     */
    public void setListener(DialogTimeModeListener listener) {
        mListener = listener;
    }
}
