/*
 * Shows a looping promotional video with a title, taken from the shared CrossPromoManager, and
 * opens the promo's click URL when the video or its progress bar is touched. onCreate registers
 * two event listeners and resumes the manager's timer, and onDestroy removes them and pauses it.
 * onCreateView builds a hidden view, then loadConfig reads the saved config, hands it to the
 * manager and calls setupCrossPromo. A finished fetch re-runs loadConfig, and an interval event
 * re-runs setupCrossPromo. setupCrossPromo works on the UI thread: it sets the video path and
 * shows the progress bar until the player is prepared, then reveals the video.
 */
package com.alrizo.tmtlite.presentation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.events.CrossPromoDoneFetchEvent;
import com.alrizo.tmtlite.events.CrossPromoIntervalEvent;
import com.alrizo.tmtlite.managers.CrossPromoManager;
import com.alrizo.tmtlite.managers.DealsManager;
import com.solrino.CrossPromoAds;
import com.alvolor.sharedlibs.SaveFileHelper;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CrossPromoFragment extends Fragment implements View.OnTouchListener {

    private VideoView videoView;
    private View mView;
    /**
     * Promo last returned by the manager; handleClick reads it, and while it is null touches do
     * nothing.
     */
    private CrossPromoAds crossPromoAds;
    private KATextView titleTextView;
    private ProgressBar mProgressBar;

    /**
     * onPrepared in setupCrossPromo sets alpha back to 1 once the new source is ready.
     */
    private EventListener<CrossPromoIntervalEvent> mCrossPromoEvent = (e) -> {
        setupCrossPromo();
        videoView.setAlpha(0f);
    };

    /**
     * Re-reading the config lets newly fetched data replace what the view shows.
     */
    private EventListener<CrossPromoDoneFetchEvent> mCrossPromoDoneFetch = (e)-> {
        loadConfig();
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are registered in onCreate and removed in onDestroy, so they stay registered
        // while the view is destroyed and recreated.
        addListeners();
        CrossPromoManager.sharedInstance().resumeTimer();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_crosspromo, container, false);
        videoView = mView.findViewById(R.id.crossPromoVideo);
        mProgressBar = mView.findViewById(R.id.crossPromoProgressBar);

        // Returning false leaves the touch unconsumed, so the VideoView still gets its normal
        // touch handling.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                handleClick();
                return false;
            }
        });

        mProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                handleClick();
                return false;
            }
        });

        // Returning true marks the error as handled, which stops VideoView from showing its
        // default error dialog.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                if(videoView != null)
                {
                    videoView.stopPlayback();
                }
                return true;
            }
        });

        titleTextView = mView.findViewById(R.id.crossPromo_title);

        // The view stays hidden until setupCrossPromo finds a promo to show.
        mView.setVisibility(View.INVISIBLE);

        loadConfig();
        return mView;
    }

    /**
     * Runs from onCreateView and from the done-fetch event. A null result means no saved config,
     * and the view stays hidden.
     */
    private void loadConfig() {
        String configContent = SaveFileHelper.loadDataAsString(getContext(), "configs.sav");
        if(configContent != null) {
            CrossPromoManager.sharedInstance().initWithStringData(configContent);
            setupCrossPromo();
        } else {
            mView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeListeners();
        CrossPromoManager.sharedInstance().pauseTimer();
        // Any failure, for example a view that was never created, is ignored so teardown still
        // finishes.
        try {
            videoView.stopPlayback();
        }
        catch (Throwable throwable)
        {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        DealsManager dealsManager = new DealsManager(this.getContext());
        dealsManager.setEnabled(true);
        dealsManager.fetchDealsFlightData();
    }

    private void addListeners() {
        EagerEventDispatcher.addListener(R.string.event_cross_promo_interval, mCrossPromoEvent);
        EagerEventDispatcher.addListener(R.string.event_cross_promo_done_fetch, mCrossPromoDoneFetch);
    }

    private void removeListeners() {
        EagerEventDispatcher.removeListener(R.string.event_cross_promo_interval, mCrossPromoEvent);
        EagerEventDispatcher.removeListener(R.string.event_cross_promo_done_fetch, mCrossPromoDoneFetch);
    }

    /**
     * Decodes percent-encoding as UTF-8, so "a%20b" becomes "a b" and a '+' becomes a space. If
     * the encoding is rejected, the input is returned unchanged.
     */
    private String decodeUrl(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return url;
    }

    /**
     * Does nothing until a promo is loaded. If no activity can open the URI, or starting it fails
     * in any other way, the error is swallowed.
     */
    private void handleClick() {
            if (crossPromoAds == null) {
                return;
            }
            String url = decodeUrl(crossPromoAds.getClickUrl());
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch(Throwable t) {
            }
    }
    /**
     * Behaves like the inner touch listeners: it forwards to handleClick and does not consume the
     * event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        handleClick();
        return false;
    }

    private void setupCrossPromo() {
        // Skipped when the fragment is detached or its activity is finishing, since there is no UI
        // thread to post to.
        if(getActivity() != null && getActivity().isFinishing() == false) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The promo is read inside the runnable, so the field and the views are only
                    // touched on the UI thread.
                    crossPromoAds = CrossPromoManager.sharedInstance().getCrossPromo();

                    // If no promo is available, or the view is not built yet, visibility and
                    // content stay as they were.
                    if (crossPromoAds != null && mView != null) {
                        mView.setVisibility(View.VISIBLE);

                        String videoURL = crossPromoAds.getVideoUrl();
                            videoURL = decodeUrl(videoURL);
                            try {
                                if (videoView != null) {
                                    videoView.setVideoPath(videoURL);
                                    // Once the source is ready, the player loops, the video is
                                    // shown at full opacity and the progress bar is hidden.
                                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mediaPlayer) {
                                            mediaPlayer.setLooping(true);
                                            if (videoView != null) {
                                                videoView.setAlpha(1f);
                                                videoView.start();
                                            }

                                            mProgressBar.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                }
                            }catch (Throwable e)
                            {
                            }

                            titleTextView.setText(crossPromoAds.getmTitle());
                            // The bar becomes visible after the path is set and stays until
                            // onPrepared hides it.
                            mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
