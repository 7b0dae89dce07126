/*
 * Fragment that hosts banner ad views in its ad_container layout and tracks when a banner was last
 * shown. Callers pass an outer view through setLayout, which the hide and show methods switch
 * between gone and visible. Ad views can only be attached after onViewCreated has found the
 * container.
 */
package com.alrizo.tmtlite.presentation;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;

public class BannerAdsHolderFragment extends Fragment {
    /**
     * Applied in raw pixels, so it is not scaled by screen density.
     */
    private static final int BANNER_TEXT_SIZE = 28;

    RelativeLayout bannerAdHolderLayout;
    KATextView bannerAdTextView;


    /**
     * Holds the wall-clock time of the last recorded show, or -1 when none has been recorded yet.
     */
    private long timeSinceLastShownBanner = -1;

    private View mFrameLayout;
    public void setLayout(View frameLayout){
        this.mFrameLayout = frameLayout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentAdsLayout = inflater.inflate(R.layout.fragment_banner_ads_layout, container, false);
        return fragmentAdsLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bannerAdHolderLayout = (RelativeLayout) view.findViewById(R.id.ad_container);
        bannerAdTextView = (KATextView) view.findViewById(R.id.bannerAdTextView);
        bannerAdTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BANNER_TEXT_SIZE);
    }

    public void addBannerAdView(View bannerAdView){
        // Before onViewCreated the container is still null, and the ad view is dropped without
        // being attached.
        if (bannerAdHolderLayout != null && bannerAdView != null) {
            bannerAdHolderLayout.addView(bannerAdView);
        }
    }

    public View getBannerAdHolderLayout(){
        return bannerAdHolderLayout;
    }

    public void updateLastShownBannerTime(){
        timeSinceLastShownBanner = System.currentTimeMillis();
    }

    /**
     * Returns elapsed milliseconds since the last recorded show. For example, a show recorded at
     * 10000 and read at 12500 gives 2500. If nothing was ever recorded, it returns -1.
     */
    public long getTimeSinceLastShownBanner(){
        if(timeSinceLastShownBanner == -1){
            return -1;
        }
        return System.currentTimeMillis()-timeSinceLastShownBanner;
    }

    public void hideBannerAdsFragment() {
        // Does nothing if setLayout was never called.
        if( mFrameLayout != null ){
            mFrameLayout.setVisibility(View.GONE);
        }

    }

    public void showBannerAdsFragment() {
        if( mFrameLayout != null ){
            mFrameLayout.setVisibility(View.VISIBLE);
        }
    }
}
