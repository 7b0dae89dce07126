package com.alvolor.sharedlibs.socialnetwork.Core;

import com.alvolor.sharedlibs.socialnetwork.ShareParameters;

import java.util.HashMap;

/**
 * A provider that can post: a like, a status, or a photo with its text.
 */
public interface KaSocialNetworkActionInterface {

    void like(HashMap args);

    void updateStatus(HashMap args);

    /**
     * Returns whether the share was handed on; the listener hears how it ended.
     */
    boolean uploadPhoto(ShareParameters shareParameters);

    void setListener(KaSocialNetworkActionResultInterfaceListener listener);

    interface KaSocialNetworkActionResultInterfaceListener {
        void didUploadPhoto(KaSocialNetworkActionInterface provider, boolean success, String message);
    }
}
