// Stand-in for Meta Audience Network (see Ad): with no ads served there is no data to process.
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
