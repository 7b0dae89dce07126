package com.alvolor.sharedlibs.socialnetwork.Core;

import androidx.fragment.app.FragmentActivity;

/**
 * A provider that follows the lifecycle of the sharing activity.
 */
public interface KaSocialNetworkActivityLifeCycleInterface {

    void onCreate(FragmentActivity activity);

    void onStart(FragmentActivity activity);

    void onResume(FragmentActivity activity);

    void onPause(FragmentActivity activity);

    void onStop(FragmentActivity activity);
}
