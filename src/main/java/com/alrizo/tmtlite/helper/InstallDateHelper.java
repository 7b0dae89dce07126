package com.alrizo.tmtlite.helper;

import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.core.TimestampUpdatedEvent;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;

import java.util.Date;

/**
 * Class to handle getting and storing of the user's installation date
 */
public class InstallDateHelper implements EventListener<TimestampUpdatedEvent> {

    /**
     * Milliseconds since the epoch. 0 means no install date is known.
     */
    public static long installDateMillis;
    public static InstallDateHelper instance = new InstallDateHelper();

    /**
     * Gets the user's installation date
     *
     * @return The user's install date, or null if nothing is set
     */
    @Nullable
    public static Date getInstallDate() {
        if (installDateMillis == 0) {
            return null;
        }
        return new Date(installDateMillis);
    }


    public static InstallDateHelper getInstance() {
        return instance;
    }

    /**
     * Checks if a session is considered a "first run"
     *
     * @return True if the app is ran for the first time, false otherwise
     */
    public static boolean isFirstRun() {
        if (getInstallDate() != null) {
            return false;
        }
        // A session counts as a first run only when there is no install date and no previous
        // version is recorded.
        return VersionMismatchChecker.getPreviousVersion() == null;
    }

    public final void recordInstallDate() {

        // -1 means server time is not known yet. onEvent retries when a timestamp update arrives.
        if (EagerServerTimeHandler.currentTime() == -1) {
            //server time not yet available
            return;
        }
        // Server time is in seconds. Multiplying by 1000L keeps the arithmetic in long, e.g. 1,000
        // s becomes 1,000,000 ms.
        Date date = new Date(EagerServerTimeHandler.currentTime() * 1000L);
        Date installDate = getInstallDate();

        // An existing install date is never overwritten.
        if (installDate != null) {
            return;
        }
        InstallDateHelper.installDateMillis = date.getTime();
        UserDefaults.putLong("installDate", installDateMillis);
        UserDefaults.synchronize();

        // Stop listening once the date is stored, so later timestamp updates don't write it again.
        EagerEventDispatcher.removeListener(R.string.event_timestamp_updated, this);
    }

    /**
     * Initializes the help to save the installation date
     */
    public void initialize() {
        // Loads any stored value first, so later runs know the date and a date saved earlier is
        // kept and not replaced by the current server time.
        installDateMillis = UserDefaults.getLong("installDate");

        // Only first runs register a listener and record a date.
        if (!isFirstRun()) {
            return;
        }

        EagerEventDispatcher.addListener(R.string.event_timestamp_updated, this);

        recordInstallDate();
    }

    @Override
    public void onEvent(TimestampUpdatedEvent event) {
        recordInstallDate();
    }
}
