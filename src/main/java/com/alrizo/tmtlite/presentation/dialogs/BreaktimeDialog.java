/*
 * The break-time popup. It offers a free "skip" reward and, when the rewarded-video economy is on,
 * a larger reward for watching an ad. Without that economy it offers only a no-ads skip.
 * onCreateView scales the width, gets the BreaktimeManager, starts ad preloading, fills in the
 * localized texts and then picks which button set to show. Both skip handlers grant the skip
 * reward, queue a notification, log analytics and dismiss. The watch handler passes the tap to the
 * listener and sets didPressWatchAd. onDismiss always clears the manager's active flag, and it
 * resumes the MoronEngine counter and timer only when the watch path was not taken.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.TMTSoundManager;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.AdBehaviorManager;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.BreaktimeManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.VideoAdManager;

public class BreaktimeDialog extends TMTDialogFragment
{
    //Listener Interface
    public interface BreaktimeDialogListener
    {
        void onWatchButtonPressed();
    }

    /**
     * The base width is converted by UIScaler in onCreateView.
     */
    private static final int POPUP_BASE_WIDTH = 550;

    private static final int TITLE_TEXT_SIZE = 50;
    private static final int FREE_ITEM_TEXT_SIZE = 30;
    private static final int ITEM_TITLE_TEXT_SIZE = 25;
    private static final int ITEM_SUBTITLE_TEXT_SIZE = 18;

    /**
     * Assigned in onCreateView before setupView, the button handlers and onDismiss read it.
     */
    private BreaktimeManager mBreaktimeManager;
    /**
     * Stops a double tap from starting the ad flow twice. It is reset only on the path where no ad
     * is available.
     */
    private boolean bonusClicked;

    private BreaktimeDialogListener mListener;

    private View skipButton;
    private View watchButton;
    private View skipNoAdsButton;
    /**
     * Reset to false in onCreateView. It becomes true only when an ad was available and a listener
     * was set, and onDismiss reads it.
     */
    private boolean didPressWatchAd;

    // Scene initialization =========================

    private void setupButtons( View view )
    {
        AdBehaviorManager adBehaviorManager = GameHandler.sharedInstance().getAdBehaviorManager();

        // Without the manager, no button gets a click listener and every container keeps its
        // layout visibility.
        if( adBehaviorManager == null ) {
            return;
        }

        View rvSkipView = view.findViewById( R.id.breaktime_skip );
        View rvWatchView = view.findViewById( R.id.breaktime_watch );
        View rvSkipNoAdsView = view.findViewById( R.id.breaktime_skip_no_ads );

        // The two layouts are alternatives. The fields from the branch not taken stay null.
        if( adBehaviorManager.isRVEconomyEnabled() ) {
            skipButton = view.findViewById( R.id.imageSkip );
            skipButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSkipButtonPressed();
                }
            } );
            watchButton = view.findViewById( R.id.imageTimeRewardBonus );
            watchButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWatchButtonPressed();
                }
            } );

            rvSkipView.setVisibility( View.VISIBLE );
            rvWatchView.setVisibility( View.VISIBLE );
            rvSkipNoAdsView.setVisibility( View.GONE );
        }
        else {
            skipNoAdsButton = view.findViewById( R.id.imageSkipNoAds );

            skipNoAdsButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSkipNoAdsButtonPressed();
                }
            } );

            rvSkipView.setVisibility( View.GONE );
            rvWatchView.setVisibility( View.GONE );
            rvSkipNoAdsView.setVisibility( View.VISIBLE );
        }
    }

    private void setupView( View view ) {
        // Set localized title
        KATextView titleView = view.findViewById( R.id.breaktimeTitle );
        titleView.setText( StringResourceHelper.getString( R.string.berak_time ) );
        titleView.setTextSize( TypedValue.COMPLEX_UNIT_PX, TITLE_TEXT_SIZE );
        titleView.setAsAutoResizingTextViewForLocalization();

        // Set localized choose free item view
        KATextView freeItemTextView = view.findViewById( R.id.freeItemText );
        freeItemTextView.setText( StringResourceHelper.getString( R.string.choose_free_item_text ) );
        freeItemTextView.setTextSize( TypedValue.COMPLEX_UNIT_PX, FREE_ITEM_TEXT_SIZE );
        freeItemTextView.forceAutoResizeUsingTextSizeForLocalization( FREE_ITEM_TEXT_SIZE );

        // Set localized content for skip layout
        KATextView skipTitleView = view.findViewById( R.id.breaktime_skipTitle );
        // The reward fills the generic_apples format, with "+" in front. For example, a skip
        // reward of 5 and a template "%d apples" give "+5 apples".
        String skipTitle = "+" + String.format( StringResourceHelper.getString( R.string.generic_apples ), mBreaktimeManager.getmSkipReward() );
        skipTitleView.setText( skipTitle );
        skipTitleView.setTextSize( TypedValue.COMPLEX_UNIT_PX, ITEM_TITLE_TEXT_SIZE );
        skipTitleView.setAsAutoResizingTextView();

        KATextView bonusTitleView = view.findViewById( R.id.breatime_bonusTitle );
        String bonusTitle = "+" + String.format( StringResourceHelper.getString( R.string.generic_apples ), mBreaktimeManager.getmWatchReward() );
        bonusTitleView.setText( bonusTitle );
        bonusTitleView.setTextSize( TypedValue.COMPLEX_UNIT_PX, ITEM_TITLE_TEXT_SIZE );
        bonusTitleView.setAsAutoResizingTextView();

        KATextView skipNoAdsTitleView = view.findViewById( R.id.breaktime_skipNoAdsTitle );
        // The no-ads option grants the same skip reward, so it uses the same title.
        skipNoAdsTitleView.setText( skipTitle );
        skipNoAdsTitleView.setTextSize( TypedValue.COMPLEX_UNIT_PX, ITEM_TITLE_TEXT_SIZE );
        skipNoAdsTitleView.setAsAutoResizingTextView();

        KATextView skipCallToActionView = view.findViewById( R.id.breaktime_skipCallToAction );
        skipCallToActionView.setText( StringResourceHelper.getString( R.string.skip_video_bonus ) );
        skipCallToActionView.setTextSize( TypedValue.COMPLEX_UNIT_PX, ITEM_SUBTITLE_TEXT_SIZE );
        skipCallToActionView.setAsAutoResizingTextViewForLocalization();

        KATextView bonusCallToActionView = view.findViewById( R.id.breaktime_bonusCallToAction );
        bonusCallToActionView.setText( StringResourceHelper.getString( R.string.watch_a_short_video ) );
        bonusCallToActionView.setTextSize( TypedValue.COMPLEX_UNIT_PX, ITEM_SUBTITLE_TEXT_SIZE );
        bonusCallToActionView.setAsAutoResizingTextViewForLocalization();
    }

    // Button handlers ==============================

    private void onSkipButtonPressed()
    {
        //Click sound
        TMTSoundManager.getInstance().playSoundEffect("click");

        // The skip reward shown in the title is the amount granted here.
        Util.updateAppleCountView( mBreaktimeManager.getmSkipReward());

        //Bonus message
        String bonusMessage = StringResourceHelper.getString(R.string.generic_apples);
        String enjoyText = StringResourceHelper.getString(R.string.enjoy_the_game);
        // The notification uses the same "+" and format text as the skip title.
        MoronEngine.getInstance().queueNotification("+"+String.format(bonusMessage, mBreaktimeManager.getmSkipReward()), enjoyText);

        //log analytics
        AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "Breaktime", "skip_video_bonus_pressed", mBreaktimeManager.getmSkipReward());

        // didPressWatchAd is still false here, so onDismiss resumes the counter and timer.
        dismissAllowingStateLoss();
    }

    private void onSkipNoAdsButtonPressed()
    {
        //Click sound
        TMTSoundManager.getInstance().playSoundEffect("click");

        Util.updateAppleCountView( mBreaktimeManager.getmSkipReward());

        //Bonus message
        String bonusMessage = StringResourceHelper.getString(R.string.generic_apples);
        String enjoyText = StringResourceHelper.getString(R.string.enjoy_the_game);
        MoronEngine.getInstance().queueNotification("+"+String.format(bonusMessage, mBreaktimeManager.getmSkipReward()), enjoyText);

        //log analytics
        AnalyticsManager.sharedInstance().logInteractWithPopup("GameScreen", "Breaktime", "free_lunch_money_pressed", mBreaktimeManager.getmSkipReward());

        dismissAllowingStateLoss();
    }

    private void onWatchButtonPressed()
    {
        //Ensure that double clicking on this button won't instantiate 2 VideoAds
        if(!bonusClicked)
        {
            bonusClicked = true;

            // Availability is checked at tap time, even though preloading began when the view was
            // created.
            if( VideoAdManager.isVideoAdAvailable() )
            {
                if( mListener != null )
                {
                    // With no listener, the dialog still closes but no ad is requested.
                    // didPressWatchAd then stays false, so the counter and timer resume.
                    mListener.onWatchButtonPressed();
                    didPressWatchAd = true;
                }

                // dismissAllowingStateLoss does not throw if the activity has already saved its
                // state.
                dismissAllowingStateLoss();
            } else {
                String message = StringResourceHelper.getString(R.string.video_not_downloaded);

                // The dialog stays open behind the alert, and the OK callback only logs analytics.
                Util.alert(getContext(), message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsManager.sharedInstance().logInteractWithPopup("Breaktime", "VideoNotAvailable", "ok_pressed", 0);
                    }
                });

                // Cleared so the player can tap watch again once an ad has loaded.
                bonusClicked = false;
            }
        }
    }

    @Override
    public String getPopupName() {
        return "DIALOG_BREAK_TIME";
    }

    // Scene lifecycle ==============================

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the PopupDialog theme.
        setStyle( DialogFragment.STYLE_NO_TITLE , R.style.PopupDialog );
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_breaktime, container, false);
        //Set dialog content
        ConstraintLayout breaktimeView = view.findViewById( R.id.breaktime_view);
        // The layout width is set in scaled pixels before the view is attached.
        breaktimeView.getLayoutParams().width = UIScaler.getScaledSize( POPUP_BASE_WIDTH );
        //Initialize thingies
        mBreaktimeManager = BreaktimeManager.getInstance();

        // When in breaktime, make sure reward ad is ready already
        VideoAdManager.sharedInstance().setupMultitaskListeners();
        VideoAdManager.sharedInstance().startPreloadingAds();
        //Setup content
        didPressWatchAd = false;
        setupView(view);
        setupButtons( view );
        return view;
    }

    @Override
    public void onDismiss( @NonNull DialogInterface dialog) {
        super.onDismiss( dialog );
        // Cleared on every dismissal, whichever button closed the dialog.
        mBreaktimeManager.setBreaktimeDialogActive( false );

        //Resume the counter (if user didn't press Watch Ad)
        if (!didPressWatchAd)
        {
            MoronEngine.getInstance().resumeCounter();
            MoronEngine.getInstance().resumeTimer();
        }
    }

    // Methods ======================================

    public void setListener(BreaktimeDialogListener listener)
    {
        // The watch path needs this listener. Without it, tapping watch only closes the dialog.
        mListener = listener;
    }
}
