/*
 * Shows a popup that asks the user whether to restore progress from the device save or the cloud
 * save, listing date, level and coins for each one. newInstance puts the save data into the
 * arguments bundle and attaches the listener. onCreate reads the data back from saved state or the
 * arguments, and onCreateView inflates the binding, then sizes the views, wires the buttons and
 * fills in the text, in that order. The listener is shared state: each choice handler calls it and
 * then clears it, so onDismiss can tell whether the popup closed without a choice. Only the data
 * is written to the bundle; the listener lives only in memory.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.databinding.PopupRestoreDataCollectionBinding;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.models.RestoreDataSelectionData;

/**
 * Dialog to choose restore device save or cloud save
 */
public class DialogRestoreDataSelection extends TMTDialogFragment
{
    /**
     * The two button handlers clear the listener right after calling it, so onChooseLater is
     * reached from onDismiss only when neither button was used.
     */
    public interface DialogRestoreDataSelectionListener
    {
        void onClickCloudButton();
        void onClickDeviceButton();
        void onChooseLater();
    }

    /**
     * The same key is used for the arguments and for the saved instance state, so onCreate reads
     * the data with one lookup whichever bundle it gets.
     */
    private static final String RESTORE_DATA_KEY = "restoreDataKey";

    /**
     * This is the only size passed through UIScaler.getScaledSize; the text sizes below are
     * applied directly as pixel values.
     */
    private static final int POPUP_BASE_WIDTH = 500;

    private static final int POPUP_DESCRIPTION_TEXT_SIZE = 20;
    private static final int POPUP_HEADER_TEXT_SIZE = 40;

    private static final int POPUP_TIME_STAMP_TEXT_SIZE = 16;
    private static final int POPUP_BOLD_TEXT_SIZE = 16;
    private static final int POPUP_BUTTON_TEXT_SIZE = 25;
    private static final int POPUP_BUTTON_PADDING_SIZE = 8;
    private static final int POPUP_TIP_TEXT_SIZE = 14;

    protected static final int SHADOW_RADIUS = 15;
    /**
     * Stays null until onCreateView inflates it, which is why every view helper returns early on
     * null.
     */
    @Nullable
    private PopupRestoreDataCollectionBinding mPopupRestoreDataSelectionBinding;

    /**
     * Null when neither the saved state nor the arguments held a value; updateViews then fills
     * only the fixed labels and leaves the per-save fields untouched.
     */
    @Nullable
    private RestoreDataSelectionData mRestoreDataSelectionData;

    /**
     * Never put into a bundle, so a recreated dialog has no listener unless setListener is called
     * again.
     */
    private DialogRestoreDataSelectionListener mListener;

    /**
     * The listener is deliberately left set here, so the dismissal that follows reports
     * onChooseLater.
     */
    private void closeDialogRestoreDataSelection()
    {
        dismissAllowingStateLoss();
    }

    /**
     * The listener is nulled before dismissing, because dismissing runs onDismiss, which would
     * otherwise also report onChooseLater; dismissAllowingStateLoss still closes the popup after
     * state has been saved.
     */
    private void cloudButtonPressed()
    {
        if (mListener != null)
        {
            mListener.onClickCloudButton();
            mListener = null;
        }
        dismissAllowingStateLoss();
    }

    private void deviceButtonPressed()
    {
        if (mListener != null)
        {
            mListener.onClickDeviceButton();
            mListener = null;
        }
        dismissAllowingStateLoss();
    }

    /**
     * The data goes into the arguments so it survives recreation, while the listener is only set
     * on this instance.
     */
    public static DialogRestoreDataSelection newInstance(RestoreDataSelectionData restoreDataSelectionData, DialogRestoreDataSelectionListener dialogRestoreDataSelectionListener)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable(RESTORE_DATA_KEY, restoreDataSelectionData);

        DialogRestoreDataSelection dialogRestoreDataSelection = new DialogRestoreDataSelection();
        dialogRestoreDataSelection.setArguments(bundle);
        dialogRestoreDataSelection.setListener(dialogRestoreDataSelectionListener);

