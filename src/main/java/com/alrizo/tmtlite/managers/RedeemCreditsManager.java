/*
 * Connects the shared redeem-credits checker to the game. It registers itself as the checker's
 * listener and turns each received result into a RedeemCreditsReceivedEvent. It can also show a
 * success dialog for a result. Closing that dialog, either with OK or by cancelling, goes through
 * processRedeemResult to grantRedeemReward, which dispatches the event matching the credit type
 * and logs the popup interaction.
 */
package com.alrizo.tmtlite.managers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.alrizo.tmtlite.events.RedeemCoinsReceivedEvent;
import com.alrizo.tmtlite.events.RedeemCreditsReceivedEvent;
import com.alrizo.tmtlite.events.RedeemNoAdsReceivedEvent;
import com.alrizo.tmtlite.events.RedeemSectionReceivedEvent;
import com.alrizo.tmtlite.events.RedeemUnlockSectionsReceivedEvent;
import com.alrizo.tmtlite.presentation.TMTAlertView;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditMessage;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditResult;
import com.alvolor.sharedlibs.generatedservices.redeemcredits.RedeemCreditsChecker;

/**
 * Manager for handling the redeem credits functionality.
 */
public class RedeemCreditsManager implements RedeemCreditsChecker.RedeemCreditsListener {

    /**
     * Created lazily by sharedInstance() on first use.
     */
    public static RedeemCreditsManager sharedInstance;

    public static RedeemCreditsManager sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new RedeemCreditsManager();
        }

        return sharedInstance;
    }

    /**
     * Registers with the checker, so results reach receivedCredits only once an instance has been
     * constructed.
     */
    public RedeemCreditsManager() {
        RedeemCreditsChecker.sharedInstance().setListener(this);
    }

    public void setContext(Context context) {
        RedeemCreditsChecker.sharedInstance().setContext(context);
    }

    public void checkRedeemCredits() {
        RedeemCreditsChecker.sharedInstance().check();
    }

    @Override
    public void receivedCredits(RedeemCreditResult redeemCreditResult) {
        // This grants nothing itself; it only announces the result, with a null first argument to
        // the event.
        EagerEventDispatcher.dispatch(new RedeemCreditsReceivedEvent(null, redeemCreditResult));
    }

    public void showRedeemSuccessDialog(RedeemCreditResult redeemCreditResult, Activity activity) {
        // A null activity means no dialog is shown, and so neither dialog path to
        // grantRedeemReward is taken.
        if (activity != null) {
            // The alert view is built inside the posted runnable, so its construction happens on
            // the activity's UI thread.
            activity.runOnUiThread(new RedeemCreditsDialogRunnable(this, redeemCreditResult,activity));
        }
    }

    public final void grantRedeemReward(RedeemCreditResult redeemCreditResult, Activity activity) {
        String adName;
        String adAddition;
        String adChoice;
        int amount = redeemCreditResult.credit;

        // Only COIN reports the credited amount to analytics; the other listed types log 0, and
        // any other type dispatches and logs nothing.
        switch(redeemCreditResult.creditType) {
            case COIN:
                EagerEventDispatcher.dispatch(new RedeemCoinsReceivedEvent());
                adName = "RedeemCreditsCoin";
                adAddition = "ok_pressed";
                AnalyticsManager.sharedInstance().logInteractWithPopup("MainMenu", adName, adAddition, amount);
                break;
            case SECTION:
                EagerEventDispatcher.dispatch(new RedeemSectionReceivedEvent());
                adName = "RedeemCreditsSection";
                adAddition = "ok_pressed";
                AnalyticsManager.sharedInstance().logInteractWithPopup("MainMenu", adName, adAddition, 0);
                break;
            case NOADS:
                EagerEventDispatcher.dispatch(new RedeemNoAdsReceivedEvent());
                adName = "RedeemCreditsNoAds";
                adAddition = "ok_pressed";
                AnalyticsManager.sharedInstance().logInteractWithPopup("MainMenu", adName, adAddition, 0);
                break;
            case UNLOCK_SECTIONS:
                EagerEventDispatcher.dispatch(new RedeemUnlockSectionsReceivedEvent());
                adName = "RedeemCreditsUnlockSections";
                adAddition = "ok_pressed";
                AnalyticsManager.sharedInstance().logInteractWithPopup("MainMenu", adName, adAddition, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Static entry point shared by the cancel listener and the OK button, so either way of closing
     * the dialog grants the reward.
     */
    public static void processRedeemResult(RedeemCreditsManager redeemCreditsManager, RedeemCreditResult result, Activity activity) {
        redeemCreditsManager.grantRedeemReward(result, activity);
    }

    /**
     * Keeps the manager, result and activity so the click listener can reach them after the dialog
     * is shown.
     */
    private static class RedeemCreditsDialogRunnable implements Runnable {

        private final RedeemCreditsManager manager;
        private final RedeemCreditResult result;
        private final Activity activity;

        private RedeemCreditsDialogRunnable(RedeemCreditsManager manager, RedeemCreditResult result, Activity activity) {
            this.manager = manager;
            this.result = result;
            this.activity = activity;
        }

        @Override
        public void run() {
            RedeemCreditMessage message = result.redeemCreditMessage;
            TMTAlertView alertView = new TMTAlertView(activity);
            alertView.setTitle(message.getTitle());
            alertView.setMessage(message.getMessage());

            alertView.setOnCancelListener(dialog -> onDialogCancelled(result,activity, dialog));

            alertView.setAcceptButtonTitle("OK", new RedeemCreditsDialogClickListener(this));

            // The dialog goes to the game's popup queue rather than being shown directly, so it is
            // ordered with other popups.
            GameHandler.sharedInstance().getPopupQueuer().switchDialogFragmentWithFirstOnQueue(alertView);
        }

        private void onDialogCancelled(RedeemCreditResult result, Activity activity, DialogInterface dialog) {
            // On dialog cancel
            RedeemCreditsManager.processRedeemResult(manager, result, activity);
        }
    }

    private static class RedeemCreditsDialogClickListener implements DialogInterface.OnClickListener {

        private final RedeemCreditsDialogRunnable dialogRunnable;

        private RedeemCreditsDialogClickListener(RedeemCreditsDialogRunnable dialogRunnable) {
            this.dialogRunnable = dialogRunnable;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // On dialog accept
            RedeemCreditsManager.processRedeemResult(dialogRunnable.manager, dialogRunnable.result, dialogRunnable.activity);
        }
    }
}
