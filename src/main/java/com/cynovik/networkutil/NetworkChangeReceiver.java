package com.cynovik.networkutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives notification of changes in network status using the Android conn change filter. Delegates
 * to the NetworkChangeListener to handle the change.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	/**
	 * Broadcast action for connectivity changes; the registering filter uses this same value.
	 */
	public final static String ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	
	public interface NetworkChangeListener {
		public void onNetworkChanged(final NetworkInfo networkInfo);
	}
	
	public NetworkChangeListener listener;
	
	public NetworkChangeReceiver(final NetworkChangeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports the currently active network, not the one named in the broadcast; null when no
		// network is active.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Without a listener the receiver does nothing.
		if (listener != null) {
			listener.onNetworkChanged(ni);
		}
	}
}