        return dialogRestoreDataSelection;
    }

    /**
     * The layout width is scaled, while the text sizes are fixed pixel values; each button label
     * also gets an 8 px bottom padding.
     */
    private void scaleViews()
    {
        if (mPopupRestoreDataSelectionBinding == null)
        {
            return;
        }
        mPopupRestoreDataSelectionBinding.restoreDataSelectionLayout.getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        mPopupRestoreDataSelectionBinding.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_HEADER_TEXT_SIZE);
        mPopupRestoreDataSelectionBinding.headerText.setAsAutoResizingTextViewForLocalization();

        mPopupRestoreDataSelectionBinding.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_DESCRIPTION_TEXT_SIZE);
        mPopupRestoreDataSelectionBinding.descriptionText.setAsAutoResizingTextViewForLocalization();

        mPopupRestoreDataSelectionBinding.deviceTimeStampText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_TIME_STAMP_TEXT_SIZE);
        mPopupRestoreDataSelectionBinding.deviceLevelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_BOLD_TEXT_SIZE);
        mPopupRestoreDataSelectionBinding.deviceCoinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_BOLD_TEXT_SIZE);
        mPopupRestoreDataSelectionBinding.deviceButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_BUTTON_TEXT_SIZE);
        mPopupRestoreDataSelectionBinding.deviceButtonText.setPadding(0, 0, 0, POPUP_BUTTON_PADDING_SIZE);
        mPopupRestoreDataSelectionBinding.deviceButtonText.setAsAutoResizingTextViewForLocalization();

        mPopupRestoreDataSelectionBinding.cloudTimeStampText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_TIME_STAMP_TEXT_SIZE);
        mPopupRestoreDataSelectionBinding.cloudLevelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_BOLD_TEXT_SIZE);
        mPopupRestoreDataSelectionBinding.cloudCoinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_BOLD_TEXT_SIZE);
        mPopupRestoreDataSelectionBinding.cloudButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_BUTTON_TEXT_SIZE);
        mPopupRestoreDataSelectionBinding.cloudButtonText.setPadding(0, 0, 0, POPUP_BUTTON_PADDING_SIZE);
        mPopupRestoreDataSelectionBinding.cloudButtonText.setAsAutoResizingTextViewForLocalization();
    }

    private void setButtonListeners()
    {
        if (mPopupRestoreDataSelectionBinding == null)
        {
            return;
        }
        mPopupRestoreDataSelectionBinding.closeButton.setOnClickListener(view -> closeDialogRestoreDataSelection());

        mPopupRestoreDataSelectionBinding.deviceButton.setOnClickListener(view -> deviceButtonPressed());

        mPopupRestoreDataSelectionBinding.cloudButton.setOnClickListener(view -> cloudButtonPressed());
    }

    /**
     * The header, description and button labels are always set, but the date, level and coins rows
     * need the restore data and are skipped when it is null.
     */
    private void updateViews()
    {
        if (mPopupRestoreDataSelectionBinding == null)
        {
            return;
        }
        mPopupRestoreDataSelectionBinding.headerText.setLocalizedText(R.string.warning_text, 0.8f);

        String cloudSaveStartingPromtText = StringResourceHelper.getString(R.string.cloud_save_description);
        // When LocaleHelper.isLocalized returns false, the description string is lowercased before
        // it is shown.
        if (!LocaleHelper.isLocalized())
        {
            cloudSaveStartingPromtText = cloudSaveStartingPromtText.toLowerCase();
        }

        mPopupRestoreDataSelectionBinding.descriptionText.setLocalizedText(cloudSaveStartingPromtText, 3);
        mPopupRestoreDataSelectionBinding.deviceButtonText.setText(StringResourceHelper.getString(R.string.cloud_save_device));
        mPopupRestoreDataSelectionBinding.cloudButtonText.setText(StringResourceHelper.getString(R.string.cloud_save_cloud));
        
        if (mRestoreDataSelectionData == null)
        {
            return;
        }

        mPopupRestoreDataSelectionBinding.deviceTimeStampText.setText(mRestoreDataSelectionData.deviceDateString());
        mPopupRestoreDataSelectionBinding.deviceLevelText.setText(mRestoreDataSelectionData.deviceLevelString());
        mPopupRestoreDataSelectionBinding.deviceCoinsText.setText(mRestoreDataSelectionData.deviceCoinsString());

        mPopupRestoreDataSelectionBinding.cloudTimeStampText.setText(mRestoreDataSelectionData.cloudDateString());
        mPopupRestoreDataSelectionBinding.cloudLevelText.setText(mRestoreDataSelectionData.cloudLevelString());
        mPopupRestoreDataSelectionBinding.cloudCoinsText.setText(mRestoreDataSelectionData.cloudCoinsString());
    }

    /**
     * Falls back to Color.BLACK while the fragment has no context, since a context is needed to
     * resolve the color resource.
     */
    @Override
    public int getColorBlack()
    {
        if(getContext() == null)
        {
            return Color.BLACK;
        }
        return ContextCompat.getColor(getContext(), R.color.colorBlackBodyText);
    }

    @Override
    public String getPopupName()
    {
        return "DIALOG_RESTORE_DATA_SELECTION";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Being cancelable, a back press or an outside tap dismisses the popup without a choice,
        // so onDismiss reports onChooseLater.
        setCancelable(true);

        // Saved state takes priority: after recreation the copy written by onSaveInstanceState is
        // used, and on first creation the arguments from newInstance are used.
        if (savedInstanceState == null)
        {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null)
        {
            mRestoreDataSelectionData = savedInstanceState.getParcelable(RESTORE_DATA_KEY);
        }

        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The three helpers run only after this assignment, because each of them returns early
        // while the binding is null.
        mPopupRestoreDataSelectionBinding = DataBindingUtil.inflate(inflater, R.layout.popup_restore_data_collection, container, false);

        scaleViews();
        setButtonListeners();
        updateViews();

        return mPopupRestoreDataSelectionBinding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        super.onDismiss(dialogInterface);

        // listener is still set only if no choice was made
        if (mListener != null)
        {
            mListener.onChooseLater();
        }
    }

    /**
     * Writes the current data under the same key that onCreate checks first, so a recreated popup
     * shows the same two saves.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable(RESTORE_DATA_KEY, mRestoreDataSelectionData);
    }

    public void setListener(DialogRestoreDataSelectionListener listener)
    {
        mListener = listener;
    }
}
