/*
 * Watches connectivity broadcasts through a singleton: initialize stores the context, wires a
 * NetworkChangeReceiver back to the instance and registers it. After that, each broadcast reaches
 * onNetworkChanged and is re-sent as an EventNetworkStateChanged on the shared static dispatcher.
 * The static isNetworkAvailable() reads the stored context, so initialize must run first.
 */
package com.cynovik.networkutil;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cynovik.event.EagerEventDispatcher;

public class NetworkUtil  implements NetworkChangeReceiver.NetworkChangeListener {
	public static NetworkUtil instance;
	
	public boolean registered = false;
	public Context context;
	public NetworkChangeReceiver receiver;

	public static NetworkUtil getInstance() {
		return instance;
	}
       
	public static void initialize(Context context){
		// Later calls do nothing, so the first context passed is the one kept.
		if (instance != null){
			return;
		}
		instance = new NetworkUtil();
		instance.context = context;
		instance.receiver = new NetworkChangeReceiver(instance);
		instance.register();
	}

	/**
	 * Returns whether or not the network is currently available
	 */
	public static boolean isNetworkAvailable() {
		if (instance.context == null){
			return false;
		}
		return isNetworkAvailable(instance.context);
	}

	/**
	 *  Dispatches an EventNetworkStateChanged with the new network state while registered.
     */
    @Override
    public void onNetworkChanged(NetworkInfo info) {
		if (! registered) {
			return;
		} else if (info == null) {
			return;
		}
		EagerEventDispatcher.dispatch(new EventNetworkStateChanged(null, info.getState()));
	}

    public void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(NetworkChangeReceiver.ACTION);
        context.registerReceiver(receiver, filter);
        registered = true;
    }
    
    public void unregister() {
        if (registered) {
            // Any exception from unregisterReceiver is dropped and the flag is still cleared, so a
            // later register call registers again.
            try {
            	context.unregisterReceiver(receiver);
            } catch (Exception e) {           	
            }
            registered = false;
        }
    }
    
    public static boolean isNetworkAvailable(final Context context) {
    	ConnectivityManager connectivityManager 
          = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	// Available only when an active network exists and reports itself connected; a network
    	// that is still connecting returns false.
    	if ((activeNetworkInfo != null) && (activeNetworkInfo.isConnected())){
    		return true;
    	} else {
    		return false;
    	}
    }

}
