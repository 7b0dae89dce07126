// Stand-in for the Amazon APS SDK (not served by any registry).
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
