package com.alvolor.sharedlibs.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.generatedservices.servertimestamp.ServerTimestamp;
import com.alvolor.sharedlibs.generatedservices.servertimestamp.ServerTimestampService;
import com.alvolor.sharedlibs.service.QueryResult;
import com.alvolor.sharedlibs.service.ServiceQueryResultHandler;
import com.alvolor.sharedlibs.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;

/**
 Fetches the server timestamp of the current time when the app launches, and allows the rest of the app
 access to the scaled time.
 */

public final class ServerTimeHandler
{
	public boolean useDeviceTime = false;

	/**
	 The timestamp fetched from the server. If forced to use device time, then the time on the device is used.

	 Timestamps are measured in seconds.
	 */
	@Nullable
	public ServerTimestamp serverTimestamp = null;

	/**
	 The service call to fetch the timestamp from the server.
	 */
	@NonNull
	public final ServerTimestampService timestampService = new ServerTimestampService();

	public ServerTimeHandler() {
		// The handler field is already set here: field initializers run before the constructor
		// body, whatever their textual order.
		timestampService.resultHandler = timestampResultHandler;
	}

	public boolean isFetching;
	public ServiceQueryResultHandler<ServerTimestamp> timestampResultHandler = new ServiceQueryResultHandler<ServerTimestamp>() {
		@Override
		public void onComplete(@NonNull QueryResult<ServerTimestamp> queryResult) {
			if (useDeviceTime) {
				serverTimestamp = new ServerTimestamp(getDeviceTime());
			} else {
				serverTimestamp = queryResult.resultObject;
			}

			// Notify that the timestamp has been updated.
			EagerEventDispatcher.dispatch(new TimestampUpdatedEvent());
		}

		@Override
		public void onError(@NonNull Throwable errorThrowable) {
			isFetching = false;

			if (serverTimestamp == null) {
				return;
			}

			// A stored non-positive value is dropped so the next start() fetches again; a positive
			// one survives the error.
			if (serverTimestamp.value <= 0) {
				serverTimestamp = null;
			}
		}
	};

	@Nullable
	public final Date currentDate()
	{
		long lCurrentDateSeconds = this.currentTime();
		// Non-positive times, including the -1 "unknown" result, give null.
		if(lCurrentDateSeconds <= 0)
			return null;

		// Seconds to milliseconds, e.g. 1000 s becomes 1,000,000 ms.
		return new Date(lCurrentDateSeconds * 1000);
	}

	public final long currentTime()
	{
		if (serverTimestamp == null)
		{
			if (useDeviceTime)
			{
				return getDeviceTime();
			}
			else {
				return -1;
			}
		}

		// The fetched seconds advanced by TimeUtil.elapsedTime().
		return serverTimestamp.value + TimeUtil.elapsedTime();
	}

	public final long elapsedTime()
	{

		if (serverTimestamp == null)
		{
			if (useDeviceTime)
			{
				return getDeviceTime();
			}
			else {
				return -1;
			}
		}

		// Equals the TimeUtil.elapsedTime() term added in currentTime(), e.g. value 1000, now 1030
		// gives 30.
		return this.currentTime() - serverTimestamp.value;
	}

	public final long getDeviceTime() {
		Date currentDate = Calendar.getInstance().getTime();
		// Milliseconds to whole seconds, truncated: 1,999 ms gives 1.
		return currentDate.getTime() / 1000;
	}

	public void forceToUseDeviceTime(boolean isUse) {
		useDeviceTime = isUse;
		if (useDeviceTime) {
			serverTimestamp = new ServerTimestamp(getDeviceTime());
		}
	}

	public final void onNetworkConnected()
	{
		start();
	}

	public final void onResume()
	{
		start();
	}

	public final void start() {
		// Allows at most one request in flight and none once a timestamp is held.
		if (serverTimestamp == null && !isFetching) {
			isFetching = true;
			timestampService.execute();
		}
	}
}
