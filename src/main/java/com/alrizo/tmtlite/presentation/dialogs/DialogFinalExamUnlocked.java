/*
 * Tells the player that final exams are unlocked and offers Later and Start buttons. onCreateView
 * inflates the data-bound layout, reads back a saved test ID when the fragment is recreated, and
 * then runs setViews and setButtons. The caller gives it a listener with setListener and a test ID
 * with selectedTestID before showing it. The ID survives recreation through onSaveInstanceState,
 * but the listener is a plain field, so a recreated instance has none until setListener is called
 * again. onResume keeps the dialog window in sticky immersive full screen.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.PopupFinalExamUnlockedBinding;
import com.alrizo.tmtlite.helper.StateListDrawableHelper;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;

public class DialogFinalExamUnlocked extends TMTDialogFragment
{
    private static final int POPUP_BASE_WIDTH = 550;

    private static final int HEADER_TEXT_SIZE = 40;

    private static final int DESCRIPTION_TEXT_SIZE = 25;
    private static final int BUTTON_TEXT_SIZE = 30;
    // Tag for string identifier that is used to store selected test ID
    // This is used only to persist test ID of selected test when app is killed
    private static final String SELECTED_TEST_ID = "selectedTestID";

    /**
     * Stays 0 until selectedTestID is called or a saved bundle restores it.
     */
    private int selectedTestID;

    private DialogFinalExamUnlockedListener mListener;
    PopupFinalExamUnlockedBinding mDataBinding;

    /**
     * Later always closes the popup, but Start closes it only when a listener is set, so with no
     * listener a press on Start leaves the popup open.
     */
    private void setButtons() {
        mDataBinding.laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        mDataBinding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFinalExamUnlockedPressStart();
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void setViews() {
        // Returns early if called before onCreateView has bound the layout.
        if (mDataBinding == null) {
            return;
        }

        // The width scales from the 550 base, while the header, description and button text sizes
        // are raw pixel values of 40, 25 and 30, given before auto-resizing is switched on.
        mDataBinding.finalExamUnlockedLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        mDataBinding.headerText.setText(StringResourceHelper.getString(R.string.final_exams_unlocked));
        mDataBinding.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HEADER_TEXT_SIZE);
        mDataBinding.headerText.setAsAutoResizingTextViewForLocalization();

        mDataBinding.description.setText(StringResourceHelper.getString(R.string.final_exams_unlocked_des));
        mDataBinding.description.setTextSize(TypedValue.COMPLEX_UNIT_PX, DESCRIPTION_TEXT_SIZE);
        mDataBinding.description.setAsAutoResizingTextViewForLocalization();

        mDataBinding.laterButtonText.setText(StringResourceHelper.getString(R.string.popup_account_later));
        mDataBinding.laterButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TEXT_SIZE);
        mDataBinding.laterButtonText.setAsAutoResizingTextViewForLocalization();

        mDataBinding.startButtonText.setText(StringResourceHelper.getString(R.string.start));
        mDataBinding.startButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BUTTON_TEXT_SIZE);
        mDataBinding.startButtonText.setAsAutoResizingTextViewForLocalization();

        // Each button gets a selector background built by StateListDrawableHelper from its own
        // drawable, gray for Later and light green for Start.
        mDataBinding.laterButton.setBackground(StateListDrawableHelper.makeSelector(getActivity(), R.drawable.gray_button));

        mDataBinding.startButton.setBackground(StateListDrawableHelper.makeSelector(getContext(), R.drawable.light_green_button));
    }

    @Override
    public String getPopupName() {
        return "DIALOG_FINAL_EXAM_UNLOCKED";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancellable, so back or an outside touch closes the popup just like Later and fires no
        // callback.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Returns the base dialog unchanged; the title and theme come from setStyle in onCreate.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }


    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.popup_final_exam_unlocked,container,false);
        // A non-null bundle means the fragment is being recreated, so the ID written by
        // onSaveInstanceState is read back before the views are set up.
        if( savedInstanceState != null) {
            selectedTestID = savedInstanceState.getInt(SELECTED_TEST_ID);
        }
        setViews();
        setButtons();
        return mDataBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The system bars are hidden again on every resume, because the dialog window has its own
        // decor view.
        getDialog().getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus and key input.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
    @Override
    public void onSaveInstanceState (@NonNull Bundle outState)
    {
        // The base state is written first, and then the test ID is added under SELECTED_TEST_ID.
        super.onSaveInstanceState(outState);

        // Put ID into bundle to be restored later
        outState.putInt(SELECTED_TEST_ID, selectedTestID);
    }

    public void setListener(DialogFinalExamUnlockedListener listener)
    {
        mListener = listener;
    }

    /**
     * Stores the ID that onSaveInstanceState carries across recreation; call it before showing the
     * popup.
     */
    public void selectedTestID(int testID)
    {
        selectedTestID = testID;
    }
    public interface DialogFinalExamUnlockedListener
    {
        void onFinalExamUnlockedPressStart();
    }

}
