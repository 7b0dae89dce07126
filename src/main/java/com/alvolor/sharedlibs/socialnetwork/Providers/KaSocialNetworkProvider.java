/*
 * Base provider that the social network providers extend. startProvider stores the context that
 * subclasses later use for install checks and resource lookups. getActivity reaches the hosting
 * activity only through an optional data source assigned from outside. The defaults report the
 * provider as available and not logged in, and login and logout do nothing, so a subclass
 * overrides only what it supports. getPhoto turns one of the share parameters' image links into a
 * Uri for subclasses to attach.
 */
package com.alvolor.sharedlibs.socialnetwork.Providers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alvolor.sharedlibs.socialnetwork.Core.KaSocialNetworkProviderInterface;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;

import java.util.HashMap;

public class KaSocialNetworkProvider implements KaSocialNetworkProviderInterface {

    /**
     * Null until startProvider runs, and getUnavailableMessageFromResourceId dereferences it, so
     * startProvider must be called before any message lookup.
     */
    protected Context mContext;
    public KaSocialNetworkProviderActivityDataSource datasource;

    /**
     * Returns null when no data source is set or when the data source has no activity.
     */
    public FragmentActivity getActivity()
    {
        if (datasource != null)
        {
            if (datasource.getActivity() != null)
            {
                return datasource.getActivity();
            }
        }
        return null;
    }

    @Override
    public KaSocialNetworkProvider startProvider(Context context, HashMap args) {
        mContext = context;
        return this;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void login(KaSocialNetworkProviderLoginResult result) {

    }

    @Override
    public void logout(KaSocialNetworkProviderLoginResult result) {

    }

    @Override
    public String providerUnavailableMessage() {
        return null;
    }

    @Override
    public String getProviderName() {
        // Built by string concatenation from this object's default toString followed by a fixed
        // note.
        return this+" getProviderName not override";
    }

    /**
     * Looks the package up with no flags: a NameNotFoundException means it is not installed and
     * gives false, and a normal return gives true.
     */
    public boolean hasProviderInstalled(Context context,String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
    @Nullable
    public Uri getPhoto(@NonNull ShareParameters shareParameters)
    {
        Uri photo = null;
        String photoFileLink = shareParameters.getPhotoFileLink();
        String facebookImageURL = shareParameters.getFacebookImageURL();
        // The photo file link wins when both links are set, and the result is null when neither is
        // set.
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

    public String getUnavailableMessageFromResourceId(int resourceId)
    {
        return mContext.getResources().getString(resourceId);
    }

    /**
     * Supplies the current activity to getActivity once assigned to the datasource field.
     */
    public interface KaSocialNetworkProviderActivityDataSource
    {
        FragmentActivity getActivity();
    }

}
