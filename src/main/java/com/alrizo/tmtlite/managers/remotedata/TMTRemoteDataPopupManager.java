/*
 * Implements the popups that the shared cloud-save layer calls when the signed-in account and the
 * local progress disagree. The two account-switch alerts pass the user's Switch, Later or Logout
 * choice to a RemoteDataManagerPopupListener. The restore-or-replace path builds a comparison
 * dialog from local and remote profiles and keeps the caller's selection listener in
 * pendingRestore. pendingRestore is the shared state: it is set before the dialog exists, cleared
 * by the first choice delivered, and read by setDialogListener so that a dialog recreated later
 * can still deliver the choice. remoteDataManager and remoteDataUserProfile are public fields
 * assigned outside the constructor, and they must be set before any show method runs.
 */
package com.alrizo.tmtlite.managers.remotedata;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.models.RestoreDataSelectionData;
import com.alrizo.tmtlite.presentation.MainMenuActivity;
import com.alrizo.tmtlite.presentation.TMTAlertView;
import com.alrizo.tmtlite.presentation.dialogs.DialogRestoreDataSelection;
import com.alvolor.sharedlibs.cloudtest.CloudSaveData;
import com.alvolor.sharedlibs.cloudtest.Interface.RemoteDataManagerPopupInterface;
import com.alvolor.sharedlibs.cloudtest.serverauthentication.ServerAuthenticationManager;
import com.alvolor.sharedlibs.utils.Log;

import java.lang.ref.WeakReference;

public class TMTRemoteDataPopupManager implements RemoteDataManagerPopupInterface
{
    public Context context;
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    public TMTRemoteDataUserProfileManager remoteDataUserProfile;
    public TMTRemoteDataManager remoteDataManager;

    public TMTRemoteDataPopupManager(Context context) {
        this.context = context;

    }

    /**
     * Holds the listener and authentication type of the restore dialog still awaiting a choice. It
     * is null before any restore popup and after a choice has been delivered.
     */
    public @Nullable PendingRestore pendingRestore;

    /**
     * Pairs the selection listener with its authentication type, so both stay reachable after the
     * dialog that first received them is gone.
     */
    public class PendingRestore {
        public RemoteDataManagerPopupDataSelectionListener listener;
        public ServerAuthenticationManager.AuthenticationType authenticationType;

        public PendingRestore(RemoteDataManagerPopupDataSelectionListener listener, ServerAuthenticationManager.AuthenticationType authenticationType) {
            this.listener = listener;
            this.authenticationType = authenticationType;
        }
    }

    /**
     * Reads the activity through remoteDataManager, so that field must already be assigned. A null
     * result makes the show methods return without showing anything.
     */
    public final @Nullable Activity getActivity() {

        return this.remoteDataManager.getActivity();
    }

    /**
     *  Attaches the pending restore selection to a recreated dialog, e.g. one shown from MainMenuActivity.
     *  Dismisses the dialog when nothing is pending.
     */

    public void setDialogListener(@NonNull DialogRestoreDataSelection dialog) {

        // With nothing pending, the dialog has no listener to report to, so it is closed. The
        // state-loss variant lets this happen even after the activity's state has been saved.
        if (pendingRestore == null || pendingRestore.listener == null) {
           dialog.dismissAllowingStateLoss();
           return;
        }

        // Each callback reads pendingRestore at click time instead of capturing it, because the
        // original dialog may already have delivered and cleared it. Clearing it after delivery
        // turns any later click into a no-op.
        dialog.setListener(new DialogRestoreDataSelection.DialogRestoreDataSelectionListener() {

            @Override
            public void onClickCloudButton() {
                if (pendingRestore != null && pendingRestore.listener != null) {
                    pendingRestore.listener.onChooseCloud(pendingRestore.authenticationType);
                    pendingRestore = null;
                }
            }

            @Override
            public void onClickDeviceButton() {
                if (pendingRestore != null && pendingRestore.listener != null) {
                    pendingRestore.listener.onChooseDevice(pendingRestore.authenticationType);
                    pendingRestore = null;
                }
            }

            @Override
            public void onChooseLater() {
                if (pendingRestore != null && pendingRestore.listener != null)  {

                    pendingRestore.listener.onChooseLater();
                    pendingRestore = null;
                }
            }
        });
    }


