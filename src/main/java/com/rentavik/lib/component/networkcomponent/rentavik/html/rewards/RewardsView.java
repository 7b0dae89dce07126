/*
 * Shows a rewards HTML page in a WebView and exposes a JavaScript object named rentavikBridge,
 * through which the page can play video, open MRAID, modal and external browsers, set orientation
 * and show or hide close controls. Calls from the page arrive on the WebView's JavaScript thread,
 * so any work that touches views is posted to a main-looper handler. Native events flow back to
 * the page as injected javascript: URLs that call rentavikRewardsBridge handlers: video progress,
 * caching results, closed overlays, lifecycle and visibility changes. Nothing is injected until
 * onPageFinished sets mPageLoaded. Overlays are added full size to mContentParent, and this view
 * is the click listener that closes them. destroyInner closes each open overlay before it drops
 * mContentParent.
 */
package com.rentavik.lib.component.networkcomponent.rentavik.html.rewards;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.rentavik.lib.component.networkcomponent.rentavik.OverlayContainer;
import com.rentavik.lib.component.networkcomponent.rentavik.html.CloseableContainer;
import com.rentavik.lib.component.networkcomponent.rentavik.html.ICloseControl;
import com.rentavik.lib.component.networkcomponent.rentavik.html.IDestroyableActivityLifecycleAware;
import com.rentavik.lib.component.networkcomponent.rentavik.html.IJsBridge;
import com.rentavik.lib.component.networkcomponent.rentavik.html.LoadingAwareWebView;
import com.rentavik.lib.component.networkcomponent.rentavik.html.VideoViewPane;
import com.rentavik.lib.component.networkcomponent.rentavik.html.mraid.MraidView;
import com.rentavik.lib.component.networkcomponent.rentavik.video.VideoCache;
import com.rentavik.lib.constants.Constants;
import com.rentavik.lib.util.LoggerExt;
import com.rentavik.lib.util.Utils;

import java.util.Locale;

