/*
 * Sends the shared photo to Kik through the Kik client API instead of an activity result.
 * uploadPhoto reads the image from its content URI and pads it with BitmapHelper. It then wraps
 * the image in a KikPhotoMessage, sends it, and reports success to the listener straight away.
 * Status and like do nothing, isLoggedIn is always true, and availability is the installed-package
 * check.
 */
package com.alvolor.sharedlibs.socialnetwork.Providers;

import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.kik.kikapi.KikClient;
import com.kik.kikapi.KikPhotoMessage;
import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActionInterface;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;
import com.alvolor.sharedlibs.utils.BitmapHelper;

import java.util.HashMap;

public class KaSocialNetworkKikProvider extends KaSocialNetworkProvider implements KaSocialNetworkActionInterface {
    private static final String PROVIDER_NAME = "Kik";
    private static final String PACKAGE_NAME = "kik.android";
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
        return getUnavailableMessageFromResourceId(R.string.ka_socialnetwork_kik_unavailable);
    }

    @Override
    public boolean uploadPhoto(ShareParameters shareParameters) {
        // Fails before any work when there is no photo URI.
        Uri uri = getPhoto(shareParameters);
        if(uri == null) {
            return false;
        }

        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
            // The bitmap is replaced by the padded, centered copy before it goes into the message.
            bitmap = BitmapHelper.addBlankSpaceAndCenter(bitmap);
            KikPhotoMessage kikMessage = new KikPhotoMessage(getActivity(), bitmap);
            KikClient.getInstance().sendKikMessage(getActivity(), kikMessage);
            // Success is reported as soon as sendKikMessage returns, because this provider
            // receives no activity result; the null check covers a listener that was never set.
            if(mListener != null) {
                mListener.didUploadPhoto(this, true, "");
            }
            return true;
        } catch (Exception e) {
            // A missing Kik app surfaces as ActivityNotFoundException and shows the unavailable
            // toast; other failures, such as an image that cannot be read, return false with no
            // message.
            if(e instanceof ActivityNotFoundException) {
                Toast toast = Toast.makeText(mContext, providerUnavailableMessage(), Toast.LENGTH_SHORT);
                toast.show();
            }
            return false;
        }
    }

    @Override
    public void setListener(KaSocialNetworkActionInterface.KaSocialNetworkActionResultInterfaceListener listener) {
        this.mListener = listener;
    }
}
