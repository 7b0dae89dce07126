/*
 * An AlertDialog that also takes part in the popup queue through TMTPopup. Every dismissal reports
 * to the registered TMTPopupListener, together with whether the queue should go on to the next
 * popup. show() applies the stored cancelable flag again once the window exists, turns off
 * background dimming and then tells an optional TMTAlertViewListener. The overloads that take a
 * string resource id resolve it through StringResourceHelper and then call the String versions.
 */
package com.alrizo.tmtlite.presentation;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StringRes;

import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.presentation.dialogs.TMTPopup;
import com.alvolor.sharedlibs.utils.Log;

/**
 * Extension of AlertDialog which supports popups
 */

public class TMTAlertView extends AlertDialog implements TMTPopup
{
    public static final float DIM_BACKGROUND_VALUE = 0.6f;

    public TMTPopupListener popupListener;
    public String popupName = "DEFAULT_ALERT_DIALOG_NAME";
    /**
     * Passed to the popup listener on every dismiss. dismissPopupWithoutStartingQueue sets it to
     * false, and nothing in this class sets it back to true.
     */
    public boolean startsQueueOnDismiss = true;
    public TMTAlertViewListener alertViewListener;
    /**
     * Holds the last value given to setCancelable, so that show() can apply it again after the
     * window is created.
     */
    public boolean cancelable = true;

    public TMTAlertView(Context context)
    {
        super(context);
    }

    public TMTAlertView(Context context, String popupName)
    {
        super(context);

        this.popupName = popupName;
    }

    @Override
    public void dismiss()
    {
        // super.dismiss() runs only while the dialog is showing. Any exception it throws is logged
        // and not rethrown, so the listener call below still takes place.
        try
        {
            if(isShowing())
            {
                super.dismiss();
            }
        }
        catch (Exception e)
        {
            Log.e("TmtAlertView", Log.getStackTraceString(e));
        }

        // The listener is told even when the dialog was not showing or the dismiss failed. A
        // dismissPopup on a hidden dialog still moves the queue on.
        if (popupListener != null)
        {
            popupListener.didDismissPopup(this, startsQueueOnDismiss);
        }
    }

    @Override
    public void dismissPopup()
    {
        dismiss();
    }

    @Override
    public void dismissPopupWithoutStartingQueue()
    {
        // The flag must be cleared before dismiss(), because dismiss() reads it when it calls the
        // listener.
        startsQueueOnDismiss = false;
        dismiss();
    }

    @Override
    public String getPopupName()
    {
        return popupName;
    }

    @Override
    public TMTPopupType getPopupType()
    {
        return TMTPopupType.ALERT_DIALOG;
    }

    @Override
    public void onOverlayTap()
    {
        // A tap on the overlay works like dismissPopup and honours the current
        // startsQueueOnDismiss value.
        dismiss();
    }

    @Override
    public void setPopupDataSource(TMTPopupDataSource popupDataSource)
    {
        // no-op
    }

    @Override
    public void setPopupListener(TMTPopupListener popupListener)
    {
        this.popupListener = popupListener;
    }

    @Override
    public boolean shouldShowOverlay() {
        return true;
    }

    public void setAcceptButtonTitle(@StringRes int stringId, OnClickListener onClickListener)
    {
        setAcceptButtonTitle(StringResourceHelper.getString(stringId),onClickListener);
    }

    public void setCancelButtonTitle(@StringRes int stringId, OnClickListener onClickListener)
    {
        setCancelButtonTitle(StringResourceHelper.getString(stringId),onClickListener);
    }

    public void setMessage(int stringId)
    {
        setMessage(StringResourceHelper.getString(stringId));
    }

    public void setNeutralButtonTitle(@StringRes int stringId, OnClickListener onClickListener)
    {
        setNeutralButtonTitle(StringResourceHelper.getString(stringId),onClickListener);
    }

    @Override
    public void setTitle(int stringId)
    {
        super.setTitle(StringResourceHelper.getString(stringId));
    }

    @Override
    public void setCancelable(boolean flag)
    {
        // Stored before the super call so that show() uses the same value later.
        cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void show()
    {
        super.show();

        Window window = getWindow();
        // With no window, show() returns early, which skips the dim change, the cancel settings
        // and the shown callback.
        if (window == null)
        {
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The same flag controls both the back button and a touch outside the dialog. For example,
        // setCancelable(false) blocks both.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        // The listener is reached only on the path where the window is non-null.
        if (alertViewListener != null)
        {
            alertViewListener.alertViewShown();
        }
    }

    public void setAcceptButtonTitle(String titleString, OnClickListener onClickListener)
    {
        setButton(BUTTON_POSITIVE, titleString, onClickListener);
    }

    public void setCancelButtonTitle(String titleString, OnClickListener onClickListener)
    {
        setButton(BUTTON_NEGATIVE, titleString, onClickListener);
    }

    public void setNeutralButtonTitle(String titleString, OnClickListener onClickListener)
    {
        setButton(BUTTON_NEUTRAL, titleString, onClickListener);
    }

    public void setTMTAlertViewListener(TMTAlertViewListener listener)
    {
        this.alertViewListener = listener;
    }

    public interface TMTAlertViewListener
    {
        void alertViewShown();
    }
}
