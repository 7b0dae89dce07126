/*
 * Shares a photo and a caption to WhatsApp through a send intent that is started for a result.
 * uploadPhoto launches the intent from the activity returned by the inherited getActivity. When
 * the host later forwards a result carrying this class's request code to respondToActivityResult,
 * the listener set by setListener is told the upload succeeded. Availability is an install check
 * on the package that uses the context stored by the inherited startProvider.
 */
package com.alvolor.sharedlibs.socialnetwork.Providers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActionInterface;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActivityResultInterface;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class KaSocialNetworkWhatsappProvider extends KaSocialNetworkProvider implements KaSocialNetworkActionInterface, KaSocialNetworkActivityResultInterface {

    /**
     * Used both to restrict the send intent and for the install check.
     */
    public static final String PACKAGE_NAME = "com.whatsapp";
    private static final String PROVIDER_NAME = "WhatsApp";
    /**
     * Differs from the 7222 used by the Twitter provider, so a forwarded result is claimed by at
     * most one of the two.
     */
    private static final int REQUEST_CODE = 7221;

    private KaSocialNetworkActionResultInterfaceListener mListener;

    @Override
    public boolean isAvailable() {
        return hasProviderInstalled(mContext,PACKAGE_NAME);
    }

    @Override
    public boolean isLoggedIn() {
        return true;
    }

    @Override
    public boolean respondToActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read: any result with this code is reported as a success and
        // claimed by returning true.
        if (REQUEST_CODE == requestCode)
        {
            mListener.didUploadPhoto(this,true,"");
            return true;
        }
        return false;
    }

    @Override
    public String providerUnavailableMessage() {
        return getUnavailableMessageFromResourceId(R.string.ka_socialnetwork_whatsapp_unavailable);
    }

    @Override
    public void setListener(KaSocialNetworkActionResultInterfaceListener listener) {
        mListener = listener;
    }

    /**
     * The text is message plus a space plus hashTag, or message alone when hashTag is null or
     * empty. Returns true once the activity launches.
     */
    @Override
    public boolean uploadPhoto(ShareParameters shareParameters) {
        String message = shareParameters.getMessage();
        String hashTag = shareParameters.getHashTag();
        try {
            // A null photo, when neither link is set, is added as a null stream extra.
            Uri photo = getPhoto(shareParameters);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setPackage(PACKAGE_NAME);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, photo);

            // For example, message Hi with hashTag #tag gives "Hi #tag", while an empty hashTag
            // gives just "Hi".
            sendIntent.putExtra(Intent.EXTRA_TEXT, (hashTag == null || hashTag.isEmpty()) ? message : message + " " + hashTag);

            // Started for a result so that the return arrives in respondToActivityResult; a null
            // activity throws inside the helper, and the method then returns false.
            safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(getActivity(),sendIntent,REQUEST_CODE);
            return true;
        }
        catch (Exception e)
        {
            // Only a missing WhatsApp app shows the unavailable toast, and every failure returns
            // false.
            if (e instanceof ActivityNotFoundException) {
                Toast.makeText(mContext, providerUnavailableMessage(), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    /**
     * Logs the call, returns without launching for a null intent, and otherwise starts the intent
     * for a result with the given request code.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public void like(HashMap args) {

    }

    @Override
    public void updateStatus(HashMap args) {

    }
}
