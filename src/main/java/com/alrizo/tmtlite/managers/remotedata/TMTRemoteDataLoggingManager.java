/*
 * Implements the remote-data logging interface and adds restore and overwrite hooks; every logging
 * method body is empty, so calls have no effect.
 */
package com.alrizo.tmtlite.managers.remotedata;

import com.alvolor.sharedlibs.cloudtest.Interface.RemoteDataManagerLoggingInterface;

public class TMTRemoteDataLoggingManager implements RemoteDataManagerLoggingInterface
{
    final public String restoreEventName = "restoreFromCloud";
    final public String overwriteEventName = "overwriteCloud";

    @Override
    public void logAuthenticationFail(String error, int responseCode, String category)
    {

    }

    @Override
    public void logAuthenticationSuccess(String userName, String userId)
    {

    }

    @Override
    public void logPopupEvent(String action, String popupMsg)
    {
    }

    public void logOverwriteRemoteDataEvent(String currentPuzzle)
    {
    }

    public void logRestoreFromCloudEvent(String currentPuzzle)
    {
    }

    /**
     * Returns the fixed "na", which TMTRemoteDataManager passes to the restore and overwrite
     * hooks.
     */
    public static String getCurrentUserPuzzleId()
    {
        return "na";
    }
}