@SuppressLint("DefaultLocale")
public class RewardsView
    extends LoadingAwareWebView
    implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener, View.OnClickListener,
    IDestroyableActivityLifecycleAware, IJsBridge, RewardsVideoView.IVideoEvents,
    VideoCache.IVideoCacheListener {

    public static final String VERSION = "2";
    static final LoggerExt LOG = LoggerExt.getInstance();
    static final String TAG = RewardsView.class.getSimpleName();

    /**
     * Calls the page's optional rentavikBridgeLoaded hook; publishBridgeLoaded injects it once,
     * after the page is loaded and the view is shown.
     */
    static final String BRIDGE_LOADED =
        "console.log(\"firing window.rentavikBridgeLoaded if defined\"); "
            + "if (window.rentavikBridgeLoaded != null) window.rentavikBridgeLoaded();";
    /**
     * Returned by url() when no RewardsVideoView exists, so the page gets a string rather than
     * null.
     */
    private static final String NO_VIDEO_URL = "none";
    /**
     * Separator between an attribute name and its quoted value in a pVideo action, used by
     * getVideoUrl.
     */
    private static final String SPLITTER = "=\"";
    /**
     * Prefix that marks an action string as a request to play video in the VideoViewPane.
     */
    private static final String PLAY = "pVideo";

    /**
     * Set only by onPageFinished; until then fireEvent and fireBridgeStateEvent drop their events.
     * Volatile because it is read from the UI, JavaScript and progress threads.
     */
    volatile boolean mPageLoaded;
    /**
     * Keeps BRIDGE_LOADED to one injection per view, however often attach and visibility callbacks
     * call publishBridgeLoaded.
     */
    volatile boolean mPublishedBridgeLoaded;
    /**
     * Close-button wrapper around mVideoView; non-null only while the player opened by playVideo
     * is on screen.
     */
    CloseableContainer mVideoViewContainer;
    /**
     * Player created by the page's playVideo call. It is separate from mVideoLayout, which is the
     * player started by dispatchAction.
     */
    RewardsVideoView mVideoView;
    /**
     * Ends the one-second progress loop started in onPrepared; also read inside each posted update
     * so that updates queued before a stop do nothing.
     */
    volatile boolean mStopped;
    /**
     * Last duration read by the progress loop; onCompletion uses it as the final time, with 1000
     * in its place while it is still 0.
     */
    volatile int mDuration;
    VideoViewPane mVideoLayout;
    /**
     * Wrapper around the MraidView created by openMraid; doCloseMraidContainer casts its contained
     * view back to MraidView.
     */
    CloseableContainer mMraidViewContainer;
    /**
     * Modal browser opened by this view; onClick matches the clicked view against it by identity.
     */
    ModalBrowserView mModalView;
    /**
     * Parent that receives every overlay: the activity's decor view, or the hosting overlay's
     * layout once setHostingOverlay is called. It is cleared last in destroyInner because the
     * close methods remove views from it.
     */
    ViewGroup mContentParent;

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Set on a view that lives inside a ModalBrowserView, so that its closeModalBrowser reaches
     * the view that opened the modal.
     */
    private RewardsView mParentRewardsView;
    /**
     * Close-button wrapper around mVideoLayout, with a delayed close button; added and removed by
     * showVideoView and hideVideoView.
     */
    private CloseableContainer mVideoViewPaneContainer;
    ICloseControl mCloseButtonControl;
    private VideoCache mVideoCache;
    /**
     * Starts as LOADING, so the first DEFAULT or HIDDEN state after the page loads always differs
     * and is sent to the page.
     */
    private RewardsBridgeState mState = RewardsBridgeState.LOADING;

    /**
     * The context must be an Activity, because the cast below throws otherwise. Both client
     * setters are called here so that their overriding wrappers are installed even if no other
     * client is set later.
     */
    public RewardsView(Context context) {
        super(context);

        addJavascriptInterface(this, "rentavikBridge");
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient());
        setScrollContainer(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        Activity activity = (Activity) context;
        mContentParent = (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * wasDestroyed guards against a second teardown from both destroy and onDestroy. The page
     * first gets the hidden state and the close events, while it can still receive scripts. Then
     * loading stops and the cache listener is detached, so a download that finishes later cannot
     * call back into this view.
     */
    private void destroyInner() {
        if (!wasDestroyed()) {
            fireBridgeStateEvent(RewardsBridgeState.HIDDEN, true);
            destroyVideoView();
            if (mVideoViewContainer != null) {
                doCloseVideoPlayer();
            }
            if (mMraidViewContainer != null) {
                doCloseMraidContainer();
            }
            if (mModalView != null) {
                doCloseModalBrowser();
            }
            stopLoading();
            if (mVideoCache != null) {
                mVideoCache.setCacheListener(null);
                mVideoCache = null;
            }
            mContentParent = null;
        }
    }

    /**
     * Builds a guarded call such as: if (typeof rentavikRewardsBridge !=
     * "undefined")rentavikRewardsBridge.fireCommonEvent('browserClosed');. Each extra argument is
     * appended after a comma, and eventNameInQuotes decides whether the arguments, not the event
     * name, are wrapped in single quotes. For example, fireVideoEvent("timeUpdate", 5) produces
     * fireVideoEvent('timeUpdate','5');. Every caller in this view passes false for unSafe, so the
     * script goes through executeScriptUnSafe. Events are dropped silently before the page has
     * loaded.
     */
    private void fireEvent(String initString, String eventName, boolean eventNameInQuotes,
            boolean unSafe, Object... jsonArgs) {
        if (mPageLoaded) {
            StringBuilder sb = new StringBuilder(
                "if (typeof rentavikRewardsBridge != \"undefined\")");
            sb.append(initString);
            sb.append(eventName);
            sb.append("'");
            if (jsonArgs != null && jsonArgs.length > 0) {
                for (Object jsonArg : jsonArgs) {
                    sb.append(",");
                    if (eventNameInQuotes) {
                        sb.append("'");
                    }
                    sb.append(jsonArg);
                    if (eventNameInQuotes) {
                        sb.append("'");
                    }
                }
            }
            sb.append(");");
            if (unSafe) {
                super.loadUrl("javascript:" + sb.toString());
            } else {
                executeScriptUnSafe(sb.toString());
            }
        }
    }

    /**
     * Maps visibility to a bridge state: true gives DEFAULT and false gives HIDDEN.
     */
    static RewardsBridgeState getState(boolean visibility) {
        return visibility ? RewardsBridgeState.DEFAULT : RewardsBridgeState.HIDDEN;
    }

    /**
     * Takes the text after the first =" and drops its last character, which is the closing quote.
     * For example, pVideo src="clip.mp4" gives clip.mp4. When there is no =" separator, the index
     * access throws and null is returned, so dispatchAction does nothing.
     */
    private String getVideoUrl(String action) {
        String[] split = action.split(SPLITTER);
        String url = null;
        try {
            url = split[1].substring(0, split[1].length() - 1);
        } catch (Exception e) {
            // ignored
        }
        return url;
    }

    /**
     * Null gives false. Otherwise it asks the package manager whether any activity handles
     * ACTION_VIEW for the parsed URI with the default category.
     */
    private static boolean isIntentAvailable(Context context, String action) {
        return action != null && context.getPackageManager()
            .queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(action)),
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Adds the pane container to mContentParent, filling it and centered; dispatchAction must have
     * created mVideoViewPaneContainer first.
     */
    private void showVideoView() {
        int fillParent = Utils.getFillparentValue();
        mContentParent.addView(mVideoViewPaneContainer,
                new FrameLayout.LayoutParams(fillParent, fillParent, Gravity.CENTER));
    }

    /**
     * Paces the progress loop at one second; an interruption is swallowed, so the loop keeps
     * running until mStopped is set.
     */
    static void sleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Reverse portrait and reverse landscape orientations are only available from API level 9.
     */
    private static boolean supportReverseLayout() {
        return Build.VERSION.SDK_INT >= 9;
    }

    /**
     * Runs directly on the JavaScript thread, since it only queries the package manager;
     * setOrientations uses it to choose reverse orientations.
     */
    @JavascriptInterface
    public boolean canOpenUrl(String url) {
        LOG.logDebug(TAG, "Executing 'canOpenUrl' {0}", url);
        return isIntentAvailable(getContext(), url);
    }

    @Override
    public void closeActivity() {
        closeWindow();
    }

    /**
     * This and the other page-callable open and close methods post to the UI thread, because views
     * may only be added or removed there.
     */
    @JavascriptInterface
    public void closeModalBrowser() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                doCloseModalBrowser();
            }
        });
    }

    @JavascriptInterface
    public void closeMraid() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                doCloseMraidContainer();
            }
        });
    }

    @JavascriptInterface
    public void closePlayer() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                doCloseVideoPlayer();
            }
        });
    }

    /**
     * Only a view shown inside an OverlayContainer can close its window; otherwise the request is
     * logged and ignored.
     */
    @JavascriptInterface
    public void closeWindow() {
        final OverlayContainer overlayContainer = getHostingOverlay();
        if (overlayContainer == null) {
            LOG.logDebug(TAG,
                "Failed to execute 'Close Window' due the view is not opened as an interstitial");
        } else {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (overlayContainer != null) {
                        overlayContainer.onFrameCloseClick();
                    }
                }
            });
        }
    }

    /**
     * Reads the field once into a local so that a concurrent doCloseVideoPlayer cannot null it
     * between the check and the call; returns -1 without a player.
     */
    @JavascriptInterface
    public int currentTime() {
        LOG.logDebug(TAG, "Executing 'currentTime'");
        final RewardsVideoView videoView = this.mVideoView;
        return videoView == null ? -1 : videoView.getVideoView().getCurrentPosition();
    }

    /**
     * Teardown comes before super.destroy, because it still injects scripts and removes overlays
     * through this WebView.
     */
    @Override
    public void destroy() {
        destroyInner();
        super.destroy();
    }

    /**
     * Setting mStopped first ends the progress loop and makes already posted updates return early,
     * before the pane is removed and destroyed.
     */
    public void destroyVideoView() {
        mStopped = true;
        hideVideoView();
        if (mVideoLayout != null) {
            mVideoLayout.destroy();
        }
        mVideoLayout = null;
    }

    /**
     * Only actions that start with pVideo and contain a parsable URL are handled; anything else is
     * ignored. This view is passed for all three of the pane's listener roles, so onPrepared,
     * onCompletion and onError here drive the pane player, and the close button appears after 3000
     * ms.
     */
    void dispatchAction(String action) {
        if (action.startsWith(PLAY)) {
            String url = getVideoUrl(action);
            if (url != null) {
                mVideoViewPaneContainer = new CloseableContainer(getContext());
                mVideoLayout = new VideoViewPane(getContext());
                mVideoViewPaneContainer.putIntoContainer(mVideoLayout);
                mVideoViewPaneContainer.setCloseClickListener(this);
                mVideoViewPaneContainer.setShowCloseButtonDelay(3000L);
                mVideoLayout.setListeners(this, this, this);
                showVideoView();
                mVideoLayout.playVideo(url);
            }
        }
    }

    /**
     * Three cases. If this view opened the modal, it removes and destroys it and reports
     * browserClosed. If this view is the page inside a modal, the request goes to the parent that
     * opened it. Otherwise the page is told browserWasNotOpened.
     */
    void doCloseModalBrowser() {
        if (mModalView != null) {
            mContentParent.removeView(mModalView);
            mModalView.setCloseListener(null);
            try {
                mModalView.destroy();
            } catch(Exception e) {
                LOG.logDebug(TAG, "Problem with destroy modal view.");
            }
            mModalView = null;
            fireCommonEvent("browserClosed");
        } else {
            if (mParentRewardsView != null) {
                mParentRewardsView.doCloseModalBrowser();
            } else {
                fireCommonEvent("browserWasNotOpened");
            }
        }
    }

    /**
     * The contained view is the MraidView put there by openMraid; it is destroyed before its
     * container leaves the view tree.
     */
    void doCloseMraidContainer() {
        if (mMraidViewContainer != null) {
            MraidView mraidView = (MraidView) mMraidViewContainer.getContainedView();
            mraidView.onDestroy(null);
            mContentParent.removeView(mMraidViewContainer);
            mMraidViewContainer = null;
            fireCommonEvent("mraidContainerClosed");
        } else {
            fireCommonEvent("mraidContainerWasNotOpened");
        }
    }

    /**
     * Closes only the player created by playVideo; the VideoViewPane is closed through onClick or
     * destroyVideoView.
     */
    void doCloseVideoPlayer() {
        if (mVideoViewContainer != null) {
            mContentParent.removeView(mVideoViewContainer);
            mVideoViewContainer = null;
            mVideoView.destroy();
            mVideoView = null;
            fireCommonEvent("videoClosed");
        } else {
            fireVideoEvent("videoNotLoaded");
        }
    }

    /**
     * VideoCache callbacks started by precacheVideo; failures and successes reach the page as the
     * video events precachedFailed and precached.
     */
    @Override
    public void downloadFailed(final String videoUrl) {
        LOG.logDebug(TAG, "Failed to cache {0}.", videoUrl);
        fireVideoEvent("precachedFailed");
    }

    @Override
    public void downloadFinished(final String videoUrl) {
        LOG.logDebug(TAG, "Finished caching of {0}.", videoUrl);
        fireVideoEvent("precached");
    }

    @Override
    public void downloadStarted(final String videoUrl) {
        LOG.logDebug(TAG, "Started caching of {0}...", videoUrl);
    }

    /**
     * Reads mVideoView without a local copy, unlike currentTime; returns -1 without a player.
     */
    @JavascriptInterface
    public int duration() {
        LOG.logDebug(TAG, "Executing 'duration'");
        return mVideoView == null ? -1 : mVideoView.getVideoView().getDuration();
    }

    /**
     * RewardsVideoView.IVideoEvents callbacks, each forwarded to the page as a video event of the
     * same meaning.
     */
    @Override
    public void ended() {
        fireVideoEvent("ended");
    }

    @Override
    public void error() {
        fireVideoEvent("couldNotPlayVideo");
    }

    /**
     * All bridge scripts are run as javascript: URLs through this view's own loadUrl.
     */
    void executeScriptUnSafe(String script) {
        loadUrl("javascript:" + script);
    }

    /**
     * Sends stateChanged with an unquoted object literal, for example {bridgeState: "hidden"},
     * only when the state really changes. While the page is not loaded, mState is left unchanged,
     * so the state current at load time is reported later.
     */
    void fireBridgeStateEvent(RewardsBridgeState state, boolean force) {
        // Do nothing if page not loaded
        if (!mPageLoaded) {
            return;
        }
        if (mState != state) {
            mState = state;
            fireEvent("rentavikRewardsBridge.fireCommonEvent('", "stateChanged", false, false,
                "{bridgeState: \"" + mState.name().toLowerCase(Locale.US) + "\"}");
        }
    }

    /**
     * Event names reach rentavikRewardsBridge.fireCommonEvent, and any extra data is passed as
     * quoted strings.
     */
    void fireCommonEvent(String event, Object... data) {
        fireEvent("rentavikRewardsBridge.fireCommonEvent('", event, true, false, data);
    }

    void fireVideoEvent(String event, Object... data) {
        fireEvent("rentavikRewardsBridge.fireVideoEvent('", event, true, false, data);
    }

    public RewardsView getParentRewardsView() {
        return mParentRewardsView;
    }

    /**
     * Passes Constants.SDK_VERSION as a single-quoted string to the page's rentavikSdkVersion
     * hook, if the page defines one.
     */
    @Override
    public void getSdkVersion() {
        executeScriptUnSafe(
            "if (window.rentavikSdkVersion != null) window.rentavikSdkVersion('"
                + Constants.SDK_VERSION + "')");
    }

    /**
     * The control is read once into a local and that snapshot is used on the UI thread; without a
     * control the request is only logged.
     */
    @JavascriptInterface
    public void hideNativeControls() {
        final ICloseControl closeButtonControl = this.mCloseButtonControl;
        if (closeButtonControl != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    closeButtonControl.hide();
                }
            });

        } else {
            LOG.logWarning(TAG,
                "Can not send 'hide native control' event. Native control listener is null");
        }
    }

    /**
     * Does nothing when no RewardsVideoView is open.
     */
    @JavascriptInterface
    public void hideVideoControls() {
        final RewardsVideoView videoView = this.mVideoView;
        if (videoView != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    videoView.hideVideoControls();
                }
            });
        }
    }

    /**
     * Null checks allow this to run after teardown or before any pane was created.
     */
    void hideVideoView() {
        if (mContentParent != null && mVideoViewPaneContainer != null) {
            mContentParent.removeView(mVideoViewPaneContainer);
        }
    }

    /**
     * Reports only the VideoViewPane player; a player opened by playVideo is not considered.
     */
    @JavascriptInterface
    public boolean isPlaying() {
        return mVideoLayout != null && mVideoLayout.getVideoView().isPlaying();
    }

    /**
     * Attaching may be the last missing condition for the loaded notice, and it reports the
     * current visibility as the bridge state.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        publishBridgeLoaded();
        fireBridgeStateEvent(getState(isShown()), false);
    }

    /**
     * This one listener handles every close button. The modal is matched by identity; other
     * overlays are matched by searching the clicked view's parents, in the order MRAID, pane,
     * player. The pane container is nulled after destroyVideoView so that a later hideVideoView
     * does not try to remove it again.
     */
    @Override
    public void onClick(View v) {
        if (mModalView == v) {
            doCloseModalBrowser();
        } else if (mContentParent != null && isInside(v, mMraidViewContainer)) {
            doCloseMraidContainer();
        } else if (isInside(v, mVideoViewPaneContainer)) {
            destroyVideoView();
            mVideoViewPaneContainer = null;
        } else if (isInside(v, mVideoViewContainer)) {
            doCloseVideoPlayer();
        }
    }

    /**
     * Walks up getParent while the parent is still a View, and returns true when the container is
     * reached; a null container never matches.
     */
    private static boolean isInside(View v, View container) {
        for (Object p = v; container != null && p instanceof View; p = ((View) p).getParent()) {
            if (p == container) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports a finished pane video as 100 percent progress by writing duration and currentTime
     * equal, then dispatches timeupdate and ended before removing the pane. For example, mDuration
     * 15000 gives 15000/15000, and 0 gives 1000/1000.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        int time = mDuration == 0 ? 1000 : mDuration;
        updateDataObject(time, time);
        loadUrl("javascript:rentavik_dispatchTimeupdate();");
        loadUrl("javascript:rentavik_dispatchEnded();");
        mStopped = true;
        destroyVideoView();
    }

    @Override
    public void onDestroy(Activity activity) {
        destroyInner();
        super.onDestroy(activity);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        fireBridgeStateEvent(RewardsBridgeState.HIDDEN, false);
    }

    /**
     * Returning false makes MediaPlayer call onCompletion afterwards, so a failed pane video is
     * still ended and removed.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Returns false, so key events are never consumed by this view.
     */
    @Override
    public boolean onKey(Activity activity, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * WebView.onPause requires API 11 and is also applied to the page inside an open modal. Both
     * players are suspended, and the page hears backgrounded in every case.
     */
    @TargetApi(11)
    @Override
    public void onPause(Activity activity) {
        if (Build.VERSION.SDK_INT > 10) {
	    onPause();
            if (mModalView != null) {
	            mModalView.getRewardsView().onPause();
            }
        }
        if (Build.VERSION.SDK_INT >= 8) {
            if (mVideoView != null) {
                mVideoView.getVideoView().suspend();
            }
            if (mVideoLayout != null) {
                mVideoLayout.getVideoView().suspend();
            }
        }
        fireCommonEvent("backgrounded");
    }

    /**
     * The progress thread checks mStopped only between sleeps. Each update is posted to the UI
     * thread, re-checks mStopped and copies mVideoLayout, because destroyVideoView can run between
     * the post and its execution. Each prepare starts a new thread, and any earlier thread exits
     * once mStopped becomes true.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mVideoLayout.hideProgress();
        mStopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // pushes the playback progress to the page once a second until playback stops
                while (!mStopped) {
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            VideoViewPane videoLayout = mVideoLayout;
                            if (mStopped || videoLayout == null) {
                                return;
                            }
                            mDuration = videoLayout.getVideoView().getDuration();
                            updateDataObject(mDuration,
                                videoLayout.getVideoView().getCurrentPosition());
                            loadUrl("javascript:rentavik_dispatchTimeupdate();");
                        }
                    });
                    sleep();
                }
            }
        }).start();
    }

    /**
     * Reverses onPause step by step: it resumes the WebViews and both players, then reports
     * foregrounded.
     */
    @TargetApi(11)
    @Override
    public void onResume(Activity activity) {
        if (Build.VERSION.SDK_INT > 10) {
	    onResume();
            if (mModalView != null) {
	            mModalView.getRewardsView().onResume();
            }
        }
        if (Build.VERSION.SDK_INT >= 8) {
            if (mVideoView != null) {
                mVideoView.getVideoView().resume();
            }
            if (mVideoLayout != null) {
                mVideoLayout.getVideoView().resume();
            }
        }
        fireCommonEvent("foregrounded");
    }

    /**
     * Becoming visible may complete the conditions for the loaded notice; VISIBLE maps to DEFAULT
     * and any other value to HIDDEN.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        publishBridgeLoaded();
        fireBridgeStateEvent(getState(visibility == View.VISIBLE), false);
    }

    @Override
    public void openExternalURL(String url) {
        openUrlExternal(url);
    }

    /**
     * Adds a full-size MRAID view wrapped in a close container, so onClick closes it through
     * doCloseMraidContainer.
     */
    @JavascriptInterface
    public void openMraid(final String url) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                MraidView mraidView = new MraidView(getContext());
                mMraidViewContainer = new CloseableContainer(getContext());
                mMraidViewContainer.putIntoContainer(mraidView);
                mMraidViewContainer.setCloseClickListener(RewardsView.this);
                int fillParent = Utils.getFillparentValue();
                mContentParent.addView(mMraidViewContainer,
                    new FrameLayout.LayoutParams(fillParent, fillParent, Gravity.CENTER));
                mraidView.loadUrl(url);
            }
        });
    }

    /**
     * Any failure to start the activity, such as no activity handling the URI, is logged and not
     * sent to the page.
     */
    @JavascriptInterface
    public void openUrlExternal(final String url) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    LOG.logWarning(TAG, "Can not open {0} externally", url);
                }
            }
        });
    }

    /**
     * The inner RewardsView gets this view as its parent, so the page shown in the modal can close
     * the modal; showNativeClose is passed on to ModalBrowserView.
     */
    @JavascriptInterface
    public void openUrlModal(final String url, final boolean showNativeClose) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mModalView = new ModalBrowserView(getContext(), showNativeClose);
                mModalView.setCloseListener(RewardsView.this);
                mModalView.getRewardsView().setParentRewardsView(RewardsView.this);
                int fillParent = Utils.getFillparentValue();
                mContentParent.addView(mModalView,
                    new FrameLayout.LayoutParams(fillParent, fillParent, Gravity.CENTER));
                mModalView.getRewardsView().loadUrl(url);
            }
        });
    }

    /**
     * pause, play, stop and setCurrentTime act only on the RewardsVideoView and are ignored when
     * none is open.
     */
    @JavascriptInterface
    public void pause() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoView != null) {
                    mVideoView.pause();
                }
            }
        });
    }

    @Override
    public void paused() {
        fireVideoEvent("paused");
    }

    @JavascriptInterface
    public void play() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoView != null) {
                    mVideoView.play();
                }
            }
        });
    }

    /**
     * Creates the player and its close container with this view as events sink and close listener.
     * A player already open is not closed here first.
     */
    @JavascriptInterface
    public void playVideo(final String url) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mVideoView = new RewardsVideoView(getContext(), RewardsView.this);
                mVideoViewContainer = new CloseableContainer(getContext());
                mVideoViewContainer.putIntoContainer(mVideoView);
                mVideoViewContainer.setCloseClickListener(RewardsView.this);
                int fillParent = Utils.getFillparentValue();
                mContentParent.addView(mVideoViewContainer,
                    new FrameLayout.LayoutParams(fillParent, fillParent, Gravity.CENTER));
                mVideoView.playVideo(url);
            }
        });
    }

    /**
     * Uses the shared VideoCache instance and registers this view for the download callbacks;
     * destroyInner unregisters it.
     */
    @JavascriptInterface
    public void precacheVideo(final String url) {
        LOG.logDebug(TAG, "Executing 'precacheVideo' {0}", url);
        mVideoCache = VideoCache.getInstance(getContext());
        mVideoCache.setCacheListener(this);
        mVideoCache.cacheVideo(url);
    }

    /**
     * Called from onPageFinished, onAttachedToWindow and onVisibilityChanged, so whichever of
     * load, attach and show happens last triggers the single injection.
     */
    void publishBridgeLoaded() {
        // check if page has been already loaded
        if (mPageLoaded && !mPublishedBridgeLoaded && isShown()) {
            executeScriptUnSafe(BRIDGE_LOADED);
            mPublishedBridgeLoaded = true;
        }
    }

    /**
     * A String overload next to View.setBackgroundColor(int); if the hex value cannot be parsed,
     * it only logs a warning.
     */
    @JavascriptInterface
    public void setBackgroundColor(String color) {
        Integer colorInt = Utils.getColorFromHex(color);
        if (colorInt != null) {
            LOG.logDebug(TAG, "Setting {0} background color to Rewards view", color);
            setBackgroundColor(colorInt.intValue());
        } else {
            LOG.logWarning(TAG, "Can not parse {0} background color", color);
        }
    }

    public void setCloseButtonControl(ICloseControl closeButtonControl) {
        this.mCloseButtonControl = closeButtonControl;
    }

    @JavascriptInterface
    public void setCurrentTime(final int time) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoView != null) {
                    mVideoView.setCurrentTime(time);
                }
            }
        });
    }

    /**
     * Overlays opened later go into the overlay's layout; null restores the activity decor view,
     * which again requires an Activity context.
     */
    @Override
    public void setHostingOverlay(OverlayContainer overlayContainer) {
        super.setHostingOverlay(overlayContainer);
        if (overlayContainer != null) {
            mContentParent = overlayContainer.getContainerLayout();
        } else {
            Activity activity = (Activity) getContext();
            mContentParent = (ViewGroup) activity.getWindow().getDecorView();
        }
    }

    /**
     * Maps the page's codes to Android constants: 1 is portrait, 2 is reverse landscape, 4 is
     * reverse portrait, and 8 is landscape. Below API 9, codes 2 and 4 fall back to plain
     * landscape and portrait. Any other code becomes -1 and nothing is requested.
     */
    @TargetApi(9)
    @JavascriptInterface
    public void setOrientations(int orientation) {
        LOG.logDebug(TAG, "Executing 'setOrientations' {0}", orientation);
        int nativeOrientation;
        switch (orientation) {
            case 1:
                nativeOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case 2:
                nativeOrientation = supportReverseLayout()
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case 4:
                nativeOrientation = supportReverseLayout()
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case 8:
                nativeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            default:
                LOG.logDebug(TAG, "Unsupported orientation: {0}", orientation);
                nativeOrientation = -1;
        }
        final int no = nativeOrientation;
        if (no != -1) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).setRequestedOrientation(no);
                    }
                }
            });
        }
    }

    public void setParentRewardsView(RewardsView parentRewardsView) {
        this.mParentRewardsView = parentRewardsView;
    }

    /**
     * Always installs a wrapper that logs ERROR-level console messages and then delegates to the
     * given client, or to the default behaviour when it is null.
     */
    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    LOG.logDebug(TAG, "Console error: {0}", consoleMessage.message());
                }
                return client != null
                    ? client.onConsoleMessage(consoleMessage)
                    : super.onConsoleMessage(consoleMessage);
            }
        });
    }

    /**
     * The wrapper overrides only onPageFinished: it marks the page loaded and publishes the bridge
     * notice before calling the given client. The given client's other callbacks are not
     * forwarded.
     */
    @Override
    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LOG.logDebug(TAG, "Page {0} is finished", url);
                mPageLoaded = true;
                publishBridgeLoaded();
                if (client != null) {
                    client.onPageFinished(view, url);
                }
            }
        });
    }

    /**
     * Mirrors hideNativeControls by calling show on the snapshot of the control.
     */
    @JavascriptInterface
    public void showNativeControls() {
        final ICloseControl closeButtonControl = this.mCloseButtonControl;
        if (closeButtonControl != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    closeButtonControl.show();
                }
            });
        } else {
            LOG.logWarning(TAG,
                "Can not send 'show native control' event. Native control listener is null");
        }
    }

    @JavascriptInterface
    public void showVideoControls() {
        final RewardsVideoView videoView = this.mVideoView;
        if (videoView != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    videoView.showVideoControls();
                }
            });
        }
    }

    @Override
    public void started() {
        fireVideoEvent("started");
    }

    @JavascriptInterface
    public void stop() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoView != null) {
                    mVideoView.stop();
                }
            }
        });
    }

    @Override
    public void timeUpdate(int currentTime) {
        fireVideoEvent("timeUpdate", currentTime);
    }

    @Override
    public void unpaused() {
        fireVideoEvent("unpaused");
    }

    /**
     * Defines the global rentavik_videoDummy object with the given values; the script calls that
     * follow it in this class run after this one.
     */
    void updateDataObject(int duration, int currentTime) {
        loadUrl("javascript:var rentavik_videoDummy = { \"duration\" : " + duration + ", "
            + "\"currentTime\" : " + currentTime + "};");
    }

    /**
     * Returns the RewardsVideoView's original URL, or NO_VIDEO_URL when no such player exists.
     */
    @JavascriptInterface
    public String url() {
        LOG.logDebug(TAG, "Executing 'url'");
        return mVideoView == null ? NO_VIDEO_URL
                : mVideoView.getOriginalVideoUrl();
    }
}
