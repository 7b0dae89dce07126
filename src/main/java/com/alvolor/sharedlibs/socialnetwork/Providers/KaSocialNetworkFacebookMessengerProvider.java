/*
 * Shares an image to Messenger. The provider is available only when the Messenger package is
 * installed, and isLoggedIn always returns true. uploadPhoto parses the photo link into a Uri and
 * launches the share under REQUEST_CODE. respondToActivityResult then matches that code and
 * reports success to the listener.
 */
package com.alvolor.sharedlibs.socialnetwork.Providers;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.facebook.messenger.MessengerUtils;
import com.facebook.messenger.ShareToMessengerParams;
import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActionInterface;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActivityResultInterface;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;
import com.alvolor.sharedlibs.utils.Log;

import java.util.HashMap;

public class KaSocialNetworkFacebookMessengerProvider extends KaSocialNetworkProvider implements KaSocialNetworkActionInterface, KaSocialNetworkActivityResultInterface
{
    private static final String PROVIDER_NAME= "FacebookMessenger";
    private static final String PACKAGE_NAME = "com.facebook.orca";
    /**
     * Ties the launch in uploadPhoto to the callback handled in respondToActivityResult.
     */
    private static final int REQUEST_CODE = 5437;

    private KaSocialNetworkActionInterface.KaSocialNetworkActionResultInterfaceListener mListener;

    @Override
    public boolean isAvailable()
    {
        return this.hasProviderInstalled(this.mContext, PACKAGE_NAME);
    }

    @Override
    public boolean isLoggedIn()
    {
        return true;
    }

    @Override
    public String providerUnavailableMessage()
    {
        return this.getUnavailableMessageFromResourceId(R.string.ka_socialnetwork_fb_messenger_unavailable);
    }

    @Override
    public boolean respondToActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data)
    {
        // resultCode and data are not read, so a cancelled share is reported as a success too.
        // setListener must have been called first, because mListener is used without a null check.
        if (requestCode == REQUEST_CODE)
        {
            this.mListener.didUploadPhoto(this, true, "");
            return true;
        }

        return false;
    }

    @Override
    public void setListener(KaSocialNetworkActionInterface.KaSocialNetworkActionResultInterfaceListener listener)
    {
        this.mListener = listener;
    }

    @Override
    public boolean uploadPhoto(ShareParameters shareParameters)
    {
        Uri uri = null;

        try 
        {
            // A null link makes Uri.parse throw, which lands in the catch, so uploadPhoto returns
            // false.
            uri = Uri.parse(shareParameters.getPhotoFileLink());
        }
        catch(Exception e)
        {
            Log.d("Facebook", "Error url " + e.getMessage());
            uri = null;
        }

        if (uri == null) 
        {
            return false;
        }

        ShareToMessengerParams shareContent = ShareToMessengerParams.newBuilder(uri, "image/*").build();
        MessengerUtils.INSTANCE.shareToMessenger(this.getActivity(), REQUEST_CODE, shareContent);
        return true;
    }

    @Override
    public String getProviderName()
    {
        return PROVIDER_NAME;
    }

    @Override
    public void like(HashMap hashMap)
    {
    }

    @Override
    public void updateStatus(HashMap hashMap)
    {
    }
}
