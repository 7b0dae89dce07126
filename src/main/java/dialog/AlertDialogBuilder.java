/*
 * Wraps an AlertDialog.Builder. The setters pass resource ids straight to the builder, show()
 * builds and displays the dialog and keeps it, and dismiss() closes the dialog that was shown
 * last.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

/**
 * Builds an alert from string resources and keeps the shown dialog so it can be dismissed.
 */
public class AlertDialogBuilder
{
    private final AlertDialog.Builder builder;
    /**
     * Null until show() runs. Each show() replaces it, so dismiss() reaches only the latest dialog
     * and leaves earlier ones open.
     */
    private AlertDialog dialog;

    public AlertDialogBuilder(Context context)
    {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitle(@StringRes int titleId)
    {
        builder.setTitle(titleId);
    }

    public void setMessage(@StringRes int messageId)
    {
        builder.setMessage(messageId);
    }

    /**
     * Does the same as setMessage.
     */
    public void setMessageText(@StringRes int messageId)
    {
        setMessage(messageId);
    }

    public void setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener)
    {
        builder.setPositiveButton(textId, listener);
    }

    /**
     * A null listener just closes the dialog.
     */
    public void setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener)
    {
        builder.setNegativeButton(textId, listener);
    }

    public void show()
    {
        dialog = builder.show();
    }

    public void dismiss()
    {
        // Calling dismiss() before show() does nothing.
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
