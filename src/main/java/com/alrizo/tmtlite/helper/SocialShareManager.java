/*
 * Wraps a social-network user profile so that callers can log in to a platform and upload a
 * screenshot with a message. Share parameters are built from the screenshot, an app link read from
 * the game config, and app resources. The upload result is stored in sharingSucceeded and triggers
 * a share event. The manager also registers itself as the profile's share listener, so a
 * successful share callback dispatches a separate background event. Login and upload both go
 * through the same userProfile instance given at construction.
 */
package com.alrizo.tmtlite.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.models.Screenshot;
import com.alrizo.tmtlite.models.events.ShareEvent;
import com.alvolor.sharedlibs.core.events.EventTriggerBackground;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkUserProfile;
import com.alvolor.sharedlibs.socialnetwork.Providers.KaSocialNetworkProvider;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialShareManager implements KaSocialNetworkUserProfile.KaSocialNetworkUserProfileShareListener {

    public interface SocialShareLoginListener {
        void didFinishLogin();
    }

    /**
     * Holds the result of the most recent upload: each share path sets it to false first, then
     * stores uploadPhoto's return value, so it reads true only after a successful upload and until
     * the next share or reset.
     */
    public boolean sharingSucceeded;
    public KaSocialNetworkUserProfile userProfile;
    public Screenshot screenshot;

    public SocialShareManager(KaSocialNetworkUserProfile userProfile, Context context) {
        this.userProfile = userProfile;
        // Registering here routes the profile's share callbacks to didFinishSharing for as long as
        // this profile keeps the listener.
        userProfile.setShareListener(this);
    }

    public boolean didSucceedInSharing() {
        return sharingSucceeded;
    }

    public void resetDidSucceedInSharing() {
        sharingSucceeded = false;
    }

    public boolean isKeyAvailable(@NonNull String key) {
        return this.userProfile.isAvailable(key);
    }

    public void showAvailabilityErrorMessage(@NonNull String key, @NonNull Activity activity) {
    }

    public boolean isLoggedIn(@NonNull String key) {
        return this.userProfile.isLoggedIn(key);
    }

    public void login(@NonNull String key, @NonNull final SocialShareLoginListener listener) {
        // The callback goes through notifyLoginFinished, which calls the listener without looking
        // at wasSuccessful, so listeners run after every login callback, successful or not.
        userProfile.login(key, (provider, wasSuccessful, loginKey) -> notifyLoginFinished(listener, provider, wasSuccessful, loginKey));
        // This event is dispatched as soon as login is requested, without waiting for the login
        // callback, and carries the platform key as its value.
        EagerEventDispatcher.dispatch(new ShareEvent("Share", key));
    }

    @SuppressWarnings("UnusedParameters")
    public static void notifyLoginFinished(final SocialShareLoginListener listener, KaSocialNetworkProvider provider, final boolean wasSuccessful, String key) {
        listener.didFinishLogin();
    }

    public void loginThenShare(@NonNull final String key, final String message, @NonNull final Screenshot screenshot, @NonNull final Activity activity) {
        login(key, new SocialShareLoginListener() {
            @Override
            public void didFinishLogin() {
                // The share starts only from inside the login callback, so nothing is uploaded
                // until userProfile reports back from login.
                shareScreenshot(key, screenshot, activity, message);
            }
        });
    }

    public final void shareScreenshot(String platform, Screenshot screenshot, Activity activity, String message) {
        ShareParameters shareParameters = buildShareParameters(screenshot, message, activity);
        share(platform, screenshot, activity, shareParameters);
    }

    public final ShareParameters buildShareParameters(@Nullable Screenshot screenshot, String message, @NonNull Activity activity) {
        // The link is read once and reused for the app store field and for both message texts, so
        // every field carries the same link.
        String appLink = getAppStoreLink();
        ShareParameters shareParameters = new ShareParameters();
        // With a null screenshot the photo link, bitmap and app store link stay unset, but the
        // link is still appended to the messages below.
        if (screenshot != null) {
            shareParameters.setPhotoFileLink(screenshot.getScreenshotLocation());
            shareParameters.setBitmap(screenshot.getBitmapScreenshot());
            shareParameters.setAppStoreLink(appLink);
        }

        shareParameters.setAppName("The Moron Test");
        shareParameters.setShareMessage(message + " " + appLink);
        shareParameters.setDownloadMessage("");
        shareParameters.setHashTag("");
        shareParameters.setFacebookPostName(null);
        // The app id comes from a string resource on the given activity, which is why
        // buildShareParameters needs an Activity even with no screenshot.
        shareParameters.setFacebookAppId(activity.getString(R.string.app_id));

        shareParameters.twitterDownloadMessage = message + " " + appLink;

        return shareParameters;
    }

    public void share(@NonNull String platform, String message, @NonNull Screenshot screenshot, @NonNull Activity activity) {
        // Clearing the flag first means a stale true from an earlier share cannot survive if the
        // upload throws before assigning a new result.
        sharingSucceeded = false;
        uploadPhotoWithMessage(platform, message, screenshot, activity);
    }

    public void share(@NonNull String platform, @NonNull Screenshot screenshot, @NonNull Activity activity, @NonNull ShareParameters shareParameters) {
        sharingSucceeded = false;
        uploadPhotoShare(platform, screenshot, activity, shareParameters);
    }

    public final void uploadPhotoShare(@NonNull String platform, @NonNull Screenshot screenshot, @NonNull Activity activity, @NonNull ShareParameters shareParameters) {
        // The synchronous return value of uploadPhoto is the only success signal on this path; the
        // share event fires only when it is true.
        sharingSucceeded = userProfile.uploadPhoto(platform, shareParameters);

        if (sharingSucceeded)
            EagerEventDispatcher.dispatch(new ShareEvent("Share", platform));

    }

    public final void uploadPhotoWithMessage(@NonNull String platform, String message, @NonNull Screenshot screenshot, @NonNull Activity activity) {
        ShareParameters shareParameters = buildShareParameters(screenshot, message, activity);
        sharingSucceeded = userProfile.uploadPhoto(platform, shareParameters);

        if (sharingSucceeded)
            EagerEventDispatcher.dispatch(new ShareEvent("Share", platform));
    }

    public String getAppStoreLink() {
        String appUrl;
        JSONObject gameConfig = ConfigHandler.getInstance().getConfig().gameConfig;

        try {
            // The config value is URL-decoded, so a stored value with %2F becomes a plain "/" in
            // the link that is shared.
            appUrl = URLDecoder.decode(gameConfig.getString("appURL"), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            // A missing appURL key or a decoding failure falls back to a fixed default link
            // instead of failing the share.
            appUrl = "http://app-link.example/download";
        }

        return appUrl;
    }

    public Screenshot getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(Screenshot screenshot) {
        this.screenshot = screenshot;
    }


    /**
     * Called when a share call has finished.
     * Dispatches the puzzle share event if sharing succeeded.
     */
    @Override
    public void didFinishSharing(KaSocialNetworkProvider provider, boolean success, String error) {
        if (!success) {
            return;
        }

        EventTriggerBackground event = new EventTriggerBackground("PUZZLE_SHARE");
        EagerEventDispatcher.dispatch(event);
    }
}
