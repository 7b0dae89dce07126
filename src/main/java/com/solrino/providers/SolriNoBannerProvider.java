/*
 * Base for banner providers. It reports the banner ad type, finds its Activity through a weakly
 * held holder fragment, and leaves fetching, attaching and removal empty for subclasses.
 */
package com.solrino.providers;

import android.app.Activity;

import com.alrizo.tmtlite.presentation.BannerAdsHolderFragment;
import com.solrino.core.KooAdType;

import java.lang.ref.WeakReference;

public class SolriNoBannerProvider extends SolriNoBaseProvider {


	/**
	 * Defaults to true, so an ad that is not new is still shown unless a subclass clears this.
	 */
	boolean shouldShowIfAdNotNew;
	protected WeakReference<BannerAdsHolderFragment> bannerAdsHolderFragment;
	boolean isAvailableForTablet;
	boolean isDeviceTablet;

	public SolriNoBannerProvider() {
		this.shouldShowIfAdNotNew = true;
	}

	/**
	 * New ads are always shown; ads that are not new follow shouldShowIfAdNotNew.
	 */
	public boolean shouldShowIfAdNotNew(boolean isAdNew) {
		if (isAdNew) {
			return true;
		}else{
			return shouldShowIfAdNotNew;
		}
	}

	public void fetchBannerAd() {

	}

	@Override
	public Activity getActivity() {
		// The Activity comes from the holder fragment, not from the base's stored Activity. It is
		// null once the fragment has been collected or detached.
		if (bannerAdsHolderFragment != null && bannerAdsHolderFragment.get() != null && bannerAdsHolderFragment.get().getActivity() != null) {
			return bannerAdsHolderFragment.get().getActivity();
		}
		return null;
	}
	
	public void addToParent() {
		
	}
	
	public void removeFromParent() {
		
	}
	
	public void removeAd() {
		
	}
	
	public KooAdType kooAdType() {
		return KooAdType.KooAdTypeBanner;
	}

	public void setBannerAdsHolderFragment(BannerAdsHolderFragment holderFragment) {
		this.bannerAdsHolderFragment = new WeakReference<>(holderFragment);
		
	}
	
	public void setIsDeviceTable(boolean isTablet) {
		this.isDeviceTablet = isTablet;
		
	}

	public boolean isAvailableForTablet() {
		return isAvailableForTablet;
	}

	public void destroy(){

	}

}
