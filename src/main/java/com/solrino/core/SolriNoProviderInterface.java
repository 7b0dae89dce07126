package com.solrino.core;

import java.util.HashMap;

/**
 * The nested types share simple names with those in SolriNoProvider but are distinct types. Dismiss
 * here passes String values, there Object values. Qualify imports when both are visible.
 */
public interface SolriNoProviderInterface {
    interface SolriNoProviderListener {
        void didPresentAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> infoHash);
        void didAttempToPresentAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> infoHash);
        void didFailToPresentAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> infoHash, SolriNoProviderError reason);
        void didDismissAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> infoHash);
    }

    interface SolriNoProviderListenerOptional extends SolriNoProviderListener {
        void didPreloadAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> infoHash);
        void didCompleteOfferwallWithInformation(SolriNoProvider adProvider, HashMap<String, String> infoHash, double amount);
    }
}
