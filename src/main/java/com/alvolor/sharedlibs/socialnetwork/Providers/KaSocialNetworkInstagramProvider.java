/*
 * Shares a photo and text straight into the Instagram app through an explicit ACTION_SEND intent,
 * and reports completion when the launched activity returns. uploadPhoto starts the intent for a
 * result with REQUEST_CODE. The host forwards activity results, and respondToActivityResult
 * matches that code and notifies the listener given to setListener. Status and like do nothing and
 * isLoggedIn is always true, so availability rests only on whether the app's package is installed.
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

public class KaSocialNetworkInstagramProvider extends KaSocialNetworkProvider implements KaSocialNetworkActionInterface, KaSocialNetworkActivityResultInterface {
    private static final String PROVIDER_NAME = "Instagram";
    private static final String PACKAGE_NAME = "com.instagram.android";
    /**
     * Differs from the Mail and Message providers' codes, 6221 and 4221, so activityResultResponse
     * hands each result to the right provider.
     */
    private static final int REQUEST_CODE = 3221;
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
        return hasProviderInstalled(mContext, PACKAGE_NAME);
    }

    @Override
    public String providerUnavailableMessage() {
        return getUnavailableMessageFromResourceId(R.string.ka_socialnetwork_instagram_unavailable);
    }

    @Override
    public boolean uploadPhoto(ShareParameters shareParameters) {
        String link = shareParameters.getAppStoreLink();
        // The shared text is the message, a newline, then the store link; for example, message
        // "Hi" and link L give "Hi\nL".
        String message = shareParameters.getMessage() + "\n" + link;
        try {
            Uri uri = getPhoto(shareParameters);
            // With no photo there is nothing to share, so the method fails before building an
            // intent.
            if (uri == null) {
                return false;
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Pinning the package sends straight to that app with no chooser; if the app is
            // absent, the launch throws ActivityNotFoundException, which is handled below.
            shareIntent.setPackage(PACKAGE_NAME);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(getActivity(), shareIntent, REQUEST_CODE);
            return true;
        } catch (Exception e) {
            // Only a missing target app shows the unavailable toast, while any other exception
            // just returns false.
            if(e instanceof ActivityNotFoundException) {
                Toast toast = Toast.makeText(mContext, providerUnavailableMessage(), Toast.LENGTH_SHORT);
                toast.show();
            }
            return false;
        }
    }

    /**
     * Logs the call, returns without starting anything when the intent is null, and otherwise
     * starts the activity for a result on the given activity.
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
        // Any result carrying this code counts as success whatever resultCode is, since the shared
        // app's answer is not inspected.
        if(requestCode == REQUEST_CODE) {
            mListener.didUploadPhoto(this, true, "");
            return true;
        }
        return false;
    }
}
