// Stand-in for the Amazon APS SDK (not served by any registry): a bid; the stand-in never makes one.
package com.amazon.device.ads;

public class DTBAdResponse {
}
