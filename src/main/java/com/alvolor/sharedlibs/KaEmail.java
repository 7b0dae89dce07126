/*
 * Builds an email ACTION_SEND intent from its public fields and shows a chooser, or calls
 * EventListener.onFail when no activity can handle it.
 */
package com.alvolor.sharedlibs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;

import java.util.List;

public class KaEmail {
    public String recipient;
    public String cc;
    public String bcc;
    public String subject;
    public String messageBody;
    public String attachment;
    public String chooserTitle = "";
    public boolean isHTML = false;

    public interface EventListener {
        void onFail();
    }

    public Context context;

    public KaEmail(Context context) {
        this.context = context;
    }

    public void sendEmail() {
        // Passes no listener, so a missing email app goes unreported.
        send(null);
    }

    public void send(KaEmail.EventListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activitiesList = pm.queryIntentActivities(intent, 1);

        // If no installed activity accepts the rfc822 intent, no chooser is shown and only the
        // listener learns of it.
        if (activitiesList.size() == 0) {
            if (listener != null) {
                listener.onFail();
            }
        }
        else {
            if (recipient != null) {
                // Each address field holds a single address, which is wrapped in a one-element
                // array because these extras take a String array.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
            }
            if (cc != null) {
                intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
            }
            if (bcc != null) {
                intent.putExtra(Intent.EXTRA_BCC, new String[]{bcc});
            }
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (messageBody != null) {
                // When isHTML is set, the body is converted from HTML to styled text instead of
                // being passed as the raw string.
                intent.putExtra(Intent.EXTRA_TEXT, isHTML ? Html.fromHtml(messageBody) : messageBody);
            }
            if (attachment != null) {
                // attachment is parsed as a URI string, not treated as a file path.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(attachment));
            }
            context.startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }
}
