/*
 * Plays a fullscreen video inside a host activity and drives it from that activity's lifecycle
 * callbacks. onCreate checks the intent's URL against the stored fullscreen params, reads and then
 * removes them, and builds a FrameLayout holding a VideoView and a bottom toolbar. When the video
 * is not precached, it also arms a ten-second load watchdog and shows a loading dialog. onResume
 * sets the video path, and onPrepared starts playback, restores the saved position, stops the
 * watchdog, and schedules the toolbar and the skip countdown. Completion, error, timeout, dialog
 * cancel and skip all finish the activity, apart from the end-card case, while onPause saves the
 * position and stops playback.
 */
package com.rentavik.lib.component.networkcomponent.rentavik.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.rentavik.lib.component.networkcomponent.rentavik.AudioControlReciever;
import com.rentavik.lib.component.networkcomponent.rentavik.RentavikFullscreenActivity;
import com.rentavik.lib.component.networkcomponent.rentavik.RentavikFullscreenConfiguration;
import com.rentavik.lib.component.networkcomponent.rentavik.FullscreenParams;
import com.rentavik.lib.util.LoggerExt;
import com.rentavik.lib.util.Utils;

import java.text.MessageFormat;

/**
 * Fullscreen video view. Instead of waiting for "prepare" events, workflow is - start playing and stop
 * if the video doesn't load in time. A toolbar with visit and skip buttons is shown over the video.
 */
