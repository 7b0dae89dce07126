/*
 * Provides Facebook login and photo or link sharing through FacebookSession and
 * FacebookPhotoSharer. startProvider subscribes to the login event on EventCenter. login stores
 * the callback and starts the session login, and onEvent later reports a successful login once and
 * clears that callback. uploadPhoto requires a logged-in session and picks one of two share paths
 * by share type. It then tells the listener the upload succeeded.
 */
package com.alvolor.sharedlibs.socialnetwork.Providers;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.oldEvent.Event;
import com.alvolor.sharedlibs.oldEvent.EventCenter;
import com.alvolor.sharedlibs.oldEvent.EventListener;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkActionInterface;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkProviderInterface;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;

import java.util.HashMap;

import unnamed.FacebookSession;
import unnamed.FacebookPhotoSharer;
import unnamed.FacebookShareContent;

public class KaSocialNetworkFacebookProvider extends KaSocialNetworkProvider implements KaSocialNetworkActionInterface, EventListener
{
    private static final String PROVIDER_NAME= "Facebook";
    private static final String PACKAGE_NAME = "com.facebook.katana";

    private KaSocialNetworkActionInterface.KaSocialNetworkActionResultInterfaceListener mListener;
    private KaSocialNetworkProviderInterface.KaSocialNetworkProviderLoginResult mResult;

    @Override
    public KaSocialNetworkProvider startProvider(Context context, HashMap properties)
    {
        super.startProvider(context, properties);
        // Registering here, before any login call, is what lets onEvent receive the login outcome.
        EventCenter.defaultCenter().addListener("com.alvolor.pictoword.event.facebook.login", this);
        return this;
    }
    @Override
    public boolean isAvailable()
    {
        return true;
    }

    @Override
    public boolean isLoggedIn()
    {
        return FacebookSession.isLoggedIn();
    }

    @Override
    public void login(final KaSocialNetworkProviderInterface.KaSocialNetworkProviderLoginResult result)
    {
       // Only one pending callback is kept, so a second login call replaces the first.
       this.mResult = result;
        FacebookSession.login(this.getActivity());
    }

    @Override
    public void logout(final KaSocialNetworkProviderInterface.KaSocialNetworkProviderLoginResult result)
    {
        // The result callback is not invoked on logout.
        FacebookSession.logout();
    }

    @Override
    public void onEvent(final Event event)
    {
        if (event.getName().equals("com.alvolor.pictoword.event.facebook.login"))
        {
            // The event value must be a Bundle, or the cast throws ClassCastException. A missing
            // "login" key reads as false.
            Bundle bundle = (Bundle)event.getValue();

            Boolean loggedIn = bundle.getBoolean("login");

            // Ignores login events that arrive while no login call is pending.
            if(this.mResult == null)
            {
                return;
            }

            // On a false login, mResult stays set and waits for the next login event, so failures
            // are never reported to the callback.
            if (bundle.getBoolean("login"))
            {
                this.mResult.kaSocialNetworkProviderLoginResult(this, true, null);
                this.mResult = null;
            }
        }
    }

    @Override
    public String getProviderName()
    {
        return PROVIDER_NAME;
    }

    @Override
    public String providerUnavailableMessage()
    {
        return this.getUnavailableMessageFromResourceId(R.string.ka_socialnetwork_facebook_unavailable);
    }

    @Override
    public void setListener(KaSocialNetworkActionInterface.KaSocialNetworkActionResultInterfaceListener listener)
    {
        this.mListener = listener;
    }

    @Override
    public void updateStatus(HashMap hashMap)
    {
    }

    @Override
    public boolean uploadPhoto(ShareParameters shareParameters)
    {
        if (!this.isLoggedIn())
        {
            return false;
        }

        // Any other share type sends nothing, yet still notifies the listener and returns true.
        if (shareParameters.getFacebookShareType() == FacebookShareContent.ShareType.ShareTypeImage)
        {
            this.uploadPhotoOnly(shareParameters);
        }
        else if (shareParameters.getFacebookShareType() == FacebookShareContent.ShareType.ShareTypeImageWithText)
        {
            this.uploadPhotoWithText(shareParameters);
        }

        if (this.mListener != null)
        {
            // Success is reported as soon as the share call returns, whether or not the post
            // completed.
            this.mListener.didUploadPhoto(this,true,"");
        }

        return true;
    }

    private void uploadPhotoOnly(ShareParameters shareParameters)
    {
        String facebookLink = shareParameters.getFacebookImageURL();
        String appStoreLink = shareParameters.getAppStoreLink();

        FacebookShareContent facebookShare = new FacebookShareContent();
        facebookShare.setBitmap(shareParameters.getBitmap());
        facebookShare.setType(FacebookShareContent.ShareType.ShareTypeImage);
        facebookShare.setTitle(shareParameters.getFacebookPostName());
        facebookShare.setAppName(shareParameters.getAppName());
        shareParameters.getFacebookAppId();
        facebookShare.setUrl(shareParameters.getPhotoFileLink());

        FacebookPhotoSharer.getInstance().sharePhoto(this.getActivity(), facebookShare);

    }

    private void uploadPhotoWithText(ShareParameters shareParameters)
    {
        String facebookLink = shareParameters.getFacebookImageURL();
        String appStoreLink = shareParameters.getAppStoreLink();

        String decodedTitle;
        String facebookApplicationId;
        String encodedImageUrl;
        String encodedRedirectUrl;
        String message;

        // The base ends with "?", and every parameter below is appended with its own leading "&".
        final String THUMBNAIL_URL = "http://www.share-server.example/facebook/shareLink.php?";

         FacebookShareContent facebookShare = new FacebookShareContent();
        facebookShare.setType(FacebookShareContent.ShareType.ShareTypeImageWithText);
        facebookShare.setTitle(shareParameters.getFacebookPostName());
        facebookShare.setAppName(shareParameters.getAppName());

        // The title and message are decoded and then encoded again, like the image and redirect links.
        // Uri.encode("a b&c") gives "a%20b%26c", so every value goes into the query string encoded.
        decodedTitle = Uri.encode(Uri.decode(shareParameters.getFacebookPostName()));
        // The app id is appended as-is, without Uri.encode.
        facebookApplicationId = shareParameters.getFacebookAppId();
        encodedImageUrl = Uri.encode(facebookLink);
        encodedRedirectUrl = Uri.encode(appStoreLink);
        message = shareParameters.getMessage();

        // For example, title "My Post" and message "Hi there" give "&title=My%20Post" and
        // "&description=Hi%20there" in the query.
        String url = THUMBNAIL_URL + "&title=" + decodedTitle + "&facebookAppId=" +  facebookApplicationId + "&imageUrl=" + encodedImageUrl + "&redirectUrl=" + encodedRedirectUrl + "&description=" + Uri.encode(Uri.decode(message));
        facebookShare.setUrl(url);

        // The image URL is set only when present; the query string above still carries its encoded
        // form either way.
        if (facebookLink!=null)
        {
            facebookShare.setImageUrl(facebookLink);
        }
        facebookShare.setMessage(message);
        // This path goes through FacebookSession.shareLink instead of FacebookPhotoSharer, and it
        // sets no bitmap.
        FacebookSession.shareLink(this.getActivity(), facebookShare);

    }


    private void removeListeners()
    {
        // Undoes the registration made in startProvider for the same event name.
        EventCenter.defaultCenter().removeListener("com.alvolor.pictoword.event.facebook.login",this);
    }
}
