/*
 * Single callback signalling that localized text sizing has completed.
 */
package com.alrizo.tmtlite.interfaces;

public interface LocalizedTextSizeCompletionListener {
    void onLocalizedTextSizeCompleted();
}
