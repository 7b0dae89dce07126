package com.alrizo.tmtlite.presentation.dialogs;

/**
 * A popup that PopupQueuer shows one at a time: an alert dialog or a dialog fragment.
 */
public interface TMTPopup {

    enum TMTPopupType {
        ALERT_DIALOG,
        DIALOG_FRAGMENT
    }

    interface TMTPopupListener {
        /**
         * Called once the popup is gone; shouldStartQueue asks for the next queued popup.
         */
        void didDismissPopup(TMTPopup popup, boolean shouldStartQueue);
    }

    interface TMTPopupDataSource {
        String getScreenName();
    }

    void setPopupListener(TMTPopupListener listener);

    void setPopupDataSource(TMTPopupDataSource popupDataSource);

    TMTPopupType getPopupType();

    boolean shouldShowOverlay();

    void onOverlayTap();

    /**
     * Also the popup's key in the queue: one popup per name is queued at a time.
     */
    String getPopupName();

    void dismissPopupWithoutStartingQueue();

    void dismissPopup();
}
