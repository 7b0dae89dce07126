/*
 * Shares the photo through mail apps. It queries every activity that accepts a JPEG ACTION_SEND
 * and keeps those whose package or activity name contains "mail". The first match becomes the
 * chooser's main intent and the rest are added as initial intents, each carrying the formatted
 * body, a subject and the photo. The chooser is started for a result with REQUEST_CODE, and
 * respondToActivityResult reports success when that code comes back. isAvailable is always true,
 * so the only sign of failure is a false return from uploadPhoto.
 */
package com.alvolor.sharedlibs.socialnetwork.Providers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActionInterface;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActivityResultInterface;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;
import com.alvolor.sharedlibs.utils.Log;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KaSocialNetworkMailProvider extends KaSocialNetworkProvider implements KaSocialNetworkActionInterface, KaSocialNetworkActivityResultInterface {
    private static final String PROVIDER_NAME = "Mail";
    private static final String PACKAGE_NAME = "com.android.email";
    /**
     * Kept distinct from the Instagram and Message codes, 3221 and 4221, so results are routed to
     * this provider alone.
     */
    private static final int REQUEST_CODE = 6221;
    private KaSocialNetworkActionInterface.KaSocialNetworkActionResultInterfaceListener mListener;

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public void updateStatus(HashMap parameters) {

    }

    @Override
    public void like(HashMap parameters) {

    }

    @Override
    public boolean isLoggedIn() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean uploadPhoto(ShareParameters shareParameters) {
        String link = shareParameters.getAppStoreLink();
        // The share message becomes the mail subject, while the body comes from the formatted
        // resource string.
        String message = shareParameters.getShareMessage();
        String hashTag = shareParameters.getHashTag();
        Uri uri = getPhoto(shareParameters);

        if (uri == null) {
            Log.e("MailProvider", "uri null");
            return false;
        }

        // Holds one explicit intent for each matching mail activity.
        List<Intent> targetedShareIntents = new ArrayList<Intent>();

        // check if we have any app can be open with a .jpg file
        // if we have app, add extra intent send to list

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                // A fresh intent for each match, so that each one can carry its own target
                // package.
                Intent targetedShare = new Intent(Intent.ACTION_SEND);
                targetedShare.setType("image/jpeg");

                // Both names are lower-cased before the substring test, so a package ending in
                // ".Mail" matches; activities matching neither name are left out of the chooser.
                if (info.activityInfo.packageName.toLowerCase().contains("mail") ||
                        info.activityInfo.name.toLowerCase().contains("mail")) {
                    // The resource string is filled with the link twice and then the hashtag, and
                    // then parsed as HTML into the body text.
                    Spanned shareText = Html.fromHtml(String.format(mContext.getResources().getString(R.string.ka_social_network_mail_text),link,link,hashTag));
                    targetedShare.putExtra(Intent.EXTRA_TEXT, shareText);
                    targetedShare.putExtra(Intent.EXTRA_SUBJECT, message);
                    targetedShare.putExtra(Intent.EXTRA_STREAM, uri);
                    targetedShare.setPackage(info.activityInfo.packageName);
                    targetedShareIntents.add(targetedShare);
                }
            }

            if (targetedShareIntents.size() > 0) {
                // Removing the first intent makes it the chooser's main target, so it is not
                // listed twice among the initial intents; with a single match the initial-intents
                // array is empty.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), mContext.getResources().getString(R.string.ka_socialnetwork_select_app_to_share));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));

                try {
                    safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(getActivity(), chooserIntent, REQUEST_CODE);
                    // Success is reported once, by respondToActivityResult when the chooser returns.
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.printStackTrace(e);
                    return false;
                }
            }
        }

        // Reached when no activity accepts JPEGs or when none of them looks like a mail app.
        return false;
    }

    /**
     * Logs the call, returns without starting anything when the intent is null, and otherwise
     * starts the activity for a result.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if(intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setListener(KaSocialNetworkActionInterface.KaSocialNetworkActionResultInterfaceListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean respondToActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        // A result with this code counts as success whatever resultCode is.
        if(requestCode == REQUEST_CODE) {
            mListener.didUploadPhoto(this, true, "");
            return true;
        }
        return false;
    }
}
