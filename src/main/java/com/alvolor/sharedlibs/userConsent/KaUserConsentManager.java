/*
 * Holds the providers in a static copy-on-write list, so a loop over it sees a fixed snapshot
 * while another thread adds. A provider already present by equals is not added again.
 */
package com.alvolor.sharedlibs.userConsent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the providers that follow the user's consent.
 */
public final class KaUserConsentManager {

    public static final CopyOnWriteArrayList<KaUserConsent> providers = new CopyOnWriteArrayList<>();

    public static void addGDPRCompliantProvider(KaUserConsent provider) {
        if (!providers.contains(provider)) {
            providers.add(provider);
        }
    }
}
