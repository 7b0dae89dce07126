/*
 * Callback pair reporting that an initialization succeeded or failed.
 */
package com.alrizo.tmtlite.interfaces;

public interface InitializeListener {
    void onInitialized();
    void onError();
}
