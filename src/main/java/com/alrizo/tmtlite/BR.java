package com.alrizo.tmtlite;

/**
 * Keeps track of the data binding identifiers.
 */
public class BR {
  /**
   * Only the catch-all id 0 exists; InnerBrLookup maps it back to "_all".
   */
  public static final int _all = 0;
}
