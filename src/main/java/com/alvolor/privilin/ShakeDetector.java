/*
 * Detects a shake from accelerometer readings and calls the listener. start registers for sensor
 * events and stop unregisters them; each event updates a decaying score of changes in acceleration
 * magnitude.
 */
package com.alvolor.privilin;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener
{
	public interface OnShakeListener
	{
		void onShake();
	}

	public final OnShakeListener listener;
	public SensorManager sensorManager;
	public Sensor accelerometer;
	public float oldMagnitude;
	public float magnitude;
	public float shakeScore;

	///////////////////////////////////////////////////////////////////////////
	//region Creation

	public ShakeDetector(OnShakeListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Returns true if already started, otherwise whether an accelerometer exists. Both magnitudes
	 * start at gravity, so a device at rest gives a change near zero on the first event.
	 */
	public boolean start(SensorManager sensorManager)
	{
		if (accelerometer != null)
		{
			return true;
		}

		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null)
		{
			this.sensorManager = sensorManager;
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
			shakeScore = 0;
			magnitude = SensorManager.GRAVITY_EARTH;
			oldMagnitude = SensorManager.GRAVITY_EARTH;
		}
		return accelerometer != null;
	}

	/**
	 * Clearing both fields lets start register again later.
	 */
	public void stop()
	{
		if (accelerometer != null && sensorManager != null)
		{
			sensorManager.unregisterListener(this, accelerometer);
			sensorManager = null;
			accelerometer = null;
		}
	}

	//endregion

	///////////////////////////////////////////////////////////////////////////
	//region SensorEventListener implementation

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		oldMagnitude = magnitude;
		magnitude = (float)Math.sqrt(x * x + y * y + z * z);
		float dMagnitude = magnitude - oldMagnitude;

		// simple moving average filter with a coefficient of 10%
		shakeScore = shakeScore * 0.9f + dMagnitude;
		// A jump from 9.8 to about 22 adds roughly 12 and fires. With no further change the score
		// decays 12, 10.8, 9.72, so the listener fires on consecutive events until it falls to 10
		// or below; drops in magnitude lower the score.
		if (shakeScore > 10)
		{
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	//endregion
}
