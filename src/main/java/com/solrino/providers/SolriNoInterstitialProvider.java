/*
 * Base for interstitial providers; it only sets the reported ad type.
 */
package com.solrino.providers;

import com.solrino.core.KooAdType;

public class SolriNoInterstitialProvider extends SolriNoBaseProvider {
	
	public KooAdType kooAdType() {
		return KooAdType.KooAdTypeInterstitial;
	}

}
