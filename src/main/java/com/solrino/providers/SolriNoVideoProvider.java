/*
 * Base for rewarded-video providers; it only sets the reported ad type.
 */
package com.solrino.providers;

import com.solrino.core.KooAdType;

public class SolriNoVideoProvider extends SolriNoBaseProvider {

    public KooAdType kooAdType() {
        return KooAdType.KooAdTypeVideo;
    }
}
