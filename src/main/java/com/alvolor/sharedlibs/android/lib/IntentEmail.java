/*
 * Builds an Android send intent for email-type content and shows it in an app chooser. The
 * subject, body and recipient setters store the value and also copy it into emailIntent as the
 * matching extra, so assigning those public fields directly leaves the intent unchanged. show
 * wraps the intent in a chooser and shows a short toast when no app can handle it.
 */
package com.alvolor.sharedlibs.android.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

public class IntentEmail {

	public String recipients[];
	public String subject, messageBody;
	public String errorMessage = "There's no email client installed.";
	public String emailChooserTitle = "Send Examplesoft Support Email";
	public Intent emailIntent;
	public Activity activity;

	public IntentEmail(Activity act) {
		this.activity = act;
		emailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser's targets to apps that handle email.
		emailIntent.setType("message/rfc822");
	}

	public Activity getActivity() {
		return activity;
	}

	public String getEmailChooserTitle() {
		return emailChooserTitle;
	}

	public Intent getEmailIntent() {
		return emailIntent;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getMessageBody() {
		return messageBody;
	}

	public String[] getRecipients() {
		return recipients;
	}

	public String getSubject() {
		return subject;
	}

	public void setEmailChooserTitle(String emailChooserTitle) {
		this.emailChooserTitle = emailChooserTitle;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setMessageBody(String messageBody) {

		this.messageBody = messageBody;
		if (this.getEmailIntent() != null) {
			getEmailIntent().putExtra(Intent.EXTRA_TEXT, this.messageBody);
		}
	}

	public void setRecipients(String[] recipients) {
		this.recipients = recipients;

		if (this.getEmailIntent() != null) {
			// EXTRA_EMAIL takes the array itself, one address per element.
			getEmailIntent().putExtra(Intent.EXTRA_EMAIL, this.recipients);
		}
	}

	public void setSubject(String subject) {
		this.subject = subject;
		if (this.getEmailIntent() != null) {
			getEmailIntent().putExtra(Intent.EXTRA_SUBJECT, this.subject);
		}
	}

	public void show() {

		try {
			Intent emailChooser = Intent.createChooser(emailIntent, getEmailChooserTitle());
			getActivity().startActivity(emailChooser);
		} catch (ActivityNotFoundException ex) {
			// Reached when startActivity finds no activity for the chooser; errorMessage is shown
			// briefly on the activity.
			Toast.makeText(getActivity(), getErrorMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
