/*
 * Holds the title, video URL and click URL of one cross-promo ad, read from a JSON object by fixed
 * keys.
 */
package com.solrino;

import org.json.JSONObject;

public class CrossPromoAds {

    public final String titleKey = "title";
    public final String videoUrlKey = "videoUrl";
    public final String clickUrlKey = "clickUrl";


    /**
     * A missing key stops the reads silently, leaving that field and the later ones null.
     */
    public CrossPromoAds(JSONObject adInfo) {
        try {
            this.title = adInfo.getString(titleKey);
            this.videoUrl = adInfo.getString(videoUrlKey);
            this.clickUrl = adInfo.getString(clickUrlKey);
        } catch (Throwable e) {

        }
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getmTitle() {
        return this.title;
    }

    public String title, videoUrl, clickUrl;


}
