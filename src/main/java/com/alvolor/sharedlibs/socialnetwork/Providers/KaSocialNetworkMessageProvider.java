/*
 * Shares through the device's default SMS app with an ACTION_SEND intent. The text goes in the
 * sms_body extra, and on API 23 and later the photo is attached as a stream. The intent is started
 * for a result with REQUEST_CODE, and respondToActivityResult reports success to the listener
 * given to setListener when that code returns. Availability is whether the default SMS package
 * reported by Telephony is installed.
 */
package com.alvolor.sharedlibs.socialnetwork.Providers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActionInterface;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActivityResultInterface;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;
import com.alvolor.sharedlibs.utils.Log;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class KaSocialNetworkMessageProvider extends KaSocialNetworkProvider implements KaSocialNetworkActionInterface, KaSocialNetworkActivityResultInterface {
    private static final String PROVIDER_NAME = "Message";
    public static final String SMS_DEFAULT_APPLICATION = "sms_default_application";
    /**
     * Distinct from the Instagram and Mail codes, 3221 and 6221, so activityResultResponse routes
     * results here only for this provider's launch.
     */
    private static final int REQUEST_CODE = 4221;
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
        // Uses the same default-package lookup as uploadPhoto, so an available result refers to
        // the same app the share will target.
        String packageName = Telephony.Sms.getDefaultSmsPackage(mContext);
        return hasProviderInstalled(mContext, packageName);
    }

    @Override
    public String providerUnavailableMessage() {
        return getUnavailableMessageFromResourceId(R.string.ka_socialnetwork_message_unavailable);
    }

    @Override
    public boolean uploadPhoto(ShareParameters shareParameters) {
        Settings.Secure.getString(mContext.getContentResolver(), SMS_DEFAULT_APPLICATION);
        String message = shareParameters.getMessage();
        String hashTag = shareParameters.getHashTag();
        // A null URI does not stop the share; below API 23 the URI is never attached and the text
        // goes alone.
        Uri uri = getPhoto(shareParameters);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        String packageName = Telephony.Sms.getDefaultSmsPackage(mContext);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The body joins message and hashtag with one space, e.g. "Try this" and "#tag" give "Try
        // this #tag"; with no hashtag the body is the message alone.
        intent.putExtra("sms_body", (hashTag == null || hashTag.isEmpty()) ? message : message + " " + hashTag);
        if(currentapiVersion >= 23) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        // With no default SMS package the intent stays implicit, and the system resolves it.
        if(packageName != null) {
            intent.setPackage(packageName);
        }

        try {
            safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(getActivity(), intent, REQUEST_CODE);
            return true;
        } catch (Exception e) {
            Log.printStackTrace(e);
            return false;
        }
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
        // Any result with this code counts as a successful send, whatever resultCode is.
        if(requestCode == REQUEST_CODE) {
            mListener.didUploadPhoto(this, true, "");
            return true;
        }
        return false;
    }
}
