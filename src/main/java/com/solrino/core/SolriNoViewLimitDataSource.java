/*
 * Answers whether the provider with a given identifier has reached its view limit for an ad type.
 */
package com.solrino.core;

public interface SolriNoViewLimitDataSource
{
    boolean hasAdProviderReachedViewLimit(String identifier, KooAdType adType);
}
