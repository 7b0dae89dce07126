/*
 * Shares a photo with text into the Twitter app and relays a login event from a shared event
 * center. startProvider stores the context and subscribes this object to the login event name, and
 * removeListeners unsubscribes it. login only keeps the callback, which onEvent then calls with
 * success when that event arrives. uploadPhoto refuses a share that has no image link; otherwise
 * it launches a send intent restricted to the app's package and reports success to any listener
 * set. A private helper writes a bitmap into the cache directory as JPEG and returns its file Uri.
 */
package com.alvolor.sharedlibs.socialnetwork.Providers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.oldEvent.Event;
import com.alvolor.sharedlibs.oldEvent.EventCenter;
import com.alvolor.sharedlibs.oldEvent.EventListener;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActionInterface;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActivityResultInterface;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class KaSocialNetworkTwitterProvider extends KaSocialNetworkProvider implements KaSocialNetworkActionInterface, KaSocialNetworkActivityResultInterface, EventListener {

    public static final String KEY = KaSocialNetworkTwitterProvider.class.getSimpleName();
    private static final String PROVIDER_NAME = "Twitter";
    private static final String PACKAGE_NAME = "com.twitter.android";
    /**
     * Only respondToActivityResult compares against this value.
     */
    private static final int REQUEST_CODE = 7222;

    private KaSocialNetworkActionResultInterfaceListener mListener;
    /**
     * Kept by login until the login event arrives, and replaced by each later login call.
     */
    private KaSocialNetworkProviderLoginResult mResult;

    @Override
    public KaSocialNetworkProvider startProvider(Context context, HashMap args) {
        super.startProvider(context, args);
        // The event name here must match the one checked in onEvent and the one removed in
        // removeListeners.
        EventCenter.defaultCenter().addListener("com.alvolor.pictoword.event.twitter.login",this);
        return this;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public boolean isAvailable() {
        return hasProviderInstalled(mContext,PACKAGE_NAME);
    }

    @Override
    public boolean isLoggedIn() {
        return true;
    }

    @Override
    public void login(KaSocialNetworkProviderLoginResult result) {
        // The result is delivered when the login event arrives in onEvent
        mResult = result;
    }

    @Override
    public String providerUnavailableMessage() {
        return getUnavailableMessageFromResourceId(R.string.ka_socialnetwork_twitter_unavailable);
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
            Uri photo = getPhoto(shareParameters);
            // With no image link nothing is launched: the method returns false without a toast or
            // a listener call.
            if (photo == null)
            {
                return false;
            }

            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareParameters.getMessage());

            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, photo);
            shareIntent.setPackage(PACKAGE_NAME);

            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(getActivity(),shareIntent);
            // The listener is optional here, and success is reported as soon as the launch call
            // returns.
            if (mListener!=null)
            {
                mListener.didUploadPhoto(this, true, "");
            }
            return true;
        }
        catch (Exception e)
        {
            // Any other exception, including one from a null activity, falls through to return
            // false with no toast.
            if (e instanceof ActivityNotFoundException) {
                Toast.makeText(mContext, providerUnavailableMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    @Override
    public boolean respondToActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read, so any result carrying this code is reported to the
        // listener as a success and claimed by returning true.
        if (requestCode == REQUEST_CODE)
        {
            mListener.didUploadPhoto(this,true,"");
            return true;
        }
        return false;
    }

    @Override
    public void onEvent(Event event) {
        if (event.getName().equals("com.alvolor.pictoword.event.twitter.login"))
        {
            // With no pending callback the event is ignored; the callback is not cleared after the
            // call, so a later login event calls it again.
            if (mResult!=null)
            {
                mResult.kaSocialNetworkProviderLoginResult(this,true,null);
            }
        }
    }

    @Override
    @Nullable
    public Uri getPhoto(@NonNull ShareParameters shareParameters) {
        Uri photo = null;
        String photoFileLink = shareParameters.getPhotoFileLink();
        String facebookImageURL = shareParameters.getFacebookImageURL();
        if (photoFileLink != null)
        {
            photo = Uri.parse(photoFileLink);
        }
        else if (facebookImageURL != null)
        {
            photo = Uri.parse(facebookImageURL);
        }
        return photo;
    }

    public void removeListeners()
    {
        EventCenter.defaultCenter().removeListener("com.alvolor.pictoword.event.twitter.login",this);
    }

    /**
     * Logs the call, returns for a null intent, and otherwise starts the intent from the given
     * context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    private static Uri saveBitmapToInternalCache(Context inContext, Bitmap inImageBitmap) {
        Uri uri = null;
        File imageFile = null;
        FileOutputStream outStream = null;
        try {
            // The current time in milliseconds is the name prefix, and createTempFile adds a
            // unique part before .jpg inside the app cache directory.
            imageFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", inContext.getCacheDir());
            outStream = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting, and a false result leaves uri null even
            // though the file was created.
            boolean compressed = inImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            if (compressed) {
                uri = Uri.fromFile(imageFile);
            }
        } catch (IOException e)
        {
            // On an IO failure the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        finally {
            // Runs after both success and failure, so the stream is closed either way; an error on
            // close is only printed.
            if (outStream != null)
            {
                try
                {
                    outStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return uri;
    }
}
