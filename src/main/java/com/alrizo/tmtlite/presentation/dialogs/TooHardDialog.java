/*
 * A two-button popup that the popup queue can show under its own name, drawn without a title bar.
 * Each button first closes the dialog and then hands the player's choice to the listener given
 * through setListener. Closing runs through TMTDialogFragment.onDismiss, which tells the popup
 * listener so that the queue can move on.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrizo.tmtlite.R;

/**
 * Offered on the timed-mode fail screen after too many failures.
 * Quit : leave the final exam
 * Start over : try the final exam again
 */
public class TooHardDialog extends TMTDialogFragment
{
    public interface TooHardDialogListener
    {
        void onQuitPressed();
        void onStartOverPressed();
    }

    /**
     * Null until setListener is called, so set it before the dialog is shown or a tap reaches no
     * one.
     */
    private TooHardDialogListener mListener;

    public void setListener(TooHardDialogListener listener)
    {
        mListener = listener;
    }

    /**
     * Also the queue key, so only one popup of this kind is queued at a time.
     */
    @Override
    public String getPopupName() {
        return "DIALOG_TOO_HARD";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the dialog is built, which onCreate precedes; it drops the title bar
        // and applies the PopupDialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.popup_too_hard, container, false);

        // Without a listener a button only closes the dialog.
        rootView.findViewById(R.id.tooHardQuitButton).setOnClickListener(v -> {
            // Uses dismissAllowingStateLoss rather than dismiss, so a tap that lands after the
            // fragment state was saved does not throw.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onQuitPressed();
            }
        });
        rootView.findViewById(R.id.tooHardStartOverButton).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onStartOverPressed();
            }
        });
        return rootView;
    }
}
