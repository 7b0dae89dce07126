/*
 * Wraps an AlertDialog.Builder so the title, message, buttons and cancel listener can be set first
 * and the dialog built later. Each setter changes only the builder, so changes appear at the next
 * show. show builds a fresh dialog unless one is already showing, and dismiss clears the reference
 * so that the next show rebuilds it.
 */
package com.alvolor.sharedlibs.android.lib.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertView {
	public AlertDialog.Builder builder;
	public AlertDialog dialog;

	public AlertView(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public void setAcceptButtonTitle(String message, DialogInterface.OnClickListener aListener) {
		if (builder != null)
			builder.setPositiveButton(message, aListener);
	}

	/**
	 * The int overloads take string resource IDs rather than literal text.
	 */
	public void setAcceptButtonTitle(int message, DialogInterface.OnClickListener aListener) {
		if (builder != null)
			builder.setPositiveButton(message, aListener);
	}

	public void setCancelButtonTitle(String message, DialogInterface.OnClickListener aListener) {
		if (builder != null)
			builder.setNegativeButton(message, aListener);
	}

	public void setCancelButtonTitle(int message, DialogInterface.OnClickListener aListener) {
		if (builder != null)
			builder.setNegativeButton(message, aListener);
	}

	public void setMessage(int text) {
		if (builder != null)
			builder.setMessage(text);
	}

	public void setMessage(String message) {
		if (builder != null)
			builder.setMessage(message);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		if (builder != null)
			builder.setOnCancelListener(onCancelListener);
	}

	public void setTitle(int title) {
		if (builder != null)
			builder.setTitle(title);
	}

	public void setTitle(String title) {
		if (builder != null)
			builder.setTitle(title);
	}

	public void show() {
		// Skipping while a dialog is showing keeps repeated calls from stacking dialogs. A dialog
		// that was hidden without dismiss is replaced by a new one.
		if (builder != null && (dialog == null || !dialog.isShowing())) {
			dialog = builder.create();
			dialog.show();
		}
	}
}
