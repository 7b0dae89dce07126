package com.alvolor.sharedlibs.socialnetwork.Core;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * A provider that starts activities for a result.
 */
public interface KaSocialNetworkActivityResultInterface {

    /**
     * Returns true when the request code was this provider's.
     */
    boolean respondToActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data);
}
