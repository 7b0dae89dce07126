package com.alrizo.tmtlite.presentation.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alrizo.tmtlite.helper.UIScaler;

/**
 * Base of the game's popups: a DialogFragment that PopupQueuer can queue, and that reports its
 * dismissal back so the next popup can show.
 */
public class TMTDialogFragment extends DialogFragment implements TMTPopup {

    public TMTPopupListener popupListener;
    public TMTPopupDataSource popupDataSource;
    protected boolean mStartQueueAfterClosingPopup = true;
    /**
     * Set by popups that fill the screen; their window is stretched to it when shown.
     */
    protected boolean mIsFullScreen;

    /**
     * Design width of the view getConstraintLayoutId names; 0 leaves its width alone.
     */
    protected int mPopupBaseWidth;

    @Override
    public void setPopupListener(TMTPopupListener listener) {
        this.popupListener = listener;
    }

    @Override
    public void setPopupDataSource(TMTPopupDataSource popupDataSource) {
        this.popupDataSource = popupDataSource;
    }

    @Override
    public TMTPopupType getPopupType() {
        return TMTPopupType.DIALOG_FRAGMENT;
    }

    @Override
    public boolean shouldShowOverlay() {
        return true;
    }

    @Override
    public void onOverlayTap() {
        dismissPopup();
    }

    @Override
    public String getPopupName() {
        return "DEFAULT_DIALOG_FRAGMENT_NAME";
    }

    /**
     * A popup that was never shown has no dialog to close, so the listener is told at once.
     */
    @Override
    public void dismissPopup() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        } else if (popupListener != null) {
            popupListener.didDismissPopup(this, mStartQueueAfterClosingPopup);
        }
    }

    @Override
    public void dismissPopupWithoutStartingQueue() {
        mStartQueueAfterClosingPopup = false;
        dismissPopup();
    }

    /**
     * Shows the dialog again after hideDialog.
     */
    public void showDialog() {
        if (getDialog() != null) {
            getDialog().show();
        }
    }

    /**
     * Hides the dialog while another popup goes in front of it; it stays queued.
     */
    public void hideDialog() {
        if (getDialog() != null) {
            getDialog().hide();
        }
    }

    /**
     * Id of the popup's main view, scaled to mPopupBaseWidth on resume; 0 for none.
     */
    public int getConstraintLayoutId() {
        return 0;
    }

    /**
     * Hides the navigation and status bars over the popup, as the game screens do.
     */
    public void hideNavigationBar() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Puts the popup window back in its place, e.g. after the keyboard moved it.
     */
    public void resetPosition() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        getDialog().getWindow().setAttributes(attributes);
    }

    public int getColorBlack() {
        return Color.BLACK;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mIsFullScreen && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen scale may have changed while paused.
        if (getView() == null || getConstraintLayoutId() == 0 || mPopupBaseWidth <= 0) {
            return;
        }
        View popupView = getView().findViewById(getConstraintLayoutId());
        popupView.getLayoutParams().width = UIScaler.getScaledSize(mPopupBaseWidth);
        popupView.requestLayout();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (popupListener != null) {
            popupListener.didDismissPopup(this, mStartQueueAfterClosingPopup);
        }
    }
}