public final class VideoFullscreen implements MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener,
                                              MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener,MediaPlayer.OnSeekCompleteListener,
                                              RentavikFullscreenActivity.IFullscreenView {
    private static final int TOOL_BAR_ID = 1;
    private static final int VISIT_BUTTON_ID = 2;
    private static final int SKIP_BUTTON_ID = 3;
    private static final int VIDEO_VIEW_ID = 4;
    /**
     * MessageFormat pattern whose {0} is the whole number of seconds left, so 5000 ms becomes "5".
     */
    private static final String SKIP_VIDEO_MESSAGE = "You can skip this video in {0} seconds";
    public static final Integer IMPLEMENTATION_ID = 3;
    static final LoggerExt LOG = LoggerExt.getInstance();
    static final String TAG = VideoFullscreen.class.getSimpleName();
    static final String VIDEO_URL = "videoUrl";

    public static volatile boolean sIsShowingVideoNow;
    ImageView mSkipButton;
    RelativeLayout mToolbar;
    /**
     * True from showToolbar until its scheduled hide runs; touches and onPrepared check it so the
     * pop-up animation is not restarted while the toolbar is up.
     */
    volatile boolean mIsToolbarShowing;
    Activity mActivity;
    FullscreenParams.VideoParams mParams;
    volatile boolean mIsShowing;
    /**
     * Set only by mTimeout; once true, onPrepared, onCompletion and onError do nothing, so a video
     * that loads after the timeout does not start playing.
     */
    volatile boolean mIsTimedOut;
    boolean mVisitWasClicked;
    /**
     * Milliseconds left before the skip button appears. The countdown decrements it in place, so
     * after a pause the next onPrepared continues from the remaining value instead of the original
     * delay.
     */
    Integer mShowSkipButtonAfter;
    private ImageView mVisitButton;
    private FrameLayout mRoot;
    private VideoView mVideo;
    private float mScaleFactor;
    private int mToolBarHeight;
    /**
     * Playback position in ms saved in onPause and restored by seekTo in the next onPrepared; 0
     * means no seek.
     */
    private int mPosition;
    private String mUrl;
    /**
     * Milliseconds the toolbar stays up before the pull-down animation.
     */
    private int mHideToolbarAfter;
    Handler mHandler;
    private AudioControlReciever mAudioControl;
    private ProgressDialog mDialog;
    private VideoTracker mProgressWatcher;
    TextView mWaitMessageView;
    private Runnable mCountdownRunnable;
    
    public VideoFullscreen() {
        super();
    }

    /**
     * Posted by watch() 10 s after onCreate for non-precached videos; it runs only if onPrepared
     * never removed it, and then it flags the timeout, cancels tracking and finishes.
     */
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            LOG.logWarning(TAG, "Video load timeout!");
            mIsTimedOut = true;
            mProgressWatcher.cancel();
            mActivity.finish();                        
        }
    };
    
    /**
     * Does nothing when the dialog was never created (precached video) or is already dismissed.
     */
    final void closeLoadingDialog() { 
        if (null != mDialog) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Cancelling, for example with the back key, stops the watchdog and the tracker before
     * finishing, so neither of them fires on a closing activity.
     */
    private void createLoadingDialog() {
        mDialog = new ProgressDialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setCancelable(true);
        mDialog.setMessage("Loading video...");
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                stopTimeoutWatching();
                mProgressWatcher.cancel();
                mActivity.finish();
            }
        });
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    /**
     * The skip image is scaled to the toolbar height and pinned right. It starts GONE and is
     * revealed either at once or when the countdown ends, and a click reports the end-of-video
     * callback before finishing.
     */
    private void createSkipButton() {
        mSkipButton = new ImageView(mActivity);
        mSkipButton.setId(SKIP_BUTTON_ID);
        mSkipButton.setPadding(0, 0, 0, 0);

        BitmapDrawable skipImage = (BitmapDrawable) Utils.getSkipImage(mActivity);

        mSkipButton.setImageDrawable(skipImage);
        mSkipButton.setVisibility(View.GONE);

        RelativeLayout.LayoutParams parms = getLayoutParameters(skipImage);
        parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        mSkipButton.setLayoutParams(parms);
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.logDebug(TAG, "Close button was clicked");
                VideoTracker.trackVideoEnd(mParams.getEndVideoCallback());
                mActivity.finish();
            }
        });
        // Adds the wait message into mToolbar, so the toolbar layout must already exist, which
        // createToolBar ensures.
        showCloseButtonDelayMessage();
    }

    private void createToolBar() {
        // The layout is created first because the buttons and message are added into it; the
        // toolbar is added to the root after the video and brought to front so it draws above it.
        createToolBarLayout();

        if (mParams.isShowVisitButton()) {
            createVisitButton();
            mToolbar.addView(mVisitButton);
        }

        createSkipButton();
        mToolbar.addView(mSkipButton);
        mRoot.addView(mToolbar);
        mRoot.bringChildToFront(mToolbar);
    }

    @SuppressWarnings("deprecation")
    @TargetApi(16)
    private void createToolBarLayout() {
        mToolbar = new RelativeLayout(mActivity);
        mToolbar.setId(TOOL_BAR_ID);
        mToolbar.setVisibility(View.INVISIBLE);
        // setBackground exists only from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            mToolbar.setBackground(Utils.getToolbarImage(mActivity));
        }
        else {
            mToolbar.setBackgroundDrawable(Utils.getToolbarImage(mActivity));
        }
        // Full width, fixed mToolBarHeight, docked to the bottom of the root FrameLayout.
        mToolbar.setLayoutParams(new FrameLayout.LayoutParams(Utils.getFillparentValue(), mToolBarHeight,
                Gravity.BOTTOM));
    }

    /**
     * The click sets mVisitWasClicked before opening the redirect, so the following onPause
     * finishes the activity and onDestroy skips the dismissal notification.
     */
    private void createVisitButton() {
        mVisitButton = new ImageView(mActivity);
        mVisitButton.setId(VISIT_BUTTON_ID);
        mVisitButton.setAdjustViewBounds(true);
        mVisitButton.setPadding(0, 0, 0, 0);

        BitmapDrawable drawable = (BitmapDrawable) Utils.getVisitSiteImage(mActivity);

        mVisitButton.setImageDrawable(drawable);

        RelativeLayout.LayoutParams parms = getLayoutParameters(drawable);
        parms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        mVisitButton.setLayoutParams(parms);
        mVisitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.logInfo(TAG, "Visit button was clicked");
                mVisitWasClicked = true;
                VideoTracker.trackVideoClick(mParams.getVisitVideoCallback());
                RentavikVideoLauncher.openWithNoUrl(mParams.getRedirectUrl(), mActivity);
            }
        });
    }

    /**
     * Ratio of toolbar height to image height: a 96 px toolbar and a 64 px image give 1.5.
     */
    private float getImageHeightFactor(float height) {
        return (mToolBarHeight / height);
    }

    /**
     * Scales the bitmap width by the same factor so the image fills the toolbar height and keeps
     * its aspect: a 120x64 bitmap with a 96 px toolbar gives 180x96.
     */
    private RelativeLayout.LayoutParams getLayoutParameters(BitmapDrawable drawable) {
        int w = drawable.getBitmap().getWidth();
        int h = drawable.getBitmap().getHeight();
        return new RelativeLayout.LayoutParams((int) (w * getImageHeightFactor(h)), mToolBarHeight);
    }

    /**
     * Requires mVideo to exist, since the tracker wraps it, and isValidActvityState to have
     * passed. The toolbar height is 48 times the scale, so a scale of 2.0 gives 96 px.
     */
    private void init() {
        mScaleFactor = Utils.getScale(mActivity);
        mToolBarHeight = (int) (48 * mScaleFactor);

        mHandler = new Handler(mActivity.getMainLooper());

        mUrl = mActivity.getIntent().getExtras().getString(VIDEO_URL);

        FullscreenParams params = RentavikFullscreenConfiguration.getFullscreenParams(mUrl);
        mParams = params.getVideoParams();

        mHideToolbarAfter = mParams.getHideToolbarAfter();
        mShowSkipButtonAfter = mParams.getShowSkipButtonAfter();
        mProgressWatcher = new VideoTracker(mVideo, mParams.getMiddleVideoCallback());
        // The params are removed after reading, so a later lookup with the same URL finds nothing.
        RentavikFullscreenConfiguration.removeFullscreenParams(mUrl);
    }

    /**
     * Returns false with a warning when the intent or extras are missing, when there are no
     * fullscreen params for the URL, or when those params lack video params; onCreate then returns
     * a null view.
     */
    private boolean isValidActvityState() {
        boolean valid = true;
        Intent intent = mActivity.getIntent();
        if ((null != intent) && (null != intent.getExtras())) {
            String url = intent.getExtras().getString(VIDEO_URL);

            FullscreenParams params = RentavikFullscreenConfiguration.getFullscreenParams(url);
            if (null == params) {
                valid = false;
                LoggerExt.getInstance().logWarning(TAG, "No fullscreen parameters for url: " + url);
            }
            else if (null == params.getVideoParams()) {
                valid = false;
                LoggerExt.getInstance().logWarning(TAG, "No video parameters for url: " + url);
            }
        }
        else {
            valid = false;
            LoggerExt.getInstance().logWarning(TAG, "Intent is NULL or extras are NULL");
        }
        return valid;
    }

    /**
     * For precached videos, onPrepared skips middle-point tracking, so it starts here; otherwise
     * the tracker paused in onPause is resumed.
     */
    private void resumeOrStartWatcher() {
        if (!mParams.isPrepared()) {
            mProgressWatcher.resume();
        }
        else {
            LoggerExt.getInstance().logDebug(TAG, "Starting video progress watcher on precached video...");
            mProgressWatcher.startMiddlepointTracking();
        }
    }

    /**
     * Fades in while sliding up from one own-height below to rest over 500 ms; fillAfter keeps the
     * end state.
     */
    private static void setPopupToolbar(ViewGroup root) {
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(animation);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.00f, Animation.RELATIVE_TO_SELF, 0.00f);
        set.addAnimation(animation);

        set.setDuration(500L);
        set.setFillAfter(true);
        root.startAnimation(set);
    }

    /**
     * Reverse of the pop-up: fades out while sliding down by its own height, and fillAfter keeps
     * it off-screen even though visibility stays VISIBLE.
     */
    static void setPullDownToolbar(ViewGroup root) {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(animation);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, 1.00f);
        set.addAnimation(animation);

        set.setDuration(500L);
        set.setFillAfter(true);
        root.startAnimation(set);
    }

    private void showCloseButtonDelayMessage() {
        // A positive delay adds a right-centred wait message with a 15 px margin and leaves the
        // skip button hidden; null, zero or negative shows the button at once. Integer division
        // floors, so 2500 ms reads "2 seconds".
        if ((null != mShowSkipButtonAfter) && (mShowSkipButtonAfter > 0)) {
            mWaitMessageView = new TextView(mActivity);
            mWaitMessageView.setText(MessageFormat.format(SKIP_VIDEO_MESSAGE,
                    Integer.valueOf(mShowSkipButtonAfter / SECOND_IN_MILLIS)));
            mWaitMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            parms.addRule(RelativeLayout.CENTER_VERTICAL);
            parms.rightMargin = (int) (15);

            mWaitMessageView.setLayoutParams(parms);
            mToolbar.addView(mWaitMessageView);
        }
        else {
            mSkipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call posts a new hide runnable; callers check mIsToolbarShowing to avoid stacking them.
     */
    final void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        setPopupToolbar(mToolbar);
        mIsToolbarShowing = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPullDownToolbar(mToolbar);
                mIsToolbarShowing = false;
            }
        }, mHideToolbarAfter);
    }

    /**
     * Example with 3000 ms: at 1 s the value is 2000 and the message shows "2", at 2 s it is 1000
     * showing "1", and at 3 s it is 0 and the button is revealed. With 2500 ms the ticks show "1"
     * then "0", and the button appears at -500.
     */
    private void startCountdownToAllowSkip() {
        if ((null != mShowSkipButtonAfter) && (mShowSkipButtonAfter > 0)) {
            // Ticks once a second, updating the message until the skip button can be shown
            mCountdownRunnable = new Runnable() {
                @Override
                public void run() {
                    mShowSkipButtonAfter = mShowSkipButtonAfter - SECOND_IN_MILLIS;
                    if (mShowSkipButtonAfter > 0) {
                        mWaitMessageView.setText(MessageFormat.format(SKIP_VIDEO_MESSAGE,
                                Integer.valueOf(mShowSkipButtonAfter / SECOND_IN_MILLIS)));
                        mHandler.postDelayed(this, SECOND_IN_MILLIS);
                    }
                    else {
                        LOG.logDebug(TAG, "Countdown done, release close button!");
                        mSkipButton.setVisibility(View.VISIBLE);
                        mWaitMessageView.setVisibility(View.GONE);
                    }
                }
            };
            mHandler.postDelayed(mCountdownRunnable, 1000L);
        }
    }

    /**
     * Removes the watchdog only for non-precached videos, matching watch(), which posts it only
     * then.
     */
    final void stopTimeoutWatching() {
        if (!mParams.isPrepared()) {
            LoggerExt.getInstance().logInfo(TAG, "Video watchdog stopped.");
            mHandler.removeCallbacks(mTimeout);
        }
    }

    private void watch() {
        if (!mParams.isPrepared()) {
            LoggerExt.getInstance().logInfo(TAG, "Starting video load watchdog...");
            mHandler.postDelayed(mTimeout, 10000L);
        }
    }

    /**
     * Forces a re-measure of the root and toolbar once the video is prepared.
     */
    final void adjustLayout() {
        mRoot.invalidate();
        mRoot.requestLayout();
        mToolbar.invalidate();
        mToolbar.requestLayout();
    }

    @Override
    public ViewGroup.LayoutParams getAttachParameters() {
        return null;
    }

    /**
     * Unless timed out, reports the end callback. With an end card, control passes to the end-card
     * manager and the activity stays open, and nothing more happens if the manager is null;
     * otherwise it finishes.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        if (!mIsTimedOut) {
            LoggerExt.getInstance().logInfo(TAG, "Completed playing video file: {0}", mUrl);
            LoggerExt.getInstance().logInfo(TAG, "Sending watch-to-the-end track request...");
            VideoTracker.trackVideoEnd(mParams.getEndVideoCallback());

            if (mParams.isVideoEndCard()) {
                IEndCardListener manager = mParams.getEndCardManager();
                if (null != manager) {
                    manager.videoEnd();
                }
            }
            else {
                mActivity.finish();
            }
        }
    }

    @Override
    public View onCreate(android.os.Bundle savedInstanceState,Activity activity) {
        mActivity = activity;

        mRoot = new FrameLayout(mActivity);
        mVideo = new VideoView(mActivity);

        // Stays null when the activity state is invalid, so no view is attached.
        View view = null;
        if (isValidActvityState()) {
            init();
            // The watchdog is armed before the dialog is created, so loading time counts from
            // here.
            watch();
            mIsShowing = true;

            if (!mParams.isPrepared()) {
                createLoadingDialog();
            }
            mAudioControl = new AudioControlReciever(mActivity);

            mVideo.setId(VIDEO_VIEW_ID);
            mVideo.setKeepScreenOn(true);
            mVideo.requestFocus();

            mVideo.setOnCompletionListener(this);
            mVideo.setOnPreparedListener(this);
            mVideo.setOnErrorListener(this);

            // Width and height both take the fill-parent value, centring the video in the root.
            int w = Utils.getFillparentValue();
            int h = w;

            mRoot.addView(mVideo, new FrameLayout.LayoutParams(w, h, Gravity.CENTER));

            createToolBar();
            view = mRoot;
        }
        return view;
    }

    /**
     * Clears pending timeout and countdown callbacks and cancels the tracker. It notifies the
     * adaptor listener of the dismissal unless the visit button was clicked.
     */
    @Override
    public void onDestroy(Activity activity) {
        sIsShowingVideoNow = false;
        if (null != mHandler) {
            mHandler.removeCallbacks(mTimeout);
        }
        if (null != mProgressWatcher) {
            mProgressWatcher.cancel();
            mProgressWatcher = null;
        }

        if (null != mCountdownRunnable) {
            mHandler.removeCallbacks(mCountdownRunnable);
        }

        if (!mVisitWasClicked && (null != RentavikVideoAdaptor.sCurrentInstance)) {
            RentavikVideoAdaptor.sCurrentInstance.getAdaptorListener().dismissedFullscreen(RentavikVideoAdaptor.FULLSCREEN_INFO);
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer player,int what,int obj) {
        if (!mIsTimedOut) {
            stopTimeoutWatching();
            mProgressWatcher.cancel();
            LoggerExt.getInstance().logWarning(TAG, "Error while playing video file: {0}", mUrl);
            mActivity.finish();
        }
        return true;
    }

    /**
     * Logs every info event at warning level and returns false, leaving the info unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer player,int what,int extra) {
        LoggerExt.getInstance().logWarning(TAG, "Info playing video file: {0}", mUrl);
        return false;
    }

    @Override
    public boolean onKey(Activity activity,int keyCode,KeyEvent event) {
        return false;
    }

    /**
     * The position is read before stopPlayback, which stops the player. After a visit click, the
     * activity finishes instead of returning to a paused video.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public void onPause(Activity activity) {
        mIsShowing = false;
        mPosition = mVideo.getCurrentPosition();
        mVideo.stopPlayback();
        mProgressWatcher.pause();
        mAudioControl.unRegisterReciever();
        closeLoadingDialog();
        if (null != mCountdownRunnable) {
            mHandler.removeCallbacks(mCountdownRunnable);
        }
        if (mVisitWasClicked) {
            activity.finish();
        }
    }

    /**
     * Runs after each setVideoPath from onResume, so every resume repeats this start-up path. The
     * toolbar appears 1 s later unless already showing, and the skip countdown restarts from the
     * remaining delay.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        if (!mIsTimedOut) {
            mVideo.start();
            mAudioControl.setMediaPlayer(player);
            mAudioControl.registerReciever();
            player.setOnSeekCompleteListener(this);

            // Non-zero only after a pause; the seek completion restarts playback in
            // onSeekComplete.
            if (mPosition != 0) {
                mVideo.seekTo(mPosition);
            }
            stopTimeoutWatching();
            if (!mParams.isPrepared()) {
                LoggerExt.getInstance().logDebug(TAG, "Starting video progress watcher on unprecached video...");
                mProgressWatcher.startMiddlepointTracking();
            }
            adjustLayout();
            if (!mIsToolbarShowing) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToolbar();
                    }
                }, 1000);
            }
            closeLoadingDialog();
            if ((null != mShowSkipButtonAfter) && (mShowSkipButtonAfter > 0)) {
                startCountdownToAllowSkip();
            }
        }
    }

    /**
     * Setting the path on each resume triggers a fresh prepare; the watchdog is not re-armed here,
     * only in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public void onResume(Activity activity) {
        mIsShowing = true;
        resumeOrStartWatcher();
        mVideo.setVideoPath(mUrl);
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        mVideo.start();
    }

    /**
     * Consumes every touch and shows the toolbar only when it is hidden.
     */
    @Override
    public boolean onTouchEvent(Activity activity,MotionEvent event) {
        if (!mIsToolbarShowing) {
            showToolbar();
        }
        return true;
    }

    @Override
    public boolean showDefaultCloseButton() {
        return false;
    }
        /**
         * Milliseconds per second, used by the countdown step and the seconds shown in the
         * message.
         */
        static final int SECOND_IN_MILLIS = 1000;
}
