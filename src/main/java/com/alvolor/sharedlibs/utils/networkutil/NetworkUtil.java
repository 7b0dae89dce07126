/*
 * Turns connectivity broadcasts into EventNetworkStateChanged events for the whole process.
 * initialize() creates the single instance once, points a NetworkChangeReceiver back at it and
 * registers the receiver for CONNECTIVITY_ACTION; onNetworkChanged then dispatches each non-null
 * state through EagerEventDispatcher. The registered flag makes repeated register or unregister
 * calls do nothing, and getInstance returns null until initialize has run.
 */
package com.alvolor.sharedlibs.utils.networkutil;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.cynovik.networkutil.NetworkChangeReceiver;

public class NetworkUtil implements NetworkChangeReceiver.NetworkChangeListener {

    private static NetworkUtil instance;

    private Context context;
    private NetworkChangeReceiver receiver;
    private boolean registered = false;


    public static NetworkUtil getInstance() {
        return instance;
    }


    public static void initialize(Context context) {
        if (instance != null) {
            // NetworkUtil already initialized.
            return;
        }

        instance = new NetworkUtil();
        // The context is kept and reused for every register and unregister call.
        instance.context = context;
        instance.receiver = new NetworkChangeReceiver(instance);
        instance.register();
    }


    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, both report false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onNetworkChanged(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return;
        }

        // The origin is null, so listeners get only the state and no sender.
        EagerEventDispatcher.dispatch(new EventNetworkStateChanged(null, networkInfo.getState()));
    }


    public void register() {
        if (registered) {
            // NetworkUtil receiver has already been registered.
            return;
        }

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
        registered = true;
    }


    public void unregister() {
        if (!registered) {
            // NetworkUtil receiver is already unregistered.
            return;
        }

        context.unregisterReceiver(receiver);
        registered = false;
    }

}
