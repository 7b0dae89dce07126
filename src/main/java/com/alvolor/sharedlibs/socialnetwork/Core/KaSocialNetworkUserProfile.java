/*
 * Loads social network provider classes by name, starts each one, and keeps the started instances
 * in a map keyed by the name passed to initialize. The query and action methods use that map to
 * route a provider name to its started instance. Providers that also handle the activity lifecycle
 * or activity results go into two extra lists, which the on* methods and activityResultResponse
 * walk in load order. The object is also the providers' data source, so setActivity should run
 * before any action needs the host activity. Photo results come back through didUploadPhoto and go
 * on to the listener set by setShareListener.
 */
package com.alvolor.sharedlibs.socialnetwork.Core;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alvolor.sharedlibs.socialnetwork.Providers.KaSocialNetworkProvider;
import com.alvolor.sharedlibs.socialnetwork.ShareParameters;
import com.alvolor.sharedlibs.utils.ClassLoaderUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * It is both the providers' activity source and the listener each action-capable provider gets
 * before uploading, so one instance sits between the app and all started providers.
 */
public class KaSocialNetworkUserProfile implements KaSocialNetworkProvider.KaSocialNetworkProviderActivityDataSource, KaSocialNetworkActionInterface.KaSocialNetworkActionResultInterfaceListener {
    private static String TAG = "SocialNtwrkUsrPrfile";
    private String mFirstName;
    private String mLastName;
    private String mUsername;
    private String mAvatarLink;
    private String mEmail;
    private String mProfileId;
    private HashMap mExtraInfo;
    /**
     * Held weakly so this object does not keep a finished activity alive.
     */
    private WeakReference<FragmentActivity> mActivity;
    /**
     * Keyed by the exact name string given to initialize, so a name whose class failed to load has
     * no entry.
     */
    private HashMap<String, KaSocialNetworkProviderInterface> mProviders;
    /**
     * This list and the next are subsets of the started providers, filled by initialize according
     * to the interfaces each one implements; one provider can be in both.
     */
    private ArrayList<KaSocialNetworkActivityLifeCycleInterface> mProvidersWithActivityLifeCycle;
    private ArrayList<KaSocialNetworkActivityResultInterface> mProvidersWithActivityResult;
    private ClassLoaderUtil<KaSocialNetworkProvider> mClassLoaderUtil;
    /**
     * Receives only successful uploads, and while it is null, results are ignored.
     */
    private KaSocialNetworkUserProfileShareListener mListener;

    public interface KaSocialNetworkUserProfileLoginListener {
        void didFinishLoggingIn(KaSocialNetworkProvider provider, boolean success, String message);
    }

    public interface KaSocialNetworkUserProfileShareListener {
        void didFinishSharing(KaSocialNetworkProvider provider, boolean success, String message);
    }

    /**
     * Resolves a provider name to its class in the providers package; callers treat a null result
     * as an unknown provider and then look up the map by the class's simple name.
     */
    private Class getClass(String providerName) {
        Class providerClass = mClassLoaderUtil.loadClass(ClassLoaderUtil.KA_SOCIAL_NETWORK_PROVIDERS_PACKAGE_NAME, providerName, KaSocialNetworkProvider.class);
        return providerClass;
    }

    /**
     * Rebuilds all provider state from scratch, so calling it again drops the providers started
     * before; names for which loadInstance returns null are skipped.
     */
    public void initialize(Context context, ArrayList<String> providerNames) {
        mProviders = new HashMap<>();
        mProvidersWithActivityLifeCycle = new ArrayList<>();
        mProvidersWithActivityResult = new ArrayList<>();
        mClassLoaderUtil = new ClassLoaderUtil<>();
        for(String providerName : providerNames) {
            KaSocialNetworkProvider providerInstance = mClassLoaderUtil.loadInstance(ClassLoaderUtil.KA_SOCIAL_NETWORK_PROVIDERS_PACKAGE_NAME, providerName, KaSocialNetworkProvider.class);
            if(providerInstance == null) {
                continue;
            }

            // Set before startProvider, so the provider has its data source from the moment it
            // starts.
            providerInstance.datasource = this;
            KaSocialNetworkProviderInterface startedInstance = providerInstance.startProvider(context, null);
            // The instance returned by startProvider is the one stored and later dispatched to.
            mProviders.put(providerName, startedInstance);

            if(startedInstance instanceof KaSocialNetworkActivityLifeCycleInterface) {
                mProvidersWithActivityLifeCycle.add((KaSocialNetworkActivityLifeCycleInterface) startedInstance);
            }
            if(startedInstance instanceof KaSocialNetworkActivityResultInterface) {
                mProvidersWithActivityResult.add((KaSocialNetworkActivityResultInterface) startedInstance);
            }
        }
    }

    /**
     * Reports whether a started provider exists for the name, not whether the provider's app is
     * installed.
     */
    public boolean isAvailable(String providerName) {
        Class providerClass = getClass(providerName);
        if(providerClass == null) {
            return false;
        }
        // The key is the class's simple name, so this matches only when the name given to
        // initialize equals that simple name.
        KaSocialNetworkProviderInterface provider = mProviders.get(providerClass.getSimpleName());
        return (provider != null);
    }

