package com.alvolor.sharedlibs.userConsent;

/**
 * A provider that must follow the user's consent to data collection.
 */
public interface KaUserConsent {

    void updateUserDidProvideConsent(boolean consent);
}
