// Stand-in for the Amazon APS SDK (not served by any registry): the mediation network named in a bid request.
package com.amazon.aps.ads.model;

public enum ApsAdNetwork {
    MAX
}