    public boolean isLoggedIn(String providerName) {
        Class providerClass = getClass(providerName);
        KaSocialNetworkProviderInterface provider = providerClass == null ? null : mProviders.get(providerClass.getSimpleName());
        if(provider == null) {
            return false;
        }
        return provider.isLoggedIn();
    }

    /**
     * Returns false for an unknown provider or one that cannot perform actions; otherwise it
     * returns the provider's own result, and completion arrives later through didUploadPhoto.
     */
    public boolean uploadPhoto(String providerName, ShareParameters shareParameters) {
        Class providerClass = getClass(providerName);
        KaSocialNetworkProviderInterface provider = providerClass == null ? null : mProviders.get(providerClass.getSimpleName());
        if(provider == null) {
            return false;
        }
        if(provider instanceof KaSocialNetworkActionInterface) {
            KaSocialNetworkActionInterface httpProvider = (KaSocialNetworkActionInterface) provider;
            // Registering this object on each call routes the provider's result to didUploadPhoto
            // and from there to the share listener.
            httpProvider.setListener(this);
            return httpProvider.uploadPhoto(shareParameters);
        } else {
            return false;
        }
    }

    /**
     * Does nothing for an unknown provider, and the listener hears only successful logins; a
     * failed login produces no callback.
     */
    public void login(String providerName, @NonNull final KaSocialNetworkUserProfileLoginListener listener) {
        Class providerClass = getClass(providerName);
        KaSocialNetworkProviderInterface provider = providerClass == null ? null : mProviders.get(providerClass.getSimpleName());
        if(provider == null) {
            return;
        }
        provider.login(new KaSocialNetworkProviderInterface.KaSocialNetworkProviderLoginResult() {
            @Override
            public void kaSocialNetworkProviderLoginResult(KaSocialNetworkProvider loggedInProvider, boolean success, String message) {
                if(success) {
                    listener.didFinishLoggingIn(loggedInProvider, success, message);
                }
            }
        });
    }

    public void logout(String providerName) {
        Class providerClass = getClass(providerName);
        KaSocialNetworkProviderInterface provider = providerClass == null ? null : mProviders.get(providerClass.getSimpleName());
        if(provider == null) {
            return;
        }
        // The result callback is empty, so callers get no signal when logout finishes or fails.
        provider.logout(new KaSocialNetworkProviderInterface.KaSocialNetworkProviderLoginResult() {
            @Override
            public void kaSocialNetworkProviderLoginResult(final KaSocialNetworkProvider loggedInProvider, boolean success, String message) {

            }
        });
    }

    public void setActivity(FragmentActivity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    @Override
    public FragmentActivity getActivity() {
        // Returns null once the held activity has been garbage-collected.
        return mActivity.get();
    }

    @Override
    public void didUploadPhoto(KaSocialNetworkActionInterface provider, boolean success, String message) {
        // Forwards only successes, and only from providers that are KaSocialNetworkProvider
        // instances, because the share listener takes that type.
        if(success) {
            if(mListener != null && provider instanceof KaSocialNetworkProvider) {
                mListener.didFinishSharing((KaSocialNetworkProvider) provider, success, message);
            }
        }
    }

    public void setShareListener(KaSocialNetworkUserProfileShareListener listener) {
        this.mListener = listener;
    }

    /**
     * This method and the four below forward the host activity's callbacks, in load order, only to
     * the providers that implement the lifecycle interface.
     */
    public void onResume(FragmentActivity activity) {
        for(KaSocialNetworkActivityLifeCycleInterface provider : mProvidersWithActivityLifeCycle) {
            provider.onResume(activity);
        }
    }

    public void onCreate(FragmentActivity activity) {
        for(KaSocialNetworkActivityLifeCycleInterface provider : mProvidersWithActivityLifeCycle) {
            provider.onCreate(activity);
        }
    }

    public void onStart(FragmentActivity activity) {
        for(KaSocialNetworkActivityLifeCycleInterface provider : mProvidersWithActivityLifeCycle) {
            provider.onStart(activity);
        }
    }

    public void onStop(FragmentActivity activity) {
        for(KaSocialNetworkActivityLifeCycleInterface provider : mProvidersWithActivityLifeCycle) {
            provider.onStop(activity);
        }
    }

    public void onPause(FragmentActivity activity) {
        for(KaSocialNetworkActivityLifeCycleInterface provider : mProvidersWithActivityLifeCycle) {
            provider.onPause(activity);
        }
    }

    /**
     * Returns the fixed text "Unavailable" when no started provider matches, otherwise the
     * provider's own message.
     */
    public String getAvailabilityErrorMessage(String providerName) {
        Class providerClass = getClass(providerName);
        KaSocialNetworkProviderInterface provider = providerClass == null ? null : mProviders.get(providerClass.getSimpleName());
        if(provider == null) {
            return "Unavailable";
        }else {
            return provider.providerUnavailableMessage();
        }
    }

    /**
     * Offers the result to each result-aware provider in turn and stops at the first that claims
     * it, returning false if none does. Each provider claims by its own request code, for example
     * 3221 for the Instagram provider.
     */
    public boolean activityResultResponse(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        for(KaSocialNetworkActivityResultInterface provider : mProvidersWithActivityResult) {
            if(provider.respondToActivityResult(activity, requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
