package com.alvolor.sharedlibs.socialnetwork.Core;

import android.content.Context;

import com.alvolor.sharedlibs.socialnetwork.Providers.KaSocialNetworkProvider;

import java.util.HashMap;

/**
 * A social network as the user profile sees it: started once, then asked about login state.
 */
public interface KaSocialNetworkProviderInterface {

    KaSocialNetworkProvider startProvider(Context context, HashMap args);

    boolean isAvailable();

    boolean isLoggedIn();

    void login(KaSocialNetworkProviderLoginResult result);

    void logout(KaSocialNetworkProviderLoginResult result);

    String providerUnavailableMessage();

    String getProviderName();

    interface KaSocialNetworkProviderLoginResult {
        void kaSocialNetworkProviderLoginResult(KaSocialNetworkProvider provider, boolean success, String message);
    }
}
