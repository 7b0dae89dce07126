/*
 * Forwards app lifecycle callbacks to the analytics core. Stopping unregisters network monitoring
 * and pauses the session on PhoenixThread. Starting re-registers network monitoring and resumes
 * the current PhoenixCloud instance there. Pausing only notifies SessionMan.
 */
package com.miterix;

import com.cynovik.networkutil.NetworkUtil;

import java.util.Objects;

public class LifecycleBridge implements PhoenixLifecycleObserver.LifecycleStateListener {
	public final PhoenixCloud.Builder builder;

	public LifecycleBridge(PhoenixCloud.Builder builder) {
		this.builder = builder;
	}

	public static void resumeCloud(PhoenixCloud cloud) {
		PhoenixCloud.resumeSessionOf(cloud);
	}

	public static void pauseCloud() {
		PhoenixCloud.pauseForBackground();
	}
	/**
	 * Called when the activity is paused.
	 */
	@Override
	public void onPaused() {
		SessionMan.getInstance().onActivityPause();
	}

	@Override
	public void onResumed() {
	}

	@Override
	public void onStopped() {
		if (NetworkUtil.getInstance()!= null) {
			NetworkUtil.getInstance().unregister();
		}
		PhoenixThread.execute(()-> pauseCloud());
	}

	@Override
	public void onStarted() {
		if (NetworkUtil.getInstance()!= null) {
			NetworkUtil.getInstance().register();
		}
		PhoenixCloud cloud = PhoenixCloud.getCurrentInstance();
		// Fails here with NullPointerException when no instance exists, before any resume work is
		// scheduled.
		Objects.requireNonNull(cloud);
		PhoenixThread.execute(()-> resumeCloud(cloud));
	}
}
