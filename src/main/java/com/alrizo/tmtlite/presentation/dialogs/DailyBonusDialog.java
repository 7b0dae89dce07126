/*
 * Shows a seven-day reward popup and collects today's reward as soon as its view is built.
 * onCreateView inflates the layout and binds one view holder per day from parallel id arrays. It
 * then labels and sizes the texts and marks each day collected, current or uncollected from
 * DailyRewardManager's current index. Only after that does it store the reward amount and call
 * collectReward, so the day states shown reflect the manager before that call. onViewCreated wires
 * the collect and close buttons; both, like cancelling, invoke the same listener callback, and the
 * button paths also dismiss the dialog.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.DailyRewardManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alvolor.sharedlibs.reward.BasicReward;
import com.alvolor.sharedlibs.reward.RewardArray;

import java.util.ArrayList;

import unnamed.DailyBonusDayViewHolder;

public class DailyBonusDialog extends TMTDialogFragment {

    /**
     * Width in unscaled units; layoutViews passes it through UIScaler, and onCreateDialog hands it
     * to the base class.
     */
    private static final int POPUP_BASE_WIDTH = 500;
    private static final int COIN_TEXT_SIZE = 14;

    private static final int POPUP_DAILY_BONUS_DAY_BASE_WIDTH = 55;
    /**
     * Must match the day slots in the layout and the length of each id array in
     * setupDailyBonusViewHolders.
     */
    private static final int NUMBER_OF_DAILY_BONUS_ITEM_IN_LAYOUT = 7;

    private static final int HEADER_TEXT_SIZE = 15;
    private static final int POPUP_BUTTON_TEXT_SIZE = 30;
    private static final int POPUP_DESCRIPTION_TEXT_SIZE = 20;
    private static final int POPUP_HEADER_TEXT_SIZE = 45;
    private static final int POPUP_BUTTON_COLLECT_PADDING = 4;

    /**
     * Chosen for each day by layoutDaysLayout from the day's index relative to the manager's
     * current index.
     */
    public enum DailyBonusDayState {
        COLLECTED,
        CURRENT,
        UNCOLLECTED;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static DailyBonusDayState[] getValues(){
            return new DailyBonusDayState[] {COLLECTED, CURRENT, UNCOLLECTED};
        }
    }

    public interface DailyBonusDialogListener {
        void onDailyBonusDialogCollectButtonPressed(DailyBonusDialog dailyBonusDialog);
    }

    /**
     * Optional; every callback site checks for null, so without a listener the buttons only log
     * and dismiss.
     */
    private DailyBonusDialogListener dailyBonusDialogListener;

    /**
     * Ordered by day: element i holds the views for day i + 1, filled by
     * setupDailyBonusViewHolders.
     */
    private ArrayList<DailyBonusDayViewHolder> dailyBonusViewHolders = new ArrayList<>();

    /**
     * Found in layoutViews during onCreateView and given its click handler in onViewCreated, which
     * the fragment lifecycle calls afterwards.
     */
    private Button collectButton;
    private Button closeButton;

    private int[] mCollectButtonLocation = new int[2];

    /**
     * Reward amount read just before collectReward, attached to each analytics event this dialog
     * logs.
     */
    private int mReward;

    /**
     * Notifies the listener first, then dismisses; dismissAllowingStateLoss does not throw if the
     * fragment's state was already saved.
     */
    private void didClickCollectButton () {
        if (dailyBonusDialogListener != null) {
            dailyBonusDialogListener.onDailyBonusDialogCollectButtonPressed(this);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Reads rewards by position, so the manager must hold at least as many rewards as there are
     * holders. Example: with current index 2, days 1 and 2 show as collected, day 3 as current,
     * and days 4 to 7 as uncollected.
     */
    private void layoutDaysLayout() {

        DailyRewardManager dailyRewardManager = GameHandler.sharedInstance().getDailyRewardManager();
        RewardArray<BasicReward> rewards = dailyRewardManager.getRewards();
        int currentRewardIndex = dailyRewardManager.getCurrentIndex();

        for(int i = 0; i < dailyBonusViewHolders.size(); i++) {

            BasicReward reward = rewards.get(i);

            if(i < currentRewardIndex) {
                setDailyBonusDayViewWithReward(dailyBonusViewHolders.get(i), i, reward, DailyBonusDayState.COLLECTED);
            } else if(i == currentRewardIndex) {
                setDailyBonusDayViewWithReward(dailyBonusViewHolders.get(i), i, reward, DailyBonusDayState.CURRENT);
            } else {
                setDailyBonusDayViewWithReward(dailyBonusViewHolders.get(i), i, reward, DailyBonusDayState.UNCOLLECTED);
            }

        }
    }

    private void layoutViews(View parentView){

        // The root view id comes from getConstraintLayoutId, and its width is the base width
        // scaled by UIScaler. Text sizes below are raw pixel values, not scaled here.
        parentView.findViewById(getConstraintLayoutId()).getLayoutParams().width = UIScaler.getScaledSize(POPUP_BASE_WIDTH);

        KATextView headerText = parentView.findViewById(R.id.dailyBonusHeaderText);
        headerText.setLocalizedText(R.string.daily_reward);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_HEADER_TEXT_SIZE);
        headerText.setAsAutoResizingTextViewForLocalization();

        KATextView description = parentView.findViewById(R.id.dailyBonusPopupDescription);
        description.setLocalizedText(StringResourceHelper.getString(R.string.daily_reward_description), 3);
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_DESCRIPTION_TEXT_SIZE);
        description.setAsAutoResizingTextViewForLocalization();
        collectButton = parentView.findViewById(R.id.dailyBonusCollectButton);

        KATextView collectText = parentView.findViewById(R.id.collectButtonText);
        collectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, POPUP_BUTTON_TEXT_SIZE);
        collectText.setText(StringResourceHelper.getString(R.string.collect));
        // Only the bottom padding is set, 4 pixels.
        collectText.setPadding(0, 0, 0, POPUP_BUTTON_COLLECT_PADDING);

        // Runs last and needs the holders built by setupDailyBonusViewHolders; with an empty list
        // the loop lays out nothing.
        layoutDaysLayout();
    }

    private void setDailyBonusDayViewWithReward(DailyBonusDayViewHolder dailyBonusViewHolder, int index, BasicReward reward, DailyBonusDayState dailyBonusDayState) {

        String dayText = StringResourceHelper.getString(R.string.day_text);
        // Every '@' in the localized string becomes the 1-based day number, so index 2 yields 3.
        dayText = dayText.replace("@", "" + (index + 1));

        dailyBonusViewHolder.headerText.setText(dayText);
        dailyBonusViewHolder.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HEADER_TEXT_SIZE);
        dailyBonusViewHolder.headerText.setAsAutoResizingTextViewForLocalization();

        // Prefixes a plus sign, so an amount of 50 reads "+50".
        String rewardAmount = "+" + String.valueOf(reward.amount);
        dailyBonusViewHolder.amountText.setText(rewardAmount);
        dailyBonusViewHolder.amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, COIN_TEXT_SIZE);
        dailyBonusViewHolder.amountText.setAsAutoResizingTextViewForLocalization();

        switch (dailyBonusDayState){
            // Keeps whatever the layout defines; nothing is reset here, so a holder already marked
            // current or collected keeps that look.
            case UNCOLLECTED:
                break;
            case CURRENT:
                dailyBonusViewHolder.dayImageView.setImageResource(R.drawable.current_day);
                break;
            case COLLECTED:
                dailyBonusViewHolder.overlay.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setupDailyBonusViewHolders(View v){

        // Parallel arrays: entry i of each belongs to the same day slot, so all must list the
        // slots in the same order.
        int[] dailyBonusDayImageViewIds = new int[] {R.id.dailyBonusDayImageView, R.id.dailyBonusDayImageView2, R.id.dailyBonusDayImageView3, R.id.dailyBonusDayImageView4, R.id.dailyBonusDayImageView5, R.id.dailyBonusDayImageView6, R.id.dailyBonusDayImageView7};
        int[] dailyBonusDayHeaderTextIds = new int[] {R.id.dailyBonusDayHeaderText, R.id.dailyBonusDayHeaderText2, R.id.dailyBonusDayHeaderText3, R.id.dailyBonusDayHeaderText4, R.id.dailyBonusDayHeaderText5, R.id.dailyBonusDayHeaderText6, R.id.dailyBonusDayHeaderText7};
        int[] dailyBonusCoinIconIds = new int[] {R.id.dailyBonusCoinIcon, R.id.dailyBonusCoinIcon2, R.id.dailyBonusCoinIcon3, R.id.dailyBonusCoinIcon4, R.id.dailyBonusCoinIcon5, R.id.dailyBonusCoinIcon6, R.id.dailyBonusCoinIcon7};
        int[] dailyBonusCoinAmountIds = new int[] {R.id.dailyBonusCoinAmountText, R.id.dailyBonusCoinAmountText2, R.id.dailyBonusCoinAmountText3, R.id.dailyBonusCoinAmountText4, R.id.dailyBonusCoinAmountText5, R.id.dailyBonusCoinAmountText6, R.id.dailyBonusCoinAmountText7};
        int[] dayOverlayIds = new int[] {R.id.dayOverlay, R.id.dayOverlay2, R.id.dayOverlay3, R.id.dayOverlay4, R.id.dayOverlay5, R.id.dayOverlay6, R.id.dayOverlay7};

        for(int i = 0; i < NUMBER_OF_DAILY_BONUS_ITEM_IN_LAYOUT; i++) {
            DailyBonusDayViewHolder dailyBonusDayViewHolder = new DailyBonusDayViewHolder();

            dailyBonusDayViewHolder.dayImageView = v.findViewById(dailyBonusDayImageViewIds[i]);
            dailyBonusDayViewHolder.headerText = v.findViewById(dailyBonusDayHeaderTextIds[i]);
            dailyBonusDayViewHolder.coinIcon = v.findViewById(dailyBonusCoinIconIds[i]);
            dailyBonusDayViewHolder.amountText = v.findViewById(dailyBonusCoinAmountIds[i]);
            dailyBonusDayViewHolder.overlay = v.findViewById(dayOverlayIds[i]);

            dailyBonusViewHolders.add(dailyBonusDayViewHolder);
        }
    }

    @Override
    public String getPopupName() {
        return "DIALOG_DAILY_BONUS";
    }

    /**
     * Cancelling counts as collecting: the listener gets the same callback as the buttons, and the
     * analytics event is logged only when a listener is set.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(dailyBonusDialogListener != null) {
            AnalyticsManager.sharedInstance().logInteractWithPopup("MainMenu", "DailyBonus", "cancelled", mReward);
            dailyBonusDialogListener.onDailyBonusDialogCollectButtonPressed(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.PopupDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigned before super.onCreateDialog runs, so the base class already has this dialog's
        // width when it builds the dialog.
        mPopupBaseWidth = POPUP_BASE_WIDTH;
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.popup_daily_bonus, container);
        setupDailyBonusViewHolders(v);
        layoutViews(v);

        DailyRewardManager dailyRewardManager = GameHandler.sharedInstance().getDailyRewardManager();
        // Read before collectReward, so mReward holds the amount as it stood before collection.
        mReward = dailyRewardManager.getRewardAmount();
        dailyRewardManager.collectReward();

        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mStartQueueAfterClosingPopup = false; // don't start the popup queue after this dialog closes
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        collectButton.setOnClickListener((View v) -> {
            AnalyticsManager.sharedInstance().logInteractWithPopup("MainMenu", "DailyBonus", "collect_pressed", mReward);
            didClickCollectButton();
        });

        closeButton = view.findViewById(R.id.closeButton);
        // The close button takes the same path as collect, notifying the listener and dismissing;
        // only the logged action differs.
        closeButton.setOnClickListener((View v) -> {
            AnalyticsManager.sharedInstance().logInteractWithPopup("MainMenu", "DailyBonus", "close_pressed", mReward);
            didClickCollectButton();
        });
    }

    public void setDailyBonusDialogListener(DailyBonusDialogListener dailyBonusDialogListener){
        this.dailyBonusDialogListener = dailyBonusDialogListener;
    }

    @Override
    public int getConstraintLayoutId() {
        return R.id.dailyBonusPopupView;
    }
}