    /**
     * Offers to switch to a new account, inserting emailTitle into the message's format
     * placeholder. A back press or outside cancel and the Later button both report onChooseLater.
     * Only Switch and Logout dismiss the alert explicitly.
     */
    @Override
    public void showReplaceWithBlankAccount(String emailTitle, final RemoteDataManagerPopupListener listener) {

        Activity activity = getActivity();

        // Without an activity nothing is shown and the listener is never called.
        if (activity == null) return;

        final TMTAlertView alertView = new TMTAlertView(activity);

        alertView.setTitle(R.string.popup_account_alert_switch_to_new_title);



        alertView.setMessage(String.format(StringResourceHelper.getString(R.string.popup_account_alert_switch_to_new_message), emailTitle));

        alertView.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface)
            {
                listener.onChooseLater();
            }
        });
        alertView.setAcceptButtonTitle(R.string.popup_account_switch, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                listener.onChooseSwitch();
                alertView.dismiss();
            }
        });
        alertView.setCancelButtonTitle(R.string.popup_account_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                listener.onChooseLater();
            }
        });
        alertView.setNeutralButtonTitle(R.string.popup_account_logout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                listener.onChooseLogout();
                alertView.dismiss();
            }
        });
        // The alert is added to the game's popup queue rather than shown immediately.
        GameHandler.sharedInstance().getPopupQueuer().addPopupAndStartQueue(alertView);
    }

    /**
     * Offers the same three choices for switching to an existing account, but this alert is shown
     * at once with show() instead of going through the popup queue.
     */
    @Override
    public void showReplaceWithExistingAccount(String emailTitle, final RemoteDataManagerPopupListener listener) {

        Activity activity = getActivity();

        if (activity == null) return;

        final TMTAlertView alertView = new TMTAlertView(activity);
        alertView.setTitle(R.string.popup_account_alert_switch_to_existing_title);
        alertView.setMessage(String.format(StringResourceHelper.getString(R.string.popup_account_alert_switch_to_existing_message), emailTitle));
        alertView.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface)
            {
                listener.onChooseLater();
            }
        });

        alertView.setAcceptButtonTitle(R.string.popup_account_switch, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                listener.onChooseSwitch();
                alertView.dismiss();
            }
        });
        alertView.setCancelButtonTitle(R.string.popup_account_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                listener.onChooseLater();
            }
        });
        alertView.setNeutralButtonTitle(R.string.popup_account_logout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                listener.onChooseLogout();
                alertView.dismiss();
            }
        });
        alertView.show();
    }

    /**
     * Lets the user keep either the cloud save or the device progress. otherEmail is only written
     * to the log.
     */
    @Override
    public void showRestoreOrReplacePopup(String emailTitle, CloudSaveData remoteData, long remoteSaveTimestamp, String otherEmail, ServerAuthenticationManager.AuthenticationType authenticationType, RemoteDataManagerPopupDataSelectionListener listener) {

        Log.e("WBRmteDtaPopupMngr", "showRestoreOrReplacePopup " + emailTitle + " " + otherEmail);

        // This is recorded before the dialog is built or shown, so setDialogListener on a
        // recreated dialog finds the listener.
        pendingRestore = new PendingRestore(listener, authenticationType);

        TMTRemoteDataUserProfileManager.TMTRemoteDataUserProfile current = remoteDataUserProfile.getCurrentUserProfile();
        TMTRemoteDataUserProfileManager.TMTRemoteDataUserProfile remote = remoteDataUserProfile.getRemoteUserProfile(remoteData);
        // The local side is stamped with the current date, and the remote side with the
        // remoteSaveTimestamp argument, because remote profiles carry no date. Both level counts
        // include the profile's +1 offset, so the two sides stay comparable.
        DialogRestoreDataSelection dialogRestoreDataSelection = DialogRestoreDataSelection.newInstance(new RestoreDataSelectionData(current.getDate().getTime(), current.getCompletedLevels(), current.getCoins(), remoteSaveTimestamp, remote.getCompletedLevels(), remote.getCoins()), new DialogRestoreDataSelection.DialogRestoreDataSelectionListener() {

            // These callbacks use the captured listener directly. Clearing pendingRestore
            // afterwards means a later recreated dialog is dismissed by setDialogListener instead
            // of delivering a second choice.
            @Override
            public void onClickCloudButton() {
              listener.onChooseCloud(authenticationType);
                pendingRestore = null;
            }

            @Override
            public void onClickDeviceButton() {
               listener.onChooseDevice(authenticationType);
                pendingRestore = null;
            }

            @Override
            public void onChooseLater() {
                listener.onChooseLater();
                pendingRestore = null;
            }
        });

        // The flag and the dialog are stored on the engine so the selection can be shown later,
        // even if no suitable activity is in front now.
        MoronEngine.getInstance().shouldShowPendingRestoreSelectionPopup = true;
        MoronEngine.getInstance().pendingDialogRestoreDataSelection = dialogRestoreDataSelection;

        // The dialog is shown right away only when the current activity is MainMenuActivity.
        // Otherwise it stays pending on the engine.
        if (remoteDataManager.getActivity() instanceof MainMenuActivity) {

            MainMenuActivity activity = (MainMenuActivity)remoteDataManager.getActivity();

            activity.showRestoreSelectionDialoh(dialogRestoreDataSelection);
        }

    }

}
