/*
 * Lets callers ask an activity to open or close its store.
 */
package com.alrizo.tmtlite.interfaces;

public interface StoreSupportedActivityInterface {
    void openStore();
    void closeStore();
}
