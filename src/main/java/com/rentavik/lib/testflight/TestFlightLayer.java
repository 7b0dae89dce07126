package com.rentavik.lib.testflight;

import android.app.Application;

import com.rentavik.lib.feature.testflight.ITestFlightLayer;
import com.testflightapp.a.e;

/**
 * It is an implementation of ITestFlightLayer.
 *
 * <p/>This class connect hard dependency with TestFlightSDK with our library.
 *
 */
public class TestFlightLayer implements ITestFlightLayer {

    /**
     * @see ITestFlightLayer#passCheckpoint(String)
     */
    @Override
    public void passCheckpoint(String checkpointID) {
        // Each method forwards its arguments unchanged to the TestFlight SDK, so this class is the
        // only place in the library that depends on that SDK directly.
        e.a(checkpointID);
    }

    /**
     * @see ITestFlightLayer#startFlightPath(android.app.Application, String)
     */
    @Override
    public void startFlightPath(Application application, String token) {
        e.a(application, token);
    }

    /**
     * @see ITestFlightLayer#stopFlightPath()
     */
    @Override
    public void stopFlightPath() {
        e.b();
    }

}
