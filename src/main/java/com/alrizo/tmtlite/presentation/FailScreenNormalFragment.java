/*
 * Shows the normal fail screen as a chain of timed steps. A "failed" stamp lands after a
 * one-second delay. The "oh no" message is then typed out letter by letter, the emoji appears 200
 * ms later, and the listener is notified last. On the first resume that finds the embedded
 * progress-bar fragment, that bar is filled from the engine's current checkpoint, unless the game
 * is in timed mode.
 */
package com.alrizo.tmtlite.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.engine.Checkpoint;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.utils.TextTypewriterAnimation;
import com.alrizo.tmtlite.utils.UIHelper;
import com.alrizo.tmtlite.utils.ViewAnimator;

import java.util.concurrent.Callable;

public class FailScreenNormalFragment extends FailScreenFragment {
    /**
     * Fallback text used when no activity is available to resolve the localized string.
     */
    private final static String OH_NO_MESSAGE = "Oh no...";
    private final static int OH_NO_TEXT_SIZE = 36;

    /**
     * Set before the timed-mode and checkpoint checks in onResume, so setup is attempted at most
     * once even when those checks end it early.
     */
    private boolean mHasFinishedProgressbarSetup;

    @Nullable
    private KATextView mOnNoTextView = null;
    @Nullable
    private View mEmojiImageView = null;
    @Nullable
    private GameScreenProgressBarFragment mGameScreenProgressBarFragment = null;

    /**
     * If the text view is missing, the chain stops here: the emoji is never shown and the listener
     * is never notified.
     */
    private void animateOhNoMessage() {
        if (mOnNoTextView == null) {
            return;
        }

        // Starts after 200 ms and adds text every 150 ms; on completion it hands off to
        // animateEmoji.
        new TextTypewriterAnimation(mOnNoTextView)
                .setDelay(200)
                .setInterval(150)
                .setCompleteCallback(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        animateEmoji();
                        return null;
                    }
                }).animate(getOhNoMessage());
    }

    /**
     * Both paths end by notifying the listener, immediately when there is no emoji view and after
     * 200 ms otherwise.
     */
    private void animateEmoji() {
        if (mEmojiImageView == null) {
            onStartAnimationComplete();
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEmojiImageView.setVisibility(View.VISIBLE);
                onStartAnimationComplete();
            }
        }, 200);
    }

    private String getOhNoMessage() {
        final FragmentActivity activity = getActivity();

        if (activity == null) {
            return OH_NO_MESSAGE;
        }

        return StringResourceHelper.getString(R.string.oh_no, activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        UIHelper.scaleLayoutBasedOnEngineScale(activity.findViewById(R.id.fail_screen_normal_layout));

        // setup text prompts
        UIHelper.setFont(activity, R.id.txt_oh_no_guide, OH_NO_TEXT_SIZE, Util.ASAP_MEDIUM).setText(getOhNoMessage());
        mOnNoTextView = UIHelper.setFont(activity, R.id.txt_oh_no, OH_NO_TEXT_SIZE, Util.ASAP_MEDIUM);
        mOnNoTextView.setText("");

        // hide the emoji until it is animated in
        mEmojiImageView = activity.findViewById(R.id.img_emoji);
        mEmojiImageView.setVisibility(View.INVISIBLE);

        // The emoji is resized to 30 scaled by the engine's local scale, so a scale of 2.0 gives a
        // 60 by 60 pixel square.
        ViewGroup.LayoutParams params = mEmojiImageView.getLayoutParams();
        if (params != null) {
            final int emojiSize = (int) (30f * MoronEngine.getInstance().getLocalScale());
            params.height = emojiSize;
            params.width = emojiSize;
            mEmojiImageView.requestLayout();
        }

        // This may be null if the layout holds no such child fragment, in which case onResume
        // skips the progress setup.
        mGameScreenProgressBarFragment = ((GameScreenProgressBarFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_progress));

        final ImageView failedStampView = activity.findViewById(R.id.img_failed_stamp);
        failedStampView.setVisibility(View.INVISIBLE);

        // The stamp stays invisible until the landing animation starts, 1000 ms in, and lasts 300
        // ms. Its completion starts the typewriter step.
        new ViewAnimator(ViewAnimator.Technique.Landing)
                .setDuration(300)
                .setDelay(1000)
                .setOnStartCallback(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        failedStampView.setVisibility(View.VISIBLE);
                        return null;
                    }
                }).setOnCompleteCallback(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                animateOhNoMessage();
                return null;
            }
        }).animate(failedStampView);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mHasFinishedProgressbarSetup) {
            return;
        }

        if (mGameScreenProgressBarFragment == null) {
            return;
        }

        mHasFinishedProgressbarSetup = true;

        // In timed mode the bar is left as laid out, and the flag above stops later resumes from
        // retrying.
        if (TimeModeManager.sharedInstance().isTimedMode()) {
            return;
        }

        Checkpoint checkpoint = MoronEngine.getInstance().getCurrentCheckpoint();
        if (checkpoint == null) {
            return;
        }

        // For a checkpoint with 5 levels and progress 2, this passes (2, 4). The second argument
        // is the level count minus one.
        mGameScreenProgressBarFragment.setupProgress(
                checkpoint.getCheckpointCurrentLevelProgress(),
                checkpoint.getCheckpointLevelCount() - 1);

        // The selected checkpoint index is zero-based, so index 0 is passed as 1.
        mGameScreenProgressBarFragment.updateLevelIconsText(MoronEngine.getInstance().getSelectedCheckpointIndex() + 1);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_fail_screen_normal;
    }
}
