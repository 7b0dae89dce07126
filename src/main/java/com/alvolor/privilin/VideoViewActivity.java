/*
 * Plays the video of the static videoData message full screen, and videoData must be set before
 * the activity starts. Flagged messages load an embed URL from YouTubeHelper into a WebView, whose
 * VideoChromeClient drives the progress bar and the web player's own fullscreen view. Other
 * messages stream their URL in a VideoView with a MediaController. The progress bar shows until
 * the page reaches 100 or the video is prepared. On pause and resume the activity stops and
 * restarts the web timers, or saves and restores the playback position.
 */
package com.alvolor.privilin;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import app.privilin.util.YouTubeHelper;

public class VideoViewActivity extends Activity {


    /**
     * Read in onCreate and onConfigurationChanged without a null check, so it must be set first.
     */
    public static ChatMessage videoData;

    public ProgressBar progressBar;
    public VideoView videoView;
    public WebView webView;
    /**
     * Playback position in milliseconds saved by onPause; 0 means there is nothing to restore.
     */
    public int savedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        setContentView(R.layout.activity_video_view);
        progressBar = findViewById(R.id.progressBar_loading);
        progressBar.setVisibility(View.VISIBLE);
        if (videoData.isVideoFlagged())
            loadWebVideo(YouTubeHelper.getInstance().getEmbedUrl(videoData.getVideoUrl()));
        else
            loadVideoView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the fullscreen flags only once the view for this message's mode has been
        // loaded.
        if (videoData.isVideoFlagged()) {
            if (webView == null)
                return;
        } else if (videoView == null)
            return;
        hideSystemUi();
    }

    @Override
    public void onDestroy() {
        if (videoView != null)
            videoView.stopPlayback();
        progressBar.setVisibility(View.GONE);
        if (webView != null) {
            // Destroyed and nulled so no later callback in this activity touches it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses timers for every WebView in the process, so onResume must resume
        // them.
        if (webView != null)
            webView.pauseTimers();
        if (videoView != null) {
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null)
            webView.resumeTimers();
        // A saved position of 0 skips the seek, and resetting it means a resume without a new
        // pause does not seek again.
        if (videoView != null && savedPosition > 0) {
            progressBar.setVisibility(View.VISIBLE);
            videoView.seekTo(savedPosition);
            savedPosition = 0;
        }
    }

    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        if (getActionBar() != null)
            getActionBar().hide();
    }

    /**
     * Called by VideoView when the source is ready, through the listener set in loadVideoView.
     */
    public final void onPrepared(MediaPlayer mp) {
        progressBar.setVisibility(View.GONE);
        mp.start();
    }

    public final void loadWebVideo(String url) {
        webView = findViewById(R.id.video_web_view);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on for the embedded player page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The chrome client moves the progress bar and handles the player's fullscreen request.
        webView.setWebChromeClient(new VideoChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    public final void loadVideoView() {
        videoView = findViewById(R.id.video_view);
        videoView.setVisibility(View.VISIBLE);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setVideoPath(videoData.getVideoUrl());
        videoView.requestFocus();
        videoView.start();
    }

    public class VideoChromeClient extends WebChromeClient {
        public View customView;
        public WebChromeClient.CustomViewCallback customViewCallback;
        public int originalOrientation;
        public int originalSystemUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (customView == null)
                return null;
            return BitmapFactory.decodeResource(Privilin.getContext().getResources(), R.mipmap.privilin_default_video_poster);
        }

        /**
         * Undoes onShowCustomView: removes the view, restores the saved flags and orientation,
         * then tells the page the view is gone; customViewCallback must have been set by an
         * earlier show.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) VideoViewActivity.this.getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            VideoViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            VideoViewActivity.this.setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            getProgressBar(VideoViewActivity.this).setProgress(newProgress);
            // The bar is hidden only at full progress; earlier values just advance it.
            if (newProgress == 100)
                getProgressBar(VideoViewActivity.this).setVisibility(View.GONE);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // A second show request while a view is already shown hides the current one instead
            // and ignores the new view.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            // Current UI flags and orientation are saved so onHideCustomView can put them back.
            this.originalSystemUiVisibility = VideoViewActivity.this.getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = VideoViewActivity.this.getRequestedOrientation();
            this.customViewCallback = callback;
            ((FrameLayout) VideoViewActivity.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
            VideoViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Static accessor that the inner chrome client uses to reach the activity's progress bar.
     */
    public static ProgressBar getProgressBar(VideoViewActivity activity) {
        return activity.progressBar;
    }

}
