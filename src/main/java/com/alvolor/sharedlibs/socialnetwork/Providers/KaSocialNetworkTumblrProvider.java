/*
 * Shares an image with a caption into the Tumblr app through a send intent aimed at its package.
 * isAvailable checks that this package is installed, using the context stored by startProvider,
 * and the unavailable message is read from a string resource through the same context. uploadPhoto
 * builds the intent from the share parameters and starts it from the activity returned by the
 * inherited getActivity. It then reports success to the listener set by setListener. like and
 * updateStatus do nothing, and isLoggedIn always returns true.
 */
package com.alvolor.sharedlibs.socialnetwork.Providers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActionInterface;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class KaSocialNetworkTumblrProvider extends KaSocialNetworkProvider implements KaSocialNetworkActionInterface {

    private static final String PROVIDER_NAME = "Tumblr";
    private static final String PACKAGE_NAME = "com.tumblr";

    /**
     * Set by setListener, and uploadPhoto calls it right after the launch, so it must be set
     * before a share.
     */
    private KaSocialNetworkActionResultInterfaceListener mListener;

    @Override
    public KaSocialNetworkProvider startProvider(Context context, HashMap args) {
        super.startProvider(context, args);

        return this;
    }

    @Override
    public boolean isAvailable() {
        return hasProviderInstalled(mContext,PACKAGE_NAME);
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public boolean isLoggedIn() {
        return true;
    }

    @Override
    public void login(KaSocialNetworkProviderLoginResult result) {
        super.login(result);
    }

    @Override
    public void logout(KaSocialNetworkProviderLoginResult result) {
        super.logout(result);
    }

    @Override
    public String providerUnavailableMessage() {
        return getUnavailableMessageFromResourceId(R.string.ka_socialnetwork_tumblr_unavailable);
    }

    @Override
    public void setListener(KaSocialNetworkActionResultInterfaceListener listener) {
        mListener = listener;
    }

    @Override
    public void like(HashMap args) {

    }

    @Override
    public void updateStatus(HashMap args) {

    }

    @Override
    public boolean uploadPhoto(ShareParameters shareParameters) {
        try {
            String text = shareParameters.getMessage();
            // Null when neither image link is set, and the stream extra is then null.
            Uri photo = getPhoto(shareParameters);

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The type is fixed as JPEG whatever the link points at.
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, photo);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,text);
            // With the package set there is no chooser, and startActivity throws
            // ActivityNotFoundException when that app cannot take the intent.
            shareIntent.setPackage(PACKAGE_NAME);

            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(getActivity(),shareIntent);
            mListener.didUploadPhoto(this,true,"");
            return true;
        }
        catch (Exception e)
        {
            // Only a missing target shows the unavailable toast; other failures, such as a null
            // activity from getActivity, just return false.
            if (e instanceof ActivityNotFoundException) {
                Toast.makeText(mContext, providerUnavailableMessage(), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    /**
     * Logs the call, returns without doing anything for a null intent, and otherwise starts the
     * intent from the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
