// Stand-in for the Amazon APS SDK (not served by any registry): every bid request fails, as on an
// offline device, so the caller's onFailure path loads the mediation ad without a bid.
package com.amazon.device.ads;

import android.content.Context;

public class DTBAdRequest {
    public DTBAdRequest(Context context, DTBAdNetworkInfo networkInfo) {
    }

    public void setSizes(DTBAdSize... sizes) {
    }

    public void loadAd(DTBAdCallback callback) {
        callback.onFailure(new AdError("No Amazon bid: the APS SDK is not available"));
    }
}
