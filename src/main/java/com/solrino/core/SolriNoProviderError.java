/*
 * Failure reasons passed to listener failure callbacks; allErrors returns all four constants in
 * declaration order.
 */
package com.solrino.core;

public enum SolriNoProviderError {
    SolriNoProviderErrorUnset, SolriNoProviderErrorNotReadyToPresent, SolriNoProviderErrorInternal, SolriNoProviderErrorSkipped;

    public static SolriNoProviderError[] allErrors() {
        return new SolriNoProviderError[] {SolriNoProviderErrorUnset, SolriNoProviderErrorNotReadyToPresent, SolriNoProviderErrorInternal, SolriNoProviderErrorSkipped};
    }
}
