package com.alvolor.sharedlibs.core;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Static facade: every method delegates to the one shared serverTimeHandler.
 */
public final class EagerServerTimeHandler {

	/**
	 * Singleton global variable
	 */
	public static ServerTimeHandler serverTimeHandler = new ServerTimeHandler();

	/**
	 Returns a Date representing the current server time, or null if it is not known yet.
	 */

	@androidx.annotation.Nullable
	public final static Date currentDate()
	{
		return serverTimeHandler.currentDate();
	}

	/**
	 Returns the current server time in seconds.

	 @return the current server time in seconds, or -1 if it is not known yet.
	 */
	public final static long currentTime()
	{
		return serverTimeHandler.currentTime();
	}

	/**
	 Returns the amount of time (in seconds) that has passed since the fetched server time.

	 @return the amount of time (in seconds) that has passed since the fetched server time,
	 or -1 if it is not known yet.
	 */
	public final static long elapsedTime()
	{
		return serverTimeHandler.elapsedTime();
	}

	/**
	 * Passing true also overwrites any stored timestamp with the device clock right away.
	 */
	public static void forceToUseDeviceTime(boolean isUse)
	{
		serverTimeHandler.forceToUseDeviceTime(isUse);
	}

	/**
	 * Initializes the ServerTimeHandler. This method MUST be called before using this class.
	 * It is generally called when the app is launched.
	 */
	public final static void init() {
		// start() only requests when no timestamp is stored and no fetch is running, so repeat
		// calls send no second request.
		serverTimeHandler.start();
	}

	/**
	 * Called when the network becomes connected.
	 */
	public final static void onNetworkConnected()
	{
		serverTimeHandler.onNetworkConnected();
	}

	/**
	 * Lifecycle method. Called when the application is resumed.
	 */
	public final static void onResume()
	{
		serverTimeHandler.onResume();
	}
}
