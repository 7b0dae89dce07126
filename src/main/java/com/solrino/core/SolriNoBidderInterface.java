/*
 * Reports a CPM value and a class that may be null.
 */
package com.solrino.core;

import javax.annotation.Nullable;

public interface SolriNoBidderInterface {
    @Nullable
    Class getClassToDisable();

    double getCpmValue();
}
