/*
 * Defines the popups a save-data manager shows to resolve account and save conflicts. The two
 * replace popups report the user's button choice through RemoteDataManagerPopupListener. The
 * restore-or-replace popup reports a cloud-or-device choice, or a deferral, through
 * RemoteDataManagerPopupDataSelectionListener, whose callbacks carry an authentication type.
 */
package com.alvolor.sharedlibs.cloudtest.Interface;

import com.alvolor.sharedlibs.cloudtest.CloudSaveData;
import com.alvolor.sharedlibs.cloudtest.serverauthentication.ServerAuthenticationManager;

public interface RemoteDataManagerPopupInterface {

    public interface RemoteDataManagerPopupListener{
        void onChooseSwitch();
        void onChooseYes();
        void onChooseCancel();
        void onChooseLater();
        void onChooseLogout();
    }

    public interface RemoteDataManagerPopupDataSelectionListener{
        void onChooseCloud(ServerAuthenticationManager.AuthenticationType authenticationType);
        void onChooseDevice(ServerAuthenticationManager.AuthenticationType authenticationType);
        void onChooseLater();
    }

    void showReplaceWithExistingAccount(String platformName, RemoteDataManagerPopupListener listener);

    void showReplaceWithBlankAccount(String platformName, RemoteDataManagerPopupListener listener);

    /**
     * Takes the cloud save, the current time and the previous platform name in one call; the
     * answer arrives later through the selection listener, not as a return value.
     */
    void showRestoreOrReplacePopup(
            String platformName,
            CloudSaveData data,
            long currentTime,
            String previousPlatformName,
            ServerAuthenticationManager.AuthenticationType authenticationType,
            RemoteDataManagerPopupDataSelectionListener listener);

}
