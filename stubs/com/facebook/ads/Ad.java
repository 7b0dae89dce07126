// Stand-in for Meta Audience Network (the served 5.8.0 lacks AdSettings.setDataProcessingOptions and
// loads its implementation from a dex file, so it cannot run on a JVM): an ad handed to the listeners.
package com.facebook.ads;

public interface Ad {
}
